/*
 * Shows a pre-match analysis screen for one football game. The FootballShowDetailsModel passed to
 * newInstance supplies the game id, team names, team ids and logo URLs. The presenter fetches a
 * FootballAnalysisBean, which comes back through onFillAnalysisInfo and fills several sections: a
 * standings table, the legintegralrank split, head-to-head rows, recent-record rows, a
 * 5/10/15-game data comparison and the lisaipanlu grid. Two checkboxes re-render the head-to-head
 * and recent sections from a filtered copy of the same lists, and every row list is cut to its
 * first ten entries. The first fetch starts in onFragmentFirstVisible, and pull-to-refresh and the
 * empty view's retry repeat that same presenter call.
 */
package com.zalvatix.sports.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.FootballShowDetailsModel
import com.zalvatix.common.network.responses.score.DuisaiwangjiItemBean
import com.zalvatix.common.network.responses.score.FootballAnalysisBean
import com.zalvatix.common.network.responses.score.JinqizhanjiBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.objToInt
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballAnalysisFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballAnalysisFPresenter
import com.zalvatix.sports.view.inter.IFootballAnalysisFView

/**
 * onFragmentFirstVisible reads mModel, which is assigned only in onInitView. The first fetch
 * therefore carries the right game id only if onInitView has already run. Every later refresh,
 * retry or checkbox click works on views looked up again through requireView().
 */
class FootballAnalysisFragment: BaseLazyFragment<IFootballAnalysisFPresenter>(),IFootballAnalysisFView {
    /**
     * Game details read from the arguments bundle. If newInstance was given null, this stays null:
     * every gameId sent to the presenter is then null, and the team names, images and id filters
     * below compare against or show null.
     */
    private var mModel: FootballShowDetailsModel?=null
    companion object{
        /**
         * Stores the model as a Serializable under the model class's simple name. onInitView reads
         * it back with exactly that key, so both places must change together.
         */
        fun newInstance(model: FootballShowDetailsModel?):Fragment{
            return FootballAnalysisFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(FootballShowDetailsModel::class.java.simpleName,model)
                arguments=bundle
            }
        }
    }
    /**
     * Holds the last non-null analysis passed to onFillAnalysisInfo. A null result leaves the
     * previous value in place.
     */
    private var mGameModel: FootballAnalysisBean?=null
    override fun onLoadCompleted() {
    }

    /**
     * Runs before any data arrives. It restores the argument model, resets both filter checkboxes,
     * starts the logo loads and wires pull-to-refresh to the same presenter call used for the
     * first load.
     */
    override fun onInitView(view: View) {
        // The cast is to a nullable type, so a missing key yields null rather than throwing.
        mModel=arguments?.getSerializable(FootballShowDetailsModel::class.java.simpleName) as FootballShowDetailsModel?
        DLog.e("FootballAnalysisFragment",mModel?.gameId.toString())
        // Both checkboxes start unchecked because the first render in onFillAnalysisInfo draws the
        // unfiltered lists. The box state and the rows then agree.
        requireView().findViewById<CheckBox>(R.id.against_trailing_checkBox).isChecked=false
        requireView().findViewById<CheckBox>(R.id.recent_trailing_checkBox).isChecked=false
        // Each logo URL is handled on its own. A null home URL skips only the three home image
        // views, and the same holds for the away URL.
        if (mModel!=null){
            val url=mModel?.home_team_img
            url?.let {
                // The true flag selects the home fallback drawable in onLoadImage for the
                // placeholder and error images.
                requireView().findViewById<ImageView>(R.id.legintegralrank_zhuquanchang_img).onLoadImage(it,true)
                requireView().findViewById<ImageView>(R.id.analysis_home_img).onLoadImage(it,true)
                requireView().findViewById<ImageView>(R.id.analysis6_home_img).onLoadImage(it,true)
            }
            val aurl=mModel?.away_team_img
            aurl?.let {
                // The false flag selects the away fallback drawable, icon_default_ke.
                requireView().findViewById<ImageView>(R.id.legintegralrank_kequanchang_img).onLoadImage(it,false)
                requireView().findViewById<ImageView>(R.id.analysis_away_img).onLoadImage(it,false)
                requireView().findViewById<ImageView>(R.id.analysis6_away_img).onLoadImage(it,false)
            }
        }
        // context!! throws if the fragment is not attached at this point.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setColorSchemeColors(ContextCompat.getColor(context!!,R.color.colorPrimary))
        // The spinner is turned off again at the top of onFillAnalysisInfo. The presenter's answer
        // must arrive there for the refresh indicator to stop.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            getPresenter().onGetAnalysisInfo(mModel?.gameId)
        }
    }

    override fun onFragmentFirstVisible() {
        DLog.e("FootballAnalysisFragment",mModel?.gameId.toString())
        // mModel?.gameId is null when no model was passed. The presenter then receives null as the
        // game id.
        getPresenter().onGetAnalysisInfo(mModel?.gameId)
    }

    override fun onGetPresenter(): IFootballAnalysisFPresenter {
        // App.getContext()!! throws a NullPointerException if the app context is not yet available
        // when the base class asks for the presenter.
        return FootballAnalysisFPresenterImpl(App.getContext()!!,this)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_football_analysis
    }
    /**
     * Loads a team logo cropped to a circle into the receiver ImageView. hsHome picks the fallback
     * drawable: icon_default_zhu when true, icon_default_ke when false. The chosen drawable serves
     * as both the placeholder while loading and the image shown when loading fails.
     */
    private fun ImageView.onLoadImage(url: String,hsHome:Boolean){
        if (hsHome) {
            Glide.with(App.getContext()!!)
                .load(url)
                .circleCrop()
                .error(R.mipmap.icon_default_zhu)
                .placeholder(R.mipmap.icon_default_zhu)
                .into(this)
        }else{
            Glide.with(App.getContext()!!)
                .load(url)
                .circleCrop()
                .error(R.mipmap.icon_default_ke)
                .placeholder(R.mipmap.icon_default_ke)
                .into(this)
        }
    }

    /**
     * Presenter callback that renders the whole analysis. A null model hides the content and shows
     * a retry view. A non-null model rebuilds each section in turn: every section clears its
     * containers first, hides itself when its data is null or empty, and otherwise inflates one
     * row per entry. Checkbox and radio listeners are re-attached on each call and capture this
     * call's model, so later clicks use the newest data.
     */
    override fun onFillAnalysisInfo(model: FootballAnalysisBean?) {
        // Any exception thrown while rendering is logged below, and the work stops where it was
        // thrown. Sections after that point keep whatever they showed before.
        try {
            // The spinner is cleared first so that it stops on both the empty path and the filled
            // path, and even if a later step throws.
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
            if (model == null) {
                requireView().findViewById<LinearLayout>(R.id.analysis_layout).visibility = View.GONE

                // The retry listener repeats the same presenter call as pull-to-refresh, so a
                // successful retry comes back through this method.
                requireView().findViewById<EmptyView>(R.id.football_analysis_empty)
                        .showNoResult(object : IOnClickListener<View> {
                            override fun onClick(t: View) {
                                getPresenter().onGetAnalysisInfo(mModel?.gameId)
                            }
                        })
            } else {
                // The empty view is finished before anything is filled, so a previous no-result
                // state does not stay on top of the content.
                requireView().findViewById<LinearLayout>(R.id.analysis_layout).visibility = View.VISIBLE
                requireView().findViewById<EmptyView>(R.id.football_analysis_empty).finish()
                mGameModel = model
                // The team names are written here and again inside the legintegralrank branch. A
                // missing model sets these texts to null.
                requireView().findViewById<TextView>(R.id.legintegralrank_zhuquanchang_title)?.text = mModel?.nameHome
                requireView().findViewById<TextView>(R.id.legintegralrank_kequanchang_title)?.text = mModel?.nameAway
                requireView().findViewById<TextView>(R.id.jinqizhanji_titleA)?.text = mModel?.nameHome
                requireView().findViewById<TextView>(R.id.jinqizhanji_titleB)?.text = mModel?.nameAway
                requireView().findViewById<TextView>(R.id.lisaipanlu_home_title)?.text = mModel?.nameHome
                requireView().findViewById<TextView>(R.id.lisaipanlu_away_title)?.text = mModel?.nameAway
                // These three flags are local and start as true on every call, and each is set to
                // false only inside its own block. The initial-render blocks guarded by them
                // therefore run exactly once per call.
                var againstHasDone = true
                var recentHasDone = true
                var dataContrastHasDone = true
                // The container is emptied before rows are added, so a refresh replaces the rows
                // instead of appending a second copy.
                requireView().findViewById<LinearLayout>(R.id.jiFenContainer).removeAllViews()
                // A null or empty cupcontrast hides the whole integral block. Otherwise each entry
                // becomes one inflated row.
                model.cupcontrast.let { list ->
                    if (list.isNullOrEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.integral)?.visibility = View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.integral)?.visibility = View.VISIBLE
                        list.indices.forEach { index ->
                            val view = LayoutInflater.from(context).inflate(R.layout.item_layout_football_analysis, null)
                            // The rank column is the list position plus one, so the third entry
                            // shows "3" whatever order the server used.
                            view.findViewById<TextView>(R.id.paiMing)?.text = (index + 1).toString()
                            view.findViewById<TextView>(R.id.teamName)?.text = list[index].teamName
                            view.findViewById<TextView>(R.id.sai)?.text = list[index].zong
                            view.findViewById<TextView>(R.id.sheng)?.text = list[index].sheng
                            view.findViewById<TextView>(R.id.ping)?.text = list[index].ping
                            view.findViewById<TextView>(R.id.fu)?.text = list[index].fu
                            view.findViewById<TextView>(R.id.de)?.text = list[index].de
                            view.findViewById<TextView>(R.id.shi)?.text = list[index].shi
                            view.findViewById<TextView>(R.id.ji)?.text = list[index].jifen
                            requireView().findViewById<LinearLayout>(R.id.jiFenContainer)?.addView(view)
                        }
                    }
                }
                // Both ranking containers are cleared here, before the null check. A null
                // legintegralrank therefore leaves them empty as well as hidden.
                requireView().findViewById<LinearLayout>(R.id.legintegralrank_home)?.removeAllViews()
                requireView().findViewById<LinearLayout>(R.id.legintegralrank_away)?.removeAllViews()
                if (model.legintegralrank == null) {
                    requireView().findViewById<LinearLayout>(R.id.league_points_ranking)?.visibility = View.GONE
                } else {
                    model.legintegralrank?.let { legintegralrank ->
                        requireView().findViewById<LinearLayout>(R.id.league_points_ranking)?.visibility = View.VISIBLE
                        // Home and away halves are checked separately. One half can be hidden
                        // while the other shows rows.
                        legintegralrank.zhuquanchang.let { zhuquanchang ->
                            if (zhuquanchang.isNullOrEmpty()) {
                                requireView().findViewById<LinearLayout>(R.id.legintegralrank_home_layout).visibility = View.GONE

                            } else {
                                requireView().findViewById<LinearLayout>(R.id.legintegralrank_home_layout).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.legintegralrank_zhuquanchang_title)?.text = mModel?.nameHome
                                zhuquanchang.forEach {
                                    val view = LayoutInflater.from(context).inflate(R.layout.item_line_legintegralrank, null)
                                    // Each missing field falls back to an empty text, so a partly
                                    // filled entry still produces a full row.
                                    view.findViewById<TextView>(R.id.title)?.text = it.quanChang ?: ""
                                    view.findViewById<TextView>(R.id.sai)?.text = it.sai ?: ""
                                    view.findViewById<TextView>(R.id.sheng)?.text = it.sheng ?: ""
                                    view.findViewById<TextView>(R.id.ping)?.text = it.ping ?: ""
                                    view.findViewById<TextView>(R.id.fu)?.text = it.fu ?: ""
                                    view.findViewById<TextView>(R.id.de)?.text = it.de ?: ""
                                    view.findViewById<TextView>(R.id.shi)?.text = it.shi ?: ""
                                    view.findViewById<TextView>(R.id.jifen)?.text = it.deFen ?: ""
                                    view.findViewById<TextView>(R.id.pai)?.text = it.paiMing ?: ""
                                    view.findViewById<TextView>(R.id.shengRate)?.text = it.ShengLv ?: ""
                                    requireView().findViewById<LinearLayout>(R.id.legintegralrank_home)?.addView(view)
                                }
                            }
                        }
                        // Mirrors the home half with kequanchang, the away layout and the away
                        // container.
                        legintegralrank.kequanchang.let { kequanchang ->
                            if (kequanchang.isNullOrEmpty()) {
                                requireView().findViewById<LinearLayout>(R.id.legintegralrank_away_layout).visibility = View.GONE
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.legintegralrank_away_layout).visibility = View.VISIBLE

                                requireView().findViewById<TextView>(R.id.legintegralrank_kequanchang_title)?.text = mModel?.nameAway
                                kequanchang.forEach {
                                    val view = LayoutInflater.from(context).inflate(R.layout.item_line_legintegralrank, null)
                                    view.findViewById<TextView>(R.id.title)?.text = it.quanChang ?: ""
                                    view.findViewById<TextView>(R.id.sai)?.text = it.sai ?: ""
                                    view.findViewById<TextView>(R.id.sheng)?.text = it.sheng ?: ""
                                    view.findViewById<TextView>(R.id.ping)?.text = it.ping ?: ""
                                    view.findViewById<TextView>(R.id.fu)?.text = it.fu ?: ""
                                    view.findViewById<TextView>(R.id.de)?.text = it.de ?: ""
                                    view.findViewById<TextView>(R.id.shi)?.text = it.shi ?: ""
                                    view.findViewById<TextView>(R.id.jifen)?.text = it.deFen ?: ""
                                    view.findViewById<TextView>(R.id.pai)?.text = it.paiMing ?: ""
                                    view.findViewById<TextView>(R.id.shengRate)?.text = it.ShengLv ?: ""
                                    requireView().findViewById<LinearLayout>(R.id.legintegralrank_away)?.addView(view)
                                }
                            }
                        }
                    }

                }
                //对赛往绩
                model.duisaiwangji.also { list ->
                    // the container's visibility is only read here, never changed
                    if (list.isNullOrEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.control_against_trailing).visibility
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.control_against_trailing).visibility
                        // Replaces any listener from an earlier call. It captures this call's
                        // list, so each click re-renders from the newest data. When checked, it
                        // keeps only entries whose home_team_id equals the model's idHome; when
                        // unchecked, it shows the full list. Both branches pass the same list to
                        // againstTrailing and trailingString, so the rows and the summary line
                        // always agree.
                        requireView().findViewById<CheckBox>(R.id.against_trailing_checkBox)?.setOnClickListener {
                            val homeModel = mutableListOf<DuisaiwangjiItemBean>()
                            if (requireView().findViewById<CheckBox>(R.id.against_trailing_checkBox).isChecked) {
                                // The filter compares against mModel?.idHome. With no model, only
                                // entries whose home_team_id is also null would match.
                                list?.forEach {
                                    if (it.home_team_id == mModel?.idHome) {
                                        homeModel.add(it)
                                    }
                                }
                                againstTrailing(homeModel.toList())
                                requireView().findViewById<TextView>(R.id.against_trailing_results)?.text = trailingString(homeModel.toList())
                            } else {
                                againstTrailing(list?.toList())
                                requireView().findViewById<TextView>(R.id.against_trailing_results)?.text = trailingString(list?.toList())
                            }
                        }
                        // Initial render with the unfiltered list, matching the unchecked state
                        // set in onInitView.
                        if (againstHasDone) {
                            againstTrailing(list?.toList())
                            requireView().findViewById<TextView>(R.id.against_trailing_results)?.text = trailingString(list?.toList())
                            againstHasDone = false
                        }

                    }
                }
                //近期战绩
                if (model.jinqizhanji == null) {
                    requireView().findViewById<LinearLayout>(R.id.recent_record).visibility = View.GONE

                } else {
                    requireView().findViewById<LinearLayout>(R.id.recent_record).visibility = View.VISIBLE
                    // Filters the two lists separately. Home entries are kept when home_team_id
                    // equals idHome, and away entries when away_team_id equals idAway. Each
                    // filtered or full list then drives both its rows and its summary line. The
                    // listener captures this call's model, so a later click uses the newest data.
                    requireView().findViewById<CheckBox>(R.id.recent_trailing_checkBox).setOnClickListener {
                        val homemodel = mutableListOf<JinqizhanjiBean.HomeItemBean>()
                        val awaymodel = mutableListOf<JinqizhanjiBean.HomeItemBean>()
                        if (requireView().findViewById<CheckBox>(R.id.recent_trailing_checkBox).isChecked) {
                            model.jinqizhanji?.home?.forEach {
                                if (it.home_team_id == mModel?.idHome) {
                                    homemodel.add(it)
                                }
                            }
                            model.jinqizhanji?.away?.forEach {
                                if (it.away_team_id == mModel?.idAway) {
                                    awaymodel.add(it)
                                }
                            }
                            recentHomeTrailing(homemodel.toList())
                            requireView().findViewById<TextView>(R.id.recent_home_rate)?.text = trailingrecentRate(homemodel.toList())

                            recentAwayTrailing(awaymodel.toList())
                            requireView().findViewById<TextView>(R.id.recent_away_rate)?.text = trailingrecentRate(awaymodel.toList())

                        } else {
                            recentHomeTrailing(model.jinqizhanji?.home?.toList())
                            requireView().findViewById<TextView>(R.id.recent_home_rate)?.text = trailingrecentRate(model.jinqizhanji?.home?.toList())
                            recentAwayTrailing(model.jinqizhanji?.away?.toList())
                            requireView().findViewById<TextView>(R.id.recent_away_rate)?.text = trailingrecentRate(model.jinqizhanji?.away?.toList())
                        }
                    }
                    // Initial render from the unfiltered home and away lists, matching the
                    // unchecked checkbox.
                    if (recentHasDone) {
                        recentHomeTrailing(model.jinqizhanji?.home?.toList())
                        requireView().findViewById<TextView>(R.id.recent_home_rate)?.text = trailingrecentRate(model.jinqizhanji?.home?.toList())
                        recentAwayTrailing(model.jinqizhanji?.away?.toList())
                        requireView().findViewById<TextView>(R.id.recent_away_rate)?.text = trailingrecentRate(model.jinqizhanji?.away?.toList())
                        recentHasDone = false
                    }
                }
                //数据对比
                requireView().findViewById<LinearLayout>(R.id.data_contrast).visibility = View.VISIBLE

                if (dataContrastHasDone) {
                    // performClick checks the five-game button. On a repeat call it also runs the
                    // listener left from the previous call, which redraws with the old model. The
                    // explicit dataContrast call right after it then redraws with this call's
                    // model, so the final view shows current data. On the first call no listener
                    // exists yet, and only the explicit call draws.
                    requireView().findViewById<RadioButton>(R.id.btn_five_game).performClick()
                    dataContrast(model, 5)
                    dataContrastHasDone = false
                }
                // The three listeners are set after the initial draw. Each captures this call's
                // model, and every click recomputes from the first 5, 10 or 15 recent entries.
                requireView().findViewById<RadioButton>(R.id.btn_five_game).setOnClickListener {
                    dataContrast(model, 5)
                }
                requireView().findViewById<RadioButton>(R.id.btn_ten_game).setOnClickListener {
                    dataContrast(model, 10)
                }
                requireView().findViewById<RadioButton>(R.id.btn_fity_game).setOnClickListener {
                    dataContrast(model, 15)
                }
                //联赛盘路
                if (model.lisaipanlu == null) {
                    requireView().findViewById<LinearLayout>(R.id.league_table_trend)?.visibility = View.GONE
                } else {
                    model.lisaipanlu?.let {
                        requireView().findViewById<LinearLayout>(R.id.league_table_trend)?.visibility = View.VISIBLE

                        // Reads indexes 0, 1 and 2 directly, so the list needs at least three
                        // entries. With fewer, an IndexOutOfBoundsException stops rendering here,
                        // and the catch below logs it.
                        it.home_panlu?.let { panlu ->
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_rang_ying0)?.text = panlu[0].rang_ying
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_rang_ying1)?.text = panlu[1].rang_ying
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_rang_ying2)?.text = panlu[2].rang_ying
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_rang_zou0)?.text = panlu[0].rang_zou
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_rang_zou1)?.text = panlu[1].rang_zou
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_rang_zou2)?.text = panlu[2].rang_zou
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_rang_shu0)?.text = panlu[0].rang_shu
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_rang_shu1)?.text = panlu[1].rang_shu
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_rang_shu2)?.text = panlu[2].rang_shu
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_rang_yinglv0)?.text = panlu[0].rang_yinglv
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_rang_yinglv1)?.text = panlu[1].rang_yinglv
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_rang_yinglv2)?.text = panlu[2].rang_yinglv
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_da_ying0)?.text = panlu[0].da_ying
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_da_ying1)?.text = panlu[1].da_ying
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_da_ying2)?.text = panlu[2].da_ying
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_da_zou0)?.text = panlu[0].da_zou
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_da_zou1)?.text = panlu[1].da_zou
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_da_zou2)?.text = panlu[2].da_zou
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_da_shu0)?.text = panlu[0].da_shu
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_da_shu1)?.text = panlu[1].da_shu
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_da_shu2)?.text = panlu[2].da_shu
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_da_yinglv0)?.text = panlu[0].da_yinglv
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_da_yinglv1)?.text = panlu[1].da_yinglv
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_da_yinglv2)?.text = panlu[2].da_yinglv
                            // The rang_liu and da_liu values come from the last entry, whatever
                            // the list length. With exactly three entries this is entry 2.
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_rang_liu)?.text = panlu[panlu.size - 1].rang_liu
                            requireView().findViewById<TextView>(R.id.lisaipanlu_home_da_liu)?.text = panlu[panlu.size - 1].da_liu

                        }
                        // Same layout as the home side, filled from away_panlu into the away
                        // views.
                        it.away_panlu?.let { panlu ->
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_rang_ying0)?.text = panlu[0].rang_ying
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_rang_ying1)?.text = panlu[1].rang_ying
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_rang_ying2)?.text = panlu[2].rang_ying
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_rang_zou0)?.text = panlu[0].rang_zou
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_rang_zou1)?.text = panlu[1].rang_zou
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_rang_zou2)?.text = panlu[2].rang_zou
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_rang_shu0)?.text = panlu[0].rang_shu
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_rang_shu1)?.text = panlu[1].rang_shu
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_rang_shu2)?.text = panlu[2].rang_shu
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_rang_yinglv0)?.text = panlu[0].rang_yinglv
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_rang_yinglv1)?.text = panlu[1].rang_yinglv
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_rang_yinglv2)?.text = panlu[2].rang_yinglv
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_da_ying0)?.text = panlu[0].da_ying
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_da_ying1)?.text = panlu[1].da_ying
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_da_ying2)?.text = panlu[2].da_ying
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_da_zou0)?.text = panlu[0].da_zou
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_da_zou1)?.text = panlu[1].da_zou
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_da_zou2)?.text = panlu[2].da_zou
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_da_shu0)?.text = panlu[0].da_shu
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_da_shu1)?.text = panlu[1].da_shu
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_da_shu2)?.text = panlu[2].da_shu
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_da_yinglv0)?.text = panlu[0].da_yinglv
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_da_yinglv1)?.text = panlu[1].da_yinglv
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_da_yinglv2)?.text = panlu[2].da_yinglv
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_rang_liu)?.text = panlu[panlu.size - 1].rang_liu
                            requireView().findViewById<TextView>(R.id.lisaipanlu_away_da_liu)?.text = panlu[panlu.size - 1].da_liu

                        }

                    }
                }

            }

        }catch (e:Exception){
            // The exception message is logged under the exception string resource. Nothing is
            // shown to the user, and the refresh spinner was already stopped at the top.
            DLog.e(getString(R.string.exception),e.message.toString())
        }
    }
    /**
     * Rebuilds the head-to-head rows from up to the first ten entries of data. The container is
     * cleared even when data is null or empty, so an empty filter result shows no rows. Each row
     * shows date and union name, teams and score, plus shengfu, daxiao and rangqiu cells. Each of
     * those cells gets a text and color chosen from the matching code string.
     */
    private fun againstTrailing(data: List<DuisaiwangjiItemBean>?) {
        // the container's visibility is only read here, never changed
        if (data.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.control_against_trailing).visibility

        } else {
            requireView().findViewById<LinearLayout>(R.id.control_against_trailing).visibility
        }
        // Cleared before the null check, so a null list still removes any old rows.
        requireView().findViewById<LinearLayout>(R.id.against_the_trailing).removeAllViews()
        data?.let {
            var list = mutableListOf<DuisaiwangjiItemBean>()
            // Keeps at most ten rows. Fourteen entries become the first ten, and seven entries
            // stay seven.
            if (it.size >= 10) {
                for (i in 0 until 10) {
                    list.add(it[i])
                }
            } else {
                list = it.toMutableList()
            }
            list.forEach {
                val view = LayoutInflater.from(onGetContext()).inflate(R.layout.item_line_against_the_trailing, null)
                // Date and union name are stacked on two lines, and each null part shows as empty.
                view.findViewById<TextView>(R.id.duisaiwangji_date)?.text = (it.game_date ?: "") + "\n" + (it.union_name ?: "")
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                // That stops the rows that follow.
                view.findViewById<TextView>(R.id.duisaiwangji_date)?.setTextColor(Color.parseColor(it.union_color))
                view.findViewById<TextView>(R.id.duisaiwangji_home_team_name)?.text = if (it.home_team_name.isNullOrBlank()) "" else it.home_team_name
                view.findViewById<TextView>(R.id.duisaiwangji_score)?.text = if (it.score.isNullOrBlank()) "" else it.score
                view.findViewById<TextView>(R.id.duisaiwangji_away_team_name)?.text = if (it.away_team_name.isNullOrBlank()) "" else it.away_team_name
                // A blank shengfu gets an empty text. "1" and "-1" each get their own color, and
                // every other value, "0" included, gets a third color.
                it.shengfu.let { shengfu ->
                    if (shengfu.isNullOrBlank()) {
                        view.findViewById<TextView>(R.id.duisaiwangji_shengfu)?.text = ""
                    } else {
                        when (shengfu) {
                            "1" -> {
                                view.findViewById<TextView>(R.id.duisaiwangji_shengfu)?.text = ""
                                view.findViewById<TextView>(R.id.duisaiwangji_shengfu)?.setTextColor(Color.rgb(255, 64, 64))
                            }
                            "-1" -> {
                                view.findViewById<TextView>(R.id.duisaiwangji_shengfu)?.text = ""
                                view.findViewById<TextView>(R.id.duisaiwangji_shengfu)?.setTextColor(Color.rgb(50, 137, 255))

                            }
                            else -> {
                                view.findViewById<TextView>(R.id.duisaiwangji_shengfu)?.text = ""
                                view.findViewById<TextView>(R.id.duisaiwangji_shengfu)?.setTextColor(Color.rgb(7, 145, 59))

                            }
                        }
                    }
                }
                // daxiao_win picks both a suffix and a color. "1" appends 大, "0" appends 平, and
                // any other non-blank value appends 小. A blank handicap leaves the text empty
                // whatever the code.
                it.daxiao_win.let { daxiaoWin ->
                    if (daxiaoWin.isNullOrBlank()) {
                        view.findViewById<TextView>(R.id.duisaiwangji_daxiao_handcp)?.text = ""
                    } else {
                        when (daxiaoWin) {
                            "1" -> {
                                view.findViewById<TextView>(R.id.duisaiwangji_daxiao_handcp)?.text = if (it.daxiao_handcp.isNullOrBlank()) "" else "${it.daxiao_handcp}大"
                                view.findViewById<TextView>(R.id.duisaiwangji_daxiao_handcp)?.setTextColor(Color.rgb(255, 64, 64))
                            }
                            "0" -> {
                                view.findViewById<TextView>(R.id.duisaiwangji_daxiao_handcp)?.text = if (it.daxiao_handcp.isNullOrBlank()) "" else "${it.daxiao_handcp}平"
                                view.findViewById<TextView>(R.id.duisaiwangji_daxiao_handcp)?.setTextColor(Color.rgb(7, 145, 59))
                            }
                            else -> {
                                view.findViewById<TextView>(R.id.duisaiwangji_daxiao_handcp)?.text = if (it.daxiao_handcp.isNullOrBlank()) "" else "${it.daxiao_handcp}小"
                                view.findViewById<TextView>(R.id.duisaiwangji_daxiao_handcp)?.setTextColor(Color.rgb(50, 137, 255))
                            }
                        }
                    }
                }
                // rangqiu_win works the same way, with 赢, 平 and 输. The "0" case sets no color, so
                // that cell keeps the color it was inflated with.
                it.rangqiu_win.let { rangqiuWin ->
                    if (rangqiuWin.isNullOrBlank()) {
                        view.findViewById<TextView>(R.id.duisaiwangji_rangqiu_handcp)?.text = ""
                    } else {
                        when (rangqiuWin) {
                            "1" -> {
                                view.findViewById<TextView>(R.id.duisaiwangji_rangqiu_handcp)?.text = if (it.rangqiu_handcp.isNullOrBlank()) "" else "${it.rangqiu_handcp}赢"
                                view.findViewById<TextView>(R.id.duisaiwangji_rangqiu_handcp)?.setTextColor(Color.rgb(255, 64, 64))
                            }
                            "0" -> {
                                view.findViewById<TextView>(R.id.duisaiwangji_rangqiu_handcp)?.text = if (it.rangqiu_handcp.isNullOrBlank()) "" else "${it.rangqiu_handcp}平"
                            }
                            else -> {
                                view.findViewById<TextView>(R.id.duisaiwangji_rangqiu_handcp)?.text = if (it.rangqiu_handcp.isNullOrBlank()) "" else "${it.rangqiu_handcp}输"
                                view.findViewById<TextView>(R.id.duisaiwangji_rangqiu_handcp)?.setTextColor(Color.rgb(50, 137, 255))
                            }
                        }
                    }
                }

                requireView().findViewById<LinearLayout>(R.id.against_the_trailing)?.addView(view)
            }
        }
    }

    /**
     * Builds the head-to-head summary line from the same first ten entries that againstTrailing
     * shows. It counts the games, the shengfu outcomes and the daxiao results, then appends two
     * percentages. A null list counts as zero games, and both percentages stay zero.
     */
    private fun trailingString(data: List<DuisaiwangjiItemBean>?): String {
        var list = mutableListOf<DuisaiwangjiItemBean>()
        data?.let {
            if (it.size >= 10) {
                for (i in 0 until 10) {
                    list.add(it[i])
                }
            } else {
                list = it.toMutableList()
            }
        }
        var gamedates = 0
        var win = 0
        var cqing = 0
        var fuqing = 0
        var daqing = 0 //大球(大)
        var xiaoqing = 0 //小球(小)
        // Every entry counts as one game. Only shengfu values "1", "0" and "-1" add to win, cqing
        // and fuqing, so an entry with any other code counts toward the game total but none of the
        // three outcomes.
        list.forEach {
            gamedates++
            when (it.shengfu) {
                "1" -> {
                    win++
                }
                "0" -> {
                    cqing++
                }
                "-1" -> {
                    fuqing++
                }
            }

            // Only daxiao_win "1" and "-1" are counted. A "0" adds to neither, so it does not
            // affect the percentage below.
            when (it.daxiao_win) {
                "1" -> {
                    daqing++
                }
                "-1" -> {
                    xiaoqing++
                }
            }
        }
        var dqs = 0.toDouble()
        // The percentage is daqing out of daqing plus xiaoqing. For example, 3 and 1 give 75.0.
        // Checking daqing != 0 also keeps the denominator above zero.
        if (daqing != 0) dqs = daqing / (daqing + xiaoqing).toDouble() * 100

        var sqs = "0.0"
        // win is divided by all games, not only decided ones. For example, 4 wins in 10 games
        // gives 40.0.
        if (gamedates != 0) sqs = String.format("", win / gamedates.toDouble() * 100)
        return "" + gamedates + "" + win + "" + cqing + "" + fuqing + "" + sqs + "" + String.format("", dqs) + "%"
    }

    /**
     * Rebuilds the home recent-record rows from up to the first ten entries. The container is
     * cleared first, so a null or empty list leaves it empty. The row structure follows
     * againstTrailing, but the texts here get no suffixes.
     */
    private fun recentHomeTrailing(home: List<JinqizhanjiBean.HomeItemBean>?) {
        requireView().findViewById<LinearLayout>(R.id.jinqizhanji_home_container)?.removeAllViews()
        // Same ten-entry cap as in trailingString. A null list becomes an empty list, and no row
        // is inflated.
        var list = mutableListOf<JinqizhanjiBean.HomeItemBean>()
        home?.let {
            if (it.size >= 10) {
                for (i in 0 until 10) {
                    list.add(it[i])
                }
            } else {
                list = it.toMutableList()
            }
        }
        list.forEach {
            val view = LayoutInflater.from(onGetContext()).inflate(R.layout.item_line_jinqizhanji_home, null)
            view.findViewById<TextView>(R.id.jinqizhanji_date)?.text = it.game_date + "\n" + it.union_name
            // Color.parseColor throws IllegalArgumentException on an unparseable union_color,
            // which stops this and later rows.
            view.findViewById<TextView>(R.id.jinqizhanji_date)?.setTextColor(Color.parseColor(it.union_color))
            view.findViewById<TextView>(R.id.jinqizhanji_home_team_name)?.text = if (it.home_team_name.isNullOrBlank()) "" else it.home_team_name
            view.findViewById<TextView>(R.id.jinqizhanji_score)?.text = if (it.score.isNullOrBlank()) "" else it.score
            view.findViewById<TextView>(R.id.jinqizhanji_away_team_name)?.text = if (it.away_team_name.isNullOrBlank()) "" else it.away_team_name
            // Only "1" and "-1" get their own colors here. "0" and any other non-blank code share
            // the third color.
            it.shengfu.let { shengfu ->
                if (shengfu.isNullOrBlank()) {
                    view.findViewById<TextView>(R.id.jinqizhanji_shengfu)?.text = ""
                } else {
                    when (shengfu) {
                        "1" -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_shengfu)?.text = ""
                            view.findViewById<TextView>(R.id.jinqizhanji_shengfu)?.setTextColor(Color.rgb(255, 64, 64))
                        }
                        "-1" -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_shengfu)?.text = ""
                            view.findViewById<TextView>(R.id.jinqizhanji_shengfu)?.setTextColor(Color.rgb(50, 137, 255))

                        }
                        else -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_shengfu)?.text = ""
                            view.findViewById<TextView>(R.id.jinqizhanji_shengfu)?.setTextColor(Color.rgb(7, 145, 59))

                        }
                    }
                }
            }
            // The "1" case and the catch-all case use the same color. Only "0" is colored
            // differently.
            it.daxiao_win.let { daxiaoWin ->
                if (daxiaoWin.isNullOrBlank()) {
                    view.findViewById<TextView>(R.id.jinqizhanji_daxiao_handcp)?.text = ""
                } else {
                    when (daxiaoWin) {
                        "1" -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_daxiao_handcp)?.text = if (it.daxiao_handcp.isNullOrBlank()) "" else "${it.daxiao_handcp}" + ""
                            view.findViewById<TextView>(R.id.jinqizhanji_daxiao_handcp)?.setTextColor(Color.rgb(255, 0, 4))
                        }
                        "0" -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_daxiao_handcp)?.text = if (it.daxiao_handcp.isNullOrBlank()) "" else "${it.daxiao_handcp}" + ""
                            view.findViewById<TextView>(R.id.jinqizhanji_daxiao_handcp)?.setTextColor(Color.rgb(7, 145, 59))
                        }
                        else -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_daxiao_handcp)?.text = if (it.daxiao_handcp.isNullOrBlank()) "" else "${it.daxiao_handcp}" + ""
                            view.findViewById<TextView>(R.id.jinqizhanji_daxiao_handcp)?.setTextColor(Color.rgb(255, 0, 4))
                        }
                    }
                }
            }

            // "0" sets the text but no color, so the inflated color stays. Codes other than "1",
            // "0" and "-1" get a separate color.
            it.rangqiu_win.let { rangqiuWin ->
                if (rangqiuWin.isNullOrBlank()) {
                    view.findViewById<TextView>(R.id.jinqizhanji_rangqiu_handcp)?.text = ""
                } else {
                    when (rangqiuWin) {
                        "1" -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_rangqiu_handcp)?.text = if (it.rangqiu_handcp.isNullOrBlank()) "" else "${it.rangqiu_handcp}" + ""
                            view.findViewById<TextView>(R.id.jinqizhanji_rangqiu_handcp)?.setTextColor(Color.rgb(255, 64, 64))
                        }
                        "0" -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_rangqiu_handcp)?.text = if (it.rangqiu_handcp.isNullOrBlank()) "" else "${it.rangqiu_handcp}" + ""
                        }
                        "-1" -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_rangqiu_handcp)?.text = if (it.rangqiu_handcp.isNullOrBlank()) "" else "${it.rangqiu_handcp}" + ""
                            view.findViewById<TextView>(R.id.jinqizhanji_rangqiu_handcp)?.setTextColor(Color.rgb(50, 137, 255))
                        }
                        else -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_rangqiu_handcp)?.text = if (it.rangqiu_handcp.isNullOrBlank()) "" else "${it.rangqiu_handcp}" + ""
                            view.findViewById<TextView>(R.id.jinqizhanji_rangqiu_handcp)?.setTextColor(Color.rgb(255, 0, 4))

                        }
                    }
                }
            }
            requireView().findViewById<LinearLayout>(R.id.jinqizhanji_home_container).addView(view)
        }
    }

    /**
     * Rebuilds the away recent-record rows from up to the first ten entries, using the away row
     * layout and the away container. It uses the same row view ids as the home version.
     */
    private fun recentAwayTrailing(away: List<JinqizhanjiBean.HomeItemBean>?) {
        requireView().findViewById<LinearLayout>(R.id.jinqizhanji_away_container)?.removeAllViews()
        var list = mutableListOf<JinqizhanjiBean.HomeItemBean>()
        away?.let {
            if (it.size >= 10) {
                for (i in 0 until 10) {
                    list.add(it[i])
                }
            } else {
                list = it.toMutableList()
            }
        }
        list.forEach {
            val view = LayoutInflater.from(onGetContext()).inflate(R.layout.item_line_jinqizhanji_away, null)
            view.findViewById<TextView>(R.id.jinqizhanji_date)?.text = it.game_date + "\n" + it.union_name
            view.findViewById<TextView>(R.id.jinqizhanji_date)?.setTextColor(Color.parseColor(it.union_color))
            view.findViewById<TextView>(R.id.jinqizhanji_home_team_name)?.text = if (it.home_team_name.isNullOrBlank()) "" else it.home_team_name
            view.findViewById<TextView>(R.id.jinqizhanji_score)?.text = if (it.score.isNullOrBlank()) "" else it.score
            view.findViewById<TextView>(R.id.jinqizhanji_away_team_name)?.text = if (it.away_team_name.isNullOrBlank()) "" else it.away_team_name
            // There is no fallback branch. A non-blank shengfu other than "1", "0" or "-1" leaves
            // this cell's text and color as inflated.
            it.shengfu.also { shengfu ->
                if (shengfu.isNullOrBlank()) {
                    view.findViewById<TextView>(R.id.jinqizhanji_shengfu)?.text = ""
                } else {
                    when (shengfu) {
                        "1" -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_shengfu)?.text = ""
                            view.findViewById<TextView>(R.id.jinqizhanji_shengfu)?.setTextColor(Color.rgb(255, 64, 64))
                        }
                        "0" -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_shengfu)?.text = ""
                            view.findViewById<TextView>(R.id.jinqizhanji_shengfu)?.setTextColor(Color.rgb(7, 145, 59))

                        }
                        "-1" -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_shengfu)?.text = ""
                            view.findViewById<TextView>(R.id.jinqizhanji_shengfu)?.setTextColor(Color.rgb(50, 137, 255))

                        }
                    }
                }
            }
            // Here the handicap is checked with isNullOrEmpty, so a whitespace-only handicap is
            // still copied into the text.
            it.daxiao_win.let { daxiaoWin ->
                if (daxiaoWin.isNullOrBlank()) {
                    view.findViewById<TextView>(R.id.jinqizhanji_daxiao_handcp)?.text = ""
                } else {
                    when (daxiaoWin) {
                        "1" -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_daxiao_handcp)?.text = if (it.daxiao_handcp.isNullOrEmpty()) "" else "${it.daxiao_handcp}" + ""
                            view.findViewById<TextView>(R.id.jinqizhanji_daxiao_handcp)?.setTextColor(Color.rgb(255, 64, 64))
                        }
                        "0" -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_daxiao_handcp)?.text = if (it.daxiao_handcp.isNullOrEmpty()) "" else "${it.daxiao_handcp}" + ""
                            view.findViewById<TextView>(R.id.jinqizhanji_daxiao_handcp)?.setTextColor(Color.rgb(7, 145, 59))
                        }
                        else -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_daxiao_handcp)?.text = if (it.daxiao_handcp.isNullOrEmpty()) "" else "${it.daxiao_handcp}" + ""
                            view.findViewById<TextView>(R.id.jinqizhanji_daxiao_handcp)?.setTextColor(Color.rgb(255, 0, 4))
                        }
                    }
                }
            }


            // "-1" and the catch-all case share one color, and "0" keeps the inflated color.
            it.rangqiu_win.let { rangqiuWin ->
                if (rangqiuWin.isNullOrBlank()) {
                    view.findViewById<TextView>(R.id.jinqizhanji_rangqiu_handcp)?.text = ""
                } else {
                    when (rangqiuWin) {
                        "1" -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_rangqiu_handcp)?.text = if (it.rangqiu_handcp.isNullOrEmpty()) "" else "${it.rangqiu_handcp}" + ""
                            view.findViewById<TextView>(R.id.jinqizhanji_rangqiu_handcp)?.setTextColor(Color.rgb(255, 64, 64))

                        }
                        "0" -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_rangqiu_handcp)?.text = if (it.rangqiu_handcp.isNullOrEmpty()) "" else "${it.rangqiu_handcp}" + ""
                        }
                        "-1" -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_rangqiu_handcp)?.text = if (it.rangqiu_handcp.isNullOrEmpty()) "" else "${it.rangqiu_handcp}" + ""
                            view.findViewById<TextView>(R.id.jinqizhanji_rangqiu_handcp)?.setTextColor(Color.rgb(50, 137, 255))

                        }
                        else -> {
                            view.findViewById<TextView>(R.id.jinqizhanji_rangqiu_handcp)?.text = if (it.rangqiu_handcp.isNullOrBlank()) "" else "${it.rangqiu_handcp}"
                            view.findViewById<TextView>(R.id.jinqizhanji_rangqiu_handcp)?.setTextColor(Color.rgb(50, 137, 255))

                        }
                    }
                }
            }
            requireView().findViewById<LinearLayout>(R.id.jinqizhanji_away_container)?.addView(view)
        }
    }

    /**
     * Summary for a recent-record list. It uses the same ten-entry cap, counters and percentage
     * rules as trailingString, and a null list gives zero games and zero percentages.
     */
    private fun trailingrecentRate(data: List<JinqizhanjiBean.HomeItemBean>?): String {
        var list = mutableListOf<JinqizhanjiBean.HomeItemBean>()
        data?.let {
            if (it.size >= 10) {
                for (i in 0 until 10) {
                    list.add(it[i])
                }
            } else {
                list = it.toMutableList()
            }
        }
        var gamedates = 0
        var cqing = 0
        var fuqing = 0
        var win = 0
        var daqing = 0 //大球
        var xiaoqing = 0 //小球
        list.forEach {
            gamedates++
            when (it.shengfu) {
                "-1" -> {
                    fuqing++
                }
                "0" -> {
                    cqing++
                }
                "1" -> {
                    win++
                }
            }

            when (it.daxiao_win) {
                "1" -> {
                    daqing++
                }
                "-1" -> {
                    xiaoqing++
                }
            }
        }
        var dqs = 0.toDouble()
        // Draws only "1" and "-1" daxiao results count. For example, 2 and 2 give 50.0, and with
        // no "1" at all the value stays 0.0.
        if (daqing != 0) dqs = daqing / (daqing + xiaoqing).toDouble() *100
        var sqs = "0.0"
        if (gamedates != 0) sqs = String.format("", win / gamedates.toDouble() * 100)


        return "" + gamedates + "" + win + "" + cqing + "" + fuqing + "" + sqs + "" + String.format("", dqs) + "%"
    }

    /**
     * Fills the comparison grid from the first count recent entries of each team, where count is
     * 5, 10 or 15. For each side it shows the match count, goals for and against, the difference,
     * the average goals for, and the win, draw and loss shares. The home side uses
     * jinqizhanji.home and the away side uses jinqizhanji.away.
     */
    private fun dataContrast(model: FootballAnalysisBean?, count: Int) {
        // toList copies the list, and subList takes the first count entries of that copy. For
        // example, twelve entries with count 10 give ten, and three entries with count 5 give all
        // three.
        val hjinqizhanji = model?.jinqizhanji?.home?.toList()?.let { if (it.size >= count) it.subList(0, count) else it }
        val ajinqizhanji = model?.jinqizhanji?.away?.toList()?.let { if (it.size >= count) it.subList(0, count) else it }
        requireView().findViewById<TextView>(R.id.data_contrast_home)?.text = mModel?.nameHome ?: ""
        requireView().findViewById<TextView>(R.id.data_contrast_away)?.text = mModel?.nameAway ?: ""
        // When jinqizhanji or its list is null, the size is null, and toString() writes the text
        // "null".
        requireView().findViewById<TextView>(R.id.data_match_sai0)?.text = hjinqizhanji?.size.toString()
        requireView().findViewById<TextView>(R.id.data_match_sai1)?.text = ajinqizhanji?.size.toString()
        // Each score string is split into parts. A null score maps to null, and the sums below
        // count it as zero.
        val hscore = hjinqizhanji?.map { it.score?.split(*charArrayOf()) }
        val ascore = ajinqizhanji?.map { it.score?.split(*charArrayOf()) }
        //总进球
        hscore?.let {
            // Part 0 of each split score is summed as goals for, and part 1 as goals against. A
            // part that is not an integer makes toInt throw a NumberFormatException.
            requireView().findViewById<TextView>(R.id.data_match_zongjin0)?.text = it.sumBy { it?.get(0)?.toInt() ?: 0 }.toString()
            requireView().findViewById<TextView>(R.id.data_match_zongshi0)?.text = it.sumBy { it?.get(1)?.toInt() ?: 0 }.toString()
            val winball = it.sumBy { it?.get(0)?.toInt() ?: 0 }
            val loseball = it.sumBy { it?.get(1)?.toInt() ?: 0 }
            // The difference is taken after passing both sums through objToInt.
            requireView().findViewById<TextView>(R.id.data_match_jingsheng0)?.text = (winball.toString().objToInt() - loseball.toString().objToInt()).toString()
            // The average divides goals for by the number of entries. An empty list gives 0.0 / 0,
            // which is NaN for a Double.
            val junjin = String.format("", winball.toDouble() / it.size)
            requireView().findViewById<TextView>(R.id.data_match_junjin0)?.text = if (junjin.isNullOrBlank()) "" else junjin
        }
        ascore?.let {
            requireView().findViewById<TextView>(R.id.data_match_zongjin1)?.text = it.sumBy { it?.get(0)?.toInt() ?: 0 }.toString()
            requireView().findViewById<TextView>(R.id.data_match_zongshi1)?.text = it.sumBy { it?.get(1)?.toInt() ?: 0 }.toString()
            val winball = it.sumBy { it?.get(0)?.toInt() ?: 0 }
            val loseball = it.sumBy { it?.get(1)?.toInt() ?: 0 }
            requireView().findViewById<TextView>(R.id.data_match_jingsheng1)?.text = (winball.toString().objToInt() - loseball.toString().objToInt()).toString()
            val junjin = String.format("", winball.toDouble() / it.size)
            requireView().findViewById<TextView>(R.id.data_match_junjin1)?.text = if (junjin.isNullOrBlank()) "" else junjin
        }

        // Index 0 counts wins, index 1 draws and index 2 losses. shengping is for the home list
        // and pankouhjifen for the away list.
        val shengping = arrayOf(0, 0, 0)
        val pankouhjifen = arrayOf(0, 0, 0)

        hscore?.forEachIndexed { index, strings ->
            if (hscore[index]!![0] > hscore[index]!![1]) {
                shengping[0]++
            } else if (hscore.get(index)?.get(0) == hscore.get(index)?.get(1)) {
                shengping[1]++
            } else {
                shengping[2]++
            }
        }
        ascore?.forEachIndexed { index, strings ->
            if (ascore[index]!![0] > ascore[index]!![1]) {
                pankouhjifen[0]++
            } else if (ascore[index]!![0] == ascore[index]!![1]) {
                pankouhjifen[1]++
            } else {
                pankouhjifen[2]++
            }
        }
        // Each share is a fraction of the games compared, not a percentage. For example, 3 wins in
        // 5 games gives 0.6, and an empty list gives NaN.
        if (hjinqizhanji != null) {
            requireView().findViewById<TextView>(R.id.data_match_shenglv0)?.text = String.format("", shengping[0].toDouble() / hjinqizhanji.size)
            requireView().findViewById<TextView>(R.id.data_match_pinglv0)?.text = String.format("", shengping[1].toDouble() / hjinqizhanji.size)
            requireView().findViewById<TextView>(R.id.data_match_fulv0)?.text = String.format("", shengping[2].toDouble() / hjinqizhanji.size)
        }

        if (ajinqizhanji != null) {
            requireView().findViewById<TextView>(R.id.data_match_shenglv1)?.text = String.format("", pankouhjifen[0].toDouble() / ajinqizhanji.size)
            requireView().findViewById<TextView>(R.id.data_match_pinglv1)?.text = String.format("", pankouhjifen[1].toDouble() / ajinqizhanji.size)
            requireView().findViewById<TextView>(R.id.data_match_fulv1)?.text = String.format("", pankouhjifen[2].toDouble() / ajinqizhanji.size)
        }


    }
}
