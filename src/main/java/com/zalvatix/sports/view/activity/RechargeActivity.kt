/*
 * Recharge screen: shows the balance and a three-column grid of card options, lets the user pick a
 * card and a payment method, and asks the presenter to pay. onInit sets up the grid and requests
 * cards; onFillCards preselects the first card. Each tap on a card replaces mId. The pay button
 * sends mId together with WeChat or Ali Pay, chosen from the checkbox state. onClick keeps the two
 * checkboxes exclusive.
 */
package com.zalvatix.sports.view.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.zalvatix.common.adapter.RechargeSelectorAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.PayType
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RechargeAPresenterImpl
import com.zalvatix.sports.presenter.inter.IRechargeAPresenter
import com.zalvatix.sports.view.inter.IRechargeAView
import kotlinx.android.synthetic.main.activity_recharge.*

class RechargeActivity : BaseActivity<IRechargeAPresenter>(), IRechargeAView, View.OnClickListener {

    // Id of the selected card; empty until cards are filled or one is tapped, and sent as is if
    // the user pays before that.
    private var mId: String = ""
    private lateinit var mAdapter: RechargeSelectorAdapter

    override fun onBindCtrlInstance() {
        super.onBindCtrlInstance()
        btnPay.setOnClickListener {
            val cbWechat = cbWechat
            // WeChat only when its box is checked; anything else, including neither box checked,
            // pays by Ali Pay.
            val type = if (cbWechat.isChecked) PayType.WXPay else PayType.AliPay
            presenter.onPay(type, mId)
        }
    }

    override fun onGetPresenter(): IRechargeAPresenter {
        return RechargeAPresenterImpl(onGetContext(), this)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_recharge
    }

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("充值")

        mAdapter = RechargeSelectorAdapter(onGetContext())
        mAdapter.setOnClickListener(object : IOnClickListener<RechargeSelectorAdapter.ItemSelector> {
            override fun onClick(model: RechargeSelectorAdapter.ItemSelector) {
                mId = model.id
            }
        })
        recyclerView.setLayoutManager(GridLayoutManager(onGetContext(), 3))
        recyclerView.adapter = mAdapter
        // Nested scrolling is turned off only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.isNestedScrollingEnabled = false
        }

        presenter.onGetCards()
    }

    override fun onFillCards(amount: String, cards: List<RechargeSelectorAdapter.ItemSelector>) {
        amountTv.text = amount
        // Throws on an empty list; marking the first card selected and copying its id keeps mId
        // matched to the highlighted card.
        cards[0].selected = true
        mId = cards[0].id
        mAdapter.clear()
        mAdapter.addAll(cards)
    }

    override fun onPaySuccess(paySuccessful: Boolean) {
        if (paySuccessful) {
            pay_layout.invalidate()
            finish()
        } else onShowToastShort("支付失败")
    }

    override fun onFillDesc(desc: String?) {
        recharge_desc.text = desc
    }


    // Handles the two payment rows, unchecking both boxes before checking the tapped one so only
    // one stays checked; other ids are ignored.
    override fun onClick(v: View?) {

        fun clearCheckBoxes() {
            cbAli.isChecked = false
            cbWechat.isChecked = false
        }

        when (v?.id) {
            R.id.btnWechatPay -> {
                clearCheckBoxes()
                cbWechat.isChecked = true

            }
            R.id.btnAliPay -> {
                clearCheckBoxes()
                cbAli.isChecked = true
            }
        }
    }


}
