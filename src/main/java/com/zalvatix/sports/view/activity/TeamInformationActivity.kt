/*
 * Shows a team's profile page: a collapsing header with crest, names and league record, above four
 * tabbed fragments. onInit reads a TeamInformationModel from the intent and styles the toolbar and
 * status bar. It then asks the presenter for basic info by teamId. The header and tabs are built
 * only in setTeamABasicInfo, the ITeamInformationAView callback. The status bar and back icon keep
 * switching with the app bar's collapse state.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.model.TeamInformationModel
import com.zalvatix.common.network.responses.data.TeamABasicInfoBean
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.TeamInformationAPresenterImpl
import com.zalvatix.sports.presenter.inter.ITeamInformationAPresenter
import com.zalvatix.sports.view.fragment.AppBarStateChangeListener
import com.zalvatix.sports.view.fragment.TeamInfoDataFragment
import com.zalvatix.sports.view.fragment.TeamInfoPlayerFragment
import com.zalvatix.sports.view.fragment.TeamInfoRecommendFragment
import com.zalvatix.sports.view.fragment.TeamInfoScheduleFragment
import com.zalvatix.sports.view.inter.ITeamInformationAView
import kotlinx.android.synthetic.main.activity_team_information.*

import java.util.ArrayList
import java.util.LinkedList

/**
 * 球队资料
 */
class TeamInformationActivity : BaseActivity<ITeamInformationAPresenter>(), ITeamInformationAView {

    /**
     * Comes from the launching intent; later used for its teamId and handed to three of the four
     * tab fragments.
     */
    private var mModel: TeamInformationModel? = null

    override fun onGetPresenter(): ITeamInformationAPresenter {
        // App.context!! throws if the application context has not been set yet.
        return TeamInformationAPresenterImpl(App.context!!, this)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_team_information
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home (up) item finishes the activity, but the item still goes to the superclass.
        if (item!=null&&item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // The extra is keyed by the class's simple name; with no extras or no such key this yields
        // null.
        mModel=intent.extras?.getSerializable(TeamInformationModel::class.java.simpleName)as TeamInformationModel?
        hideNavigator()
        setStatusBarWhite()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        // Title is white over the expanded header and black once collapsed, matching the
        // status-bar switch below.
        findViewById<CollapsingToolbarLayout>(R.id.collapsing).setExpandedTitleColor(ContextCompat.getColor(this,R.color.white))
        findViewById<CollapsingToolbarLayout>(R.id.collapsing).setCollapsedTitleTextColor(ContextCompat.getColor(this,R.color.black))
        // When fully expanded the status bar turns transparent and the back icon shows; in every
        // other state the bar turns white and the navigation icon is removed.
        appbar.addOnOffsetChangedListener(object:AppBarStateChangeListener(){
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangeListener.State?) {
                when (state) {
                    State.EXPANDED -> {
                      setStatusBarTransparent(true)
                        val toolBar=findViewById<Toolbar>(R.id.toolbar)
                        toolBar.navigationIcon=ContextCompat.getDrawable(this@TeamInformationActivity,R.mipmap.icon_back)
                    }
                    else -> {
                        setStatusBarWhite()
                        val toolBar=findViewById<Toolbar>(R.id.toolbar)
                        toolBar.navigationIcon=null
                    }
                }
            }
        })
        // mModel may be null here, in which case a null id is passed on.
        getPresenter().onGetBasicInfoData(mModel?.teamId)
    }

    /**
     * true sets scroll plus exit-until-collapsed on the app bar's first child; false clears all
     * scroll flags to 0.
     */
    private fun banAppBarScroll(isScroll: Boolean) {
        val appBarLayout = findViewById<AppBarLayout>(R.id.appbar)
        val child = appBarLayout.getChildAt(0)
        val lp = child.layoutParams as AppBarLayout.LayoutParams
        if (isScroll) {
            lp.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            child.layoutParams = lp
        } else {
            lp.scrollFlags = 0
        }
    }
    override fun setTeamABasicInfo(model: TeamABasicInfoBean?) {
        // A null model leaves the header and tabs unbuilt.
        if(model!=null){
            val titles= ArrayList<String>().apply {
                this.add("资料")
                this.add("球员")
                this.add("赛程")
                this.add("转会")
            }
            val fragments=LinkedList<Fragment>().apply {
                this.add(TeamInfoDataFragment.newInstance(model))
                // The player and recommend tabs require mModel to be non-null; the data tab
                // instead gets the fetched basic info.
                this.add(TeamInfoPlayerFragment.newInstance(mModel!!))
                this.add(TeamInfoScheduleFragment.newInstance(mModel))
                this.add(TeamInfoRecommendFragment.newInstance(mModel!!))
            }
            // With four pages and a limit of 4, every tab stays alive once created instead of
            // being rebuilt on swipe.
            view_pager.offscreenPageLimit = fragments.size
            // titles and fragments are matched by index, so both lists must keep the same order
            // and length.
            view_pager.adapter = XFragmentAdapter(supportFragmentManager, fragments, titles.toTypedArray())
            tab_layout.setupWithViewPager(view_pager)
            findViewById<CollapsingToolbarLayout>(R.id.collapsing).title=model.team_name?:""
            Glide.with(App.context!!).load(model.team_img)
                .apply(RequestOptions().circleCrop().error(R.mipmap.default_icon).placeholder(
                    R.mipmap.default_icon)).into(findViewById<ImageView>(R.id.team_img))
            findViewById<TextView>(R.id.alias).text=model.team_name_en?:""
            findViewById<TextView>(R.id.ranking).text=model.jifen_rank?.ranking?:""
            // Without a union_name the race_name view keeps whatever text the layout gave it.
            if(!model.jifen_rank?.union_name.isNullOrBlank()){
                findViewById<TextView>(R.id.race_name).text=model.jifen_rank?.union_name+"排名"
            }

            // Each of sheng, ping and fu shows "--" when blank, else the value before its unit;
            // e.g. sheng "12" gives "12胜 ", with the trailing space separating it from the next
            // count.
            if(model.jifen_rank?.sheng.isNullOrBlank()){
                findViewById<TextView>(R.id.results_win).text="--胜 "
            }else{
                findViewById<TextView>(R.id.results_win).text="${model.jifen_rank?.sheng}胜 "
            }
            if(model.jifen_rank?.ping.isNullOrBlank()){
                findViewById<TextView>(R.id.results_flat).text="--平 "
            }else{
                findViewById<TextView>(R.id.results_flat).text="${model.jifen_rank?.ping}平 "
            }
            if(model.jifen_rank?.fu.isNullOrBlank()){
                findViewById<TextView>(R.id.results_lose).text="--负"
            }else{
                findViewById<TextView>(R.id.results_lose).text="${model.jifen_rank?.fu}负"
            }
            findViewById<TextView>(R.id.details_results).text=model.jifen_rank?.win_str?:""
           // league_type is compared as a string: "1" and "2" pick the two record labels, and
           // anything else, null included, falls back to the "--" label.
           when(model.jifen_rank?.league_type){
               "1"->{
                   findViewById<TextView>(R.id.race_type).text="联赛战绩"
               }
               "2"->{
                   findViewById<TextView>(R.id.race_type).text="杯赛战绩"
               }
               else->{
                   findViewById<TextView>(R.id.race_type).text="--战绩"
               }
           }
        }
    }
}
