/*
 * Declares the callbacks for an image upload result, for a success flag on applying as expert, and
 * for the details of an expert application.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.body.ExpertDetailsBean
import com.zalvatix.common.network.responses.UploadResponse

interface IApplyForExpertAView: IBaseView {
    fun onApplyImage(response: UploadResponse?)

    fun onApplyExpert(isSuccess: Boolean)

    fun onApplyDetails(response: ExpertDetailsBean?)
}
