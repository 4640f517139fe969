/*
 * Declares a details fetch, a submit taking an ApplyExpertBody, and an image upload that accepts
 * one OkHttp MultipartBody.Part per call.
 */
package com.zalvatix.sports.presenter.inter

import com.zalvatix.common.network.body.ApplyExpertBody
import okhttp3.MultipartBody

interface IApplyForExpertAPresenter {
    /*
    * 获取申请专家详情
    * */
    fun onApplyExpertDetails()

    /*
    * 申请专家
    * */
    fun onApplyExpert(body:ApplyExpertBody)

    /*
    * 上传图片
    * */
    fun onApplyImageBody(file: MultipartBody.Part)
}
