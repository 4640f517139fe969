package com.zalvatix.sports.view.fragment

import android.annotation.SuppressLint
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

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.FootballShowModel
import com.zalvatix.common.model.PushFootBallDetailIndexBean
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.score.FootballIndexAsiaBean
import com.zalvatix.common.network.responses.score.FootballIndexBetfairBean
import com.zalvatix.common.network.responses.score.FootballIndexEuropeBean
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
import com.zalvatix.sports.presenter.impl.FootballIndexFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballIndexFPresenter
import com.zalvatix.sports.view.inter.IFootballIndexFView
import com.umeng.analytics.MobclickAgent

/**
 * 足球指数fragment
 */
class FootballIndexFragment : BaseLazyFragment<IFootballIndexFPresenter>(), IFootballIndexFView {

    /**
     * Top selector. Its index picks the visible content block and is stored in mSelectedIndex, so
     * it also decides which dataset a pull-to-refresh reloads.
     */
    private lateinit var mSegmentedControl: SegmentControl
    /**
     * Holds the four Betfair detail tabs. It also serves as the view whose postDelayed queue runs
     * chartPie and EuropeDataRunnable, so it must be bound before any data arrives.
     */
    private lateinit var tablayout: TabLayout

    /**
     * Target of the size pie, which onSetSizeData draws through chartPie.
     */
    private lateinit var size_pieChart: PieChartLayout
    /**
     * One of the three Betfair rate rings. Chart 1 is drawn through chartPie, so after a 100 ms
     * delay. Charts 2 and 3 are configured and filled directly inside onSetBetfairData.
     */
    private lateinit var betfair_pieChart1: PieChartLayout
    private lateinit var betfair_pieChart2: PieChartLayout
    private lateinit var betfair_pieChart3: PieChartLayout
    /**
     * These three are public, unlike the other chart fields, so any code holding the fragment can
     * reach them. EuropeDataRunnable and EuropeDetailsClickListener are both handed this fragment.
     * All three are bound in onBindCtrlInstance.
     */
    lateinit var europe_pieChart1: PieChartLayout
    lateinit var europe_pieChart2: PieChartLayout
    lateinit var europe_pieChart3: PieChartLayout
    /**
     * Log tag for the push handler, taken from the runtime class name.
     */
    val TAG: String = this.javaClass.simpleName


    /**
     * Target of the Asia pie, drawn in onSetAsiaData only when all three handicap counts are
     * present.
     */
    private lateinit var pieChart1: PieChartLayout

    /**
     * Set once in onInitView from the fragment arguments. Its gameId feeds every request, every
     * EmptyView retry, the push game_id filter and both CodeHelper calls. Reading it before
     * onInitView runs throws UninitializedPropertyAccessException.
     */
    lateinit var mModel: FootballShowModel

    /**
     * Stays null until setPushListener runs. The safe call in onDestroy therefore skips
     * unregistering when the fragment was never first-visible.
     */
    private var mLocalBroadcastManager: LocalBroadcastManager? = null

    //广播接收者
    private val mLocalReceiver = LocalReceiver()

    /**
     * Factory that keeps the game model in the arguments Bundle, so the model survives fragment
     * re-creation.
     */
    companion object {

        // The Bundle key is the simple class name of FootballShowModel, the same key onInitView
        // reads back. The model must be Serializable to pass putSerializable.
        fun newInstance(model: FootballShowModel): Fragment {
            with(FootballIndexFragment()) {
                arguments = Bundle().apply {
                    putSerializable(FootballShowModel::class.java.simpleName, model)
                }
                // This return exits newInstance from inside the with block and hands back the
                // configured fragment, not the value of the with expression.
                return this
            }
        }
    }

    /**
     * Builds the presenter with the application context from App.context. The !! throws if that
     * global has not been set yet.
     */
    override fun onGetPresenter(): IFootballIndexFPresenter {
        return FootballIndexFPresenterImpl(App.context!!, this)
    }

    /**
     * Returns the application-wide context, not the fragment's own. setPushListener uses it for
     * LocalBroadcastManager, and the Europe catch block uses it to resolve the exception string.
     */
    override fun onGetContext(): Context {
        return App.context!!
    }

    /**
     * Binds the controls that later methods use through lateinit fields. It must run before
     * onInitView, which attaches listeners to mSegmentedControl and tablayout, and before any data
     * callback that draws into the pie charts.
     */
    override fun onBindCtrlInstance(view: View) {
        super.onBindCtrlInstance(view)
        // A missing id here leaves the lateinit unassigned, so the first use of that field throws.
        mSegmentedControl = view.findViewById(R.id.segmented_control)
        tablayout = view.findViewById(R.id.tab_layout)
        pieChart1 = view.findViewById(R.id.pieChart1)
        europe_pieChart1 = view.findViewById(R.id.europe_pieChart1)
        europe_pieChart2 = view.findViewById(R.id.europe_pieChart2)
        europe_pieChart3 = view.findViewById(R.id.europe_pieChart3)
        size_pieChart = view.findViewById(R.id.size_pieChart)
        betfair_pieChart1 = view.findViewById(R.id.betfair_pieChart1)
        betfair_pieChart2 = view.findViewById(R.id.betfair_pieChart2)
        betfair_pieChart3 = view.findViewById(R.id.betfair_pieChart3)
    }

    /**
     * Hides the four segment content blocks. Each lookup is nullable, so an id absent from the
     * layout is skipped rather than crashing. Callers show one block right after, so only one of
     * the blocks that exist stays visible.
     */
    private fun hideAll() {
        requireView().findViewById<LinearLayout?>(R.id.content_one)?.visibility = View.GONE
        requireView().findViewById<LinearLayout?>(R.id.content_two)?.visibility = View.GONE
        requireView().findViewById<LinearLayout?>(R.id.content_three)?.visibility = View.GONE
        requireView().findViewById<LinearLayout?>(R.id.content_four)?.visibility = View.GONE
    }


    /**
     * Hides the four Betfair detail lists before one is shown again. It is called on init and on
     * every tab selection.
     */
    fun hideDetailsAll() {
        requireView().findViewById<LinearLayout?>(R.id.allLinear)?.visibility = View.GONE
        requireView().findViewById<LinearLayout?>(R.id.homeLinear)?.visibility = View.GONE
        requireView().findViewById<LinearLayout?>(R.id.flatLinear)?.visibility = View.GONE
        requireView().findViewById<LinearLayout?>(R.id.awayLinear)?.visibility = View.GONE
    }

    /**
     * Runs once, when the fragment first becomes visible, and requests all four datasets together.
     * The string argument is "1" for Asia and "2" for size, the same values the refresh and retry
     * paths pass, and each call passes true.
     */
    override fun onFragmentFirstVisible() {
        presenter.onGetAsiaData(mModel.gameId, "1", true)
        presenter.onGetEuropeData(mModel.gameId, true)
        presenter.onGetSizeData(mModel.gameId, "2", true)
        presenter.onGetBetfairData(mModel.gameId, true)
        // Push registration happens only here, so a fragment that is never shown never subscribes
        // or registers its receiver.
        setPushListener()
    }

    /**
     * Reads the model and sets the initial visibility: the first segment block and the "全部" detail
     * list. Then it wires the segment, tab and refresh listeners.
     */
    override fun onInitView(view: View) {
        // The cast is non-null, so a fragment built without newInstance, which has no such
        // argument, throws here.
        this.mModel = arguments?.getSerializable(FootballShowModel::class.java.simpleName) as FootballShowModel
        //讲所有的隐藏了，
        hideAll()
        //显示默认的
        requireView().findViewById<LinearLayout?>(R.id.content_one)?.visibility = View.VISIBLE
        //显示全部线
        hideDetailsAll()
        // Matches the default tab at position 0, which is added first below, so the list shown and
        // the selected tab agree on first display.
        requireView().findViewById<LinearLayout?>(R.id.allLinear)?.visibility = View.VISIBLE

        // Each segment index shows exactly one block through hideAll. Indices 0 to 3 map to
        // content_one to content_four, and any other index only updates mSelectedIndex.
        mSegmentedControl.setOnSegmentChangedListener(object :
            SegmentControl.OnSegmentChangedListener {
            override fun onSegmentChanged(index: Int) {
                // Stored before the when so that a later pull-to-refresh reloads the dataset of
                // the segment now showing, even for an index the when does not handle.
                mSelectedIndex = index
                when (index) {
                    0 -> {
                        // Each branch first sends its own analytics event through MobclickAgent
                        // with the application context, then switches the visible block.
                        MobclickAgent.onEvent(App.context, UmEvent.bf_zq_zs_yz)
                        hideAll()
                        requireView().findViewById<LinearLayout?>(R.id.content_one)?.visibility =
                            View.VISIBLE
                    }

                    1 -> {
                        MobclickAgent.onEvent(App.context, UmEvent.bf_zq_zs_dx)
                        hideAll()
                        requireView().findViewById<LinearLayout?>(R.id.content_two)?.visibility =
                            View.VISIBLE
                    }

                    2 -> {
                        MobclickAgent.onEvent(App.context, UmEvent.bf_zq_zs_oz)
                        hideAll()
                        requireView().findViewById<LinearLayout?>(R.id.content_three)?.visibility =
                            View.VISIBLE
                    }

                    3 -> {
                        MobclickAgent.onEvent(App.context, UmEvent.bf_zq_zs_bf)
                        hideAll()
                        requireView().findViewById<LinearLayout?>(R.id.content_four)?.visibility =
                            View.VISIBLE
                    }
                }
            }
        })

        // Tabs are appended in the order 全部, 主胜, 客胜, 平局, giving positions 0 to 3. onTabSelected
        // maps position 2 to awayLinear and 3 to flatLinear, so this order and that when must
        // change together.
        tablayout.addTab(tablayout.newTab().setText("全部"))
        tablayout.addTab(tablayout.newTab().setText("主胜"))
        tablayout.addTab(tablayout.newTab().setText("客胜"))
        tablayout.addTab(tablayout.newTab().setText("平局"))
        // Only selection matters here. Reselecting the current tab or leaving a tab does nothing.
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {

                // Position 0 shows allLinear, 1 homeLinear, 2 awayLinear and 3 flatLinear. These
                // are the containers onSetBetfairData fills from mingxi_all, mingxi_zhu, mingxi_ke
                // and mingxi_ping.
                when (tab.position) {
                    0 -> {
                        hideDetailsAll()
                        requireView().findViewById<LinearLayout?>(R.id.allLinear)?.visibility =
                            View.VISIBLE
                    }
                    1 -> {
                        hideDetailsAll()
                        requireView().findViewById<LinearLayout?>(R.id.homeLinear)?.visibility =
                            View.VISIBLE
                    }

                    2 -> {
                        hideDetailsAll()
                        requireView().findViewById<LinearLayout?>(R.id.awayLinear)?.visibility =
                            View.VISIBLE
                    }

                    3 -> {
                        hideDetailsAll()
                        requireView().findViewById<LinearLayout?>(R.id.flatLinear)?.visibility =
                            View.VISIBLE
                    }
                }
            }

        })
        // The non-null lookup throws if the layout lacks refreshLayout. The spinner color comes
        // from the app's colorPrimary resource.
        val refreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout =
            requireView().findViewById(R.id.refreshLayout)
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        )
        // A refresh reloads only the dataset that belongs to the current segment. The matching
        // onSet…Data callback sets isRefreshing back to false, including when the data is null.
        requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // Index 0 reloads Asia data ("1"), 1 size data ("2"), 2 Europe data and 3 Betfair
                // data. mSelectedIndex starts at 0, so a refresh before any segment change reloads
                // Asia data.
                when (mSelectedIndex) {
                    0 -> {
                        presenter.onGetAsiaData(mModel.gameId, "1", true)
                    }

                    1 -> {
                        presenter.onGetSizeData(mModel.gameId, "2", true)
                    }

                    2 -> {
                        presenter.onGetEuropeData(mModel.gameId, true)
                    }

                    3 -> {
                        presenter.onGetBetfairData(mModel.gameId, true)
                    }
                }
            }

        })

    }

    /**
     * Initialised when the object is constructed, so it already holds 0 when the listeners above
     * first read it, even though it is declared after them.
     */
    private var mSelectedIndex = 0


    /**
     * 亚盘指数
     */
    @SuppressLint("SetTextI18n")
    override fun onSetAsiaData(data: FootballIndexAsiaBean?) {
        // Every step runs inside one try, so an exception partway through leaves whatever has
        // already been rebuilt on screen and only logs the message.
        try {
            // The spinner is stopped first, so both a refresh that returns null and one that
            // throws later still end the refresh animation.
            requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
            //此处没有对错删除亚盘所有数据
            requireView().findViewById<LinearLayout>(R.id.asia_data_down)?.removeAllViews()
            // Both lists are cleared before the null check, so a null result also removes rows
            // left over from the previous load.
            requireView().findViewById<LinearLayout>(R.id.asia_company)?.removeAllViews()

            // Null data shows the empty state. Its click callback repeats the same Asia request,
            // and the result returns through this method again.
            if (data == null) {
                requireView().findViewById<EmptyView?>(R.id.asia_emptyView)?.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        presenter.onGetAsiaData(mModel.gameId, "1", true)
                    }
                })
            } else {
                // Hides the empty state once real data arrives. Otherwise it would stay visible
                // after an earlier null load.
                requireView().findViewById<EmptyView?>(R.id.asia_emptyView)?.finish()
                // Worked example: company_num 12 gives "（共12家）", and null gives "（共--家）". The same
                // text goes into both count views.
                requireView().findViewById<TextView>(R.id.count_num1)?.text =
                    if (data.company_num == null) "（共--家）" else "（共${data.company_num}家）"
                requireView().findViewById<TextView>(R.id.count_num2)?.text =
                    if (data.company_num == null) "（共--家）" else "（共${data.company_num}家）"
                // The pie is drawn only when all three counts are present. Otherwise it keeps its
                // previous state, and the labels and lists below are still filled. The pie values
                // are raw company counts, not percentages.
                data.odds_change?.let { oddsChange ->
                    val slices = mutableListOf<PieBean>()
                    // slices is created empty just above, so clearing it here has no effect on what
                    // is charted.
                    slices!!.clear()
                    // Worked example: up 5, unchanged 3, down 2 become PieBean(5f,"上升"),
                    // PieBean(3f,"不变") and PieBean(2f,"下降"). With a null label list, chartPie
                    // passes "Numner" and "Name" through to setChartData 100 ms later.
                    if (oddsChange.handcp_up_num != null && oddsChange.handcp_no_num != null && oddsChange.handcp_down_num != null) {
                        var value = oddsChange.handcp_up_num!!.toFloat()
                        slices!!.add(PieBean(value, "上升"))
                        value = oddsChange.handcp_no_num!!.toFloat()
                        slices!!.add(PieBean(value, "不变"))
                        value = oddsChange.handcp_down_num!!.toFloat()
                        slices!!.add(PieBean(value, "下降"))
                        chartPie(pieChart1, "Numner", "Name", slices, null)
                    }
                    // The three text labels are written even when the pie is skipped. A missing
                    // count shows "--" in place of the number.
                    requireView().findViewById<TextView?>(R.id.handcp_up_num)?.text =
                        if (oddsChange.handcp_up_num == null) "盘口上升公司    --家" else "盘口上升公司    ${oddsChange.handcp_up_num}家"
                    requireView().findViewById<TextView?>(R.id.handcp_no_num)?.text =
                        if (oddsChange.handcp_no_num == null) "盘口不变公司    --家" else "盘口不变公司    ${oddsChange.handcp_no_num}家"
                    requireView().findViewById<TextView?>(R.id.handcp_down_num)?.text =
                        if (oddsChange.handcp_down_num == null) "盘口下降公司    --家" else "盘口下降公司    ${oddsChange.handcp_down_num}家"
                }
                // Each max_company entry becomes one row that shows its handcp, with its company
                // list nested inside that row's asia_item_container.
                data.max_company?.let { maxCompanyList ->
                    for (maxCompany in maxCompanyList) {
                        val parent = LayoutInflater.from(requireContext()!!)
                            .inflate(R.layout.item_index_asia, null)
                        parent.findViewById<TextView>(R.id.asia_data1)?.text = maxCompany.handcp
                        // setHeight takes raw pixels, so this row label is 100 px tall on every
                        // screen density.
                        parent.findViewById<TextView>(R.id.asia_data1)?.setHeight(100)
                        maxCompany.company?.let { companyList ->
                            if (companyList != null && companyList.isNotEmpty()) {
                                for (i in companyList!!.indices) {
                                    val view = LayoutInflater.from(requireContext()!!)
                                        .inflate(R.layout.item_index_asiaitem, null)
                                    view.findViewById<TextView>(R.id.asia_item_data1)?.text =
                                        companyList!![i].company_name
                                    view.findViewById<TextView>(R.id.asia_item_data2)?.text =
                                        companyList!![i].home_ji
                                    view.findViewById<TextView>(R.id.asia_item_data3)?.text =
                                        companyList!![i].away_ji
                                    // The Kotlin nullable equals treats a null home_max as not
                                    // equal to "1", so only an explicit "1" turns the value red.
                                    // away_max below follows the same rule.
                                    if (companyList!![i].home_max.equals("1")) {
                                        view.findViewById<TextView>(R.id.asia_item_data2)
                                            ?.setTextColor(Color.RED)
                                    }
                                    if (companyList!![i].away_max.equals("1")) {
                                        view.findViewById<TextView>(R.id.asia_item_data3)
                                            ?.setTextColor(Color.RED)
                                    }
                                    // Worked example: with 3 companies, only the row at i == 2
                                    // hides its divider. INVISIBLE keeps the divider's space, so
                                    // every row keeps the same height.
                                    if (i == companyList!!.size - 1) {
                                        view.findViewById<View>(R.id.line_index_asia).visibility =
                                            View.INVISIBLE
                                    }
                                    parent.findViewById<LinearLayout>(R.id.asia_item_container)
                                        ?.addView(view)
                                }
                            }
                        }
                        // The parent row is appended after its child rows are built, so each
                        // handcp group appears whole in list order.
                        requireView().findViewById<LinearLayout>(R.id.asia_data_down)
                            ?.addView(parent)

                    }
                }


                // One row per company, showing the chu and ji values for the home, handcp and away
                // columns.
                data.odds_array?.let { odds_arrayList ->
                    for (odds_array in odds_arrayList) {
                        val parent = LayoutInflater.from(requireContext()!!)
                            .inflate(R.layout.item_index_asia_company, null)
                        parent.findViewById<TextView>(R.id.asia_company_name)?.text =
                            odds_array.company_name
                        parent.findViewById<TextView>(R.id.asia_company_chu1)?.text =
                            odds_array.home_chu
                        parent.findViewById<TextView>(R.id.asia_company_chu2)?.text =
                            odds_array.handcp_chu
                        parent.findViewById<TextView>(R.id.asia_company_chu3)?.text =
                            odds_array.away_chu
                        parent.findViewById<TextView>(R.id.asia_company_ji1)?.text =
                            odds_array.home_ji
                        parent.findViewById<TextView>(R.id.asia_company_ji2)?.text =
                            odds_array.handcp_ji
                        parent.findViewById<TextView>(R.id.asia_company_ji3)?.text =
                            odds_array.away_ji
                        // Each row gets its own listener built from that row's item and this
                        // fragment, so a tap refers to the company shown in that row.
                        parent.findViewById<LinearLayout>(R.id.item_asia_1).setOnClickListener(
                            AsiaDataClickListener(odds_array, this)
                        )
                        // Unlike the other container lookups in this method, this one uses !!, so
                        // a layout without asia_company throws here and the catch below ends the
                        // loop.
                        requireView().findViewById<LinearLayout>(R.id.asia_company)!!
                            .addView(parent)
                        // Only the home and away ji columns are coloured, each passed to
                        // setIndexTextColor with its matching chu value. The handcp column keeps
                        // its default colour.
                        setIndexTextColor(parent.findViewById<TextView>(R.id.asia_company_ji1), odds_array.home_chu)
                        setIndexTextColor(parent.findViewById<TextView>(R.id.asia_company_ji3), odds_array.away_chu)
                    }
                }
            }

        } catch (e: Exception) {
            // The exception message is logged under the app's exception string resource. getString
            // needs the fragment to be attached to a context.
            DLog.e(getString(R.string.exception), e.message.toString())
        }
    }

    /**
     * 欧盘指数
     */
    @SuppressLint("SetTextI18n")
    override fun onSetEuropeData(data: FootballIndexEuropeBean?) {
        // Fills the Europe block: summary counts, up/no/down labels for home, draw and away, the
        // max, min and average odds tables, and one row per company.
        try {
            requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
            // Only the per-company list is cleared. The summary TextViews are overwritten, so a
            // block missing from a new response keeps the values from the previous load.
            requireView().findViewById<LinearLayout>(R.id.index_europe_company)?.removeAllViews()
            if (data == null) {
                // On null data the whole europe_company section is hidden, not just emptied, and
                // the retry repeats the Europe request. The else branch makes the section visible
                // again.
                requireView().findViewById<LinearLayout?>(R.id.europe_company)?.visibility =
                    View.GONE
                requireView().findViewById<EmptyView?>(R.id.europe_emptyView)?.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        presenter.onGetEuropeData(mModel.gameId, true)
                    }
                })
            } else {
                requireView().findViewById<LinearLayout?>(R.id.europe_company)?.visibility =
                    View.VISIBLE
                requireView().findViewById<EmptyView?>(R.id.europe_emptyView)?.finish()

                // These six lists are handed empty to EuropeDataRunnable, which runs 100 ms later
                // on the tab layout's queue. Nothing in this method writes to them.
                var homeSlices = ArrayList<PieBean>()
                var homeLabels = ArrayList<ChartLable>()
                var drawSlices = ArrayList<PieBean>()

                var drawLabels = ArrayList<ChartLable>()
                var awaySlices = ArrayList<PieBean>()
                var awayLabels = ArrayList<ChartLable>()

                // Same count format as the Asia block: null gives "（共--家）" and 8 gives "（共8家）".
                requireView().findViewById<TextView?>(R.id.index_num)?.text =
                    if (data.company_num == null) "（共--家）" else "（共${data.company_num}家）"
                requireView().findViewById<TextView?>(R.id.company_num)?.text =
                    if (data.company_num == null) "（共--家）" else "（共${data.company_num}家）"

                // Nine labels, for home (zhu), draw (ping) and away (ke), each with up, no and
                // down counts. A missing count shows "--".
                data.odds_change?.let { oddsChange ->
                    requireView().findViewById<TextView?>(R.id.home_textView1)?.text =
                        if (oddsChange.zhu_up_num == null) "上升    --家" else "上升    ${oddsChange.zhu_up_num}家"
                    requireView().findViewById<TextView?>(R.id.home_textView2)?.text =
                        if (oddsChange.zhu_no_num == null) "不变    --家" else "不变    ${oddsChange.zhu_no_num}家"
                    requireView().findViewById<TextView?>(R.id.home_textView3)?.text =
                        if (oddsChange.zhu_down_num == null) "下降    --家" else "下降    ${oddsChange.zhu_down_num}家"
                    requireView().findViewById<TextView?>(R.id.flat_textView1)?.text =
                        if (oddsChange.ping_up_num == null) "上升    --家" else "上升    ${oddsChange.ping_up_num}家"
                    requireView().findViewById<TextView?>(R.id.flat_textView2)?.text =
                        if (oddsChange.ping_no_num == null) "不变    --家" else "不变    ${oddsChange.ping_no_num}家"
                    requireView().findViewById<TextView?>(R.id.flat_textView3)?.text =
                        if (oddsChange.ping_down_num == null) "下降    --家" else "下降    ${oddsChange.ping_down_num}家"
                    requireView().findViewById<TextView?>(R.id.away_textView1)?.text =
                        if (oddsChange.ke_up_num == null) "上升    --家" else "上升    ${oddsChange.ke_up_num}家"
                    requireView().findViewById<TextView?>(R.id.away_textView2)?.text =
                        if (oddsChange.ke_no_num == null) "不变    --家" else "不变    ${oddsChange.ke_no_num}家"
                    requireView().findViewById<TextView?>(R.id.away_textView3)?.text =
                        if (oddsChange.ke_down_num == null) "下降    --家" else "下降    ${oddsChange.ke_down_num}家"

                    // Charting waits 100 ms on tablayout's queue, the same delay chartPie uses.
                    // The runnable receives the odds change, the six lists and this fragment.
                    tablayout.postDelayed(
                        EuropeDataRunnable(
                            oddsChange, homeSlices, homeLabels, drawSlices, drawLabels, awaySlices, awayLabels,
                            this
                        ), 100
                    )
                }

                // Company names and odds that hold the highest ji value for each result. Each
                // field is written only when max_company is present.
                data.max_company?.let { maxCompany ->
                    requireView().findViewById<TextView?>(R.id.max_index_home1)?.text =
                        maxCompany.home_ji_company
                    requireView().findViewById<TextView?>(R.id.max_index_home2)?.text =
                        maxCompany.home_ji_odds
                    requireView().findViewById<TextView?>(R.id.max_index_flat1)?.text =
                        maxCompany.ping_ji_company
                    requireView().findViewById<TextView?>(R.id.max_index_flat2)?.text =
                        maxCompany.ping_ji_odds
                    requireView().findViewById<TextView?>(R.id.max_index_away1)?.text =
                        maxCompany.away_ji_company
                    requireView().findViewById<TextView?>(R.id.max_index_away2)?.text =
                        maxCompany.away_ji_odds
                }

                // Each ji TextView is coloured through setIndexTextColor against its own chu
                // value, and the return-rate pair gets the same treatment as the three results.
                data.max_odds?.let { maxOdds ->
                    requireView().findViewById<TextView?>(R.id.max_home_chu)?.text =
                        maxOdds.home_chu
                    requireView().findViewById<TextView?>(R.id.max_home_ji)?.text =
                        maxOdds.home_ji
                    requireView().findViewById<TextView?>(R.id.max_flat_chu)?.text =
                        maxOdds.ping_chu
                    requireView().findViewById<TextView?>(R.id.max_flat_ji)?.text =
                        maxOdds.ping_ji
                    requireView().findViewById<TextView?>(R.id.max_away_chu)?.text =
                        maxOdds.away_chu
                    requireView().findViewById<TextView?>(R.id.max_away_ji)?.text =
                        maxOdds.away_ji
                    requireView().findViewById<TextView?>(R.id.max_return_chu)?.text =
                        maxOdds.rate_chu
                    requireView().findViewById<TextView?>(R.id.max_return_ji)?.text =
                        maxOdds.rate_ji

                    //设置显示颜色
                    setIndexTextColor(requireView().findViewById<TextView>(R.id.max_home_ji), maxOdds.home_chu)
                    setIndexTextColor(requireView().findViewById<TextView>(R.id.max_flat_ji), maxOdds.ping_chu)
                    setIndexTextColor(requireView().findViewById<TextView>(R.id.max_away_ji), maxOdds.away_chu)
                    setIndexTextColor(requireView().findViewById<TextView>(R.id.max_return_ji), maxOdds.rate_chu)

                }

                // Same layout and colouring rules as the maximum table, applied to min_odds.
                data.min_odds?.let { minOdds ->
                    requireView().findViewById<TextView?>(R.id.min_home_chu)?.text =
                        minOdds.home_chu
                    requireView().findViewById<TextView?>(R.id.min_home_ji)?.text =
                        minOdds.home_ji
                    requireView().findViewById<TextView?>(R.id.min_flat_chu)?.text =
                        minOdds.ping_chu
                    requireView().findViewById<TextView?>(R.id.min_flat_ji)?.text =
                        minOdds.ping_ji
                    requireView().findViewById<TextView?>(R.id.min_away_chu)?.text =
                        minOdds.away_chu
                    requireView().findViewById<TextView?>(R.id.min_away_ji)?.text =
                        minOdds.away_ji
                    requireView().findViewById<TextView?>(R.id.min_return_chu)?.text =
                        minOdds.rate_chu
                    requireView().findViewById<TextView?>(R.id.min_return_ji)?.text =
                        minOdds.rate_ji

                    //设置显示颜色
                    setIndexTextColor(requireView().findViewById<TextView>(R.id.min_home_ji), minOdds.home_chu)
                    setIndexTextColor(requireView().findViewById<TextView>(R.id.min_flat_ji), minOdds.ping_chu)
                    setIndexTextColor(requireView().findViewById<TextView>(R.id.min_away_ji), minOdds.away_chu)
                    setIndexTextColor(requireView().findViewById<TextView>(R.id.min_return_ji), minOdds.rate_chu)
                }

                // Same layout and colouring rules again, applied to average_odds.
                data.average_odds?.let { averageOdds ->
                    requireView().findViewById<TextView?>(R.id.average_home_chu)?.text =
                        averageOdds.home_chu
                    requireView().findViewById<TextView?>(R.id.average_home_ji)?.text =
                        averageOdds.home_ji
                    requireView().findViewById<TextView?>(R.id.average_flat_chu)?.text =
                        averageOdds.ping_chu
                    requireView().findViewById<TextView?>(R.id.average_flat_ji)?.text =
                        averageOdds.ping_ji
                    requireView().findViewById<TextView?>(R.id.average_away_chu)?.text =
                        averageOdds.away_chu
                    requireView().findViewById<TextView?>(R.id.average_away_ji)?.text =
                        averageOdds.away_ji
                    requireView().findViewById<TextView?>(R.id.average_return_chu)?.text =
                        averageOdds.rate_chu
                    requireView().findViewById<TextView?>(R.id.average_return_ji)?.text =
                        averageOdds.rate_ji

                    //设置显示颜色
                    setIndexTextColor(requireView().findViewById<TextView>(R.id.average_home_ji), averageOdds.home_chu)
                    setIndexTextColor(requireView().findViewById<TextView>(R.id.average_flat_ji), averageOdds.ping_chu)
                    setIndexTextColor(requireView().findViewById<TextView>(R.id.average_away_ji), averageOdds.away_chu)
                    setIndexTextColor(requireView().findViewById<TextView>(R.id.average_return_ji), averageOdds.rate_chu)

                }

                // One row per company with chu and ji columns for home, draw, away and return
                // rate. The container lookup is nullable, so a missing container skips the rows
                // without throwing.
                data.odds_array?.let { oddsArray ->
                    for (odds in oddsArray) {
                        var parent = LayoutInflater.from(requireContext())
                            .inflate(R.layout.item_index_europe_company, null)
                        parent.findViewById<TextView?>(R.id.company_name)?.text =
                            odds.company_name
                        parent.findViewById<TextView?>(R.id.company_home_chu)?.text =
                            odds.home_chu
                        parent.findViewById<TextView?>(R.id.company_home_ji)?.text =
                            odds.home_ji
                        parent.findViewById<TextView?>(R.id.company_flat_chu)?.text =
                            odds.ping_chu
                        parent.findViewById<TextView?>(R.id.company_flat_ji)?.text =
                            odds.ping_ji
                        parent.findViewById<TextView?>(R.id.company_away_chu)?.text =
                            odds.away_chu
                        parent.findViewById<TextView?>(R.id.company_away_ji)?.text =
                            odds.away_ji
                        parent.findViewById<TextView?>(R.id.company_return_chu)?.text =
                            odds.rate_chu
                        parent.findViewById<TextView?>(R.id.company_return_ji)?.text =
                            odds.rate_ji
                        // The row listener is built from this company's item and this fragment, as
                        // the Asia and size rows do.
                        parent.findViewById<LinearLayout>(R.id.europe).setOnClickListener(
                            EuropeDetailsClickListener(odds, this)
                        )
                        requireView().findViewById<LinearLayout>(R.id.index_europe_company)
                            ?.addView(parent)
                        //设置显示颜色
                        setIndexTextColor(parent.findViewById<TextView>(R.id.company_home_ji), odds.home_chu)
                        setIndexTextColor(parent.findViewById<TextView>(R.id.company_flat_ji), odds.ping_chu)
                        setIndexTextColor(parent.findViewById<TextView>(R.id.company_away_ji), odds.away_chu)
                        setIndexTextColor(parent.findViewById<TextView>(R.id.company_return_ji), odds.rate_chu)
                    }
                }
            }
        } catch (e: Exception) {
            // Uses the application context from onGetContext for the string lookup, so logging
            // does not depend on the fragment still being attached.
            DLog.e(onGetContext().getString(R.string.exception), e.message.toString())
        }

    }

    /**
     * 大小指数
     */
    override fun onSetSizeData(data: FootballIndexAsiaBean?) {
        // Same structure as the Asia handler but with the size_* views, the item_index_size
        // layouts and a size-specific pie.
        try {
            requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
            requireView().findViewById<LinearLayout>(R.id.size_data)?.removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.size_company)?.removeAllViews()
            //是否为空
            if (data == null) {
                requireView().findViewById<EmptyView?>(R.id.size_emptyView)?.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        presenter.onGetSizeData(mModel.gameId, "2", true)
                    }
                })
            } else {
                // This lookup is non-null, unlike the other EmptyView lookups, so a layout without
                // size_emptyView throws here and the catch logs it.
                requireView().findViewById<EmptyView>(R.id.size_emptyView).finish()
                // A fresh list is made per call and captured by chartPie's delayed runnable, so
                // each draw charts the list from its own call.
                val data1 = mutableListOf<PieBean>()
                requireView().findViewById<TextView?>(R.id.size_count_num1)?.text =
                    if (data.company_num == null) "（共--家）" else "（共${data.company_num}家）"
                requireView().findViewById<TextView?>(R.id.size_count_num2)?.text =
                    if (data.company_num == null) "（共--家）" else "（共${data.company_num}家）"
                data.odds_change?.let { oddsChange ->
                    requireView().findViewById<TextView?>(R.id.handcp_up_size)?.text =
                        if (oddsChange.handcp_up_num == null) "盘口上升公司    --家" else "盘口上升公司    ${oddsChange.handcp_up_num}家"
                    requireView().findViewById<TextView?>(R.id.handcp_no_size)?.text =
                        if (oddsChange.handcp_no_num == null) "盘口不变公司    --家" else "盘口不变公司    ${oddsChange.handcp_no_num}家"
                    requireView().findViewById<TextView?>(R.id.handcp_down_size)?.text =
                        if (oddsChange.handcp_down_num == null) "盘口下降公司    --家" else "盘口下降公司    ${oddsChange.handcp_down_num}家"
                    // Same three counts as the Asia pie, but labelled with the long "盘口…公司" text.
                    // The pie is skipped when any count is missing, and the lists below still fill.
                    var value = 0F
                    // Worked example: counts 4, 6 and 1 give three slices, 4f, 6f and 1f, labelled
                    // with the long company captions. If any count is null, the list stays empty
                    // and no chart call is made.
                    data1!!.clear()
                    if (oddsChange.handcp_up_num != null && oddsChange.handcp_no_num != null && oddsChange.handcp_down_num != null) {
                        value = oddsChange.handcp_up_num!!.toFloat()
                        data1!!.add(PieBean(value, "盘口上升公司"))

                        value = oddsChange.handcp_no_num!!.toFloat()
                        data1!!.add(PieBean(value, "盘口不变公司"))

                        value = oddsChange.handcp_down_num!!.toFloat()
                        data1!!.add(PieBean(value, "盘口下降公司"))
                        chartPie(size_pieChart, "Numner", "Name", data1, null)
                    }
                }
                //最大值
                data.max_company?.let { maxCompanyList ->
                    for (maxCompany in maxCompanyList) {
                        // One row per handcp line with its companies nested inside. Unlike the
                        // Asia list, the last company row keeps its divider.
                        val parent = LayoutInflater.from(requireContext()!!)
                            .inflate(R.layout.item_index_size, null)
                        parent.findViewById<TextView>(R.id.size_data1)?.text = maxCompany.handcp
                        maxCompany.company?.let { companyList ->
                            for (company in companyList) {
                                val view = LayoutInflater.from(requireContext()!!)
                                    .inflate(R.layout.item_index_asiaitem, null)
                                view.findViewById<TextView>(R.id.asia_item_data1)?.text =
                                    company.company_name
                                view.findViewById<TextView>(R.id.asia_item_data2)?.text =
                                    company.home_ji
                                view.findViewById<TextView>(R.id.asia_item_data3)?.text =
                                    company.away_ji
                                // Only an explicit "1" in home_max or away_max turns the matching
                                // value red. Null or any other string leaves the default colour.
                                if (company.home_max.equals("1")) {
                                    view.findViewById<TextView>(R.id.asia_item_data2)
                                        ?.setTextColor(Color.RED)
                                }
                                if (company.away_max.equals("1")) {
                                    view.findViewById<TextView>(R.id.asia_item_data3)
                                        ?.setTextColor(Color.RED)
                                }
                                parent.findViewById<LinearLayout>(R.id.size_item_container)
                                    ?.addView(view)
                            }
                        }
                        requireView().findViewById<LinearLayout>(R.id.size_data)?.addView(parent)
                    }
                }

                //每个公司的
                data.odds_array?.let { odds_arrayList ->
                    for (odds_array in odds_arrayList) {
                        // One row per company with the same chu/ji columns as the Asia company
                        // list, but built from the size layout and ids.
                        val parent = LayoutInflater.from(requireContext()!!)
                            .inflate(R.layout.item_index_size_company, null)
                        parent.findViewById<TextView>(R.id.size_company_name)?.text =
                            odds_array.company_name
                        parent.findViewById<TextView>(R.id.size_company_chu1)?.text =
                            odds_array.home_chu
                        parent.findViewById<TextView>(R.id.size_company_chu2)?.text =
                            odds_array.handcp_chu
                        parent.findViewById<TextView>(R.id.size_company_chu3)?.text =
                            odds_array.away_chu
                        parent.findViewById<TextView>(R.id.size_company_ji1)?.text =
                            odds_array.home_ji
                        parent.findViewById<TextView>(R.id.size_company_ji2)?.text =
                            odds_array.handcp_ji
                        parent.findViewById<TextView>(R.id.size_company_ji3)?.text =
                            odds_array.away_ji
                        // The row listener is built from this company's item and this fragment.
                        parent.findViewById<LinearLayout>(R.id.size_1).setOnClickListener(
                            SizeDataClickListener(odds_array, this)
                        )
                        requireView().findViewById<LinearLayout?>(R.id.size_company)
                            ?.addView(parent)
                        // The home and away ji values are coloured against their chu counterparts,
                        // and the middle handcp column is left as is.
                        setIndexTextColor(parent.findViewById<TextView>(R.id.size_company_ji1), odds_array.home_chu)
                        setIndexTextColor(parent.findViewById<TextView>(R.id.size_company_ji3), odds_array.away_chu)
                    }
                }
            }

        } catch (e: Exception) {
            DLog.e(getString(R.string.exception), e.message.toString())
        }
    }

    /**
     * 必发指数
     */
    @SuppressLint("SetTextI18n")
    override fun onSetBetfairData(data: FootballIndexBetfairBean?) {
        // Fills the Betfair block: the total, three rate rings for home, draw and away, the
        // summary rows, and the four detail lists the tab layout switches between.
        try {
            requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
            // All five containers are cleared before the null check, so a null result also removes
            // every old summary and detail row.
            requireView().findViewById<LinearLayout>(R.id.betfair_data1)?.removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.allLinear)?.removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.homeLinear)?.removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.awayLinear)?.removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.flatLinear)?.removeAllViews()

            if (data == null) {
                requireView().findViewById<EmptyView?>(R.id.betfair_emptyView)?.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        presenter.onGetBetfairData(mModel.gameId, true)
                    }
                })
            } else {
                requireView().findViewById<EmptyView?>(R.id.betfair_emptyView)?.finish()
                // The total is appended to the fixed "总量：" prefix.
                requireView().findViewById<TextView?>(R.id.betfair_count)?.text =
                    "总量：" + (data?.zhongliang)

                // One slice list and one label list per ring. Each is created fresh on each call
                // before it is filled.
                var data1 = ArrayList<PieBean>()
                var data2 = ArrayList<PieBean>()
                var data3 = ArrayList<PieBean>()

                var table1 = mutableListOf<ChartLable>()
                var table2 = mutableListOf<ChartLable>()
                var table3 = mutableListOf<ChartLable>()
                // Each rate string is charted only when present and not blank, so a missing rate
                // leaves that ring as it was.
                data.let {

                    // Worked example: zhu_rate "62.5" gives slices 37.5f and 62.5f, which sum to
                    // 100. A non-numeric rate makes toFloat throw NumberFormatException, and the
                    // outer catch then skips every remaining ring, row and detail list.
                    it.zhu_rate?.let { zhuRate ->
                        if (!zhuRate.isBlank()) {
                            data1.clear()
                            data1.add(PieBean(100f - zhuRate.toFloat(), "data"))
                            data1.add(PieBean(zhuRate.toFloat(), "data"))
                            table1.clear()
                            // Two centre labels at 10 sp with the colorPrimaryDark resource: first
                            // the rate text itself, then the result caption.
                            table1.add(
                                ChartLable(
                                    it.zhu_rate, DensityUtil.sp2px(
                                        context,
                                        10F
                                    ), R.color.colorPrimaryDark
                                )
                            )
                            table1.add(
                                ChartLable(
                                    "主胜", DensityUtil.sp2px(
                                        context,
                                        10F
                                    ), R.color.colorPrimaryDark
                                )
                            )
                            // Two RGB triples, one per slice, given in the same order as the
                            // entries of data1.
                            betfair_pieChart1.setArrColorRgb(
                                arrayOf(intArrayOf(221, 221, 221), intArrayOf(255, 87, 87))
                            )
                            // With a non-null label list, chartPie posts setChartData(PieBean,
                            // "Numner", "Name", data1, table1) for 100 ms later. Charts 2 and 3
                            // below are drawn immediately.
                            chartPie(
                                betfair_pieChart1, "Numner", "Name", data1, table1
                            )
                        }
                    }

                    it.ping_rate?.let { pingRate ->
                        if (!pingRate.isBlank()) {
                            data2.clear()
                            data2.add(PieBean(100f - pingRate.toFloat(), "data"))
                            data2.add(PieBean(pingRate.toFloat(), "data"))

                            // The same ring width, tag mode, debug and loading settings chartPie
                            // applies, set here inline before the data is handed over directly.
                            betfair_pieChart2.setRingWidth(DensityUtil.dip2px(context, 8F))
                            betfair_pieChart2.setTagModul(PieChartLayout.TAG_MODUL.MODUL_LABLE)
                            betfair_pieChart2.setDebug(false)
                            betfair_pieChart2.setLoading(false)

                            table2.clear()
                            table2.add(
                                ChartLable(
                                    it.ping_rate,
                                    DensityUtil.sp2px(context, 10F),
                                    R.color.colorPrimaryDark
                                )
                            )
                            table2.add(
                                ChartLable(
                                    "平局",
                                    DensityUtil.sp2px(context, 10F),
                                    R.color.colorPrimaryDark
                                )
                            )
                            betfair_pieChart2.setArrColorRgb(
                                arrayOf(intArrayOf(221, 221, 221), intArrayOf(255, 208, 88))
                            )
                            // Drawn at once, not posted, so this ring and the away ring can appear
                            // before the home ring.
                            betfair_pieChart2.setChartData(
                                PieBean::class.java,
                                "Numner",
                                "Name",
                                data2,
                                table2
                            )
                        }
                    }

                    // The away rate follows the draw rate step for step: complementary slices, the
                    // rate and "客胜" labels, its own colour pair and a direct setChartData call.
                    it.ke_rate?.let { keRate ->
                        if (!keRate.isBlank()) {

                            data3.clear()
                            data3.add(PieBean((100f - keRate.toFloat()), "data"))
                            data3.add(PieBean(keRate.toFloat(), "data"))

                            betfair_pieChart3.setRingWidth(DensityUtil.dip2px(context, 8F))
                            betfair_pieChart3.setTagModul(PieChartLayout.TAG_MODUL.MODUL_LABLE)
                            betfair_pieChart3.setDebug(false)
                            betfair_pieChart3.setLoading(false)

                            table3.clear()
                            table3.add(
                                ChartLable(
                                    it.ke_rate,
                                    DensityUtil.sp2px(context, 10F),
                                    R.color.colorPrimaryDark
                                )
                            )
                            table3.add(
                                ChartLable(
                                    "客胜",
                                    DensityUtil.sp2px(context, 10F),
                                    R.color.colorPrimaryDark
                                )
                            )
                            betfair_pieChart3.setArrColorRgb(
                                arrayOf(intArrayOf(221, 221, 221), intArrayOf(100, 197, 238))
                            )
                            betfair_pieChart3.setChartData(
                                PieBean::class.java,
                                "Numner",
                                "Name",
                                data3,
                                table3
                            )
                        }
                    }

                }

                //盘口数据
                data.bifa_data?.let { betfairData ->
                    for (betfair in betfairData) {
                        // Each bifa_data entry becomes one summary row with its name and the zhu,
                        // ping, ke, da and xiao values.
                        val parent = LayoutInflater.from(requireContext()!!)
                            .inflate(R.layout.item_index_betfair, null)

                        parent.findViewById<TextView>(R.id.betfair_tv1)?.text = betfair.name
                        parent.findViewById<TextView>(R.id.betfair_tv2)?.text = betfair.zhu
                        parent.findViewById<TextView>(R.id.betfair_tv3)?.text = betfair.ping
                        parent.findViewById<TextView>(R.id.betfair_tv4)?.text = betfair.ke
                        parent.findViewById<TextView>(R.id.betfair_tv5)?.text = betfair.da
                        parent.findViewById<TextView>(R.id.betfair_tv6)?.text = betfair.xiao

                        requireView().findViewById<LinearLayout>(R.id.betfair_data1)
                            ?.addView(parent)
                    }
                }
                // Each detail list uses the same item layout and five fields, from chengjiaoliang
                // through jiaoyitime. mingxi_all fills allLinear, the list behind tab position 0.
                data.mingxi_all?.let { mingxiAllList ->
                    for (mingxiAll in mingxiAllList) {
                        val parent = LayoutInflater.from(requireContext()!!)
                            .inflate(R.layout.item_index_betfair_details, null)
                        parent.findViewById<TextView>(R.id.betfair_details1)?.text =
                            mingxiAll.chengjiaoliang
                        parent.findViewById<TextView>(R.id.betfair_details2)?.text =
                            mingxiAll.shuxing
                        parent.findViewById<TextView>(R.id.betfair_details3)?.text = mingxiAll.jiawei
                        parent.findViewById<TextView>(R.id.betfair_details4)?.text =
                            mingxiAll.jiaoyibi
                        parent.findViewById<TextView>(R.id.betfair_details5)?.text =
                            mingxiAll.jiaoyitime
                        requireView().findViewById<LinearLayout>(R.id.allLinear)?.addView(parent)

                    }
                }
                // mingxi_zhu fills homeLinear, the list behind tab position 1.
                data.mingxi_zhu?.let { mingxiAllList ->
                    for (mingxiAll in mingxiAllList) {
                        val parent = LayoutInflater.from(requireContext()!!)
                            .inflate(R.layout.item_index_betfair_details, null)
                        parent.findViewById<TextView>(R.id.betfair_details1)?.text =
                            mingxiAll.chengjiaoliang
                        parent.findViewById<TextView>(R.id.betfair_details2)?.text =
                            mingxiAll.shuxing
                        parent.findViewById<TextView>(R.id.betfair_details3)?.text = mingxiAll.jiawei
                        parent.findViewById<TextView>(R.id.betfair_details4)?.text =
                            mingxiAll.jiaoyibi
                        parent.findViewById<TextView>(R.id.betfair_details5)?.text =
                            mingxiAll.jiaoyitime
                        requireView().findViewById<LinearLayout>(R.id.homeLinear)?.addView(parent)
                    }
                }
                // mingxi_ke fills awayLinear, the list behind tab position 2.
                data.mingxi_ke?.let { mingxiAllList ->
                    for (mingxiAll in mingxiAllList) {
                        val parent = LayoutInflater.from(requireContext()!!)
                            .inflate(R.layout.item_index_betfair_details, null)
                        parent.findViewById<TextView>(R.id.betfair_details1)?.text =
                            mingxiAll.chengjiaoliang
                        parent.findViewById<TextView>(R.id.betfair_details2)?.text =
                            mingxiAll.shuxing
                        parent.findViewById<TextView>(R.id.betfair_details3)?.text = mingxiAll.jiawei
                        parent.findViewById<TextView>(R.id.betfair_details4)?.text =
                            mingxiAll.jiaoyibi
                        parent.findViewById<TextView>(R.id.betfair_details5)?.text =
                            mingxiAll.jiaoyitime
                        requireView().findViewById<LinearLayout>(R.id.awayLinear)?.addView(parent)

                    }
                }
                // mingxi_ping fills flatLinear, the list behind tab position 3.
                data.mingxi_ping?.let { mingxiAllList ->
                    for (mingxiAll in mingxiAllList) {
                        val parent = LayoutInflater.from(requireContext()!!)
                            .inflate(R.layout.item_index_betfair_details, null)
                        parent.findViewById<TextView>(R.id.betfair_details1)?.text =
                            mingxiAll.chengjiaoliang
                        parent.findViewById<TextView>(R.id.betfair_details2)?.text =
                            mingxiAll.shuxing
                        parent.findViewById<TextView>(R.id.betfair_details3)?.text = mingxiAll.jiawei
                        parent.findViewById<TextView>(R.id.betfair_details4)?.text =
                            mingxiAll.jiaoyibi
                        parent.findViewById<TextView>(R.id.betfair_details5)?.text =
                            mingxiAll.jiaoyitime
                        requireView().findViewById<LinearLayout>(R.id.flatLinear)?.addView(parent)

                    }
                }
            }

        } catch (e: Exception) {
            // Logs the message only. The spinner was already stopped and the containers already
            // cleared, so a failure partway through leaves a partly rebuilt block.
            DLog.e(getString(R.string.exception), e.message.toString())
        }
    }

    /**
     * Every branch below reduces to setChartData(PieBean, per ?: "Numner", name ?: "Name",
     * datalist, tableList). For example, per null, name "X" and tableList null give ("Numner",
     * "X", datalist, null).
     */
    fun chartPie(
        view: PieChartLayout, per: String?,
        name: String?, datalist: MutableList<PieBean>, tableList: MutableList<ChartLable>?
    ) {
        // The runnable keeps a reference to datalist and tableList. Anything added to those lists
        // before it runs, 100 ms later, is what gets charted.
        val runnable = Runnable {
            //设置环的宽度（像素）
            view!!.setRingWidth(DensityUtil.dip2px(context, 8F))
            view.setTagModul(PieChartLayout.TAG_MODUL.MODUL_LABLE)
            view.setDebug(false)
            view.setLoading(false)
            // The outer split only decides whether tableList or a literal null is passed, and for
            // null tableList the two are the same value.
            when {
                tableList == null -> {
                    when {
                        per == null -> {
                            when {
                                name == null -> {
                                    view.setChartData(
                                        PieBean::class.java, "Numner", "Name", datalist, null
                                    )
                                }
                                else -> {
                                    view.setChartData(
                                        PieBean::class.java,
                                        "Numner",
                                        name,
                                        datalist,
                                        null
                                    )
                                }
                            }
                        }
                        else -> {
                            when {
                                name == null -> {
                                    view.setChartData(
                                        PieBean::class.java, per, "Name", datalist, null
                                    )
                                }
                                else -> {
                                    view.setChartData(
                                        PieBean::class.java,
                                        per,
                                        name,
                                        datalist,
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
                else -> {
                    when {
                        per == null -> {
                            when {
                                name == null -> {
                                    view!!.setChartData(
                                        PieBean::class.java,
                                        "Numner",
                                        "Name",
                                        datalist,
                                        tableList
                                    )
                                }
                                else -> {
                                    view!!.setChartData(
                                        PieBean::class.java,
                                        "Numner",
                                        name,
                                        datalist,
                                        tableList
                                    )
                                }
                            }
                        }
                        else -> {
                            when {
                                name == null -> {
                                    view!!.setChartData(
                                        PieBean::class.java,
                                        per,
                                        "Name",
                                        datalist,
                                        tableList
                                    )
                                }
                                else -> {
                                    view!!.setChartData(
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
                }
            }
        }
        //延迟执行
        tablayout.postDelayed(runnable, 100)
    }

    /**
     * 此处订阅推送
     */
    private fun setPushListener() {
        //注册广播
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(onGetContext())
        // The filter matches a single action, so the receiver sees only broadcasts sent with
        // Constant.LOCAL_BROADCAST.
        val intentFilter = IntentFilter()
        intentFilter.addAction(Constant.LOCAL_BROADCAST)
        // The listener is attached before registration below, so the first matching broadcast is
        // already handled.
        mLocalReceiver.setOnReceiveListener(object : IReceivedListener<Intent> {
            override fun onSucceed(result: Intent?) {
                try {
                    // The message is read as a Serializable cast to a nullable String, and the
                    // topic as a plain string extra. A missing intent yields null for both.
                    val message = result?.getSerializableExtra("message") as String?
                    val topic = result?.getStringExtra("topic")
                    // A null or blank message is logged and dropped. A message on any topic other
                    // than the index-details topic is dropped without logging.
                    if (message == null || message.isBlank()) {
                        DLog.d(TAG, "推送内容为空")
                        return
                    } else if (Constant.MQTT_TOPIC_INDEX_DETAILS != topic) {
                        return
                    } else {
                        DLog.d(TAG, "setPushListener: $message")
                        // Gson parses the JSON into the push bean. Malformed JSON throws, and the
                        // catch below logs it.
                        val data = Gson().fromJson(message, PushFootBallDetailIndexBean::class.java)

                        //判断游戏id是否一致
                        if (data?.game_id == mModel.gameId) {
                            // Each part goes straight to its setter, so a push with odds_y missing
                            // puts the Asia block into its empty state, and likewise for odds_e,
                            // odds_d and odds_b.
                            onSetAsiaData(data?.odds_y)
                            onSetEuropeData(data?.odds_e)
                            onSetSizeData(data?.odds_d)
                            onSetBetfairData(data?.odds_b)
                        }
                    }
                } catch (ex: Exception) {
                    DLog.d(TAG, ex.message.toString())
                }
            }

            // Failures reported by the receiver are ignored.
            override fun onFailed(reason: String) {

            }
        })
        // After registration, CodeHelper.publishPageLiveCycle is called with the index-details
        // topic, "1" and the game id. onDestroy makes the same call with "0".
        mLocalBroadcastManager?.registerReceiver(mLocalReceiver, intentFilter)
        //发送订阅MQTT
        CodeHelper.publishPageLiveCycle(
            Constant.MQTT_TOPIC_INDEX_DETAILS,
            "1",
            mModel.gameId
        )
    }

    /**
     * The "0" call to CodeHelper is made even when setPushListener never ran, and it reads mModel,
     * so it relies on onInitView having set the model. Unregistering is skipped when the broadcast
     * manager was never obtained.
     */
    override fun onDestroy() {
        super.onDestroy()
        //发送取消订阅
        CodeHelper.publishPageLiveCycle(
            Constant.MQTT_TOPIC_INDEX_DETAILS,
            "0",
            mModel.gameId
        )
        //取消注册广播
        mLocalBroadcastManager?.unregisterReceiver(mLocalReceiver)
    }

    /**
     * The layout inflated for this fragment. It must contain every id looked up above.
     */
    override fun onGetLayoutResId(): Int = R.layout.fragment_football_index
}
