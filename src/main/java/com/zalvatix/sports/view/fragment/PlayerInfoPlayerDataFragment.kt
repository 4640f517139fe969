/*
 * Shows a player's transfer history and honors as two vertical lists, loaded by player id through
 * the presenter. onInitView reads the model from the arguments and builds both adapters. It then
 * requests data, and the presenter answers through setPlayerInfoData. Pull-to-refresh and the
 * empty-state retry both repeat that same request. Because setPlayerInfoData writes to the
 * lateinit adapters, both init methods must run before the first request is made.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.database.PlayerInfoDataHistoryAdapter
import com.zalvatix.common.adapter.database.PlayerInfoDataHonorAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.PlayerInformationModel
import com.zalvatix.common.network.responses.data.PlayerAInfoBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.PlayerInfoPlayerDataFPresenterImpl
import com.zalvatix.sports.presenter.inter.IPlayerInfoPlayerDataFPresenter
import com.zalvatix.sports.view.inter.IPlayerInfoPlayerDataFView
import com.jude.easyrecyclerview.decoration.DividerDecoration

import kotlinx.android.synthetic.main.fragment_player_info_dynamic.*

class PlayerInfoPlayerDataFragment : BaseFragment<IPlayerInfoPlayerDataFPresenter>(), IPlayerInfoPlayerDataFView {
    companion object {
        /**
         * The model is stored under its class's simple name, the same key onInitView reads back,
         * so the two must stay in step.
         */
        fun newInstance(model: PlayerInformationModel): Fragment {
            val fragment = PlayerInfoPlayerDataFragment()
            val bundle = Bundle()
            bundle.putSerializable(PlayerInformationModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Nullable because it is only filled in onInitView; every request passes playerId through a
    // safe call, so the presenter can receive null.
    private var mModel: PlayerInformationModel? = null
    lateinit var mHonorAdapter: PlayerInfoDataHonorAdapter
    lateinit var mHistoryAdapter: PlayerInfoDataHistoryAdapter

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_player_info_dynamic
    }

    override fun onGetPresenter(): IPlayerInfoPlayerDataFPresenter {
        // Builds the presenter with the application context; the !! throws if App.getContext()
        // returns null.
        return PlayerInfoPlayerDataFPresenterImpl(App.getContext()!!, this)
    }

    override fun onInitView(view: View) {
        // The cast is to a non-null type, so a fragment created without newInstance (no arguments
        // or no entry under this key) throws here.
        mModel = arguments?.getSerializable(PlayerInformationModel::class.java.simpleName) as PlayerInformationModel
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.colorPrimary))
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            /**
             * 重新加载
             */
            override fun onRefresh() {
                presenter.onGetInfoData(mModel?.playerId)
            }
        })
        // Adapters are built before the first request below, so that setPlayerInfoData never
        // touches an uninitialized lateinit adapter.
        initHistory()
        initHonor()
        presenter.onGetInfoData(mModel?.playerId)
    }

    /**
     * 初始化转会历史列表
     */
    private fun initHistory() {
        mHistoryAdapter = PlayerInfoDataHistoryAdapter(context!!)
        mHistoryAdapter.setError(R.layout.view_error)
        mHistoryAdapter.setOnClickListener(object : IOnClickListener<PlayerAInfoBean.TransferBean?> {
            /**
             * 点击事件
             *
             * @param model #PlayerAInfoBean.TransferBean
             */
            override fun onClick(model: PlayerAInfoBean.TransferBean?) {
                // 无操作
            }

        })
        go_history_recycler.adapter = mHistoryAdapter
        // Divider 1 dp thick with 0 dp insets on both sides, in the background colour; every dp
        // value is converted to pixels for the current screen.
        val itemDecoration = DividerDecoration(
            ContextCompat.getColor(activity!!, R.color.defaultBg),
            ScreenUtil.dip2px(activity, 1F),
            ScreenUtil.dip2px(activity, 0F),
            ScreenUtil.dip2px(activity, 0F)
        )
        // A line is drawn under the last row as well, but never around header or footer views.
        itemDecoration.setDrawLastItem(true)
        itemDecoration.setDrawHeaderFooter(false)
        go_history_recycler.addItemDecoration(itemDecoration)
        // Turns off the list's own refresh indicator, because refreshLayout handles the pull
        // gesture for the whole page.
        go_history_recycler.isRefreshing = false
        go_history_recycler.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
    }

    /**
     * 初始化荣誉列表
     */
    private fun initHonor() {
        mHonorAdapter = PlayerInfoDataHonorAdapter(context!!)
        mHonorAdapter.setError(R.layout.view_error)
        mHonorAdapter.setOnClickListener(object : IOnClickListener<PlayerAInfoBean.HonorBean?> {
            /**
             * 点击事件
             *
             * @param model #PlayerAInfoBean.HonorBean
             */
            override fun onClick(model: PlayerAInfoBean.HonorBean?) {
                // 无操作
            }

        })
        honor_recycler.adapter = mHonorAdapter
        // Same setup as the history list, but with 5 dp gaps so that honor rows sit further apart.
        val itemDecoration = DividerDecoration(
            ContextCompat.getColor(activity!!, R.color.defaultBg),
            ScreenUtil.dip2px(activity, 5F),
            ScreenUtil.dip2px(activity, 0F),
            ScreenUtil.dip2px(activity, 0F)
        )
        itemDecoration.setDrawLastItem(true)
        itemDecoration.setDrawHeaderFooter(false)
        honor_recycler.addItemDecoration(itemDecoration)
        honor_recycler.isRefreshing = false
        honor_recycler.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
    }

    /**
     * 设置球员资料
     *
     * @param model PlayerAInfoBean
     */
    override fun setPlayerInfoData(model: PlayerAInfoBean?) {
        // Stops the spinner before either branch, so that both the empty result and a filled
        // result end the refresh.
        refreshLayout.isRefreshing = false
        if (model == null) {
            // A null response shows the no-result view, whose retry click sends the same request
            // again.
            playerData_empty.showNoResult(object : IOnClickListener<View> {
                /**
                 * 重新加载
                 */
                override fun onClick(model: View) {
                    presenter.onGetInfoData(mModel?.playerId)
                }
            })
            return
        }
        // Hides the empty view; each adapter is cleared before addAll, so a refresh replaces the
        // rows instead of appending duplicates.
        playerData_empty.finish()
        mHistoryAdapter.clear()
        mHonorAdapter.clear()
        mHistoryAdapter.addAll(model.transfer)
        mHonorAdapter.addAll(model.player_honor)
    }

}
