/*
 * Runs the live room for one football match. onInitView reads the match model from the fragment
 * arguments and sets up the scrolling notice, the gift button and the animation helper. Each
 * onResume, checkStateJoinLive either shows a login prompt or logs into the chat service and asks
 * the presenter for room info. onGetRoomInfoSuccess then calls joinChatRoom, which wires the
 * message view, a new ChatRoomPresenter and the gift-message handling before joining the room.
 * Gifts can be sent only once mChatRoom is set. onDestroy releases the chat presenter, leaves the
 * room and frees the animation helper.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.live.custommessage.EmCustomMsgType
import com.zalvatix.common.live.custommessage.OnCustomMsgReceiveListener
import com.zalvatix.common.live.custommessage.OnMsgCallBack
import com.zalvatix.common.live.utils.ChatRoomPresenter
import com.zalvatix.common.live.utils.GiftBean
import com.zalvatix.common.live.utils.LiveMessageRecordBean
import com.zalvatix.common.live.utils.SVGAHelper
import com.zalvatix.common.live.view.MarqueeTextView
import com.zalvatix.common.live.view.RoomMessagesView
import com.zalvatix.common.live.view.ShowGiveGiftView
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.FootballShowDetailsModel
import com.zalvatix.common.model.LiveRoomBean
import com.zalvatix.common.network.responses.LiveNoticeBean
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.network.responses.score.GiftSendResultBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballLiveFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballLiveFPresenter
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IFootballLiveFView
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.ChatClient
import com.hyphenate.chat.EMChatRoom
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.helpdesk.callback.Callback
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.android.synthetic.main.fragment_football_live.*

class FootballLiveFragment : BaseLazyFragment<IFootballLiveFPresenter>(), IFootballLiveFView {

    // One dialog instance lives as long as the fragment, so its balance can be refreshed after
    // each gift and its send listener can be replaced on each joinChatRoom.
    private val mLiveGiftDialogFragment = LiveGiftDialogFragment()
    // Filled from the arguments in onInitView. Its gameId is passed to the notice, room, text and
    // gift requests, and a game_state of "-1" stops every join attempt.
    var mModel: FootballShowDetailsModel? = null
    var mChatRoomPresenter: ChatRoomPresenter? = null
    // Stays null until the join callback in joinChatRoom succeeds. checkStateJoinLive rejoins
    // while it is null, and gift sends are dropped while it is null.
    var mChatRoom: EMChatRoom? = null
    // Set by onGetRoomInfoSuccess. Its room id feeds the message view, the chat presenter, the
    // join and leave calls, the message history and text sends.
    var mLiveRoomBean: LiveRoomBean? = null

    private val TAG = FootballLiveFragment::class.java.simpleName
    private lateinit var mSVGAHelper: SVGAHelper
    private var mSVGAImageView: SVGAImageView? = null

    override fun onGetPresenter(): IFootballLiveFPresenter {
        return FootballLiveFPresenterImpl(onGetContext(), this)
    }

    companion object {
        /**
         * The model is stored under the model class's simple name, the same key onInitView reads
         * back. A null model is accepted and leaves every gameId passed on as null.
         */
        fun newInstance(model: FootballShowDetailsModel?): FootballLiveFragment {
            val args = Bundle()
            val fragment = FootballLiveFragment()
            args.putSerializable(FootballShowDetailsModel::class.java.simpleName, model)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onFragmentFirstVisible() {
        // Only the notice is fetched on first visibility; joining the room is driven from onResume
        // instead.
        presenter.onGetLiveNotice(mModel?.gameId)
    }

    override fun onInitView(view: View) {
        mModel = arguments?.getSerializable(FootballShowDetailsModel::class.java.simpleName) as FootballShowDetailsModel?

        //等于-1，即直播已结束
        if ("-1" == mModel?.game_state) {
            onShowToastShort("直播已结束")
            // For an ended match the empty view covers the content, and checkStateJoinLive returns
            // early for the same state, so no join is ever attempted.
            emptyView.showNoResult()
            emptyView.mBtnTitle.text = "赛事已结束，建议您观看其他比赛哦"
        }

        // This default text scrolls until onGetLiveNoticeSuccess replaces it with the server
        // notice.
        tvNotify.initScrollTextView(
            activity?.windowManager,
            "欢迎来到直播间！球频道工作人员对直播内容进行24小时巡查，不得出现不友善或违法违规、低俗色情、吸烟酗酒、血腥暴力封建迷信等信息的行为一经发现，对违规者账号予以封禁处理。",
            2f
        )
        tvNotify.text = ""
        tvNotify.starScroll()


        // Seeds the dialog balance from the stored account, or an empty string when there is none.
        // onSendGiftSuccess refreshes it after each gift.
        mLiveGiftDialogFragment.setAccountBallCoin(
            AccountUtil.getUserInfo(onGetContext())?.ball_coin ?: ""
        )

        //SVG动画更新的地方
        mSVGAImageView = activity?.findViewById(R.id.svgImageView)
        // mSVGAHelper is lateinit, so it must be set here before checkShowBigGift or onDestroy can
        // touch it.
        mSVGAHelper = SVGAHelper()
        mSVGAHelper.init(mSVGAImageView)
        //礼物按钮
        Glide.with(context!!).load(R.mipmap.gif_gift_button)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imGift)
        imGift.setOnClickListener {
            //获取礼物数据
            presenter.onGetGiftData()
        }
    }

    override fun onGetGiftDataSuccess(giftBeans: List<GiftBean>) {
        // Reached after a gift button click. The dialog opens only while fragmentManager is
        // non-null.
        fragmentManager?.let {
            mLiveGiftDialogFragment.show(it, giftBeans)
        }
    }

    // Arrives after presenter.onGetRoomInfo from checkStateJoinLive. Every call rebuilds the whole
    // chat wiring in joinChatRoom.
    override fun onGetRoomInfoSuccess(roomBean: LiveRoomBean?) {
        this.mLiveRoomBean = roomBean
        joinChatRoom()
    }

    override fun onGetUserInfoSuccess(member: UserInfoBean, option: Int) {

        // Option 0 comes from member-added events and option 1 from member-exited events. Only
        // joins produce a visible event, so exits show nothing.
        if (option == 0) {
            mChatRoomPresenter?.let {
                it.showMemberChangeEvent(
                    member,
                    "${member.username}进入直播间",
                    EmCustomMsgType.CHATROOM_ADD
                )
            }
        }

    }

    // When sj_zt is 1, the level and profile fields are copied into the stored account as well as
    // the balance, and the chat presenter receives the new profile. Otherwise only the balance is
    // saved. In both cases the gift is broadcast, queued as an animation if it is special, shown
    // locally, and the dialog balance is refreshed.
    override fun onSendGiftSuccess(bean: GiftBean, response: GiftSendResultBean?) {
        val account = AccountUtil.getUserInfo(onGetContext())
        account?.ball_coin = response?.ymoney //更新账户余额
        //更新用户等级信息
        if (response != null && 1 == response.sj_zt) {
            account?.alevel = response.alevel
            account?.zlevel = response.zlevel
            account?.bg_img = response.bg_img
            account?.img_sl = response.img_sl
            account?.name = response.name
            account?.let {
                AccountUtil.updateUserInfo(onGetContext(), account)//更新本地账户信息
                // The chat presenter gets the updated user JSON before the upgrade message and the
                // gift message below are sent.
                mChatRoomPresenter?.setUserInfo(Gson().toJson(account))//更新聊天室显示的头像
                mChatRoomPresenter?.sendUpgradeForTxtMsg(null)
            }
        } else {
            account?.let {
                AccountUtil.updateUserInfo(onGetContext(), account)//更新本地账户信息
            }
        }

        // Sent in both branches, after any upgrade message.
        mChatRoomPresenter?.sendGiftForTxtMsg(bean, null)

        checkShowBigGift(bean)

        // The local display shows the updated account as sender. Other viewers render the same
        // gift through onReceiveGiftMsg.
        requireView().findViewById<ShowGiveGiftView>(R.id.show_gift_view).showGift(bean, account)
        mLiveGiftDialogFragment.setAccountBallCoin(response?.ymoney ?: "")
    }

    override fun onGetLiveNoticeSuccess(bean: LiveNoticeBean) {
        // Scrolling is stopped before re-initialising, so it restarts with the server content
        // instead of the default text.
        tvNotify.stopScroll()
        tvNotify.initScrollTextView(activity?.windowManager, bean.content, 2f)
        tvNotify.starScroll()
    }

    // Called after a successful join. The history is inserted first, so the welcome line below
    // comes after it. With no stored account, %s renders as "null".
    override fun onGetMessageRecordDataSuceess(records: List<LiveMessageRecordBean>) {
        mChatRoomPresenter?.insertMessageRecord(records)

        //发送欢迎语句
        val currentAccount = AccountUtil.getUserInfo(onGetContext())
        mChatRoomPresenter?.showContentEvent(
            currentAccount,
            String.format("欢迎球迷：%s进入直播间！", currentAccount?.username)
        )
    }


    // Order matters: set up the message view, replace any old chat presenter, attach the
    // listeners, then start the asynchronous join. The join success later enables gift sending.
    private fun joinChatRoom() {
        messageView.init(mLiveRoomBean?.room)
        messageView.setMessageViewListener(object : RoomMessagesView.MessageViewListener {
            override fun onHiderBottomBar() { }
            override fun onItemClickListener(message: EMMessage?) {}
            override fun onMessageSend(content: String?, isBarrage: Boolean) {
                messageView.hideKeyboard()
                // The text goes to the chat room through the chat presenter. presenter.onSendTxt
                // below reports it to the server at once, without waiting for this callback.
                mChatRoomPresenter?.sendTxtMsg(content, isBarrage, object : OnMsgCallBack() {
                    override fun onSuccess(msg: EMMessage?) {
                        messageView.refreshSelectLast()
                    }

                    override fun onError(messageId: String?, code: Int, error: String?) {
                        super.onError(messageId, code, error)
                        printlnLog("sendTxtMsg-onError：$messageId-$code-$error")
                    }
                })
                presenter.onSendTxt(mLiveRoomBean?.room, content, mModel?.gameId)
            }
        })
        // Any presenter from an earlier join is destroyed before a new one is created, so only one
        // instance holds the listeners set below.
        mChatRoomPresenter?.destory()
        mChatRoomPresenter = ChatRoomPresenter(context)
        mChatRoomPresenter?.init(mLiveRoomBean?.room)
        mChatRoomPresenter?.setUserInfo(Gson().toJson(AccountUtil.getUserInfo(onGetContext())))
        mChatRoomPresenter?.setOnChatRoomListener(object : ChatRoomPresenter.OnChatRoomListener {
            override fun onChatRoomMemberAdded(p0: String?) {
                // Member events are posted to the UI thread before the presenter is called. The
                // message callbacks below touch messageView directly.
                activity?.runOnUiThread { presenter.onGetUserInfo(p0, 0) }
                printlnLog("ChatRoomPresenter-onChatRoomMemberAdded=$p0")
            }

            override fun onChatRoomMemberExited(p0: String?) {
                activity?.runOnUiThread { presenter.onGetUserInfo(p0, 1) }
                printlnLog("ChatRoomPresenter-onChatRoomMemberExited")
            }

            override fun onChatRoomOwnerChanged(p0: String?, p1: String?, p2: String?) {
                printlnLog("ChatRoomPresenter-onChatRoomOwnerChanged")
            }

            override fun onMessageSelectLast() {
                printlnLog("ChatRoomPresenter-onMessageSelectLast")
                printlnLog("ChatRoomPresenter-onMessageSelectLast" + messageView)
                messageView.refreshSelectLast()
            }

            override fun onMessageChanged() {
                messageView.refresh()
                printlnLog("ChatRoomPresenter-onMessageChanged")
            }

            override fun onMessageReceived() {
                messageView.refreshSelectLast()
                printlnLog("ChatRoomPresenter-onMessageReceived")
            }
        })

        mChatRoomPresenter?.setOnCustomMsgReceiveListener(object : OnCustomMsgReceiveListener {
            override fun onReceiveBarrageMsg(p0: EMMessage?) {}
            override fun onReceivePraiseMsg(p0: EMMessage?) {}
            // The giftInfo and userInfo ext values are parsed as JSON strings on the callback
            // thread. Only the animation and display work is posted to the UI thread.
            override fun onReceiveGiftMsg(p0: EMMessage?) {
                val gson = Gson()
                val giftBean = gson.fromJson(
                    p0!!.ext().get("giftInfo") as String?,
                    GiftBean::class.java
                )
                val userInfo = gson.fromJson(
                    p0.ext().get("userInfo") as String,
                    UserInfoBean::class.java
                )

                activity?.runOnUiThread {
                    checkShowBigGift(giftBean)
                    requireView().findViewById<ShowGiveGiftView>(R.id.show_gift_view).showGift(
                        giftBean,
                        userInfo
                    )
                }
            }
        })

        //加入聊天室
        EMClient.getInstance().chatroomManager().joinChatRoom(mLiveRoomBean?.room,
            object : EMValueCallBack<EMChatRoom> {
                // Message history is requested first, then mChatRoom is stored, which is what lets
                // the gift listener below send gifts.
                override fun onSuccess(chatRoom: EMChatRoom) {
                    presenter.onGetMessageRecordData(mLiveRoomBean?.room)
                    mChatRoom = chatRoom
                }

                // A failed join leaves mChatRoom null, so the next onResume asks for the room
                // again.
                override fun onError(i: Int, s: String) {
                    activity?.runOnUiThread {
                        emptyView.showNoResult()
                        emptyView.mBtnTitle.text = "加入直播间失败"
                    }
                }
            })

        mLiveGiftDialogFragment.setOnListener(object : LiveGiftDialogFragment.OnSendListener {
            override fun onSend(bean: GiftBean) {
                // Gifts chosen before the room is joined are silently ignored. A missing gameId or
                // room id becomes an empty string.
                if (mChatRoom != null) {
                    presenter.onSendGift(bean, mModel?.gameId ?: "", mChatRoom?.id ?: "")
                }
            }
        })
    }


    /**
     * 检查并播放大礼物动画
     */
    private fun checkShowBigGift(bean: GiftBean) {
        // Only gifts whose spec_zt is "1" queue a full-screen SVGA animation. Other gifts appear
        // only in ShowGiveGiftView.
        if ("1" == bean.spec_zt) {
            mSVGAHelper.addGift(bean.svg_file)
        }
    }

    override fun onResume() {
        super.onResume()

        //使用EmptyView点击的方式启动login
        checkStateJoinLive()
    }

    // There are three outcomes: an ended match does nothing; a logged-in user not yet in the room
    // logs into the chat service if needed and then fetches room info; anyone else sees a login
    // button. Coming back from LoginActivity fires onResume again, which repeats this check.
    private fun checkStateJoinLive() {
        if ("-1" == mModel?.game_state) return
        if (AccountUtil.isLogin(onGetContext())) {
            if (mChatRoom == null) {
                if (!ChatClient.getInstance().isLoggedInBefore) {
                    val currentAccount = AccountUtil.getUserInfo(onGetContext())
                    // Missing chat credentials are sent as empty strings. Room info is requested
                    // only after the login succeeds.
                    ChatClient.getInstance().login(
                        currentAccount?.easemob_user?.user ?: "",
                        currentAccount?.easemob_user?.pass ?: "", object : Callback {
                            override fun onSuccess() {
                                presenter.onGetRoomInfo(mModel?.gameId)
                            }

                            override fun onError(p0: Int, p1: String?) {
                                printlnLog("login-onError: code:$p0,error:$p1")
                                activity?.runOnUiThread {
                                    emptyView.showNoResult()
                                    emptyView.mBtnTitle.text = "加入直播间失败"
                                }

                            }

                            override fun onProgress(p0: Int, p1: String?) {
                                printlnLog("login-onProgress: progress:$p0,status:$p1")
                            }
                        })
                } else {
                    presenter.onGetRoomInfo(mModel?.gameId)
                }
            }

            // For a logged-in user the empty view is cleared at once, even while the login and
            // join are still running asynchronously.
            emptyView.finish()
        } else {
            //显示登陆按钮
            emptyView.showGoLogin(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    startActivity(LoginActivity::class.java)
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only scrolling is tied to the view's lifetime. Chat teardown waits for onDestroy.
        tvNotify.stopScroll()
    }


    override fun onStop() {
        super.onStop()
    }

    // The chat presenter is destroyed before leaving the room, and the animation helper set in
    // onInitView is released last.
    override fun onDestroy() {
        super.onDestroy()
        mChatRoomPresenter?.destory()
        EMClient.getInstance().chatroomManager().leaveChatRoom(mLiveRoomBean?.room)
        mSVGAHelper.destory()
    }

    // A null message is logged as an empty string.
    private fun printlnLog(msg: String?) {
        DLog.i(TAG, msg ?: "")
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_football_live
    }
}
