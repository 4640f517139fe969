/*
 * Shows a list of super-talent users, filtered by a search box, a prediction toggle and a
 * football/basketball switch, and loads its pages through a presenter. Every trigger reads the
 * current check states and search text and passes them to checkPredict, which picks the football
 * or basketball presenter call. These triggers are first visibility, typing, either toggle,
 * pull-to-refresh, load-more and retry on an empty result. The presenter answers through
 * onSetFootballSuperList or onSetBasketballSuperList, which clear the shared adapter on a fresh
 * load and append on a load-more. onInitView must run before any list callback, because
 * mSuperAdapter is lateinit and is assigned only in initSuperRecycle.
 */
package com.zalvatix.sports.view.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.recommend.RecommendTalentGeneralAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.recommend.RecommendTalentGeneralBean
import com.zalvatix.common.utils.AnimationUtils
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendTalentSuperFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendTalentSuperFPresenter
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.IRecommendTalentSuperFView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_recommend_talent_super.*

/**
 * =================================================================
 *
 * 超级达人
 *
 * =================================================================
 */
class RecommendTalentSuperFragment : BaseLazyFragment<IRecommendTalentSuperFPresenter>(), IRecommendTalentSuperFView {

    override fun onGetPresenter(): IRecommendTalentSuperFPresenter {
        // The presenter gets the application context and this fragment as its view, and
        // App.context must already be set or the !! throws.
        return RecommendTalentSuperFPresenterImpl(App.context!!, this)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_recommend_talent_super
    }

    companion object {
        fun newInstance(): RecommendTalentSuperFragment {
            val fragment = RecommendTalentSuperFragment()
            // The arguments bundle stays empty, so the fragment takes no parameters.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onFragmentFirstVisible() {
        // If either checkbox view is not created yet, the elvis return skips the first load
        // entirely.
        val filterImg: Boolean = filter_img?.isChecked ?: return
        val predictUser: Boolean = predict_user?.isChecked ?: return
        val searchName: String = search_name?.text.toString()
        checkPredict(filterImg, false, predictUser, searchName, true)
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        if (isVisible) {
            // The filter animation and the analytics event repeat each time the fragment becomes
            // visible, not just the first time.
            AnimationUtils.startTalentAnimation(li_filter_img)
            MobclickAgent.onEvent(onGetContext(), UmEvent.tj_drb_cj)
        }
    }

    override fun onInitView(view: View) {
        try {
            // 点击右边的删除图标清空输入
            search_name?.setOnTouchListener { _, event ->
                val drawable: Drawable? = search_name.compoundDrawables[2]
                // Index 2 of compoundDrawables is the right-hand drawable, so a touch counts when
                // x falls inside the icon's width left of the right padding. For example, width
                // 600, paddingRight 20 and icon width 40 clear the text for any x above 540.
                if (event.x > search_name.width - search_name.paddingRight - drawable!!.intrinsicWidth) {
                    search_name?.setText("")
                }
                // Returning false leaves the touch unconsumed, so the EditText still handles focus
                // and cursor placement.
                false
            }
            // 搜索文本变化
            search_name?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val filterImg: Boolean = filter_img?.isChecked ?: return
                    val predictUser: Boolean = predict_user?.isChecked ?: return
                    // Each edit reloads the first page, including the clear from the icon tap. It
                    // passes isLoading false, whereas the click and refresh triggers pass true.
                    checkPredict(filterImg, false, predictUser, s.toString(), false)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // 点击预测
            predict_user?.setOnClickListener {
                AnimationUtils.startTalentAnimation(li_filter_img)
                val filterImg: Boolean = filter_img?.isChecked ?: return@setOnClickListener
                val predictUser: Boolean = predict_user?.isChecked ?: return@setOnClickListener
                checkPredict(filterImg, false, predictUser, search_name?.text.toString(), true)
            }
            // 针对足球和篮球的切换
            filter_img.setOnClickListener {
                // A checked filter_img means football and an unchecked one means basketball,
                // because its state becomes checkPredict's isFootball argument.
                val filterImg: Boolean = filter_img?.isChecked ?: return@setOnClickListener
                val predictUser: Boolean = predict_user?.isChecked ?: return@setOnClickListener
                checkPredict(filterImg, false, predictUser, search_name?.text.toString(), true)
            }
        } catch (exception: Exception) {
            // A failure while wiring listeners is only logged, and initSuperRecycle below still
            // runs afterwards.
            DLog.e("Exception", exception.toString())
        }
        // 创建超级达人适配器
        initSuperRecycle()
    }

    // One adapter serves both sports, so switching sport replaces its rows through the clear in
    // the list setters.
    private lateinit var mSuperAdapter: RecommendTalentGeneralAdapter

    /**
     * ----------------------------------------------------
     * 创建超级达人适配器
     * ----------------------------------------------------
     */
    private fun initSuperRecycle() {
        // context!! requires the fragment to be attached when onInitView runs.
        mSuperAdapter = RecommendTalentGeneralAdapter(context!!)
        // 错误页面
        mSuperAdapter.setError(R.layout.view_error)
        // 没有更多
        mSuperAdapter.setNoMore(R.layout.view_nomore)
        // 正在加载
        mSuperAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                val filterImg: Boolean = filter_img?.isChecked ?: return
                val predictUser: Boolean = predict_user?.isChecked ?: return
                // Fires when the load-more footer appears and asks for the next page with moreData
                // true and isLoading false.
                checkPredict(filterImg, true, predictUser, search_name?.text.toString(), false)
            }

            override fun onMoreClick() {}
        })
        // 点击列表
        mSuperAdapter.setOnClickListener(object : IOnClickListener<RecommendTalentGeneralBean> {
            override fun onClick(model: RecommendTalentGeneralBean) {
                // 跳转
                val bundle = Bundle()
                val userModel = PersonalCenterModel(model.member_id, 0)
                // The bundle key is the class's simple name, so the receiving activity must read
                // the model under that same key.
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, userModel)
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }
        })
        recyclerView.adapter = mSuperAdapter
        // 隔断线
        val color: Int = ContextCompat.getColor(activity!!, R.color.defaultBg)
        // The divider is 1dp tall with no left or right inset.
        val height: Int = ScreenUtil.dip2px(getActivity(), 1f)
        val paddingLeft: Int = ScreenUtil.dip2px(getActivity(), 0f)
        val paddingRight: Int = ScreenUtil.dip2px(getActivity(), 0f)
        val itemDecoration = DividerDecoration(color, height, paddingLeft, paddingRight)
        // The divider is drawn after the last item but not around the header or footer.
        itemDecoration.setDrawLastItem(true)
        itemDecoration.setDrawHeaderFooter(false)
        recyclerView.addItemDecoration(itemDecoration)
        // 刷新控件
        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        // 设置展示方式
        recyclerView.setLayoutManager(LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false))
        // 下拉刷新
        recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                val filterImg: Boolean = filter_img?.isChecked ?: return
                val predictUser: Boolean = predict_user?.isChecked ?: return
                // Pull-to-refresh restarts from the first page with moreData false.
                checkPredict(filterImg, false, predictUser, search_name?.text.toString(), true)
            }
        })
    }

    /**
     * 设置足球列表
     */
    override fun onSetFootballSuperList(more: Boolean, cls: List<RecommendTalentGeneralBean>?) {
        try {
            // 如果不是加载更多，清空数据
            if (!more) mSuperAdapter.clear()
            // 如果足球列表数据为空
            if (cls.isNullOrEmpty() && !more) {
                emptyView?.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        val filterImg: Boolean = filter_img?.isChecked ?: return
                        val predictUser: Boolean = predict_user?.isChecked ?: return
                        // Retrying from the empty view reloads the first page with the current
                        // filters.
                        checkPredict(filterImg, false, predictUser, search_name?.text.toString(), true)
                    }
                })
            } else {
                emptyView?.finish()
                // addAll appends after the clear above, so a first page replaces the old rows and
                // a load-more page extends them.
                mSuperAdapter.addAll(cls)
            }
        } catch (exception: Exception) {
            DLog.e("exception", exception.toString())
        }
    }

    /**
     * 设置篮球列表
     */
    override fun onSetBasketballSuperList(more: Boolean, cls: List<RecommendTalentGeneralBean>?) {
        // Mirrors the football setter exactly, sharing the same adapter and empty view, so
        // whichever sport answered last fills the list.
        try {
            // 如果不是加载更多，清空数据
            if (!more) mSuperAdapter.clear()
            // 如果篮球列表数据为空
            if (cls.isNullOrEmpty() && !more) {
                emptyView?.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        val filterImg: Boolean = filter_img?.isChecked ?: return
                        val predictUser: Boolean = predict_user?.isChecked ?: return
                        checkPredict(filterImg, false, predictUser, search_name?.text.toString(), true)
                    }
                })
            } else {
                emptyView?.finish()
                mSuperAdapter.addAll(cls)
            }
        } catch (exception: Exception) {
            DLog.e("exception", exception.toString())
        }
    }

    /**
     * 检测选择
     */
    private fun checkPredict(isFootball: Boolean, moreData: Boolean, predictUser: Boolean, searchName: String, isLoading: Boolean) {
        // isFootball chooses the sport endpoint, and predictUser is sent as the flag "1" when
        // checked or "0" when not.
        if (isFootball) {
            // For example, football checked, prediction unchecked and search "abc" lead to
            // onGetSuperFootball(moreData, "0", "abc", isLoading).
            if (predictUser) {
                getPresenter().onGetSuperFootball(moreData, "1", searchName, isLoading)
            } else {
                getPresenter().onGetSuperFootball(moreData, "0", searchName, isLoading)
            }
        } else {
            if (predictUser) {
                getPresenter().onGetSuperBasketball(moreData, "1", searchName, isLoading)
            } else {
                getPresenter().onGetSuperBasketball(moreData, "0", searchName, isLoading)
            }
        }
    }

}
