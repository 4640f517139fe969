/*
 * Shows a pull-to-refresh list of recommendation records that the presenter loads and unlocks,
 * with results coming back through onGetListSuccess and onUnlockSuccess. onInitView sets up the
 * adapter, the divider, the padding, the refresh action and the two item listeners, then turns on
 * the refresh indicator; the first load runs only when the fragment first becomes visible. Item
 * taps open a detail screen only for paid records, while the adapter's unlock callback opens a
 * confirmation dialog that calls the presenter. The empty view is driven both by the list callback
 * and by onResume, which checks login state first.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.recommend.RecommendBigDataRecordAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.DensityUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.ViewHolder
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendBigDataRecordFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendBigDataRecordFPresenter
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.activity.PrivacyAgreementActivity
import com.zalvatix.sports.view.activity.RecommendBigDataDetailActivity
import com.zalvatix.sports.view.inter.IRecommendBigDataRecordFView
import com.zalvatix.sports.view.inter.ViewConvertListener
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_recommend_big_data_record.*

class RecommendBigDataRecordFragment : BaseLazyFragment<IRecommendBigDataRecordFPresenter>(), IRecommendBigDataRecordFView {

    companion object {
        fun newInstance(): RecommendBigDataRecordFragment {
            return RecommendBigDataRecordFragment()
        }
    }

    // Assigned only in onInitView, so onResume and the presenter callbacks must not run before it,
    // or the lateinit access throws.
    private lateinit var mAdapter: RecommendBigDataRecordAdapter
    override fun onGetPresenter(): IRecommendBigDataRecordFPresenter = RecommendBigDataRecordFPresenterImpl(onGetContext(), this)

    override fun onInitView(view: View) {
        mAdapter = RecommendBigDataRecordAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)


        // Divider in the defaultBg colour, 15dp tall; it is drawn after the last record too, but
        // not around header or footer views.
        val mHorDecoration = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg), ScreenUtil.dip2px(activity, 15f), 0, 0)
        mHorDecoration.setDrawLastItem(true)
        mHorDecoration.setDrawHeaderFooter(false)
        recyclerView.addItemDecoration(mHorDecoration)

        val padding = DensityUtil.dip2px(context, 15f)
        // The 15dp inset goes on the inner RecyclerView's left, top and right only, so the bottom
        // edge stays flush for scrolling.
        recyclerView.recyclerView.setPadding(padding, padding, padding, 0)
        recyclerView.setVerticalScrollBarEnabled(false)
        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        // A pull reloads the whole list, and onGetListSuccess then replaces the adapter contents
        // instead of appending.
        recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.getList()
            }
        })
        mAdapter.setOnClickListener(object : IOnClickListener<RecommendBigDataRecordBean> {
            override fun onClick(model: RecommendBigDataRecordBean) {
                // 未解锁的记录不进入详情
                if (model.is_pay == 0) {
                    return
                }
                val bundle = Bundle()
                // The detail screen receives only the team_id of the tapped record.
                bundle.putString("team_id", model.team_id)
                startActivity(RecommendBigDataDetailActivity::class.java, bundle)
            }
        })
        mAdapter.setOnUnlockListener(object : IOnClickListener<RecommendBigDataRecordBean> {
            override fun onClick(model: RecommendBigDataRecordBean) {
                DefaultDialogFragment().setLayoutId(R.layout.item_ai_prediction_unclock_dialog)
                        ?.setConvertListener(object : ViewConvertListener() {
                            override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
                                // Each view lookup is nullable, so a view missing from the dialog
                                // layout silently skips its own wiring.
                                val accept: CheckBox? = holder?.getView(R.id.accept)
                                val tvSure: TextView? = holder?.getView(R.id.tvSure)
                                val tvPrice: TextView? = holder?.getView(R.id.tvPrice)
                                val tvAgreement: TextView? = holder?.getView(R.id.tvAgreement)
                                tvPrice?.text = model.unlock_money
                                tvAgreement?.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(view: View) {
                                        val bundle = Bundle()
                                        bundle.putString("type", "userAgreement")
                                        startActivity(PrivacyAgreementActivity::class.java, bundle)
                                    }
                                })
                                tvSure?.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(view: View) {
                                        // When the layout has no accept checkbox, the agreement
                                        // check is skipped and the unlock goes ahead.
                                        if (accept != null) {
                                            if (!accept.isChecked) {
                                                onShowToastShort("请同意协议")
                                                return
                                            }
                                        }
                                        // The dialog closes as soon as the request is sent; the
                                        // row only changes later, in onUnlockSuccess.
                                        presenter.unlock(model)
                                        dialog?.dismiss()
                                    }
                                })
                            }
                        })?.show(fragmentManager)
            }
        })
        recyclerView.setAdapter(mAdapter)
        recyclerView.setLayoutManager(LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false))
        // Shows the refresh indicator ahead of the first load, which onFragmentFirstVisible
        // triggers.
        recyclerView.setRefreshing(true)

    }

    override fun onGetListSuccess(list: List<RecommendBigDataRecordBean?>?) {
        // Clearing happens before both branches, so an empty or null response leaves no stale rows
        // behind the no-result view.
        mAdapter.removeAll()
        if (list == null || list.isEmpty()) {
            emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    emptyView?.finish()
                    // The retry from the empty view turns the indicator back on before reloading,
                    // matching the initial load.
                    recyclerView.isRefreshing = true
                    presenter.getList()
                }
            })
        } else {
            emptyView?.finish()
            mAdapter.addAll(list)
        }
    }

    override fun onUnlockSuccess(model: RecommendBigDataRecordBean) {
        // The bean is changed in place, so the redraw shows the unlocked state only if this is the
        // same object the adapter holds.
        model.is_pay = 1
        mAdapter.notifyDataSetChanged()
    }

    override fun onFragmentFirstVisible() {
        presenter.getList()
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        if (isVisible){
            // The analytics event fires on every change to visible, not just the first one.
            MobclickAgent.onEvent(onGetContext(), UmEvent.tj_dsj_zj)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the empty state on each resume, for example after returning from
        // LoginActivity; it does not reload the list itself.
        setEmptyView()
    }
    fun setEmptyView() {
        //判断登录状态，未登录时显示跳转登录提示
        if (!AccountUtil.isLogin(onGetContext())) {
            emptyView?.showGoLogin(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    startActivity(LoginActivity::class.java)
                }
            })
            return
        }
        // This decision uses what the adapter already holds; unlike the retry in onGetListSuccess,
        // this retry does not turn on the refresh indicator.
        val data = mAdapter.allData
        if (data == null || data.isEmpty()) {
            emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    emptyView?.finish()
                    presenter.getList()
                }
            })
        } else {
            emptyView?.finish()
        }
    }
    // This layout supplies the recyclerView and emptyView used through the synthetic accessors.
    override fun onGetLayoutResId() = R.layout.fragment_recommend_big_data_record


}
