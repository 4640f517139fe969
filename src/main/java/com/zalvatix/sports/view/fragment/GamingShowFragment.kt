/*
 * Shows one game's data round by round: team logos, names, money and kill scores, a win marker,
 * and player stat panels with comparison bars. newInstance puts a GameShowModel into the
 * arguments, and setUserVisibleHint reads it into mModel. The presenter then fetches by gameId and
 * calls back onSetOtherData with one entry per round. That method fills the segment control, picks
 * the last round and passes it to setTeamInfo, which binds five radio buttons to setData for the
 * player stats. While the fragment is visible and the last round is selected, gameHandler
 * re-fetches every 30 seconds; hiding the fragment, choosing an earlier round or onDestroy stops
 * it.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.GameShowModel
import com.zalvatix.common.network.responses.GameShowOtherBean
import com.zalvatix.common.network.responses.OtherPlayerStatsBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.GamingShowFPresenterImpl
import com.zalvatix.sports.presenter.inter.IGamingShowFPresenter
import com.zalvatix.sports.view.inter.IGamingShowFView
import com.sevenheaven.segmentcontrol.SegmentControl

class GamingShowFragment: BaseLazyFragment<IGamingShowFPresenter>(), IGamingShowFView {

    /**
     * Assigned in setUserVisibleHint; onFragmentFirstVisible, gameRunnable and the empty-view
     * retry all read it, and a lateinit read before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mModel: GameShowModel
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, so the
     * posted runnable runs on that thread.
     */
    private val gameHandler = Handler()
    // Reloads the game data every 30 seconds
    private val gameRunnable = object : Runnable{
        override fun run() {
            // Dropping any pending post of itself before reposting leaves just one queued copy
            // after each run.
            gameHandler.removeCallbacks(this)
            gameHandler.removeCallbacksAndMessages(this)
            presenter.onGetOtherData(mModel.gameId)
            // Reposting after each fetch makes this loop repeat until a removeCallbacks call
            // cancels it.
            gameHandler.postDelayed(this,30000)
        }
    }

    override fun onGetLayoutResId() = R.layout.fragment_gaming_show

    /**
     * The presenter is given the app context and this fragment, and it reports back through
     * IGamingShowFView callbacks such as onSetOtherData.
     */
    override fun onGetPresenter(): IGamingShowFPresenter = GamingShowFPresenterImpl(App.context!!,this)

    override fun onBindCtrlInstance(view: View) {
        super.onBindCtrlInstance(view)
        // Pulling to refresh only clears the spinner; it starts no fetch.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
        }
    }


    /**
     * This hint is the visibility signal for fragments in a pager, and it runs on every visibility
     * change. The cast throws if the arguments lack the model, so the fragment must be built
     * through newInstance.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mModel = arguments?.getSerializable(GameShowModel::class.java.simpleName) as GameShowModel
        // On becoming visible, data is fetched at once and the first poll is scheduled 30 seconds
        // later. On becoming hidden, every pending post is cleared.
        if (isVisibleToUser){
            presenter.onGetOtherData(mModel.gameId)
        }
        if (isVisibleToUser){
            gameHandler.postDelayed(gameRunnable,30000)
        }else{
            gameHandler.removeCallbacks(gameRunnable)
            // A null token removes every callback and message queued on gameHandler, not just
            // gameRunnable.
            gameHandler.removeCallbacksAndMessages(null)
        }

    }

    /**
     * Called by BaseLazyFragment the first time the fragment is shown; it fetches by the gameId
     * that setUserVisibleHint stored.
     */
    override fun onFragmentFirstVisible() {
        presenter.onGetOtherData(mModel.gameId)
    }

    override fun onInitView(view: View) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
        }
    }

    override fun onSetOtherData(response: List<GameShowOtherBean>?) {
        // A null or empty list shows the empty view, whose retry click runs the same fetch again.
        if (response.isNullOrEmpty()){
            requireView().findViewById<EmptyView>(R.id.game_show_emptyView).showNoResult(object : IOnClickListener<View>{
                override fun onClick(model: View) {
                    presenter.onGetOtherData(mModel.gameId)
                }
            })
        }else{
            requireView().findViewById<EmptyView>(R.id.game_show_emptyView).finish()
            var roundLabels = arrayOf("")
           // Round labels are written out for one to four rounds and built for more.
           when(response.size){
               1 ->  roundLabels = arrayOf("第一局")
               2 ->  roundLabels = arrayOf("第一局","第二局")
               3 ->  roundLabels = arrayOf("第一局","第二局","第三局")
               4 ->  roundLabels = arrayOf("第一局","第二局","第三局","第四局")
               else -> roundLabels = Array(response.size) { "第${"一二三四五六七八九十".getOrNull(it) ?: it + 1}局" }
           }
            // The spread operator passes the array as the vararg label list.
            requireView().findViewById<SegmentControl>(R.id.segmented_control).setText(*roundLabels)
            // The last entry is treated as the current round, so it is selected first.
            requireView().findViewById<SegmentControl>(R.id.segmented_control).selectedIndex = response.size - 1
            requireView().findViewById<SegmentControl>(R.id.segmented_control).setOnSegmentControlClickListener {
                setTeamInfo(response[it])
                // Polling runs only while the last round is shown; choosing any earlier round
                // cancels the pending poll.
                if (it == response.size - 1 ){
                    gameHandler.postDelayed(gameRunnable,30000)
                }else{
                    gameHandler.removeCallbacks(gameRunnable)
                }
            }
            // The initial display matches the preselected last segment.
            setTeamInfo(response[response.size - 1])
        }
    }

    /**
     * Status "1" hides both win markers and schedules a poll. Status "2" compares kill counts:
     * h_kill "12" and a_kill "9" show only the home marker, and equal counts hide both. Any other
     * status hides both markers.
     */
    private fun setTeamInfo(gameShow: GameShowOtherBean?) {
        if (gameShow != null) {
            when (gameShow.status) {
                "1" -> {
                    requireView().findViewById<ImageView>(R.id.home_win_img)?.visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.away_win_img)?.visibility = View.GONE
                    gameHandler.postDelayed(gameRunnable,30000)
                }
                "2" -> {
                    // Both kill strings must parse as integers here, because toInt throws on
                    // non-numeric text and the !! throws on null.
                    val homeKill = gameShow.team_info?.h_kill?.toInt()!!
                    val awayKill = gameShow.team_info?.a_kill?.toInt()!!
                    when {
                        homeKill > awayKill -> {
                            requireView().findViewById<ImageView>(R.id.home_win_img)?.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.away_win_img)?.visibility = View.GONE
                        }
                        homeKill < awayKill -> {
                            requireView().findViewById<ImageView>(R.id.home_win_img).visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.away_win_img)?.visibility = View.VISIBLE
                        }
                        else -> {
                            requireView().findViewById<ImageView>(R.id.home_win_img)?.visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.away_win_img)?.visibility = View.GONE
                        }
                    }
                }
                else -> {
                    requireView().findViewById<ImageView>(R.id.home_win_img)?.visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.away_win_img)?.visibility = View.GONE
                }
            }
            val teamInfo = gameShow.team_info
            if (teamInfo != null){
                // Glide shows the default icon while a logo loads and also when loading fails.
                Glide.with(App.context!!).load(teamInfo.h_logo).apply(RequestOptions().error(R.mipmap.icon_default_ke).placeholder(R.mipmap.icon_default_ke)).into(requireView().findViewById(R.id.game_show_home_img))
                Glide.with(App.context!!).load(teamInfo.a_logo).apply(RequestOptions().error(R.mipmap.icon_default_ke).placeholder(R.mipmap.icon_default_ke)).into(requireView().findViewById(R.id.game_show_away_img))
                // Money and kill values are shown exactly as the strings arrive in the bean.
                requireView().findViewById<TextView>(R.id.game_show_home_name).text = teamInfo.h_name
                requireView().findViewById<TextView>(R.id.game_show_home_money).text = teamInfo.h_money
                requireView().findViewById<TextView>(R.id.game_show_home_score).text = teamInfo.h_kill
                requireView().findViewById<TextView>(R.id.game_show_away_name).text = teamInfo.a_name
                requireView().findViewById<TextView>(R.id.game_show_away_money).text = teamInfo.a_money
                requireView().findViewById<TextView>(R.id.game_show_away_score).text = teamInfo.a_kill
            }
            // Buttons 1 to 5 map to player_stats indexes 0 to 4, so every button works only when
            // the list has five entries. Each round switch replaces these listeners with ones
            // bound to the new round.
            requireView().findViewById<RadioButton>(R.id.data_selecte1).setOnClickListener {
                setData(gameShow.player_stats?.get(0))
            }
            requireView().findViewById<RadioButton>(R.id.data_selecte2).setOnClickListener {
                setData(gameShow.player_stats?.get(1))
            }
            requireView().findViewById<RadioButton>(R.id.data_selecte3).setOnClickListener {
                setData(gameShow.player_stats?.get(2))
            }
            requireView().findViewById<RadioButton>(R.id.data_selecte4).setOnClickListener {
                setData(gameShow.player_stats?.get(3))
            }
            requireView().findViewById<RadioButton>(R.id.data_selecte5).setOnClickListener {
                setData(gameShow.player_stats?.get(4))
            }
            // Each round switch resets the selection to the first player and shows that player's
            // stats.
            requireView().findViewById<RadioButton>(R.id.data_selecte1).isChecked = true
            setData(gameShow.player_stats?.get(0))
        }
    }


    /**
     * Fills the KDA texts and the five comparison bars for one player entry. A null entry, null
     * kda or null stats leaves the matching views unchanged.
     */
    private fun setData(data: OtherPlayerStatsBean?) {
        if (data != null){
            val kda = data.kda
            if(kda != null){
                requireView().findViewById<TextView>(R.id.data_selecte_details1).text = kda.h_kda
                requireView().findViewById<TextView>(R.id.data_selecte_details2).text = kda.h_detail
                requireView().findViewById<TextView>(R.id.data_selecte_details4).text = kda.a_detail
                requireView().findViewById<TextView>(R.id.data_selecte_details5).text = kda.a_kda
            }
            val stats = data.stats
            if (stats != null){
                val proBar1 = requireView().findViewById<ProgressBar>(R.id.proBar1)
                // The bar max is home plus away, so the fill shows the home share: home "30" and
                // away "10" give max 40, progress 30, three quarters full. A null or blank value
                // counts as 0, and stats needs five entries.
                proBar1.max = (stats[0].home?.toIntOrNull() ?: 0) + (stats[0].away?.toIntOrNull() ?: 0)
                // A blank or null home value gives progress 0, but any other non-numeric text
                // makes toInt throw.
                proBar1.progress = if (!stats[0].home.isNullOrBlank()) stats[0].home!!.toInt() else 0
                requireView().findViewById<TextView>(R.id.proBar1_home).text = stats[0].home
                requireView().findViewById<TextView>(R.id.proBar1_away).text = stats[0].away

                val proBar2 = requireView().findViewById<ProgressBar>(R.id.proBar2)
                proBar2.max = (stats[1].home?.toIntOrNull() ?: 0) + (stats[1].away?.toIntOrNull() ?: 0)
                proBar2.progress = if (!stats[1].home.isNullOrBlank()) stats[1].home!!.toInt() else 1
                requireView().findViewById<TextView>(R.id.proBar2_home).text = stats[1].home
                requireView().findViewById<TextView>(R.id.proBar2_away).text = stats[1].away

                val proBar3 = requireView().findViewById<ProgressBar>(R.id.proBar3)
                proBar3.max = (stats[2].home?.toIntOrNull() ?: 0) + (stats[2].away?.toIntOrNull() ?: 0)
                proBar3.progress = if (!stats[2].home.isNullOrBlank()) stats[2].home!!.toInt() else 0
                requireView().findViewById<TextView>(R.id.proBar3_home).text = stats[2].home
                requireView().findViewById<TextView>(R.id.proBar3_away).text = stats[2].away

                val proBar4 = requireView().findViewById<ProgressBar>(R.id.proBar4)
                proBar4.max = (stats[3].home?.toIntOrNull() ?: 0) + (stats[3].away?.toIntOrNull() ?: 0)
                proBar4.progress = if (!stats[3].home.isNullOrBlank()) stats[3].home!!.toInt() else 0
                requireView().findViewById<TextView>(R.id.proBar4_home).text = stats[3].home
                requireView().findViewById<TextView>(R.id.proBar4_away).text = stats[3].away

                val proBar5 = requireView().findViewById<ProgressBar>(R.id.proBar5)
                proBar5.max = (stats[4].home?.toIntOrNull() ?: 0) + (stats[4].away?.toIntOrNull() ?: 0)
                proBar5.progress = if (!stats[4].home.isNullOrBlank()) stats[4].home!!.toInt() else 0
                requireView().findViewById<TextView>(R.id.proBar5_home).text = stats[4].home
                requireView().findViewById<TextView>(R.id.proBar5_away).text = stats[4].away
            }

        }
    }

    /**
     * Clearing the queue here stops a pending poll from firing after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        gameHandler.removeCallbacks(gameRunnable)
        gameHandler.removeCallbacksAndMessages(null)
    }
    companion object {

        /**
         * The model is stored under the class's simple name, the same key setUserVisibleHint reads
         * back.
         */
        fun newInstance(model: GameShowModel): Fragment = GamingShowFragment().apply {
            val args = Bundle()
            args.putSerializable(GameShowModel::class.java.simpleName,model)
            arguments = args
        }
    }
}
