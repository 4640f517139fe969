/*
 * Presenter that loads match details for three sports variants, submits recommendation data in two
 * flavours, fetches a European publishing config and opens a customer-service chat. Each request
 * shows a wait indicator, calls the model from onGetModel with an anonymous IResponseCallback, and
 * hides the indicator on both outcomes. Results reach the view through its fill, completion or
 * config methods, so the view and model from BasePresenter are the only state used. The chat path
 * checks the cached user record and both login states before choosing a screen.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import android.content.Intent

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.body.PRABean
import com.zalvatix.common.network.responses.RecommendInfoBean
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.network.responses.mine.PublishRecommendEuropeConfigBean
import com.zalvatix.common.network.services.ArticleService
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.Publish2EditorAModelImpl
import com.zalvatix.sports.model.inter.IPublish2EditorAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IPublish2EditorAPresenter
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IPublish2EditorAView
import com.hyphenate.chat.ChatClient
import com.hyphenate.helpdesk.callback.Callback
import com.hyphenate.helpdesk.easeui.util.IntentBuilder

import java.util.regex.Pattern

class Publish2EditorAPresenterImpl(context: Context, view: IPublish2EditorAView) :
    BasePresenter<IPublish2EditorAModel, IPublish2EditorAView>(context, view),
    IPublish2EditorAPresenter {

    /**
     * Builds the model that BasePresenter exposes as model, around ArticleService::class.java.
     */
    override fun onGetModel(): IPublish2EditorAModel {
        return Publish2EditorAModelImpl(ArticleService::class.java)
    }

    override fun onGetFootballDetail(gameId: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)

        // The wait indicator is hidden on both branches, but a failure is only logged, so the view
        // gets no failure signal and keeps what it showed before.
        model.onGetDetail(gameId, 1, object : IResponseCallback<RecommendInfoBean, String> {
            override fun onFailure(failure: String) {
                DLog.e("exception", failure.toString())
                view.onHideWait()
            }

            override fun onResponse(response: RecommendInfoBean) {
                view.onFillFootballInfo(response)
                view.onHideWait()
            }
        })

    }

    override fun onGetFootballEuropeDetail(gameId: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)

        // Same flow as onGetFootballDetail except that onGetDetail gets 3 instead of 1. The result
        // goes to the same onFillFootballInfo, so the view cannot tell the two sources apart.
        model.onGetDetail(gameId, 3, object : IResponseCallback<RecommendInfoBean, String> {
            override fun onFailure(failure: String) {
                DLog.e("exception", failure.toString())
                view.onHideWait()
            }

            override fun onResponse(response: RecommendInfoBean) {
                view.onFillFootballInfo(response)
                view.onHideWait()
            }
        })

    }

    override fun onGetBasketbllDetail(gameId: String) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)

        // Passes 2 and routes the result to onFillBasketballInfo rather than the football filler.
        model.onGetDetail(gameId, 2, object : IResponseCallback<RecommendInfoBean, String> {
            override fun onFailure(failure: String) {
                DLog.e("exception", failure.toString())
                view.onHideWait()
            }

            override fun onResponse(response: RecommendInfoBean) {
                view.onFillBasketballInfo(response)
                view.onHideWait()
            }
        })
    }

    override fun openContactChat() {
        //登录逻辑处理
        val userInfo = SPUtil.getValue(
            view.onGetContext(),
            UserInfoBean::class.java.simpleName,
            UserInfoBean::class.java
        )
        // kf is null when no UserInfoBean is cached under the class's simple name or the record
        // has no easemob_user, and the fallbacks below then apply.
        val kf = userInfo?.easemob_user

        if (AccountUtil.isLogin(view.onGetContext())) {

            // A lambda, so the logged-in branch and the login success callback open the window the
            // same way. A missing im_number falls back to "0", and FLAG_ACTIVITY_NEW_TASK lets
            // startActivity work from a non-Activity context.
            val openChatWindow = {
                val intent = IntentBuilder(view.onGetContext())
                    .setServiceIMNumber(kf?.im_number ?: "0")
                    .setTitleName(kf?.title_name)
                    .build()

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view.onGetContext().startActivity(intent)
            }

            //当前未登录
            if (!ChatClient.getInstance().isLoggedInBefore()) {

                // Only onSuccess opens the window. onError and onProgress just log, so a failed
                // chat login opens nothing.
                ChatClient.getInstance().login(kf?.user ?: "", kf?.pass ?: "", object : Callback {

                    override fun onSuccess() {
                        openChatWindow()
                    }

                    override fun onProgress(progress: Int, status: String) {
                        DLog.i("联系客服", "onProgress: progress:" + progress + ",status:" + status)
                    }

                    override fun onError(code: Int, error: String) {
                        DLog.e("联系客服", "onError: code:" + code + ",error:" + error)
                    }

                })

            } else {

                openChatWindow()
            }
        } else {
            // The user is not logged in to the app, so the login screen opens and the chat is not
            // retried afterwards.
            val intent = Intent(view.onGetContext(), LoginActivity::class.java)
            view.onGetContext().startActivity(intent)
        }
    }

    override fun onSubmit(info: PRABean) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)

        // On failure the view is told the publish did not complete. The failure text is toasted
        // only if it contains a character in the pattern's range, and otherwise it is only logged.
        model.onSubmit(info, object : IResponseCallback<String, String> {
            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onPublishComplete(false)
                val p = Pattern.compile("[\u4e00-\u9fa5]")
                val m = p.matcher(failure)
                if (m.find()) {
                    view.onShowToastShort(failure)
                }

                DLog.e("exception", failure.toString())
            }

            override fun onResponse(response: String) {
                view.onHideWait()
                view.onPublishComplete(true)

            }
        })
    }

    override fun onSubmitEurope(info: PRABean) {
        view.onShowWait(view.onGetContext().getString(R.string.loading), null)

        // Identical to onSubmit except that the request goes through model.onSubmitEurope.
        model.onSubmitEurope(info, object : IResponseCallback<String, String> {
            override fun onFailure(failure: String) {
                view.onHideWait()
                view.onPublishComplete(false)
                val p = Pattern.compile("[\u4e00-\u9fa5]")
                val m = p.matcher(failure)
                if (m.find()) {
                    view.onShowToastShort(failure)
                }

                DLog.e("exception", failure.toString())
            }

            override fun onResponse(response: String) {
                view.onHideWait()
                view.onPublishComplete(true)

            }
        })

    }

    override fun onPublishRecommendArticleConfigEurope() {
        // No wait indicator is shown here. A failure is reported through the success callback with
        // null, so the view must treat null as having no config.
        model.onPublishRecommendArticleConfigEurope(object :
            IResponseCallback<PublishRecommendEuropeConfigBean, String> {
            override fun onFailure(failure: String) {
                view.onPublishRecommendArticleConfigEuropeSuccess(null)

            }

            override fun onResponse(response: PublishRecommendEuropeConfigBean) {
                view.onPublishRecommendArticleConfigEuropeSuccess(response)
            }

        })
    }

}
