/*
 * Presenter for the withdrawal screen that loads basic account info, submits a withdrawal and
 * uploads images through a model built on MineService. Each action shows a wait dialog before it
 * calls the model, and both of its callbacks hide the dialog first. Results reach the view as
 * flags or nullable objects, so the view can handle failure as well as success.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.body.WithdrawalBean
import com.zalvatix.common.network.responses.UploadResponse
import com.zalvatix.common.network.responses.WithDrawalBasicInfoBean
import com.zalvatix.common.network.services.MineService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.MoneyWithdrawAModelImpl
import com.zalvatix.sports.model.inter.IMoneyWithdrawAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IMoneyWithdrawAPresenter
import com.zalvatix.sports.view.inter.IMoneyWithdrawAView

import okhttp3.MultipartBody

class MoneyWithdrawAPresenterImpl (context: Context, view: IMoneyWithdrawAView)
    : BasePresenter<IMoneyWithdrawAModel,IMoneyWithdrawAView>(context,view),IMoneyWithdrawAPresenter {
    override fun onGetModel(): IMoneyWithdrawAModel {
        return MoneyWithdrawAModelImpl(MineService::class.java)
    }

    override fun onGetWithDrawalBasicInfo() {
        // Every callback below hides this dialog, so the two calls stay paired whatever the
        // outcome.
        getView().onShowWait("请稍等...",null)
        getModel().onGetBasicInfo(object : IResponseCallback<WithDrawalBasicInfoBean,String>{
            override fun onResponse(response: WithDrawalBasicInfoBean?) {
                getView().onHideWait()
                getView().onSetBaseInfo(response)
            }

            // A failure is only logged, so onSetBaseInfo is never called and the view keeps its
            // earlier values.
            override fun onFailure(failure: String?) {

                getView().onHideWait()
                DLog.d("exception", failure.toString())

            }

        })
    }

    override fun onWithdrawalBody(body: WithdrawalBean) {
        getView().onShowWait("请稍等...",null)
        getModel().onGetWithdrawal(body,object :IResponseCallback<Any,String>{
            override fun onResponse(response: Any?) {
                getView().onHideWait()
                // The boolean tells the view the outcome; the toast shows response.toString(),
                // which reads "null" if the body is null.
                getView().onApplyDetails(true)
                getView().onShowToastShort(response.toString())
            }

            override fun onFailure(failure: String?) {

                getView().onHideWait()
                // A failed withdrawal gives no toast, only the false flag and a log entry.
                getView().onApplyDetails(false)
                DLog.d("exception", failure.toString())

            }

        })
    }

    /**
     * click is passed back unchanged in both callbacks, so the view knows which image slot the
     * upload result belongs to.
     */
    override fun onApplyImageBody(click: Int, file: MultipartBody.Part) {

        getView().onShowWait(getView().onGetContext().getString(R.string.loading),null)
        getModel().onGetImageInfo(file,object :IResponseCallback<UploadResponse,String>{
            override fun onResponse(response: UploadResponse?) {
                getView().onHideWait()

                getView().onApplyImage(click,response)

            }

            override fun onFailure(failure: String?) {

                getView().onHideWait()

                getView().onShowToastShort(failure)
                // After the error toast, a null response tells the view that this slot's upload
                // failed.
                getView().onApplyImage(click,null)


            }

        })
    }
}
