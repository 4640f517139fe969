/*
 * Drives a recharge screen with two flows that both go through the model and an IResponseCallback.
 * The first fetches basic recharge info and turns it into selectable card items and a description
 * for the view. The second starts a payment and maps the returned string to a toast and a success
 * flag. The view is only updated inside those callbacks. During payment a wait dialog is shown
 * before the model call and hidden first on both response and failure.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import com.zalvatix.common.adapter.RechargeSelectorAdapter
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.constants.PayType
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.RechargeBasicInfoBean
import com.zalvatix.common.network.services.RechargeService
import com.zalvatix.sports.model.impl.RechargeAModelImpl
import com.zalvatix.sports.model.inter.IRechargeAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IRechargeAPresenter
import com.zalvatix.sports.view.inter.IRechargeAView

class RechargeAPresenterImpl(context: Context, view: IRechargeAView) :
    BasePresenter<IRechargeAModel, IRechargeAView>(context, view), IRechargeAPresenter {

    override fun onGetModel(): IRechargeAModel {
        // Builds the model this presenter calls through `model`, bound to the RechargeService
        // interface.
        return RechargeAModelImpl(RechargeService::class.java)
    }

    override fun onGetCards() {
        model.onGetBasicInfo(object : IResponseCallback<RechargeBasicInfoBean, String> {
            override fun onResponse(response: RechargeBasicInfoBean?) {
                // Each ball_data entry becomes one unselected ItemSelector, in the order received.
                // A null response or null ball_data leaves the list empty.
                val cards = ArrayList<RechargeSelectorAdapter.ItemSelector>()
                response?.ball_data?.forEach {
                    cards.add(
                        RechargeSelectorAdapter.ItemSelector(
                            it.id,
                            it.amount,
                            it.give_coin,
                            it.ball_coin,
                            false
                        )
                    )
                }
                val ballCoin = response?.ball_coin
                // The cards are built before this check but are dropped when ball_coin is missing.
                // In that case the view gets neither cards nor a description, and only a log line
                // records it.
                if (response == null || ballCoin == null) {
                    DLog.d("exception", "basic info without ball_coin")
                    return
                }
                view.onFillCards(ballCoin, cards)
                // Smart cast: reaching this line means response passed the null check above.
                view.onFillDesc(response.recharge_explain)
            }

            // A failed fetch is only logged. The view is not notified, so it keeps whatever it
            // already shows.
            override fun onFailure(failure: String?) {
                DLog.d("exception", failure.toString())
            }
        })
    }

    override fun onPay(type: PayType, amount: String) {
        // Shows a wait dialog with a processing message. Every response and failure path below
        // hides it before doing anything else.
        view.onShowWait("正在处理中...", null)
        model.onPay(type, amount, object : IResponseCallback<String, String> {
            override fun onResponse(response: String?) {
                view.onHideWait()
                // The response is a provider prefix plus a status digit. For example, "WXPay-1"
                // shows the cancel toast and calls onPaySuccess(false). A null response, or any
                // string not listed here, hides the wait dialog and tells the view nothing else.
                response?.let {
                    when (it) {
                        "Alipay-0" -> {
                            view.onShowToastShort("支付成功")
                            view.onPaySuccess(true)
                        }
                        "WXPay-0" -> {
                            view.onShowToastShort("支付成功")
                            view.onPaySuccess(true)
                        }
                        "Alipay-1" -> {
                            view.onShowToastShort("支付取消")
                            view.onPaySuccess(false)
                        }
                        "WXPay-1" -> {
                            view.onShowToastShort("支付取消")
                            view.onPaySuccess(false)
                        }
                        "Alipay-2" -> {
                            // "Alipay-2" shows the processing toast but calls no onPaySuccess, so
                            // the view receives no outcome for it.
                            view.onShowToastShort("支付处理中")
                        }
                        "Alipay-4" -> {
                            view.onShowToastShort("网络连接错误")
                            view.onPaySuccess(false)
                        }
                        "Alipay-3" -> {
                            view.onShowToastShort("支付失败")
                            view.onPaySuccess(false)
                        }
                        "Alipay-5" -> {
                            view.onShowToastShort("支付失败")
                            view.onPaySuccess(false)
                        }
                        "Alipay-6" -> {
                            view.onShowToastShort("支付失败")
                            view.onPaySuccess(false)
                        }
                        "WXPay-3" -> {
                            view.onShowToastShort("支付失败")
                            view.onPaySuccess(false)
                        }
                        "WXPay-2" -> {
                            // "WXPay-2" is the only code with its own message, about WeChat being
                            // missing or outdated, and it reports false.
                            view.onShowToastShort("未安装微信或微信版本过低")
                            view.onPaySuccess(false)
                        }
                        else -> {}
                    }
                }
            }

            // A request failure reports false to the view, unlike an unrecognised response string,
            // which reports nothing.
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onPaySuccess(false)
                DLog.d("exception", failure.toString())
            }
        })
    }
}
