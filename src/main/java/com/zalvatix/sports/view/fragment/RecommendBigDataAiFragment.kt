/*
 * Shows a pull-to-refresh list of AI prediction entries. Tapping an entry opens a football detail
 * screen; tapping a locked entry opens an unlock dialog that requires the agreement box before the
 * presenter is asked to unlock. The presenter owns the data and the label filter state: it loads
 * the list on first visibility and on refresh, and answers through onGetListSuccess. The filter
 * state goes to the screen activity as JSON and comes back in onActivityResult. Unlocks arrive
 * through onUnlockSuccess or an EventBus UnClockEvent, and both set is_hide to 0 and redraw the
 * adapter.
 */
package com.zalvatix.sports.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalvatix.common.adapter.recommend.RecommendBigDataAiAdapter
import com.zalvatix.common.adapter.score.RecommendBigDataAiScreenAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.eventBus.UnClockEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.FootballDetailsModel
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.DensityUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.common.view.ViewHolder
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendBigDataAiFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendBigDataAiFPresenter
import com.zalvatix.sports.view.activity.FootballShowActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.activity.PrivacyAgreementActivity
import com.zalvatix.sports.view.activity.RecommendBigDataAiScreenActivity
import com.zalvatix.sports.view.inter.IRecommendBigDataAiFView
import com.zalvatix.sports.view.inter.ViewConvertListener
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 推荐-AI预测
 *
 */
class RecommendBigDataAiFragment: BaseLazyFragment<IRecommendBigDataAiFPresenter>(),
        IRecommendBigDataAiFView {

    /**
     * Created in onInitView; the list, unlock and resume callbacks all work on this one instance.
     */
    private lateinit var mAdapter: RecommendBigDataAiAdapter

    companion object {

        fun newInstance(): RecommendBigDataAiFragment {
            return RecommendBigDataAiFragment()
        }
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_recommend_big_data_ai
    }

    override fun onGetPresenter(): IRecommendBigDataAiFPresenter {
        return RecommendBigDataAiFPresenterImpl(onGetContext(), this)
    }

    override fun onInitView(view: View) {
        // The guard avoids registering twice when the view is rebuilt, since EventBus throws on a
        // repeated register; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        mAdapter = RecommendBigDataAiAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setOnClickListener(object : IOnClickListener<RecommendBigDataAiBean>{
            override fun onClick(model: RecommendBigDataAiBean) {
                val bundle = Bundle()
                // The key is the model's simple class name, so the receiving activity must read it
                // with that key. The `!!` throws if either team name is null, and index 0 of each
                // name is passed.
                bundle.putSerializable(FootballDetailsModel::class.java.simpleName, FootballDetailsModel(model.game_id.toString(), model.home_team_name!![0], model.away_team_name!![0], 6))
                startActivity(FootballShowActivity::class.java, bundle)
            }
        })
        mAdapter.setOnUnlockListener(object : IOnClickListener<RecommendBigDataAiBean>{
            override fun onClick(model: RecommendBigDataAiBean) {

                // 解锁弹窗
                DefaultDialogFragment()
                        ?.setLayoutId(R.layout.item_ai_prediction_unclock_dialog)
                        ?.setConvertListener(object : ViewConvertListener(){
                            override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
                                val accept = holder?.getView<CheckBox>(R.id.accept)
                                val tvSure = holder?.getView<TextView>(R.id.tvSure)
                                val tvPrice = holder?.getView<TextView>(R.id.tvPrice)
                                val tvAgreement = holder?.getView<TextView>(R.id.tvAgreement)

                                // The price label is filled from model.money before the dialog is
                                // shown.
                                tvPrice?.text = model.money
                                tvAgreement?.setOnClickListener(object : View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        val bundle = Bundle()
                                        bundle.putString("type", "userAgreement")
                                        startActivity(PrivacyAgreementActivity::class.java, bundle)
                                    }})
                                tvSure?.setOnClickListener(object : View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        // Comparing with false means a missing CheckBox (null)
                                        // falls through to the unlock branch; only a box that
                                        // exists and is unchecked shows the toast.
                                        if (accept?.isChecked == false){
                                            onShowToastShort("请同意协议")
                                        }else{
                                            // 解锁
                                            presenter.unlock(model)
                                            // The dialog closes as soon as the request is sent;
                                            // the outcome comes later through onUnlockSuccess.
                                            dialog?.dismiss()
                                        }
                                    }})

                            }}
                        )
                        ?.show(fragmentManager)
            }
        })

        val color = ContextCompat.getColor(activity!!, R.color.defaultBg)
        // At a density of 2, 15dp gives 30px, used as the divider height with no left or right
        // inset.
        val px = ScreenUtil.dip2px(activity, 15f)
        val decoration =
            DividerDecoration(
                color,
                px,
                0, 0
            )
        // A divider is also drawn after the last item, but none around header or footer views.
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(decoration)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setVerticalScrollBarEnabled(false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        // A pull reloads through the presenter, and the result lands in onGetListSuccess.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.getList()
            }
        })
        // recyclerview 内边距
        val padding = DensityUtil.dip2px(context, 15f)
        // The list is padded 15dp on the left, top and right, with no bottom padding.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).recyclerView.setPadding(padding, padding, padding, 0)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false))
        // The spinner shows at once; the first load itself is triggered in onFragmentFirstVisible.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).isRefreshing = true
        requireView().findViewById<EmptyView>(R.id.emptyView)?.mEmptyLayout?.setOnClickListener {
            DLog.e("emptyView", "emptyView")
        }
        requireView().findViewById<TextView>(R.id.tvAiScreen).setOnClickListener {

            // 筛选 数据统计
            MobclickAgent.onEvent(onGetContext(), UmEvent.tj_dsj_sx)
            // 打开大数据AI筛选类型页面
            val bundle = Bundle()
            // The current selection travels as JSON under the simple class name key, and
            // onActivityResult reads it back with the same key.
            bundle.putString(RecommendBigDataAiScreenAdapter.LabelSelectBean::class.simpleName, Gson().toJson(presenter.getLabelSelectData()))
            // onActivityResult matches this request code before applying the returned filter.
            startActivityForResult(RecommendBigDataAiScreenActivity::class.java, bundle, 0x42)
        }
    }

    override fun onGetListSuccess(list: List<RecommendBigDataAiBean>?) {
        // the answer may arrive after the page was left
        if (view == null) return
        // Clearing first makes each response replace the list rather than append to it.
        mAdapter.clear()
        mAdapter.addAll(list)
        // A null list and an empty list both count as empty data.
        setEmptyView(list == null || list.isEmpty())
    }

    /**
     * 根据是否登录和数据是否为空设置数据为空时的空布局
     */
    fun setEmptyView(isEmptyData: Boolean) {
        // Login is checked first, so a logged-out user sees the login prompt whether or not data
        // exists; isEmptyData only matters once logged in.
        if (!AccountUtil.isLogin(onGetContext())){
            // 未登录
            requireView().findViewById<EmptyView>(R.id.emptyView)?.showGoLogin(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    startActivity(LoginActivity::class.java)
                }
            })
        }else{
            // 已登录时才展示“暂无数据”并刷新数据
            if (isEmptyData){
                requireView().findViewById<EmptyView>(R.id.emptyView)?.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        // The empty view is hidden before reloading, so the list shows while the
                        // new request runs.
                        requireView().findViewById<EmptyView>(R.id.emptyView)?.finish()
                        presenter.getList()
                    }
                })
            }else{
                requireView().findViewById<EmptyView>(R.id.emptyView)?.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This is re-evaluated on every resume, so returning from LoginActivity swaps the login
        // prompt for the data or no-result state.
        val allData = mAdapter?.allData
        // 如果数据为空就展示空布局
        setEmptyView(allData == null || allData.isEmpty())
    }

    override fun onUnlockSuccess(model: RecommendBigDataAiBean) {
        // 解锁成功
        model.is_hide = 0
        mAdapter.notifyDataSetChanged()
    }

    /**
     * EventBus 接收数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: UnClockEvent) {
        // 解锁成功
        val allListData = presenter.getAllListData()
        // The search runs over the presenter's list, matching event.gameId against game_id as a
        // string. Only the first match changes; with no match nothing changes, but the adapter
        // still redraws.
        allListData?.find {
            TextUtils.equals(event.gameId, it.game_id.toString())
        }?.let {
            it.is_hide = 0
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult (requestCode: Int , resultCode: Int , data: Intent ? ) {
        super. onActivityResult (requestCode, resultCode, data)
        // Both codes must match, so a cancelled screen leaves the filter unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x42 ){
            // 筛选页返回的筛选信息
            val stringExtra = data?.getStringExtra(RecommendBigDataAiScreenAdapter. LabelSelectBean :: class . simpleName ) ?: ""
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // LabelSelectBean items rather than plain maps.
            val type = object : TypeToken<ArrayList<RecommendBigDataAiScreenAdapter.LabelSelectBean>>() {}.type
            val list = Gson().fromJson<ArrayList<RecommendBigDataAiScreenAdapter.LabelSelectBean>>(stringExtra, type)
            presenter. updateLabelSelectData (list)
        }
    }

    override fun onDestroy () {
        super. onDestroy ()
        // Unregistering here matches the registration in onInitView, so no UnClockEvent reaches
        // this fragment after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onFragmentFirstVisible () {
        // Loading is deferred until the fragment is first shown.
        presenter. getList ()
    }

    override fun onFragmentVisibleChange (isVisible: Boolean ) {
         super. onFragmentVisibleChange (isVisible)
        if (isVisible){
            // The analytics event fires each time the fragment becomes visible, not only the first
            // time.
            MobclickAgent.onEvent(onGetContext(), UmEvent.tj_dsj_AI)
        }
    }
}
