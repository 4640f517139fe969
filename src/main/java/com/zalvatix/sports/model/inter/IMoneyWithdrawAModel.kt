package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.body.WithdrawalBean
import com.zalvatix.common.network.responses.UploadResponse
import com.zalvatix.common.network.responses.WithDrawalBasicInfoBean
import okhttp3.MultipartBody

//余额提现
interface IMoneyWithdrawAModel {
    //基本资料
    fun onGetBasicInfo(
        callback: IResponseCallback<WithDrawalBasicInfoBean, String>
    )

    //提现
    fun onGetWithdrawal(
        body: WithdrawalBean,
        listener: IResponseCallback<Any, String>,
    )

    //上传图片
    fun onGetImageInfo(
        file: MultipartBody.Part,
        callback: IResponseCallback<UploadResponse, String>
    )
}
