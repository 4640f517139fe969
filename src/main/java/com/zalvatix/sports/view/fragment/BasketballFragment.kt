/*
 * Hosts the four basketball sub-pages in a tabbed pager, keeps a follow-count badge, and reacts to
 * live score pushes. Pushes come in as local broadcasts and are turned into Messages on mHandler.
 * The handler parses them as JSON arrays of score beans and merges the scores into the shared list
 * in Constant.BASKETBALL_IMMEDIATE_ALL_DATA. When a score changed, it sounds, vibrates or opens a
 * floating window according to the saved settings. The badge count comes from the presenter
 * callback onSetFollowArray and is moved by EventBus follow events. onInitView registers the
 * receiver and EventBus, and onDestroy releases them, so onInitView must run first.
 */
package com.zalvatix.sports.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.dialogs.PushNotificationDlg
import com.zalvatix.common.eventBus.BasketballFollowEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.BasketballPushScoreBean
import com.zalvatix.common.model.BasketballSettingModel
import com.zalvatix.common.mqtt.MQTTBasketballDialogService
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.score.BasketballImmediateBean
import com.zalvatix.common.permissionhelper.floatutils.FloatWindowManager
import com.zalvatix.common.receiver.LocalReceiver
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.VoiceUtil
import com.zalvatix.common.utils.toDate
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.BasketballFPresenterImpl
import com.zalvatix.sports.presenter.inter.IBasketballFPresenter
import com.zalvatix.sports.view.inter.IBasketballFView
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_baketball.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 篮球(父)
 */
class BasketballFragment : BaseFragment<IBasketballFPresenter>(), IBasketballFView {

    val TAG = javaClass.simpleName

    companion object {
        private var instance: BasketballFragment? = null

        /**
         * Creates the fragment on the first call and returns that same cached object on every
         * later call, since nothing shown here clears instance.
         */
        fun onGetInstance(): BasketballFragment {
            if (instance == null) {
                synchronized(this) {
                    instance = BasketballFragment()
                }
            }
            return instance!!
        }
    }

    /**
     * Same order as fragments, so entry i of each array describes one page; the tab listener's
     * cases 0 to 3 assume this order too.
     */
    private var titles = arrayOf("即时", "已赛", "赛程", "关注")
    private lateinit var mManager: XFragmentAdapter

    /**
     * Each child comes from its own onGetInstance, so the same child objects are reused; the four
     * entries match the 0..3 removal loop in onDestroy.
     */
    private val fragments = listOf(
            BasketballImmediateFragment.onGetInstance(),
            BasketballMatchEndFragment.onGetInstance(),
            BasketballMatchScheduleFragment.onGetInstance(),
            BasketballFollowFragment.onGetInstance()
    )

    /**
     * Starts at 0, is set to the fetched list size, and is moved by plus or minus one per follow
     * event; onGetEvent resets it to 0 whenever it drops to 0 or below.
     */
    private var basketballFollowNumber: Int? = 0//关注数量

    /**
     * 获取presenter实例
     */
    override fun onGetPresenter(): IBasketballFPresenter {
        // Throws if App.context has not been set when the presenter is created.
        return BasketballFPresenterImpl(App.context!!, this)
    }

    /**
     * 布局文件id
     */
    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_baketball
    }

    /**
     * initView
     */
    override fun onInitView(view: View) {
        // Runs before anything else so mLocalBroadcastManager is initialized before onDestroy
        // unregisters the receiver.
        initBKMqttPush()
        mManager = XFragmentAdapter(childFragmentManager, fragments, titles)
        viewPager.adapter = mManager
        // With three off-screen pages and four pages in total, all children stay created while the
        // user switches tabs.
        viewPager.offscreenPageLimit = 3
        tabLayout.setupWithViewPager(viewPager)

        tabLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Stores the selected position in a shared field for other code to read; a null
                // tab stores 0.
                Constant.ON_BASKETBALL_CURRENT_SELECT_INDEX = tab?.position ?: 0

                when (tab?.position) {
                    0 -> {
                        //篮球即时
                        MobclickAgent.onEvent(context, UmEvent.bf_lq_js)
                    }
                    1 -> {
                        //篮球已赛
                        MobclickAgent.onEvent(context, UmEvent.bf_lq_ys)
                    }
                    2 -> {
                        //篮球赛程
                        MobclickAgent.onEvent(context, UmEvent.bf_lq_sc)
                    }
                    3 -> {
                        //篮球关注
                        MobclickAgent.onEvent(context, UmEvent.bf_lq_gz)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        //关注数量
        val followView = view.findViewById<TextView>(R.id.basketball_follow_number)
        // Hidden until onSetFollowArray or a follow event decides whether to show it.
        followView?.visibility = View.INVISIBLE

        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // onInitView calls safe to run.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        //获取关注数量
        if (AccountUtil.isLogin(context!!)) {
            // Only logged-in users fetch the list; the presenter reports the result through
            // onSetFollowArray.
            presenter.onGet()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes positions 0 to 3, one per child page; mManager is lateinit, so this needs
        // onInitView to have run.
        for (x in 0..3) {
            mManager.removeFragment(x)
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver)

    }

    private lateinit var mLocalBroadcastManager: LocalBroadcastManager//注册获取推送广播

    private fun initBKMqttPush() {
        //注册本地广播监听，监听推送内容
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(onGetContext())
        // Only intents whose action is Constant.LOCAL_BROADCAST reach mLocalReceiver.
        val intentFilter = IntentFilter()
        intentFilter.addAction(Constant.LOCAL_BROADCAST)
        mLocalReceiver.setOnReceiveListener(object : IReceivedListener<Intent> {
            override fun onSucceed(result: Intent?) {
                // A missing "message" extra gives null, which the handler logs as empty content.
                val content = result?.getSerializableExtra("message") as String?
                val msg = Message()
                msg.what = 123
                msg.obj = content
                // arg1 is 1 only for the score-change topic; the handler ignores messages with
                // arg1 0, so other topics are dropped.
                msg.arg1 = if (result?.getStringExtra("topic") == Constant.MQTT_TOPIC_BK_BF_CHANGE) {
                    1
                } else {
                    0
                }
                //进入分类停留界面才获取消息
                if (userVisibleHint)
                    // Visibility is checked again in the handler because it can change between
                    // posting and handling.
                    mHandler.sendMessage(msg)
            }

            override fun onFailed(reason: String) {
            }
        })
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, intentFilter)
    }

    private val mLocalReceiver = LocalReceiver()

    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment, so
     * handleMessage runs on that thread.
     */
    private var mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // Both the tag 123 set in the receiver and the score-change flag must match; anything
            // else is ignored.
            if (msg.what == 123 && msg.arg1 == 1) {
                if (msg.obj == null) {
                    DLog.d(TAG, "推送内容为空")
                } else {
                    try {
                        DLog.d(TAG, msg.obj.toString())
                        // The payload must be a JSON array. Malformed JSON, or a single object
                        // instead of an array, throws and is caught below, which drops the whole
                        // push. JSON null entries become null elements, and the loop skips them.
                        val contentBean = Gson().fromJson(msg.obj as String, Array<BasketballPushScoreBean>::class.java)
                        //遍历推送列表中是否有本地即时列表中的赛程
                        contentBean.forEach innerForEach@{
                            if (it == null)
                                return@innerForEach

                            if (userVisibleHint) {//进入分类才获取推送消息
                                var updateItem: BasketballImmediateBean? = null//获取需要更新的对象bean
                                //监听推送分数内容，循环遍历主页列表
                                for (forEachIndex in 0 until Constant.BASKETBALL_IMMEDIATE_ALL_DATA.size) {
                                    if (Constant.BASKETBALL_IMMEDIATE_ALL_DATA[forEachIndex].game_id == it.game_id) {
                                        val oldAt = Constant.BASKETBALL_IMMEDIATE_ALL_DATA[forEachIndex]//获取即时数据中是否有存在该赛程对象
                                        updateItem = oldAt//赋值个需要更新的对象
                                        // Copies every field of the old bean except home_score and
                                        // away_score, which come from the push. For example, old
                                        // 80:75 plus a push of 82:75 gives a new bean with 82:75
                                        // and everything else unchanged.
                                        val updatedItem = BasketballImmediateBean(
                                                oldAt.game_id,
                                                oldAt.away_first,
                                                oldAt.away_four,
                                                it.away_score,
                                                oldAt.away_second,
                                                oldAt.away_team_name,
                                                oldAt.away_third,
                                                oldAt.gtime,
                                                oldAt.home_first,
                                                oldAt.home_four,
                                                it.home_score,
                                                oldAt.home_second,
                                                oldAt.home_team_name,
                                                oldAt.home_third,
                                                oldAt.quan_poor,
                                                oldAt.quan_zong,
                                                oldAt.status,
                                                oldAt.union_color,
                                                oldAt.union_id,
                                                oldAt.union_name,
                                                oldAt.remaintime,
                                                oldAt.is_follow,
                                                oldAt.is_video,
                                                oldAt.baoliao,
                                                oldAt.top)
                                        // Removing and re-adding at the same index keeps the list
                                        // size and order, so the loop's indices stay valid.
                                        Constant.BASKETBALL_IMMEDIATE_ALL_DATA.removeAt(forEachIndex)
                                        Constant.BASKETBALL_IMMEDIATE_ALL_DATA.add(forEachIndex, updatedItem)
                                    }
                                }

                                //如果该赛程比分有更新才需要提示
                                if (updateItem != null && (it.home_score != updateItem.home_score || it.away_score != updateItem.away_score)) {
                                    // The settings are stored under the model's simple class name;
                                    // if none are saved, the result is null and no alert fires.
                                    val playSetModel = SPUtil.getValue<BasketballSettingModel>(onGetContext(), BasketballSettingModel::class.java.simpleName, BasketballSettingModel::class.java)
                                    if (playSetModel != null) {
                                        if (playSetModel.isVoice) {
                                            //语音播报提示功能
                                            VoiceUtil.playVoice(onGetContext(), R.raw.football_goal_whistle)
                                        }

                                        if (playSetModel.isShake) {
                                            //震动功能
                                            onVibrator(2000)
                                        }

                                        if (playSetModel.isDialog) {
                                            //弹窗功能
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断相关权限
                                                // On M and above, the window is shown only with
                                                // overlay permission while this tab is visible.
                                                // Without permission it is requested and this push
                                                // shows no window.
                                                if (FloatWindowManager.getInstance().checkPermission(context) && userVisibleHint) {
                                                    // The first entry of the push array opens its window
                                                    // at once. Each later entry opens 3000 ms after the
                                                    // one before it. indexOf matches by equals, so a later
                                                    // entry equal to the first one also opens at once.
                                                    if (contentBean.indexOf(it) == 0) {
                                                        showBasketballFloatWindow(updateItem, it)
                                                    } else {
                                                        Handler().postDelayed({ showBasketballFloatWindow(updateItem, it) }, 3000L * contentBean.indexOf(it))
                                                    }
                                                } else if (!FloatWindowManager.getInstance().checkPermission(context)) {
                                                    FloatWindowManager.getInstance().applyPermission(context)
                                                }
                                            } else {
                                                if (contentBean.indexOf(it) == 0) {
                                                    showBasketballFloatWindow(updateItem, it)
                                                } else {
                                                    // Uses the same schedule as above, without a
                                                    // permission check or a second visibility check:
                                                    // with three entries, the first opens at once and
                                                    // the third after 3000 × 2 = 6000 ms.
                                                    Handler().postDelayed({ showBasketballFloatWindow(updateItem, it) }, 3000L * contentBean.indexOf(it))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        Constant.BASKETBALL_IMMEDIATE_ALL_DATA.forEach {
                        }
                    } catch (e: Exception) {
                        // Any failure in parsing or alerting skips the rest of this push.
                        // Replacements already made in the shared list stay in place.
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    /**
     * 监听关注列表改变通知本fragment更新关注数量的显示与隐藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: BasketballFollowEvent) {
        // Plus or minus on a null count stays null, but the count starts at 0 and is only given
        // Int values here, so the !! below does not meet null.
        basketballFollowNumber = if (event.isFollow) {//关注
            basketballFollowNumber?.plus(1)
        } else {//取关
            basketballFollowNumber?.minus(1)
        }

        // More unfollows than follows would leave a negative count; here it is clamped back to 0
        // and the badge is hidden. For example, 1 followed by one unfollow gives 0, so the badge
        // is hidden.
        if (basketballFollowNumber!! <= 0) {
            //关注数量
            val followView = view!!.findViewById<TextView>(R.id.basketball_follow_number)
            followView?.visibility = View.INVISIBLE
            basketballFollowNumber = 0
        } else {
            //关注数量
            val followView = view!!.findViewById<TextView>(R.id.basketball_follow_number)
            followView?.visibility = View.VISIBLE
            followView?.text = "${basketballFollowNumber}"
        }
    }

    /**
     * 关注列表回调
     */
    @SuppressLint("SetTextI18n")
    override fun onSetFollowArray(model: List<String>?) {
        // Sets the count from the server list instead of adjusting it, replacing any count built
        // up from events; a list of 3 ids shows "3".
        if (model == null || model.isEmpty()) {
            //关注数量
            val followView = view!!.findViewById<TextView>(R.id.basketball_follow_number)
            followView?.visibility = View.INVISIBLE
            basketballFollowNumber = 0
        } else {
            //关注数量
            val followView = view!!.findViewById<TextView>(R.id.basketball_follow_number)
            followView?.visibility = View.VISIBLE
            basketballFollowNumber = model.size
            followView?.text = "${basketballFollowNumber}"
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause under the same page name, so each visible stretch is
        // recorded as one page view.
        MobclickAgent.onPageStart("Tl_bf_lq")
        //获取关注数量
        if (AccountUtil.isLogin(context!!))
            // Fetches the follow list again on every resume, so the badge picks up changes made
            // while the fragment was paused.
            presenter.onGet()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("Tl_bf_lq")
    }

    /**
     * 弹出比分推送悬浮窗
     */
    private fun showBasketballFloatWindow(oldItem: BasketballImmediateBean, pushScore: BasketballPushScoreBean) {
        val intent = Intent(context, MQTTBasketballDialogService::class.java)

        // Stops any running dialog service before starting it again with the new bundle.
        activity?.stopService(intent)

        val bundle = Bundle()
        // Each name is reduced to its first character, and "--" is used when it is null or empty;
        // "Home" becomes 'H'.
        bundle.putSerializable("bundleData",
                PushNotificationDlg.Model(
                        if (oldItem.union_name.isNullOrEmpty()) "--" else oldItem.union_name!![0],
                        if (oldItem.home_team_name.isNullOrEmpty()) "--" else oldItem.home_team_name!![0],
                        if (oldItem.away_team_name.isNullOrEmpty()) "--" else oldItem.away_team_name!![0],
                        pushScore.home_score, pushScore.away_score, oldItem.gtime?.toDate()))
        // The service gets the bundle under "data", and the bundle holds the model under
        // "bundleData".
        intent.putExtra("data", bundle)

        activity?.startService(intent)
    }
}
