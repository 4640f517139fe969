/*
 * Shows the list of live football matches in a RecyclerView, loads it through the presenter, and
 * updates single rows in place when score or odds pushes arrive. Each push comes in as a local
 * broadcast and is wrapped in a Message with what 123. Its arg1 is 1 for the score topic and 0 for
 * any other topic, and mHandler handles it on the main thread. A score that differs from the
 * stored one can play a sound, vibrate and start MQTTDialogService for a floating window, as the
 * saved HomeSettingModel allows. The full list and the filtered subset live in
 * Constant.FOOTBALL_IMMEDIATE_ALL_DATA and FOOTBALL_IMMEDIATE_SORT_RESULT_DATA, which onSetList,
 * onFilter and onResume read and rewrite. EventBus and the receiver are registered in onInitView
 * and released in onDestroy.
 */
package com.zalvatix.sports.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zalvatix.common.adapter.score.ImmediateAdapter
import com.zalvatix.common.callbacks.IFilter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.dialogs.PushNotificationDlg
import com.zalvatix.common.eventBus.FootballFollowEvent
import com.zalvatix.common.eventBus.FootballSettingClickEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.FootballShowModel
import com.zalvatix.common.model.HomeSettingModel
import com.zalvatix.common.model.PushOddsBean
import com.zalvatix.common.model.PushScoreBean
import com.zalvatix.common.mqtt.MQTTDialogService
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.consulting.ConsultingTopicBean
import com.zalvatix.common.network.responses.score.FootballBannerResponse
import com.zalvatix.common.network.responses.score.FootballImmediateItemBean
import com.zalvatix.common.permissionhelper.floatutils.FloatWindowManager
import com.zalvatix.common.receiver.LocalReceiver
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.utils.VoiceUtil
import com.zalvatix.common.utils.toDate
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.HomeImmediateFPresenterImpl
import com.zalvatix.sports.presenter.inter.IHomeImmediateFPresenter
import com.zalvatix.sports.view.activity.ArticleDetailsActivity
import com.zalvatix.sports.view.activity.FootballShowActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.activity.TopicDetailActivity
import com.zalvatix.sports.view.inter.IHomeImmediateFView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.stx.xhb.xbanner.transformers.Transformer
import kotlinx.android.synthetic.main.fragment_home_immediate.*

import java.util.LinkedList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * FileName: HomeImmediateFragment
 * Description: 滚球
 */
class HomeImmediateFragment : BaseFragment<IHomeImmediateFPresenter>(), IHomeImmediateFView, IFilter {

    private val TAG = javaClass.simpleName
    companion object {
        private var instance: Fragment? = null
        /**
         * Creates the fragment on the first call with an empty arguments Bundle, then returns that
         * same cached instance on every later call.
         */
        fun onGetInstance(): Fragment {
            if (instance == null) {
                instance = HomeImmediateFragment()
                val bundle = Bundle()
                instance?.arguments = bundle
            }
            return instance!!
        }
    }

    /**
     * Assigned in onInitView and used again in onDestroy to unregister, so onDestroy relies on
     * onInitView having run first.
     */
    private lateinit var mLocalBroadcastManager: LocalBroadcastManager
    /**
     * Its listener is attached in onInitView; until then, broadcasts reaching it are not turned
     * into handler messages.
     */
    private val mLocalReceiver: LocalReceiver = LocalReceiver()
    /**
     * Null until initRecycler runs; the handler dereferences it with !!, so a push arriving
     * earlier throws inside the handler's try and is only printed.
     */
    private var mAdapter: ImmediateAdapter? = null
    /**
     * Kept so the banner click listener can map a clicked position back to its item, and so
     * onResume can decide whether to autoplay.
     */
    private var mBannerItems: List<FootballBannerResponse>? = null

    @SuppressLint("HandlerLeak")
    private var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // Messages are dropped without being queued unless the home tab index and the football
            // tab index are both 0 and the push-ready flag is set.
            if (Constant.ON_HOME_CURRENT_SELECT_INDEX == 0 && Constant.IS_READY_IMMEDIATE_PUSHER && Constant.ON_FOOTBALL_CURRENT_SELECT_INDEX == 0) {
                // 123 is the what code set by the receiver in onInitView; arg1 1 selects the score
                // branch and any other value selects the odds branch.
                if (msg != null && msg.what == 123) {
                    if (msg.arg1 == 1) { // 比分
                        if (msg.obj == null) {
                            DLog.d(TAG, "推送内容为空")
                        } else {
                            try {
                                val gson = Gson()
                                // The payload is a JSON array of PushScoreBean. Bad JSON or a
                                // failing cast jumps to the catch, and beans processed before the
                                // failure keep their row changes.
                                val scoreChange: Array<PushScoreBean> = gson.fromJson(msg.obj as String, Array<PushScoreBean>::class.java)
                                for (bean in scoreChange) {
                                    var element1: FootballImmediateItemBean? = null
                                    var integer: Int? = null
                                    // Linear scan over every row. If several rows have an f1 equal
                                    // to game_id, the last one wins. If none match, element1 and
                                    // integer stay null and the bean is skipped.
                                    for (i in mAdapter!!.allData!!.indices) {
                                        if (mAdapter!!.allData!![i].f1 == bean.game_id) {
                                            integer = i
                                            element1 = mAdapter!!.allData!![i]
                                        }
                                    }
                                    if (element1 != null) {
                                        // A game_state of "0" skips every alert, but the row is
                                        // still overwritten further down.
                                        if (bean.game_state != "0") {
                                            val score = element1.f13
                                            // A stored score counts as present only if it is
                                            // non-null, non-blank and not the literal text "null".
                                            // When it is missing, the else-if branch below alerts
                                            // on any non-zero push.
                                            if(score != null && score.isNotBlank() && score != "null"){
                                                // Builds the pushed score in the same "home:away"
                                                // form, for example "2:1". An identical stored score
                                                // raises no alert, and a 0:0 push never alerts.
                                                val RepeatedScore = String.format(bean.home_score + ":" + bean.away_score)
                                                if (score == RepeatedScore){

                                                } else if (bean.home_score != "0" || bean.away_score != "0" ){
                                                    // Alert settings are read again for each bean under
                                                    // the class's simple name; a null model means no
                                                    // sound, vibration or window.
                                                    val model = SPUtil.getValue(onGetContext(), HomeSettingModel::class.java.simpleName, HomeSettingModel::class.java)
                                                    if (model != null) {
                                                        // 声音
                                                        if (model.isVoice()) {
                                                            VoiceUtil.playVoice(onGetContext(), R.raw.football_goal_whistle)
                                                        }
                                                        // 震动
                                                        if (model.isSharke()) {
                                                            // Vibrates for 1000 ms.
                                                            onVibrator(1000)
                                                        }
                                                        // 弹窗
                                                        if (model.isDialog()) {
                                                            if (Build.VERSION.SDK_INT >= 23) {
                                                                //6.0才用动态权限
                                                                if (FloatWindowManager.getInstance().checkPermission(context) && userVisibleHint) {
                                                                    // The first bean of the batch shows its window at
                                                                    // once. Every later bean gets the same fixed 3000 ms
                                                                    // delay, not a growing one.
                                                                    val first = scoreChange.indexOf(bean)
                                                                    if (first == 0) {
                                                                        showFloatWindow(element1, bean)
                                                                    } else {
                                                                        // A new Handler on the current main thread posts a
                                                                        // lambda that captures element1 and bean, so the
                                                                        // window uses the row as it stands when the lambda
                                                                        // runs.
                                                                        Handler().postDelayed({
                                                                            showFloatWindow(element1, bean)
                                                                        }, 3000)
                                                                    }

                                                                } else{
                                                                    FloatWindowManager.getInstance().applyPermission(context)
                                                                }
                                                            } else {
                                                                //6.0以下，直接弹
                                                                val first = scoreChange.indexOf(bean)
                                                                if (first == 0) {
                                                                    showFloatWindow(element1, bean)
                                                                } else {
                                                                    Handler().postDelayed({
                                                                        showFloatWindow(element1, bean)
                                                                    }, 3000)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }else if (bean.home_score != "0" || bean.away_score != "0"){
                                                // Reached when the stored score is missing; any
                                                // pushed score other than 0:0 triggers the same
                                                // sound, vibration and window steps as the branch
                                                // above.
                                                val model = SPUtil.getValue(onGetContext(), HomeSettingModel::class.java.simpleName, HomeSettingModel::class.java)
                                                if (model != null) {
                                                    // 声音
                                                    if (model.isVoice()) {
                                                        VoiceUtil.playVoice(onGetContext(), R.raw.football_goal_whistle)
                                                    }
                                                    // 震动
                                                    if (model.isSharke()) {
                                                        onVibrator(1000)
                                                    }
                                                    // 弹窗
                                                    if (model.isDialog()) {
                                                        if (Build.VERSION.SDK_INT >= 23) {
                                                            //6.0才用动态权限
                                                            if (FloatWindowManager.getInstance().checkPermission(context) && userVisibleHint) {
                                                                val first = scoreChange.indexOf(bean)
                                                                if (first == 0) {
                                                                    showFloatWindow(element1, bean)
                                                                } else {
                                                                    Handler().postDelayed({
                                                                        showFloatWindow(element1, bean)
                                                                    }, 3000)
                                                                }

                                                            } else{
                                                                FloatWindowManager.getInstance().applyPermission(context)
                                                            }
                                                        } else {
                                                            //6.0以下，直接弹
                                                            val first = scoreChange.indexOf(bean)
                                                            if (first == 0) {
                                                                showFloatWindow(element1, bean)
                                                            } else {
                                                                Handler().postDelayed({
                                                                    showFloatWindow(element1, bean)
                                                                }, 3000)
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                    // Runs after the alert checks, so the comparison above always
                                    // sees the row's previous score.
                                    if (integer != null) {
                                        // Copies the push into the row. Scores are joined with ":"
                                        // and red cards, yellow cards and corners with "-". For
                                        // example, home_red_card "1" and away_red_card "0" give
                                        // "1-0".
                                        if (integer >= 0 && integer < mAdapter!!.allData!!.size) {
                                            mAdapter?.allData?.get(integer)?.f10 = bean.game_state
                                            mAdapter?.allData?.get(integer)?.f12 = bean.game_half_time
                                            mAdapter?.allData?.get(integer)?.f13 = String.format(bean.home_score + ":" + bean.away_score)
                                            mAdapter?.allData?.get(integer)?.f14 = String.format(bean.home_half_score + ":" + bean.away_half_score)
                                            mAdapter?.allData?.get(integer)?.f15 = String.format(bean.home_red_card + "-" + bean.away_red_card)
                                            mAdapter?.allData?.get(integer)?.f16 = String.format(bean.home_yellow_card + "-" + bean.away_yellow_card)
                                            mAdapter?.allData?.get(integer)?.f17 = String.format(bean.home_croner + "-" + bean.away_croner)
                                        }
                                        // Redraws only this row instead of the whole list.
                                        mAdapter?.notifyItemChanged(integer)
                                    }

                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    } else { // 赔率
                        // Odds branch: a null msg.obj fails the cast to String and lands in the
                        // catch below.
                        try {
                            val gson = Gson()
                            val oddsChange: Array<PushOddsBean> = gson.fromJson(msg.obj as String, Array<PushOddsBean>::class.java)
                            for (bean in oddsChange) {
                                var integer: Int? = null
                                // Same linear search as for scores; the last row whose f1 matches
                                // game_id is the one updated.
                                for (i in mAdapter!!.allData!!.indices) {
                                    if (mAdapter!!.allData!![i].f1 == bean.game_id) {
                                        integer = i
                                    }
                                }
                                if (integer != null) {
                                    if (integer >= 0 && integer < mAdapter!!.allData!!.size) {
                                        // Takes the six entries at positions 0, 1, 2, 6, 7 and 8.
                                        // A shorter odds list throws and ends the batch. A null
                                        // odds list turns each entry into the text "null".
                                        val f24 = arrayOf(
                                                bean.odds?.get(0).toString(),
                                                bean.odds?.get(1).toString(),
                                                bean.odds?.get(2).toString(),
                                                bean.odds?.get(6).toString(),
                                                bean.odds?.get(7).toString(),
                                                bean.odds?.get(8).toString())
                                        if (f24.isEmpty()){
                                            DLog.d("推送","weikong")
                                        } else{
                                            mAdapter?.allData?.get(integer)?.f24= f24
                                        }
                                    }
                                    // Redraws the matched row after its odds array is replaced.
                                    mAdapter?.notifyItemChanged(integer)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }


                }

            }

        }
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_home_immediate
    }

    /**
     * Builds the presenter with the app-wide context and this fragment as its view; App.context!!
     * throws if that context is null.
     */
    override fun onGetPresenter(): IHomeImmediateFPresenter {
        return HomeImmediateFPresenterImpl(App.context!!, this)
    }

    /**
     * Sets up listeners and the list before asking for data, so onSetList and onFillAdBanner
     * always have an adapter and views to fill.
     */
    override fun onInitView(view: View) {
        // The isRegistered guard keeps a second onInitView call from registering twice, which
        // EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(onGetContext())
        val filter: IntentFilter = IntentFilter()
        filter.addAction(Constant.LOCAL_BROADCAST)
        mLocalReceiver.setOnReceiveListener(object : IReceivedListener<Intent> {
            override fun onSucceed(result: Intent?) {
                // The body arrives as a serializable extra cast to String?, and the topic extra
                // decides whether it is a score or an odds push.
                val message = result?.getSerializableExtra("message") as String?
                DLog.d(TAG, "onSucceed()...")
                val msg = Message()
                msg.what = 123
                msg.obj = message
                // Only the score-change topic sets arg1 to 1; every other topic, including a
                // missing one, is treated as odds.
                if (result?.getStringExtra("topic") == Constant.MQTT_TOPIC_BF_CHANGE)
                    msg.arg1 = 1 // 比分
                else
                    msg.arg1 = 0 // 赔率
                // While the fragment is not visible, pushes are discarded rather than queued; the
                // next load brings the rows up to date.
                if (userVisibleHint)
                    mHandler.sendMessage(msg)
            }

            override fun onFailed(reason: String) {
            }

        })
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, filter)

        // A null or false "footballAdBar" value shows the bar. Closing it stores true, so it stays
        // hidden on later visits.
        var bardata:Boolean? = SPUtil.getValue(context!!,"footballAdBar",Boolean::class.java)
        if (bardata == null || bardata == false){
            bar_layout?.visibility= View.VISIBLE
            football_close_bar?.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    SPUtil.putValue(context!!,"footballAdBar",true)
                    bar_layout?.visibility= View.GONE
                }
            })
        } else{
            bar_layout?.visibility= View.GONE
        }
        initRecycler()
        // The first load passes true, while pull-to-refresh and the settings event pass false; the
        // banner request fills the banner through onFillAdBanner.
        getPresenter().onGet(true)
        getPresenter().onGetAdBanner()
    }

    private fun initRecycler() {
        // Needs a non-null context, so this must run while the fragment is attached.
        mAdapter = ImmediateAdapter(context!!)
        mAdapter?.setError(R.layout.view_error)
        mAdapter?.setNoMore(R.layout.view_nomore)
        mAdapter?.setOnClickListener(object : IOnClickListener<FootballImmediateItemBean> {
            override fun onClick(model: FootballImmediateItemBean) {
                // Clearing FT_FILTER before opening details makes onResume reload the adapter from
                // the shared lists on return.
                Constant.FT_FILTER = false
                val bundleData = Bundle()
                // f6 and f7 must be non-null and non-empty, otherwise !! or index 0 throws here.
                bundleData.putSerializable(FootballShowModel::class.java.simpleName, FootballShowModel(
                        model.f1,
                        model.f6!![0],
                        model.f7!![0]
                ))
                startActivity(FootballShowActivity::class.java, bundleData)
            }
        })
        mAdapter?.setOnCollectListener(object : IOnClickListener<FootballImmediateItemBean> {
            override fun onClick(model: FootballImmediateItemBean) {
                if (AccountUtil.isLogin(onGetContext())) {
                    // A value of "0" calls follow and any other value calls unfollow. The flag is
                    // then flipped locally without waiting for the server: "1" becomes "0", and
                    // anything else becomes "1".
                    if (model.f22 == "0") {
                        getPresenter().onFollow(model.f1!!)
                        EventBus.getDefault().post(FootballFollowEvent(true))
                    } else {
                        getPresenter().onUnFollow(model.f1!!)
                        EventBus.getDefault().post(FootballFollowEvent(false))

                    }
                    model.f22 = if (model.f22 == "1") "0" else "1"
                    // The row's position is found by equality in the adapter data, and only that
                    // row is redrawn.
                    val indexOf = mAdapter?.allData?.indexOf(model)
                    indexOf?.let {
                        mAdapter?.notifyItemChanged(indexOf)
                    }
                } else {
                    startActivity(LoginActivity::class.java)
                }
            }
        })
        mAdapter?.setToTopListener(object : IOnClickListener<FootballImmediateItemBean> {
            override fun onClick(model: FootballImmediateItemBean) {
                // Removes the item, flips its top flag and reinserts it at index 0 whatever the
                // new flag is. The scroll to the top is posted 500 ms later.
                mAdapter?.remove(model)
                model.top = !model.top
                mAdapter?.insert(model, 0)
                recyclerView.postDelayed({
                    recyclerView.scrollToPosition(0)
                }, 500)
            }
        })

        val color = ContextCompat.getColor(activity!!, R.color.defaultBg)
        val dip2px = ScreenUtil.dip2px(activity, 5F)
        val dip2px1 = ScreenUtil.dip2px(activity, Float.MAX_VALUE)

        val itemDecoration = DividerDecoration(color, dip2px, dip2px1, 0)
        itemDecoration.setDrawLastItem(true)
        itemDecoration.setDrawHeaderFooter(false)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        // Pull-to-refresh reloads with false; the spinner is turned off by onLoadCompleted or by a
        // non-empty filtered result in onSetList.
        recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getPresenter().onGet(false)
            }
        })

    }

    /**
     * When isFilter is true, a non-empty result replaces both the adapter data and ALL_DATA. When
     * it is false and a filtered subset exists, only fresh rows matching that subset are shown.
     */
    override fun onSetList(isFilter: Boolean, cls: List<FootballImmediateItemBean>) {
        if (isFilter) {
            if (cls.isEmpty()) {
                // An empty result leaves the adapter and ALL_DATA untouched and shows a no-result
                // view whose click reloads the list and banner.
                emptyView?.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        getPresenter().onGet(true)
                        getPresenter().onGetAdBanner()
                    }
                })
            } else {
                emptyView?.finish()
                recyclerView?.swipeToRefresh?.isRefreshing = false
                mAdapter?.clear()
                mAdapter?.addAll(cls)
                Constant.FOOTBALL_IMMEDIATE_ALL_DATA.clear()
                Constant.FOOTBALL_IMMEDIATE_ALL_DATA.addAll(cls)
            }
        } else {
            if (Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA == null || Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA.isEmpty()) {
                emptyView?.finish()
                mAdapter?.clear()
                mAdapter?.addAll(cls)
                Constant.FOOTBALL_IMMEDIATE_ALL_DATA.clear()
                Constant.FOOTBALL_IMMEDIATE_ALL_DATA.addAll(cls)
            } else {
                Constant.FOOTBALL_IMMEDIATE_ALL_DATA.clear()
                Constant.FOOTBALL_IMMEDIATE_ALL_DATA.addAll(cls)
                // Keeps the filter's order. For example, a filter of [B, A] against new data [A,
                // B, C] gives [B, A]. Matches that are gone are dropped, and a match appearing
                // twice in the data is added twice.
                val tempImm = LinkedList<FootballImmediateItemBean>()
                for (bean in Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA) {   // 筛选的数据
                    for (fixtureId in Constant.FOOTBALL_IMMEDIATE_ALL_DATA) {
                        if (bean.f1 == fixtureId.f1)
                            tempImm.add(fixtureId)
                    }
                }
                // The filter list now holds the same fresh objects the adapter shows, so later
                // pushes and onResume see one set of items.
                Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA.clear()
                Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA.addAll(tempImm)
                mAdapter?.clear()
                mAdapter?.addAll(tempImm)
            }
        }
    }

    /**
     * The floating-window service is also stopped in onPause and before each showFloatWindow, so
     * it does not outlive the visible screen.
     */
    override fun onStop() {
        super.onStop()
        val intent = Intent(context, MQTTDialogService::class.java)
        activity?.stopService(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        // Needs the lateinit manager set in onInitView.
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver)
    }

    /**
     * Acts only while FT_FILTER is set. It shows the filtered subset when one exists, otherwise
     * the full list.
     */
    override fun onFilter() {
        if (Constant.FT_FILTER) {
            mAdapter?.clear()
            if (Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA == null || Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA.isEmpty()) {
                mAdapter?.addAll(Constant.FOOTBALL_IMMEDIATE_ALL_DATA)
            } else {
                mAdapter?.addAll(Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA)
            }
            // An empty result shows the no-result view without the retry click used in onSetList.
            if ((mAdapter?.count ?: 0) >= 1) {
                emptyView?.finish()
            } else {
                emptyView?.showNoResult()
            }
        }
    }

    override fun onLoadCompleted() {
        // Hides the refresh spinner 2000 ms after loading ends, on a Handler of the calling
        // thread.
        Handler().postDelayed({
            recyclerView?.swipeToRefresh?.isRefreshing = false
        }, 2 * 1000.toLong())
    }

    /**
     * 刷新某个item
     */
    override fun onUpdateItem(gameId: String) {
        // find returns the first row whose f1 equals gameId, or null; only that row's position is
        // redrawn.
        val model = mAdapter?.allData?.find { gameId == it.f1 }
        val indexOf = mAdapter?.allData?.indexOf(model)
        indexOf?.let {
            mAdapter?.notifyItemChanged(indexOf)
        }
    }
    override fun onFillAdBanner(model: List<FootballBannerResponse>?) {
        mBannerItems = model
        ad_banner?.setPageTransformer(Transformer.Default)
        ad_banner?.setOnItemClickListener { _, _, _, position ->
            val bannerResponse = mBannerItems!![position]
            // "1" opens adver_param as a URI with ACTION_VIEW, "2" opens a topic with adver_param
            // as its id, and "3" opens an article with it as newsId. Any other link_type ignores
            // the click.
            when (bannerResponse.link_type) {
                "1" -> {
                    val uri = Uri.parse(bannerResponse.adver_param)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
                "2" -> {
                    val bundleData = Bundle()
                    val dataBean = ConsultingTopicBean()
                    dataBean.setId(bannerResponse.adver_param)
                    bundleData.putSerializable(TopicDetailActivity::class.simpleName, dataBean)
                    startActivity(TopicDetailActivity::class.java, bundleData)
                }
                "3" -> {
                    val newsId = Bundle()
                    newsId.putString("newsId", bannerResponse.adver_param)
                    startActivity(ArticleDetailsActivity::class.java, newsId)
                }
            }
        }
        // Each page's model is cast to FootballBannerResponse and its image is loaded by Glide
        // into the ImageView the banner supplies.
        ad_banner?.loadImage { banner, model, view, position ->
            val bannerResponse = model as FootballBannerResponse
            Glide.with(onGetContext()).load(bannerResponse.image).into((view as ImageView))
        }
        // A null list leaves the current banner data in place; autoplay is turned on only for two
        // or more items.
        model?.let {
            ad_banner?.setAutoPlayAble(it.size > 1)
            ad_banner?.setBannerData(it)
        }
    }

    /**
     * 展示悬浮窗
     */
    fun showFloatWindow(oldItem: FootballImmediateItemBean?, pushScoreBean: PushScoreBean?) {
        // The service is stopped first, so a new window request always restarts it.
        val intent = Intent(context, MQTTDialogService::class.java)
        activity?.stopService(intent)
        // Starts the service only for a state other than "0". A null push bean also passes, since
        // null is not "0", and its fields are sent as nulls.
        if (pushScoreBean?.game_state != "0") {
            val bundle = Bundle()
            bundle.putSerializable("bundleData", PushNotificationDlg.Model(
                    oldItem?.f3?.get(0),
                    oldItem?.f6?.get(0),
                    oldItem?.f7?.get(0),
                    pushScoreBean?.home_score,
                    pushScoreBean?.away_score,
                    pushScoreBean?.gtime?.let { toDate(it.toLong()) }))
            intent.putExtra("data", bundle)
            activity?.startService(intent)
        }

    }

    override fun onPause() {
        super.onPause()
        // ad_banner is read without a null check, so this relies on the view still existing in
        // onPause.
        ad_banner.stopAutoPlay()
        val intent = Intent(context, MQTTDialogService::class.java)
        activity?.stopService(intent)
    }

    override fun onResume() {
        super.onResume()
        // When FT_FILTER is false, for example after returning from details, the adapter is
        // rebuilt from the shared lists, using the filtered subset when it is non-empty.
        if (!Constant.FT_FILTER) {
            if (Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA == null || Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA.isEmpty()) {
                mAdapter?.clear()
                mAdapter?.addAll(Constant.FOOTBALL_IMMEDIATE_ALL_DATA)
            } else {
                mAdapter?.clear()
                mAdapter?.addAll(Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA)
            }
            Constant.FT_FILTER = false
        }
        try {
            // If the banner data has not arrived yet, mBannerItems!! throws, and the empty catch
            // leaves autoplay unchanged.
            ad_banner.setAutoPlayAble(mBannerItems!!.size > 1)
        } catch (e: Exception) {
        }
    }

    /**
     * 设置点击后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: FootballSettingClickEvent) {
        // Delivered on the main thread; a settings tap reloads the list with false, the same as
        // pull-to-refresh.
        getPresenter().onGet(false)
    }
}
