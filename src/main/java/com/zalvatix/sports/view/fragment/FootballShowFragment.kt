/*
 * Builds the live tab's sections in code. onInitView reads the model and wires pull-to-refresh.
 * The first visibility from BaseLazyFragment loads all sections and registers for pushes. The
 * presenter answers through onSetSummary, onSetEvent and onSetImmediateIndex. Each answer stops
 * the refresh spinner, empties its containers and rebuilds them with addRow, addTitle and addHint.
 * Every container starts with one header row, so a child count of 1 means no data was added and
 * the "暂无数据" hint is shown. Pushes for this game reload only the affected requests; onDestroy
 * unregisters and publishes "0" for the game.
 */
package com.zalvatix.sports.view.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.JsonObject

import com.zalvatix.common.constants.Constant
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.FootballShowModel
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.score.DetailsBean
import com.zalvatix.common.network.responses.score.FenXiBean
import com.zalvatix.common.network.responses.score.FootballShowEventBean
import com.zalvatix.common.network.responses.score.FootballShowImmediateIndexResponse
import com.zalvatix.common.network.responses.score.FootballShowSummaryBean
import com.zalvatix.common.receiver.LocalReceiver
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.helper.CodeHelper
import com.zalvatix.sports.presenter.impl.FootballShowFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballShowFPresenter
import com.zalvatix.sports.view.inter.IFootballShowFView

/**
 * The "直播" tab of a football match: technical statistics and analysis, the event list, the text
 * commentary and the in-play odds. Loaded when first shown, on pull-to-refresh, and again for the
 * section a live push for this game touches.
 */
class FootballShowFragment : BaseLazyFragment<IFootballShowFPresenter>(), IFootballShowFView {

    companion object {
        fun newInstance(model: FootballShowModel): Fragment {
            val fragment = FootballShowFragment()
            val bundle = Bundle()
            bundle.putSerializable(FootballShowModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Tag for the DLog message written when a push cannot be handled.
     */
    val TAG: String = this.javaClass.simpleName
    private var mModel: FootballShowModel? = null
    /**
     * Stays null until setPushListener runs on first visibility; onDestroy treats null as "never
     * registered".
     */
    private var mLocalBroadcastManager: LocalBroadcastManager? = null
    /**
     * One receiver object per fragment, so register and unregister refer to the same instance.
     */
    private val mLocalReceiver = LocalReceiver()

    override fun onGetPresenter(): IFootballShowFPresenter = FootballShowFPresenterImpl(App.context!!, this)

    /**
     * Returns the application context from App rather than the host activity; setPushListener gets
     * its LocalBroadcastManager from it.
     */
    override fun onGetContext(): Context = App.context!!

    override fun onGetLayoutResId(): Int = R.layout.fragment_football_show

    override fun onInitView(view: View) {
        // With no model, gameId() is "" and the team columns fall back to 主队 and 客队.
        mModel = arguments?.getSerializable(FootballShowModel::class.java.simpleName) as FootballShowModel?
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.football_show_refresh)
        refresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        // Pull-to-refresh passes false, the same flag the push reloads use.
        refresh.setOnRefreshListener { loadAll(false) }
    }

    override fun onFragmentFirstVisible() {
        loadAll(true)
        setPushListener()
    }

    /**
     * Every request and push comparison uses this id; it is "" when there is no model.
     */
    private fun gameId(): String = mModel?.gameId ?: ""

    /**
     * Sends three separate requests, and only the summary request receives isLoading. Each answer
     * clears isRefreshing, so the spinner stops at whichever answer arrives first.
     */
    private fun loadAll(isLoading: Boolean) {
        presenter.onGetSummaryData(isLoading, gameId())
        presenter.onGetEventData(false, gameId())
        presenter.onGetImmediateIndex(false, gameId())
    }

    override fun onSetSummary(response: FootballShowSummaryBean?) {
        // An answer that arrives after the view is gone is dropped.
        val root = view ?: return
        root.findViewById<SwipeRefreshLayout>(R.id.football_show_refresh).isRefreshing = false
        val stats = root.findViewById<LinearLayout>(R.id.football_show_stats)
        // Rebuilding from empty means a repeated push replaces the rows instead of appending a
        // second copy.
        stats.removeAllViews()
        addRow(stats, true, mModel?.nameA ?: "主队", "技术统计", mModel?.nameB ?: "客队")
        // A null jishutongji adds no rows, and addStat skips each null item inside it.
        response?.jishutongji?.let {
            addStat(stats, "进攻", it.jingong)
            addStat(stats, "危险进攻", it.weixianjingong)
            addStat(stats, "控球率", it.kongqiulv)
            addStat(stats, "射门", it.shemen)
            addStat(stats, "射正", it.shezheng)
            addStat(stats, "射偏", it.shepian)
            addStat(stats, "角球", it.jiaoqiu)
            addStat(stats, "黄牌", it.huangpai)
            addStat(stats, "红牌", it.hongpai)
        }
        // Extra rows follow the fixed statistics; missing side values show "-".
        response?.jishu?.forEach { addRow(stats, false, it.tc_home ?: "-", it.tc_name ?: "", it.tc_guest ?: "-") }
        // Example: a null jishutongji and a null or empty jishu leave only the header, so
        // childCount is 1 and the hint is added.
        if (stats.childCount == 1) addHint(stats)

        val analysis = root.findViewById<LinearLayout>(R.id.football_show_analysis)
        analysis.removeAllViews()
        addRow(analysis, true, "主队 近3/近10", "技术分析", "客队 近3/近10")
        response?.jishufenxi?.let {
            addAnalysis(analysis, "进球", it.jinqiu)
            addAnalysis(analysis, "失球", it.kongqiu)
            addAnalysis(analysis, "黄牌", it.huangpai)
        }
        if (analysis.childCount == 1) addHint(analysis)
    }

    override fun onSetEvent(response: FootballShowEventBean?) {
        val root = view ?: return
        root.findViewById<SwipeRefreshLayout>(R.id.football_show_refresh).isRefreshing = false
        val events = root.findViewById<LinearLayout>(R.id.football_show_events)
        events.removeAllViews()
        addRow(events, true, mModel?.nameA ?: "主队", "比赛事件", mModel?.nameB ?: "客队")
        response?.event?.forEach {
            // Example: event_type "1" with a blank event_msg gives "进球". An unlisted type falls
            // back to event_name, and a non-blank message is appended after a space.
            val text = eventName(it.event_type, it.event_name) + (if (it.event_msg.isNullOrBlank()) "" else " ${it.event_msg}")
            // Minute "0" shows 半场; otherwise "35" gives "35'", and null gives just "'".
            val minute = if (it.time_min == "0") "半场" else "${it.time_min ?: ""}'"
            // is_home "1" puts the text in the home column; any other value, null included, puts
            // it in the away column.
            if (it.is_home == "1") addRow(events, false, text, minute, "") else addRow(events, false, "", minute, text)
        }
        if (events.childCount == 1) addHint(events)

        val words = root.findViewById<LinearLayout>(R.id.football_show_words)
        words.removeAllViews()
        addTitle(words, "文字直播")
        response?.word?.forEach {
            val line = TextView(requireContext())
            line.text = "${it.minutes ?: ""}  ${it.content ?: ""}"
            line.setTextColor(Color.parseColor("#333333"))
            line.textSize = 13f
            line.setPadding(dp(12), dp(6), dp(12), dp(6))
            words.addView(line)
        }
        // Child 0 is the 文字直播 title from addTitle, so a child count of 1 means no commentary
        // lines.
        if (words.childCount == 1) addHint(words)
    }

    override fun onSetImmediateIndex(response: FootballShowImmediateIndexResponse?) {
        val root = view ?: return
        root.findViewById<SwipeRefreshLayout>(R.id.football_show_refresh).isRefreshing = false
        val index = root.findViewById<LinearLayout>(R.id.football_show_index)
        index.removeAllViews()
        addTitle(index, "即时指数")
        addIndex(index, "欧指", response?.ouzhi)
        addIndex(index, "让球", response?.rang)
        addIndex(index, "大小", response?.daxiao)
        // Each corner block adds a header and two rows, prefixed 初 and 即, built from the corner
        // object's _chu and _ji fields.
        response?.corner_rang?.let {
            addRow(index, true, "", "角球让球", "")
            addRow(index, false, "初 ${it.home_chu ?: "-"}", it.handcp_chu ?: "-", it.away_chu ?: "-")
            addRow(index, false, "即 ${it.home_ji ?: "-"}", it.handcp_ji ?: "-", it.away_ji ?: "-")
        }
        response?.corner_daxiao?.let {
            addRow(index, true, "", "角球大小", "")
            addRow(index, false, "初 ${it.home_chu ?: "-"}", it.handcp_chu ?: "-", it.away_chu ?: "-")
            addRow(index, false, "即 ${it.home_ji ?: "-"}", it.handcp_ji ?: "-", it.away_ji ?: "-")
        }
        // addIndex adds nothing for a null or empty array, so the hint appears only when all five
        // parts are absent.
        if (index.childCount == 1) addHint(index)
    }

    /**
     * Each row shows time and score on the left, the _chu triple in the middle and the _ji triple
     * on the right; missing values show "-".
     */
    private fun addIndex(container: LinearLayout, name: String, list: Array<FootballShowImmediateIndexResponse.IndexBean>?) {
        if (list.isNullOrEmpty()) return
        addRow(container, true, "时间 比分", name, "初盘 / 即时")
        list.forEach {
            addRow(container, false,
                "${it.time ?: ""} ${it.score ?: ""}",
                "${it.home_chu ?: "-"} ${it.handcp_chu ?: "-"} ${it.away_chu ?: "-"}",
                "${it.home_ji ?: "-"} ${it.handcp_ji ?: "-"} ${it.away_ji ?: "-"}")
        }
    }

    private fun addStat(container: LinearLayout, name: String, bean: DetailsBean?) {
        if (bean == null) return
        // A missing side here shows "0", while the analysis rows show "-".
        addRow(container, false, bean.home ?: "0", name, bean.away ?: "0")
    }

    private fun addAnalysis(container: LinearLayout, name: String, bean: FenXiBean.Bean?) {
        if (bean == null) return
        addRow(container, false, "${bean.home_three ?: "-"} / ${bean.home_ten ?: "-"}", name, "${bean.away_three ?: "-"} / ${bean.away_ten ?: "-"}")
    }

    /**
     * Maps numeric type codes to labels; a code not listed, such as "4", uses event_name, or "" if
     * that is null.
     */
    private fun eventName(type: String?, name: String?): String = when (type) {
        "1" -> "进球"
        "2" -> "黄牌"
        "3" -> "红牌"
        "6" -> "角球"
        "7" -> "换人"
        "8" -> "开场"
        "17" -> "点球"
        "20" -> "乌龙球"
        else -> name ?: ""
    }

    private fun addTitle(container: LinearLayout, title: String) {
        val text = TextView(requireContext())
        text.text = title
        text.textSize = 15f
        text.setTextColor(Color.parseColor("#333333"))
        text.setBackgroundColor(Color.parseColor("#F5F5F5"))
        text.setPadding(dp(12), dp(8), dp(12), dp(8))
        container.addView(text)
    }

    private fun addHint(container: LinearLayout) {
        val text = TextView(requireContext())
        text.text = "暂无数据"
        text.gravity = Gravity.CENTER
        text.setTextColor(Color.parseColor("#999999"))
        text.setPadding(0, dp(12), 0, dp(12))
        container.addView(text)
    }

    /**
     * Adds a home | middle | away row; a title row is shaded.
     */
    private fun addRow(container: LinearLayout, isTitle: Boolean, home: String, middle: String, away: String) {
        val row = LinearLayout(requireContext())
        row.orientation = LinearLayout.HORIZONTAL
        row.setPadding(dp(12), dp(6), dp(12), dp(6))
        if (isTitle) row.setBackgroundColor(Color.parseColor("#F5F5F5"))
        // Width 0 with weight 1 gives each of the three columns a third of the row, whatever the
        // text length.
        listOf(home to Gravity.START, middle to Gravity.CENTER, away to Gravity.END).forEach { (value, gravity) ->
            val text = TextView(requireContext())
            text.text = value
            text.gravity = gravity or Gravity.CENTER_VERTICAL
            text.textSize = if (isTitle) 14f else 13f
            text.setTextColor(Color.parseColor(if (isTitle) "#333333" else "#666666"))
            row.addView(text, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        container.addView(row)
    }

    /**
     * Example: at density 3.0, dp(12) is 36 px; the result is truncated toward zero.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    /**
     * Live pushes arrive as local broadcasts from MainActivity. Only those naming this game reload
     * the section they belong to, without the wait dialog.
     */
    private fun setPushListener() {
        // Called from onFragmentFirstVisible, so a fragment that is never shown never registers.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(onGetContext())
        val intentFilter = IntentFilter()
        intentFilter.addAction(Constant.LOCAL_BROADCAST)
        mLocalReceiver.setOnReceiveListener(object : IReceivedListener<Intent> {
            override fun onSucceed(result: Intent?) {
                try {
                    val topic = result?.getStringExtra("topic")
                    // The message extra is cast to String, so a non-String value throws and is
                    // caught below; a blank message is ignored.
                    val message = result?.getSerializableExtra("message") as String?
                    if (message.isNullOrBlank()) return
                    if (topic != Constant.MQTT_TOPIC_LIVE_BRIEF && topic != Constant.MQTT_TOPIC_LIVE_WORD
                        && topic != Constant.MQTT_TOPIC_LIVE_ODD) return
                    val json = Gson().fromJson(message, JsonObject::class.java)
                    // A missing game_id gives null, which never equals the id string. A game_id
                    // whose value cannot be read as a string throws and is caught.
                    if (json?.get("game_id")?.asString != gameId()) return
                    // An odds push reloads the index, and a word push reloads events and
                    // commentary. A brief push reloads the summary and the events.
                    when (topic) {
                        Constant.MQTT_TOPIC_LIVE_ODD -> presenter.onGetImmediateIndex(false, gameId())
                        Constant.MQTT_TOPIC_LIVE_WORD -> presenter.onGetEventData(false, gameId())
                        else -> {
                            presenter.onGetSummaryData(false, gameId())
                            presenter.onGetEventData(false, gameId())
                        }
                    }
                } catch (ex: Exception) {
                    // Any parse or cast failure is logged, and the push is dropped.
                    DLog.d(TAG, ex.message.toString())
                }
            }

            override fun onFailed(reason: String) {
            }
        })
        mLocalBroadcastManager?.registerReceiver(mLocalReceiver, intentFilter)
        // Publishes "1" with the game id on the brief topic; onDestroy publishes the matching "0".
        CodeHelper.publishPageLiveCycle(Constant.MQTT_TOPIC_LIVE_BRIEF, "1", mModel?.gameId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a fragment that was shown registered and announced itself.
        if (mLocalBroadcastManager != null) {
            mLocalBroadcastManager?.unregisterReceiver(mLocalReceiver)
            CodeHelper.publishPageLiveCycle(Constant.MQTT_TOPIC_LIVE_BRIEF, "0", mModel?.gameId)
        }
    }
}
