/*
 * Shows one basketball game's detail screen: a header with teams, score, follow star and video or
 * animation entries, a tab pager of game fragments, and a web area for live streams and
 * animations. onInit reads the game from the intent, registers a local broadcast receiver for MQTT
 * pushes and asks the presenter for basic info. The presenter answers through
 * onLoadBasicInfoCompleted, which builds the tabs and fills the header. Pushes on the live-room
 * topic update this screen's score directly. Score-change pushes go through mHandler, which
 * rewrites entries in the shared Constant.BASKETBALL_IMMEDIATE_ALL_DATA list and, according to the
 * saved settings, plays a sound, vibrates or starts a float-window service.
 */
package com.zalvatix.sports.view.activity

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.dialogs.PushNotificationDlg
import com.zalvatix.common.eventBus.BasketballFollowEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.BasketballPushScoreBean
import com.zalvatix.common.model.BasketballSettingModel
import com.zalvatix.common.model.BasketballShowDetailsModel
import com.zalvatix.common.model.BasketballShowModel
import com.zalvatix.common.mqtt.MQTTBasketballDialogService
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.score.BasketballImmediateBean
import com.zalvatix.common.network.responses.score.BasketballShowBasicInfoBean
import com.zalvatix.common.permissionhelper.floatutils.FloatWindowManager
import com.zalvatix.common.receiver.LocalReceiver
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CUtils
import com.zalvatix.common.utils.DensityUtil
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.VoiceUtil
import com.zalvatix.common.utils.toDate
import com.zalvatix.common.view.ViewHolder
import com.zalvatix.common.view.ninespinner.NiceSpinner
import com.zalvatix.common.view.ninespinner.OnSpinnerItemSelectedListener
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.BasketballShowAPresenterImpl
import com.zalvatix.sports.presenter.inter.IBasketballShowAPresenter
import com.zalvatix.sports.view.fragment.BaseDialog
import com.zalvatix.sports.view.fragment.BasketballAnalysisFragment
import com.zalvatix.sports.view.fragment.BasketballDataFragment
import com.zalvatix.sports.view.fragment.BasketballIndexFragment
import com.zalvatix.sports.view.fragment.BasketballIntelligenceFragment
import com.zalvatix.sports.view.fragment.BasketballPredictionFragment
import com.zalvatix.sports.view.fragment.BasketballShowDialogFragment
import com.zalvatix.sports.view.fragment.BasketballShowFragment
import com.zalvatix.sports.view.fragment.BasketballSquadFragment
import com.zalvatix.sports.view.inter.IBasketballShowAView
import com.zalvatix.sports.view.inter.ViewConvertListener
import com.just.agentweb.AgentWeb
import com.umeng.analytics.MobclickAgent

import java.util.LinkedList

import kotlinx.android.synthetic.main.activity_basketball_show.*

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the IBasketballShowAView for its presenter. The check APkUtils.isHideForChannel decides
 * whether the index tab exists, and that shifts every later tab position by one in both the tab
 * listener and the default tab choice.
 */
class BasketballShowActivity : BaseActivity<IBasketballShowAPresenter>(), IBasketballShowAView {
    /**
     * Set only in initBKMqttPush. onDestroy unregisters through it, so onDestroy relies on onInit
     * having run.
     */
    private lateinit var mLocalBroadcastManager:LocalBroadcastManager
    /**
     * Kept as a single instance so the object registered in initBKMqttPush is the same one
     * unregistered in onDestroy.
     */
    private val mLocalReceiver = LocalReceiver()
    val TAG:String=javaClass.simpleName

    /**
     * Stays null until onLoadBasicInfoCompleted receives non-null data. Every use goes through ?.,
     * so back-button, lifecycle and dialog calls made before then do nothing to the web view.
     */
    var mAgentWeb: AgentWeb? = null
    /**
     * Game passed in the intent extras under the BasketballShowModel simple name. When the extra
     * is missing this is null, and both the basic-info request and the live-room score match get a
     * null game id.
     */
    var mModel: BasketballShowModel? = null
    private var mDetailsModel: BasketballShowDetailsModel? = null


    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity and
     * handleMessage runs there. It acts only on what 123 with arg1 1; those messages come from
     * score-change pushes forwarded by initBKMqttPush.
     */
    var mHandler:Handler= object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            msg?.apply {
                when(what){
                    123->{
                        if (arg1 == 1) {
                            // A null payload happens when the broadcast carried no message extra.
                            if (msg.obj == null) {
                                DLog.d(TAG, "推送内容为空")
                            } else {
                                // Any JSON or cast failure is caught below and only printed.
                                // Entries replaced before the failure stay replaced.
                                try {
                                    DLog.d(TAG, msg.obj.toString())
                                    val result = msg.obj as String
                                    val gson = Gson()

                                    //解析之后的集合
                                    val changeData: Array<BasketballPushScoreBean> =
                                        gson.fromJson(result, Array<BasketballPushScoreBean>::class.java)

                                    // Null array elements, which Gson yields for JSON nulls, are
                                    // skipped.
                                    changeData.forEach {
                                        if (it != null) {
                                            var oldItem: BasketballImmediateBean? = null
                                            // Each list entry whose game_id matches is replaced at
                                            // the same index by a copy carrying the pushed home
                                            // and away scores. If several entries match, all are
                                            // replaced and oldItem ends up as the last one.
                                            for (i in 0 until Constant.BASKETBALL_IMMEDIATE_ALL_DATA.size) {
                                                if (Constant.BASKETBALL_IMMEDIATE_ALL_DATA[i].game_id == it.game_id) {
                                                    oldItem = Constant.BASKETBALL_IMMEDIATE_ALL_DATA[i]
                                                    val newData = BasketballImmediateBean(
                                                        oldItem.game_id,
                                                        oldItem.away_first,
                                                        oldItem.away_four,
                                                        it.away_score,
                                                        oldItem.away_second,
                                                        oldItem.away_team_name,
                                                        oldItem.away_third,
                                                        oldItem.gtime,
                                                        oldItem.home_first,
                                                        oldItem.home_four,
                                                        it.home_score,
                                                        oldItem.home_second,
                                                        oldItem.home_team_name,
                                                        oldItem.home_third,
                                                        oldItem.quan_poor,
                                                        oldItem.quan_zong,
                                                        oldItem.status,
                                                        oldItem.union_color,
                                                        oldItem.union_id,
                                                        oldItem.union_name,
                                                        oldItem.remaintime,
                                                        oldItem.is_follow,
                                                        oldItem.is_video,
                                                        oldItem.baoliao,
                                                        oldItem.top
                                                    )
                                                    // Removing and re-adding at index i keeps the list
                                                    // length and order, so the loop bound and later
                                                    // indices stay valid.
                                                    Constant.BASKETBALL_IMMEDIATE_ALL_DATA.removeAt(i)
                                                    Constant.BASKETBALL_IMMEDIATE_ALL_DATA.add(i, newData)
                                                }
                                            }

                                            // oldItem still refers to the object taken out of the
                                            // list, so it holds the scores from before the push
                                            // and the comparison below detects a real change. A
                                            // pushed game that is not in the list raises no alert.
                                            if (oldItem != null) {
                                                val data = oldItem
                                                if (it.home_score != data.home_score ||it.away_score != data.away_score) {
                                                    // Settings are read from SPUtil for each changed
                                                    // game. With no saved settings, no sound, vibration
                                                    // or window is produced.
                                                    val mSettingModel = SPUtil.getValue(
                                                        onGetContext(),
                                                        BasketballSettingModel::class.java.simpleName,
                                                        BasketballSettingModel::class.java
                                                    )
                                                    if (mSettingModel != null) {
                                                        //是否开启声音
                                                        if (mSettingModel.isVoice) VoiceUtil.playVoice(
                                                            onGetContext(),
                                                            R.raw.football_goal_whistle
                                                        )
                                                        //是否开启震动
                                                        if (mSettingModel.isShake) {
                                                            onVibrator(2000)
                                                        }
                                                        //是否开启弹窗
                                                        if (mSettingModel.isDialog) {
                                                            // From Android M on, the float window needs the
                                                            // overlay permission. Without it the code only
                                                            // requests the permission, and this push shows no
                                                            // window.
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                if (FloatWindowManager.getInstance()
                                                                        .checkPermission(App.context)
                                                                ) {
                                                                    // The first entry of the push shows its window at
                                                                    // once; every later changed entry waits 3000 per
                                                                    // position in the push before showing its own.
                                                                    if (changeData.indexOf(it) == 0) {
                                                                        showBasketballFloatWindow(data, it)
                                                                    } else {
                                                                        Handler().postDelayed({
                                                                            showBasketballFloatWindow(data,it)
                                                                        }, 3000L * changeData.indexOf(it))
                                                                    }
                                                                } else {
                                                                    FloatWindowManager.getInstance().applyPermission(
                                                                        App.context
                                                                    )
                                                                }
                                                            } else {
                                                                // Below M, no permission check is made and the same
                                                                // staggering applies. The delay uses the entry's
                                                                // position in the whole push, not its position among
                                                                // changed entries; for example, if only entries 0
                                                                // and 3 changed, the second window waits 9000.
                                                                if (changeData.indexOf(it) == 0) {
                                                                    showBasketballFloatWindow(data, it)
                                                                } else {
                                                                    Handler().postDelayed({
                                                                        showBasketballFloatWindow(data,it)
                                                                    }, 3000L * changeData.indexOf(it))
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    for (value in Constant.BASKETBALL_IMMEDIATE_ALL_DATA) {
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * The presenter calls back into this view, notably onLoadBasicInfoCompleted after
     * onGetBasicInfo.
     */
    override fun onGetPresenter(): IBasketballShowAPresenter {
        return BasketballShowAPresenterImpl(App.context!!,this@BasketballShowActivity)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_basketball_show
    }

    override fun onBindCtrlInstance() {
        super.onBindCtrlInstance()
        //返回键的监听
        title_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // While a stream or animation is showing, back returns to the header and tabs and
                // reloads the page instead of closing. Otherwise it finishes the activity.
                if (webContainer.visibility == View.VISIBLE) {
                    webUpContainer.visibility = View.VISIBLE
                    webContainer.visibility = View.GONE
                    //重新刷新一下界面
                    mAgentWeb?.webCreator?.webView?.reload()
                } else {
                    this@BasketballShowActivity.finish()
                }

            }
        })
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // The cast keeps null when the extra is absent. A different serializable type under that
        // key would throw here.
        mModel = this.intent.extras?.getSerializable(BasketballShowModel::class.java.simpleName) as BasketballShowModel?
        if(APkUtils.isHideForChannel(this)){
            bk_point_front.layoutParams=LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,3f)
        }else{
            bk_point_front.layoutParams=LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,4f)
        }


        tab_layout.addOnTabSelectedListener(object :
            TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            // Tab positions depend on the channel. With the index tab hidden, the squad fragment
            // is at 3 and intelligence at 4; otherwise squad is at 4 and intelligence at 5, and 3
            // is the live tab. Opening a tab clears its dot; for example, with the index tab
            // shown, selecting position 5 hides intelligence_point.
            override fun onTabSelected(p0: TabLayout.Tab?) {
                var hideForChannel=APkUtils.isHideForChannel(this@BasketballShowActivity)
                when (p0?.position) {
                    3 -> {

                        if(hideForChannel){
                            squad_point.visibility = View.INVISIBLE
                        }
                    }
                    4 -> {

                        if(hideForChannel){
                            intelligence_point.visibility = View.INVISIBLE
                        }else{
                            squad_point.visibility = View.INVISIBLE
                        }
                    }
                    5 -> {
                        if(!hideForChannel){
                            intelligence_point.visibility = View.INVISIBLE
                        }

                    }
                }
            }

        })
        // The receiver is registered before the basic-info request, so pushes that arrive while it
        // loads are still handled.
        initBKMqttPush()
        getPresenter().onGetBasicInfo(mModel?.gameId)
    }

    /**
     * Registers mLocalReceiver for Constant.LOCAL_BROADCAST and routes each intent by its topic
     * extra. The live-room topic updates progress_time here; every other topic is wrapped in a
     * what-123 Message for mHandler.
     */
    private fun initBKMqttPush()  {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(onGetContext())
        // 订阅接收指定action的广播
        val filter = IntentFilter()
        filter.addAction(Constant.LOCAL_BROADCAST)
        mLocalReceiver.setOnReceiveListener(object : IReceivedListener<Intent> {
            override fun onSucceed(data: Intent?) {
                // 显示MQTT数据
                val mqttMessage = data?.getSerializableExtra("message") as String?
                if(data?.getStringExtra("topic") == Constant.MQTT_TOPIC_BK_BF_CHANGE_NEW){//直播间
                    // Blank or missing payloads on the live-room topic are dropped.
                    if(mqttMessage.isNullOrBlank()){
                        return
                    }else{
                        // Parsing and the view update run on the UI thread because they write
                        // progress_time.
                        runOnUiThread(Runnable {
                            val gson = Gson()
                            //解析之后的集合
                            val changeData: Array<BasketballImmediateBean>? =
                                gson.fromJson(mqttMessage, Array<BasketballImmediateBean>::class.java)
                            changeData?.apply {
                                for(data in this){
                                    // Only entries for this screen's game change the score. For
                                    // example, home 88 and away 90 give "88 : 90", while a blank
                                    // side gives "VS".
                                    if (data.game_id.equals(mModel?.gameId)){
                                        if(data.home_score.isNullOrBlank()||data.away_score.isNullOrBlank()){
                                            progress_time.text="VS"
                                        }else progress_time.text = data.home_score + " : " + data.away_score
                                    }
                                }
                            }

                        })


                    }

                }else{
                    // arg1 is 1 only for the MQTT_TOPIC_BK_BF_CHANGE topic. Other topics still
                    // reach mHandler but are ignored there, because it acts on arg1 1 alone.
                    val message=Message()
                    message.what=123
                    message.obj=mqttMessage
                    message.arg1=if(data?.getStringExtra("topic") == Constant.MQTT_TOPIC_BK_BF_CHANGE){
                        1
                    }else{
                        0 }
                    mHandler.sendMessage(message)
                }
            }

            override fun onFailed(reason: String) {
            }
        })
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, filter)
    }

    /**
     * Called by the presenter with the game's basic info. When data is null, the tabs are still
     * built from a details model holding only the intent's game id, but the header, follow star
     * and web view are left unset.
     */
    override fun onLoadBasicInfoCompleted(data: BasketballShowBasicInfoBean?) {
        mDetailsModel = BasketballShowDetailsModel(
            mModel?.gameId,
            data?.union_id,
            data?.home_team_id,
            data?.away_team_id,
            data?.home_team_img,
            data?.away_team_img,
            data?.home_team_name,
            data?.away_team_name,
            data?.home_score,
            data?.away_score
        )
        // Titles and fragments are built as two parallel lists that must keep the same length and
        // order, because the adapter pairs them by index. The hidden channel drops both the index
        // title and BasketballIndexFragment, giving 6 tabs instead of 7.
        val strings = ArrayList<String>()

        if(APkUtils.isHideForChannel(this@BasketballShowActivity)){
            strings.add("数据")
            strings.add("分析")
            strings.add("直播")
            strings.add("阵容")
            strings.add("情报")
            strings.add("预测")

        }else{
            strings.add("数据")
            strings.add("分析")
            strings.add("指数")
            strings.add("直播")
            strings.add("阵容")
            strings.add("情报")
            strings.add("预测")
        }
        // Every fragment receives the same mDetailsModel. It was just constructed, so the !! for
        // the intelligence fragment always finds a value.
        val fragments = LinkedList<Fragment>()
        if(APkUtils.isHideForChannel(this@BasketballShowActivity)){
            fragments.add(BasketballDataFragment.newInstance(mDetailsModel))
            fragments.add(BasketballAnalysisFragment.newInstance(mDetailsModel))
            fragments.add(BasketballShowFragment.newInstance(mDetailsModel))
            fragments.add(BasketballSquadFragment.newInstance(mDetailsModel))
            fragments.add(BasketballIntelligenceFragment.newInstance(mDetailsModel!!))
            fragments.add(BasketballPredictionFragment.newInstance(mDetailsModel))
        }else{
            fragments.add(BasketballDataFragment.newInstance(mDetailsModel))
            fragments.add(BasketballAnalysisFragment.newInstance(mDetailsModel))
            fragments.add(BasketballIndexFragment.newInstance(mDetailsModel))
            fragments.add(BasketballShowFragment.newInstance(mDetailsModel))
            fragments.add(BasketballSquadFragment.newInstance(mDetailsModel))
            fragments.add(BasketballIntelligenceFragment.newInstance(mDetailsModel!!))
            fragments.add(BasketballPredictionFragment.newInstance(mDetailsModel))
        }
        
        // Setting the offscreen limit to the fragment count keeps every tab's page retained while
        // swiping between tabs.
        view_pager.offscreenPageLimit = fragments.size
        view_pager.adapter = XFragmentAdapter(supportFragmentManager, fragments, strings.toTypedArray())
        tab_layout.setupWithViewPager(view_pager)
        // Opens on the BasketballShowFragment tab, which sits at 2 with the index tab hidden and
        // at 3 otherwise.
        if(APkUtils.isHideForChannel(this@BasketballShowActivity)){
            tab_layout.getTabAt(2)?.select()
            view_pager.currentItem = 2
        }else{
            tab_layout.getTabAt(3)?.select()
            view_pager.currentItem = 3
        }


        // Everything below runs inside one try. An exception, for example a has_zhenrong value
        // that toInt cannot parse, stops the rest of the header setup at that point and is only
        // logged.
        data?.let { d ->
            try {
                //阵容信息
                if (d.has_zhenrong != null && d.has_zhenrong!!.toInt() == 1) {
                    squad_point.visibility = View.VISIBLE
                } else {
                    squad_point.visibility = View.INVISIBLE
                }

                //情报信息
                if (d.has_qingbao != null && d.has_qingbao!!.toInt() == 1) {
                    intelligence_point.visibility = View.VISIBLE
                } else {
                    intelligence_point.visibility = View.INVISIBLE
                }

                 // When lives_data is null or empty, the web view starts on an empty URL.
                 mAgentWeb =
                    AgentWeb.with(this)//传入Activity or Fragment
                        .setAgentWebParent(webContainer!!,LinearLayout.LayoutParams(       //传入AgentWeb 的父控件。
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT))
                        .closeIndicator()
                        .createAgentWeb()
                        .ready()
                        .go(d.lives_data?.firstOrNull()?.url ?: "")

                // v.tag holds the current follow state as a Boolean. It is seeded below from
                // is_follow before any click can occur, so the cast finds a value. Logged-out
                // users go to LoginActivity and the state is left unchanged.
                btnFavorite.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (AccountUtil.isLogin(this@BasketballShowActivity)) {
                            v.tag = (v.tag as Boolean).not()

                            if (v.tag == true) {
                                val wrappedDrawable =
                                    DrawableCompat.wrap(ContextCompat.getDrawable(App.context!!, R.drawable.icon_star_pressed)!!)
                                btnFavorite.tag = true
                                btnFavorite.setImageDrawable(wrappedDrawable)
                                //gameId
                                getPresenter().onFollow(d.game_id ?: "")
                                EventBus.getDefault().post(BasketballFollowEvent(true))
                            } else {

                                // Unfollowing restores the white-tinted plain star, the same look
                                // used for an unfollowed game at load.
                                val wrappedDrawable =
                                    DrawableCompat.wrap(ContextCompat.getDrawable(App.context!!, R.drawable.icon_star)!!)
                                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(App.context!!,R.color.white))
                                btnFavorite.tag = false
                                btnFavorite.setImageDrawable(wrappedDrawable)
                                //gameId
                                getPresenter().onUnFollow(d.game_id ?: "")
                                EventBus.getDefault().post(BasketballFollowEvent(false))
                            }
                        } else {
                            startActivity(LoginActivity::class.java)
                        }
                    }
                })

                // Only the first element of union_name is shown. A null list or null element gives
                // empty text; an empty list throws and ends in the catch.
                title_text.text = d.union_name?.get(0)?:""

                // The initial star follows is_follow, and only "1" counts as followed. This also
                // seeds the tag that the click listener toggles.
                if (d.is_follow == "1") {
                    val wrappedDrawable =
                        DrawableCompat.wrap(ContextCompat.getDrawable(App.context!!, R.drawable.icon_star_pressed)!!)
                    DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(App.context!!, R.color.red))
                    btnFavorite.tag = true
                    btnFavorite.setImageDrawable(wrappedDrawable)
                } else {
                    val wrappedDrawable =
                        DrawableCompat.wrap(ContextCompat.getDrawable(App.context!!, R.drawable.icon_star)!!)
                    DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(App.context!!,R.color.white))
                    btnFavorite.tag = false
                    btnFavorite.setImageDrawable(wrappedDrawable)
                }

                video_animate_layout.visibility=View.VISIBLE
                // When both flags are "1", both entries and the divider show; when one flag is
                // "1", only its entry shows. With neither, the layout becomes INVISIBLE, keeping
                // its space, and video_text is set to "---".
                if (d.is_animation == "1" && d.is_video == "1") {
                    video_text.visibility = View.VISIBLE
                    video_line_animated.visibility = View.VISIBLE
                    animated_text.visibility = View.VISIBLE
                } else if (d.is_animation == "1") {
                    video_text.visibility = View.GONE
                    video_text.visibility = View.GONE
                    animated_text.visibility = View.VISIBLE
                    video_line_animated.visibility = View.GONE

                } else if (d.is_video == "1") {
                    video_text.visibility = View.VISIBLE
                    video_line_animated.visibility = View.GONE
                    animated_text.visibility = View.GONE

                } else {
                    video_text.visibility = View.GONE
                    video_line_animated.visibility = View.GONE
                    animated_text.visibility = View.GONE
                    video_text.text="---"
                    video_animate_layout.visibility=View.INVISIBLE
                }

                // The icon is always loaded; the status check below decides whether it is visible.
                Glide.with(App.context!!).load(R.mipmap.icon_minutes).into(minutes_img)

                // minutes_img is shown only for status "1" and "3".
                when (d.status) {
                    "1" -> {
                        minutes_img.visibility = View.VISIBLE
                    }
                    "3" -> {
                        minutes_img.visibility = View.VISIBLE
                    }
                    else -> {
                        minutes_img.visibility = View.GONE
                    }
                }

                // Each listed status code gives a fixed toast, and any other non-blank status
                // opens the stream chooser dialog. A null or blank status makes the click do
                // nothing.
                video_text.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if(d.status?.isNotBlank() == true){
                            when(d.status){
                                "0" -> onShowToastShort("比赛尚未开始")
                                "-1" -> onShowToastShort("比赛已经完场")
                                "-2" -> onShowToastShort("比赛待定")
                                "-10" -> onShowToastShort("比赛已经取消")
                                "-12" -> onShowToastShort("比赛腰斩")
                                "-13" -> onShowToastShort("比赛中断")
                                "-14" -> onShowToastShort("比赛推迟")
                                "-5" -> onShowToastShort("比赛状况未知")
                                else -> onShowVedioDialog(d)
                            }
                        }
                    }
                })

                // Uses the same status gate as video_text. Otherwise the header is swapped for the
                // web area, and animation_url is loaded into the existing AgentWeb.
                animated_text.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if(d.status?.isNotBlank() == true){
                            when(d.status){
                                "0" -> onShowToastShort("比赛尚未开始")
                                "-1" -> onShowToastShort("比赛已经完场")
                                "-2" -> onShowToastShort("比赛待定")
                                "-10" -> onShowToastShort("比赛已经取消")
                                "-12" -> onShowToastShort("比赛腰斩")
                                "-13" -> onShowToastShort("比赛中断")
                                "-14" -> onShowToastShort("比赛推迟")
                                "-5" -> onShowToastShort("比赛状况未知")
                                else -> {
                                    webUpContainer.visibility = View.GONE
                                    webContainer.visibility = View.VISIBLE
                                    mAgentWeb?.urlLoader?.loadUrl(d.animation_url)
                                    // The web area height is fixed to 260dp, converted to pixels
                                    // by DensityUtil for the current screen density.
                                    val params:ViewGroup.LayoutParams=webContainer.layoutParams
                                    params.height = DensityUtil.dip2px(onGetContext(),260f)
                                    webContainer.layoutParams=params
                                }
                            }
                        }
                    }
                })
                // Shows the first name with everything from the first "[" cut off, so "Home[1]"
                // becomes "Home". An empty list leaves the text unchanged.
                d.home_team_name?.apply { if(this.isNotEmpty()){
                    if(!this[0]!!.indexOf("[").equals(-1))
                        home_team_name.text = d.home_team_name?.get(0)!!.split("[")[0]
                    else  home_team_name.text = d.home_team_name?.get(0) ?: "--"
                }
                     }
                d.away_team_name?.apply { if(this.isNotEmpty()){
                    if(!this[0]!!.indexOf("[").equals(-1))
                        away_team_name.text = d.away_team_name?.get(0)!!.split("[")[0]
                   else  away_team_name.text = d.away_team_name?.get(0) ?: "--"
                } }

                // Circle-cropped logos fall back to the default home and away images while loading
                // or on error.
                Glide.with(App.context!!).load(d.home_team_img)
                    .apply(RequestOptions().circleCrop().error(R.mipmap.icon_default_zhu)
                        .placeholder(R.mipmap.icon_default_zhu)).into(home_team_img)

                Glide.with(App.context!!).load(d.away_team_img)
                    .apply(RequestOptions().circleCrop().error(R.mipmap.icon_default_ke)
                        .placeholder(R.mipmap.icon_default_ke)).into(away_team_img)

                ballType.text = CUtils.computeGameTime(d.gtime.toString(),d.status!!)
                if (d.home_score.isNullOrBlank()||d.away_score.isNullOrBlank()) progress_time.text = "VS"
                else progress_time.text = d.home_score + " : " + d.away_score
            } catch (e: Exception) {
                DLog.e("Exception", e.toString())
            }
        }
    }


    /**
     * Opens a dialog whose spinner lists each live stream as name and URL. The confirm button
     * hides the header, shows the web area and loads the chosen stream. Nothing is shown when d is
     * null.
     */
    private fun onShowVedioDialog(d: BasketballShowBasicInfoBean?): String? {
        var selectedUrl: String? = ""
        if (d != null) {
            BasketballShowDialogFragment()
                .setLayoutId(R.layout.fragment_basketball_show_dialog)
                ?.setConvertListener(object : ViewConvertListener() {
                    override fun convertView(
                        holder: ViewHolder,
                        dialog: BaseDialog
                    ) {
                        val strings: ArrayList<String> = ArrayList<String>()
                        // An empty or null lives_data still gives the spinner a single blank row.
                        if (d?.lives_data.isNullOrEmpty()) {
                            strings.add("")
                        } else {
                            d?.lives_data?.let {
                                for (i in it) {
                                    // Rows are added in lives_data order, so a spinner position is
                                    // also the index into lives_data used in onItemSelected.
                                    strings.add("${i!!.name}  ${i.url}")
                                }
                            }
                        }
                        // NiceSpinner and its listener come from the view holder of the dialog
                        // layout set above.
                        val niceSpinner: NiceSpinner = holder.getView(R.id.nice_spinner)
                        niceSpinner.attachDataSource(strings)
                        niceSpinner.setOnSpinnerItemSelectedListener(object :
                            OnSpinnerItemSelectedListener {
                            override fun onItemSelected(
                                parent: NiceSpinner,
                                view: View,
                                position: Int,
                                id: Long
                            ) {
                                DLog.e("打印Item的文本", niceSpinner.getItemAtPosition(position).toString())
                                // selectedUrl is a captured local, so the confirm click below sees
                                // the latest selection.
                                selectedUrl = d?.lives_data?.get(position)?.url
                            }
                        })
                        holder.setOnClickListener(R.id.tvSure, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                webUpContainer.visibility = View.GONE
                                webContainer.visibility = View.VISIBLE
                                dialog.dismiss()
                                // An empty or never-set selection falls back to the first stream's
                                // URL; for example, with two streams and no pick, the first one
                                // plays.
                                mAgentWeb?.webCreator?.webView?.loadUrl(selectedUrl?.takeIf { it.isNotEmpty() } ?: d?.lives_data?.firstOrNull()?.url)
                            }
                        })
                        // Closing only dismisses the dialog and leaves the header and web area as
                        // they were.
                        holder.setOnClickListener(R.id.img_close, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                dialog.dismiss()
                            }
                        })

                    }
                })?.show(supportFragmentManager)
        }
        return selectedUrl
    }

    override fun onPause() {
        super.onPause()
        // Forwards pause to AgentWeb. The analytics page end here pairs with the page start in
        // onResume under the same page name.
        mAgentWeb?.webLifeCycle?.onPause()
        MobclickAgent.onPageEnd("Tl_bf_zb_lq")
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        // AgentWeb resumes before super.onResume, and the page start uses the same name as the
        // page end in onPause.
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
        MobclickAgent.onPageStart("Tl_bf_zb_lq")
    }

    override fun onDestroy() {
        super.onDestroy()
        mAgentWeb?.webLifeCycle?.onDestroy()
        // Matches the registration in initBKMqttPush. The lateinit manager must have been set by
        // onInit, or this throws.
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver)
    }


    /**
     * 显示浮窗
     */
    fun showBasketballFloatWindow(
        oldItem: BasketballImmediateBean,
        pushScoreBean: BasketballPushScoreBean
    ) {
        // Any running float-window service is stopped before this push's data is started, so each
        // call restarts the service with new data. The staggered windows from one push arrive 3000
        // apart.
        val intentService = Intent(App.context, MQTTBasketballDialogService::class.java)
        stopService(intentService)
        val bundle = Bundle()
        // Each label takes the first element of its list and falls back to "--" when the list is
        // null or empty.
        val up_part = oldItem.union_name?.let { if(it.isNotEmpty())it[0]else "--" } ?: "--"
        val home = oldItem.home_team_name?.let { if(it.isNotEmpty())it[0]else "--" } ?: "--"
        val guest = oldItem.away_team_name?.let { if (it.isNotEmpty())it[0]else "--" } ?: "--"
        val date = oldItem.gtime?.toDate()
        // The dialog model combines the stored names and game time with the pushed scores.
        bundle.putSerializable(
            "bundleData",
            PushNotificationDlg.Model(
                up_part,
                home, guest,
                pushScoreBean.home_score,
                pushScoreBean.away_score, date
            )
        )
        intentService.putExtra("data", bundle)
        startService(intentService)
    }


}
