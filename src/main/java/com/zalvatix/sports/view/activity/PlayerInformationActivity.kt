/*
 * Player profile screen with a collapsing header that holds the player's photo and basic facts,
 * above three tabbed fragments. onInit reads the PlayerInformationModel from the intent extras and
 * builds the toolbar, tabs and pager from it. It then asks the presenter for basic info by
 * playerId, and the presenter answers through setPlayerABasicInfo, which fills the header. All
 * three fragments receive the same model instance, and the toolbar click and the home menu item
 * both close the activity.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.model.PlayerInformationModel
import com.zalvatix.common.network.responses.data.PlayerABasicInfoBean
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.PlayerInformationAPresenterImpl
import com.zalvatix.sports.presenter.inter.IPlayerInformationAPresenter
import com.zalvatix.sports.view.fragment.AppBarStateChangeListener
import com.zalvatix.sports.view.fragment.PlayerInfoMatchFragment
import com.zalvatix.sports.view.fragment.PlayerInfoPlayerDataFragment
import com.zalvatix.sports.view.fragment.PlayerInfoTechnologyFragment
import com.zalvatix.sports.view.inter.IPlayerInformationAView
import java.util.ArrayList
import java.util.LinkedList

/**
 * 球员信息
 */
class PlayerInformationActivity : BaseActivity<IPlayerInformationAPresenter>(), IPlayerInformationAView,
    View.OnClickListener {
    /**
     * Set once in onInit from the extras, and null when the launching intent carried no model
     * under PlayerInformationModel's simple name.
     */
    private var mModel: PlayerInformationModel? = null
    override fun onInit(savedInstanceState: Bundle?) {
        mModel = intent.extras?.getSerializable(PlayerInformationModel::class.java.simpleName) as PlayerInformationModel?

        hideNavigator()
        setStatusBarWhite()
        val toolbar = findViewById<View>(R.id.player_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true) // 这行代码, 可以让回退箭头显示
        supportActionBar?.setHomeButtonEnabled(true) // 这行代码, menu 的按钮点击才有响应
        findViewById<CollapsingToolbarLayout>(R.id.collapsing).setExpandedTitleColor(
            ContextCompat.getColor(this, R.color.white)
        );
        findViewById<CollapsingToolbarLayout>(R.id.collapsing).setCollapsedTitleTextColor(
            ContextCompat.getColor(this, R.color.black)
        );

        // Swaps the look when the app bar changes state. Fully expanded gives a transparent status
        // bar and shows the back icon over the header, while any other reported state gives a
        // white status bar and removes the navigation icon.
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                when (state) {
                    State.EXPANDED -> {
                        setStatusBarTransparent(true)
                        toolbar?.navigationIcon = ContextCompat.getDrawable(this@PlayerInformationActivity, R.mipmap.icon_back);
                    }
                    else -> {
                        setStatusBarWhite()
                        toolbar?.navigationIcon = null
                    }
                }
            }
        })

        findViewById<View>(R.id.player_toolbar).setOnClickListener {
            finish()
        }

        // tab
        val tabs: ArrayList<String> = ArrayList()
        tabs.add("信息");
        tabs.add("技术");
        tabs.add("比赛");

        val frags: MutableList<Fragment> = LinkedList()
        // Each fragment uses mModel!!, so launching without the model in the extras throws here.
        // The fragment order must match the tab titles above, because the adapter pairs them by
        // index.
        frags.add(PlayerInfoPlayerDataFragment.newInstance(mModel!!))
        frags.add(PlayerInfoTechnologyFragment.newInstance(mModel!!))
        frags.add(PlayerInfoMatchFragment.newInstance(mModel!!))

        // A limit equal to the page count keeps all three fragments alive once created, so
        // switching tabs does not rebuild them.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = frags.size
        findViewById<ViewPager>(R.id.view_pager).adapter = XFragmentAdapter(supportFragmentManager, frags, tabs.toTypedArray());
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager));

        // Only the player id is sent, and the reply arrives in setPlayerABasicInfo.
        presenter.onGetBasicInfoData(mModel?.playerId)
    }

    override fun onGetPresenter(): IPlayerInformationAPresenter {
        return PlayerInformationAPresenterImpl(App.context!!, this);
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean{
        when (item?.itemId) {
            android.R.id.home->{
                finish()
            }
        }
        // Home finishes the activity but still lets the superclass handle the item.
        return super.onOptionsItemSelected(item)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_player_information;
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.text_back -> {
                finish()
            }
        }
    }

    /**
     * A null model leaves the header as the layout defines it. Null text fields become empty
     * strings, except in the introduction line, which joins position, age, height and weight with
     * slashes. The photo is cropped to a circle, with the default icon shown while loading and on
     * error.
     */
    override fun setPlayerABasicInfo(model: PlayerABasicInfoBean?) {
        if (model != null) {
            findViewById<CollapsingToolbarLayout>(R.id.collapsing).setTitle(model.player_name ?: "")
            findViewById<TextView>(R.id.player_country).text = model.team_name ?: ""
            findViewById<TextView>(R.id.player_introduction).text = "${model.position} / ${model.age} / ${model.height} / ${model.weight}"
            findViewById<TextView>(R.id.player_worth).text = model.player_court ?: ""
            findViewById<TextView>(R.id.nationality).text = model.country ?: ""

            Glide.with (App.context!!).load(model.player_img).apply (
                RequestOptions()
                    .circleCrop()
                    .error(R.mipmap.default_icon)
                    .placeholder(R.mipmap.default_icon)
            ).into(findViewById<ImageView>(R.id.player_img))
        }
    }
}
