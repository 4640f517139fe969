/*
 * Shows one match's detail screen. It reads a GameShowModel from the intent extras, asks the
 * presenter for basic info, and, in onFillBasicData, fills the header, the follow star, the
 * live-stream entry and a four-tab pager. The header (webUpContainer) and a web player
 * (webContainer) share one area and are toggled so only one is visible. The stream dialog loads
 * its URL into mAgentWeb, which exists only after onFillBasicData has run with a non-null model.
 * The web view's pause, resume and destroy follow the activity lifecycle, next to analytics page
 * start and end calls.
 */
package com.zalvatix.sports.view.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.eventBus.GameFollowEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.GameShowModel
import com.zalvatix.common.network.responses.score.GameBasicInfoBean
import com.zalvatix.common.permissionhelper.PermissionResult
import com.zalvatix.common.utils.App
import com.zalvatix.common.view.ViewHolder
import com.zalvatix.common.view.ninespinner.NiceSpinner
import com.zalvatix.common.view.ninespinner.OnSpinnerItemSelectedListener
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.GamingShowAPresenterImpl
import com.zalvatix.sports.presenter.inter.IGamingShowAPresenter
import com.zalvatix.sports.view.fragment.BaseDialog
import com.zalvatix.sports.view.fragment.GamingAnalysisFragment
import com.zalvatix.sports.view.fragment.GamingIndexFragment
import com.zalvatix.sports.view.fragment.GamingRecommendFragment
import com.zalvatix.sports.view.fragment.GamingShowCSgoFragment
import com.zalvatix.sports.view.fragment.GamingShowDialogFragment
import com.zalvatix.sports.view.fragment.GamingShowFragment
import com.zalvatix.sports.view.inter.IGamingShowAView
import com.zalvatix.sports.view.inter.ViewConvertListener
import com.just.agentweb.AgentWeb
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_gaming_show.*
import org.greenrobot.eventbus.EventBus
import java.util.LinkedList

class GamingShowActivity : BaseActivity<IGamingShowAPresenter>(), IGamingShowAView {

    /**
     * Read in onInit under the model class's simple name; if the extra is missing it stays null,
     * and the mModel!! calls in onFillBasicData then throw.
     */
    private var mModel: GameShowModel? = null
    /**
     * Created only in onFillBasicData when the model is non-null; every other use goes through
     * safe calls, so before that they do nothing.
     */
    var mAgentWeb: AgentWeb? = null

    override fun onGetPresenter(): IGamingShowAPresenter {
        return GamingShowAPresenterImpl(onGetContext(), this)
    }

    override fun onBindCtrlInstance() {
        super.onBindCtrlInstance()
        title_back.setOnClickListener {
            // While the player is showing, back swaps to the header and reloads the web view
            // instead of leaving; a second back then finishes.
            if (webContainer.visibility == View.VISIBLE) {
                webUpContainer.visibility = View.VISIBLE
                webContainer.visibility = View.GONE
                mAgentWeb?.webCreator?.webView?.reload()
            } else {
                finish()
            }
        }
        btnShare.setOnClickListener {
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // The cast is nullable, so a missing extra yields null rather than a ClassCastException.
        mModel = intent.extras?.getSerializable(GameShowModel::class.java.simpleName) as GameShowModel?
        title_text.text = (mModel?.nameU ?: "---")
        // Falls back to the literal "---" as the id when no model arrived.
        presenter.onGetBasicInfo(mModel?.gameId ?: "---")
    }

    /**
     * With a null model the whole header block is skipped, but the tabs below are still built from
     * mModel.
     */
    override fun onFillBasicData(model: GameBasicInfoBean?) {
        var link: String? = ""
        model?.also {
            // The star's tag holds the follow state as a Boolean; it is set further down before
            // any tap can happen, so the cast holds. Each tap flips it, calls follow or unfollow
            // on the presenter and posts a GameFollowEvent for other subscribers.
            btnFavorite.setOnClickListener { view ->
                view.tag = !(view.tag as Boolean)
                if (view.tag == true) {
                    val context = App.context!!
                    val drawable = ContextCompat.getDrawable(context, R.drawable.icon_star_pressed)!!
                    val wrapDrawable = DrawableCompat.wrap(drawable)
                    btnFavorite.tag = true
                    btnFavorite.setImageDrawable(wrapDrawable)
                    presenter.onFollow(it.game_id ?: "")
                    EventBus.getDefault().post(GameFollowEvent(true))

                } else {
                    val context = App.context!!
                    val drawable = ContextCompat.getDrawable(context, R.drawable.icon_star)!!
                    val wrapDrawable = DrawableCompat.wrap(drawable)
                    DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(App.context!!, R.color.white))
                    btnFavorite.tag = false
                    btnFavorite.setImageDrawable(wrapDrawable)
                    presenter.onUnFollow(it.game_id ?: "")
                    EventBus.getDefault().post(GameFollowEvent(false))
                }
            }
            // Attaches the web view into webContainer at full size and loads link, which is still
            // the empty string at this point.
            mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(link)
            animated_or_video_text.visibility = View.VISIBLE
            // The entry is shown only when is_video is "1"; otherwise it is INVISIBLE, so it keeps
            // its space in the layout.
            if (it.is_video == "1") {
                animated_or_video_text.text = "视频直播"
            } else {
                animated_or_video_text.text = "---"
                animated_or_video_text.visibility = View.INVISIBLE
            }
            animated_or_video_text.text = if (it.is_video == "1") "视频直播" else "---"

            // Team images are copied into mModel before the tab fragments are created from it
            // below.
            mModel?.homeImage = it.h_team_img ?: ""
            mModel?.awayImage = it.a_team_img ?: ""

            animated_or_video_text.setOnClickListener { _ ->
                if (it.status != "0") {
                    // Opening the dialog needs the overlay permission. If it is missing, it is
                    // requested: on grant the dialog opens, on denial the app's system settings
                    // page opens, and on permanent denial a toast is shown.
                    if (isPermissionGranted(this@GamingShowActivity, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                        link = onShowVedioDialog(it)
                    } else {
                        askCompactPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, object : PermissionResult() {
                            override fun permissionGranted() {
                                link = onShowVedioDialog(it)
                            }

                            override fun permissionDenied() {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri = Uri.fromParts("package", packageName, null)
                                intent.data = uri
                                startActivity(intent)
                            }

                            override fun permissionForeverDenied() {
                                onShowToastShort("我们需要弹窗权限，否则无法为您提供相关服务")
                            }
                        })
                    }
                } else {
                    onShowToastShort("比赛尚未开始")
                }
            }
            // Sets the initial star and tag from is_follow; only "1" counts as followed, and null
            // or any other value shows the white star.
            if (it.is_follow.equals("1")) {
                val context = App.context!!
                val drawable = ContextCompat.getDrawable(context, R.drawable.icon_star_pressed)!!
                val wrapDrawable = DrawableCompat.wrap(drawable)
                DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(App.context!!, R.color.red))
                btnFavorite.tag = true
                btnFavorite.setImageDrawable(wrapDrawable)
            } else {
                val context = App.context!!
                val drawable = ContextCompat.getDrawable(context, R.drawable.icon_star)!!
                val wrapDrawable = DrawableCompat.wrap(drawable)
                DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(App.context!!, R.color.white))
                btnFavorite.tag = false
                btnFavorite.setImageDrawable(wrapDrawable)
            }
            animated_or_video_text.text = if (it.is_video == "1") "视频直播" else "---"
            home_team_name.text = it.h_name
            away_team_name.text = it.a_name
            // Statuses "1" and "2" show the score as "h : a", for example h_score "2" and a_score
            // "1" give "2 : 1"; status "0" and unknown statuses show "VS".
            when (it.status) {
                "0" -> {
                    ballType.text = "未开"
                    progress_time.text = String.format("VS")
                }
                "1" -> {
                    ballType.text = "进行中"
                    progress_time.text = String.format("%s : %s", it.h_score, it.a_score)
                }
                "2" -> {
                    ballType.text = "完场"
                    progress_time.text = String.format("%s : %s", it.h_score, it.a_score)
                }
                else -> {
                    ballType.text = "---"
                    progress_time.text = "VS"
                }
            }
            // Sets the status label again from the same mapping as above.
            ballType.text = when (it.status) {
                "0" -> "未开"
                "1" -> "进行中"
                "2" -> "完场"
                else -> "---"
            }

            // The same default image serves as both placeholder and error fallback, one for the
            // home side and one for the away side.
            Glide.with(App.context!!)
                .load(it.h_team_img)
                .apply(RequestOptions().error(R.mipmap.icon_default_zhu).placeholder(R.mipmap.icon_default_zhu))
                .into(home_team_img)
            Glide.with(App.context!!)
                .load(it.a_team_img)
                .apply(RequestOptions().error(R.mipmap.icon_default_ke).placeholder(R.mipmap.icon_default_ke))
                .into(away_team_img)
        }
        // Title order must match the fragment order below, since the adapter pairs them by index.
        val tabTitle = ArrayList<String>().apply {
            this.add("推荐")
            this.add("直播")
            this.add("指数")
            this.add("分析")
        }
        val fragmentList = LinkedList<Fragment>().apply {
            // Only the second page differs: "csgo" matches use the CSgo live fragment, and every
            // other type uses the generic one.
            if (mModel?.type == "csgo") {
                add(GamingRecommendFragment.newInstance(mModel!!));
                add(GamingShowCSgoFragment.newInstance(mModel));
                add(GamingIndexFragment.newInstance(mModel!!));
                add(GamingAnalysisFragment.newInstance(mModel));
            } else {
                add(GamingRecommendFragment.newInstance(mModel!!));
                add(GamingShowFragment.newInstance(mModel!!));
                add(GamingIndexFragment.newInstance(mModel!!));
                add(GamingAnalysisFragment.newInstance(mModel));
            }
        }
        // With a limit of 4 all pages stay alive, so switching tabs does not recreate fragments.
        view_pager.offscreenPageLimit = fragmentList.size
        view_pager.adapter = XFragmentAdapter(supportFragmentManager, fragmentList, tabTitle.toTypedArray())
        tab_layout.setupWithViewPager(view_pager)
        // Index 1 is the live tab. The tab and the pager are both set so they agree on the first
        // show.
        tab_layout.getTabAt(1)?.select()
        view_pager.currentItem = 1
    }

    /**
     * Builds and shows the stream-picker dialog; with null basicInfo nothing is shown and the
     * empty string is returned.
     */
    fun onShowVedioDialog(basicInfo: GameBasicInfoBean?): String? {
        // Written only from the spinner callback, after the dialog is on screen.
        var selectedUrl: String? = ""
        basicInfo?.also {
            GamingShowDialogFragment()
                .setLayoutId(R.layout.fragment_gaming_show_dialog)
                ?.setConvertListener(object : ViewConvertListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
                        val dropDownList = ArrayList<String>()
                        // An empty or null stream list still gives the spinner one blank row, so
                        // it always has data to attach.
                        if (it.lives_data.isNullOrEmpty()) {
                            dropDownList.add("")
                        } else {
                            it.lives_data?.forEach { bean ->
                                dropDownList.add("${bean.name}  ${bean.url}")
                            }
                        }
                        val gameSpinner = holder.getView<NiceSpinner>(R.id.nice_spinner)
                        gameSpinner.attachDataSource(dropDownList)
                        gameSpinner.setOnSpinnerItemSelectedListener(object : OnSpinnerItemSelectedListener {
                            override fun onItemSelected(parent: NiceSpinner, view: View?, position: Int, id: Long) {
                                DLog.e("打印Item的文本", gameSpinner.getItemAtPosition(position).toString())
                                // The spinner position is used directly as an index into
                                // lives_data, because the rows were added in the same order.
                                selectedUrl = it.lives_data?.get(position)?.url
                            }
                        })
                        // Confirming hides the header, shows the web player and loads the selected
                        // stream URL, or the first one when none was picked.
                        holder.setOnClickListener(R.id.tvSure) { _ ->
                            webUpContainer.visibility = View.GONE
                            webContainer.visibility = View.VISIBLE
                            dialog.dismiss()
                            mAgentWeb?.webCreator?.webView?.loadUrl(if (selectedUrl.isNullOrEmpty()) it.lives_data?.getOrNull(0)?.url else selectedUrl)
                        }
                        // Closing dismisses without loading anything, so the header stays visible.
                        holder.setOnClickListener(R.id.img_close) {
                            dialog.dismiss()
                        }
                    }
                })?.show(supportFragmentManager)
        }

        return selectedUrl
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_gaming_show
    }

    override fun onPause() {
        super.onPause()
        // Pauses the web view and ends the analytics page span. The same page tag is started again
        // in onResume.
        mAgentWeb?.webLifeCycle?.onPause()
        MobclickAgent.onPageEnd("Tl_bf_zb_dj");
    }

    override fun onResume() {
        super.onResume()
        mAgentWeb?.webLifeCycle?.onResume()
        MobclickAgent.onPageStart("Tl_bf_zb_dj");
    }

    override fun onDestroy() {
        // The web view is destroyed before super.onDestroy, while the activity is still intact.
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }
}
