/*
 * Renders one match for a GameShowModel: it requests a list of per-game beans from the presenter,
 * builds a segment control with one tab per game, and draws the selected game's score header,
 * round strip and player rows. Data flows from presenter.onGetCSGoData into onSetCSGoData and then
 * setTeamInfo, while presenter.onGetCSGoWordData feeds onSetCSGoWordData, which loads HTML into a
 * WebView. The setTeamInfo tail, status checks and the handler form a 30-second polling loop.
 * Visibility changes, segment clicks and onDestroy start or stop that loop. mModel is filled in
 * onInitView, and every presenter request reads gameId from it.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.GameShowModel
import com.zalvatix.common.network.responses.GameShowCSgoBean
import com.zalvatix.common.network.responses.GameShowCSgoWordBean
import com.zalvatix.common.network.responses.GameShowRoundResponse
import com.zalvatix.common.utils.App
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.GamingShowCSgoFPresenterImpl
import com.zalvatix.sports.presenter.inter.IGamingShowCSgoFPresenter
import com.zalvatix.sports.view.inter.IGamingShowCSgoFView
import com.sevenheaven.segmentcontrol.SegmentControl

/**
 * Lazy-loading fragment that is also the presenter's view callback, so onSetCSGoData and
 * onSetCSGoWordData are invoked by the presenter when its requests complete.
 */
class GamingShowCSgoFragment : BaseLazyFragment<IGamingShowCSgoFPresenter>(),
    IGamingShowCSgoFView {
    /**
     * Set only in onInitView from the fragment arguments; reading it earlier (from the runnable, a
     * retry click or onFragmentFirstVisible) throws UninitializedPropertyAccessException.
     */
    private lateinit var mModel: GameShowModel

    companion object {
        /**
         * The model is stored under the class's simple name, and onInitView reads the same key, so
         * both sides must keep using GameShowModel::class.java.simpleName.
         */
        fun newInstance(model: GameShowModel?): Fragment {
            val fragment = GamingShowCSgoFragment()
            val bundle = Bundle()
            bundle.putSerializable(GameShowModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onGetPresenter(): IGamingShowCSgoFPresenter {
        // Built with the application context rather than the fragment's, so App.context must
        // already be set when the base class asks for the presenter, or the !! throws.
        return GamingShowCSgoFPresenterImpl(App.context!!, this)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the refresh runnable runs on that thread and can touch views.
     */
    private val gameCsgoHandler: Handler = Handler()
    /**
     * Polling task: each run asks the presenter for fresh data and re-posts itself, giving one
     * request every 30000 ms until some caller removes it.
     */
    private val gameCsgoRunnable: Runnable = object : Runnable {
        override fun run() {
            // Clears any pending copies of this runnable first, so a run posted twice (for example
            // from setTeamInfo and a segment click) collapses back to a single scheduled refresh.
            gameCsgoHandler.removeCallbacks(this)
            gameCsgoHandler.removeCallbacksAndMessages(this)
            presenter.onGetCSGoData(mModel.gameId)
            // Re-posting is unconditional, so the loop only stops through removeCallbacks in
            // setUserVisibleHint, the segment listener or onDestroy.
            gameCsgoHandler.postDelayed(this, 30000)
        }
    }

    /**
     * Drives the polling from pager visibility; the immediate load comes from onInitView and
     * onFragmentFirstVisible, so this only schedules the first periodic tick 30 seconds out.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser)        //相当于Fragment的onResume
        {
            gameCsgoHandler.postDelayed(gameCsgoRunnable, 30000)
        } else    //相当于Fragment的onPause
        {
            gameCsgoHandler.removeCallbacks(gameCsgoRunnable)
            // Passing null drops every callback and message on this handler, not just the
            // runnable, so nothing queued survives while the page is hidden.
            gameCsgoHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * 绑定View事件
     * @param view 要绑定的View
     */
    override fun onBindCtrlInstance(view: View) {
        super.onBindCtrlInstance(view)
        // Pull-to-refresh only hides the spinner again; it does not call the presenter, so the
        // data changes only through polling, retry or segment clicks.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            .setOnRefreshListener {
                val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
                swipeRefresh?.isRefreshing = false
            }
    }

    /**
     * 获取布局文件资源Id
     * @return 布局文件资源Id
     */
    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_gaming_show_c_sgo
    }

    /**
     * 首次Fragment变为可见后, 进行数据加载
     */
    override fun onFragmentFirstVisible() {
        // Loads data the first time the page becomes visible; onInitView also issues the same
        // request, so both paths hit the presenter.
        presenter.onGetCSGoData(mModel.gameId)
    }

    /**
     * 视图初始化
     */
    override fun onInitView(view: View) {
        // The cast is non-null, so the fragment must be created through newInstance with a
        // non-null model; a missing or null argument throws here.
        mModel = arguments?.getSerializable(GameShowModel::class.java.simpleName) as GameShowModel
        // Both "data" layouts start hidden so the equipment tab is what shows first for each team
        // until the user switches tabs.
        requireView().findViewById<LinearLayout>(R.id.homeing_data_layout)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.awaying_data_layout)?.visibility = View.GONE
        // Home tab pair: selecting a tab gives it the red slider, clears the other tab's
        // background and shows only its matching layout, so exactly one of the two home layouts is
        // visible.
        requireView().findViewById<TextView>(R.id.home_equipment)?.setOnClickListener {
            requireView().findViewById<TextView>(R.id.home_equipment)?.setBackgroundResource(R.mipmap.img_showing_red_slider)
            requireView().findViewById<TextView>(R.id.home_data)?.background = null
            requireView().findViewById<LinearLayout>(R.id.homeing_equipment_layout)?.visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.homeing_data_layout)?.visibility =
                View.GONE
        }
        requireView().findViewById<TextView>(R.id.home_data)?.setOnClickListener {
            requireView().findViewById<TextView>(R.id.home_data)
                ?.setBackgroundResource(R.mipmap.img_showing_red_slider)
            requireView().findViewById<TextView>(R.id.home_equipment)?.background = null
            requireView().findViewById<LinearLayout>(R.id.homeing_data_layout)?.visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.homeing_equipment_layout)?.visibility =
                View.GONE
        }
        // Away tabs mirror the home tabs but use the blue slider background.
        requireView().findViewById<TextView>(R.id.away_equipment)?.setOnClickListener {
            requireView().findViewById<TextView>(R.id.away_equipment)
                ?.setBackgroundResource(R.mipmap.img_showing_blue_slider)
            requireView().findViewById<TextView>(R.id.away_data)?.background = null
            requireView().findViewById<LinearLayout>(R.id.awaying_equipment_layout)?.visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.awaying_data_layout)?.visibility =
                View.GONE
        }
        requireView().findViewById<TextView>(R.id.away_data)?.setOnClickListener {
            requireView().findViewById<TextView>(R.id.away_data)
                ?.setBackgroundResource(R.mipmap.img_showing_blue_slider)
            requireView().findViewById<TextView>(R.id.away_equipment)?.background = null
            requireView().findViewById<LinearLayout>(R.id.awaying_data_layout)?.visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.awaying_equipment_layout)?.visibility =
                View.GONE
        }

        // Initial request, run as soon as mModel is available; its result arrives in
        // onSetCSGoData.
        presenter.onGetCSGoData(mModel.gameId)
    }

    /**
     * Presenter callback for the game list: with data it fills the segment control and draws the
     * last game, otherwise it shows the empty view with a retry action.
     */
    override fun onSetCSGoData(models: List<GameShowCSgoBean>?) {
        // Null and empty lists are treated alike: both content blocks are hidden and the empty
        // view takes over.
        if (models == null || models.isEmpty()) {
            requireView().findViewById<EmptyView>(R.id.game_csgo_show_emptyView)
                .showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        presenter.onGetCSGoData(mModel.gameId)
                    }
                })
            requireView().findViewById<LinearLayout>(R.id.other_content).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ongoing_content).visibility = View.GONE
        } else {
            // finish() dismisses the empty or loading state before the content blocks are made
            // visible again.
            requireView().findViewById<EmptyView>(R.id.game_csgo_show_emptyView).finish()
            requireView().findViewById<LinearLayout>(R.id.other_content).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ongoing_content).visibility = View.VISIBLE
            // The HTML panel is requested for the last index because the last game is the one
            // selected by default just below.
            presenter.onGetCSGoWordData(mModel.gameId, (models.size - 1).toString())
            var roundLabels = arrayOf("")
            // Labels exist only for 1 to 5 maps; any other size keeps the single empty label.
            // Example: 3 models give 第一局, 第二局, 第三局, selected index 2, and word data requested for
            // "2".
            when (models.size) {
                5 -> roundLabels = arrayOf("第一局", "第二局", "第三局", "第四局", "第五局")
                4 -> roundLabels = arrayOf("第一局", "第二局", "第三局", "第四局")
                3 -> roundLabels = arrayOf("第一局", "第二局", "第三局")
                2 -> roundLabels = arrayOf("第一局", "第二局")
                1 -> roundLabels = arrayOf("第一局")
            }

            requireView().findViewById<SegmentControl>(R.id.segmented_control)?.let {
                // The spread operator passes the array as varargs, so the control gets one tab per
                // label.
                it.setText(*roundLabels)

            }
            // Selecting the last tab keeps the control in step with the setTeamInfo call at the
            // end of this branch, which also draws the last game.
            requireView().findViewById<SegmentControl>(R.id.segmented_control).selectedIndex = models.size - 1
            requireView().findViewById<SegmentControl>(R.id.segmented_control)
                .setOnSegmentControlClickListener(object : SegmentControl.OnSegmentControlClickListener {
                    override fun onSegmentControlClick(index: Int) {
                        // The clicked game is redrawn in full and its HTML panel is requested with
                        // the same index used for the tab.
                        setTeamInfo(models[index])
                        presenter.onGetCSGoWordData(mModel.gameId, (index).toString())
                        // 只有最后一局继续定时刷新
                        if (index == models.size - 1) {
                            gameCsgoHandler.postDelayed(gameCsgoRunnable, 30000)
                        } else {
                            gameCsgoHandler.removeCallbacks(gameCsgoRunnable)
                            gameCsgoHandler.removeCallbacksAndMessages(null)
                        }
                    }
                })
            // Draws the newest game; for an ongoing one (status "1") this also re-arms polling
            // through setTeamInfo.
            setTeamInfo(models[models.size - 1])
        }
    }

    /**
     * Presenter callback for the HTML panel; the touch listener is reinstalled on every call,
     * replacing the previous one.
     */
    override fun onSetCSGoWordData(model: GameShowCSgoWordBean?) {
        requireView().findViewById<WebView>(R.id.web_data).setOnTouchListener(object :
            View.OnTouchListener {
            override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                (view as WebView).requestDisallowInterceptTouchEvent(true)//让父布局不拦截触摸事件
                // Returning false lets the WebView still consume the event itself, so its own
                // scrolling and clicks keep working.
                return false
            }
        })
        // A null model leaves whatever HTML was loaded before on screen.
        if (model != null) {
            requireView().findViewById<WebView>(R.id.web_data)
                .loadDataWithBaseURL(null, model!!.battle_html, "text/html", "UTF-8", null)
        }
    }

    /**
     * Rebuilds everything for one game: status-driven visibility, round strip, both team headers
     * and the per-player rows chosen by status. A null response only clears the containers.
     */
    private fun setTeamInfo(response: GameShowCSgoBean?) {
        var rList = ArrayList<GameShowRoundResponse?>()
        // All dynamic containers are emptied first because this runs again on every poll and tab
        // click; without it rows would be appended on top of the old ones.
        requireView().findViewById<LinearLayout>(R.id.round_container).removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.home_container)?.removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.away_container)?.removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.homeing_data_container)?.removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.homeing_equipment_container)?.removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.awaying_data_container)?.removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.awaying_equipment_container)?.removeAllViews()
        if (response != null) {
            // Shows the round as " 第N回合"; a null current_round is concatenated as the text "null".
            requireView().findViewById<TextView>(R.id.current_round)?.setText(" " + "第" + response.current_round + "回合")
            // Status "1" shows the ongoing block, "2" shows the finished block with a winner icon,
            // and any other value shows the finished block with no winner icon.
            when (response.status) {
                "1" -> {
                    requireView().findViewById<ImageView>(R.id.home_win_img).visibility = View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.away_win_img).visibility = View.INVISIBLE
                    requireView().findViewById<LinearLayout>(R.id.other_content)?.visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ongoing_content)?.visibility =
                        View.VISIBLE
                    // The refresh is posted on every setTeamInfo call while the status is "1" and
                    // the fragment is visible. Duplicates are cleared at the start of the next run.
                    if (userVisibleHint) {
                        gameCsgoHandler.postDelayed(gameCsgoRunnable, 30000)
                    }
                }
                "2" -> {
                    requireView().findViewById<LinearLayout>(R.id.other_content)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ongoing_content)?.visibility =
                        View.GONE
                    // Status "2" needs both teams and their total_score present and numeric, since
                    // !! and toInt() throw otherwise. Example: home "16" against away "12" shows
                    // only the home icon; "14" against "14" hides both.
                    if (response.h_team_info!!.total_score!!.toInt() > response.a_team_info!!.total_score!!.toInt()) {

                        requireView().findViewById<ImageView>(R.id.home_win_img).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.away_win_img).visibility = View.INVISIBLE
                    } else if (response.h_team_info!!.total_score!!.toInt() < response.a_team_info!!.total_score!!.toInt()) {

                        requireView().findViewById<ImageView>(R.id.home_win_img).visibility =
                            View.INVISIBLE
                        requireView().findViewById<ImageView>(R.id.away_win_img).visibility =
                            View.VISIBLE
                    } else {

                        requireView().findViewById<ImageView>(R.id.home_win_img).visibility =
                            View.INVISIBLE
                        requireView().findViewById<ImageView>(R.id.away_win_img).visibility =
                            View.INVISIBLE
                    }
                }
                else->{
                    requireView().findViewById<ImageView>(R.id.home_win_img).visibility = View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.away_win_img).visibility = View.INVISIBLE
                    requireView().findViewById<LinearLayout>(R.id.other_content)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ongoing_content)?.visibility =
                        View.GONE
                }
            }
            // Pairs home and away round entries by index into GameShowRoundResponse rows numbered
            // from 1. For example, a home list of two entries gives rows "1" and "2".
            if (response.h_team_info != null) {
                if (response.h_team_info!!.round_data != null) {
                    rList.clear()
                    if (response.h_team_info!!.round_data!!.size > 0) {
                        for (i in 0 until response.h_team_info!!.round_data!!.size) {
                            var roundNumber = (i + 1).toString()
                            var homeType = response.h_team_info?.round_data!![i]
                            // The away team and its round_data must be present and at least as
                            // long as the home list, or the !! or the index access throws.
                            var awayType = response.a_team_info?.round_data!![i]
                            var rModel = GameShowRoundResponse(roundNumber, homeType, awayType)
                            rList.add(rModel)
                        }
                    }
                }
            }
            // Rows are inflated in list order, so the strip reads from round 1 onward.
            if (rList != null && rList.size > 0) {
                for (i in 0 until rList.size) {
                    var roundResponse = rList[i]!!
                    var view = LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_game_show_csgo_round, null)
                    view.findViewById<TextView>(R.id.round_number)?.text =
                        roundResponse.round
                    // Type code to icon: "0" hides the image, while "1" to "4" show round2,
                    // round4, round3 and round1 in that order. Any other code leaves the image as
                    // inflated.
                    when (roundResponse.homeTypeImg) {
                        "0" -> view.findViewById<ImageView>(R.id.round_home_t_img).visibility =
                            View.GONE
                        "1" -> {
                            view.findViewById<ImageView>(R.id.round_home_t_img).visibility =
                                View.VISIBLE
                            view.findViewById<ImageView>(R.id.round_home_t_img)
                                .setImageResource(R.mipmap.icon_game_show_round2)

                        }
                        "2" -> {
                            view.findViewById<ImageView>(R.id.round_home_t_img).visibility =
                                View.VISIBLE
                            view.findViewById<ImageView>(R.id.round_home_t_img)
                                .setImageResource(R.mipmap.icon_game_show_round4)

                        }
                        "3" -> {
                            view.findViewById<ImageView>(R.id.round_home_t_img).visibility =
                                View.VISIBLE
                            view.findViewById<ImageView>(R.id.round_home_t_img)
                                .setImageResource(R.mipmap.icon_game_show_round3)
                        }
                        "4" -> {
                            view.findViewById<ImageView>(R.id.round_home_t_img).visibility =
                                View.VISIBLE
                            view.findViewById<ImageView>(R.id.round_home_t_img)
                                .setImageResource(R.mipmap.icon_game_show_round1)
                        }
                    }
                    // Same code-to-icon mapping as the home side, applied to the away image of the
                    // row.
                    when (roundResponse.awayTypeImg) {
                        "0" -> view.findViewById<ImageView>(R.id.round_away_t_img).visibility =
                            View.GONE
                        "1" -> {
                            view.findViewById<ImageView>(R.id.round_away_t_img).visibility =
                                View.VISIBLE
                            view.findViewById<ImageView>(R.id.round_away_t_img)
                                .setImageResource(R.mipmap.icon_game_show_round2)
                        }
                        "2" -> {
                            view.findViewById<ImageView>(R.id.round_away_t_img).visibility =
                                View.VISIBLE
                            view.findViewById<ImageView>(R.id.round_away_t_img)
                                .setImageResource(R.mipmap.icon_game_show_round4)
                        }
                        "3" -> {
                            view.findViewById<ImageView>(R.id.round_away_t_img).visibility =
                                View.VISIBLE
                            view.findViewById<ImageView>(R.id.round_away_t_img)
                                .setImageResource(R.mipmap.icon_game_show_round3)
                        }
                        "4" -> {
                            view.findViewById<ImageView>(R.id.round_away_t_img).visibility =
                                View.VISIBLE
                            view.findViewById<ImageView>(R.id.round_away_t_img)
                                .setImageResource(R.mipmap.icon_game_show_round1)
                        }
                    }
                    requireView().findViewById<LinearLayout>(R.id.round_container).addView(view)
                }
            }
            // Home header: logo, name, score, three badge icons, aggregate stats and a second copy
            // of the logo for the round strip.
            if (response.h_team_info != null) {
                var home = response.h_team_info
                if (home != null) {
                    // Placeholder and error share the home default icon, so a missing or failed
                    // logo always shows that image.
                    val options = RequestOptions()
                        .error(R.mipmap.icon_default_zhu)
                        .placeholder(R.mipmap.icon_default_zhu)
                    // Glide is given the application context, so these loads follow the
                    // application's lifecycle rather than this fragment's.
                    Glide.with(App.context!!)
                        .load(home.team_logo).apply(options)
                        .into(requireView().findViewById<ImageView>(R.id.game_show_cs_home_img))
                    requireView().findViewById<TextView>(R.id.game_show_cs_home_name)?.text =
                        home.team_name
                    requireView().findViewById<TextView>(R.id.game_show_cs_home_score)?.text =
                        home.total_score
                    // Each badge is visible only when its field equals "1"; null, blank or any
                    // other value hides it.
                    if (!home.first_kill.isNullOrBlank() && home.first_kill == "1") {
                        requireView().findViewById<ImageView>(R.id.home_first_kill)?.visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.home_first_kill)?.visibility =
                            View.GONE
                    }
                    if (!home.first_win5.isNullOrBlank() && home.first_win5 == "1") {
                        requireView().findViewById<ImageView>(R.id.home_first_win5)?.visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.home_first_win5)?.visibility =
                            View.GONE
                    }
                    if (!home.first_win16.isNullOrBlank() && home.first_win16 == "1") {
                        requireView().findViewById<ImageView>(R.id.home_first_win16)?.visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.home_first_win16)?.visibility =
                            View.GONE
                    }
                    requireView().findViewById<TextView>(R.id.home_kill)?.text = home.kill
                    requireView().findViewById<TextView>(R.id.home_death)?.text = home.death
                    requireView().findViewById<TextView>(R.id.home_assist)?.text = home.assist
                    requireView().findViewById<TextView>(R.id.home_clutches_win)?.text =
                        home.clutches_win
                    requireView().findViewById<TextView>(R.id.home_rate)?.text = home.rating
                    Glide.with(App.context!!)
                        .load(home.team_logo).apply(options)
                        .into(requireView().findViewById<ImageView>(R.id.round_home_img))
                }
                // The player section is picked by status: "1" builds equipment and economy rows,
                // "2" builds the final stat rows, and other values add no player rows.
                if (!response.status.isNullOrBlank()) {
                    when (response.status) {
                        "1" -> {
                            if (home?.player_stats != null) {
                                // Each player adds one row to the equipment container and one to
                                // the data container. Which of those is visible depends on the
                                // home tab the user last picked.
                                for (playerStats in home.player_stats!!) {
                                    var view = LayoutInflater.from(requireContext())
                                        .inflate(R.layout.item_layout_game_show_csgo1, null)
                                    view.findViewById<TextView>(R.id.name).text = playerStats.name
                                    // Each of the five icons shows only when its field is "1", via
                                    // roundImg.
                                    roundImg(
                                        view.findViewById(R.id.has_defuse_kit),
                                        playerStats.has_defuse_kit,
                                        R.mipmap.icon_game_show1
                                    )
                                    roundImg(
                                        view.findViewById(R.id.has_helmet),
                                        playerStats.has_helmet,
                                        R.mipmap.icon_game_show2
                                    )
                                    roundImg(
                                        view.findViewById(R.id.has_kevlar),
                                        playerStats.has_kevlar,
                                        R.mipmap.icon_game_show3
                                    )
                                    roundImg(
                                        view.findViewById(R.id.weapon),
                                        playerStats.weapon,
                                        R.mipmap.icon_game_show4
                                    )
                                    roundImg(
                                        view.findViewById(R.id.hp),
                                        playerStats.hp,
                                        R.mipmap.icon_game_show5
                                    )
                                    requireView().findViewById<LinearLayout>(R.id.homeing_equipment_container)
                                        .addView(view)

                                    var view1 = LayoutInflater.from(requireContext())
                                        .inflate(R.layout.item_layout_game_show_csgo2, null)
                                    view1.findViewById<TextView>(R.id.name2).text = playerStats.name
                                    view1.findViewById<TextView>(R.id.money2).text = playerStats.money
                                    view1.findViewById<TextView>(R.id.kill2).text = playerStats.kill
                                    view1.findViewById<TextView>(R.id.death2).text = playerStats.death
                                    view1.findViewById<TextView>(R.id.assist2).text = playerStats.assist
                                    requireView().findViewById<LinearLayout>(R.id.homeing_data_container)
                                        .addView(view1)
                                }

                            }
                        }
                        "2" -> {
                            if (home?.player_stats != null) {
                                for (playerStats in home.player_stats!!) {
                                    // Finished game: one row per player with kill, death, assist,
                                    // headshot, KAST and rating into home_container.
                                    var view = LayoutInflater.from(requireContext())
                                        .inflate(R.layout.item_layout_game_show_csgo, null)
                                    view.findViewById<TextView>(R.id.name).text = playerStats.name
                                    view.findViewById<TextView>(R.id.kill).text = playerStats.kill
                                    view.findViewById<TextView>(R.id.death).text = playerStats.death
                                    view.findViewById<TextView>(R.id.assist).text = playerStats.assist
                                    view.findViewById<TextView>(R.id.head_shot).text =
                                        playerStats.headshot
                                    view.findViewById<TextView>(R.id.kast).text = playerStats.kast
                                    view.findViewById<TextView>(R.id.rating).text = playerStats.rating
                                    requireView().findViewById<LinearLayout>(R.id.home_container)
                                        .addView(view)
                                }
                            }
                        }
                    }
                }
            }
            // Away side repeats the home logic with its own default icon and view ids.
            if (response.a_team_info != null) {
                var away = response.a_team_info
                if (away != null) {
                    val options = RequestOptions()
                        .error(R.mipmap.icon_default_ke)
                        .placeholder(R.mipmap.icon_default_ke)
                    Glide.with(App.context!!)
                        .load(away.team_logo).apply(options)
                        .into(requireView().findViewById<ImageView>(R.id.game_show_cs_away_img))
                    requireView().findViewById<TextView>(R.id.game_show_cs_away_name)?.text =
                        away.team_name
                    requireView().findViewById<TextView>(R.id.game_show_cs_away_score)?.text =
                        away.total_score
                    if (!away.first_kill.isNullOrBlank() && away.first_kill == "1") {
                        requireView().findViewById<ImageView>(R.id.away_first_kill)?.visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.away_first_kill)?.visibility =
                            View.GONE
                    }
                    if (!away.first_win5.isNullOrBlank() && away.first_win5 == "1") {
                        requireView().findViewById<ImageView>(R.id.away_first_win5)?.visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.away_first_win5)?.visibility =
                            View.GONE
                    }
                    if (!away.first_win16.isNullOrBlank() && away.first_win16 == "1") {
                        requireView().findViewById<ImageView>(R.id.away_first_win16)?.visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.away_first_win16)?.visibility =
                            View.GONE
                    }
                    requireView().findViewById<TextView>(R.id.away_kill)?.text = away.kill
                    requireView().findViewById<TextView>(R.id.away_death)?.text = away.death
                    requireView().findViewById<TextView>(R.id.away_assist)?.text = away.assist
                    requireView().findViewById<TextView>(R.id.away_clutches_win)?.text =
                        away.clutches_win
                    requireView().findViewById<TextView>(R.id.away_rate)?.text = away.rating
                    Glide.with(App.context!!)
                        .load(away.team_logo).apply(options)
                        .into(requireView().findViewById<ImageView>(R.id.round_away_img))
                }
                // The away player rows are the last work in this method, so returning here skips
                // only them when status is null or blank.
                if (response.status.isNullOrBlank()) {
                    return
                }
                when (response.status) {
                    "1" -> {
                        // Ongoing game: each away player gets an equipment row and an economy row,
                        // paired like the home side.
                        if (away?.player_stats != null) {
                            for (playerStats in away.player_stats!!) {
                                var view = LayoutInflater.from(requireContext())
                                    .inflate(R.layout.item_layout_game_show_csgo1, null)
                                view.findViewById<TextView>(R.id.name).text = playerStats.name
                                roundImg(
                                    view.findViewById(R.id.has_defuse_kit),
                                    playerStats.has_defuse_kit,
                                    R.mipmap.icon_game_show1
                                )
                                roundImg(
                                    view.findViewById(R.id.has_helmet),
                                    playerStats.has_helmet,
                                    R.mipmap.icon_game_show2
                                )
                                roundImg(
                                    view.findViewById(R.id.has_kevlar),
                                    playerStats.has_kevlar,
                                    R.mipmap.icon_game_show3
                                )
                                roundImg(
                                    view.findViewById(R.id.weapon),
                                    playerStats.weapon,
                                    R.mipmap.icon_game_show4
                                )
                                roundImg(
                                    view.findViewById(R.id.hp),
                                    playerStats.hp,
                                    R.mipmap.icon_game_show5
                                )
                                requireView().findViewById<LinearLayout>(R.id.awaying_equipment_container)
                                    .addView(view)

                                var view1 = LayoutInflater.from(requireContext())
                                    .inflate(R.layout.item_layout_game_show_csgo2, null)
                                view1.findViewById<TextView>(R.id.name2)?.text = playerStats.name
                                view1.findViewById<TextView>(R.id.money2)?.text = playerStats.money
                                view1.findViewById<TextView>(R.id.kill2)?.text = playerStats.kill
                                view1.findViewById<TextView>(R.id.death2)?.text = playerStats.death
                                view1.findViewById<TextView>(R.id.assist2)?.text =
                                    playerStats.assist
                                requireView().findViewById<LinearLayout>(R.id.awaying_data_container)
                                    ?.addView(view1)
                            }

                        }
                    }
                    "2" -> {
                        // Finished game: one final stat row per away player into away_container.
                        if (away?.player_stats != null) {
                            for (playerStats in away.player_stats!!) {
                                var view = LayoutInflater.from(requireContext())
                                    .inflate(R.layout.item_layout_game_show_csgo, null)
                                view.findViewById<TextView>(R.id.name)?.text = playerStats.name
                                view.findViewById<TextView>(R.id.kill)?.text = playerStats.kill
                                view.findViewById<TextView>(R.id.death)?.text = playerStats.death
                                view.findViewById<TextView>(R.id.assist)?.text = playerStats.assist
                                view.findViewById<TextView>(R.id.head_shot)?.text =
                                    playerStats.headshot
                                view.findViewById<TextView>(R.id.kast)?.text = playerStats.kast
                                view.findViewById<TextView>(R.id.rating)?.text = playerStats.rating
                                requireView().findViewById<LinearLayout>(R.id.away_container)
                                    ?.addView(view)
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Shows iconRes only when type is exactly "1"; any other value, including null, hides the view
     * and takes no layout space.
     */
    private fun roundImg(view: ImageView, type: String?, iconRes: Int) {
        if (type == "1") {
            view.visibility = View.VISIBLE
            view.setImageResource(iconRes)

        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Stops polling when the fragment is destroyed so the runnable no longer calls the presenter
     * afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        gameCsgoHandler.removeCallbacks(gameCsgoRunnable)
        gameCsgoHandler.removeCallbacksAndMessages(null)
    }

    private val mOnRightItemClickListener = object : IOnClickListener<GameShowRoundResponse> {
        override fun onClick(model: GameShowRoundResponse) {
        }
    }
}
