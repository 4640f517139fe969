/*
 * Shows the analysis page for one basketball match: team headers, a list from duisaiwangji, each
 * team's jinqizhanji results and the tech_sta statistics rows. newInstance stores the match model
 * in the argument bundle. onInitView reads it into mModel, fills the headers and asks the
 * presenter for data by gameId. The presenter's answer arrives in onFillAnalysisInfo, which clears
 * and refills the LinearLayout containers and installs click listeners. Those listeners re-filter
 * the same response by the match's team ids and trim it to 5, 10 or 15 rows, based on the radio
 * buttons and the two check boxes. againstTrailing and recentTrailing inflate one row per item,
 * and checkShowNum trims a list before handing it to recentTrailing.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.BasketballShowDetailsModel
import com.zalvatix.common.network.responses.score.BasketballAnalysisBean
import com.zalvatix.common.network.responses.score.DuisaiwangjiItem
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.BasketballAnalysisFPresenterImpl
import com.zalvatix.sports.presenter.inter.IBasketballAnalysisFPresenter
import com.zalvatix.sports.view.inter.IBasketballAnalysisFView

/**
 * The fragment is both the screen and the view interface its presenter reports to;
 * onFillAnalysisInfo is the IBasketballAnalysisFView callback that receives the analysis result.
 */
class BasketballAnalysisFragment : BaseLazyFragment<IBasketballAnalysisFPresenter>(), IBasketballAnalysisFView {
    override fun onGetPresenter(): IBasketballAnalysisFPresenter {
        // The presenter gets the application context, asserted non-null here, and this fragment as
        // its view.
        return BasketballAnalysisFPresenterImpl(App.context!!, this)
    }

    /**
     * Set once in onInitView from the arguments. It stays null when there is no bundle or
     * newInstance was given null; every later mModel?.read then yields null, so the request goes
     * out with a null gameId and no team id matches a non-null id.
     */
    private var mModel: BasketballShowDetailsModel? = null
    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_basketball_analysis
    }

    /**
     * Sends the same request as the end of onInitView and the pull-to-refresh listener, all keyed
     * by mModel's gameId.
     */
    override fun onFragmentFirstVisible() {
        //懒加载
        presenter.onGetAnalysisInfo(mModel?.gameId)
    }

    override fun onInitView(view: View) {
        // The key must be the same simple class name that newInstance used with putSerializable,
        // or the lookup returns null and mModel stays null.
        mModel = arguments?.getSerializable(BasketballShowDetailsModel::class.java.simpleName) as BasketballShowDetailsModel?
        getView()?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.colorPrimary));

        // A pull re-runs the request; the spinner is turned off at the top of onFillAnalysisInfo
        // when the answer arrives.
        getView()?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!.setOnRefreshListener {
            presenter.onGetAnalysisInfo(mModel?.gameId)
        }

        // Each team logo is loaded twice, once into the recent header and once into the technology
        // header, circle-cropped with the side's default icon as placeholder and error image; home
        // uses icon_default_zhu and away uses icon_default_ke.
        Glide.with(App.context!!).load(mModel?.home_team_Img).apply(
            RequestOptions().circleCrop()
                .error(R.mipmap.icon_default_zhu)
                .placeholder(R.mipmap.icon_default_zhu)
        ).into(getView()?.findViewById<ImageView>(R.id.recent_home_img)!!)

        Glide.with(App.context!!).load(mModel?.away_team_Img).apply(
            RequestOptions().circleCrop()
                .error(R.mipmap.icon_default_ke)
                .placeholder(R.mipmap.icon_default_ke)
        ).into(getView()?.findViewById<ImageView>(R.id.recent_away_img)!!)

        Glide.with(App.context!!).load(mModel?.home_team_Img).apply(
            RequestOptions().circleCrop()
                .error(R.mipmap.icon_default_zhu)
                .placeholder(R.mipmap.icon_default_zhu)
        ).into(getView()?.findViewById<ImageView>(R.id.technology_home_img)!!)

        Glide.with(App.context!!).load(mModel?.away_team_Img).apply(
            RequestOptions().circleCrop()
                .error(R.mipmap.icon_default_ke)
                .placeholder(R.mipmap.icon_default_ke)
        ).into(getView()?.findViewById<ImageView>(R.id.technology_away_img)!!)

        // Only the first element of home_team_name is shown, and it goes to both the recent and
        // the technology header; when the list is null or empty both name views keep their layout
        // text.
        if (!mModel?.home_team_name.isNullOrEmpty()) {
            val teamNames = mModel?.home_team_name
            //名字含有“[”时只显示其前面的部分
            if (teamNames!![0]!!.indexOf("[") != -1) {
                // Keeps the text before the first "[": "ABC[2]" splits into "ABC" and "2]", so
                // "ABC" is shown, and a name that starts with "[" shows an empty string.
                var shortName = teamNames?.get(0)?.split("[")?.get(0)
                getView()?.findViewById<TextView>(R.id.recent_home_name)?.setText(shortName)
                getView()?.findViewById<TextView>(R.id.technology_home_name)?.setText(shortName)
            } else {
                getView()?.findViewById<TextView>(R.id.recent_home_name)?.setText(teamNames?.get(0) ?: "--")
                getView()?.findViewById<TextView>(R.id.technology_home_name)?.setText(teamNames?.get(0) ?: "--")
            }
        }
        // Same shortening rule as the home name, applied to the first element of away_team_name
        // and the two away name views.
        if (!mModel?.away_team_name.isNullOrEmpty()) {
            val teamNames = mModel?.away_team_name
            if (teamNames!![0]!!.indexOf("[") != -1) {
                var shortName = teamNames?.get(0)?.split("[")?.get(0)
                getView()?.findViewById<TextView>(R.id.recent_away_name)?.setText(shortName)
                getView()?.findViewById<TextView>(R.id.technology_away_name)?.setText(shortName)

            } else {
                getView()?.findViewById<TextView>(R.id.recent_away_name)?.setText(teamNames?.get(0) ?: "--")
                getView()?.findViewById<TextView>(R.id.technology_away_name)?.setText(teamNames?.get(0) ?: "--")
            }
        }
        // First request for the analysis data; the result is rendered in onFillAnalysisInfo.
        presenter.onGetAnalysisInfo(mModel?.gameId)
    }

    /**
     * Renders one response from the presenter and binds every filter control to it, so the
     * listeners set here always work on the latest response. setOnClickListener replaces the
     * previous listener on each call, so a refresh does not stack handlers.
     */
    override fun onFillAnalysisInfo(model: BasketballAnalysisBean?) {
        // The try covers only the code that runs during this call; rendering stops at the first
        // exception, and rows already added stay on screen.
        try {
            // Stops the pull-to-refresh spinner before anything else, so it also stops when the
            // model is null.
            getView()?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.setRefreshing(false)
            // A null model leaves all containers as they were after the spinner is stopped.
            model?.let {
                // The technology containers are only ever appended to, so without this clear a
                // refresh would show every stats row twice. basketball_analysis_fight is not
                // cleared here; it is cleared inside againstTrailing, and only when that method is
                // called.
                getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away)?.removeAllViews()
                getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home)?.removeAllViews()
                getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_technology_away)?.removeAllViews()
                getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_technology_home)?.removeAllViews()
                //对赛往绩
                if (!model?.duisaiwangji.isNullOrEmpty()) {
                    // The array is cut to its first 10 entries: 15 entries show 10, 6 entries show
                    // all 6.
                    if (model?.duisaiwangji?.size!! >= 10) {
                        val sortDuisaiwang = model.duisaiwangji?.copyOfRange(0, 10)
                        againstTrailing(sortDuisaiwang?.toList())
                    } else {
                        againstTrailing(model.duisaiwangji?.toList())
                    }
                }
                //相同主队（对赛往绩）
                getView()?.findViewById<CheckBox>(R.id.fight_same)!!.setOnClickListener {
                    // Runs on each tap of fight_same. A CheckBox toggles before its click listener
                    // fires, so isChecked is already the new state.
                    val homeList = ArrayList<DuisaiwangjiItem>()
                    homeList.clear()
                    if (getView()?.findViewById<CheckBox>(R.id.fight_same)?.isChecked!!) {
                        model?.duisaiwangji?.let {
                            for (i in it) {
                                // Keeps only the entries whose home_team_id equals this match's
                                // home_team_id. For example, 12 entries of which 4 match give a
                                // 4-element list.
                                if (i.home_team_id == mModel?.home_team_id) {
                                    homeList.add(i)
                                }
                            }
                        }
                        // When nothing matches, againstTrailing is not called, so the container
                        // keeps the rows it showed before the tap.
                        if (!homeList.isNullOrEmpty()) {
                            // subList is a view of homeList; toList copies it before rendering. 14
                            // matches show 10.
                            if (homeList?.size!! >= 10) {
                                val sortDuisaiwang = homeList?.subList(0, 10)?.toList()
                                againstTrailing(sortDuisaiwang?.toList())
                            } else {
                                againstTrailing(homeList?.toList())
                            }
                        }
                    } else {
                        // Switching the filter off restores the unfiltered first 10 entries. A
                        // null duisaiwangji counts as size 0, which leaves the head-to-head
                        // container empty.
                        if ((model?.duisaiwangji?.size ?: 0) >= 10) {
                            val sortDuisaiwang = model?.duisaiwangji?.copyOfRange(0, 10)
                            againstTrailing(sortDuisaiwang?.toList())
                        } else {
                            againstTrailing(model?.duisaiwangji?.toList())
                        }
                    }
                }
                //近期战绩（主队）
                if (!model?.jinqizhanji?.home.isNullOrEmpty()) {
                    // The first render shows up to 10 home rows whatever the radio buttons
                    // currently show.
                    checkShowNum(model?.jinqizhanji?.home?.toList(), 10, getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                    // Tapping home_five shows up to 5 home rows. When recent_same is checked the
                    // rows are the filtered matches; otherwise they are the first 5 of the raw
                    // list.
                    getView()?.findViewById<RadioButton>(R.id.home_five)!!.setOnClickListener {
                        val homeList = ArrayList<DuisaiwangjiItem>()
                        if (getView()?.findViewById<RadioButton>(R.id.home_five)?.isChecked!!) {
                            model?.jinqizhanji?.home?.let {
                                for (i in it) {
                                    // Same home-team filter as the recent_same listener uses for
                                    // the home side.
                                    if (i.home_team_id == mModel?.home_team_id) {
                                        homeList.add(i)
                                    }
                                }
                            }
                            // Reading recent_same here is what makes the count buttons and the
                            // same-team box combine; with no matches and the box checked, the home
                            // container keeps its previous rows.
                            if (getView()?.findViewById<CheckBox>(R.id.recent_same)?.isChecked!!) {
                                if (!homeList.isNullOrEmpty()) {
                                    if (homeList?.size!! >= 5) {
                                        val sortDuisaiwang = homeList?.subList(0, 5)?.toList()
                                        recentTrailing(sortDuisaiwang?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                                    } else {
                                        recentTrailing(homeList?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                                    }
                                }
                            } else {
                                // The raw home array is cut with copyOfRange: 7 entries show 5, 3
                                // entries show 3.
                                if (model?.jinqizhanji?.home!!.size >= 5) {
                                    val sortDuisaiwang = model?.jinqizhanji?.home?.copyOfRange(0, 5)
                                    recentTrailing(sortDuisaiwang?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                                } else {
                                    recentTrailing(model?.jinqizhanji?.home?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                                }
                            }
                        }
                    }
                    // Same flow as home_five with a limit of 10.
                    getView()?.findViewById<RadioButton>(R.id.home_ten)!!.setOnClickListener {
                        val homeList = ArrayList<DuisaiwangjiItem>()
                        val awayList = ArrayList<DuisaiwangjiItem>()
                        if (getView()?.findViewById<RadioButton>(R.id.home_ten)?.isChecked!!) {
                            model?.jinqizhanji?.home?.let {
                                for (i in it) {
                                    if (i.home_team_id == mModel?.home_team_id) {
                                        homeList.add(i)
                                    }
                                }
                            }
                            if (getView()?.findViewById<CheckBox>(R.id.recent_same)?.isChecked!!) {
                                //是否为相同主队
                                if (!homeList.isNullOrEmpty()) {
                                    if (homeList?.size!! >= 10) {
                                        val sortDuisaiwang = homeList?.subList(0, 10)?.toList()
                                        recentTrailing(sortDuisaiwang?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                                    } else {
                                        recentTrailing(homeList?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                                    }
                                }
                            } else {

                                if (model?.jinqizhanji?.home!!.size >= 10) {
                                    val sortDuisaiwang = model?.jinqizhanji?.home?.copyOfRange(0, 10)
                                    recentTrailing(sortDuisaiwang?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                                } else {
                                    recentTrailing(model?.jinqizhanji?.home?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                                }
                            }
                        }
                    }
                    // Same flow as home_five with a limit of 15: 20 raw entries show 15, 9 show 9.
                    getView()?.findViewById<RadioButton>(R.id.home_fifteen)!!.setOnClickListener {
                        val homeList = ArrayList<DuisaiwangjiItem>()
                        val awayList = ArrayList<DuisaiwangjiItem>()
                        if (getView()?.findViewById<RadioButton>(R.id.home_fifteen)?.isChecked!!) {
                            model?.jinqizhanji?.home?.let {
                                for (i in it) {
                                    if (i.home_team_id == mModel?.home_team_id) {
                                        homeList.add(i)
                                    }
                                }
                            }
                            if (getView()?.findViewById<CheckBox>(R.id.recent_same)?.isChecked!!) {
                                //是否为相同主队
                                if (!homeList.isNullOrEmpty()) {
                                    if (homeList?.size!! >= 15) {
                                        val sortDuisaiwang = homeList?.subList(0, 15)?.toList()
                                        recentTrailing(sortDuisaiwang?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                                    } else {
                                        recentTrailing(homeList?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                                    }
                                }
                            } else {
                                if (model?.jinqizhanji?.home!!.size >= 15) {
                                    val sortDuisaiwang = model?.jinqizhanji?.home?.copyOfRange(0, 15)
                                    recentTrailing(sortDuisaiwang?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                                } else {
                                    recentTrailing(model?.jinqizhanji?.home?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                                }
                            }
                        }
                    }
                }
                //近期战绩（客队）
                if (!model?.jinqizhanji?.away.isNullOrEmpty()) {
                    // The first render shows up to 10 away rows, mirroring the home side.
                    checkShowNum(model?.jinqizhanji?.away?.toList(), 10, getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))

                    // Tapping away_five shows up to 5 away rows. The filtered list is gathered
                    // into the variable named homeList, but it holds away-side matches, and every
                    // result goes to basketball_analysis_recent_away.
                    getView()?.findViewById<RadioButton>(R.id.away_five)!!.setOnClickListener {
                        val homeList = ArrayList<DuisaiwangjiItem>()
                        val awayList = ArrayList<DuisaiwangjiItem>()
                        if (getView()?.findViewById<RadioButton>(R.id.away_five)?.isChecked!!) {
                            model?.jinqizhanji?.away?.let {
                                for (i in it) {
                                    // The away side is filtered by away_team_id against this
                                    // match's away_team_id.
                                    if (i.away_team_id == mModel?.away_team_id) {
                                        homeList.add(i)
                                    }
                                }
                            }
                            // With recent_same checked and no away matches, the away container
                            // keeps its previous rows.
                            if (getView()?.findViewById<CheckBox>(R.id.recent_same)?.isChecked!!) {
                                if (!homeList.isNullOrEmpty()) {
                                    if (homeList?.size!! >= 5) {
                                        val sortDuisaiwang = homeList?.subList(0, 5)?.toList()
                                        recentTrailing(sortDuisaiwang?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                                    } else {
                                        recentTrailing(homeList?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                                    }
                                }
                            } else {
                                // The raw away array is trimmed with copyOfRange: 8 entries show
                                // 5.
                                if (model?.jinqizhanji?.away!!.size >= 5) {
                                    val sortDuisaiwang = model?.jinqizhanji?.away?.copyOfRange(0, 5)
                                    recentTrailing(sortDuisaiwang?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                                } else {
                                    recentTrailing(model?.jinqizhanji?.away?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                                }
                            }
                        }
                    }
                    // Same flow as away_five with a limit of 10.
                    getView()?.findViewById<RadioButton>(R.id.away_ten)!!.setOnClickListener {
                        val homeList = ArrayList<DuisaiwangjiItem>()
                        val awayList = ArrayList<DuisaiwangjiItem>()
                        if (getView()?.findViewById<RadioButton>(R.id.away_ten)?.isChecked!!) {

                            model?.jinqizhanji?.away?.let {
                                for (i in it) {
                                    if (i.away_team_id == mModel?.away_team_id) {
                                        homeList.add(i)
                                    }
                                }
                            }
                            if (getView()?.findViewById<CheckBox>(R.id.recent_same)?.isChecked!!) {
                                if (!homeList.isNullOrEmpty()) {
                                    if (homeList?.size!! >= 10) {
                                        val sortDuisaiwang = homeList?.subList(0, 10)?.toList()
                                        recentTrailing(sortDuisaiwang?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                                    } else {
                                        recentTrailing(homeList?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                                    }
                                }
                            } else {

                                if (model?.jinqizhanji?.away!!.size >= 10) {
                                    val sortDuisaiwang = model?.jinqizhanji?.away?.copyOfRange(0, 10)
                                    recentTrailing(sortDuisaiwang?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                                } else {
                                    recentTrailing(model?.jinqizhanji?.away?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                                }
                            }
                        }
                    }
                    // Same flow as away_five with a limit of 15.
                    getView()?.findViewById<RadioButton>(R.id.away_fifteen)!!.setOnClickListener {
                        val homeList = ArrayList<DuisaiwangjiItem>()
                        val awayList = ArrayList<DuisaiwangjiItem>()
                        if (getView()?.findViewById<RadioButton>(R.id.away_fifteen)?.isChecked!!) {
                            model?.jinqizhanji?.away?.let {
                                for (i in it) {
                                    if (i.away_team_id == mModel?.away_team_id) {
                                        homeList.add(i)
                                    }
                                }
                            }
                            if (getView()?.findViewById<CheckBox>(R.id.recent_same)?.isChecked!!) {
                                if (!homeList.isNullOrEmpty()) {
                                    if (homeList?.size!! >= 15) {
                                        val sortDuisaiwang = homeList?.subList(0, 15)?.toList()
                                        recentTrailing(sortDuisaiwang?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                                    } else {
                                        recentTrailing(homeList?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                                    }
                                }
                            } else {
                                if (model?.jinqizhanji?.away!!.size >= 15) {
                                    val sortDuisaiwang = model?.jinqizhanji?.away?.copyOfRange(0, 15)
                                    recentTrailing(sortDuisaiwang?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                                } else {
                                    recentTrailing(model?.jinqizhanji?.away?.toList(), getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                                }
                            }
                        }
                    }
                }
                //相同主客队（近期战绩）
                if (!model?.jinqizhanji?.home.isNullOrEmpty() || !model?.jinqizhanji?.away.isNullOrEmpty()) {
                    // Installed only when at least one jinqizhanji side has entries. It redraws
                    // both recent containers at once, taking the row count from each side's radio
                    // buttons.
                    getView()?.findViewById<CheckBox>(R.id.recent_same)!!.setOnClickListener {
                        val homeList = ArrayList<DuisaiwangjiItem>()
                        val awayList = ArrayList<DuisaiwangjiItem>()
                        // Checked means both sides are filtered: home rows by home_team_id and
                        // away rows by away_team_id, each against mModel.
                        if (getView()?.findViewById<CheckBox>(R.id.recent_same)?.isChecked!!) {
                            model?.jinqizhanji?.home?.let {
                                for (i in it) {
                                    if (i.home_team_id == mModel?.home_team_id) {
                                        homeList.add(i)
                                    }
                                }
                            }
                            model?.jinqizhanji?.away?.let {
                                for (i in it) {
                                    if (i.away_team_id == mModel?.away_team_id) {
                                        awayList.add(i)
                                    }
                                }
                            }
                            // The count is checked from 15 down to 10, with 5 as the fallback when
                            // neither is checked. For example, with home_ten checked and 4 home
                            // matches, checkShowNum gets limit 10 and shows all 4.
                            if (!homeList.isNullOrEmpty()) {
                                if (getView()?.findViewById<RadioButton>(R.id.home_fifteen)?.isChecked!!) {
                                    checkShowNum(homeList?.toList(),15,getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                                } else if (getView()?.findViewById<RadioButton>(R.id.home_ten)?.isChecked!!) {
                                    checkShowNum(homeList?.toList(),10,getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))

                                } else{
                                    checkShowNum(homeList?.toList(),5,getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                                }
                            }
                            // An empty filtered list skips that side, so it keeps the rows it
                            // showed before.
                            if (!awayList.isNullOrEmpty()) {
                                if (getView()?.findViewById<RadioButton>(R.id.away_fifteen)?.isChecked!!) {
                                    checkShowNum(awayList?.toList(),15,getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                                } else if (getView()?.findViewById<RadioButton>(R.id.away_ten)?.isChecked!!) {
                                    checkShowNum(awayList?.toList(),10,getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))

                                } else{
                                    checkShowNum(awayList?.toList(),5,getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                                }
                            }
                        } else {

                            // Unchecked restores the raw lists with the same count rule. A null
                            // side makes checkShowNum return without touching that container.
                            if (getView()?.findViewById<RadioButton>(R.id.home_fifteen)?.isChecked!!) {
                                checkShowNum(model?.jinqizhanji?.home?.toList(),15,getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                            }else if (getView()?.findViewById<RadioButton>(R.id.home_ten)?.isChecked!!){
                                checkShowNum(model?.jinqizhanji?.home?.toList(),10,getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                            }else{
                                checkShowNum(model?.jinqizhanji?.home?.toList(),5,getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_home))
                            }
                            if (getView()?.findViewById<RadioButton>(R.id.away_fifteen)?.isChecked!!) {
                                checkShowNum(model?.jinqizhanji?.away?.toList(),15,getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                            }else if (getView()?.findViewById<RadioButton>(R.id.away_ten)?.isChecked!!){
                                checkShowNum(model?.jinqizhanji?.away?.toList(),10,getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                            }else{
                                checkShowNum(model?.jinqizhanji?.away?.toList(),5,getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_recent_away))
                            }
                        }
                    }
                }
                //技术统计
                model?.tech_sta?.let {
                    // orEmpty turns a null home list into no rows. Each item fills the seven text
                    // fields of one inflated technology row.
                    for (item in it.home.orEmpty()) {
                        // Inflating with a null parent means the row root's layout params from XML
                        // are not applied; addView then gives it the container's defaults.
                        val view = LayoutInflater.from(context).inflate(R.layout.item_layout_basketball_analysis_technology, null)
                        view?.findViewById<TextView>(R.id.race_type)?.setText(item.name)
                        view?.findViewById<TextView>(R.id.get)?.setText(item.toulan)
                        view?.findViewById<TextView>(R.id.three_score)?.setText(item.sanfen)
                        view?.findViewById<TextView>(R.id.race_rebounds)?.setText(item.lanban)
                        view?.findViewById<TextView>(R.id.race_assists)?.setText(item.zhugong)
                        view?.findViewById<TextView>(R.id.race_steals)?.setText(item.qiangduan)
                        view?.findViewById<TextView>(R.id.race_error)?.setText(item.shiwu)
                        // Rows are appended, which relies on the clear at the top of this block to
                        // avoid repeats.
                        getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_technology_home)?.addView(view)
                    }
                }
                model?.tech_sta?.let {
                    // Same row building for the away statistics into
                    // basketball_analysis_technology_away.
                    for (item in it.away.orEmpty()) {
                        val view = LayoutInflater.from(context).inflate(R.layout.item_layout_basketball_analysis_technology, null)
                        view?.findViewById<TextView>(R.id.race_type)?.setText(item.name)
                        view?.findViewById<TextView>(R.id.get)?.setText(item.toulan)
                        view?.findViewById<TextView>(R.id.three_score)?.setText(item.sanfen)
                        view?.findViewById<TextView>(R.id.race_rebounds)?.setText(item.lanban)
                        view?.findViewById<TextView>(R.id.race_assists)?.setText(item.zhugong)
                        view?.findViewById<TextView>(R.id.race_steals)?.setText(item.qiangduan)
                        view?.findViewById<TextView>(R.id.race_error)?.setText(item.shiwu)
                        getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_technology_away)?.addView(view)
                    }
                }


            }
        } catch (e: Exception) {
            // Any exception thrown while rendering, including a failed !! assertion, is logged
            // under the tag "Exception" and not rethrown.
            DLog.e("Exception",e.toString())
        }
    }

    /**
     * Replaces the basketball_analysis_fight rows with one inflated row per item. A null list only
     * clears the container. Null text fields are shown as "".
     */
    private fun againstTrailing(model: List<DuisaiwangjiItem>?) {
        getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_fight)?.removeAllViews()
        model?.let {
            for (item in it) {
                val view = LayoutInflater.from(context).inflate(R.layout.item_layout_basketball_analysis_fight, null)
                view?.findViewById<TextView>(R.id.race_date)?.setText(item.game_date ?: "")
                view?.findViewById<TextView>(R.id.race_uname)?.setText(item.union_name ?: "")
                view?.findViewById<TextView>(R.id.race_hname)?.setText(item.home_team_name ?: "")
                view?.findViewById<TextView>(R.id.race_score)?.setText(item.score ?: "")
                view?.findViewById<TextView>(R.id.race_aname)?.setText(item.away_team_name ?: "")
                // Shows quan_rangfenpan followed directly by quan_rang_panlu; a null part becomes
                // "", so "a" and null show "a".
                view?.findViewById<TextView>(R.id.race_let)?.setText((item.quan_rangfenpan ?: "") + (item.quan_rang_panlu ?: ""))
                view?.findViewById<TextView>(R.id.race_size)?.setText(item.quan_da_panlu ?: "")
                // Only an exact match with the literal "赢" gets colorRedText. Any other value,
                // null included, gets greenLight.
                if (item.quan_rang_panlu == "赢") {
                    view?.findViewById<TextView>(R.id.race_let)?.setTextColor(ContextCompat.getColor(context!!, R.color.colorRedText))
                } else {
                    view?.findViewById<TextView>(R.id.race_let)?.setTextColor(ContextCompat.getColor(context!!, R.color.greenLight))
                }
                // Only an exact match with the literal "大" colours the size column red; everything
                // else is green.
                if (item.quan_da_panlu == "大") {
                    view?.findViewById<TextView>(R.id.race_size)?.setTextColor(ContextCompat.getColor(context!!, R.color.colorRedText))
                } else {
                    view?.findViewById<TextView>(R.id.race_size)?.setTextColor(ContextCompat.getColor(context!!, R.color.greenLight))
                }
                // The container lookup is asserted non-null here, unlike the clear at the top of
                // the method.
                getView()?.findViewById<LinearLayout>(R.id.basketball_analysis_fight)!!.addView(view)
            }
        }
    }

    /**
     * Renders at most len rows from the front of the list. 12 items with len 10 show 10, and 3
     * items show 3. A null list returns before recentTrailing, so the container keeps its
     * current rows.
     */
    private fun checkShowNum(model: List<DuisaiwangjiItem>?, len: Int,view: ViewGroup?) {
        model?.let {
            if (it?.size!! >= len) {
                val sortDuisaiwang = it?.subList(0, len)?.toList()
                recentTrailing(sortDuisaiwang?.toList(), view)
            } else {
                recentTrailing(it?.toList(), view)
            }
        }
    }

    /**
     * Always clears the given container first, so a null list leaves it empty, whereas
     * checkShowNum returns early on null and leaves the rows in place.
     */
    private fun recentTrailing(model: List<DuisaiwangjiItem>?, view: ViewGroup?) {
        view?.removeAllViews()
        model?.let {
            for (item in it) {
                val view2 = LayoutInflater.from(context).inflate(R.layout.item_layout_basketball_analysis_recent, null)
                // Fields are passed through as they are; a null value goes to setText as null,
                // which a TextView shows as empty text.
                view2?.findViewById<TextView>(R.id.race_date)?.setText(item.game_date)
                view2?.findViewById<TextView>(R.id.race_uname)?.setText(item.union_name)
                view2?.findViewById<TextView>(R.id.race_hname)?.setText(item.home_team_name)
                view2?.findViewById<TextView>(R.id.race_score)?.setText(item.score)
                view2?.findViewById<TextView>(R.id.race_aname)?.setText(item.away_team_name)
                // Unlike againstTrailing, race_let here shows only quan_rang_panlu, without
                // quan_rangfenpan.
                view2?.findViewById<TextView>(R.id.race_let)?.setText(item.quan_rang_panlu)
                view2?.findViewById<TextView>(R.id.race_size)?.setText(item.quan_da_panlu)
                // Same colour rules as againstTrailing: "赢" is red for race_let, "大" is red for
                // race_size, and anything else is green.
                if (item.quan_rang_panlu == "赢") {
                    view2?.findViewById<TextView>(R.id.race_let)?.setTextColor(ContextCompat.getColor(context!!, R.color.colorRedText))
                } else {
                    view2?.findViewById<TextView>(R.id.race_let)?.setTextColor(ContextCompat.getColor(context!!, R.color.greenLight))
                }
                if (item.quan_da_panlu == "大") {
                    view2?.findViewById<TextView>(R.id.race_size)?.setTextColor(ContextCompat.getColor(context!!, R.color.colorRedText))
                } else {
                    view2?.findViewById<TextView>(R.id.race_size)?.setTextColor(ContextCompat.getColor(context!!, R.color.greenLight))
                }
                // The row is added to the container passed in; a null container means nothing is
                // shown and no error is raised.
                view?.addView(view2)
            }
        }
    }

    companion object {
        /**
         * Builds the fragment with the match model in its arguments; the model may be null.
         */
        fun newInstance(model: BasketballShowDetailsModel?): Fragment {
            val fragment = BasketballAnalysisFragment()
            val bundle = Bundle()
            // The key is the model class's simple name, which onInitView uses to read the model
            // back.
            bundle.putSerializable(BasketballShowDetailsModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }

    }
}
