/*
 * Shows one football match: a header with teams, score and follow state, a web panel for live
 * video or animation, and a tab pager of match pages, all built once the presenter's basic info
 * reaches onLoadBasicInfoCompleted. onInit reads the match model from the intent, registers a
 * local-broadcast receiver, wires tab analytics and asks the presenter for that info. Score pushes
 * go from the receiver to mHandler, which parses them and updates the header score and the shared
 * Constant.FOOTBALL_IMMEDIATE_ALL_DATA cache. For changed scores it can play a sound, vibrate or
 * show staggered floating windows through MQTTDialogService. onDestroy undoes what onPush set up,
 * so onPush must have run first.
 */
package com.zalvatix.sports.view.activity

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.dialogs.PushNotificationDlg
import com.zalvatix.common.eventBus.FootballFollowEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.FootballDetailsModel
import com.zalvatix.common.model.FootballShowDetailsModel
import com.zalvatix.common.model.FootballShowModel
import com.zalvatix.common.model.HomeSettingModel
import com.zalvatix.common.model.PushScoreBean
import com.zalvatix.common.model.TeamInformationModel
import com.zalvatix.common.mqtt.MQTTDialogService
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.score.FootballImmediateItemBean
import com.zalvatix.common.network.responses.score.FootballShowBasicInfoBean
import com.zalvatix.common.permissionhelper.PermissionResult
import com.zalvatix.common.permissionhelper.floatutils.FloatWindowManager
import com.zalvatix.common.receiver.LocalReceiver
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CUtils
import com.zalvatix.common.utils.DensityUtil
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.VoiceUtil
import com.zalvatix.common.utils.toDate
import com.zalvatix.common.view.ViewHolder
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballShowAPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballShowAPresenter
import com.zalvatix.sports.view.fragment.BaseDialog
import com.zalvatix.sports.view.fragment.FootballAnalysisFragment
import com.zalvatix.sports.view.fragment.FootballIndexFragment
import com.zalvatix.sports.view.fragment.FootballIntelligenceFragment
import com.zalvatix.sports.view.fragment.FootballLiveFragment
import com.zalvatix.sports.view.fragment.FootballPredictionFragment
import com.zalvatix.sports.view.fragment.FootballShowDialogFragment
import com.zalvatix.sports.view.fragment.FootballShowFragment
import com.zalvatix.sports.view.fragment.FootballSquadFragment
import com.zalvatix.sports.view.inter.IFootballShowAView
import com.zalvatix.sports.view.inter.ViewConvertListener
import com.just.agentweb.AgentWeb
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_football_show.*
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.LinkedList

/**
 * Serves as both the activity and the IFootballShowAView that its presenter reports to, so
 * presenter results arrive as calls on this instance.
 */
class FootballShowActivity : BaseActivity<IFootballShowAPresenter>(), IFootballShowAView {

    /**
     * Log tag for push handling; it is the runtime simple class name, so it follows the class if
     * it is renamed.
     */
    val TAG: String = javaClass.simpleName
    /**
     * Match model taken from the intent in onInit; its gameId keys the basic-info request and the
     * push matching, and its index picks the start page.
     */
    private var mModel: FootballDetailsModel? = null
    /**
     * Web panel created only once basic info is non-null; until then every mAgentWeb?. call in the
     * lifecycle methods and the back button does nothing.
     */
    private var mAgentWeb: AgentWeb? = null
    private var mDetailsModel: FootballShowDetailsModel? = null
    /**
     * Set only when non-null basic info arrives, so until then follow and unfollow calls send an
     * empty game id.
     */
    private var mBasicInfo: FootballShowBasicInfoBean? = null
    private lateinit var mLocalBroadcastManager: LocalBroadcastManager
    /**
     * One receiver instance for the whole screen, so onDestroy can unregister exactly the object
     * onPush registered.
     */
    private val mLocalReceiver = LocalReceiver()
    /**
     * Needs App.context to be non-null when the presenter is created; the !! throws otherwise.
     */
    override fun onGetPresenter(): IFootballShowAPresenter {
        return FootballShowAPresenterImpl(App.context!!, this)
    }

    override fun onBindCtrlInstance() {
        super.onBindCtrlInstance()
        // While the web panel is open, back closes it, shows the upper header again and reloads
        // the web view instead of leaving; only with the panel hidden does it finish the activity.
        title_back.setOnClickListener {
            if (webContainer.visibility == View.VISIBLE) {
                webUpContainer.visibility = View.VISIBLE
                webContainer.visibility = View.GONE
                mAgentWeb?.webCreator?.webView?.reload()
            } else {
                finish()
            }

        }
        // The view tag holds the follow state as a Boolean, and a missing tag counts as false, so
        // the first tap on an untagged button follows. Each branch swaps the star icon, tells the
        // presenter and posts a FootballFollowEvent carrying the new state.
        this.btnFavorite.setOnClickListener { view ->
            view.tag = !(view.tag as? Boolean ?: false)
            if (view.tag == true) {
                val drawable =
                    ContextCompat.getDrawable(App.context!!, R.drawable.icon_star_pressed)!!
                val wrappedDrawable = DrawableCompat.wrap(drawable)
                this.btnFavorite.tag = true
                this.btnFavorite.setImageDrawable(wrappedDrawable)
                // Before basic info has loaded, mBasicInfo is null and the follow request goes out
                // with an empty game id.
                presenter.onFollow(mBasicInfo?.game_id ?: "")
                EventBus.getDefault().post(FootballFollowEvent(true))
            } else {
                val drawable =
                    ContextCompat.getDrawable(App.context!!, R.drawable.icon_star)!!
                val wrappedDrawable = DrawableCompat.wrap(drawable)
                DrawableCompat.setTint(
                    wrappedDrawable,
                    ContextCompat.getColor(App.context!!, R.color.white)
                )
                this.btnFavorite.tag = false
                this.btnFavorite.setImageDrawable(wrappedDrawable)
                presenter.onUnFollow(mBasicInfo?.game_id ?: "")
                EventBus.getDefault().post(FootballFollowEvent(false))
            }
        }

        this.btnShare.setOnClickListener {

        }
    }

    /**
     * Runs setup in a fixed order: the intent model, then the push receiver, the layout weight,
     * the tab listener, and last the basic-info request whose result builds the pages.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        mModel =
            intent.extras?.getSerializable(FootballDetailsModel::class.java.simpleName) as FootballDetailsModel?
        DLog.e("足球直播", mModel?.index.toString())
        // Registers the receiver before any page exists, so pushes can already update the header
        // score and the shared cache while basic info is loading.
        onPush()
        val pointFront = findViewById<View>(R.id.point_front)

        // The point_front view takes weight 2 on hidden channels and 4 otherwise; width 0 lets the
        // weight alone set its share of the row.
        if (APkUtils.isHideForChannel(this)) {
            val layoutParamsForMatch = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                2.0f
            )
            pointFront.layoutParams = layoutParamsForMatch
        } else {
            val layoutParamsForMatch = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                4.0f
            )
            pointFront.layoutParams = layoutParamsForMatch
        }
        // Tab positions here must match the title lists built in onLoadBasicInfoCompleted. On
        // hidden channels there are six tabs and 阵容 is position 3 and 情报 position 4; otherwise
        // there are seven tabs and they sit at 4 and 5.
        tab_layout.addOnTabSelectedListener(object :
            TabLayout.BaseOnTabSelectedListener<TabLayout.Tab?> {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val hideForChannel = APkUtils.isHideForChannel(this@FootballShowActivity)
                val index = tab?.position
                if (hideForChannel) {
                    when (index) {
                        0->
                            MobclickAgent.onEvent(App.context,UmEvent.bf_zq_sj)
                        1->
                            MobclickAgent.onEvent(App.context,UmEvent.bf_zq_fx)
                        2->
                            MobclickAgent.onEvent(App.context,UmEvent.bf_zq_zb)
                        3->
                        {squad_point.visibility = View.INVISIBLE
                            MobclickAgent.onEvent(App.context,UmEvent.bf_zq_zr)
                        // Selecting the 阵容 tab asks for the storage permissions in
                        // PERMISSIONS_STORAGE. A denial shows a toast, and a permanent denial
                        // opens the app settings screen.
                        askCompactPermissions(PERMISSIONS_STORAGE,object:PermissionResult(){
                            override fun permissionGranted() {
                            }

                            override fun permissionDenied() {
                                onShowToastShort("我们需要这些权限否则无法为您服务!")

                            }

                            override fun permissionForeverDenied() {
                                openSettingsApp(this@FootballShowActivity)
                            }
                        })
                        }
                        4->
                        {intelligence_point.visibility = View.INVISIBLE
                            MobclickAgent.onEvent(App.context,UmEvent.bf_zq_qb)}
                        5->
                            MobclickAgent.onEvent(App.context,UmEvent.bf_zq_yc)
                    }
                }else{
                    // Same events as above shifted by one from position 2 on, because the 指数 tab
                    // takes position 2 here.
                    when (index) {
                        0->
                            MobclickAgent.onEvent(App.context,UmEvent.bf_zq_sj)
                        1->
                            MobclickAgent.onEvent(App.context,UmEvent.bf_zq_fx)
                        2->
                            MobclickAgent.onEvent(App.context,UmEvent.bf_zq_zs)
                        3->
                            MobclickAgent.onEvent(App.context,UmEvent.bf_zq_zb)
                        4->
                        {squad_point.visibility = View.INVISIBLE
                            MobclickAgent.onEvent(App.context,UmEvent.bf_zq_zr)
                        askCompactPermissions(PERMISSIONS_STORAGE,object:PermissionResult(){
                            override fun permissionGranted() {
                            }

                            override fun permissionDenied() {
                                onShowToastShort("我们需要这些权限否则无法为您服务!")

                            }

                            override fun permissionForeverDenied() {
                                openSettingsApp(this@FootballShowActivity)
                            }
                        })
                        }
                        5->{
                            intelligence_point.visibility = View.INVISIBLE
                            MobclickAgent.onEvent(App.context, UmEvent.bf_zq_qb)
                        }
                        6->
                            MobclickAgent.onEvent(App.context,UmEvent.bf_zq_yc)
                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }


        })
        // A null gameId is passed on as null; the pages and header are built from the result in
        // onLoadBasicInfoCompleted.
        presenter.onGetBasicInfo(mModel?.gameId)
    }

    // Receives score pushes relayed through local broadcasts and hands them to mHandler
    private fun onPush() {
        // The flag is cleared while this screen is open. onDestroy sets it back to true.
        Constant.IS_READY_IMMEDIATE_PUSHER = false
        // A local broadcast manager only delivers intents sent inside this process.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(onGetContext())
        val filter = IntentFilter()
        filter.addAction(Constant.LOCAL_BROADCAST)
        mLocalReceiver.setOnReceiveListener(object : IReceivedListener<Intent> {
            override fun onSucceed(result: Intent?) {
                // The payload is read as a Serializable extra cast to String; a missing or blank
                // payload is logged and dropped before reaching the handler.
                val message = result?.getSerializableExtra("message") as String?
                if (message.isNullOrBlank()) {
                    DLog.d(TAG, "推送内容为空")
                    return
                }
                DLog.d(TAG, "onSucceed()...")
                // Code 123 together with arg1 is the pair that mHandler checks, so both must stay
                // in step with the check there.
                val msg = Message()
                msg.what = 123
                msg.obj = message
                // arg1 marks messages from the score-change topic
                msg.arg1 = if (result?.getStringExtra("topic") == Constant.MQTT_TOPIC_BF_CHANGE) 1 else 0

                mHandler.sendMessage(msg)
            }
            override fun onFailed(reason: String) {
            }
        })
        // Registered here and removed in onDestroy; the filter accepts only
        // Constant.LOCAL_BROADCAST.
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, filter)
    }
    /**
     * A Handler built with no argument binds to the Looper of the thread that builds it, which for
     * this activity field is the thread constructing the activity, so UI updates here run on that
     * thread.
     */
    private var mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages from other topics carry arg1 0 and are ignored here.
            if (msg.what == 123 && msg.arg1 == 1) {
                val message = msg.obj.toString()
                if (message.isNullOrBlank()) {
                    DLog.e(TAG, "推送内容为空")
                    return
                }
                val gson = Gson()
                // The payload is a JSON array of score records; each record may carry a different
                // game.
                val data = gson.fromJson(
                        msg.obj as String,
                        Array<PushScoreBean>::class.java
                )
                try {
                    if (data == null || data.isEmpty()) {
                        DLog.e(TAG, "推送内容为空")
                        return
                    }
                    // Counts floating windows already scheduled for this push, so each window can
                    // be delayed by its position.
                    var windows = 0
                    for (bean in data) {

                        // Only the record for the game on screen updates the header score; for
                        // example home "2" and away "1" show "2:1".
                        if (bean.game_id == mModel?.gameId) {
                            val progress_time = findViewById<TextView>(R.id.progress_time)
                            progress_time.text = String.format(bean.home_score + ":" + bean.away_score)
                        }
                        var cachedItem: FootballImmediateItemBean? = null
                        // With no break, when several cached entries share a game id the last one
                        // wins.
                        if (Constant.FOOTBALL_IMMEDIATE_ALL_DATA != null) {
                            for (item in Constant.FOOTBALL_IMMEDIATE_ALL_DATA!!) {
                                if (item.game_id == bean.game_id) {
                                    cachedItem = item
                                }
                            }
                        }
                        // Games not in the shared cache get no cache update and no alerts.
                        if (cachedItem == null) continue
                        // The merged entry keeps the cached static fields such as league, teams,
                        // ranks and odds, and takes state, time, score, half score, cards and
                        // corners from the push, each pair joined as "home:away".
                        val updatedItem = FootballImmediateItemBean(
                            cachedItem?.game_id,
                            cachedItem?.union_id,
                            cachedItem?.union_name,
                            cachedItem?.pinyin_first,
                            cachedItem?.union_color,
                            cachedItem?.home_team_name,
                            cachedItem?.away_team_name,
                            cachedItem?.home_team_rank,
                            cachedItem?.away_team_rank,
                            bean.game_state,
                            bean.gtime,
                            bean.game_half_time,
                            bean.home_score + ":" + bean.away_score,
                            bean.home_half_score + ":" + bean.away_half_score,
                            bean.home_red_card + ":" + bean.away_red_card,
                            bean.home_yellow_card + ":" + bean.away_yellow_card,
                            bean.home_croner + ":" + bean.away_croner,
                            cachedItem?.union_level,
                            cachedItem?.is_betting,
                            cachedItem?.is_bjsingle,
                            cachedItem?.zucai,
                            cachedItem?.is_follow,
                            cachedItem?.is_video,
                            cachedItem?.top!!,
                            cachedItem?.odds,
                            cachedItem?.information
                        )
                        // Every cache slot with this game id gets the same merged object.
                        for (i in Constant.FOOTBALL_IMMEDIATE_ALL_DATA!!.indices) {
                            if (Constant.FOOTBALL_IMMEDIATE_ALL_DATA!![i].game_id == bean.game_id) {
                                Constant.FOOTBALL_IMMEDIATE_ALL_DATA!![i] = updatedItem
                            }
                        }
                        // cachedItem still refers to the entry as it was before the replacement,
                        // so the comparison below is against the previous score.
                        if (cachedItem != null) {
                            // Skip games not started yet or whose score did not change
                            if (bean.game_state == "0" || !cachedItem!!.score.isNullOrBlank() &&
                                cachedItem!!.score != "null" && cachedItem!!.score == String.format(bean.home_score + ":" + bean.away_score)
                            ) {
                                continue
                            }
                            // An in-play 0:0 push raises no alert, even when the cached score
                            // differed.
                            if (bean.game_state != "0" && (bean.home_score != "0" || bean.away_score != "0")) {
                                // Alert settings come from the stored HomeSettingModel; with
                                // nothing stored, no sound, vibration or window follows.
                                val model = SPUtil.getValue(
                                    onGetContext(),
                                    HomeSettingModel::class.java.simpleName,
                                    HomeSettingModel::class.java
                                )
                                if (model != null) {
                                    if (model.isVoice) {
                                        VoiceUtil.playVoice(onGetContext(), R.raw.football_goal_whistle)
                                    }
                                    if (model.isSharke) {
                                        // The value 3000 is passed to onVibrator as its duration.
                                        onVibrator(3000)
                                    }
                                    if (model.isDialog) {
                                        // From API 23, drawing over other apps needs the overlay
                                        // permission. When it is missing, this push only triggers
                                        // the request and shows no window. The first window of a
                                        // push opens at once, each later one 3000 ms after the one
                                        // before it.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            if (FloatWindowManager.getInstance()
                                                            .checkPermission(App.context)
                                            ) {
                                                // With three alerting records the indexes are 0, 1
                                                // and 2, so the windows open at 0, 3000 and 6000 ms.
                                                val index = windows++
                                                if (index == 0) showFloatWindow(bean) else Handler().postDelayed({ showFloatWindow(bean) }, 3000L * index)
                                            } else {
                                                FloatWindowManager.getInstance().applyPermission(App.context)
                                            }
                                        } else {
                                            val index = windows++
                                            if (index == 0) showFloatWindow(bean) else Handler().postDelayed({ showFloatWindow(bean) }, 3000L * index)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Builds the page for the loaded match. Tabs and fragments are always set up; the header, web
     * panel, follow star and click handlers are set only when basicInfo is non-null.
     */
    override fun onLoadBasicInfoCompleted(basicInfo: FootballShowBasicInfoBean?) {
        mDetailsModel = FootballShowDetailsModel(
            mModel?.gameId, mModel?.nameA, mModel?.nameB,
            basicInfo?.home_team_id, basicInfo?.away_team_id,
            basicInfo?.home_team_img, basicInfo?.away_team_img
        )
        mDetailsModel?.game_state = basicInfo?.game_state
        // Titles must stay in the same order as fragmentList, since the adapter pairs them by
        // position; the hidden-channel list has no 指数 entry.
        val stringList = ArrayList<String>()
        stringList.add("聊天")

        val hideForChannel = APkUtils.isHideForChannel(this)
        if (hideForChannel) {
            stringList.add("分析")
            stringList.add("直播")
            stringList.add("阵容")
            stringList.add("情报")
            stringList.add("预测")
        } else {
            stringList.add("分析")
            stringList.add("指数")
            stringList.add("直播")
            stringList.add("阵容")
            stringList.add("情报")
            stringList.add("预测")
        }

        // Order per position is live, analysis, (index), show, squad, intelligence, prediction,
        // matching the titles above and the tab positions in onInit.
        val fragmentList = LinkedList<androidx.fragment.app.Fragment>()
        fragmentList.add(FootballLiveFragment.newInstance(mDetailsModel))
        if (hideForChannel) {

            fragmentList.add(FootballAnalysisFragment.newInstance(mDetailsModel))
            fragmentList.add(
                FootballShowFragment.newInstance(
                    FootballShowModel(
                        mModel?.gameId,
                        mModel?.nameA,
                        mModel?.nameB
                    )
                )
            )
            // The !! cannot fail here because mDetailsModel was assigned just above.
            fragmentList.add(FootballSquadFragment.newInstance(mDetailsModel!!))
            fragmentList.add(FootballIntelligenceFragment.newInstance(mDetailsModel!!))
            fragmentList.add(
                FootballPredictionFragment.newInstance(
                    FootballShowModel(
                        mModel?.gameId,
                        mModel?.nameA,
                        mModel?.nameB
                    )
                )
            )

        } else {
            fragmentList.add(FootballAnalysisFragment.newInstance(mDetailsModel))
            fragmentList.add(
                FootballIndexFragment.newInstance(
                    FootballShowModel(
                        mModel?.gameId,
                        mModel?.nameA,
                        mModel?.nameB
                    )
                )
            )
            fragmentList.add(
                FootballShowFragment.newInstance(
                    FootballShowModel(
                        mModel?.gameId,
                        mModel?.nameA,
                        mModel?.nameB
                    )
                )
            )
            fragmentList.add(FootballSquadFragment.newInstance(mDetailsModel!!))
            fragmentList.add(FootballIntelligenceFragment.newInstance(mDetailsModel!!))
            fragmentList.add(
                FootballPredictionFragment.newInstance(
                    FootballShowModel(
                        mModel?.gameId,
                        mModel?.nameA,
                        mModel?.nameB
                    )
                )
            )

        }

        // A limit equal to the page count keeps every page alive while the user swipes, so none is
        // rebuilt.
        ft_show_view_pager?.offscreenPageLimit = fragmentList.size
        ft_show_view_pager?.adapter = XFragmentAdapter(
            supportFragmentManager, fragmentList, stringList.toTypedArray()
        )
        tab_layout.setupWithViewPager(ft_show_view_pager)
        // Start page: on hidden channels, which have no 指数 tab, index 4, 5 and 6 open pages 3, 4
        // and 5, and anything else opens page 2 (直播). Otherwise 4 to 6 open the page of the same
        // number, and anything else opens page 3 (直播 in the seven-tab list).
        var i = 3
        if (hideForChannel) {
            when (mModel?.index) {
                4 -> {
                    i = 3
                }
                5 -> {
                    i = 4
                }
                6 -> {
                    i = 5
                }
                else -> {
                    i = 2
                }

            }

        } else {
            when (mModel?.index) {
                4 -> {
                    i = 4
                }
                5 -> {
                    i = 5
                }
                6 -> {
                    i = 6
                }
            }
        }
        ft_show_view_pager?.setCurrentItem(i)
        // With null basic info the header and web panel keep their layout defaults and mBasicInfo
        // stays null.
        if (basicInfo != null) {
            // The red dots show only when the flag is exactly 1; selecting the matching tab hides
            // them again in onInit's listener.
            val hasZhenrong = basicInfo.has_zhenrong
            if (hasZhenrong == 1) {
                this.squad_point.visibility = View.VISIBLE
            } else {
                this.squad_point.visibility = View.INVISIBLE
            }
            val hasQingbao = basicInfo.has_qingbao
            if (hasQingbao == 1) {
                this.intelligence_point.visibility = View.VISIBLE
            } else {
                this.intelligence_point.visibility = View.INVISIBLE
            }

            // Each team layout opens TeamInformationActivity with a TeamInformationModel stored
            // under the model's simple class name.
            this.home_team_layout.setOnClickListener {
                val bundle = Bundle()
                bundle.putSerializable(
                    TeamInformationModel::class.simpleName,
                    TeamInformationModel(basicInfo.home_team_id)
                )
                startActivity(TeamInformationActivity::class.java, bundle)
            }
            this.away_team_layout.setOnClickListener {
                val bundle = Bundle()
                bundle.putSerializable(
                    TeamInformationModel::class.simpleName,
                    TeamInformationModel(basicInfo.away_team_id)
                )
                startActivity(TeamInformationActivity::class.java, bundle)
            }

            // The web view loads the first live link at once, or an empty URL when there are no
            // live links.
            mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(this.webContainer!!, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .go(basicInfo.lives_data?.firstOrNull()?.url ?: "")
            // Once the page has loaded, size the container to the web view's height
            this.webContainer.postDelayed({
                val height = mAgentWeb?.webCreator?.webView?.height
                        ?: this.webContainer.height
                // The new height is used only when it differs from the container's and is over 100
                // px; when the web view is absent the container's own height is used, which never
                // differs.
                if (webContainer.height != height && height > 100) {
                    val params = webContainer.layoutParams
                    params.height = height
                    webContainer.layoutParams = params
                }
            }, 2000)


            // Stored here so the follow button and later pushes see the loaded game id.
            mBasicInfo = basicInfo
            this.title_text.text = basicInfo.union_name?.get(0) ?: ""
            // Only "1" counts as followed; the tag set here is what the favorite listener flips on
            // the next tap.
            if (mBasicInfo?.is_follow == "1") {
                val drawable =
                    ContextCompat.getDrawable(App.context!!, R.drawable.icon_star_pressed)!!
                val wrappedDrawable = DrawableCompat.wrap(drawable)
                DrawableCompat.setTint(
                    wrappedDrawable,
                    ContextCompat.getColor(App.context!!, R.color.red)
                )
                this.btnFavorite.tag = true
                this.btnFavorite.setImageDrawable(wrappedDrawable)
            } else {
                val drawable =
                    ContextCompat.getDrawable(App.context!!, R.drawable.icon_star)!!
                val wrappedDrawable = DrawableCompat.wrap(drawable)
                DrawableCompat.setTint(
                    wrappedDrawable,
                    ContextCompat.getColor(App.context!!, R.color.white)
                )
                this.btnFavorite.tag = false
                this.btnFavorite.setImageDrawable(wrappedDrawable)
            }
            // The link row shows both links, only the animation link, only the video link, or
            // neither, depending on which of is_animation and is_video equal "1".
            val video_animate_layout = findViewById<LinearLayout>(R.id.video_animate_layout)
            video_animate_layout.visibility = View.VISIBLE
            if (basicInfo.is_animation == "1" && basicInfo.is_video == "1") {
                video_text.visibility = View.VISIBLE
                video_line_animated.visibility = View.VISIBLE
                animated_text.visibility = View.VISIBLE
            } else if (basicInfo.is_animation == "1") {
                video_text.visibility = View.GONE
                video_text.visibility = View.GONE
                animated_text.visibility = View.VISIBLE
                video_line_animated.visibility = View.GONE
            } else if (basicInfo.is_video == "1") {
                video_text.visibility = View.VISIBLE
                video_line_animated.visibility = View.GONE
                animated_text.visibility = View.GONE
            } else {
                video_text.visibility = View.GONE
                video_line_animated.visibility = View.GONE
                animated_text.visibility = View.GONE
                video_text.text = "---"
                // INVISIBLE rather than GONE, so the empty row still keeps its space in the
                // header.
                video_animate_layout.visibility = View.INVISIBLE
            }

            Glide.with(App.context!!).load(R.mipmap.icon_minutes).into(minutes_img)
            // The minutes icon shows only for states "1" and "3".
            if (basicInfo!!.game_state == "1" || basicInfo!!.game_state == "3") {
                minutes_img.visibility = View.VISIBLE
            } else {
                minutes_img.visibility = View.GONE
            }
            // A blank state does nothing. States with a toast below do not open video; any other
            // state opens a dialog with the first live link.
            video_text.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if (!basicInfo.game_state.isNullOrBlank()) {
                        when (basicInfo.game_state) {
                            "0" -> {
                                onShowToastShort("比赛尚未开始")
                            }
                            "-1" -> {
                                onShowToastShort("比赛已经完场")
                            }
                            "-10" -> {
                                onShowToastShort("比赛已经取消")
                            }
                            "-11" -> {
                                onShowToastShort("比赛待定")
                            }
                            "-12" -> {
                                onShowToastShort("比赛腰斩")
                            }
                            "-13" -> {
                                onShowToastShort("比赛中断")
                            }
                            "-14" -> {
                                onShowToastShort("比赛推迟")
                            }
                            else -> {
                                // The dialog shows the first live link's name and URL; a missing
                                // link gives the text "null".
                                FootballShowDialogFragment().setLayoutId(R.layout.fragment_football_show_dialog)
                                    ?.setConvertListener(object : ViewConvertListener() {
                                        override fun convertView(
                                            holder: ViewHolder,
                                            dialog: BaseDialog
                                        ) {
                                            val football_show_link =
                                                holder.getView<TextView>(R.id.football_show_link)
                                            football_show_link.text =
                                                StringBuilder().append(basicInfo.lives_data?.firstOrNull()?.name)
                                                    .append(" ")
                                                    .append(basicInfo.lives_data?.firstOrNull()?.url)
                                                    .toString()
                                            // Confirming swaps the header for the web panel, loads
                                            // the first live URL and fixes the panel at 250 dp.
                                            holder.setOnClickListener(R.id.tvSure, View.OnClickListener {
                                                dialog.dismiss()
                                                webUpContainer.visibility = View.GONE
                                                webContainer.visibility = View.VISIBLE
                                                mAgentWeb?.urlLoader?.loadUrl(basicInfo.lives_data?.firstOrNull()?.url)
                                                val layoutParams = webContainer.layoutParams;
                                                layoutParams.height = DensityUtil.dip2px(
                                                    onGetContext(),
                                                    250f
                                                );
                                                webContainer.layoutParams = layoutParams;
                                            })

                                            holder.setOnClickListener(R.id.img_close, View.OnClickListener {
                                                dialog.dismiss()
                                            })
                                        }

                                    })?.show(supportFragmentManager)
                            }
                        }
                    }
                }
            })
            // Same state rules as the video link, but it loads animation_url into a 260 dp panel.
            animated_text.setOnClickListener {
                val gameState = basicInfo.game_state
                if (!gameState.isNullOrBlank()) {
                    when (basicInfo.game_state) {
                        "0" -> {
                            onShowToastShort("比赛尚未开始")
                        }
                        "-1" -> {
                            onShowToastShort("比赛已经完场")
                        }
                        "-10" -> {
                            onShowToastShort("比赛已经取消")
                        }
                        "-11" -> {
                            onShowToastShort("比赛待定")
                        }
                        "-12" -> {
                            onShowToastShort("比赛腰斩")
                        }
                        "-13" -> {
                            onShowToastShort("比赛中断")
                        }
                        "-14" -> {
                            onShowToastShort("比赛推迟")
                        }
                        else -> {
                            webUpContainer.visibility = View.GONE
                            webContainer.visibility = View.VISIBLE
                            mAgentWeb?.urlLoader?.loadUrl(basicInfo.animation_url)
                            val layoutParams = webContainer.layoutParams
                            layoutParams.height = DensityUtil.dip2px(onGetContext(), 260f)
                            webContainer.layoutParams = layoutParams
                        }
                    }
                }
            }
            // performClick runs the listener directly, so on load the animation opens at once for
            // any state not listed in the toasts. For example state "1" opens it, while state "0"
            // only shows the not-started toast.
            animated_text.performClick()
            this.home_team_name.text = basicInfo.home_team_name?.get(0) ?: ""
            this.away_team_name.text = basicInfo.away_team_name?.get(0) ?: ""
            val optionsDefault = RequestOptions()
                .circleCrop()
            Glide.with(App.context!!)
                .load(basicInfo.home_team_img)
                .apply(optionsDefault.error(R.mipmap.icon_default_zhu).placeholder(R.mipmap.icon_default_zhu))
                .into(this.home_team_img)
            Glide.with(App.context!!)
                .load(basicInfo.away_team_img)
                .apply(optionsDefault.error(R.mipmap.icon_default_ke).placeholder(R.mipmap.icon_default_ke))
                .into(this.away_team_img)
            // The !! throws when basic info has no game state.
            this.ballType.text =
                CUtils.computeGameTime(basicInfo.game_half_time, basicInfo.game_state!!)
            // A null or empty score shows "VS" in place of a score.
            this.progress_time.text =
                if (basicInfo.score.isNullOrEmpty()) "VS" else basicInfo.score

        }

    }

    /**
     * Sets both dimensions in pixels and reassigns the layout params so the view lays out again.
     */
    private fun setViewSize(view: View, width: Int, height: Int) {
        val params = view.layoutParams
        params.width = width
        params.height = height
        view.layoutParams = params
    }

    /**
     * The page-start event here pairs with the page-end event in onPause under the same page name.
     */
    override fun onResume() {
        MobclickAgent.onPageStart("Tl_bf_zb_zq")
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onPause() {
        MobclickAgent.onPageEnd("Tl_bf_zb_zq")
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_football_show
    }

    /**
     * Tears down the web view before removing the receiver and restoring the flag.
     */
    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        // Relies on onPush having assigned mLocalBroadcastManager; a lateinit read before
        // assignment throws.
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver)
        // This sets the flag back to true whatever its current value.
        Constant.IS_READY_IMMEDIATE_PUSHER = true
        super.onDestroy()

    }

    /**
     * Leaving the screen closes any floating window open at that moment.
     */
    override fun onStop() {
        super.onStop()
        stopService(Intent(App.context, MQTTDialogService::class.java))
    }


    /**
     * Shows the floating window for one push record using names from the shared cache and scores
     * and time from the record. A record with no cached entry shows nothing but still closes the
     * current window.
     */
    private fun showFloatWindow(pushScoreBean: PushScoreBean?) {

        val intent =
            Intent(App.context, MQTTDialogService::class.java)
        // Stopping first means a new window replaces any one still open.
        stopService(intent)
        if (Constant.FOOTBALL_IMMEDIATE_ALL_DATA != null) {
            // Each cached entry with the same game id starts the service again with its own data.
            for (bean in Constant.FOOTBALL_IMMEDIATE_ALL_DATA!!) {
                if (bean.game_id == pushScoreBean?.game_id) {
                    val bundle = Bundle()
                    bundle.putSerializable(
                        "bundleData",
                        PushNotificationDlg.Model(
                            bean.union_name?.get(0),
                            bean.home_team_name?.get(0),
                            bean.away_team_name?.get(0),
                            pushScoreBean?.home_score,
                            pushScoreBean?.away_score,
                            pushScoreBean?.gtime?.let { it.toLong().toDate() }
                        )
                    )
                    // The service reads the model from the "bundleData" entry of the bundle stored
                    // under "data".
                    intent.putExtra("data", bundle)
                    startService(intent)
                }
            }
        }
        // MQTTDialogService closes the window itself three seconds after it opens. A stop posted
        // here would also close the next window of the same push, which opens at that moment.
    }

    /**
     * Asked for when the 阵容 tab is selected; the list has read and write external storage.
     */
    val PERMISSIONS_STORAGE = arrayOf<String>(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
