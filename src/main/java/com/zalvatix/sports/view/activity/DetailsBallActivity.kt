/*
 * Shows one sports recommendation article (football or basketball) with its author, match,
 * paywall, buyer list, HTML body and further recommendations. The presenter fetches the detail for
 * the id and type held in mModel and hands it back through onSetDetailInfo, which fills every
 * section and rewires the click handlers from that response. mModel is read again by
 * pull-to-refresh, onResume and onBuyArticle, and is replaced when another recommendation is
 * tapped, so all reloads follow the article now on screen. Follow results return through
 * onFollowUnFollow. Paying, rewarding, login and the author page are handled by other activities.
 */
package com.zalvatix.sports.view.activity

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.adapter.OtherRecommendAdapter
import com.zalvatix.common.adapter.consulting.ConsultingBallPayedAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.DetailsBallModel
import com.zalvatix.common.model.ExceptionalModel
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.model.RecommendPayModel
import com.zalvatix.common.network.responses.BuyUserBean
import com.zalvatix.common.network.responses.FirstClassesResponse
import com.zalvatix.common.network.responses.OtherRecommendBean
import com.zalvatix.common.network.responses.RecommendedArticleDetailsBean
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CUtils
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.DetailsBallAPresenterImpl
import com.zalvatix.sports.presenter.inter.IDetailsBallAPresenter
import com.zalvatix.sports.view.inter.IDetailsBallAView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.activity_details_ball.*

class DetailsBallActivity : BaseActivity<IDetailsBallAPresenter>(), IDetailsBallAView {
    // Id and game type of the article being shown; read from the intent extras under the
    // DetailsBallModel simple class name and replaced when a listed recommendation is tapped.
    private var mModel: DetailsBallModel? = null
    // Both adapters are created in onInit, through the two init methods, before the first detail
    // request, so onSetDetailInfo can use them.
    lateinit var payAdapter: ConsultingBallPayedAdapter
    lateinit var recAdapter: OtherRecommendAdapter

    // The presenter gets this activity as its view, so its results arrive through the
    // IDetailsBallAView callbacks below.
    override fun onGetPresenter(): IDetailsBallAPresenter = DetailsBallAPresenterImpl(onGetContext(), this)

    // At most one countdown runs at a time: it is cancelled before each detail fill and again in
    // onDestroy.
    var countDownTime: CountDownTimer? = null
    // Holds the layout's own time_stop text, because the countdown's onFinish overwrites it and a
    // later reload must put it back.
    private var timeStopLabel: CharSequence? = null
    lateinit  var mClasses: FirstClassesResponse

    override fun onInit(savedInstanceState: Bundle?) {
        mModel = intent.extras?.getSerializable(DetailsBallModel::class.java.simpleName) as DetailsBallModel?
        hideNavigator()
        setStatusBarTransparent(true)
        // Captured before any response arrives, so this is still the label defined in the layout.
        timeStopLabel = time_stop.text
        // Provisional title taken from the intent: type 2 gets the basketball title, and any other
        // value, including null, gets the football title. onSetDetailInfo sets it again from the
        // response's game_type.
        when (mModel?.gameType) {
            2 -> {
                title_text.text = "篮球推荐"
            }
            else -> {
                title_text.text = "足球推荐"
            }
        }
        title_back.setOnClickListener {
            this.finish()
        }
        // Nested scrolling is turned off so the outer scroll_view scrolls the page as one piece
        // instead of the lists scrolling on their own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hot_recommended.isNestedScrollingEnabled = false
            recommended.setNestedScrollingEnabled(false)
        }

        initPayRcycler()
        initRecRcycler()

        refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // A pull reloads the same article, and onSetDetailInfo stops the spinner.
        refreshLayout.setOnRefreshListener {
            presenter.onGetArticlesDetail(mModel?.gameId!!, mModel?.gameType ?: 1)
        }
        presenter.onGetArticlesDetail(mModel?.gameId!!, mModel?.gameType ?: 1)
    }

    // Sets up the grid of users who have already paid. Its click handler is empty, and the divider
    // is built with zero sizes.
    private fun initPayRcycler() {
        payAdapter = ConsultingBallPayedAdapter(this)
        payAdapter.setError(R.layout.view_error)
        payAdapter.setOnClickListener(object : IOnClickListener<BuyUserBean> {
            override fun onClick(model: BuyUserBean) {

            }
        })
        var hotReItemDecoration = DividerDecoration(ContextCompat.getColor(this, R.color.defaultBg), ScreenUtil.dip2px(
                this,
                0F
        ), ScreenUtil.dip2px(this, 0F), 0)
        hotReItemDecoration.setDrawLastItem(true)
        hotReItemDecoration.setDrawHeaderFooter(false)
        hot_recommended.addItemDecoration(hotReItemDecoration)
        hot_recommended.setAdapter(payAdapter)
        // Ten columns, so ten buyers fill one row.
        hot_recommended.setLayoutManager(GridLayoutManager(this, 10))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hot_recommended.isNestedScrollingEnabled = false
        }
    }

    // Sets up the list of other recommendations shown under the article body.
    private fun initRecRcycler() {
        recAdapter = OtherRecommendAdapter(this)
        recAdapter.setError(R.layout.view_error)
        recAdapter.setNoMore(R.layout.view_nomore)
        recAdapter.setOnClickListener(object : IOnClickListener<OtherRecommendBean> {
            // Opens the tapped item on this same screen instead of starting a new activity: it
            // fetches its detail and stores its id and type in mModel so refresh, resume and
            // purchase reloads target it, then scrolls back to the top. A null or missing
            // game_type becomes 0.
            override fun onClick(model: OtherRecommendBean) {
                presenter.onGetArticlesDetail(model.id!!, model.game_type?.toInt() ?: 0)
                mModel = DetailsBallModel(model.id!!, model.game_type?.toInt() ?: 0)
                scroll_view.scrollY = 0
            }
        })
        var hotReItemDecoration = DividerDecoration(ContextCompat.getColor(this, R.color.defaultBg), ScreenUtil.dip2px(
                this,
                1F
        ), 0, 0)
        hotReItemDecoration.setDrawLastItem(true)
        hotReItemDecoration.setDrawHeaderFooter(false)
        recommended.addItemDecoration(hotReItemDecoration)
        recommended.setAdapter(recAdapter)
        // The list never scrolls by itself, so it lays out at full height inside scroll_view.
        recommended.setLayoutManager(object : LinearLayoutManager(onGetContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
    }

    // Fills the whole page from one detail response. A null response only stops the refresh
    // spinner and leaves the previous content in place.
    override fun onSetDetailInfo(response: RecommendedArticleDetailsBean?) {
        // Stops any countdown from an earlier response so two timers never write into
        // time_ball_detail.
        countDownTime?.cancel()
        refreshLayout.isRefreshing = false
        if (response != null) {
            when (response.game_type) {
                "1" -> title_text.text = "足球推荐"
                "2" -> title_text.text = "篮球推荐"
            }
            shooting.text = "近10中${response.ten_win}"
            // Opens the author's page with the member id and a flag: 0 for game_type "1" and 1 for
            // "2". Any other type makes the tap do nothing.
            ball_owner_img.setOnClickListener {
                when (response.game_type) {
                    "1" -> {
                        val model = PersonalCenterModel(response.member_id, 0)
                        val bundle = Bundle()
                        bundle.putSerializable(PersonalCenterModel::class.simpleName!!, model)
                        startActivity(UserPersonalCenterActivity::class.java, bundle)
                    }
                    "2" -> {
                        val model = PersonalCenterModel(response.member_id, 1)
                        val bundle = Bundle()
                        bundle.putSerializable(PersonalCenterModel::class.simpleName!!, model)
                        startActivity(UserPersonalCenterActivity::class.java, bundle)
                    }
                }
            }
            response.member_info?.run {
                Glide.with(App.context!!)
                        .load(head_image)
                        .apply(
                                RequestOptions()
                                        .circleCrop()
                                        .error(R.mipmap.default_icon)
                                        .placeholder(R.mipmap.default_icon)
                        )
                        .into(ball_owner_img)
                owner_name.text = username
                more_title.text = intro
                // The container is cleared first so reloading does not add the same tags twice.
                // Each tag then gets its own inflated view with its toString text.
                tags_container.removeAllViews()
                tags?.forEach { tag ->
                    val tagsView =
                            LayoutInflater.from(this@DetailsBallActivity)
                                    .inflate(R.layout.item_tags_layout, null)
                    tagsView?.findViewById<TextView>(R.id.tagsText)?.let {
                        it.text = tag.toString()
                    }
                    tagsView?.findViewById<TextView>(R.id.tagsText)
                            ?.background = ContextCompat.getDrawable(this@DetailsBallActivity, R.drawable.bg_circle_two_white_shape)
                    tags_container.addView(tagsView)
                }
            }
            // Any is_follow value other than "0" or "1" leaves the button as it was.
            when (response.is_follow) {
                "0" -> {
                    btnAddFollow.isChecked = false
                    btnAddFollow.background = ContextCompat.getDrawable(this, R.mipmap.icon_not_concern)
                }
                "1" -> {
                    btnAddFollow.isChecked = true
                    btnAddFollow.background = ContextCompat.getDrawable(this, R.mipmap.icon_concern)
                }
            }
            // Logged-out users are sent to login. Otherwise the current isChecked decides the
            // call: checked calls onFollow and unchecked calls onUnFollow, with an empty id if
            // member_info is missing. The icon changes only when onFollowUnFollow reports back.
            btnAddFollow.setOnClickListener {
                if (AccountUtil.isLogin(onGetContext())) {
                    if (btnAddFollow.isChecked) {
                        presenter.onFollow(response.member_info?.id ?: "")
                    } else if (!btnAddFollow.isChecked) {
                        presenter.onUnFollow(response.member_info?.id ?: "")
                    }
                } else {
                    startActivity(LoginActivity::class.java)
                }
            }

            response.game_info?.run {
                race_name?.let {
                    it.text = u_name
                }
                date_time_details.text = gtime
                score_detail.text = score
                home_team.text = h_name
                away_team.text = a_name
                // Result "0" means the match has not been settled: the countdown area is shown and
                // the time_stop label is restored in case an earlier timer replaced it. Any other
                // result hides the countdown and shows the image CUtils picks for that result.
                if (response.result == "0") {
                    time_layou.visibility = View.VISIBLE
                    state_img.visibility = View.INVISIBLE
                    time_stop.text = timeStopLabel
                    time_ball_detail.visibility = View.VISIBLE
                    // cut_offtime is given in seconds
                    val cutDown = ((cut_offtime?.toLong() ?: 0) * 1000)
                    countDownTime = object : CountDownTimer(cutDown, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Splits the remaining milliseconds into parts: 3,725,000 gives hour
                            // 1, minute (3,725,000 − 3,600,000) / 60,000 = 2 and second 5, shown
                            // as "1 : 2 : 5", without zero padding.
                            val hour = millisUntilFinished / (60 * 60 * 1000)
                            val minute = (millisUntilFinished - hour * (60 * 60 * 1000)) / (60 * 1000)
                            val second =
                                    (millisUntilFinished - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000
                            time_ball_detail.text = hour.toString() + " : " + minute + " : " + second
                        }

                        override fun onFinish() {
                            time_stop.text = "已截止"
                            time_ball_detail.visibility = View.GONE
                        }
                    }
                    countDownTime?.start()
                } else {
                    state_img.visibility = View.VISIBLE
                    time_layou.visibility = View.INVISIBLE
                    state_img.setImageResource(CUtils.getResultRes(response.result))
                }
                Glide.with(App.context!!)
                        .load(this.h_img)
                        .apply(
                                RequestOptions()
                                        .circleCrop()
                                        .error(R.mipmap.default_icon)
                                        .placeholder(R.mipmap.default_icon)
                        )
                        .into(imageView7)
                Glide.with(App.context!!)
                        .load(this.a_img)
                        .apply(
                                RequestOptions()
                                        .circleCrop()
                                        .error(R.mipmap.default_icon)
                                        .placeholder(R.mipmap.default_icon)
                        )
                        .into(imageView5)
            }

            // is_show "1" means the full article is already available: the button turns into a
            // non-clickable label showing play_str, and the reward entry appears. "0" turns the
            // button into a price button that opens the payment flow. Other values change neither.
            when (response.is_show) {
                "1" -> {
                    pay_money.isClickable = false
                    pay_money.text = response.play_str
                    pay_money.setTextColor(ContextCompat.getColor(this, R.color.red))
                    pay_money.background = ContextCompat.getDrawable(this, R.drawable.drawable_shape_default_gray)
                    exceptional.visibility = View.VISIBLE
                }
                "0" -> {
                    pay_money.isClickable = true
                    pay_money.text = "${response.money}球币阅读全文"
                    pay_money.setTextColor(ContextCompat.getColor(this, R.color.white))
                    pay_money.background = ContextCompat.getDrawable(this, R.drawable.exceptional_this_shape)
                    exceptional.visibility = View.GONE
                    pay_money.setOnClickListener {
                        // A blank price or a price of "0" only shows the free-to-read toast.
                        // Otherwise the user must be logged in, and the stored balance is compared
                        // with the price.
                        if (!response.money.isNullOrBlank() && response.money != "0") {
                            if (AccountUtil.isLogin(onGetContext())) {
                                val userInfo = SPUtil.getValue(
                                        this,
                                        UserInfoBean::class.java.simpleName,
                                        UserInfoBean::class.java
                                )
                                // Compared as doubles. For example, a price of 10 against a
                                // ball_coin of "8" shows the insufficient-coins toast, while "10"
                                // or more opens RecommendPayActivity. A blank or missing balance
                                // also counts as insufficient.
                                if (!userInfo?.ball_coin.isNullOrBlank()) {
                                    if (response.money!!.toDouble() > userInfo?.ball_coin!!.toDouble()) {
                                        onShowToastShort("您拥有的球币不足，请及时充值")
                                    } else {
                                        val model = RecommendPayModel(
                                                response.game_type,
                                                response.member_id,
                                                response.id,
                                                response.member_info?.head_image,
                                                response.member_info?.username,
                                                response.member_info?.intro,
                                                response.money
                                        )
                                        val bundle = Bundle()
                                        bundle.putSerializable(RecommendPayModel::class.java.simpleName, model)
                                        startActivity(RecommendPayActivity::class.java, bundle)
                                    }
                                } else if (userInfo?.ball_coin.isNullOrBlank()) {
                                    onShowToastShort("您拥有的球币不足，请及时充值")
                                }
                            } else {
                                startActivity(LoginActivity::class.java)
                            }
                        } else {
                            onShowToastShort("本篇文章可免费阅读")
                        }
                    }
                }
            }
            // Rewarding the author needs login. The reward screen gets the fixed type
            // "recommendRace" with the author and article ids.
            exceptional.setOnClickListener {
                if (AccountUtil.isLogin(onGetContext())) {
                    val model = ExceptionalModel("recommendRace", response.member_id, response.id)
                    val bundle = Bundle()
                    bundle.putSerializable(ExceptionalModel::class.java.simpleName, model)
                    startActivity(RewardActivity::class.java, bundle)
                } else {
                    startActivity(LoginActivity::class.java)
                }
            }
            // The paid count is the size of buy_user. A null or empty list shows 0 and empties the
            // grid, and the list is cleared before refilling so reloads do not repeat buyers.
            if (response.buy_user.isNullOrEmpty()) {
                hot_title.text = "0人已付费"
                payAdapter.clear()
            } else {
                hot_title.text = "${response.buy_user?.size}人已付费"
                payAdapter.clear()
                payAdapter.addAll(response.buy_user)
            }
            content_title.text = response.title
            content_time.text = response.created_at
            content_details.settings.javaScriptEnabled = true
            content_details.settings.textZoom = 100
            // Adds an inline style to every <img tag so images shrink to the WebView width and
            // keep their aspect ratio.
            val content = response.content?.replace("<img", "<img style='width:100%;height:auto'")
            // With a null base URL and a fixed text zoom of 100, the body is rendered from the
            // HTML string alone.
            content_details.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)

            // Only a non-empty list replaces the recommendations. A null or empty list keeps
            // whatever the adapter showed before.
            if (response.other_recommend.isNullOrEmpty().not()) {
                recAdapter.clear()
                recAdapter.addAll(response.other_recommend)
            }
        }
    }

    // Applies the follow state the presenter reports, switching the checked state and icon
    // together, so the button shows the outcome of the request.
    override fun onFollowUnFollow(isFollow: Boolean) {
        if (isFollow) {
            btnAddFollow.isChecked = true
            btnAddFollow.background = ContextCompat.getDrawable(this, R.mipmap.icon_concern)
        } else {
            btnAddFollow.isChecked = false
            btnAddFollow.background = ContextCompat.getDrawable(this, R.mipmap.icon_not_concern)
        }
    }

    // A successful purchase reloads the current article so the paid state and full content appear.
    // A failed purchase changes nothing.
    override fun onBuyArticle(isBuy: Boolean) {
        if (isBuy) {
            presenter.onGetArticlesDetail(mModel?.gameId!!, mModel?.gameType ?: 1)
        }
    }

    // Reloads the current article every time the screen returns, for example after the payment,
    // reward or login screens close, so the paid, follow and balance-dependent states are current.
    override fun onResume() {
        super.onResume()
        presenter.onGetArticlesDetail(mModel?.gameId!!, mModel?.gameType ?: 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer touch the views of a destroyed activity.
        countDownTime?.cancel()
    }

    override fun onGetLayoutRes(): Int = R.layout.activity_details_ball

}
