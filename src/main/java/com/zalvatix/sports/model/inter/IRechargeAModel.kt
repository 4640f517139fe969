/*
 * Fetches a RechargeBasicInfoBean and issues a payment for a PayType and a non-null recharge id,
 * each answering through an IResponseCallback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.constants.PayType
import com.zalvatix.common.network.responses.RechargeBasicInfoBean

interface IRechargeAModel {
    fun onGetBasicInfo(
        callback: IResponseCallback<RechargeBasicInfoBean, String>
    )

    fun onPay(
        payType: PayType,
        recharge_id: String,
        callback: IResponseCallback<String, String>
    )
}
