/*
 * Shows a live football match list that pushed score and odds messages patch in place, and that a
 * timer redraws. A local broadcast receiver turns each pushed message into a Handler message whose
 * arg1 marks score (1) or odds (0). The Handler finds the row by game_id and edits it, and
 * playTips and showFloatWindow may then sound, vibrate or open a floating goal window. Lists come
 * from the presenter through onSetList and onFilter, which also copy them into the global Constant
 * lists that click handlers and reloads read. Polling starts only once the adapter holds data, and
 * stops on pause, hide or a view change.
 */
package com.zalvatix.sports.view.fragment

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zalvatix.common.adapter.score.ImmediateAdapter
import com.zalvatix.common.callbacks.IFilter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.dialogs.PushNotificationDlg
import com.zalvatix.common.eventBus.FootballFollowEvent
import com.zalvatix.common.eventBus.FootballSettingClickEvent
import com.zalvatix.common.eventBus.MainActivityModelChangeEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.EFView
import com.zalvatix.common.model.FootballDetailsModel
import com.zalvatix.common.model.HomeSettingModel
import com.zalvatix.common.model.PushOddsBean
import com.zalvatix.common.model.PushScoreBean
import com.zalvatix.common.mqtt.MQTTDialogService
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.score.FootballBannerResponse
import com.zalvatix.common.network.responses.score.FootballImmediateItemBean
import com.zalvatix.common.permissionhelper.floatutils.FloatWindowManager
import com.zalvatix.common.receiver.LocalReceiver
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.HandlerTimerPolling
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.utils.VoiceUtil
import com.zalvatix.common.utils.toDate
import com.zalvatix.sports.R
import com.zalvatix.sports.helper.CodeHelper
import com.zalvatix.sports.presenter.impl.FootballImmediateFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballImmediateFPresenter
import com.zalvatix.sports.view.activity.BaseActivity
import com.zalvatix.sports.view.activity.FootballShowActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IFootballImmediateFView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import kotlinx.android.synthetic.main.fragment_home_immediate.view.*
import kotlinx.android.synthetic.main.item_ad_banner_layout.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.LinkedList

class FootballImmediateFragment : BaseFragment<IFootballImmediateFPresenter>(), IFootballImmediateFView, IFilter {
    /**
     * Keeps one shared instance in the companion, created on the first call with an empty Bundle
     * as its arguments; later calls return that same object.
     */
    companion object {
        private var instance: Fragment? = null
        fun onGetInstance(): Fragment {
            if (instance == null) {
                instance = FootballImmediateFragment()
                val bundle = Bundle()
                instance?.arguments = bundle
            }
            return if (instance != null) instance!!
            else throw NullPointerException()
        }
    }

    private val TAG = javaClass.simpleName
    private val mLocalReceiver = LocalReceiver()
    private lateinit var mLocalBroadcastManager: LocalBroadcastManager
    private var mAdapter: ImmediateAdapter? = null
    /**
     * Index into Constant.FOOTBALL_IMMEDIATE_ALL_DATA of the last clicked match, set by the click
     * listeners and used by onSetList to scroll after a filtered reload; -1 means the model was
     * not found.
     */
    private var clickedItemIndex: Int? = -1
    /**
     * Header view inflated once in initBanner and reused by onFillAdBanner, so banner data updates
     * reach the same XBanner.
     */
    private var bannerView: View? = null
    /**
     * Last banner list received; the banner click handler indexes it by page position.
     */
    private var mBannerItems: List<FootballBannerResponse>? = null

    /**
     * Handles messages on the looper of the thread that created the fragment, so every row edit
     * and adapter notify here happens on that thread.
     */
    private var mHandler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // 判断当前fragment是否是首页的即时界面显示
            if (Constant.ON_HOME_CURRENT_SELECT_INDEX == 0 && Constant.IS_READY_IMMEDIATE_PUSHER && Constant.ON_FOOTBALL_CURRENT_SELECT_INDEX == 0) if (msg != null) {
                try {
                    // 123 is the what value set by the broadcast listener in onInitView; other
                    // messages are ignored.
                    if (msg.what == 123) {
                        if (msg.obj == null) {
                            DLog.d(TAG, "推送内容为空")
                            return
                        }
                        // 解析推送
                        if (msg.arg1 == 1) { // 比分变化
                            val gson = Gson()
                            // Each push carries a JSON array, so one message may update several
                            // matches.
                            val scoreChange: Array<PushScoreBean> = gson.fromJson(msg.obj as String?, Array<PushScoreBean>::class.java)
                            for (pushScoreBean in scoreChange) {
                                var matchedItem: FootballImmediateItemBean? = null
                                var matchedIndex: Int? = null
                                // Linear scan of the adapter data; if a game_id repeats, the last
                                // matching row wins.
                                for (n in 0 until mAdapter?.allData!!.size) {

                                    if (mAdapter?.allData!![n].game_id == pushScoreBean.game_id) {
                                        matchedIndex = n
                                        matchedItem = mAdapter?.allData!![n]
                                    }
                                }
                                // Called before the row is changed, so playTips compares the
                                // pushed score with the score still stored. It also runs when no
                                // row matched, and then does nothing because oldItem is null.
                                playTips(matchedItem, pushScoreBean, scoreChange)

                                if (matchedIndex != null) if (matchedIndex!! >= 0 && matchedIndex!! < mAdapter?.allData!!.size) {
                                    if (matchedItem != null) {
                                        matchedItem!!.game_state = pushScoreBean.game_state
                                    }
                                    if (matchedItem != null) {
                                        // Score strings are rebuilt as home:away, so home 2 and
                                        // away 1 give "2:1", the same form playTips compares
                                        // against.
                                        matchedItem!!.score = String.format(pushScoreBean.home_score + ":" + pushScoreBean.away_score)
                                    }
                                    if (matchedItem != null) {
                                        matchedItem!!.half_score = String.format(pushScoreBean.home_half_score + ":" + pushScoreBean.away_half_score)
                                    }
                                    if (matchedItem != null) {
                                        // Cards and corners use home-away form instead, for
                                        // example "1-0".
                                        matchedItem!!.red_card = String.format(pushScoreBean.home_red_card + "-" + pushScoreBean.away_red_card)
                                    }
                                    if (matchedItem != null) {
                                        matchedItem!!.yellow_card = String.format(pushScoreBean.home_yellow_card + "-" + pushScoreBean.away_yellow_card)
                                    }
                                    if (matchedItem != null) {
                                        matchedItem!!.corner_kick = String.format(pushScoreBean.home_croner + "-" + pushScoreBean.away_croner)
                                    }

                                    if (!TextUtils.isEmpty(pushScoreBean.game_half_time) && matchedItem != null) {
                                        // The pattern yyyyMMddHHmmss turns the push time into
                                        // epoch milliseconds, and dividing by 1000 stores seconds
                                        // as text, so 1,234,567 ms becomes "1234". A string that
                                        // doesn't parse throws and is caught below, which ends the
                                        // loop for the rest of this message.
                                        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                                        val date = simpleDateFormat.parse(pushScoreBean.game_half_time)
                                        matchedItem!!.game_half_stamp = (date.time / 1000).toString()

                                    }
                                    if ("-1" == pushScoreBean.game_state) {
                                        // 比赛状态为-1时移到列表末尾
                                        mAdapter?.remove(matchedItem)
                                        mAdapter?.add(matchedItem)
                                    } else {
                                        // Adapter positions count header rows first, so the data
                                        // index is shifted by headerCount; with one banner header,
                                        // data index 3 is redrawn at position 4.
                                        mAdapter?.notifyItemChanged(matchedIndex!! + (if (mAdapter != null) (mAdapter as ImmediateAdapter).headerCount else 0))
                                    }
                                }

                            }
                        } else if (msg.arg1 == 0) { // 赔率变化
                            val gson = Gson()
                            // Odds pushes take the same matching path as score pushes, but only
                            // replace the row's odds array.
                            val bdChange: Array<PushOddsBean> = gson.fromJson(msg.obj as String?, Array<PushOddsBean>::class.java)
                            for (pushOddsBean in bdChange) {
                                var matchedIndex: Int? = null
                                for (n in 0 until (mAdapter?.allData!!.size)) {
                                    if (mAdapter?.allData!![n].game_id == pushOddsBean.game_id) {
                                        matchedIndex = n
                                    }
                                }

                                if (matchedIndex != null) {
                                    if (matchedIndex >= 0 && matchedIndex < mAdapter?.allData!!.size) {
                                        // Positions 0, 1, 2, 6, 7 and 8 of the pushed odds go into
                                        // slots 0 to 5 in that order. A null odds list gives the
                                        // text "null" in each slot, and a list shorter than nine
                                        // entries throws and is caught below.
                                        var bdValues: Array<String> = arrayOf("", "", "", "", "", "")
                                        bdValues[0] = pushOddsBean.odds?.get(0).toString() + ""
                                        bdValues[1] = pushOddsBean.odds?.get(1).toString() + ""
                                        bdValues[2] = pushOddsBean.odds?.get(2).toString() + ""
                                        bdValues[3] = pushOddsBean.odds?.get(6).toString() + ""
                                        bdValues[4] = pushOddsBean.odds?.get(7).toString() + ""
                                        bdValues[5] = pushOddsBean.odds?.get(8).toString() + ""
                                        mAdapter?.allData?.get(matchedIndex)?.odds = bdValues
                                    }
                                    mAdapter?.notifyItemChanged(matchedIndex!! + (if (mAdapter != null) (mAdapter as ImmediateAdapter).headerCount else 0))
                                }

                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any parse or lookup failure is only printed; rows already updated from this
                    // message keep their changes.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Decides whether a score push is a goal worth signalling and then, per the saved
     * HomeSettingModel, plays a sound, vibrates and shows floating windows.
     */
    private fun playTips(oldItem: FootballImmediateItemBean?, pushScoreBean: PushScoreBean, scoreChange: Array<PushScoreBean>) {
        // 该场比赛还在进行中
        if (oldItem != null && pushScoreBean.game_state != "0" && (oldItem!!.score.isNullOrBlank() || oldItem!!.score != String.format(pushScoreBean.home_score + ":" + pushScoreBean.away_score))) {
            // A pushed 0:0 never signals, even when the stored score was blank.
            if (pushScoreBean.home_score == "0" && pushScoreBean.away_score == "0") {
                return
            }
            // 收到推送提醒
            val model: HomeSettingModel? = SPUtil.getValue(onGetContext(), HomeSettingModel::class.java.simpleName, HomeSettingModel::class.java)
            if (model != null) {
                // 发出提示声与摇一摇
                if (model!!.isVoice) VoiceUtil.playVoice(onGetContext(), R.raw.football_goal_whistle)
                if (model!!.isSharke) onVibrator(1000L)

                // 开启弹窗提醒时显示悬浮窗
                if (model!!.isDialog) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On API 23 and up the window needs overlay permission and a visible
                        // fragment. Without permission the user is sent to grant it and this push
                        // shows no window; with permission but a hidden fragment, nothing happens.
                        if (FloatWindowManager.getInstance().checkPermission(context) && userVisibleHint) {
                            // indexOf returns the first equal entry, and the delay grows with that
                            // position: the third entry (index 2) waits 6000 ms.
                            if (scoreChange.indexOf(pushScoreBean) == 0) {
                                showFloatWindow(oldItem, pushScoreBean)
                            } else {
                                // Each entry after the first opens 3000 ms after the one
                                // before it. showFloatWindow stops the service before starting
                                // it, so each window replaces the previous one in turn.
                                Handler().postDelayed(object : Runnable {
                                    override fun run() {
                                        showFloatWindow(oldItem, pushScoreBean)
                                    }
                                }, 3000L * scoreChange.indexOf(pushScoreBean))
                            }
                        } else if (!FloatWindowManager.getInstance().checkPermission(context)) FloatWindowManager.getInstance().applyPermission(context)
                    } else {
                        // Below API 23 no overlay permission check is made, and the same 3000 ms
                        // staggering applies.
                        if (scoreChange.indexOf(pushScoreBean) == 0) {
                            showFloatWindow(oldItem, pushScoreBean)
                        } else {
                            Handler().postDelayed(object : Runnable {
                                override fun run() {
                                    showFloatWindow(oldItem, pushScoreBean)
                                }
                            }, 3000L * scoreChange.indexOf(pushScoreBean))
                        }
                    }
                }
            }
        }
    }

    /**
     * Each tick redraws the whole list; timeNum comes from HandlerTimerPolling and is only logged.
     */
    var mHandlerTimerPolling = HandlerTimerPolling(object : HandlerTimerPolling.PollingCallBack {
        override fun callBack(timeNum: Int) {
            mAdapter?.notifyDataSetChanged()
            // Logs the ms since the last tick, or since the start, which
            // startAdapterTimerPollingCheckData records.
            DLog.d(TAG, "timeInterval:" + (System.currentTimeMillis() - timeInterval) + "--------timeNum:" + timeNum)
            timeInterval = System.currentTimeMillis()
        }
    })
    var timeInterval: Long = 0

    override fun onGetPresenter(): IFootballImmediateFPresenter {
        // The presenter gets the application context, not the fragment's, and this fragment as its
        // view.
        return FootballImmediateFPresenterImpl(App.context!!, this)
    }

    override fun onInitView(view: View) {

        // The guard keeps a second onInitView from registering twice, which EventBus reports as an
        // error.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(onGetContext())
        val intentFilter = IntentFilter()
        intentFilter.addAction(Constant.LOCAL_BROADCAST)
        mLocalReceiver.setOnReceiveListener(object : IReceivedListener<Intent> {
            override fun onSucceed(result: Intent?) {
                val topic: String? = result?.getStringExtra("topic")
                // The message extra is read as a Serializable and cast to String; a value of
                // another type would throw here.
                val message: String? = result?.getSerializableExtra("message") as String?
                DLog.d(TAG, "onSucceed()-------$message")
                var msg = Message.obtain()
                msg.what = 123
                msg.obj = message
                // 区分比分推送与赔率推送
                msg.arg1 = if (topic == Constant.MQTT_TOPIC_BF_CHANGE) 1 else if (topic == Constant.MQTT_TOPIC_SB_CHANGE) 0 else -1
                // Passing the work through the Handler lets it apply the page-visibility check
                // when the message is handled.
                mHandler.sendMessage(msg)
            }

            override fun onFailed(reason: String) {
            }
        })
        // Unregistering first keeps a repeated onInitView from leaving the receiver registered
        // twice.
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver)
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, intentFilter)

        // The banner view and adapter must exist before presenter.onGet, whose results arrive in
        // onSetList and onFillAdBanner.
        initBanner()
        initRecycler()
        presenter.onGet(true, true)

        // 获取广告
        presenter.onGetAdBanner()
    }

    private fun initBanner() {
        bannerView = layoutInflater.inflate(R.layout.item_ad_banner_layout, null)
        // Reads the saved close flag; once it is true, the bar stays hidden on every later start.
        val isCloseBar = SPUtil.getValue(context!!, "footballAdBar", Boolean::class.javaPrimitiveType as Class<Boolean>)
        if (isCloseBar != null && isCloseBar!!) {
            bannerView?.findViewById<FrameLayout>(R.id.bar_layout)?.visibility = View.GONE
        } else {
            bannerView?.findViewById<FrameLayout>(R.id.bar_layout)?.visibility = View.VISIBLE
            // 事件
            bannerView?.findViewById<ImageView>(R.id.close_bar)?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // Stores the flag and removes every adapter header, the banner included.
                    SPUtil.putValue(context!!, "footballAdBar", true)
                    mAdapter?.removeAllHeader()
                }

            })
        }
    }

    private fun initRecycler() {
        mAdapter = ImmediateAdapter(context!!)
        mAdapter?.setError(R.layout.view_error)
        mAdapter?.setNoMore(R.layout.view_nomore)
        mAdapter?.setOnClickListener(object : IOnClickListener<FootballImmediateItemBean> {
            override fun onClick(model: FootballImmediateItemBean) {
                // Each opening listener clears FT_FILTER so that onResume reloads the list on
                // return; the collect listener below leaves it unchanged.
                Constant.FT_FILTER = false
                // clickedItemIndex holds an index into the global all-data list, not a game id. It is
                // -1 when the model is not found, and onSetList scrolls back to it after a reload.
                clickedItemIndex = Constant.FOOTBALL_IMMEDIATE_ALL_DATA.indexOf(model)
                val bundle = Bundle()
                // Passes game_id and the first home and away team names; a null home_team_name or
                // away_team_name throws here.
                bundle.putSerializable(FootballDetailsModel::class.java.simpleName, FootballDetailsModel(model.game_id, model.home_team_name!![0], model.away_team_name!![0]))
                startActivity(FootballShowActivity::class.java, bundle)
            }
        })
        mAdapter?.setPredictionListener(object : IOnClickListener<FootballImmediateItemBean> {
            override fun onClick(model: FootballImmediateItemBean) {
                Constant.FT_FILTER = false
                clickedItemIndex = Constant.FOOTBALL_IMMEDIATE_ALL_DATA.indexOf(model)
                val bundle = Bundle()
                // Same as the row click but with a trailing argument of 6; the intelligence and
                // squad listeners pass 5 and 4.
                bundle.putSerializable(FootballDetailsModel::class.java.simpleName, FootballDetailsModel(model.game_id, model.home_team_name!![0], model.away_team_name!![0], 6))
                startActivity(FootballShowActivity::class.java, bundle)
            }
        })
        mAdapter?.setIntelligenceListener(object : IOnClickListener<FootballImmediateItemBean> {
            override fun onClick(model: FootballImmediateItemBean) {
                Constant.FT_FILTER = false
                clickedItemIndex = Constant.FOOTBALL_IMMEDIATE_ALL_DATA.indexOf(model)
                val bundle = Bundle()
                bundle.putSerializable(FootballDetailsModel::class.java.simpleName, FootballDetailsModel(model.game_id, model.home_team_name!![0], model.away_team_name!![0], 5))
                startActivity(FootballShowActivity::class.java, bundle)
            }
        })
        mAdapter?.setSquadListener(object : IOnClickListener<FootballImmediateItemBean> {
            override fun onClick(model: FootballImmediateItemBean) {
                Constant.FT_FILTER = false
                clickedItemIndex = Constant.FOOTBALL_IMMEDIATE_ALL_DATA.indexOf(model)
                val bundle = Bundle()
                bundle.putSerializable(FootballDetailsModel::class.java.simpleName, FootballDetailsModel(model.game_id, model.home_team_name!![0], model.away_team_name!![0], 4))
                startActivity(FootballShowActivity::class.java, bundle)
            }
        })
        mAdapter?.setOnCollectListener(object : IOnClickListener<FootballImmediateItemBean> {
            override fun onClick(model: FootballImmediateItemBean) {
                clickedItemIndex = Constant.FOOTBALL_IMMEDIATE_ALL_DATA.indexOf(model)
                // A logged-out user goes to login and the tap has no other effect, though
                // clickedItemIndex is still updated.
                if (!AccountUtil.isLogin(onGetContext())) {
                    startActivity(LoginActivity::class.java)
                    return
                }
                // "0" means not followed, so the tap follows; any other value unfollows. The event
                // is posted right after the presenter call, before its result returns.
                if (model.is_follow == "0")
                {presenter.onFollow(model.game_id!!)
                    EventBus.getDefault().post(FootballFollowEvent(true))
                }else {
                    presenter.onUnFollow(model.game_id!!)
                    EventBus.getDefault().post(FootballFollowEvent(false))
                }
            }
        })

        val color = activity?.let {
            ContextCompat.getColor(
                it,
                R.color.defaultBg
            )
        }
        val size = ScreenUtil.dip2px(activity!!, 5f)
        val margin = ScreenUtil.dip2px(activity!!, 0f)
        // Draws 5 dp gaps in the background colour after the last row too, but not around headers
        // or footers; color!! throws if the fragment has no activity.
        val dividerDecoration = DividerDecoration(color!!, size, margin, 0)
        dividerDecoration.setDrawLastItem(true)
        dividerDecoration.setDrawHeaderFooter(false)
        requireView().recyclerView.addItemDecoration(dividerDecoration)
        requireView().recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().recyclerView.adapter = mAdapter
        requireView().recyclerView.setLayoutManager(LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false))
        requireView().recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Pull to refresh passes false as the first argument, where the initial load
                // passes true.
                presenter.onGet(false, true)
            }
        })
    }

    /**
     * isFilter true replaces the whole list. false keeps the saved sort result's order with fresh
     * data. An empty filtered result clears the rows and shows a retry that reloads the list and
     * the banner, and leaves the global list unchanged.
     */
    override fun onSetList(isFilter: Boolean, cls: List<FootballImmediateItemBean>) {
        if (isFilter) {
            if (cls.isNullOrEmpty()) {
                mAdapter?.clear()
                requireView().emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGet(true, true)

                    // 获取广告
                    presenter.onGetAdBanner()
                }
            })
            } else {
                // For a non-empty filtered result, hides the empty view, ends the refresh spinner,
                // replaces the rows and copies them into the global list.
                requireView().emptyView?.finish()
                requireView().recyclerView?.swipeToRefresh?.isRefreshing = false
                mAdapter?.clear()
                mAdapter?.addAll(cls)
                if (clickedItemIndex != null) {
                    if (clickedItemIndex != -1) {
                        // Scrolls to the recorded index as given, with no header offset added.
                        requireView().recyclerView.scrollToPosition(clickedItemIndex!!)
                    }
                }
                Constant.FOOTBALL_IMMEDIATE_ALL_DATA.clear()
                Constant.FOOTBALL_IMMEDIATE_ALL_DATA.addAll(cls)
            }
        } else {
            // Fresh data replaces the global list first, because the sort rebuild below looks
            // games up in it.
            Constant.FOOTBALL_IMMEDIATE_ALL_DATA.clear()
            Constant.FOOTBALL_IMMEDIATE_ALL_DATA.addAll(cls)
            if (Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA.isNullOrEmpty()) {
                requireView().emptyView?.finish()
                mAdapter?.clear()
                mAdapter?.addAll(cls)
            } else {
                val sortResult = LinkedList<FootballImmediateItemBean>()
                // Keeps the saved sort order but takes the fresh objects: for sort [B, A] and
                // fresh [A, B, C], sortResult is [B, A]. Games absent from the fresh list drop
                // out, and C is not added.
                for (i in Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA) {
                    for (j in Constant.FOOTBALL_IMMEDIATE_ALL_DATA) {
                        if (i.game_id == j.game_id) sortResult.add(j)
                    }
                }
                Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA.clear()
                Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA.addAll(sortResult)
                mAdapter?.clear()

                // Collected games (is_collect "1") go first, each group keeping sort order: if
                // only A is collected, the rows become [A, B].
                val arrBFollow = sortResult.filter { it.is_collect == "1" }
                val arrBFollowNo = sortResult.filter { it.is_collect != "1" }

                mAdapter?.addAll(arrBFollow)
                mAdapter?.addAll(arrBFollowNo)
            }
        }
        // Runs on every path, but polling starts only when the adapter now holds rows.
        startAdapterTimerPollingCheckData()
    }

    /**
     * Rebuilds the rows from the global lists, collected games first, only while FT_FILTER is set;
     * it makes no network call.
     */
    override fun onFilter() {
        if (Constant.FT_FILTER) {
            mAdapter?.clear()
            if (Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA.isNullOrEmpty()) {
                val arrBFollow = Constant.FOOTBALL_IMMEDIATE_ALL_DATA.filter { it.is_collect == "1" }
                val arrBFollowNo = Constant.FOOTBALL_IMMEDIATE_ALL_DATA.filter { it.is_collect != "1" }
                mAdapter?.addAll(arrBFollow)
                mAdapter?.addAll(arrBFollowNo)
            } else {
                val arrBFollow = Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA.filter { it.is_collect == "1" }
                val arrBFollowNo = Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA.filter { it.is_collect != "1" }
                mAdapter?.addAll(arrBFollow)
                mAdapter?.addAll(arrBFollowNo)
            }
            // An empty result shows the no-result view without a retry action.
            if (mAdapter != null && mAdapter!!.count >= 1) requireView().emptyView?.finish()
            else requireView().emptyView?.showNoResult()

        }
    }

    override fun onUpdateItem(gameId: String) {
        // "-1" marks a failed follow or unfollow and shows a toast; any other id triggers a full
        // reload instead of editing one row.
        if (gameId == "-1") onShowToastShort("收藏/取消收藏,失败")
        else {
            // An empty saved sort result reloads with true as the first argument, a non-empty one
            // with false.
            if (Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA.isNullOrEmpty())
            {
                presenter.onGet(true, true)
            }else
            presenter.onGet(false, true)
        }
}

/**
 * Stores the list for click lookup, then either updates the existing header or adds the banner
 * header once.
 */
override fun onFillAdBanner(model: List<FootballBannerResponse>?) {
    mBannerItems = model
    // A header already present means the banner was built earlier, so only the data and auto-play
    // change; a null model leaves it as is.
    if ((mAdapter?.headerCount ?: 0) > 0) {
        if (model != null) {
            // Auto-play runs only with two or more images.
            bannerView?.ad_banner?.setAutoPlayAble(model.size > 1)
            bannerView?.ad_banner?.setBannerData(model)
        }
        return
    }
    // The XBanner setup runs when the adapter asks for the header view, using the model passed to
    // this call.
    mAdapter?.addHeader(object : RecyclerArrayAdapter.ItemView {
        override fun onCreateView(parent: ViewGroup?): View? {
            bannerView?.ad_banner?.setPageTransformer(Transformer.Default)
            bannerView?.ad_banner?.setOnItemClickListener(object : XBanner.OnItemClickListener {
                override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {
                    // bannerBean!! throws if mBannerItems is null.
                    val bannerBean: FootballBannerResponse? = if (mBannerItems != null) mBannerItems!![position] else null
                    CodeHelper.bannerJump(bannerBean!!.link_type, bannerBean.adver_param, activity as BaseActivity<*>)
                }
            })
            bannerView?.ad_banner?.loadImage(object : XBanner.XBannerAdapter {
                override fun loadBanner(banner: XBanner?, model: Any?, view: View?, position: Int) {
                    val bannerBean = model as FootballBannerResponse
                    // Images load with Glide into the page's ImageView.
                    Glide.with(onGetContext()).load(bannerBean.image).into(view as ImageView)
                }
            })
            if (model != null) {
                bannerView?.ad_banner?.setAutoPlayAble(model.size > 1)
                bannerView?.ad_banner?.setBannerData(model)
            }
            return bannerView
        }

        override fun onBindView(headerView: View?) {
        }
    })
}

/**
 * Stops the timer, banner auto-play and any goal window when the fragment leaves the foreground.
 */
override fun onPause() {
    super.onPause()
    DLog.d(TAG, "onPause")
    stopAdapterTimerPolling()
    bannerView?.ad_banner?.stopAutoPlay()
    var intent = Intent(context, MQTTDialogService::class.java)
    activity?.stopService(intent)
}

override fun onStop() {
    super.onStop()
    // Stops the window service again on stop, as onPause does.
    var intent = Intent(context, MQTTDialogService::class.java)
    activity?.stopService(intent)
}

override fun onDestroy() {
    super.onDestroy()
    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    stopAdapterTimerPolling()
    // Relies on onInitView having set mLocalBroadcastManager.
    mLocalBroadcastManager.unregisterReceiver(mLocalReceiver)
}

override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    DLog.d(TAG, "setUserVisibleHint:$isVisibleToUser-------hidden:$isHidden")
    // Page visibility drives polling: becoming visible starts it if rows exist, and becoming
    // hidden stops it.
    if (isVisibleToUser) startAdapterTimerPollingCheckData()
    else stopAdapterTimerPolling()
}

override fun onResume() {
    super.onResume()
    DLog.d(TAG, "onResume")

    // FT_FILTER is false after the item listeners open a match, which triggers a reload on return;
    // true leaves the filtered rows alone.
    if (!Constant.FT_FILTER) {
        if (Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA.isNullOrEmpty()) presenter.onGet(true, false)
        else presenter.onGet(false, false)
        Constant.FT_FILTER = false
    }
    try {
        // With no banner list yet, !! throws and the empty catch skips the call.
        bannerView?.ad_banner?.setAutoPlayAble(mBannerItems?.size!! > 1)
    } catch (e: Exception) {
    }
}

/**
 * 启动进球提醒悬浮窗服务
 * */

private fun showFloatWindow(oldItem: FootballImmediateItemBean?, pushScoreBean: PushScoreBean?) {
    // Stopping first ends any open window, so the new start carries this push's extras.
    val dlIntent = Intent(context, MQTTDialogService::class.java)
    activity?.stopService(dlIntent)
    // State "0" shows nothing here as in playTips, and this check also covers the delayed calls.
    if (pushScoreBean?.game_state != "0") {
        val bundle = Bundle()
        // The dialog model takes league and team names from the first list entries, and gtime read
        // as a Long and turned into a date; a non-numeric gtime throws.
        bundle.putSerializable(
            "bundleData", PushNotificationDlg.Model(
                oldItem?.union_name?.get(0),
                oldItem?.home_team_name?.get(0),
                oldItem?.away_team_name?.get(0),
                pushScoreBean?.home_score,
                pushScoreBean?.away_score,
                pushScoreBean?.gtime?.toLong()?.toDate()
            ))
        dlIntent.putExtra("data", bundle)
        activity?.startService(dlIntent)
    }
}

/**
 * A setting change reloads the list, with the first argument chosen by whether a saved sort result
 * exists, as in onUpdateItem.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
fun onGetEvent(event: FootballSettingClickEvent) {
    if (Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA.isNullOrEmpty()) presenter.onGet(true, true)
    else presenter.onGet(false, true)
}

@Subscribe(threadMode = ThreadMode.MAIN)
fun onGetEvent(event: MainActivityModelChangeEvent) {
    DLog.d(TAG, "MainActivityModelChangeEvent--$event")
    // Only the main fragment view keeps polling running; any other view stops it.
    if (event.viewName == EFView.FRAGMENT_MAIN) startAdapterTimerPollingCheckData()
    else stopAdapterTimerPolling()
}

private fun startAdapterTimerPollingCheckData() {
    // Resets the baseline, so the first tick logs the time since start.
    timeInterval = System.currentTimeMillis()
    DLog.d(TAG, "startAdapterTimerHandlerCheckData")

    // No rows means no start, so an empty list never polls.
    if (!(mAdapter?.allData.isNullOrEmpty())) mHandlerTimerPolling.start()
}

private fun stopAdapterTimerPolling() {
    DLog.d(TAG, "stopAdapterTimerHandler")
    // Called from pause, hide, view change and destroy.
    mHandlerTimerPolling.stop()
}

override fun onGetLayoutResId(): Int {
    // This layout holds the recyclerView and emptyView used above.
    return R.layout.fragment_home_immediate
}
}
