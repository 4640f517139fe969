/*
 * Extends IBaseView with three callbacks: a nullable base info setter, an image upload result
 * tagged with a click Int, and a success flag for apply details.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.UploadResponse
import com.zalvatix.common.network.responses.WithDrawalBasicInfoBean

interface IMoneyWithdrawAView : IBaseView {
    fun onSetBaseInfo(model: WithDrawalBasicInfoBean?)
    fun onApplyImage(click: Int, response: UploadResponse?)
    fun onApplyDetails(isSuccess: Boolean)
}
