/*
 * Shows a football match's squad information in a lazily loaded fragment and lets the user share a
 * screenshot of part of it. newInstance stores a FootballShowDetailsModel in the arguments.
 * onInitView reads it back and wires pull-to-refresh and the share button. Refresh, the first
 * visible load and the retry action all call the presenter's onGetSquadData with the model's
 * gameId. Squad data arrives through onSetSquad, which rebuilds six sections (shoufa, tibu,
 * huanren, injury, lvpre, prev_lineup) by clearing their containers, inflating one row per player,
 * loading pictures with Glide and hiding any section whose data is absent. chartPie fills the two
 * pie charts of the lvpre section, and showSquadShare saves ft_squad_model_img to an image file
 * and hands its path to OnekeyShare.
 */
package com.zalvatix.sports.view.fragment

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.onekeyshare.OnekeyShare

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.FootballShowDetailsModel
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.score.FootballShowSquadResponse
import com.zalvatix.common.network.responses.score.FootballSquadFirstPublishBean
import com.zalvatix.common.network.responses.score.FootballSquadHurtForBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.DensityUtil
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ViewUtils
import com.zalvatix.common.view.PieChartLayout
import com.zalvatix.common.view.bean.ChartLable
import com.zalvatix.common.view.bean.PieBean
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballSquadFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballSquadFPresenter
import com.zalvatix.sports.view.inter.IFootballSquadFView
import com.mob.MobSDK

import kotlinx.android.synthetic.main.fragment_football_squad.*

class FootballSquadFragment : BaseLazyFragment<IFootballSquadFPresenter>(), IFootballSquadFView {

    // Pie chart for the home side's lvpre win rate. It is bound in onBindCtrlInstance and filled
    // in onSetSquad, which only touches it when lvpre is present.
    private lateinit var footballSquadPieChart1: PieChartLayout
    // Pie chart for the away side's lvpre win rate, bound and filled the same way as
    // footballSquadPieChart1.
    private lateinit var footballSquadPieChart2: PieChartLayout
    // Match model taken from the fragment arguments. It is lateinit, so every use (the gameId
    // requests, team names and badges) has to come after onInitView has assigned it.
    private lateinit var mModel: FootballShowDetailsModel
    private var mShareDialog: ScreenShotsShareDialogFragment? = null

    companion object {
        /**
         * Stores the model under its class's simple name, and onInitView reads it back with the
         * same key, so the two must stay in step. putSerializable requires the model to be
         * Serializable.
         */
        fun newInstance(model: FootballShowDetailsModel): FootballSquadFragment {
            val fragment = FootballSquadFragment()
            val bundle = Bundle()
            bundle.putSerializable(FootballShowDetailsModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_football_squad
    }

    override fun onGetPresenter(): IFootballSquadFPresenter {
        // App.context is forced non-null, so this throws if the application context has not been
        // set when the presenter is created. The fragment passes itself as the view that receives
        // onSetSquad.
        return FootballSquadFPresenterImpl(App.context!!, this)

    }

    override fun onBindCtrlInstance(view: View) {
        // The base class runs first. The two pie charts are then looked up in the inflated view
        // and kept in lateinit fields, so chartPie can only work on them after this call.
        super.onBindCtrlInstance(view)
        footballSquadPieChart1 = view.findViewById(R.id.squad_model_pieChart1)
        footballSquadPieChart2 = view.findViewById(R.id.squad_model_pieChart2)
    }

    override fun onFragmentFirstVisible() {
        // Requests the squad the first time the fragment becomes visible. It reads mModel, which
        // onInitView assigns; if onInitView has not run, the lateinit access throws.
        this.presenter.onGetSquadData(this.mModel.gameId)
    }

    override fun onInitView(view: View) {
        // The cast is to a non-null type, so missing arguments or a missing key make this line
        // throw instead of leaving mModel unset.
        this.mModel = arguments?.getSerializable(FootballShowDetailsModel::class.java.simpleName) as FootballShowDetailsModel
        mShareDialog = ScreenShotsShareDialogFragment()
        // Sets the spinner colour. context is forced non-null, so the fragment has to be attached
        // here.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.colorPrimary))
        // Pull-to-refresh repeats the same request for the same gameId. onSetSquad stops the
        // spinner as its first step, whatever the response holds.
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGetSquadData(mModel.gameId)
            }
        })
        share_football_squad.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {
                    // Only index 1 of PERMISSIONS_STORAGE, the write permission, is checked. When
                    // it is missing, both permissions are requested with request code 1 and this
                    // click does not share anything. The screenshot is only taken in the else
                    // branch.
                    if (ActivityCompat.checkSelfPermission(
                            context!!,
                            PERMISSIONS_STORAGE.get(1)
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // context is cast to Activity. If the host is not an Activity this throws,
                        // and the catch below only prints the stack trace.
                        ActivityCompat.requestPermissions(
                            context as Activity,
                            PERMISSIONS_STORAGE,
                            1
                        )
                    } else {
                        // Only ft_squad_model_img is captured, not the whole fragment.
                        showSquadShare(ft_squad_model_img)
                    }
                } catch (e: Exception) {
                    // Catches anything showSquadShare throws, since it is declared to throw
                    // Exception. A failed save or share therefore only prints a stack trace.
                    e.printStackTrace()
                }
            }
        })
    }

    // Property initializers run when the fragment is constructed, so this array exists before any
    // click reaches the check in onInitView, even though it is declared after it.
    private val PERMISSIONS_STORAGE =
        arrayOf<String>(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )

    // Clamped sub-array used to slice a starting list into formation rows. The end is cut down to
    // the array size and the start is cut down to that end, so a range past the end gives an empty
    // array instead of throwing. With size 7, (5, 9) gives indices 5 and 6, and (9, 12) gives an
    // empty array. Both bounds must still be non-negative, because copyOfRange throws on a
    // negative start.
    private fun <T> Array<T>.rangeOrShort(from: Int, to: Int): Array<T> {
        val end = minOf(to, size)
        return copyOfRange(minOf(from, end), end)
    }

    // Rebuilds the whole screen from one response. Each section is handled on its own: it is
    // hidden when its data is missing, otherwise its containers are emptied and refilled, so
    // repeated calls from refresh or retry do not stack duplicate rows. Everything runs inside one
    // try, so an exception skips all later sections and is only logged.
    override fun onSetSquad(response: FootballShowSquadResponse?) {
        try {
            // Stopped before anything else, so a refresh ends even when the response is empty or a
            // later step throws.
            refreshLayout.isRefreshing = false
            // Content is shown when the response is non-null and at least one of these holds:
            // shoufa, tibu, huanren or prev_lineup has a non-empty home or away list, or injury or
            // lvpre is non-null. An injury list or lvpre object that is present but empty still
            // counts. Otherwise the else branch at the end shows the no-result state.
            if ((response != null && (((response!!.shoufa != null && ((response!!.shoufa!!.home != null && !response!!.shoufa!!.home!!.isEmpty()) || (response!!.shoufa!!.away != null && !response!!.shoufa!!.away!!.isEmpty()))) || (response!!.tibu != null && ((response!!.tibu!!.home != null && !response!!.tibu!!.home!!.isEmpty()) || (response!!.tibu!!.away != null && !response!!.tibu!!.away!!.isEmpty()))) || (response!!.huanren != null && ((response!!.huanren!!.home != null && !response!!.huanren!!.home!!.isEmpty()) || (response!!.huanren!!.away != null && !response!!.huanren!!.away!!.isEmpty()))) || response!!.injury != null || response!!.lvpre != null) || (response!!.prev_lineup != null && (response!!.prev_lineup!!.home != null && !response!!.prev_lineup!!.home!!.isEmpty() || response!!.prev_lineup!!.away != null && !response!!.prev_lineup!!.away!!.isEmpty()))))) {
                // squad_empty is finished before the sections are filled. The no-data path at the
                // end calls showNoResult on the same view instead.
                squad_empty.finish()
                //首发阵容及模型
                if (response!!.shoufa == null) {
                    // A null shoufa hides the first section entirely, and neither layout type
                    // inside it is touched.
                    squad_layout1.visibility = View.GONE
                } else {
                    //主队/客队任一存在时
                    if ((response!!.shoufa!!.home != null && !response!!.shoufa!!.home!!.isEmpty()) || (response!!.shoufa!!.away != null && !response!!.shoufa!!.away!!.isEmpty())) {
                        squad_layout1.visibility = View.VISIBLE
                        //主队/客队都存在"联赛"
                        if (!response.shoufa?.home?.filter { it.player_id == "-1" }.isNullOrEmpty() && !response.shoufa?.away?.filter { it.player_id == "-1" }.isNullOrEmpty()) {
                            ft_squad_type_one.visibility = View.GONE
                            ft_squad_type_two.visibility = View.VISIBLE
                            response.shoufa?.let { bean ->
                                //主客队名称
                                race_squad_home_name?.text = if (mModel.nameHome != null) mModel.nameHome else ""
                                race_squad_away_name?.text = if (mModel.nameAway != null) mModel.nameAway else ""
                                //主客队队徽
                                Glide.with(App.context!!).load(mModel.home_team_img).apply(RequestOptions().circleCrop().error(R.mipmap.icon_default_zhu).placeholder(R.mipmap.icon_default_zhu)).into(race_squad_home_img)
                                Glide.with(App.context!!).load(mModel.away_team_img).apply(RequestOptions().circleCrop().error(R.mipmap.icon_default_ke).placeholder(R.mipmap.icon_default_ke)).into(race_squad_away_img)
                                //主客队主教练
                                race_squad_home_coach?.text = if (response.home_coach != null) response.home_coach else ""
                                race_squad_away_coach?.text = if (response.away_coach != null) response.away_coach else ""
                                //主队选手
                                race_squad_home_container?.removeAllViews()
                                race_squad_away_container?.removeAllViews()
                                bean.home?.let {
                                    // Every entry becomes a row here, including any entry whose
                                    // player_id is "-1"; the list layout does no filtering.
                                    for (index in 0 until bean.home!!.size) {
                                        val homeBean = bean.home!![index]
                                        // Inflated with no parent, so the XML layout parameters of
                                        // the row's root are not applied and the row takes the
                                        // container's defaults when added.
                                        val view = LayoutInflater.from(context)
                                            .inflate(R.layout.item_ft_squad_first_home, null)
                                        Glide.with(App.context!!).load(homeBean.player_img)
                                            .apply(
                                                RequestOptions().circleCrop().error(R.mipmap.icon_default_player)
                                                    .placeholder(R.mipmap.icon_default_player)
                                            )
                                            .into(view.findViewById(R.id.first_squad_img_home))
                                        view.findViewById<TextView>(R.id.first_squad_name_home)?.text =
                                            if (homeBean.player_name != null) homeBean.player_name else ""
                                        // Row text is the number, a fixed suffix and two spaces,
                                        // then the position. A null number or position becomes an
                                        // empty string.
                                        view.findViewById<TextView>(R.id.first_squad_num_home)?.text =
                                            (if (homeBean.number != null) homeBean.number else "") + "号  " + if (homeBean.position != null) homeBean.position else ""
                                        race_squad_home_container.addView(view)
                                    }
                                }
                                //客队选手
                                bean.away?.let {
                                    for (index in 0 until bean.away!!.size) {
                                        val awayBean = bean.away!![index]
                                        // Away rows use their own row layout and view ids but
                                        // otherwise follow the home loop above.
                                        val view = LayoutInflater.from(context)
                                            .inflate(R.layout.item_ft_squad_first_away, null)
                                        Glide.with(App.context!!).load(awayBean.player_img)
                                            .apply(
                                                RequestOptions().circleCrop().error(R.mipmap.icon_default_player)
                                                    .placeholder(R.mipmap.icon_default_player)
                                            )
                                            .into(view.findViewById(R.id.first_squad_img_away))
                                        view.findViewById<TextView>(R.id.first_squad_name_away)?.text =
                                            if (awayBean.player_name != null) awayBean.player_name else ""
                                        view.findViewById<TextView>(R.id.first_squad_num_away)?.text =
                                            (if (awayBean.number != null) awayBean.number else "") + "号  " + if (awayBean.position != null) awayBean.position else ""
                                        race_squad_away_container?.addView(view)
                                    }
                                }
                            }
                        } else {
                            // Pitch layout. Players are placed in up to four rows per side
                            // according to home_formation and away_formation, and index 0 of each
                            // list is drawn separately at the end of this branch.
                            ft_squad_type_one.visibility = View.VISIBLE
                            ft_squad_type_two.visibility = View.GONE
                            //主队.阵型
                            home_starting_name.text = "${mModel.nameHome}  ${response.home_formation}"
                            //主队.主教练
                            home_coach.text = (response.home_coach ?: "") + "[主]"
                            //客队。阵型
                            away_starting_name.text = "${mModel.nameAway}  ${response.away_formation}"
                            //客队。主教练
                            away_coach.text = (response.away_coach ?: "") + "[客]"
                            // A null or blank formation falls back to 4-3-3, so there is always
                            // something to split. Each part is later read with toInt(), so a
                            // non-numeric part throws NumberFormatException. The outer catch logs
                            // it, and the later sections are left unrendered.
                            val homeFormation = if (response.home_formation.isNullOrBlank()) "4-3-3" else response.home_formation
                            // Splitting on "-" gives one string per row. "4-2-3-1" gives four
                            // parts and picks the four-row branch below, while five or more parts
                            // reach the else branch.
                            val homeList = homeFormation?.split("-")
                            val awayFormation = if (response.away_formation.isNullOrBlank()) "4-3-3" else response.away_formation
                            val awayList = awayFormation?.split("-")
                            // Empties the four row containers for "home" or "away"; any other
                            // string does nothing. Each formation branch calls it first, so a
                            // refresh never adds players onto old rows.
                            val clearLines: (String) -> Unit = { str ->
                                when (str) {
                                    "home" -> {
                                        home_line1.removeAllViews()
                                        home_line2.removeAllViews()
                                        home_line3.removeAllViews()
                                        home_line4.removeAllViews()
                                    }
                                    "away" -> {
                                        away_line1.removeAllViews()
                                        away_line2.removeAllViews()
                                        away_line3.removeAllViews()
                                        away_line4.removeAllViews()
                                    }
                                }
                            }
                            // Adds one player view per entry to the given row. The index passed by
                            // forEachIndexed is ignored.
                            val showLineHome: (Array<FootballSquadFirstPublishBean.FirstPublishBean>, LinearLayout) -> Unit = { model, view ->
                                model.forEachIndexed { _, playModel ->
                                    val view1 = LayoutInflater.from(context).inflate(R.layout.fragment_football_squad_player_home, null)
                                    // The view was inflated without a parent, so its XML layout
                                    // parameters are dropped. Width 0 with weight 1 splits the row
                                    // equally, so in a row of four players each takes a quarter of
                                    // the width.
                                    view1.findViewById<LinearLayout>(R.id.squad_player_home_root).layoutParams = LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        1.0F
                                    )
                                    Glide.with(App.context!!).load(playModel.player_img).apply(RequestOptions().circleCrop().error(R.mipmap.icon_default_player).placeholder(R.mipmap.icon_default_player)).into(view1.findViewById(R.id.home_img_player))
                                    // number and player_name are joined without fallbacks, so a
                                    // null in either shows as the text null.
                                    view1.findViewById<TextView>(R.id.home_name_player).text = playModel.number + " - " + playModel.player_name
                                    view.addView(view1)
                                }
                            }
                            // Mirror of showLineHome for the away rows, using the away player
                            // layout and its view ids.
                            val showLineAway: (Array<FootballSquadFirstPublishBean.FirstPublishBean>, LinearLayout) -> Unit = { model, view ->

                                model.forEachIndexed { _, playModel ->
                                    val view1 = LayoutInflater.from(context).inflate(R.layout.fragment_football_squad_player_away, null)
                                    view1.findViewById<LinearLayout>(R.id.squad_player_away_root).layoutParams = LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        1.0F
                                    )
                                    Glide.with(App.context!!).load(playModel.player_img).apply(RequestOptions().circleCrop().error(R.mipmap.icon_default_player).placeholder(R.mipmap.icon_default_player)).into(view1.findViewById(R.id.away_img_player))
                                    view1.findViewById<TextView>(R.id.away_name_player).text = playModel.number + " - " + playModel.player_name
                                    view.addView(view1)
                                }
                            }
                            //主队
                            when (homeList?.size) {
                                // One-part formation: every player after index 0 goes into row 1,
                                // and rows 2 to 4 are hidden.
                                1 -> {
                                    clearLines("home")
                                    home_line1.visibility = View.VISIBLE
                                    home_line2.visibility = View.GONE
                                    home_line3.visibility = View.GONE
                                    home_line4.visibility = View.GONE
                                    //第一排
                                    if (response.shoufa?.home != null && response.shoufa?.home!!.isNotEmpty()) {
                                        // copyOfRange is used directly here. The isNotEmpty check
                                        // guarantees a size of at least 1, so (1, size) is a valid
                                        // range, and a one-player list gives an empty row.
                                        showLineHome(response.shoufa!!.home!!.copyOfRange(1, response.shoufa!!.home!!.size), home_line1)
                                    }
                                }
                                // Two parts, for example "5-5" with 11 players: row 1 gets indices
                                // 1 to 5 and row 2 gets 6 to 10. The last row always runs to the
                                // end of the list, so players beyond the formation total land
                                // there.
                                2 -> {
                                    clearLines("home")
                                    home_line1.visibility = View.VISIBLE
                                    home_line2.visibility = View.VISIBLE
                                    home_line3.visibility = View.GONE
                                    home_line4.visibility = View.GONE
                                    //第一排
                                    if (response.shoufa?.home != null && response.shoufa?.home!!.isNotEmpty()) {
                                        // Index 0 of each starting list is always left out of the
                                        // rows; it is drawn on its own as the first player further
                                        // down. Row 1 therefore takes indices 1 through the first
                                        // formation number. For "4-4-2" that is the range 1 until 5,
                                        // indices 1 to 4.
                                        showLineHome(response.shoufa!!.home!!.rangeOrShort(1, homeList!!.get(0).toInt() + 1), home_line1)
                                        //第二排
                                        showLineHome(response.shoufa!!.home!!.rangeOrShort(1 + homeList.get(0).toInt(), response.shoufa!!.home!!.size), home_line2)
                                    }
                                }
                                // Three parts, for example "4-3-3" with 11 players: row 1 is
                                // rangeOrShort(1, 5), indices 1 to 4; row 2 is rangeOrShort(5, 8),
                                // indices 5 to 7; row 3 takes 8 to 10. Each start is 1 plus the
                                // numbers already used, and each end adds the next number to that.
                                3 -> {
                                    clearLines("home")
                                    home_line1.visibility = View.VISIBLE
                                    home_line2.visibility = View.VISIBLE
                                    home_line3.visibility = View.VISIBLE
                                    home_line4.visibility = View.GONE
                                    //第一排
                                    if (response.shoufa?.home != null && response.shoufa?.home!!.isNotEmpty()) {
                                        showLineHome(response.shoufa!!.home!!.rangeOrShort(1, homeList!!.get(0).toInt() + 1), home_line1)
                                        //第二排
                                        showLineHome(response.shoufa!!.home!!.rangeOrShort(1 + homeList.get(0).toInt(), homeList.get(0).toInt() + homeList.get(1).toInt() + 1), home_line2)
                                        //第三排
                                        showLineHome(response.shoufa!!.home!!.rangeOrShort(1 + homeList.get(0).toInt() + homeList.get(1).toInt(), response.shoufa!!.home!!.size), home_line3)
                                    }
                                }
                                // Four parts, for example "4-2-3-1" with 11 players: the rows get
                                // (1, 5), (5, 7), (7, 10) and (10, 11), which are indices 1 to 4,
                                // 5 and 6, 7 to 9, and 10. With a shorter list rangeOrShort clamps
                                // the ranges, so trailing rows come out empty.
                                4 -> {
                                    clearLines("home")
                                    home_line1.visibility = View.VISIBLE
                                    home_line2.visibility = View.VISIBLE
                                    home_line3.visibility = View.VISIBLE
                                    home_line4.visibility = View.VISIBLE
                                    //第一排
                                    if (response.shoufa?.home != null && response.shoufa?.home!!.isNotEmpty()) {
                                        showLineHome(response.shoufa!!.home!!.rangeOrShort(1, homeList!!.get(0).toInt() + 1), home_line1)
                                        //第二排
                                        showLineHome(response.shoufa!!.home!!.rangeOrShort(1 + homeList.get(0).toInt(), homeList.get(0).toInt() + homeList.get(1).toInt() + 1), home_line2)
                                        //第三排
                                        showLineHome(response.shoufa!!.home!!.rangeOrShort(1 + homeList.get(0).toInt() + homeList.get(1).toInt(), homeList.get(0).toInt() + homeList.get(1).toInt() + homeList.get(2).toInt() + 1), home_line3)
                                        //第四排
                                        showLineHome(response.shoufa!!.home!!.rangeOrShort(1 + homeList.get(0).toInt() + homeList.get(1).toInt() + homeList.get(2).toInt(), response.shoufa!!.home!!.size), home_line4)
                                    }
                                }
                                else -> {
                                    // Five or more parts: the home rows are cleared and a short
                                    // toast is shown. Row visibility is left as the previous call
                                    // set it.
                                    clearLines("home")
                                    onShowToastShort("赛事正在整理中")
                                }
                            }
                            //客队
                            when (awayList?.size) {
                                // Away rows follow the same slicing rules as the home rows,
                                // applied to shoufa.away and awayList. The two sides are
                                // independent, so they can have different row counts.
                                1 -> {
                                    clearLines("away")
                                    away_line1.visibility = View.VISIBLE
                                    away_line2.visibility = View.GONE
                                    away_line3.visibility = View.GONE
                                    away_line4.visibility = View.GONE
                                    //第一排
                                    if (response.shoufa?.away != null && response.shoufa?.away!!.isNotEmpty()) {
                                        // As on the home side, isNotEmpty keeps the range (1,
                                        // size) valid for copyOfRange.
                                        showLineAway(response.shoufa!!.away!!.copyOfRange(1, response.shoufa!!.away!!.size), away_line1)
                                    }
                                }
                                2 -> {
                                    clearLines("away")
                                    away_line1.visibility = View.VISIBLE
                                    away_line2.visibility = View.VISIBLE
                                    away_line3.visibility = View.GONE
                                    away_line4.visibility = View.GONE
                                    //第一排
                                    if (response.shoufa?.away != null && response.shoufa?.away!!.isNotEmpty()) {
                                        // Same two-row split as the home side. For example, "5-5"
                                        // puts away indices 1 to 5 in row 1 and the rest in row 2.
                                        showLineAway(response.shoufa!!.away!!.rangeOrShort(1, awayList!!.get(0).toInt() + 1), away_line1)
                                        //第二排
                                        showLineAway(response.shoufa!!.away!!.rangeOrShort(1 + awayList.get(0).toInt(), response.shoufa!!.away!!.size), away_line2)
                                    }
                                }
                                3 -> {
                                    clearLines("away")
                                    away_line1.visibility = View.VISIBLE
                                    away_line2.visibility = View.VISIBLE
                                    away_line3.visibility = View.VISIBLE
                                    away_line4.visibility = View.GONE
                                    //第一排
                                    if (response.shoufa?.away != null && response.shoufa?.away!!.isNotEmpty()) {
                                        // Same three-row split as the home side. For example,
                                        // "4-3-3" gives away indices 1 to 4, 5 to 7, and 8 to the
                                        // end.
                                        showLineAway(response.shoufa!!.away!!.rangeOrShort(1, awayList!!.get(0).toInt() + 1), away_line1)
                                        //第二排
                                        showLineAway(response.shoufa!!.away!!.rangeOrShort(1 + awayList.get(0).toInt(), awayList.get(0).toInt() + awayList.get(1).toInt() + 1), away_line2)
                                        //第三排
                                        showLineAway(response.shoufa!!.away!!.rangeOrShort(1 + awayList.get(0).toInt() + awayList.get(1).toInt(), response.shoufa!!.away!!.size), away_line3)
                                    }
                                }
                                4 -> {
                                    clearLines("away")
                                    away_line1.visibility = View.VISIBLE
                                    away_line2.visibility = View.VISIBLE
                                    away_line3.visibility = View.VISIBLE
                                    away_line4.visibility = View.VISIBLE
                                    //第一排
                                    if (response.shoufa?.away != null && response.shoufa?.away!!.isNotEmpty()) {
                                        // Same four-row split as the home side. For example,
                                        // "4-2-3-1" gives away indices 1 to 4, 5 and 6, 7 to 9,
                                        // and 10 to the end.
                                        showLineAway(response.shoufa!!.away!!.rangeOrShort(1, awayList!!.get(0).toInt() + 1), away_line1)
                                        //第二排
                                        showLineAway(response.shoufa!!.away!!.rangeOrShort(1 + awayList.get(0).toInt(), awayList.get(0).toInt() + awayList.get(1).toInt() + 1), away_line2)
                                        //第三排
                                        showLineAway(response.shoufa!!.away!!.rangeOrShort(1 + awayList.get(0).toInt() + awayList.get(1).toInt(), awayList.get(0).toInt() + awayList.get(1).toInt() + awayList.get(2).toInt() + 1), away_line3)
                                        //第四排
                                        showLineAway(response.shoufa!!.away!!.rangeOrShort(1 + awayList.get(0).toInt() + awayList.get(1).toInt() + awayList.get(2).toInt(), response.shoufa!!.away!!.size), away_line4)
                                    }
                                }
                                else -> {
                                    // A five-part away formation clears only the away rows. The
                                    // home pitch already drawn above stays as it is.
                                    clearLines("away")
                                    onShowToastShort("赛事正在整理中")
                                }
                            }

                            // Index 0 of each starting list, skipped by every row slice above, is
                            // drawn into the dedicated home_img_player1 and away_img_player1
                            // views. Each side is checked on its own, so an empty list leaves that
                            // side's views unchanged.
                            response.shoufa?.let { bean ->
                                if (bean.home != null && bean.home!!.isNotEmpty()) {
                                    Glide.with(App.context!!).load(bean.home?.get(0)?.player_img).apply(
                                        RequestOptions().circleCrop().error(R.mipmap.icon_default_player)
                                            .placeholder(R.mipmap.icon_default_player)
                                    ).into(
                                        home_img_player1
                                    )
                                    home_name_player1.text = bean.home?.get(0)?.number + " - " + bean.home?.get(0)?.player_name
                                }
                                if (bean.away != null && bean.away!!.isNotEmpty()) {
                                    Glide.with(App.context!!).load(bean.away?.get(0)?.player_img).apply(
                                        RequestOptions().circleCrop().error(R.mipmap.icon_default_player)
                                            .placeholder(R.mipmap.icon_default_player)
                                    ).into(
                                        away_img_player1
                                    )
                                    away_name_player1.text = bean.away?.get(0)?.number + " - " + bean.away?.get(0)?.player_name
                                }
                            }
                        }
                    } else {
                        // shoufa exists but both of its lists are null or empty, so the section is
                        // hidden just as when shoufa is null.
                        squad_layout1.visibility = View.GONE
                    }
                }

                //替补选手
                if (response!!.tibu == null) {
                    // tibu section: hidden when tibu is null or both of its lists are empty,
                    // otherwise rebuilt from scratch.
                    squad_layout2.visibility = View.GONE
                } else {
                    //主队/客队有一个不为空时
                    if ((response!!.tibu!!.home != null && !response!!.tibu!!.home!!.isEmpty()) || (response!!.tibu!!.away != null && !response!!.tibu!!.away!!.isEmpty())) {
                        squad_layout2.visibility = View.VISIBLE
                        //主队替补选手
                        substitute_home_container.removeAllViews()
                        //客队替补选手
                        substitute_away_container.removeAllViews()
                        // Team names fall back to an empty string when the model has none.
                        home_substitution_name?.text = if (mModel.nameHome != null) mModel.nameHome else ""
                        away_substitution_name?.text = if (mModel.nameAway != null) mModel.nameAway else ""
                        // Home and away substitutes are filled independently. A null list for one
                        // side just leaves that side's container empty.
                        response.tibu?.let { bean ->
                            bean.home?.let {
                                for (index in 0 until bean.home!!.size) {
                                    val homeBean = bean.home!!.get(index)
                                    val view = LayoutInflater.from(context)
                                        .inflate(R.layout.item_ft_squad_substitute_home, null)
                                    Glide.with(App.context!!).load(homeBean.player_img)
                                        .apply(
                                            RequestOptions().circleCrop().error(R.mipmap.icon_default_player)
                                                .placeholder(R.mipmap.icon_default_player)
                                        )
                                        .into(view.findViewById(R.id.substitute_img_home))
                                    view.findViewById<TextView>(R.id.substitute_name_home)?.text = if (homeBean.player_name != null) homeBean.player_name else ""
                                    // Unlike the starting rows, number and position have no
                                    // empty-string fallback here, so a null shows as the text
                                    // null.
                                    view.findViewById<TextView>(R.id.substitute_num_home)?.text = homeBean.number + "号  " + homeBean.position
                                    // A minute mark is written only for a non-blank time, so "67"
                                    // becomes "67′". Otherwise the time view keeps whatever its
                                    // layout defines.
                                    if (!homeBean.time.isNullOrBlank()) {
                                        view.findViewById<TextView>(R.id.substitute_time_home)?.text = (if (homeBean.time != null) homeBean.time else "") + "′"
                                    }
                                    substitute_home_container?.addView(view)
                                }
                            }
                            //客队选手
                            bean.away?.let {
                                // Away substitutes use their own layout and ids but follow the
                                // same rules as the home loop, including the time handling.
                                for (index in 0 until bean.away!!.size) {
                                    val awayBean = bean.away!!.get(index)
                                    val view = LayoutInflater.from(context)
                                        .inflate(R.layout.item_ft_squad_substitute_away, null)
                                    Glide.with(App.context!!).load(awayBean.player_img)
                                        .apply(
                                            RequestOptions().circleCrop().error(R.mipmap.icon_default_player)
                                                .placeholder(R.mipmap.icon_default_player)
                                        )
                                        .into(view.findViewById(R.id.substitute_img_away))
                                    view.findViewById<TextView>(R.id.substitute_name_away)?.text = if (awayBean.player_name != null) awayBean.player_name else ""
                                    view.findViewById<TextView>(R.id.substitute_num_away)?.text = awayBean.number + "号  " + awayBean.position
                                    if (!awayBean.time.isNullOrBlank()) {
                                        view.findViewById<TextView>(R.id.substitute_time_away)?.text = (if (awayBean.time != null) awayBean.time else "") + "′"
                                    }
                                    substitute_away_container?.addView(view)
                                }
                            }
                        }
                    } else {
                        squad_layout2.visibility = View.GONE
                    }
                }

                //联赛替换
                if (response!!.huanren == null) {
                    // huanren section: hidden when huanren is null or both of its lists are empty.
                    squad_layout3.visibility = View.GONE
                } else {
                    //主队/客队有一个不为空时
                    if ((response!!.huanren!!.home != null && !response!!.huanren!!.home!!.isEmpty()) || (response!!.huanren!!.away != null && !response!!.huanren!!.away!!.isEmpty())) {
                        squad_layout3.visibility = View.VISIBLE
                        this_substitute_home_name?.text = if (mModel.nameHome != null) mModel.nameHome else ""
                        this_substitute_away_name?.text = if (mModel.nameAway != null) mModel.nameAway else ""
                        // Badges again come from the match model, with side-specific default
                        // images.
                        Glide.with(App.context!!).load(mModel.home_team_img).apply(RequestOptions().circleCrop().error(R.mipmap.icon_default_zhu).placeholder(R.mipmap.icon_default_zhu)).into(this_substitute_home_img)
                        Glide.with(App.context!!).load(mModel.away_team_img).apply(RequestOptions().circleCrop().error(R.mipmap.icon_default_ke).placeholder(R.mipmap.icon_default_ke)).into(this_substitute_away_img)
                        this_substitute_home_container?.removeAllViews()
                        this_substitute_away_container?.removeAllViews()
                        // Each huanren entry fills one row with two players: the h_ fields go to
                        // the left-hand views and the a_ fields to the right-hand views. Entries
                        // from the home list go to the home container and entries from the away
                        // list to the away container, and both use the same row layout.
                        response.huanren?.let { bean ->
                            bean.home?.let {
                                for (index in 0 until bean.home!!.size) {
                                    val homeBean = bean.home!!.get(index)
                                    val view = LayoutInflater.from(context)
                                        .inflate(R.layout.item_ft_squad_this_substitute, null)
                                    Glide.with(App.context!!).load(homeBean.h_img)
                                        .apply(
                                            RequestOptions().circleCrop().error(R.mipmap.icon_default_player)
                                                .placeholder(R.mipmap.icon_default_player)
                                        )
                                        .into(view.findViewById(R.id.this_substitute_img_home))
                                    view.findViewById<TextView>(R.id.this_substitute_name_home)?.text =
                                        if (homeBean.h_name != null) homeBean.h_name else ""
                                    view.findViewById<TextView>(R.id.this_substitute_num_home)?.text =
                                        (if (homeBean.h_number != null) homeBean.h_number else "") + "号  " + if (homeBean.h_position != null) homeBean.h_position else ""
                                    // The time view is shared by both players of the row. It is
                                    // set only for a non-blank time, with the ′ mark appended.
                                    if (!homeBean.time.isNullOrBlank()) {
                                        view.findViewById<TextView>(R.id.this_substitute_time)?.text =
                                            (if (homeBean.time != null) homeBean.time else "") + "′"
                                    }

                                    Glide.with(App.context!!).load(homeBean.a_img)
                                        .apply(
                                            RequestOptions().circleCrop().error(R.mipmap.icon_default_player)
                                                .placeholder(R.mipmap.icon_default_player)
                                        )
                                        .into(view.findViewById(R.id.this_substitute_img_away))
                                    view.findViewById<TextView>(R.id.this_substitute_name_away)?.text =
                                        if (homeBean.a_name != null) homeBean.a_name else ""
                                    view.findViewById<TextView>(R.id.this_substitute_num_away)?.text =
                                        (if (homeBean.a_number != null) homeBean.a_number else "") + "号  " + if (homeBean.a_position != null) homeBean.a_position else ""
                                    this_substitute_home_container?.addView(view)

                                }
                            }
                            //客队选手
                            bean.away?.let {
                                // Away entries use the same h_ and a_ field mapping as the home
                                // entries; only the target container differs.
                                for (index in 0 until bean.away!!.size) {
                                    val awayBean = bean.away!!.get(index)
                                    val view = LayoutInflater.from(context)
                                        .inflate(R.layout.item_ft_squad_this_substitute, null)
                                    Glide.with(App.context!!).load(awayBean.h_img)
                                        .apply(
                                            RequestOptions().circleCrop().error(R.mipmap.icon_default_player)
                                                .placeholder(R.mipmap.icon_default_player)
                                        )
                                        .into(view.findViewById(R.id.this_substitute_img_home))
                                    view.findViewById<TextView>(R.id.this_substitute_name_home)?.text =
                                        if (awayBean.h_name != null) awayBean.h_name else ""
                                    view.findViewById<TextView>(R.id.this_substitute_num_home)?.text =
                                        (if (awayBean.h_number != null) awayBean.h_number else "") + "号  " + if (awayBean.h_position != null) awayBean.h_position else ""
                                    if (!awayBean.time.isNullOrBlank()) {
                                        view.findViewById<TextView>(R.id.this_substitute_time)?.text =
                                            (if (awayBean.time != null) awayBean.time else "") + "′"
                                    }

                                    Glide.with(App.context!!).load(awayBean.a_img)
                                        .apply(
                                            RequestOptions().circleCrop().error(R.mipmap.icon_default_player)
                                                .placeholder(R.mipmap.icon_default_player)
                                        )
                                        .into(view.findViewById(R.id.this_substitute_img_away))
                                    view.findViewById<TextView>(R.id.this_substitute_name_away)?.text =
                                        if (awayBean.a_name != null) awayBean.a_name else ""
                                    view.findViewById<TextView>(R.id.this_substitute_num_away)?.text =
                                        (if (awayBean.a_number != null) awayBean.a_number else "") + "号  " + if (awayBean.a_position != null) awayBean.a_position else ""

                                    this_substitute_away_container?.addView(view)

                                }
                            }
                        }
                    } else {
                        squad_layout3.visibility = View.GONE
                    }
                }


                //伤停情报
                if (response!!.injury == null) {
                    // injury is hidden only when it is null, not when it is empty.
                    squad_layout4.visibility = View.GONE
                } else {
                    // Shown whenever injury is non-null. If the list is empty, only the team names
                    // and badges appear.
                    squad_layout4.visibility = View.VISIBLE
                    home_injured_name?.text = if (mModel.nameHome != null) mModel.nameHome else ""
                    away_injured_name?.text = if (mModel.nameAway != null) mModel.nameAway else ""
                    Glide.with(App.context!!).load(mModel.home_team_img).apply(RequestOptions().circleCrop().error(R.mipmap.icon_default_zhu).placeholder(R.mipmap.icon_default_zhu)).into(injured_team_img_home)
                    Glide.with(App.context!!).load(mModel.away_team_img).apply(RequestOptions().circleCrop().error(R.mipmap.icon_default_ke).placeholder(R.mipmap.icon_default_ke)).into(injured_team_img_away)
                    injured_home_container?.removeAllViews()
                    injured_away_container?.removeAllViews()
                    // The lists are created fresh on every call, so the clear() calls that follow
                    // do not change them.
                    val homeInjuredList = ArrayList<FootballSquadHurtForBean>()
                    val awayInjuredList = ArrayList<FootballSquadHurtForBean>()
                    homeInjuredList.clear()
                    awayInjuredList.clear()
                    // Entries are split by isHome: "1" goes to the home list, "0" to the away
                    // list, and any other value, including null, is left out of both. Order within
                    // each side follows the response.
                    response.injury?.let { beans ->
                        beans.forEach { bean ->
                            when (bean.isHome) {
                                "1" -> homeInjuredList.add(bean)
                                "0" -> awayInjuredList.add(bean)
                            }
                        }
                    }
                    homeInjuredList.forEachIndexed { index, homeBean ->
                        val view = LayoutInflater.from(context).inflate(R.layout.item_ft_squad_injured_home, null)
                        Glide.with(App.context!!).load(homeBean.player_img).apply(RequestOptions().circleCrop().error(R.mipmap.icon_default_player).placeholder(R.mipmap.icon_default_player)).into(view.findViewById(R.id.injured_img_home))
                        view.findViewById<TextView>(R.id.injured_name_home)?.text = if (homeBean.name_j != null) homeBean.name_j else ""
                        // Text is the number, a fixed suffix and two spaces, then place. Null
                        // values become empty strings, and reason fills the separate type view.
                        view.findViewById<TextView>(R.id.injured_num_home)?.text = (if (homeBean.number != null) homeBean.number else "") + "号  " + if (homeBean.place != null) homeBean.place else ""
                        view.findViewById<TextView>(R.id.injured_type_home)?.text = if (homeBean.reason != null) homeBean.reason else ""
                        injured_home_container?.addView(view)
                    }
                    // Away injuries use their own layout and ids but follow the same field rules
                    // as the home rows.
                    awayInjuredList.forEachIndexed { index, awayBean ->
                        val view = LayoutInflater.from(context).inflate(R.layout.item_ft_squad_injured_away, null)
                        Glide.with(App.context!!).load(awayBean.player_img)
                            .apply(
                                RequestOptions().circleCrop().error(R.mipmap.icon_default_player)
                                    .placeholder(R.mipmap.icon_default_player)
                            ).into(view.findViewById(R.id.injured_img_away))
                        view.findViewById<TextView>(R.id.injured_name_away)?.text = if (awayBean.name_j != null) awayBean.name_j else ""
                        view.findViewById<TextView>(R.id.injured_num_away)?.text = (if (awayBean.number != null) awayBean.number else "") + "号  " + if (awayBean.place != null) awayBean.place else ""
                        view.findViewById<TextView>(R.id.injured_type_away)?.text = if (awayBean.reason != null) awayBean.reason else ""
                        injured_away_container?.addView(view)
                    }
                }

                //历史数据
                if (response!!.lvpre == null) {
                    // lvpre section: hidden only when lvpre is null.
                    squad_layout5.visibility = View.GONE
                } else {
                    squad_layout5.visibility = View.VISIBLE
                    // The headings join the formation strings directly, so a null formation
                    // appears as the text null there. The plain formation views below fall back to
                    // an empty string instead.
                    response.lvpre?.let { bean ->
                        //陈诉.模型
                        squad_model_home?.text =
                            "[主队]" + response.home_formation + "阵型赢盘率"
                        squad_model_away?.text =
                            "[客队]" + response.away_formation + "阵型赢盘率"
                        squad_model_home1?.text = if (response.home_formation != null) response.home_formation else ""
                        // Win, zou, fail and goal figures are shown as received, with an empty
                        // string for null. No arithmetic is done on them.
                        squad_model_home3?.text = if (bean.h_win != null) bean.h_win else ""
                        squad_model_home4?.text = if (bean.h_zou != null) bean.h_zou else ""
                        squad_model_home5?.text = if (bean.h_fail != null) bean.h_fail else ""
                        squad_model_home6?.text = if (bean.h_score_get != null) bean.h_score_get else ""
                        squad_model_home7?.text = if (bean.h_score_loss != null) bean.h_score_loss else ""

                        squad_model_away1?.text = if (response.away_formation != null) response.away_formation else ""
                        squad_model_away3?.text = if (bean.g_win != null) bean.g_win else ""
                        squad_model_away4?.text = if (bean.g_zou != null) bean.g_zou else ""
                        squad_model_away5?.text = if (bean.g_fail != null) bean.g_fail else ""
                        squad_model_away6?.text = if (bean.g_score_get != null) bean.g_score_get else ""
                        squad_model_away7?.text = if (bean.g_score_loss != null) bean.g_score_loss else ""

                        // Fresh lists on each call; the clear() calls below have no effect on
                        // them.
                        val homeSlices = ArrayList<PieBean>()
                        val awaySlices = ArrayList<PieBean>()
                        val homeLabels = ArrayList<ChartLable>()
                        val awayLabels = ArrayList<ChartLable>()

                        //构建主队饼型图
                        homeSlices.clear()
                        // Two slices that add up to 100: the win percentage and its remainder.
                        // With h_wpre "62.5" the slices are 62.5 and 37.5 and the label reads
                        // "62.5%". h_wpre is forced non-null and parsed as a float, so null or
                        // non-numeric text throws, the outer catch logs it and the prev_lineup
                        // section is not reached.
                        homeSlices.add(PieBean(bean.h_wpre!!.toFloat(), "data"))
                        homeSlices.add(PieBean(100 - bean.h_wpre!!.toFloat(), "data"))
                        homeLabels.clear()
                        homeLabels.add(
                            ChartLable(
                                bean.h_wpre + "%",
                                DensityUtil.sp2px(context, 14F),
                                R.color.colorRedText
                            )
                        )
                        // Two RGB triples are passed, the same count as the two slices added
                        // above.
                        footballSquadPieChart1.setArrColorRgb(
                            arrayOf(
                                intArrayOf(255, 87, 87),
                                intArrayOf(221, 221, 221)
                            )
                        )
                        // The literal per and name strings and the non-null label list send this
                        // call into the last branch of chartPie.
                        chartPie(
                            footballSquadPieChart1,
                            "Numner",
                            "Name",
                            homeSlices,
                            homeLabels
                        )

                        //客队
                        awaySlices.clear()
                        // Away chart built the same way from g_wpre: for "40", slices of 40 and 60
                        // with the label "40%". The same throw on null or non-numeric text
                        // applies.
                        awaySlices.add(PieBean(bean.g_wpre!!.toFloat(), "data"))
                        awaySlices.add(PieBean(100 - bean.g_wpre!!.toFloat(), "data"))
                        awayLabels.clear()
                        awayLabels.add(
                            ChartLable(
                                bean.g_wpre + "%",
                                DensityUtil.sp2px(context, 14F),
                                R.color.colorRedText
                            )
                        )
                        footballSquadPieChart2.setArrColorRgb(
                            arrayOf(
                                intArrayOf(100, 197, 238),
                                intArrayOf(221, 221, 221)
                            )
                        )
                        chartPie(
                            footballSquadPieChart2,
                            "Numner",
                            "Name",
                            awaySlices,
                            awayLabels
                        )
                    }
                }

                //上场首发
                if ((response!!.prev_lineup == null) || ((response!!.prev_lineup!!.home == null || response!!.prev_lineup!!.home!!.isEmpty()) && (response!!.prev_lineup!!.away == null || response!!.prev_lineup!!.away!!.isEmpty()))) {
                    // Hidden when prev_lineup is null or both of its lists are null or empty,
                    // which matches the prev_lineup clause of the content check at the top.
                    squad_layout6.visibility = View.GONE
                } else {
                    squad_layout6.visibility = View.VISIBLE
                    first_squad_home_name?.text = if (mModel.nameHome != null) mModel.nameHome else ""
                    first_squad_away_name?.text = if (mModel.nameAway != null) mModel.nameAway else ""
                    Glide.with(App.context!!).load(mModel.home_team_img).apply(RequestOptions().circleCrop().error(R.mipmap.icon_default_zhu).placeholder(R.mipmap.icon_default_zhu)).into(first_squad_home_img)
                    Glide.with(App.context!!).load(mModel.away_team_img).apply(RequestOptions().circleCrop().error(R.mipmap.icon_default_ke).placeholder(R.mipmap.icon_default_ke)).into(first_squad_away_img)
                    // The formation views fall back to an empty string here, unlike the lvpre
                    // headings.
                    first_squad_home_model?.text = if (response.home_formation != null) response.home_formation else ""
                    first_squad_away_model?.text = if (response.away_formation != null) response.away_formation else ""
                    first_squad_home_container?.removeAllViews()
                    first_squad_away_container?.removeAllViews()
                    // Rows use the same layouts and text format as the shoufa list layout, plus a
                    // flag image per player.
                    response.prev_lineup?.let { bean ->
                        bean.home?.let {
                            for (index in 0 until bean.home!!.size) {
                                val homeBean = bean.home!!.get(index)
                                val view = LayoutInflater.from(context)
                                    .inflate(R.layout.item_ft_squad_first_home, null)
                                Glide.with(App.context!!).load(homeBean.player_img)
                                    .apply(
                                        RequestOptions().circleCrop().error(R.mipmap.icon_default_player)
                                            .placeholder(R.mipmap.icon_default_player)
                                    )
                                    .into(view.findViewById(R.id.first_squad_img_home))
                                // Entries whose is_shoufa is "1" get the green flag image. Other
                                // rows keep whatever flag image the row layout defines.
                                if (homeBean.is_shoufa == "1") {
                                    view.findViewById<ImageView>(R.id.first_squad_home_type)
                                        ?.setImageResource(R.mipmap.icon_flag_green)
                                }
                                view.findViewById<TextView>(R.id.first_squad_name_home)?.text =
                                    if (homeBean.player_name != null) homeBean.player_name else ""
                                view.findViewById<TextView>(R.id.first_squad_num_home)?.text =
                                    (if (homeBean.number != null) homeBean.number else "") + "号  " + if (homeBean.position != null) homeBean.position else ""
                                first_squad_home_container.addView(view)
                            }
                        }
                        //客队选手
                        bean.away?.let {
                            for (index in 0 until bean.away!!.size) {
                                val awayBean = bean.away!!.get(index)
                                val view = LayoutInflater.from(context)
                                    .inflate(R.layout.item_ft_squad_first_away, null)
                                Glide.with(App.context!!).load(awayBean.player_img)
                                    .apply(
                                        RequestOptions().circleCrop().error(R.mipmap.icon_default_player)
                                            .placeholder(R.mipmap.icon_default_player)
                                    )
                                    .into(view.findViewById(R.id.first_squad_img_away))
                                // Same flag rule for the away side.
                                if (awayBean.is_shoufa == "1") {
                                    view.findViewById<ImageView>(R.id.first_squad_away_type)
                                        ?.setImageResource(R.mipmap.icon_flag_green)
                                }
                                view.findViewById<TextView>(R.id.first_squad_name_away)?.text =
                                    if (awayBean.player_name != null) awayBean.player_name else ""
                                view.findViewById<TextView>(R.id.first_squad_num_away)?.text =
                                    (if (awayBean.number != null) awayBean.number else "") + "号  " + if (awayBean.position != null) awayBean.position else ""
                                first_squad_away_container?.addView(view)
                            }
                        }
                    }
                }
            } else {
                // No displayable data: the empty view shows its no-result state, and its click
                // listener repeats the request for the same gameId. The section layouts keep their
                // previous content and visibility.
                squad_empty.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        presenter.onGetSquadData(mModel.gameId)
                    }
                })
            }
        } catch (e: Exception) {
            // Only the message text is logged, under the R.string.exception string. Sections
            // processed before the failure stay on screen as they were drawn.
            DLog.e(getString(R.string.exception), e.message.toString())
        }

    }

    /**
     * 饼状图加载
     *
     * @param per           动态
     * @param name          静态
     * @param datalist      动态数据
     * @param tableList     静态数据
     */
    private fun chartPie(
        view: PieChartLayout,
        per: String?,
        name: String?,
        datalist: List<PieBean>,
        tableList: List<ChartLable>?
    ) {
        // Applies a fixed 8dp ring width, the label tag mode, and turns debug and loading off
        // before passing the data. The eight branches below come down to
        // setChartData(PieBean::class.java, per ?: "Numner", name ?: "Name", datalist, tableList):
        // a null per or name is replaced by those defaults, and a null tableList is passed on as
        // null.
        view.setRingWidth(DensityUtil.dip2px(context, 8F))
        view.setTagModul(PieChartLayout.TAG_MODUL.MODUL_LABLE)
        view.setDebug(false)
        view.setLoading(false)
        if (tableList == null) {
            if (per == null) {
                if (name == null) {
                    view.setChartData(PieBean::class.java, "Numner", "Name", datalist, null)
                } else {
                    view.setChartData(PieBean::class.java, "Numner", name, datalist, null)
                }
            } else {
                if (name == null) {
                    view.setChartData(PieBean::class.java, per, "Name", datalist, null)
                } else {
                    view.setChartData(PieBean::class.java, per, name, datalist, null)
                }
            }
        } else {
            if (per == null) {
                if (name == null) {
                    view.setChartData(PieBean::class.java, "Numner", "Name", datalist, tableList)
                } else {
                    view.setChartData(PieBean::class.java, "Numner", name, datalist, tableList)
                }
            } else {
                if (name == null) {
                    view.setChartData(PieBean::class.java, per, "Name", datalist, tableList)
                } else {
                    view.setChartData(PieBean::class.java, per, name, datalist, tableList)
                }
            }

        }
    }

    /**
     * 截图分享
     */
    @Throws(Exception::class)
    private fun showSquadShare(view: View) {
        // The view is saved first because the image path given to OnekeyShare below is read from
        // ViewUtils.getImgPath() after this save, so these two steps must keep their order.
        ViewUtils.saveView(context as Activity, view)
        DLog.e("和获取的图片路径", ViewUtils.getImgPath())
        val bean = SPUtil.getValue(
            onGetContext(),
            AppConfigurationResponse::class.simpleName!!, AppConfigurationResponse::class.java
        )
        // The share text puts the two team names from mModel around VS, followed by a fixed
        // suffix. The image is the file saved above.
        OnekeyShare().apply {
            // 标题的名称
            setTitle(getString(R.string.app_name));
            // titleUrl是标题的网络链接
            setTitleUrl("http://sharesdk.cn");
            // text是分享文本
            setText("${mModel.nameHome} VS ${mModel.nameAway}阵容")
            // imagePath是本地的图片路径
            setImagePath(ViewUtils.getImgPath());
            // 启动分享View执行分享操作
            setCallback(object : PlatformActionListener {
                override fun onComplete(platform: Platform?, action: Int, result: HashMap<String, Any>?) {
                }

                override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                }

                override fun onCancel(platform: Platform?, action: Int) {
                }
            })
            // The share UI is opened with MobSDK's context rather than the fragment's context.
            show(MobSDK.getContext());
        }

    }
}
