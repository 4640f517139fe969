/*
 * Shows the red packets a user can and cannot apply, lets them pick a usable one, and returns that
 * choice to the caller as an activity result. onInit builds both lists and asks the presenter for
 * data. The presenter answers through onSetList, which fills both adapters, or shows the empty
 * view and clears any choice. Tapping a usable packet stores its coin value and id in redValue and
 * redId. The confirm button sends those two fields back under "red_value" and "red_id".
 */
package com.zalvatix.sports.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvatix.common.adapter.mine.SelectRedPacketAdapter
import com.zalvatix.common.adapter.mine.SelectRedPacketUnAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.mine.SelectRedPacketResponse
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.SelectUseRedPacketAPresenterImpl
import com.zalvatix.sports.presenter.inter.ISelectUseRedPacketAPresenter
import com.zalvatix.sports.view.inter.ISelectUseRedPacketAView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.activity_select_use_red_packet.*

class SelectUseRedPacketActivity : BaseActivity<ISelectUseRedPacketAPresenter>(), ISelectUseRedPacketAView {

    // Coin value of the last usable packet tapped. It is null until a tap, and reset to null
    // whenever a response has no packets. It is returned as the "red_value" extra.
    private var redValue: String? = null
    // Id of the same tapped packet, returned as "red_id". It is set and cleared together with
    // redValue.
    private var redId: String? = null

    // Holds response.list_can, the packets that can be selected. This is the only adapter with a
    // select listener.
    private lateinit var mUseAdapter: SelectRedPacketAdapter
    // Holds response.list_no, which is only displayed. Its click listener does nothing.
    private lateinit var mUselessAdapter: SelectRedPacketUnAdapter

    // Built with the application-wide context from App rather than this activity.
    override fun onGetPresenter(): ISelectUseRedPacketAPresenter = SelectUseRedPacketAPresenterImpl(App.context!!, this)

    override fun onGetLayoutRes() = R.layout.activity_select_use_red_packet

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("选择红包")
        initUseRecyclerView()
        initUselessRecyclerView()
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this,R.color.colorPrimary))
        // 刷新监听。
        refreshLayout.setOnRefreshListener {
            // Pull-to-refresh repeats the same request as the first load. The result arrives again
            // in onSetList.
            presenter.onGetSelectData("10")
        }
        // Initial load. Until its response reaches onSetList, the confirm button has no handler
        // set by this class.
        presenter.onGetSelectData("10")
    }

    private fun initUseRecyclerView() {
        val context: Context = this@SelectUseRedPacketActivity
        mUseAdapter = SelectRedPacketAdapter(context)
        mUseAdapter.setError(R.layout.view_error)
        // Plain item taps are ignored. Selection is handled only by the select listener below.
        mUseAdapter.setOnClickListener(object : IOnClickListener<SelectRedPacketResponse.SelectRedPacketBean> {
            override fun onClick(model: SelectRedPacketResponse.SelectRedPacketBean) {

            }
        })
        mUseAdapter.setOnSelectClickListener(object : IOnClickListener<SelectRedPacketResponse.SelectRedPacketBean> {
            override fun onClick(model: SelectRedPacketResponse.SelectRedPacketBean) {
                // When APkUtils.isHideForChannel is true, the bare coin value is shown. Otherwise
                // the "球币" label is appended, e.g. coin "5" shows as "5球币".
                if (APkUtils.isHideForChannel(this@SelectUseRedPacketActivity)) {
                    use_money.text = model.coin.toString()
                } else {
                    use_money.text = model.coin + "球币"
                }
                redValue = model.coin
                redId = model.id
            }
        })
        // 20dp dividers in the defaultBg color, with zero side padding.
        val decoration = DividerDecoration(ContextCompat.getColor(context, R.color.defaultBg),
                ScreenUtil.dip2px(context, 20.0f), ScreenUtil.dip2px(context, 0.0f), 0)
        // A divider is also drawn after the last item, but none around headers or footers.
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        use_recycler.addItemDecoration(decoration)
        use_recycler.setRefreshingColorResources(R.color.colorPrimary)
        use_recycler.layoutManager = LinearLayoutManager(context)
        use_recycler.adapter = mUseAdapter
    }

    private fun initUselessRecyclerView() {
        val context: Context = this@SelectUseRedPacketActivity
        mUselessAdapter = SelectRedPacketUnAdapter(context)
        mUselessAdapter.setError(R.layout.view_error)
        mUselessAdapter.setOnClickListener(object : IOnClickListener<SelectRedPacketResponse.SelectRedPacketBean> {
            override fun onClick(model: SelectRedPacketResponse.SelectRedPacketBean) {

            }
        })
        val decoration = DividerDecoration(ContextCompat.getColor(context, R.color.defaultBg),
                ScreenUtil.dip2px(context, 20.0f), ScreenUtil.dip2px(context, 0.0f), 0)
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        useless_recycler.addItemDecoration(decoration)
        useless_recycler.setRefreshingColorResources(R.color.colorPrimary)
        useless_recycler.layoutManager = LinearLayoutManager(context)
        useless_recycler.adapter = mUselessAdapter
    }

    // Handles every load result, first or refresh, so it must reset the refresh spinner and both
    // lists on each call.
    override fun onSetList(response: SelectRedPacketResponse?) {
        // The spinner is stopped first, so it ends even when the response is null.
        refreshLayout.isRefreshing = false
        mUseAdapter.clear()
        mUselessAdapter.clear()
        // 无数据时候
        if (response == null) {
            redValue = null
            redId = null
            use_money.text = ""
            red_empty?.showNoResult()
        } else {
            // The screen counts as empty only when both lists are null or empty. If one list has
            // items, both adapters are filled, and the empty one simply shows nothing.
            if (response.list_can.isNullOrEmpty() && response.list_no.isNullOrEmpty()) {
                redValue = null
                redId = null
                use_money.text = ""
                red_empty?.showNoResult()
            } else {
                red_empty?.finish()
                mUseAdapter.clear()
                mUselessAdapter.clear()
                mUseAdapter.addAll(response.list_can)
                mUselessAdapter.addAll(response.list_no)
            }
        }
        // 选择成功按钮
        sure_select.setOnClickListener {
            val intent = Intent()
            // When nothing is selected, both extras are put as null.
            intent.putExtra("red_value", redValue)
            intent.putExtra("red_id", redId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
