/*
 * Presenter for a football live room: each method asks the model for one kind of data, such as
 * gifts, chat history, room info, user profiles or notices, and passes non-null results to the
 * view. Sending a gift or text goes to the model. Two kinds of state change later calls: the gift
 * list is cached after its first successful load, and room info is retried once on failure. A
 * small queue of recent hxId values stops repeated profile lookups.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.live.utils.GiftBean
import com.zalvatix.common.live.utils.LiveMessageRecordBean
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.LiveRoomBean
import com.zalvatix.common.network.responses.LiveNoticeBean
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.network.responses.score.GiftSendResultBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.model.impl.FootballLiveFModelImpl
import com.zalvatix.sports.model.inter.IFootballLiveFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballLiveFPresenter
import com.zalvatix.sports.view.inter.IFootballLiveFView

import java.util.LinkedList
import java.util.Queue

class FootballLiveFPresenterImpl(
    context: Context,
    mIFootballLiveFView: IFootballLiveFView
) :
    BasePresenter<IFootballLiveFModel, IFootballLiveFView>(context, mIFootballLiveFView),
    IFootballLiveFPresenter {

    /**
     * 记录最近已查询过头像、昵称的环信用户ID, 防止重复获取
     */
    var preAddHxIds: Queue<String?> = LinkedList()
    /**
     * Null until the first non-null gift list arrives. After that, onGetGiftData answers from
     * here, and nothing in this class clears it.
     */
    var mGiftBeans: List<GiftBean>? = null

    override fun onGetModel(): IFootballLiveFModel = FootballLiveFModelImpl(
        FootballService::class.java
    )


    override fun onGetGiftData() {
        // Cached path: the view is answered at once and no request is made.
        if (mGiftBeans != null) {
            view?.onGetGiftDataSuccess(mGiftBeans!!)
            return
        }
        getModel()?.onGetGiftData(object : IResponseCallback<List<GiftBean>, String> {
            override fun onResponse(response: List<GiftBean>?) {
                // A null list is not cached, so the next call requests again. Failures are dropped
                // and the view hears nothing.
                if (response != null) {
                    mGiftBeans = response
                    view?.onGetGiftDataSuccess(mGiftBeans!!)
                }
            }

            override fun onFailure(failure: String?) {
            }
        })
    }

    override fun onGetMessageRecordData(room_id: String?) {
        // A null room_id is sent as an empty string. A null list or a failure gives the view no
        // callback.
        getModel()?.onGetMessageRecordData(room_id.orEmpty(),
            object : IResponseCallback<List<LiveMessageRecordBean>, String> {
                override fun onResponse(response: List<LiveMessageRecordBean>?) {
                    if (response != null) {
                        view?.onGetMessageRecordDataSuceess(response)
                    }
                }

                override fun onFailure(failure: String?) {
                }


            })
    }

    override fun onGetRoomInfo(game_id: String?) {
        getModel()?.onGetRoomInfo(game_id, object : IResponseCallback<LiveRoomBean, String> {
            override fun onResponse(response: LiveRoomBean?) {
                if (response != null) {
                    view?.onGetRoomInfoSuccess(response)
                }
            }

            override fun onFailure(failure: String?) {
                DLog.e("onGetRoomInfo", failure ?: "failure")
                // 首次失败时自动重试一次
                if (isFirstLoaderRoomInfo) {
                    // The flag is never set back to true. Only the first failure in this
                    // presenter's life retries, and any later failure, for any game_id, toasts and
                    // finishes.
                    isFirstLoaderRoomInfo = false
                    onGetRoomInfo(game_id)
                } else {
                    view?.onShowToastShort("获取直播间失败，请重新进入!")
                    view?.onFinish()
                }
            }
        })
    }

    private var isFirstLoaderRoomInfo: Boolean = true

    override fun onGetUserInfo(hxId: String?, afterOption: Int) {
        // afterOption 1 returns at once and 0 skips ids already queued. Any other value always
        // fetches, even for a repeat id.
        if (afterOption == 1) {
            return
        }
        if (afterOption == 0 && preAddHxIds.contains(hxId)) {
            return
        }
        DLog.i("onGetUserInfo", "preAddHxId=" + hxId + "    hxId=" + hxId)
        // At most six ids are kept: at six entries one is polled to five, then the new id makes
        // six. An id is queued before its request ends, so a failed lookup still blocks a later
        // afterOption 0 call for it until it ages out.
        if (preAddHxIds.size > 5) {
            preAddHxIds.poll()
        }
        preAddHxIds.offer(hxId)
        getModel()?.onGetUserInfo(hxId, object : IResponseCallback<UserInfoBean, String> {
            override fun onResponse(response: UserInfoBean?) {
                if (response != null) {
                    // The response's easemob_user is replaced with one built from the requested
                    // hxId and three empty strings.
                    response.easemob_user = UserInfoBean.EasemobUser(hxId, "", "", "")
                    view?.onGetUserInfoSuccess(response, afterOption)
                }
            }

            override fun onFailure(failure: String?) {
            }
        })
    }

    override fun onSendGift(bean: GiftBean, gid: String, room_id: String) {
        getModel()?.onSendGift(bean, gid, room_id, object : IResponseCallback<GiftSendResultBean, String> {
            // Any response, including null, counts as success; a failure shows its text as a
            // toast.
            override fun onResponse(response: GiftSendResultBean?) {
                view?.onSendGiftSuccess(bean, response)
            }

            override fun onFailure(failure: String?) {
                view?.onShowToastShort(failure)
            }

        })
    }

    override fun onGetLiveNotice(game_id: String?) {
        getModel()?.onGetLiveNotice(game_id,object : IResponseCallback<LiveNoticeBean, String> {
            override fun onResponse(response: LiveNoticeBean?) {
                if (response != null) {
                    view?.onGetLiveNoticeSuccess(response)
                }
            }

            override fun onFailure(failure: String?) {
                view?.onShowToastShort(failure)
            }
        })
    }


    override fun onSendTxt(room_id: String?, content: String?,gid:String?) {
        // No callback is passed, so the view is not told whether the text was sent.
        getModel()?.onSendTxt(room_id, content,gid)
    }


}
