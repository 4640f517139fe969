/*
 * Shows a basketball game's index data on three tabs: Asian handicap, European odds and size
 * lines, with pie charts, summary labels and one row per company. onInitView reads the game model
 * from the arguments and wires the segment control, the placeholder Europe charts and
 * pull-to-refresh. onFragmentFirstVisible asks the presenter for all three data sets and registers
 * for pushes. The presenter's answers and parsed push messages both arrive in onSetAsiaData,
 * onSetEuropeData and onSetSizeData, and each of these rebuilds only its own tab's views.
 * mModel.gameId is state shared by every request, row click, push filter and lifecycle publish,
 * and onDestroy undoes the push registration.
 */
package com.zalvatix.sports.view.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.BasketballDataDetailsModel
import com.zalvatix.common.model.BasketballShowDetailsModel
import com.zalvatix.common.model.PushBasketBallDetailIndexBean
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.score.BS_ODDS_Change
import com.zalvatix.common.network.responses.score.BasketballIndexAsiaBean
import com.zalvatix.common.network.responses.score.BasketballIndexEuropeBean
import com.zalvatix.common.network.responses.score.BsArrayBean
import com.zalvatix.common.network.responses.score.BsArrayDetails
import com.zalvatix.common.network.responses.score.BsCompanyBean
import com.zalvatix.common.network.responses.score.BsCompanyBeanItem
import com.zalvatix.common.network.responses.score.BsMaxCompany
import com.zalvatix.common.network.responses.score.BsODDChangeBean
import com.zalvatix.common.network.responses.score.BsODDS
import com.zalvatix.common.receiver.LocalReceiver
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.DensityUtil
import com.zalvatix.common.utils.SegmentControl
import com.zalvatix.common.utils.setIndexTextColor
import com.zalvatix.common.view.EmptyView
import com.zalvatix.common.view.PieChartLayout
import com.zalvatix.common.view.bean.ChartLable
import com.zalvatix.common.view.bean.PieBean
import com.zalvatix.sports.R
import com.zalvatix.sports.helper.CodeHelper
import com.zalvatix.sports.presenter.impl.BasketballIndexFPresenterImpl
import com.zalvatix.sports.presenter.inter.IBasketballIndexFPresenter
import com.zalvatix.sports.view.activity.BasketballIndexDetailsActivity
import com.zalvatix.sports.view.inter.IBasketballIndexFView

/**
 * 篮球指数  欧赔  亚盘
 */
class BasketballIndexFragment : BaseLazyFragment<IBasketballIndexFPresenter>(),
    IBasketballIndexFView {

    /**
     * Its selectedIndex (0, 1 or 2) decides which of content_one, content_two or content_three is
     * visible and which single request a pull-to-refresh sends.
     */
    private lateinit var mSegmentedControl: SegmentControl
    /**
     * Assigned only in onInitView from the fragment arguments. Its gameId is read with !! by every
     * presenter request, so a null model or gameId throws NullPointerException at the first
     * request.
     */
    private var mModel: BasketballShowDetailsModel? = null
    /**
     * The Asian and size charts get three slices and no bottom label. europePieChart1 takes the
     * zhu_* counts and europePieChart2 the ke_* counts, each with one bottom label.
     */
    private lateinit var asiaPieChart: PieChartLayout
    private lateinit var europePieChart1: PieChartLayout
    private lateinit var europePieChart2: PieChartLayout
    private lateinit var sizePieChart: PieChartLayout

    companion object {
        /**
         * Stores the model as a Serializable under the model class's simple name, which is the
         * same key onInitView reads back. A null model is accepted here but fails later at the
         * gameId!! reads.
         */
        fun newInstance(model: BasketballShowDetailsModel?): Fragment {
            val fragment = BasketballIndexFragment()
            val bundle = Bundle()
            bundle.putSerializable(BasketballShowDetailsModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The ids looked up throughout this class must exist in this layout. Most lookups use ?. and
     * skip a missing view, but a few call a method directly on a lookup result and would throw.
     */
    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_basketball_index
    }

    /**
     * Built with the application context and this fragment as the view, so results come back
     * through the onSet* methods. App.context must already be set, or the !! throws.
     */
    override fun onGetPresenter(): IBasketballIndexFPresenter {
        return BasketballIndexFPresenterImpl(App.context!!, this)
    }

    override fun onGetContext(): Context {
        return App.context!!
    }

    /**
     * Fires the three loads back to back, with "1" for the Asian request and "2" for the size
     * request. The Europe request takes only the game id. Each answer lands in its own setter, so
     * the order the answers arrive in does not matter. The push listener is registered after the
     * requests, once per first visibility.
     */
    override fun onFragmentFirstVisible() {
        getPresenter().onGetAsiaData(mModel?.gameId!!, "1")
        getPresenter().onGetSizeData(mModel?.gameId!!, "2")
        getPresenter().onGetEuropeData(mModel?.gameId!!)
        setPushListener()
    }

    /**
     * onInitView reads mSegmentedControl and the pie charts, so these lateinit fields must be
     * bound first. Reading one before it is assigned throws UninitializedPropertyAccessException.
     */
    override fun onBindCtrlInstance(view: View) {
        super.onBindCtrlInstance(view)
        mSegmentedControl = view.findViewById(R.id.segmented_control)
        asiaPieChart = view.findViewById(R.id.basketBall_asia_pieChart1)
        europePieChart1 = view.findViewById(R.id.basketBall_europe_pieChart1)
        europePieChart2 = view.findViewById(R.id.basketBall_europe_pieChart2)
        sizePieChart = view.findViewById(R.id.basketBall_size_pieChart1)
    }

    /**
     * Callers show exactly one tab right after calling this, which keeps a single tab visible at a
     * time. requireView throws if the fragment has no view yet, and the ?. skips any id the layout
     * lacks.
     */
    fun hideAll() {
        requireView().findViewById<EmptyView>(R.id.content_one)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.content_two)?.visibility = View.GONE
        requireView().findViewById<EmptyView>(R.id.content_three)?.visibility = View.GONE
    }

    /**
     * Sets up everything that does not need server data. mModel is assigned here, so the gameId
     * reads in the refresh listener and the data requests depend on this having run first.
     */
    override fun onInitView(view: View) {
        // The key must match the one used in newInstance, or mModel stays null.
        mModel = arguments?.getSerializable(BasketballShowDetailsModel::class.java.simpleName)
                as BasketballShowDetailsModel?
        hideAll()
        // The initial state matches segment index 0, the Asian tab.
        requireView().findViewById<EmptyView>(R.id.content_one)?.visibility = View.VISIBLE
        // Maps segment indexes 0, 1 and 2 to content_one, content_two and content_three. Any other
        // index leaves the current visibility unchanged.
        mSegmentedControl.setOnSegmentChangedListener(object : SegmentControl.OnSegmentChangedListener {
            override fun onSegmentChanged(index: Int) {
                if (index == 0) {
                    hideAll()
                    requireView().findViewById<EmptyView>(R.id.content_one)?.visibility = View.VISIBLE
                } else if (index == 1) {
                    hideAll()
                    requireView().findViewById<LinearLayout>(R.id.content_two)?.visibility = View.VISIBLE
                } else if (index == 2) {
                    hideAll()
                    requireView().findViewById<EmptyView>(R.id.content_three)?.visibility = View.VISIBLE
                }
            }
        })
        // Placeholder data for the two Europe charts. Each of the three entries is 1f, so each
        // chart draws three equal slices of one third until onSetEuropeData supplies real counts.
        val pieDate: MutableList<PieBean> = ArrayList()
        val pieBottom1: MutableList<ChartLable> = ArrayList()
        val pieBottom2: MutableList<ChartLable> = java.util.ArrayList()
        pieDate.clear()
        pieDate.add(PieBean(1f, "上升"))
        pieDate.add(PieBean(1f, "不变"))
        pieDate.add(PieBean(1f, "下降"))
        pieBottom1.clear()
        // sp2px turns 10sp into pixels for the bottom label text, so the label scales with the
        // user's font size.
        pieBottom1.add(ChartLable("主胜", DensityUtil.sp2px(context, 10f), R.color.colorPrimaryDark))
        chart(europePieChart1, pieDate, pieBottom1)

        pieDate.clear()
        pieDate.add(PieBean(1f, "上升"))
        pieDate.add(PieBean(1f, "不变"))
        pieDate.add(PieBean(1f, "下降"))
        pieBottom2.clear()
        // The second chart gets its own bottom label list with the away-side text, built the same
        // way as the first.
        pieBottom2.add(ChartLable("客胜", DensityUtil.sp2px(context, 10f), R.color.colorPrimaryDark))
        chart(europePieChart2, pieDate, pieBottom2)

        // Sets the refresh spinner's color from colorPrimary, resolved against the current
        // context.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        // A pull reloads only the selected tab. Index 0 requests Asian data with "1", index 1
        // requests Europe data, and index 2 requests size data with "2". Any other index sends
        // nothing.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            val selectedIndex = mSegmentedControl.selectedIndex
            if (selectedIndex == 0) {
                getPresenter().onGetAsiaData(mModel?.gameId!!, "1")
            } else if (selectedIndex == 1) {
                getPresenter().onGetEuropeData(mModel?.gameId!!)
            } else if (selectedIndex == 2) {
                getPresenter().onGetSizeData(mModel?.gameId!!, "2")
            }
            // The spinner is stopped at once instead of waiting for the answer. Each setter also
            // sets isRefreshing to false when its data arrives.
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
        }
    }

    /**
     * Rebuilds the Asian tab in three steps: the change pie chart with its counts, the grouped
     * max_company blocks, and one clickable row per company from odds_array. A null response shows
     * the empty view with a retry. The presenter and the push listener both call this.
     */
    override fun onSetAsiaData(response: BasketballIndexAsiaBean?) {
        try {
            // Ends any running pull-to-refresh spinner whether the response is null or not.
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            // Both containers are emptied first, so a refresh or a push replaces the rows instead
            // of appending duplicates.
            requireView().findViewById<LinearLayout>(R.id.bs_index_max_company)?.removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.bs_index_asia_company)?.removeAllViews()
            // The retry in the empty view repeats the same Asian request, with "1", for the
            // current game.
            if (response == null) {
                requireView().findViewById<EmptyView>(R.id.content_one)
                    ?.showNoResult(object : IOnClickListener<View> {
                        override fun onClick(model: View) {
                            getPresenter().onGetAsiaData(mModel?.gameId!!, "1")
                        }
                    })
            } else {
                // Clears the empty or loading state of content_one before the data is drawn.
                requireView().findViewById<EmptyView>(R.id.content_one).finish()
                // A company_num of 12 gives "（共12家）". A null company_num gives "（共--家）". Both
                // count labels get the same text.
                requireView().findViewById<TextView>(R.id.asia_count_num1)
                    ?.setText(if (response.company_num == null) "（共--家）" else "（共" + response.company_num + "家）")
                requireView().findViewById<TextView>(R.id.asia_count_num2)
                    ?.setText(if (response.company_num == null) "（共--家）" else "（共" + response.company_num + "家）")
                // 图表
                if (response.odds_change != null) {
                    // The whole chart-and-label section is skipped when odds_change is null, so
                    // the previous chart and labels stay as they were.
                    val odds_change: BS_ODDS_Change = response.odds_change!!
                    val mPieDate: MutableList<PieBean> = ArrayList()
                    mPieDate.clear()
                    // The chart uses all three handicap counts. The text labels below fall back
                    // to "--" for null counts, and the chart entries use 0 for them.
                    mPieDate.add(PieBean(odds_change.handcp_up_num?.toFloat() ?: 0f, "上升"))
                    mPieDate.add(PieBean(odds_change.handcp_no_num?.toFloat() ?: 0f, "不变"))
                    mPieDate.add(PieBean(odds_change.handcp_down_num?.toFloat() ?: 0f, "下降"))
                    // A null label list means the Asian chart gets no bottom label.
                    chart(asiaPieChart, mPieDate, null)

                    // With handcp_up_num = 4 the label reads "盘口上升公司    4家". With null it reads
                    // "盘口上升公司    --家", while the chart draws that slice as 0.
                    requireView().findViewById<TextView>(R.id.asia_handcp_up_num)
                        ?.setText(if (odds_change.handcp_up_num == null) "盘口上升公司    --家" else "盘口上升公司    " + odds_change.handcp_up_num + "家")
                    requireView().findViewById<TextView>(R.id.asia_handcp_no_num)
                        ?.setText(if (odds_change.handcp_no_num == null) "盘口不变公司    --家" else "盘口不变公司    " + odds_change.handcp_no_num + "家")
                    requireView().findViewById<TextView>(R.id.asia_handcp_down_num)
                        ?.setText(if (odds_change.handcp_down_num == null) "盘口下降公司    --家" else "盘口下降公司    " + odds_change.handcp_down_num + "家")
                }

                // Each BsCompanyBean becomes one item_index_bs_asia block. The block is headed by
                // its handcp and holds one nested item_index_bs_asiaitem row per company entry.
                if (response.max_company != null) {
                    val maxData: Array<BsCompanyBean> =
                        response.max_company!!
                    maxData.forEach L@{
                        val view: View =
                            LayoutInflater.from(context).inflate(R.layout.item_index_bs_asia, null)

                        view.findViewById<TextView>(R.id.asia_data1)?.setText(it.handcp)

                        view.findViewById<TextView>(R.id.asia_data1)
                            ?.setHeight(100)
                        // A null or empty company array leaves the block with its header only.
                        val maxCompany: Array<BsCompanyBeanItem>? = it.company
                        if (maxCompany != null) {
                            val count = maxCompany.size
                            if (count > 0) {
                                for (i in 0 until count) {
                                    val view1: View = LayoutInflater.from(context)
                                        .inflate(R.layout.item_index_bs_asiaitem, null)
                                    view1.findViewById<TextView>(R.id.asia_item_data1)
                                        ?.setText(maxCompany.get(i).company_name)
                                    view1.findViewById<TextView>(R.id.asia_item_data2)
                                        ?.setText(maxCompany.get(i).home_ji)
                                    view1.findViewById<TextView>(R.id.asia_item_data3)
                                        ?.setText(maxCompany.get(i).away_ji)
                                    // The flag is compared with the string "1". Any other value,
                                    // including null, keeps the layout's default color for
                                    // home_ji. away_max is checked the same way for away_ji.
                                    if (maxCompany.get(i).home_max == "1") {
                                        view1.findViewById<TextView>(R.id.asia_item_data2)
                                            ?.setTextColor(Color.RED);
                                    }
                                    if (maxCompany.get(i).away_max == "1") {
                                        view1.findViewById<TextView>(R.id.asia_item_data3)
                                            ?.setTextColor(Color.RED);
                                    }

                                    // Only the last nested row hides its separator. With 3
                                    // companies, i = 2 matches size - 1. INVISIBLE keeps the
                                    // line's space, so row heights stay equal.
                                    if (i == maxCompany.size - 1) {
                                        view1.findViewById<View>(R.id.line_index_asia)
                                            .visibility = View.INVISIBLE
                                    }
                                    view.findViewById<LinearLayout>(R.id.asia_item_container)
                                        ?.addView(view1)
                                }
                            }
                        }
                        // The block is added to the page only after all its nested rows are in
                        // place.
                        requireView().findViewById<LinearLayout>(R.id.bs_index_max_company)
                            ?.addView(view)
                    }
                }

                // One item_index_bs_asia_company row per odds_array entry, added in array order.
                // It shows the chu and ji values for home, handcp and away.
                if (response.odds_array != null) {
                    val allData: Array<BsArrayBean> =
                        response.odds_array!!
                    allData.forEach {
                        val view: View = LayoutInflater.from(context)
                            .inflate(R.layout.item_index_bs_asia_company, null)
                        view?.findViewById<LinearLayout>(R.id.company_layout)
                            ?.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    val bundle = Bundle()
                                    val model = BasketballDataDetailsModel(
                                        mModel?.gameId,
                                        it.company_id,
                                        "1",
                                        it.company_name
                                    )
                                    bundle.putSerializable(
                                        BasketballDataDetailsModel::class.java.simpleName,
                                        model
                                    )
                                    startActivity(
                                        BasketballIndexDetailsActivity::class.java,
                                        bundle
                                    )
                                }
                            })

                        view?.findViewById<TextView>(R.id.company_name)
                            ?.setText(it.company_name)
                        view?.findViewById<TextView>(R.id.chu_home)
                            ?.setText(it.home_chu)
                        view?.findViewById<TextView>(R.id.chu_pan)
                            ?.setText(it.handcp_chu)
                        view?.findViewById<TextView>(R.id.chu_away)
                            ?.setText(it.away_chu)
                        view?.findViewById<TextView>(R.id.ji_home)
                            ?.setText(it.home_ji)
                        view?.findViewById<TextView>(R.id.ji_shi)
                            ?.setText(it.handcp_ji)
                        view?.findViewById<TextView>(R.id.ji_away)
                            ?.setText(it.away_ji)

                        // The row is attached before the color pass. Each setIndexTextColor call
                        // gets a ji TextView together with the matching chu value.
                        requireView().findViewById<LinearLayout>(R.id.bs_index_asia_company)
                            ?.addView(view)

                        setIndexTextColor(view.findViewById(R.id.ji_home), it.home_chu)
                        setIndexTextColor(view.findViewById(R.id.ji_away), it.away_chu)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed. Views filled before the throw keep their new
            // content, and the rest keep what they had.
            DLog.e("Exception", e.toString())
        }
    }

    /**
     * Rebuilds the Europe tab: the company counts, two change charts (zhu and ke), the max_company
     * labels, three odds tables (max, min, average) and one clickable row per company. A null
     * response hides the company block and shows the retry view.
     */
    override fun onSetEuropeData(response: BasketballIndexEuropeBean?) {
        try {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
            // Only the company row container is cleared. The summary TextViews are overwritten
            // field by field, so a null section keeps its old values.
            requireView().findViewById<LinearLayout>(R.id.index_europe_company)?.removeAllViews()
            if (response == null) {
                // bs_europe_company is hidden while europe_emptyView offers a retry that repeats
                // the Europe request for this game.
                requireView().findViewById<LinearLayout>(R.id.bs_europe_company).visibility =
                    View.GONE
                requireView().findViewById<EmptyView>(R.id.europe_emptyView)
                    ?.showNoResult(object : IOnClickListener<View> {
                        override fun onClick(model: View) {
                            getPresenter().onGetEuropeData(mModel?.gameId!!)
                        }
                    })
            } else {
                // A non-null response makes the company block visible again and finishes the empty
                // view, undoing the null branch.
                requireView().findViewById<LinearLayout>(R.id.bs_europe_company).visibility =
                    View.VISIBLE
                requireView().findViewById<EmptyView>(R.id.europe_emptyView)?.finish()
                // mPieDate is filled twice below, first for the zhu chart and then for the ke
                // chart, and is cleared in between.
                val mPieDate: MutableList<PieBean> = ArrayList()
                val pieBottom1: MutableList<ChartLable> = ArrayList()
                val pieBottom2: MutableList<ChartLable> = java.util.ArrayList()
                // Uses the same company_num format as the Asian tab, for example 8 gives "（共8家）".
                requireView().findViewById<TextView>(R.id.index_num)
                    ?.setText(if (response.company_num == null) "（共--家）" else "（共" + response.company_num + "家）")
                requireView().findViewById<TextView>(R.id.company_num)
                    ?.setText(if (response.company_num == null) "（共--家）" else "（共" + response.company_num + "家）")
                // With zhu_up_num = 5, zhu_no_num = 2 and zhu_down_num = null, the labels read "上升
                // 5家", "不变    2家" and "下降    --家", and the chart draws slices of 5, 2 and 0.
                if (response.odds_change != null) {
                    val change: BsODDChangeBean = response.odds_change!!
                    requireView().findViewById<TextView>(R.id.home_textView1)
                        ?.setText(if (change.zhu_up_num == null) "上升    --家" else "上升    " + change.zhu_up_num + "家")
                    requireView().findViewById<TextView>(R.id.home_textView2)
                        ?.setText(if (change.zhu_no_num == null) "不变    --家" else "不变    " + change.zhu_no_num + "家")
                    requireView().findViewById<TextView>(R.id.home_textView3)
                        ?.setText(if (change.zhu_down_num == null) "下降    --家" else "下降    " + change.zhu_down_num + "家")
                    requireView().findViewById<TextView>(R.id.away_textView1)
                        ?.setText(if (change.ke_up_num == null) "上升    --家" else "上升    " + change.ke_up_num + "家")
                    requireView().findViewById<TextView>(R.id.away_textView2)
                        ?.setText(if (change.ke_no_num == null) "不变    --家" else "不变    " + change.ke_no_num + "家")
                    requireView().findViewById<TextView>(R.id.away_textView3)
                        ?.setText(if (change.ke_down_num == null) "下降    --家" else "下降    " + change.ke_down_num + "家")
                    // 图表
                    mPieDate.clear()
                    // Each count is converted with ?.toFloat(), and a null count is drawn as 0.
                    mPieDate.add(PieBean(change.zhu_up_num?.toFloat() ?: 0f, "上升"))
                    mPieDate.add(PieBean(change.zhu_no_num?.toFloat() ?: 0f, "不变"))
                    mPieDate.add(PieBean(change.zhu_down_num?.toFloat() ?: 0f, "下降"))
                    // pieBottom1 and pieBottom2 each hold one label of 10sp converted to pixels,
                    // one per chart.
                    pieBottom1.clear()
                    pieBottom1.add(ChartLable("主胜", DensityUtil.sp2px(context, 10f), R.color.colorPrimaryDark))
                    chart(europePieChart1, mPieDate, pieBottom1)

                    // Reuses the same list for the ke counts. clear() removes the three zhu
                    // entries first, so the second chart does not get six slices.
                    mPieDate.clear()
                    mPieDate.add(PieBean(change.ke_up_num?.toFloat() ?: 0f, "上升"))
                    mPieDate.add(PieBean(change.ke_no_num?.toFloat() ?: 0f, "不变"))
                    mPieDate.add(PieBean(change.ke_down_num?.toFloat() ?: 0f, "下降"))
                    pieBottom2.clear()
                    pieBottom2.add(ChartLable("客胜", DensityUtil.sp2px(context, 10f), R.color.colorPrimaryDark))
                    chart(europePieChart2, mPieDate, pieBottom2)
                }
                // max_company here is one object, not an array. It fills four labels with the
                // company and the odds for home_ji and away_ji.
                if (response.max_company != null) {
                    val maxCompany: BsMaxCompany = response.max_company!!
                    requireView().findViewById<TextView>(R.id.max_index_home1)
                        ?.setText(maxCompany.home_ji_company)
                    requireView().findViewById<TextView>(R.id.max_index_home2)
                        ?.setText(maxCompany.home_ji_odds)
                    requireView().findViewById<TextView>(R.id.max_index_away1)
                        ?.setText(maxCompany.away_ji_company)
                    requireView().findViewById<TextView>(R.id.max_index_away2)
                        ?.setText(maxCompany.away_ji_odds)
                }
                // Fills the max row's chu and ji cells for home, away and rate. Each ji cell is
                // then passed to setIndexTextColor with its chu value.
                if (response.max_odds != null) {
                    val maxOdds: BsODDS = response.max_odds!!
                    requireView().findViewById<TextView>(R.id.max_home_chu)
                        ?.setText(maxOdds.home_chu)
                    requireView().findViewById<TextView>(R.id.max_home_ji)
                        ?.setText(maxOdds.home_ji)
                    requireView().findViewById<TextView>(R.id.max_away_chu)
                        ?.setText(maxOdds.away_chu)
                    requireView().findViewById<TextView>(R.id.max_away_ji)
                        ?.setText(maxOdds.away_ji)
                    requireView().findViewById<TextView>(R.id.max_rate_chu)
                        ?.setText(maxOdds.rate_chu)
                    requireView().findViewById<TextView>(R.id.max_rate_ji)
                        ?.setText(maxOdds.rate_ji)

                    requireView().findViewById<TextView>(R.id.max_home_ji)
                        ?.let { setIndexTextColor(it, maxOdds.home_chu) }
                    requireView().findViewById<TextView>(R.id.max_away_ji)
                        ?.let { setIndexTextColor(it, maxOdds.away_chu) }
                    requireView().findViewById<TextView>(R.id.max_rate_ji)
                        ?.let { setIndexTextColor(it, maxOdds.rate_chu) }
                }
                // Same layout and coloring as the max row, filled from min_odds into the min_*
                // views.
                if (response.min_odds != null) {
                    val minOdds: BsODDS = response.min_odds!!
                    requireView().findViewById<TextView>(R.id.min_home_chu)
                        ?.setText(minOdds.home_chu)
                    requireView().findViewById<TextView>(R.id.min_home_ji)
                        ?.setText(minOdds.home_ji)
                    requireView().findViewById<TextView>(R.id.min_away_chu)
                        ?.setText(minOdds.away_chu)
                    requireView().findViewById<TextView>(R.id.min_away_ji)
                        ?.setText(minOdds.away_ji)
                    requireView().findViewById<TextView>(R.id.min_rate_chu)
                        ?.setText(minOdds.rate_chu)
                    requireView().findViewById<TextView>(R.id.min_rate_ji)
                        ?.setText(minOdds.rate_ji)
                    requireView().findViewById<TextView>(R.id.min_home_ji)
                        ?.let { setIndexTextColor(it, minOdds.home_chu) }
                    requireView().findViewById<TextView>(R.id.min_away_ji)
                        ?.let { setIndexTextColor(it, minOdds.away_chu) }
                    requireView().findViewById<TextView>(R.id.min_rate_ji)
                        ?.let { setIndexTextColor(it, minOdds.rate_chu) }
                }
                // Same again for average_odds into the average_* views. Any of these three
                // sections that is null keeps its previous text.
                if (response.average_odds != null) {
                    val averageOdds: BsODDS = response.average_odds!!
                    requireView().findViewById<TextView>(R.id.average_home_chu)
                        ?.setText(averageOdds.home_chu)
                    requireView().findViewById<TextView>(R.id.average_home_ji)
                        ?.setText(averageOdds.home_ji)
                    requireView().findViewById<TextView>(R.id.average_away_chu)
                        ?.setText(averageOdds.away_chu)
                    requireView().findViewById<TextView>(R.id.average_away_ji)
                        ?.setText(averageOdds.away_ji)
                    requireView().findViewById<TextView>(R.id.average_rate_chu)
                        ?.setText(averageOdds.rate_chu)
                    requireView().findViewById<TextView>(R.id.average_rate_ji)
                        ?.setText(averageOdds.rate_ji)

                    requireView().findViewById<TextView>(R.id.average_home_ji)
                        ?.let { setIndexTextColor(it, averageOdds.home_chu) }
                    requireView().findViewById<TextView>(R.id.average_away_ji)
                        ?.let { setIndexTextColor(it, averageOdds.away_chu) }
                    requireView().findViewById<TextView>(R.id.average_rate_ji)
                        ?.let { setIndexTextColor(it, averageOdds.rate_chu) }
                }
                // One item_bs_index_europe_company row per odds_array entry, with chu and ji cells
                // for home, away and return (rate).
                if (response.odds_array != null) {
                    val allData: Array<BsArrayDetails> =
                        response.odds_array!!
                    allData.forEach {
                        val view: View =
                            LayoutInflater.from(context).inflate(R.layout.item_bs_index_europe_company, null)
                        view.findViewById<TextView>(R.id.company_name)
                            ?.setText(it.company_name)
                        view.findViewById<TextView>(R.id.company_home_chu)
                            ?.setText(it.home_chu)
                        view.findViewById<TextView>(R.id.company_home_ji)
                            ?.setText(it.home_ji)
                        view.findViewById<TextView>(R.id.company_away_chu)
                            ?.setText(it.away_chu)
                        view.findViewById<TextView>(R.id.company_away_ji)
                            ?.setText(it.away_ji)
                        view.findViewById<TextView>(R.id.company_return_chu)
                            ?.setText(it.rate_chu)
                        view.findViewById<TextView>(R.id.company_return_ji)
                            ?.setText(it.rate_ji)

                        // Each row opens the details screen for its own company with the code "3".
                        // The Asian rows use "1" and the size rows use "2".
                        view.findViewById<LinearLayout>(R.id.europe)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    val bundle = Bundle()
                                    val model = BasketballDataDetailsModel(
                                        mModel?.gameId, it.company_id, "3", it.company_name
                                    )
                                    bundle.putSerializable(
                                        BasketballDataDetailsModel::class.java.simpleName, model
                                    )
                                    startActivity(
                                        BasketballIndexDetailsActivity::class.java, bundle
                                    )
                                }
                            })

                        // The row is attached before its ji cells are passed to setIndexTextColor
                        // with their chu values.
                        requireView().findViewById<LinearLayout>(R.id.index_europe_company)
                            ?.addView(view)

                        setIndexTextColor(view.findViewById(R.id.company_home_ji), it.home_chu)
                        setIndexTextColor(view.findViewById(R.id.company_away_ji), it.away_chu)
                        setIndexTextColor(view.findViewById(R.id.company_return_ji), it.rate_chu)
                    }
                }
            }
        } catch (e: Exception) {
            // As in the Asian setter, a failure is logged and the views stay partly updated.
            DLog.e("Exception", e.toString())
        }
    }

    /**
     * Uses the same response type, item layouts and steps as onSetAsiaData, but writes into the
     * size_* views and the bs_index_size_* containers. The retry and row clicks use the code "2".
     */
    override fun onSetSizeData(response: BasketballIndexAsiaBean?) {
        try {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            // Both size containers are emptied so that a refresh or a push rebuilds the rows
            // instead of adding to them.
            requireView().findViewById<LinearLayout>(R.id.bs_index_size_max_company)
                ?.removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.bs_index_size_company)?.removeAllViews()
            // The retry repeats the size request with "2" for the current game.
            if (response == null) {
                requireView().findViewById<EmptyView>(R.id.content_three)
                    ?.showNoResult(object : IOnClickListener<View> {
                        override fun onClick(model: View) {
                            getPresenter().onGetSizeData(mModel?.gameId!!, "2")
                        }
                    })
            } else {
                // Clears content_three's empty state before the size data is drawn.
                requireView().findViewById<EmptyView>(R.id.content_three).finish()
                requireView().findViewById<TextView>(R.id.size_count_num1)
                    ?.setText(if (response.company_num == null) "（共--家）" else "（共" + response.company_num + "家）")
                requireView().findViewById<TextView>(R.id.size_count_num2)
                    ?.setText(if (response.company_num == null) "（共--家）" else "（共" + response.company_num + "家）")
                // 图表
                if (response.odds_change != null) {
                    val odds_change: BS_ODDS_Change = response.odds_change!!
                    val mPieDate: MutableList<PieBean> = ArrayList()
                    mPieDate.clear()
                    // As in the Asian tab, a null count is drawn as 0 in the chart here, while
                    // the labels below show "--" for it.
                    mPieDate.add(PieBean(odds_change.handcp_up_num?.toFloat() ?: 0f, "上升"))
                    mPieDate.add(PieBean(odds_change.handcp_no_num?.toFloat() ?: 0f, "不变"))
                    mPieDate.add(PieBean(odds_change.handcp_down_num?.toFloat() ?: 0f, "下降"))
                    // Like the Asian chart, the size chart gets no bottom label.
                    chart(sizePieChart, mPieDate, null)

                    // For example, handcp_up_num = 3 gives "盘口上升公司    3家", and null gives the "--"
                    // form.
                    requireView().findViewById<TextView>(R.id.size_handcp_up_num)
                        ?.setText(if (odds_change.handcp_up_num == null) "盘口上升公司    --家" else ("盘口上升公司    " + odds_change.handcp_up_num + "家"))
                    requireView().findViewById<TextView>(R.id.size_handcp_no_num)
                        ?.setText(if (odds_change.handcp_no_num == null) "盘口不变公司    --家" else "盘口不变公司    " + odds_change.handcp_no_num + "家")
                    requireView().findViewById<TextView>(R.id.size_handcp_down_num)
                        ?.setText(if (odds_change.handcp_down_num == null) "盘口下降公司    --家" else "盘口下降公司    " + odds_change.handcp_down_num + "家")
                }

                // Builds the same header-plus-nested-rows blocks as the Asian tab, appended to
                // bs_index_size_max_company.
                if (response.max_company != null) {
                    val maxData: Array<BsCompanyBean> =
                        response.max_company!!
                    maxData.forEach L@{
                        val view: View =
                            LayoutInflater.from(context).inflate(R.layout.item_index_bs_asia, null)

                        view.findViewById<TextView>(R.id.asia_data1)?.setText(it.handcp)

                        view.findViewById<TextView>(R.id.asia_data1)
                            ?.setHeight(100)
                        val maxCompany: Array<BsCompanyBeanItem>? =
                            it.company
                        if (maxCompany != null) {
                            val count = maxCompany.size
                            if (count > 0) {
                                for (i in 0 until count) {
                                    val view1: View = LayoutInflater.from(context)
                                        .inflate(R.layout.item_index_bs_asiaitem, null)
                                    view1.findViewById<TextView>(R.id.asia_item_data1)
                                        ?.setText(maxCompany.get(i).company_name)
                                    view1.findViewById<TextView>(R.id.asia_item_data2)
                                        ?.setText(maxCompany.get(i).home_ji)
                                    view1.findViewById<TextView>(R.id.asia_item_data3)
                                        ?.setText(maxCompany.get(i).away_ji)
                                    // The same "1" string checks as in the Asian tab paint home_ji
                                    // and away_ji red.
                                    if (maxCompany.get(i).home_max == "1") {
                                        view1.findViewById<TextView>(R.id.asia_item_data2)
                                            ?.setTextColor(Color.RED)
                                    }
                                    if (maxCompany.get(i).away_max == "1") {
                                        view1.findViewById<TextView>(R.id.asia_item_data3)
                                            ?.setTextColor(Color.RED)
                                    }

                                    // Hides the separator under the last nested row only, keeping
                                    // its space.
                                    if (i == maxCompany.size - 1) {
                                        view1.findViewById<View>(R.id.line_index_asia)
                                            .visibility = View.INVISIBLE
                                    }
                                    view.findViewById<LinearLayout>(R.id.asia_item_container)
                                        ?.addView(view1)
                                }
                            }
                        }
                        requireView().findViewById<LinearLayout>(R.id.bs_index_size_max_company)
                            ?.addView(view)
                    }
                }

                // One company row per odds_array entry, added in array order to
                // bs_index_size_company.
                if (response.odds_array != null) {
                    val allData: Array<BsArrayBean> =
                        response.odds_array!!
                    allData.forEach {
                        val view: View = LayoutInflater.from(context)
                            .inflate(R.layout.item_index_bs_asia_company, null)
                        view.findViewById<LinearLayout>(R.id.company_layout)
                            ?.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    val bundle = Bundle()
                                    // The code "2" sent to the details screen marks these rows
                                    // apart from the Asian "1" and the Europe "3".
                                    val model = BasketballDataDetailsModel(
                                        mModel?.gameId, it.company_id, "2", it.company_name
                                    )
                                    bundle.putSerializable(
                                        BasketballDataDetailsModel::class.java.simpleName, model
                                    )
                                    startActivity(
                                        BasketballIndexDetailsActivity::class.java, bundle
                                    )
                                }
                            })

                        view.findViewById<TextView>(R.id.company_name)
                            ?.setText(it.company_name)
                        view.findViewById<TextView>(R.id.chu_home)
                            ?.setText(it.home_chu)
                        view.findViewById<TextView>(R.id.chu_pan)
                            ?.setText(it.handcp_chu)
                        view.findViewById<TextView>(R.id.chu_away)
                            ?.setText(it.away_chu)
                        view.findViewById<TextView>(R.id.ji_home)
                            ?.setText(it.home_ji)
                        view.findViewById<TextView>(R.id.ji_shi)
                            ?.setText(it.handcp_ji)
                        view.findViewById<TextView>(R.id.ji_away)
                            ?.setText(it.away_ji)
                        requireView().findViewById<LinearLayout>(R.id.bs_index_size_company)
                            ?.addView(view)

                        // Coloring runs after the row is attached, pairing each ji cell with its
                        // chu value.
                        setIndexTextColor(view.findViewById(R.id.ji_home), it.home_chu)
                        setIndexTextColor(view.findViewById(R.id.ji_away), it.away_chu)
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so a failed push or response leaves the size
            // tab partly updated.
            DLog.e("Exception", e.toString())
        }
    }


    /**
     * Applies the shared look to a pie chart before handing it the data: an 8dp ring width
     * converted to pixels, label tag mode, and debug and loading turned off. The same PieBean list
     * and optional bottom labels are then passed to setChartData.
     */
    private fun chart(
        view: PieChartLayout,
        datalist: List<PieBean>,
        tableList: List<ChartLable>?
    ) {
        view.ringWidth = DensityUtil.dip2px(context, 8f)
        view.tagModul = PieChartLayout.TAG_MODUL.MODUL_LABLE
        view.setDebug(false)
        view.setLoading(false)
        if (tableList == null) {
            view.setChartData(PieBean::class.java, "Numner", "Name", datalist, null)
        }
        view.setChartData(PieBean::class.java, "Numner", "Name", datalist, tableList)
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///广播相关
    ///////////////////////////////////////////////////////////////////////////////////////////////
    val TAG = this.javaClass.simpleName
    /**
     * One receiver instance, registered in setPushListener and unregistered in onDestroy.
     */
    private val mLocalReceiver = LocalReceiver()
    /**
     * Stays null until setPushListener runs. onDestroy's ?. then skips the unregister if the
     * fragment was never first visible.
     */
    private var mLocalBroadcastManager: LocalBroadcastManager? = null
    /**
     * Listens for local broadcasts, keeps only index-detail messages for this game, and feeds them
     * into the three setters. It then publishes "1" for this topic and game, which onDestroy pairs
     * with "0".
     */
    private fun setPushListener() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(onGetContext())
        val intentFilter = IntentFilter()
        intentFilter.addAction(Constant.LOCAL_BROADCAST)
        mLocalReceiver.setOnReceiveListener(object : IReceivedListener<Intent> {
            override fun onSucceed(result: Intent?) {
                try {
                    //获取广播数据并解析
                    val message =  result?.getSerializableExtra("message") as String?
                    val topic = result?.getStringExtra("topic")
                    // A missing or blank message is dropped before any parsing.
                    if (message.isNullOrBlank())
                        return
                    // Broadcasts for other topics share the same action, so the topic extra must
                    // equal the index-details topic.
                    if (Constant.MQTT_TOPIC_BK_INDEX_DETAILS != topic)
                        return

                    DLog.d(TAG, "topic->$topic message->$message")

                    // Malformed JSON throws here, and the catch below logs it without touching the
                    // views.
                    val indexBean = Gson().fromJson(
                        message,
                        PushBasketBallDetailIndexBean::class.java
                    )

                    // Pushes for other games are ignored, so only this fragment's game updates the
                    // tabs.
                    if (indexBean?.game_id != mModel?.gameId)
                        return

                    // Each part goes to its own setter. A null odds_y, odds_e or odds_d makes that
                    // tab show its empty view, and each setter clears and rebuilds its containers.
                    onSetAsiaData(indexBean.odds_y)
                    onSetEuropeData(indexBean.odds_e)
                    onSetSizeData(indexBean.odds_d)
                } catch (e: Exception) {
                    // Parse or update errors are logged at debug level and the broadcast is
                    // discarded.
                    DLog.d(TAG, e.message.toString())
                }
            }

            // Failure callbacks from the receiver are ignored.
            override fun onFailed(reason: String) {
            }
        })
        // Registration happens only through LocalBroadcastManager, so only broadcasts sent inside
        // this app process reach the receiver.
        mLocalBroadcastManager?.registerReceiver(mLocalReceiver, intentFilter)
        // Announces the page state for the topic with "1" and the current game id. onDestroy sends
        // the matching "0".
        CodeHelper.publishPageLiveCycle(
            Constant.MQTT_TOPIC_BK_INDEX_DETAILS,
            "1",
            mModel?.gameId
        )
    }

    /**
     * Unregisters the receiver, if it was registered, before calling super. The "0" publish runs
     * even when setPushListener never ran, in which case mModel may still be null and a null
     * gameId is sent.
     */
    override fun onDestroy() {
        mLocalBroadcastManager?.unregisterReceiver(mLocalReceiver)
        CodeHelper.publishPageLiveCycle(
            Constant.MQTT_TOPIC_BK_INDEX_DETAILS,
            "0",
            mModel?.gameId
        )
        super.onDestroy()
    }

}
