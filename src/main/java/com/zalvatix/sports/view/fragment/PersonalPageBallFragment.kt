/*
 * Shows one member's football recommendation statistics and a paged list of their recommendations,
 * filtered by three radio buttons. onInitView reads the member model from the arguments, builds
 * the adapter and wires load-more and pull-to-refresh to the presenter call that matches the
 * checked button. It then asks for the first page of type0. The presenter answers through
 * onFillStatistics and onFillRecommendList. Every request passes mModel.member_id with !!, so the
 * model handed to newInstance must carry a non-null member_id.
 */
package com.zalvatix.sports.view.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.mine.PersonalCenterFootballAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.DetailsBallModel
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.mine.PersonalCenterFootballResponse
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.PersonalPageBallFPresenterImpl
import com.zalvatix.sports.presenter.inter.IPersonalPageBallFPresenter
import com.zalvatix.sports.view.activity.DetailsBallActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IPersonalPageBallFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

/**
 * 个人中心-赛事模块的Fragment
 */
class PersonalPageBallFragment : BaseFragment<IPersonalPageBallFPresenter>(), IPersonalPageBallFView {

    companion object {
        /**
         * Stores the model under its class simple name, which is the same key onInitView reads
         * back with PersonalCenterModel::class.java.simpleName.
         */
        fun newInstance(model: PersonalCenterModel): PersonalPageBallFragment {
            val fragment = PersonalPageBallFragment()
            val args = Bundle()
            args.putSerializable(PersonalCenterModel::class.simpleName, model)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned at the start of onInitView; the presenter calls in the listeners and view callbacks
     * read it afterwards.
     */
    private lateinit var mModel: PersonalCenterModel
    private lateinit var mAdapter: PersonalCenterFootballAdapter

    /**
     * The presenter receives this fragment as its view and reports results through
     * onFillStatistics and onFillRecommendList.
     */
    override fun onGetPresenter(): IPersonalPageBallFPresenter = PersonalPageBallFPresenterImpl(onGetContext(), this)

    override fun onInitView(view: View) {
        // 获取传递过来的数据
        mModel = arguments?.getSerializable(PersonalCenterModel::class.java.simpleName) as PersonalCenterModel

        // 初始化RadioGroup
        view.findViewById<RadioButton>(R.id.type0).isChecked = true

        // 初始化列表
        mAdapter = PersonalCenterFootballAdapter(context!!)

        // 错误布局
        mAdapter.setError(R.layout.view_error)

        // 没有更多布局
        mAdapter.setNoMore(R.layout.view_nomore)

        // 自定义加载更多布局
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            // Runs when the load-more footer is shown and passes more = true, so the next page is
            // appended. It re-reads the radio buttons each time; if none of the three is checked,
            // no request is made.
            override fun onMoreShow() {
                when {
                    view.findViewById<RadioButton>(R.id.type0).isChecked -> presenter.onGetAll(mModel.member_id!!, true)
                    view.findViewById<RadioButton>(R.id.type1).isChecked -> presenter.onGetAsia(mModel.member_id!!, true)
                    view.findViewById<RadioButton>(R.id.type2).isChecked -> presenter.onGetEurope(mModel.member_id!!, true)
                }
            }

            override fun onMoreClick() {

            }
        })

        // 监听点击事件
        mAdapter.setOnClickListener(object : IOnClickListener<PersonalCenterFootballResponse.RecommendListResponse.RecommendListItemResponse> {
            override fun onClick(model: PersonalCenterFootballResponse.RecommendListResponse.RecommendListItemResponse) {
                // An item is treated as priced unless money is null, blank or exactly the string
                // "0.00". Priced items open the detail screen without a login check; for example,
                // "5.00" opens it directly, while "0.00" requires a login.
                if (!model.money.isNullOrBlank() && model.money != "0.00") {
                    // 有价格,直接进入详情
                    val content = Bundle()
                    content.putSerializable(DetailsBallModel::class.java.simpleName, DetailsBallModel(model.id, 1))
                    startActivity(DetailsBallActivity::class.java, content)
                } else if (AccountUtil.isLogin(onGetContext())) {
                    // 用户已登陆
                    val content = Bundle()
                    content.putSerializable(DetailsBallModel::class.java.simpleName, DetailsBallModel(model.id, 1))
                    startActivity(DetailsBallActivity::class.java, content)
                } else {
                    // 用户未登陆,提示登录
                    AlertDialog.Builder(context!!)
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle("请登录后查看")
                            .setPositiveButton("登录", object : DialogInterface.OnClickListener {
                                // Only the positive button opens the login screen; the negative
                                // button has a null listener and just closes the dialog.
                                override fun onClick(di: DialogInterface, i: Int) {
                                    startActivity(LoginActivity::class.java)
                                }

                            })
                            .setNegativeButton("取消", null)
                            .show()
                }
            }
        })

        // 设置适配器
        view.findViewById<EasyRecyclerView>(R.id.personal_ball_recyeler).adapter = mAdapter

        // 分隔线
        val itemDecoration = DividerDecoration(
                ContextCompat.getColor(activity!!, R.color.defaultBg),
                ScreenUtil.dip2px(activity, 1f),
                ScreenUtil.dip2px(activity, 0f),
                ScreenUtil.dip2px(activity, 0f)
        )
        // A divider is drawn after the last item as well, but not around the adapter's header or
        // footer views.
        itemDecoration.setDrawLastItem(true)
        itemDecoration.setDrawHeaderFooter(false)
        view.findViewById<EasyRecyclerView>(R.id.personal_ball_recyeler).addItemDecoration(itemDecoration)

        // 下拉刷新的进度条颜色
        view.findViewById<EasyRecyclerView>(R.id.personal_ball_recyeler).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)

        // 布局管理器
        view.findViewById<EasyRecyclerView>(R.id.personal_ball_recyeler).layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)

        // 下拉刷新的监听器
        view.findViewById<EasyRecyclerView>(R.id.personal_ball_recyeler).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            // Pull-to-refresh passes more = false, so onFillRecommendList clears the adapter and
            // shows the first page of the selected type.
            override fun onRefresh() {
                when {
                    view.findViewById<RadioButton>(R.id.type0).isChecked -> presenter.onGetAll(mModel.member_id!!, false)
                    view.findViewById<RadioButton>(R.id.type1).isChecked -> presenter.onGetAsia(mModel.member_id!!, false)
                    view.findViewById<RadioButton>(R.id.type2).isChecked -> presenter.onGetEurope(mModel.member_id!!, false)
                }
            }
        })

        // 请求数据
        presenter.onGetAll(mModel.member_id!!, false)
    }

    /**
     * With null statistics nothing is touched, and the previously shown values stay on screen.
     */
    override fun onFillStatistics(statistics: PersonalCenterFootballResponse.StaticsResponse?) {
        if (statistics != null) {
            // 填充数据
            // 清除starContainer中所有的View
            view!!.findViewById<LinearLayout>(R.id.stars_container).removeAllViews()
            // A star value outside 1 to 5, including null, leaves the level label as it was.
            when (statistics.star) {
                1 -> view!!.findViewById<TextView>(R.id.star_level).text = "一星级分析师"
                2 -> view!!.findViewById<TextView>(R.id.star_level).text = "二星级分析师"
                3 -> view!!.findViewById<TextView>(R.id.star_level).text = "三星级分析师"
                4 -> view!!.findViewById<TextView>(R.id.star_level).text = "四星级分析师"
                5 -> view!!.findViewById<TextView>(R.id.star_level).text = "五星级分析师"
            }

            // 绑定星星
            // 创建填满星星的布局
            for (i in 0..4) {
                // Five star views are rebuilt on every fill, after the container was emptied, so
                // repeated calls do not stack stars.
                val starChild = LayoutInflater.from(context).inflate(R.layout.item_stars, null)

                // The first `star` slots get the orange icon and the rest keep the layout's
                // default image; for example, star = 3 lights i = 0, 1 and 2 and leaves slots 3
                // and 4 unchanged.
                if (statistics.star != null && statistics.star!! > i) {
                    starChild.findViewById<ImageView>(R.id.star).setImageResource(R.mipmap.icon_star_orange)
                }
                view!!.findViewById<LinearLayout>(R.id.stars_container).addView(starChild)
            }

            // The win rate is shown with a percent sign appended to the received value, e.g. 62
            // becomes "62%".
            view!!.findViewById<TextView>(R.id.month_winrate).text = "${statistics.month_winrate}%"

            view!!.findViewById<TextView>(R.id.week_winrate).text = "${statistics.week_winrate}%"

            view!!.findViewById<TextView>(R.id.week_winnum).text = statistics.week_winnum

            view!!.findViewById<TextView>(R.id.month_winnum).text = statistics.month_winnum
        }
    }

    override fun onFillRecommendList(more: Boolean, recommend_list: PersonalCenterFootballResponse.RecommendListResponse?) {
        // The total appears in brackets followed by 场, e.g. total 12 gives "(12)场".
        view!!.findViewById<TextView>(R.id.race_num).text = "(${recommend_list?.total})场"

        // more = false comes from the initial load, a refresh or a type switch, and it replaces
        // the list; more = true comes from load-more and appends to it.
        if (!more) {
            mAdapter.clear()
        }

        // Adds the received page to the adapter, after the old rows when more is true and into an
        // emptied list when it is false.
        mAdapter.addAll(recommend_list?.data)

        // 切换RadioGroup
        view!!.findViewById<RadioGroup>(R.id.type).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            // This listener is set again on every list delivery, so switching type only requests
            // data once the first list has arrived. Each switch requests page one with more =
            // false, which replaces the current list.
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.type0 -> presenter.onGetAll(mModel.member_id!!, false)
                    R.id.type1 -> presenter.onGetAsia(mModel.member_id!!, false)
                    R.id.type2 -> presenter.onGetEurope(mModel.member_id!!, false)
                }
            }
        })
    }

    /**
     * The layout must contain the ids used above: the radio group and its buttons, the recycler,
     * the stars container and the statistics text views.
     */
    override fun onGetLayoutResId(): Int = R.layout.fragment_personal_page_ball

}
