/*
 * Shows a team's introduction: header fields from a TeamABasicInfoBean and an HTML intro from
 * TeamADataBean.TeamInfo. Both come from intent extras keyed by their class simple names. A
 * loading indicator covers the WebView for a fixed delay.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.os.Handler
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.network.responses.data.TeamABasicInfoBean
import com.zalvatix.common.network.responses.data.TeamADataBean
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.TeamIntroductionAPresenterImpl
import com.zalvatix.sports.presenter.inter.ITeamIntroductionAPresenter
import com.zalvatix.sports.view.inter.ITeamIntroductionAView

class TeamIntroductionActivity : BaseActivity<Any>(), ITeamIntroductionAView {
    private var mModel: TeamABasicInfoBean? = null
    private var mOtherModel: TeamADataBean.TeamInfo?=null

    override fun onGetPresenter(): ITeamIntroductionAPresenter {
        return TeamIntroductionAPresenterImpl(this)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_team_introduction
    }

    override fun onInit(savedInstanceState: Bundle?) {
        mModel=intent?.extras?.getSerializable(TeamABasicInfoBean::class.java.simpleName)as TeamABasicInfoBean?
        mOtherModel=intent?.extras?.getSerializable(TeamADataBean.TeamInfo::class.java.simpleName)as TeamADataBean.TeamInfo?
        hideNavigator()
        setStatusBarTransparent(true)
        findViewById<ImageView>(R.id.top_back).setOnClickListener {
            finish()
        }
        // A null model sets null text, which a TextView shows as empty.
        findViewById<TextView>(R.id.team_name).text=mModel?.team_name
        findViewById<TextView>(R.id.team_alia).text=mModel?.team_name_en
        Glide.with(App.context!!).load(mModel?.team_img)
            .apply(RequestOptions().circleCrop().error(R.mipmap.default_icon).placeholder(
                R.mipmap.default_icon)).into(findViewById<ImageView>(R.id.team_img))
        onShowWait(getString(R.string.loading), null)
        findViewById<WebView>(R.id.details).settings.javaScriptEnabled=true
        // Each "<img" gains an inline style so images fit the width, e.g. "<img src=a>" becomes
        // "<img style='width:100%;height:auto' src=a>"; a null intro passes null data.
        findViewById<WebView>(R.id.details).loadDataWithBaseURL(null, mOtherModel?.intro?.replace("<img", "<img style='width:100%;height:auto'"), "text/html", "utf-8", null)//显示图片
        // The wait dialog closes after a fixed 700 ms, whether or not the page has finished
        // loading.
        Handler().postDelayed({
            onHideWait()
        },700)
    }
}
