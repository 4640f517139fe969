/*
 * Contract to load basic withdrawal info, submit a WithdrawalBean, and send an image as a
 * multipart part along with an Int click value.
 */
package com.zalvatix.sports.presenter.inter

import com.zalvatix.common.network.body.WithdrawalBean
import okhttp3.MultipartBody

interface IMoneyWithdrawAPresenter {

    fun onGetWithDrawalBasicInfo()

    fun onWithdrawalBody(body: WithdrawalBean)

    fun onApplyImageBody(click: Int, file: MultipartBody.Part)

}
