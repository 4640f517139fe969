/*
 * Renders one basketball game's live statistics page. The page shows summary pies and bars, odds,
 * a play-by-play timeline, quarter scores, team and player tables, and stat leaders. Data reaches
 * onSetData from two sources. One is the presenter's fetches, which come from first visibility,
 * pull-to-refresh, the empty-view retry and the self-reposting 20-second runnable. The other is
 * local broadcasts whose topic and game id match this page's model. Each call refreshes the
 * sections its response carries and empties the dynamic lists before refilling them, so repeated
 * updates do not stack rows. The model from the arguments supplies the game id for fetches, push
 * matching and the page-open "1" / page-closed "0" events, plus team names and logos.
 */
package com.zalvatix.sports.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.BasketballShowDetailsModel
import com.zalvatix.common.model.PushFootBallDetailLiveBean
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.score.BasketballShowBean
import com.zalvatix.common.receiver.LocalReceiver
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.DensityUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.common.view.PieChartLayout
import com.zalvatix.common.view.bean.ChartLable
import com.zalvatix.common.view.bean.PieBean
import com.zalvatix.sports.R
import com.zalvatix.sports.helper.CodeHelper
import com.zalvatix.sports.presenter.impl.BasketballShowFPresenterImpl
import com.zalvatix.sports.presenter.inter.IBasketballShowFPresenter
import com.zalvatix.sports.view.activity.BasketballShowAllWordsActivity
import com.zalvatix.sports.view.inter.IBasketballShowFView

/**
 * Lazy-loading fragment that implements IBasketballShowFView, whose onSetData it overrides to
 * render a BasketballShowBean. Properties declared further down (handler, runnable, receiver) are
 * still initialized during construction, in declaration order, before any lifecycle callback runs.
 */
class BasketballShowFragment : BaseLazyFragment<IBasketballShowFPresenter>(), IBasketballShowFView {


    companion object {
        /**
         * Packs the model as a Serializable argument keyed by BasketballShowDetailsModel's simple
         * class name. onInitView reads it back with the same key, so both sides must keep using
         * that key. A null model is stored as-is and later leaves gameId null for every fetch and
         * push match.
         */
        fun newInstance(model: BasketballShowDetailsModel?): Fragment {
            val fragment = BasketballShowFragment()
            val bundle = Bundle()
            bundle.putSerializable(
                BasketballShowDetailsModel::class.java.simpleName,
                model
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Log tag taken from the runtime class; the push listener uses it for its debug logs.
     */
    val TAG = this.javaClass.simpleName
    /**
     * Game being shown. It is filled from the arguments in onInitView and read for the game id,
     * the team name lists and the team logo URLs. It stays null if no model was passed.
     */
    private var mModel: BasketballShowDetailsModel? = null
    /**
     * The three pie charts are lateinit and bound in onBindCtrlInstance. If onSetData ran before
     * that, reading them would throw UninitializedPropertyAccessException, which onSetData's catch
     * would only log.
     */
    private lateinit var basketballShowPieChart1: PieChartLayout
    private lateinit var basketballShowPieChart2: PieChartLayout
    private lateinit var basketballShowPieChart3: PieChartLayout

    /**
     * Builds the presenter on App.context; the !! throws a NullPointerException if App.context was
     * never set.
     */
    override fun onGetPresenter(): IBasketballShowFPresenter =
        BasketballShowFPresenterImpl(App.context!!, this)

    /**
     * Returns App.context rather than the hosting activity; setPushListener uses it to obtain the
     * LocalBroadcastManager.
     */
    override fun onGetContext(): Context = App.context!!

    private fun onGetResult(num1: Float?, num2: Float?): String {
        if (num1 == null || num2 == null) {
            return "0%"
        }
        val result = num1 / (num1 + num2)
        return "$result%"
    }

    /**
     * When the page stops being the visible one, this removes the pending refresh runnable and
     * then every queued callback and message on this handler (a null token matches all). Becoming
     * visible again does not repost the runnable here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            basketballHandler.removeCallbacks(basketballRunnable)
            basketballHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Handler() with no argument binds to the looper of the thread that constructs the fragment,
     * so the runnable executes on that thread.
     */
    private val basketballHandler = Handler()
    /**
     * Self-rescheduling refresh loop. Every pass clears its own pending copies so only one stays
     * queued, fetches only while the page is the visible one, then reposts itself 20,000 ms (1000
     * * 20) later. The loop ends only when setUserVisibleHint(false) or onDestroy removes its
     * pending post.
     */
    private val basketballRunnable = object : Runnable {
        override fun run() {
            basketballHandler.removeCallbacks(this)
            // Clears any callbacks or messages queued with this runnable as their token.
            basketballHandler.removeCallbacksAndMessages(this)
            // userVisibleHint gates the fetch, so a tick that fires while the page is hidden skips
            // the request but still reposts below.
            if (userVisibleHint) {
                presenter.onGetShowData(mModel?.gameId)
            }
            // Reposts right after issuing the fetch, without waiting for onSetData, so ticks stay
            // 20 seconds apart however long a request takes.
            basketballHandler.postDelayed(this, 1000 * 20)
        }
    }

    /**
     * First time the page becomes visible, it fetches once and starts listening for pushes. Both
     * use mModel?.gameId, so mModel must already have been read from the arguments in onInitView.
     * Otherwise the fetch and the published page-open event would carry a null id.
     */
    override fun onFragmentFirstVisible() {
        presenter.onGetShowData(mModel?.gameId)
        setPushListener()
    }

    /**
     * Binds the three pie charts from the inflated view after the base class's own binding; they
     * must be set before onSetData draws them.
     */
    override fun onBindCtrlInstance(view: View) {
        super.onBindCtrlInstance(view)
        basketballShowPieChart1 = view.findViewById(R.id.bs_show_pieChart1)
        basketballShowPieChart2 = view.findViewById(R.id.bs_show_pieChart2)
        basketballShowPieChart3 = view.findViewById(R.id.bs_show_pieChart3)
    }

    /**
     * Reads the model, then wires the pull-to-refresh and the show-more button. The cast is to a
     * nullable type, so a missing argument yields null rather than throwing.
     */
    override fun onInitView(view: View) {
        mModel =
            arguments?.getSerializable(BasketballShowDetailsModel::class.java.simpleName) as BasketballShowDetailsModel?
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        )
        // Pull-to-refresh re-fetches the same game. The spinner is switched off at the top of
        // onSetData, so it stops on any result, including null.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                presenter.onGetShowData(mModel?.gameId)
            }
        // Opens the full play-by-play activity, passing the same model under the same key that
        // newInstance uses.
        requireView().findViewById<TextView>(R.id.words_show_more).setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable(
                BasketballShowDetailsModel::class.java.simpleName,
                mModel
            )
            startActivity(BasketballShowAllWordsActivity::class.java, bundle)
        }
    }

    /**
     * Renders one response into the page, for both fetched results and push payloads decoded by
     * the receiver. It first stops the spinner and wait indicator, then either shows the empty
     * view with a retry or hides it and fills each section in order. Most sections whose source is
     * null keep what an earlier response put there; the list containers are emptied first. The try
     * spans the method, so an exception (requireView with no view, a failed !!) stops rendering
     * there and is only logged, and sections already drawn stay.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    override fun onSetData(response: BasketballShowBean?) {
        try {
            // Runs before the null check so the spinner stops whether or not data arrived.
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            onHideWait()
            // A null response swaps in the empty view; its click handler retries the fetch for the
            // same game id.
            if (response == null) {
                requireView().findViewById<EmptyView>(R.id.basket_show_empty)
                    ?.showNoResult(object : IOnClickListener<View> {
                        override fun onClick(model: View) {
                            presenter.onGetShowData(this@BasketballShowFragment.mModel?.gameId)
                        }
                    })
            } else {
                // Non-null response: dismiss the empty view before filling sections.
                requireView().findViewById<EmptyView>(R.id.basket_show_empty)?.finish()
                // Without tongji the whole summary block is hidden. A later response that has it
                // makes the block visible again below.
                if (response.tongji == null) {
                    requireView().findViewById<LinearLayout>(R.id.tongji_layout)?.visibility =
                        View.GONE
                } else {
                    val tongJiModel = response.tongji
                    if (tongJiModel != null) {
                        requireView().findViewById<LinearLayout>(R.id.tongji_layout)?.visibility =
                            View.VISIBLE
                        // Team names come as a list and only the first entry is shown. Text from
                        // the first '[' onward is dropped, so "Lakers[3]" becomes "Lakers". The
                        // same trimming repeats for the away name and in the score and player
                        // sections below.
                        if (mModel?.home_team_name != null && mModel?.home_team_name!!.isNotEmpty()) {
                            if (mModel?.home_team_name!![0]!!.indexOf("[") != -1) {
                                requireView().findViewById<TextView>(R.id.tongji_home_name)?.let {
                                    it.text = mModel?.home_team_name!![0]!!.split("[")[0]
                                }
                            } else {
                                requireView().findViewById<TextView>(R.id.tongji_home_name)?.text =
                                    mModel?.home_team_name?.get(0) ?: "--"
                            }
                        }

                        // Same first-entry and '[' trimming for the away team.
                        if (mModel?.away_team_name != null && mModel?.away_team_name!!.isNotEmpty()) {
                            if (mModel?.away_team_name!![0]!!.indexOf("[") != -1) {
                                requireView().findViewById<TextView>(R.id.tongji_away_name)?.let {
                                    it.text = mModel?.away_team_name!![0]!!.split("[")[0]
                                }
                            } else {
                                requireView().findViewById<TextView>(R.id.tongji_away_name)?.text =
                                    mModel?.away_team_name?.get(0) ?: "--"
                            }
                        }

                        // One slice list and one caption list per chart, created fresh on every
                        // call. The clear() calls below therefore run on lists that are still
                        // empty.
                        val pieBeans = ArrayList<PieBean>()
                        val pieBean1 = ArrayList<PieBean>()
                        val pieBean2 = ArrayList<PieBean>()

                        val floatableTextList1 = ArrayList<ChartLable>()
                        val floatableTextList2 = ArrayList<ChartLable>()
                        val floatableTextList3 = ArrayList<ChartLable>()

                        // These labels print the rate values with toString(), so a null rate shows
                        // as "null". The pie slices below draw a null value as zero.
                        requireView().findViewById<TextView>(R.id.chart1_left)?.text =
                            tongJiModel.h_toulan_lv.toString()
                        requireView().findViewById<TextView>(R.id.chart1_right)?.text =
                            tongJiModel.a_toulan_lv.toString()
                        requireView().findViewById<TextView>(R.id.chart2_left)?.text =
                            tongJiModel.h_sanfen_lv.toString()
                        requireView().findViewById<TextView>(R.id.chart2_right)?.text =
                            tongJiModel.a_sanfen_lv.toString()
                        requireView().findViewById<TextView>(R.id.chart3_left)?.text =
                            tongJiModel.h_faqiu_lv.toString()
                        requireView().findViewById<TextView>(R.id.chart3_right)?.text =
                            tongJiModel.a_faqiu_lv.toString()

                        // 投篮
                        pieBeans.clear()
                        // Each pie gets two slices, away first then home, with a null rate drawn
                        // as 0f. For example, a_toulan_lv 45.5 and a null h_toulan_lv give slices
                        // 45.5 and 0.
                        pieBeans.add(PieBean(tongJiModel.a_toulan_lv?.toFloat() ?: 0f, "Summary"))
                        pieBeans.add(PieBean(tongJiModel.h_toulan_lv?.toFloat() ?: 0f, "Summary"))
                        floatableTextList1.clear()
                        // Chart caption: fixed text, a 12sp size converted to pixels for this
                        // context, and a color resource id.
                        floatableTextList1.add(
                            ChartLable(
                                "投篮",
                                DensityUtil.sp2px(context, 12.0f),
                                R.color.colorPrimaryDark
                            )
                        )

                        // The "Numner" and "Name" strings pass unchanged through chartPie to
                        // setChartData, together with PieBean's class.
                        chartPie(basketballShowPieChart1, "Numner", "Name", pieBeans, floatableTextList1)

                        // 三分
                        pieBean1.clear()
                        // Same away-then-home order and null-to-0f rule for the sanfen rates.
                        pieBean1.add(PieBean(tongJiModel.a_sanfen_lv?.toFloat() ?: 0f, "Summary"))
                        pieBean1.add(PieBean(tongJiModel.h_sanfen_lv?.toFloat() ?: 0f, "Summary"))
                        floatableTextList2.clear()
                        floatableTextList2.add(
                            ChartLable(
                                "三分",
                                DensityUtil.sp2px(context, 12.0f),
                                R.color.colorPrimaryDark
                            )
                        )
                        chartPie(basketballShowPieChart2, "Numner", "Name", pieBean1, floatableTextList2)

                        // 罚球
                        pieBean2.clear()
                        // Same order and defaults for the faqiu rates in the third chart.
                        pieBean2.add(PieBean(tongJiModel.a_faqiu_lv?.toFloat() ?: 0f, "Summary"))
                        pieBean2.add(PieBean(tongJiModel.h_faqiu_lv?.toFloat() ?: 0f, "Summary"))
                        floatableTextList3.clear()
                        floatableTextList3.add(
                            ChartLable(
                                "罚球",
                                DensityUtil.sp2px(context, 12.0f),
                                R.color.colorPrimaryDark
                            )
                        )
                        chartPie(basketballShowPieChart3, "Numner", "Name", pieBean2, floatableTextList3)

                        // Each bar is drawn only when both counts are present. Max is home plus
                        // away and progress is home, so the filled part is the home share. With
                        // h_toulan_score 30 and a_toulan_score 20, max is 50 and progress is 30,
                        // three fifths filled. If either count is null, the bar and its labels
                        // keep their previous values.
                        if (tongJiModel.h_toulan_score != null && tongJiModel.a_toulan_score != null) {
                            requireView().findViewById<TextView>(R.id.progressBar1_left)?.text =
                                tongJiModel.h_toulan_score.toString()

                            requireView().findViewById<ProgressBar>(R.id.progressBar1)?.max =
                                tongJiModel.h_toulan_score!! + tongJiModel.a_toulan_score!!
                            requireView().findViewById<ProgressBar>(R.id.progressBar1)?.progress =
                                tongJiModel.h_toulan_score!!
                            requireView().findViewById<TextView>(R.id.progressBar1_right)?.text =
                                tongJiModel.a_toulan_score.toString()
                        }

                        // Same home-share bar for the sanfen counts, with the same rule for
                        // missing values.
                        if (tongJiModel.h_sanfen_score != null && tongJiModel.a_sanfen_score != null) {
                            requireView().findViewById<TextView>(R.id.progressBar2_left)?.text =
                                tongJiModel.h_sanfen_score.toString()

                            requireView().findViewById<ProgressBar>(R.id.progressBar2)?.max =
                                tongJiModel.h_sanfen_score!! + tongJiModel.a_sanfen_score!!
                            requireView().findViewById<ProgressBar>(R.id.progressBar2)?.progress =
                                tongJiModel.h_sanfen_score!!
                            requireView().findViewById<TextView>(R.id.progressBar2_right)?.text =
                                tongJiModel.a_sanfen_score.toString()
                        }

                        // Same home-share bar for the faqiu counts.
                        if (tongJiModel.h_faqiu_score != null && tongJiModel.a_faqiu_score != null) {
                            requireView().findViewById<TextView>(R.id.progressBar3_left)?.text =
                                tongJiModel.h_faqiu_score.toString()

                            requireView().findViewById<ProgressBar>(R.id.progressBar3)?.max =
                                tongJiModel.h_faqiu_score!! + tongJiModel.a_faqiu_score!!
                            requireView().findViewById<ProgressBar>(R.id.progressBar3)?.progress =
                                tongJiModel.h_faqiu_score!!
                            requireView().findViewById<TextView>(R.id.progressBar3_right)?.text =
                                tongJiModel.a_faqiu_score.toString()
                        }

                        // h_rebound and a_rebound go into the home_had_foul and away_had_foul
                        // views, and the assist counts into the has_pause views. A null count
                        // prints as "null".
                        requireView().findViewById<TextView>(R.id.home_had_foul)?.text =
                            tongJiModel.h_rebound.toString()
                        requireView().findViewById<TextView>(R.id.away_had_foul)?.text =
                            tongJiModel.a_rebound.toString()

                        requireView().findViewById<TextView>(R.id.home_has_pause)?.text =
                            tongJiModel.h_assist.toString()
                        requireView().findViewById<TextView>(R.id.away_has_pause)?.text =
                            tongJiModel.a_assist.toString()
                    }
                }

                    // Odds fill two rows of six cells, the chu row and the ji row. Each row takes
                    // home, handcp and away from rangqiu, then the same three from daxiao. A
                    // missing group or value shows as empty text; a null odds object leaves all
                    // twelve cells untouched.
                    if (response.odds != null) {
                        requireView().findViewById<TextView>(R.id.immediate_chu_tv1)?.text =
                            response.odds?.rangqiu?.home_chu ?: ""
                        requireView().findViewById<TextView>(R.id.immediate_chu_tv2)?.text =
                            response.odds?.rangqiu?.handcp_chu ?: ""
                        requireView().findViewById<TextView>(R.id.immediate_chu_tv3)?.text =
                            response.odds?.rangqiu?.away_chu ?: ""
                        requireView().findViewById<TextView>(R.id.immediate_chu_tv4)?.text =
                            response.odds?.daxiao?.home_chu ?: ""
                        requireView().findViewById<TextView>(R.id.immediate_chu_tv5)?.text =
                            response.odds?.daxiao?.handcp_chu ?: ""
                        requireView().findViewById<TextView>(R.id.immediate_chu_tv6)?.text =
                            response.odds?.daxiao?.away_chu ?: ""

                        requireView().findViewById<TextView>(R.id.immediate_ji_tv1)?.text =
                            response.odds?.rangqiu?.home_ji ?: ""
                        requireView().findViewById<TextView>(R.id.immediate_ji_tv2)?.text =
                            response.odds?.rangqiu?.handcp_ji ?: ""
                        requireView().findViewById<TextView>(R.id.immediate_ji_tv3)?.text =
                            response.odds?.rangqiu?.away_ji ?: ""
                        requireView().findViewById<TextView>(R.id.immediate_ji_tv4)?.text =
                            response.odds?.daxiao?.home_ji ?: ""
                        requireView().findViewById<TextView>(R.id.immediate_ji_tv5)?.text =
                            response.odds?.daxiao?.handcp_ji ?: ""
                        requireView().findViewById<TextView>(R.id.immediate_ji_tv6)?.text =
                            response.odds?.daxiao?.away_ji ?: ""
                    }

                    // Emptied first because this method runs on every refresh and push; without it
                    // each update would append another full copy of the timeline.
                    requireView().findViewById<LinearLayout>(R.id.words_container)
                        ?.removeAllViews()
                    if (response.wenzi_data != null && response.wenzi_data!!.isNotEmpty()) {
                        // One inflated row per play-by-play entry. With a null parent the row
                        // root's layout_ attributes are not applied, and addView then gives it the
                        // container's default layout params.
                        for (i in 0 until response.wenzi_data!!.size) {
                            val reportItemView = LayoutInflater.from(context)
                                .inflate(R.layout.item_show_bs_words_show, null)

                            // Wraps the section value in fixed characters before and after; a null
                            // section prints as "null" inside them.
                            reportItemView?.findViewById<TextView>(R.id.session)?.text =
                                "第" + response.wenzi_data!![i]!!.section + "节"

                            reportItemView?.findViewById<TextView>(R.id.time)?.text =
                                response.wenzi_data!![i]!!.time.toString()

                            // A null or empty team name leaves the row's inflated default text;
                            // otherwise the part before the first '[' is used.
                            if (response.wenzi_data!![i]!!.team_name != null && response.wenzi_data!![i]!!.team_name!!.isNotEmpty()) {
                                if (response.wenzi_data!![i]!!.team_name!!.indexOf("[") != -1) {
                                    reportItemView?.findViewById<TextView>(R.id.team_name)?.text =
                                        response.wenzi_data!![i]!!.team_name!!.split("[")[0]
                                } else {
                                    reportItemView?.findViewById<TextView>(R.id.team_name)?.text =
                                        response.wenzi_data!![i]!!.team_name ?: ""
                                }
                            }
                            // Event text is the score in brackets followed by the event. For
                            // example, score "88-90" and event "Jump shot" give "[88-90]Jump
                            // shot".
                            reportItemView?.findViewById<TextView>(R.id.event_details)?.text =
                                "[${response.wenzi_data!![i]!!.score}]${response.wenzi_data!![i]!!.event}"

                            // team_type picks the marker drawable and the name color. "1" uses the
                            // red circle with colorRedText, and "2" uses the blue circle with
                            // colorRedBlue.
                            when (response.wenzi_data!![i]!!.team_type) {
                                "1" -> {
                                    reportItemView?.findViewById<View>(R.id.team_type)?.background =
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.circle_shpe_red_bg
                                        )
                                    reportItemView?.findViewById<TextView>(R.id.team_name)
                                        ?.setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.colorRedText
                                            )
                                        )
                                }
                                "2" -> {
                                    reportItemView?.findViewById<View>(R.id.team_type)?.background =
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.circle_shpe_blue_bg
                                        )
                                    reportItemView?.findViewById<TextView>(R.id.team_name)
                                        ?.setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.colorRedBlue
                                            )
                                        )
                                }
                                "else" -> {
                                    reportItemView?.findViewById<View>(R.id.team_type)?.background =
                                        ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.circle_shpe_gray_bg
                                        )
                                    reportItemView?.findViewById<TextView>(R.id.team_name)
                                        ?.setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.colorGrayText
                                            )
                                        )
                                }
                            }

                            // Timeline connectors: the first row hides the line above its marker
                            // and the last hides the line below, so the line runs only between
                            // entries. INVISIBLE keeps the space, so markers stay aligned. With
                            // three entries, row 0 hides up, row 1 shows both and row 2 hides
                            // down. A single entry takes only the first branch and keeps its lower
                            // line.
                            if (i == 0) {
                                reportItemView?.findViewById<View>(R.id.team_type_up)?.visibility =
                                    View.INVISIBLE
                                reportItemView?.findViewById<View>(R.id.team_type_down)?.visibility =
                                    View.VISIBLE
                            } else if (i == response.wenzi_data!!.size - 1) {
                                reportItemView?.findViewById<View>(R.id.team_type_up)?.visibility =
                                    View.VISIBLE
                                reportItemView?.findViewById<View>(R.id.team_type_down)?.visibility =
                                    View.INVISIBLE
                            } else {
                                reportItemView?.findViewById<View>(R.id.team_type_up)?.visibility =
                                    View.VISIBLE
                                reportItemView?.findViewById<View>(R.id.team_type_down)?.visibility =
                                    View.VISIBLE
                            }

                            // Rows are added in list order, so the timeline shows entries in the
                            // order the response lists them.
                            requireView().findViewById<LinearLayout>(R.id.words_container)
                                ?.addView(reportItemView)
                        }
                    }

                    // Quarter score table, filled only when score_data exists. Team names get the
                    // same first-entry and '[' trimming, here with "" as the fallback. Each
                    // quarter cell shows empty text when its value is null.
                    if (response.score_data != null) {
                        if (mModel?.home_team_name != null && mModel?.home_team_name!!.isNotEmpty()) {
                            if (mModel?.home_team_name!![0]!!.indexOf("[") != -1) {
                                requireView().findViewById<TextView>(R.id.score_home_name)?.let {
                                    it.text = mModel?.home_team_name!![0]!!.split("[")[0]
                                }
                            } else {
                                requireView().findViewById<TextView>(R.id.score_home_name)?.text =
                                    mModel?.home_team_name?.get(0) ?: ""
                            }
                        }

                        if (mModel?.away_team_name != null && mModel?.away_team_name!!.isNotEmpty()) {
                            if (mModel?.away_team_name!![0]!!.indexOf("[") != -1) {
                                requireView().findViewById<TextView>(R.id.score_away_name)?.let {
                                    it.text = mModel?.away_team_name!![0]!!.split("[")[0]
                                }
                            } else {
                                requireView().findViewById<TextView>(R.id.score_away_name)?.text =
                                    mModel?.away_team_name?.get(0) ?: ""
                            }
                        }

                        requireView().findViewById<TextView>(R.id.score_word_time)?.text =
                            response.score_data!!.time ?: ""
                        requireView().findViewById<TextView>(R.id.score_home_first)?.text =
                            response.score_data!!.home_first ?: ""
                        requireView().findViewById<TextView>(R.id.score_home_second)?.text =
                            response.score_data!!.home_second ?: ""
                        requireView().findViewById<TextView>(R.id.score_home_third)?.text =
                            response.score_data!!.home_third ?: ""
                        requireView().findViewById<TextView>(R.id.score_home_fourth)?.text =
                            response.score_data!!.home_four ?: ""
                        requireView().findViewById<TextView>(R.id.score_home_score)?.text =
                            response.score_data!!.home_score ?: ""

                        requireView().findViewById<TextView>(R.id.score_away_first)?.text =
                            response.score_data!!.away_first ?: ""
                        requireView().findViewById<TextView>(R.id.score_away_second)?.text =
                            response.score_data!!.away_second ?: ""
                        requireView().findViewById<TextView>(R.id.score_away_third)?.text =
                            response.score_data!!.away_third ?: ""
                        requireView().findViewById<TextView>(R.id.score_away_fourth)?.text =
                            response.score_data!!.away_four ?: ""
                        requireView().findViewById<TextView>(R.id.score_away_score)?.text =
                            response.score_data!!.away_score ?: ""
                    }

                    //球队数据
                    requireView().findViewById<LinearLayout>(R.id.team_data_container)
                        ?.removeAllViews()

                    // The team comparison and this-game tables are emptied before refilling, for
                    // the same reason as the timeline.
                    requireView().findViewById<LinearLayout>(R.id.this_race_container)
                        ?.removeAllViews()

                    // Glide.with on App.context ties the request to the application rather than to
                    // this fragment's lifecycle. The logo is circle-cropped, and the default home
                    // icon shows while loading and on error.
                    Glide.with(App.context!!)
                        .load(mModel?.home_team_Img)
                        .apply(
                            RequestOptions()
                                .circleCrop()
                                .error(R.mipmap.icon_default_zhu)
                                .placeholder(R.mipmap.icon_default_zhu)
                        )
                        .into(requireView().findViewById<ImageView>(R.id.team_data_home))
                    // Away logo, loaded with the same options and the away default icon.
                    Glide.with(App.context!!)
                        .load(mModel?.away_team_Img)
                        .apply(
                            RequestOptions()
                                .circleCrop()
                                .error(R.mipmap.icon_default_ke)
                                .placeholder(R.mipmap.icon_default_ke)
                        )
                        .into(requireView().findViewById<ImageView>(R.id.team_data_away))
                    // One row per comparison item, with five cells: t_homeValue, homeValue,
                    // typeName, awayValue and t_awayValue. A null item yields an all-empty row; a
                    // null list leaves the cleared container empty.
                    if (response.jinshi_data != null) {
                        for (bcBaseBean in response.jinshi_data!!) {
                            val reportItemView =
                                LayoutInflater.from(context).inflate(R.layout.item_show_bs_team_data, null)
                            reportItemView?.findViewById<TextView>(R.id.team_data_ten_home)?.text =
                                bcBaseBean?.t_homeValue ?: ""
                            reportItemView?.findViewById<TextView>(R.id.team_data_this_home)?.text =
                                bcBaseBean?.homeValue ?: ""
                            reportItemView?.findViewById<TextView>(R.id.team_data_type)?.text =
                                bcBaseBean?.typeName ?: ""
                            reportItemView?.findViewById<TextView>(R.id.team_data_this_away)?.text =
                                bcBaseBean?.awayValue ?: ""
                            reportItemView?.findViewById<TextView>(R.id.team_data_ten_away)?.text =
                                bcBaseBean?.t_awayValue ?: ""
                            requireView().findViewById<LinearLayout>(R.id.team_data_container)
                                ?.addView(reportItemView)
                        }
                    }

                    // Three-cell rows (home value, type name, away value) for benchang_data, with
                    // the same null handling.
                    if (response.benchang_data != null) {
                        for (bcBaseBean in response.benchang_data!!) {
                            val reportItemView =
                                LayoutInflater.from(context).inflate(R.layout.item_show_bs_this_race, null)
                            reportItemView.findViewById<TextView>(R.id.this_home_data)?.text =
                                bcBaseBean?.homeValue ?: ""
                            reportItemView.findViewById<TextView>(R.id.this_type)?.text =
                                bcBaseBean?.typeName ?: ""
                            reportItemView.findViewById<TextView>(R.id.this_away_data)?.text =
                                bcBaseBean?.awayValue ?: ""
                            requireView().findViewById<LinearLayout>(R.id.this_race_container)
                                ?.addView(reportItemView)
                        }
                    }

                    //技术统计
                    requireView().findViewById<LinearLayout>(R.id.technology_home_container)
                        ?.removeAllViews()

                    // Both player tables are cleared before refilling.
                    requireView().findViewById<LinearLayout>(R.id.technology_away_container)
                        ?.removeAllViews()

                    // The team logos load again into the player-table headers with the same
                    // options as above.
                    Glide.with(App.context!!)
                        .load(mModel?.home_team_Img)
                        .apply(
                            RequestOptions()
                                .circleCrop()
                                .error(R.mipmap.icon_default_zhu)
                                .placeholder(R.mipmap.icon_default_zhu)
                        )
                        .into(requireView().findViewById<ImageView>(R.id.technology_player_home_img))

                    Glide.with(App.context!!)
                        .load(mModel?.away_team_Img)
                        .apply(
                            RequestOptions()
                                .circleCrop()
                                .error(R.mipmap.icon_default_ke)
                                .placeholder(R.mipmap.icon_default_ke)
                        )
                        .into(requireView().findViewById<ImageView>(R.id.technology_player_away_img))

                    // Player-table header names use the same trimming, with "" as the fallback.
                    if (mModel?.home_team_name != null && mModel?.home_team_name!!.isNotEmpty()) {
                        if (mModel?.home_team_name!![0]!!.indexOf("[") != -1) {
                            requireView().findViewById<TextView>(R.id.technology_player_home_name)
                                ?.let {
                                    it.text = mModel?.home_team_name!![0]!!.split("[")[0]
                                }
                        } else {
                            requireView().findViewById<TextView>(R.id.technology_player_home_name)?.text =
                                mModel?.home_team_name?.get(0) ?: ""
                        }
                    }

                    if (mModel?.away_team_name != null && mModel?.away_team_name!!.isNotEmpty()) {
                        if (mModel?.away_team_name!![0]!!.indexOf("[") != -1) {
                            requireView().findViewById<TextView>(R.id.technology_player_away_name)
                                ?.let {
                                    it.text = mModel?.away_team_name!![0]!!.split("[")[0]
                                }
                        } else {
                            requireView().findViewById<TextView>(R.id.technology_player_away_name)?.text =
                                mModel?.away_team_name?.get(0) ?: ""
                        }
                    }

                    // Three leader rows: score, rebound, then assist. Photos are not cropped and
                    // fall back to the user default icon. The third row's photo comes from
                    // scoassist_playerimg, while its name, team and count come from the assist_
                    // fields. A null team_rank leaves all three rows as they were.
                    if (response.team_rank != null) {
                        Glide.with(App.context!!)
                            .load(response.team_rank!!.score_playerimg)
                            .apply(
                                RequestOptions()
                                    .error(R.mipmap.user_default_icon)
                                    .placeholder(R.mipmap.user_default_icon)
                            )
                            .into(requireView().findViewById<ImageView>(R.id.team_rank_img1))
                        requireView().findViewById<TextView>(R.id.team_rank_name1)?.text =
                            response.team_rank!!.score_player ?: ""
                        requireView().findViewById<TextView>(R.id.team_rank_team1)?.text =
                            response.team_rank!!.score_team ?: ""
                        requireView().findViewById<TextView>(R.id.team_rank_count1)?.text =
                            response.team_rank!!.score_num ?: ""

                        Glide.with(App.context!!)
                            .load(response.team_rank!!.rebound_playerimg)
                            .apply(
                                RequestOptions()
                                    .error(R.mipmap.user_default_icon)
                                    .placeholder(R.mipmap.user_default_icon)
                            )
                            .into(requireView().findViewById<ImageView>(R.id.team_rank_img2))
                        requireView().findViewById<TextView>(R.id.team_rank_name2)?.text =
                            response.team_rank!!.rebound_player ?: ""
                        requireView().findViewById<TextView>(R.id.team_rank_team2)?.text =
                            response.team_rank!!.rebound_team ?: ""
                        requireView().findViewById<TextView>(R.id.team_rank_count2)?.text =
                            response.team_rank!!.rebound_num ?: ""

                        Glide.with(App.context!!)
                            .load(response.team_rank!!.scoassist_playerimg)
                            .apply(
                                RequestOptions()
                                    .error(R.mipmap.user_default_icon)
                                    .placeholder(R.mipmap.user_default_icon)
                            )
                            .into(requireView().findViewById<ImageView>(R.id.team_rank_img3))
                        requireView().findViewById<TextView>(R.id.team_rank_name3)?.text =
                            response.team_rank!!.assist_player ?: ""
                        requireView().findViewById<TextView>(R.id.team_rank_team3)?.text =
                            response.team_rank!!.assist_team ?: ""
                        requireView().findViewById<TextView>(R.id.team_rank_count3)?.text =
                            response.team_rank!!.assist_num ?: ""
                    }

                    // One row per home player, with nine cells filled from the player entry; a
                    // null player gives a row of empty cells.
                    if (response.home_players != null) {
                        for (bcBaseBean in response.home_players!!) {
                            val reportItemView = LayoutInflater.from(context)
                                .inflate(R.layout.item_show_bs_technology_player, null)
                            reportItemView.findViewById<TextView>(R.id.technology_player_name)?.text =
                                bcBaseBean?.player_name ?: ""
                            reportItemView.findViewById<TextView>(R.id.technology_player_play)?.text =
                                bcBaseBean?.play_time ?: ""
                            reportItemView.findViewById<TextView>(R.id.technology_player_score)?.text =
                                bcBaseBean?.score ?: ""
                            reportItemView.findViewById<TextView>(R.id.technology_player_rebound)?.text =
                                bcBaseBean?.rebound ?: ""
                            reportItemView.findViewById<TextView>(R.id.technology_player_assists)?.text =
                                bcBaseBean?.assist ?: ""
                            reportItemView.findViewById<TextView>(R.id.technology_player_shooting)?.text =
                                bcBaseBean?.shoot ?: ""
                            reportItemView.findViewById<TextView>(R.id.technology_player_three)?.text =
                                bcBaseBean?.threemin ?: ""
                            reportItemView.findViewById<TextView>(R.id.technology_player_penalty)?.text =
                                bcBaseBean?.punishball ?: ""
                            reportItemView.findViewById<TextView>(R.id.technology_player_foul)?.text =
                                bcBaseBean?.foul ?: ""
                            requireView().findViewById<LinearLayout>(R.id.technology_home_container)
                                ?.addView(reportItemView)
                        }
                    }

                    // Same nine-cell rows for the away players, added to the away container.
                    if (response.away_players != null) {
                        for (bcBaseBean in response.away_players!!) {
                            val reportItemView = LayoutInflater.from(context)
                                .inflate(R.layout.item_show_bs_technology_player, null)
                            reportItemView.findViewById<TextView>(R.id.technology_player_name)?.text =
                                bcBaseBean?.player_name ?: ""
                            reportItemView.findViewById<TextView>(R.id.technology_player_play)?.text =
                                bcBaseBean?.play_time ?: ""
                            reportItemView.findViewById<TextView>(R.id.technology_player_score)?.text =
                                bcBaseBean?.score ?: ""
                            reportItemView.findViewById<TextView>(R.id.technology_player_rebound)?.text =
                                bcBaseBean?.rebound ?: ""
                            reportItemView.findViewById<TextView>(R.id.technology_player_assists)?.text =
                                bcBaseBean?.assist ?: ""
                            reportItemView.findViewById<TextView>(R.id.technology_player_shooting)?.text =
                                bcBaseBean?.shoot ?: ""
                            reportItemView.findViewById<TextView>(R.id.technology_player_three)?.text =
                                bcBaseBean?.threemin ?: ""
                            reportItemView.findViewById<TextView>(R.id.technology_player_penalty)?.text =
                                bcBaseBean?.punishball ?: ""
                            reportItemView.findViewById<TextView>(R.id.technology_player_foul)?.text =
                                bcBaseBean?.foul ?: ""
                            requireView().findViewById<LinearLayout>(R.id.technology_away_container)
                                ?.addView(reportItemView)
                        }
                    }
            }
        } catch (e: Exception) {
            // Only logs the exception; the page keeps whatever was drawn before the failure.
            DLog.e("Exception", e.toString())
        }
    }

    /**
     * 加载pieChart
     */
    private fun chartPie(
        pieChart: PieChartLayout,
        per: String?,
        name: String?,
        datalist: List<PieBean?>,
        tableList: List<ChartLable?>?,
    ) {
        // Sets up a ring: width 8dp converted to pixels, label tag mode, and the debug and loading
        // flags off. Then it hands the data over. The eight branches below only substitute
        // "Numner" for a null per and "Name" for a null name, and pass tableList or null. Together
        // they equal setChartData(PieBean::class.java, per ?: "Numner", name ?: "Name", datalist,
        // tableList).
        pieChart.setRingWidth(DensityUtil.dip2px(context, 8.0f))
        pieChart.setTagModul(PieChartLayout.TAG_MODUL.MODUL_LABLE)
        pieChart.isDebug = false
        pieChart.isLoading = false
        if (tableList == null) {
            if (per == null) {
                if (name == null) {
                    pieChart.setChartData(
                        PieBean::class.java,
                        "Numner",
                        "Name",
                        datalist,
                        null
                    )
                } else {
                    pieChart.setChartData(
                        PieBean::class.java,
                        "Numner",
                        name,
                        datalist,
                        null
                    )
                }
            } else {
                if (name == null) {
                    pieChart.setChartData(
                        PieBean::class.java,
                        per,
                        "Name",
                        datalist,
                        null
                    )
                } else {
                    pieChart.setChartData(
                        PieBean::class.java,
                        per,
                        name,
                        datalist,
                        null
                    )
                }
            }
        } else {
            if (per == null) {
                if (name == null) {
                    pieChart.setChartData(
                        PieBean::class.java,
                        "Numner",
                        "Name",
                        datalist,
                        tableList
                    )
                } else {
                    pieChart.setChartData(
                        PieBean::class.java,
                        "Numner",
                        name,
                        datalist,
                        tableList
                    )
                }
            } else {
                if (name == null) {
                    pieChart.setChartData(
                        PieBean::class.java,
                        per,
                        "Name",
                        datalist,
                        tableList
                    )
                } else {
                    pieChart.setChartData(
                        PieBean::class.java,
                        per,
                        name,
                        datalist,
                        tableList
                    )
                }
            }
        }
    }

    /**
     * A single receiver instance, registered in setPushListener and unregistered in onDestroy. Its
     * listener is replaced each time setPushListener runs.
     */
    private val mLocalReceiver = LocalReceiver()
    /**
     * Stays null until setPushListener runs, so onDestroy's safe call skips unregistering when the
     * page was never shown.
     */
    private var mLocalBroadcastManager: LocalBroadcastManager? = null

    /**
     * Subscribes this page to live pushes by registering mLocalReceiver for
     * Constant.LOCAL_BROADCAST. Each broadcast is filtered by blank message, topic and game id
     * before its payload goes through onSetData. After registering, it publishes the page-open
     * event "1" for this game; onDestroy publishes "0" for the same id.
     */
    private fun setPushListener() {
        //获取广播
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(onGetContext())
        val filter = IntentFilter()
        filter.addAction(Constant.LOCAL_BROADCAST)
        mLocalReceiver.setOnReceiveListener(object : IReceivedListener<Intent> {
            override fun onSucceed(result: Intent?) {
                try {
                    // The message is read as a Serializable extra and cast to String?. A
                    // non-string value throws ClassCastException, which the catch below logs.
                    val message = result?.getSerializableExtra("message") as String?
                    val topic = result?.getStringExtra("topic")
                    // Null, empty or whitespace-only messages are logged and dropped.
                    if (message.isNullOrBlank()) {
                        DLog.d(TAG, "推送内容为空")
                        return
                    }

                    //比分页面
                    if (Constant.MQTT_TOPIC_BK_LIVE != topic) {
                        // Broadcasts for any topic other than the basketball live topic are
                        // ignored.
                        return
                    }

                    DLog.d(TAG, "topic->$topic message->$message")
                    // The payload is parsed with a fresh Gson into the push wrapper. When its
                    // game_id equals this page's gameId, its data field is parsed again as a
                    // BasketballShowBean.
                    val model = Gson().fromJson(message, PushFootBallDetailLiveBean::class.java)
                    if (model?.game_id == mModel?.gameId && topic == Constant.MQTT_TOPIC_BK_LIVE) {
                        val socreResponse = Gson().fromJson(
                            model.data,
                            BasketballShowBean::class.java
                        )
                        // Goes through the same rendering as fetched data, including the
                        // null-response empty view.
                        onSetData(socreResponse)
                    }
                } catch (e: Exception) {
                    // Parse failures and cast errors are logged at debug level, and the push is
                    // dropped.
                    DLog.d(TAG, e.message.toString())
                }
            }

            // Failures reported through the listener are ignored.
            override fun onFailed(reason: String) {
            }
        })
        // Registered with LocalBroadcastManager, so only in-process broadcasts sent through it
        // reach the receiver.
        mLocalBroadcastManager?.registerReceiver(mLocalReceiver, filter)
        CodeHelper.publishPageLiveCycle(Constant.MQTT_TOPIC_BK_LIVE, "1", mModel?.gameId)
    }

    /**
     * Undoes setPushListener (unregister, then page-closed event "0") and stops the refresh loop.
     * The receiver is removed here rather than with the view. A push arriving after the view is
     * destroyed therefore reaches onSetData, where requireView throws and the catch logs it.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLocalBroadcastManager?.unregisterReceiver(mLocalReceiver)
        CodeHelper.publishPageLiveCycle(Constant.MQTT_TOPIC_BK_LIVE, "0", mModel?.gameId)
        // Removes the runnable and then every remaining message on the handler, so no tick fires
        // after destruction.
        basketballHandler.removeCallbacks(basketballRunnable)
        basketballHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Layout resource returned to the base class for this fragment.
     */
    override fun onGetLayoutResId(): Int = R.layout.fragment_basketball_show
}
