/*
 * Shows one football match's prediction list with an AI prediction block as the list header, and
 * loads both lazily the first time the page becomes visible. The match comes in as a serialized
 * FootballShowModel argument, and its gameId drives every presenter request; list pages, the AI
 * result and the unlock result come back through the view-interface overrides. A single inflated
 * header view, aiPredictionView, is shared by the adapter and by every render method, and each
 * method looks up that view's children by id every time it draws. The AI block has four tabs
 * picked by a segment control. Each tab empties the bar and legend containers, rebuilds them from
 * the last AI response and redraws one shared pie chart.
 */
package com.zalvatix.sports.view.fragment

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.MPPointF
import com.zalvatix.common.adapter.score.FootballPredictionAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.UnClockEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.FootballShowModel
import com.zalvatix.common.network.responses.score.FootballPredictionAIBean
import com.zalvatix.common.network.responses.score.FootballPredictionBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.utils.SegmentControl
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballPredictionFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballPredictionFPresenter
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IFootballPredictionFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import org.greenrobot.eventbus.EventBus

/**
 * mModel and mAdapter are lateinit and are set in onInitView, so onInitView must run before
 * onFragmentFirstVisible and before any callback; reading either one earlier throws
 * UninitializedPropertyAccessException. aiPredictionView stays null until onInitView, and every
 * access to it uses safe calls, so any drawing attempted while it is null is skipped without an
 * error.
 */
class FootballPredictionFragment : BaseLazyFragment<IFootballPredictionFPresenter>(),
    IFootballPredictionFView {

    /**
     * AI预测数据
     */
    private var aiPredictionView: View? = null

    /*
     * 适配器
     */
    lateinit var mAdapter: FootballPredictionAdapter

    /*
     * 对象
     */
    lateinit var mModel: FootballShowModel

    companion object {
        /**
         * Stores the match under FootballShowModel's simple class name as the key. onInitView
         * reads the same key back, so changing the key on only one side breaks the lookup there.
         */
        fun newInstance(model: FootballShowModel): Fragment {
            val fragment = FootballPredictionFragment()
            val b = Bundle()
            b.putSerializable(FootballShowModel::class.java.simpleName, model)
            fragment.arguments = b
            return fragment
        }
    }

    //=================================加载数据===============================================

    override fun onGetPresenter(): IFootballPredictionFPresenter {
        // The presenter gets this fragment as its view, so its results can come back through the
        // IFootballPredictionFView overrides further down.
        return FootballPredictionFPresenterImpl(onGetContext(), this)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_prediction
    }

    /**
     * Runs once, the first time the page is visible, so neither request is made until the user
     * opens this page. The list request starts from its first page (more = false). The !! throws
     * if the match has no gameId, and the AI request is never sent in that case.
     */
    override fun onFragmentFirstVisible() {
        //加载预测列表
        presenter.onGetData(false, mModel.gameId!!)
        //加载AI预测
        presenter.onGetAIData(mModel.gameId)
    }

    override fun onInitView(view: View) {
        // The as cast throws if the arguments hold no model under this key, so the fragment has to
        // be created through newInstance.
        mModel = arguments?.getSerializable(FootballShowModel::class.java.simpleName) as FootballShowModel
        /**
         * 加载ui
         */
        aiPredictionView = layoutInflater.inflate(R.layout.item_ft_ai_predection_layout, null)
        //设置分段器
        aiPredictionView?.findViewById<SegmentControl>(R.id.ai_segmented)
            ?.setTexts(arrayOf("胜平负", "大小球", "全场进球", "得分手"))

        // initRecycle hands aiPredictionView to the adapter as its header, so the header must
        // already be inflated above. It is inflated without a parent so the adapter can attach it.
        // Its tab labels are set in the order 0 to 3, which is the order onSetAIData and the
        // segment listener dispatch on.
        initRecycle()
    }

    /**
     * 设置RecyclerView
     */
    private fun initRecycle() {
        // context!! and activity!! in this method throw if the fragment is detached. The adapter
        // created here is the one that later callbacks clear, fill and change headers on.
        mAdapter = FootballPredictionAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // The header always returns the same aiPredictionView instance and binds nothing. Every
        // render method writes into that view directly instead of going through the adapter.
        mAdapter.addHeader(object : RecyclerArrayAdapter.ItemView {
            override fun onCreateView(parent: ViewGroup?): View? {
                return aiPredictionView
            }

            override fun onBindView(headerView: View?) {
            }
        })
        // onMoreShow fires when the load-more footer comes into view and asks for the next page
        // with more = true, which onSetList appends instead of replacing. A click on the footer
        // does nothing.
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                presenter.onGetData(true, mModel.gameId!!)
            }

            override fun onMoreClick() {
            }
        })
        //点击事件
        mAdapter.setOnClickListener(FootballPredictionItemClickListener(this))
        // Each step below looks the list up again by id through requireView(), which throws unless
        // the fragment's view is already set when onInitView runs.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).adapter = mAdapter

        //设置分割线
        val dividerDecoration = DividerDecoration(
            ContextCompat.getColor(activity!!, R.color.defaultBg),
            ScreenUtil.dip2px(activity, 1F),
            ScreenUtil.dip2px(activity, 0F),
            ScreenUtil.dip2px(activity, 0F)
        )
        // The divider is 1 dp in defaultBg with zero left and right padding. It is also drawn
        // after the last item, but not for the header and footer, so the AI block gets no divider
        // line.
        dividerDecoration.setDrawLastItem(true)
        dividerDecoration.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView)
            .addItemDecoration(dividerDecoration)

        //设置刷新
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh//默认的颜色
            .setColorSchemeResources(R.color.colorPrimary)
        // LinearLayoutManager built from a context lays the predictions out in a vertical list.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(activity!!)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView)
            .setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                // Pull-to-refresh sends the same pair of requests as the first visit. The list
                // restarts at its first page, so onSetList clears before adding, and the AI block
                // is redrawn from a fresh response.
                override fun onRefresh() {
                    presenter.onGetData(false, mModel.gameId!!)
                    presenter.onGetAIData(mModel.gameId)
                }
            })
    }


    //=======================初始化饼状图============================================
    private fun initPie(centerText: String) {

        // Reconfigures chart1 every time a tab is drawn, looking the chart up by id for each
        // setting; nothing happens if the header is not inflated. Percent values are on, so each
        // slice is sized by its entry's share of the total: entries 50, 30 and 20 fill a half,
        // three tenths and a fifth of the circle.
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.setUsePercentValues(true)
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.getDescription()?.setEnabled(false)
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)
            ?.setDragDecelerationFrictionCoef(0.95f)
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.setExtraOffsets(0f, 0f, 0f, 0f)
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.setDrawHoleEnabled(true)
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.setHoleColor(Color.WHITE)
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)
            ?.setTransparentCircleColor(Color.rgb(221, 221, 221))
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.setTransparentCircleAlpha(210)
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.setCenterText(centerText)
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.setCenterTextSize(10f)
        // The hole takes 70% of the radius and the translucent ring reaches 75%, so a thin pale
        // band sits between the white centre text area and the coloured slices.
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.setHoleRadius(70f)
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.setTransparentCircleRadius(75f)
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.setDrawCenterText(true)
        // A rotation of -90 degrees puts the start of the first slice at the top of the circle.
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.setRotationAngle(-90f)
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.setRotationEnabled(true)//旋转
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.setHighlightPerTapEnabled(true)
        // The 800 ms Y animation replays on every call, so each tab switch animates the chart in
        // again.
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.animateY(800)
        val l: Legend? =
            aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.getLegend()
        // getLegend() is asserted with !!. The placement set here (top right, vertical) is not
        // seen because setEnabled(false) turns the legend off below. The coloured rows in
        // center_layout serve as the legend instead.
        l!!.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.setDrawInside(false)
        l.yEntrySpace = 0f
        l.setYOffset(0f)
        l.setEnabled(false)

        // Slice labels are off too, so the chart shows only colours; the numbers appear in the
        // hand-built rows and bars.
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.setDrawEntryLabels(false)
        if (aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.isDrawRoundedSlicesEnabled() == true) {
            aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.isDrawHoleEnabled()
        }
        // Rounded slice ends are drawn around the ring left by the 70% hole.
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.setDrawRoundedSlices(true)

        // invalidate() redraws with the new settings. setData then sets the data and invalidates
        // again.
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.invalidate()

    }

    /**
     * 给饼状图设置数据
     */
    private fun setData(
        count: Int,
        colors: ArrayList<Int>,
        arrayList: ArrayList<PieEntry>
    ) {
        // Builds one data set from the entries in order, so entry i is painted with colors[i]. The
        // data-set label does not appear because initPie disables the legend.
        val dataSet = PieDataSet(arrayList, "Election Results")
        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 1f
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 5f

        // Appends one colour after the caller's colours. Colours are picked by entry index, so
        // each entry i still gets the caller's colors[i].
        colors.add(ColorTemplate.getHoloBlue())

        dataSet.setColors(colors)

        // This later 0 replaces the 5 set above, so a tapped slice is highlighted without sliding
        // outward.
        dataSet.selectionShift = 0f

        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        // A value text size of 0 keeps the percentage labels from being drawn on the slices.
        data.setValueTextSize(0f)
        data.setValueTextColor(Color.WHITE)
        // The data is swapped and the highlights are cleared, so a slice tapped under the previous
        // tab does not stay selected on the new data.
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.setData(data)
        // undo all highlights
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.highlightValues(null)
        aiPredictionView?.findViewById<PieChart>(R.id.chart1)?.invalidate()
    }

    //=========================初始化回调=====================================================

    override fun onSetList(more: Boolean, cls: MutableList<FootballPredictionBean>?) {
        // the answer may arrive after the match page was left
        if (view == null) return
        // Stops the pull-to-refresh spinner for a refresh and for a load-more page alike. Without
        // more, the list is cleared first, so a refresh replaces the first page instead of
        // duplicating it; with more, the page is appended after the rows already there. An
        // exception from either step is logged under the exception string and not rethrown.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshing(false)
        try {
            if (!more) {
                mAdapter.clear()
            }
            mAdapter.addAll(cls)
        } catch (e: Exception) {
            DLog.e(getString(R.string.exception), e.message.toString())
        }
    }

    /**
     * Every step runs inside one try. A failure while drawing, such as a percentage string that
     * toFloat cannot parse, is logged, and the header keeps whatever had been drawn before the
     * failure.
     */
    override fun onSetAIData(response: FootballPredictionAIBean?) {
        try {
            // A null response means there is no AI data. The header is taken out of the list and
            // the plain recyclerView_title is shown in its place.
            if (response == null) {
                requireView().findViewById<LinearLayout>(R.id.recyclerView_title).visibility =
                    View.VISIBLE
                mAdapter.removeAllHeader()
                return
            }
            // A header removed by an earlier empty response is added back before drawing.
            if (mAdapter.headerCount == 0) {
                // The header and the title are shown one at a time, so adding the header back
                // hides the title. On the first response the header added in initRecycle is still
                // present, headerCount is not 0, and nothing is added here.
                requireView().findViewById<LinearLayout>(R.id.recyclerView_title).visibility =
                    View.GONE
                // The re-added header wraps the same aiPredictionView instance, so everything
                // drawn into it below appears in the list again.
                mAdapter.addHeader(object : RecyclerArrayAdapter.ItemView {
                    override fun onCreateView(parent: ViewGroup?): View? {
                        return aiPredictionView
                    }

                    override fun onBindView(headerView: View?) {
                    }
                })
            }

            // With the literal on the left, a null is_hide does not throw and counts as unlocked.
            // "1" covers the AI block with the lock overlay and shows buy_count on it.
            if ("1".equals(response.is_hide)) {
                aiPredictionView?.findViewById<View>(R.id.ai_lock_bg)?.visibility = View.VISIBLE
                aiPredictionView?.findViewById<LinearLayout>(R.id.ai_lock_layout)?.visibility =
                    View.VISIBLE
                aiPredictionView?.findViewById<TextView>(R.id.ai_lock_num)?.text =
                    response.buy_count
                // The click captures this response. A user who is not logged in is sent to
                // LoginActivity; otherwise the click and the response go to
                // FootballPredictionAIClickListener.
                aiPredictionView?.findViewById<ImageView>(R.id.ai_lock_img)?.setOnClickListener {
                    if (!AccountUtil.isLogin(onGetContext())) {
                        startActivity(LoginActivity::class.java)
                    } else FootballPredictionAIClickListener(this, response).onClick(it)
                }
            } else {
                aiPredictionView?.findViewById<View>(R.id.ai_lock_bg)?.visibility = View.GONE
                aiPredictionView?.findViewById<LinearLayout>(R.id.ai_lock_layout)?.visibility =
                    View.GONE
            }
            // Draws only the tab that is currently selected, so a refresh keeps the user's tab. An
            // index outside 0 to 3, or null when the control is missing, draws nothing.
            when (aiPredictionView?.findViewById<SegmentControl>(R.id.ai_segmented)
                ?.getSelectedIndex()) {
                0 -> {
                    setSPF(response)
                }
                1 -> {
                    setUnderOver(response)
                }
                2 -> {
                    setAllScore(response)
                }
                3 -> {
                    setPlayer(response)
                }
            }
            // A new listener replaces the old one on every response, so a tab switch always
            // redraws from the latest response without sending a new request.
            aiPredictionView?.findViewById<SegmentControl>(R.id.ai_segmented)
                ?.setOnSegmentChangedListener(
                    object : SegmentControl.OnSegmentChangedListener {
                        override fun onSegmentChanged(position: Int) {
                            // The empty state is cleared before each draw. A tab without data
                            // calls showNoResult again inside its own draw method.
                            aiPredictionView?.findViewById<EmptyView>(R.id.ai_empty)?.finish()
                            when (position) {
                                0 -> {
                                    setSPF(response)
                                }
                                1 -> {
                                    setUnderOver(response)
                                }
                                2 -> {
                                    setAllScore(response)
                                }
                                3 -> {
                                    setPlayer(response)
                                }
                            }
                        }
                    })
        } catch (e: Exception) {
            DLog.e("exception", e.toString())
        }
    }

    /**
     * On success, an UnClockEvent carrying this gameId is posted on the default EventBus for any
     * subscriber, and the lock overlay is hidden. On failure the overlay is shown again, the same
     * state onSetAIData sets for is_hide "1".
     */
    override fun onSetUnClock(isSuccess: Boolean) {
        if (isSuccess) {
            //发送解锁事件
            EventBus.getDefault().post(UnClockEvent(mModel.gameId))
            aiPredictionView?.findViewById<View>(R.id.ai_lock_bg)?.visibility = View.GONE
            aiPredictionView?.findViewById<LinearLayout>(R.id.ai_lock_layout)?.visibility =
                View.GONE
        } else {
            aiPredictionView?.findViewById<View>(R.id.ai_lock_bg)?.visibility = View.VISIBLE
            aiPredictionView?.findViewById<LinearLayout>(R.id.ai_lock_layout)?.visibility =
                View.VISIBLE
        }
    }

    /**
     * Maps a result code to the badge shown in imState. "1" gives the hit icon and "-1" the miss
     * icon. "0", null or any other string give 0, which setImageResource treats as no image. For
     * example, ai_spf.spf = "-1" shows icon_state_no_hit.
     */
    fun getAiResultRes(result: String?): Int {
        var resId = 0
        when (result) {
            "1" -> {
                resId = R.mipmap.icon_state_hit
            }
            "0" -> {
            }
            "-1" -> {
                resId = R.mipmap.icon_state_no_hit
            }
        }
        return resId
    }

    /**
     * 胜率、平局、负率
     */
    private fun setSPF(response: FootballPredictionAIBean?) {
        (aiPredictionView?.findViewById<LinearLayout>(R.id.cylindrical_container))?.removeAllViews()
        (aiPredictionView?.findViewById<LinearLayout>(R.id.center_layout))?.removeAllViews()
        // Both containers are emptied first so that redraws and tab switches never stack rows from
        // an earlier draw. && binds tighter than ||, so the check means spf is null or all three
        // rates are blank. One present rate is enough to draw; a blank one gets a 0 slice and a
        // hidden bar.
        val spf = response?.ai_spf
        if (spf == null || spf.win.isNullOrBlank() && spf.flat
                .isNullOrBlank() && spf.negative.isNullOrBlank()
        ) {
            aiPredictionView?.findViewById<EmptyView>(R.id.ai_empty)
                ?.showNoResult()
            return
        }
        // Clears the no-result state so the bars and rows drawn below are visible.
        aiPredictionView?.findViewById<EmptyView>(R.id.ai_empty)?.finish()
        //结果图片
        aiPredictionView?.findViewById<ImageView>(R.id.imState)
            ?.setImageResource(getAiResultRes(spf.spf))
        //ai预测两种view 显示+动态赋值
        for (i in 0..2) {
            // Each pass inflates a fresh legend row and a fresh bar, both without a parent. Pass 0
            // is win in red, 1 is draw in blue and 2 is loss in gray. The pie entries and colours
            // below use the same order, so the row, bar and slice for one outcome share a colour.
            val line1_layout = layoutInflater.inflate(R.layout.item_ai_center_layout, null)
            val view1_layout =
                layoutInflater.inflate(R.layout.item_cylindrical_layout, null)
            when (i) {
                0 -> {
                    line1_layout.findViewById<View>(R.id.ai_item_point)
                        .setBackground(ContextCompat.getDrawable(context!!, R.drawable.point_red))
                    line1_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setText("胜  " + spf.win + '%')
                    line1_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.red))
                    view1_layout.findViewById<TextView>(R.id.pedestal_type)
                        ?.setText("胜率")
                    view1_layout.findViewById<TextView>(R.id.percent)
                        ?.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                    view1_layout.findViewById<TextView>(R.id.percent)
                        ?.setText(spf.win + '%')

                    view1_layout.findViewById<ImageView>(R.id.tensile_top)
                        ?.setImageResource(R.mipmap.img_pedestal_red_top)
                    view1_layout.findViewById<ImageView>(R.id.tensile_center)
                        ?.setImageResource(R.mipmap.img_pedestal_red_center)
                    view1_layout.findViewById<ImageView>(R.id.tensile_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_red_bottom)
                    view1_layout.findViewById<ImageView>(R.id.all_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_red)

                    // The centre image still has its XML height because the bar was just inflated.
                    // Scaling therefore starts from that height on every draw and does not build
                    // up across redraws.
                    val layoutParams =
                        view1_layout.findViewById<ImageView>(R.id.tensile_center)?.layoutParams
                    val data = spf.win
                    // "0" or a blank value hides the whole stretch section and leaves only the
                    // base image. Any other value must parse as a float; a value that cannot be
                    // parsed throws NumberFormatException.
                    if (data.isNullOrBlank() || data == "0") {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.GONE
                    } else {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.VISIBLE

                        // For example, win = "45" with a 200 px centre image resizes the image to
                        // 90 px; the arithmetic is in setViewLayoutParams.
                        setViewLayoutParams(
                            view1_layout.findViewById<ImageView>(R.id.tensile_center),
                            layoutParams?.width!!,
                            data.toFloat()
                        )
                    }

                }
                1 -> {
                    line1_layout.findViewById<View>(R.id.ai_item_point)
                        .setBackground(ContextCompat.getDrawable(context!!, R.drawable.point_blue))
                    line1_layout.findViewById<TextView>(R.id.ai_item_text).setText("平  " + spf.flat + '%')
                    line1_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.colorRedBlue))
                    view1_layout.findViewById<TextView>(R.id.pedestal_type)?.setText("平率")
                    view1_layout.findViewById<TextView>(R.id.percent)
                        ?.setTextColor(ContextCompat.getColor(context!!, R.color.colorRedBlue))
                    view1_layout.findViewById<TextView>(R.id.percent)?.setText(spf.flat + '%')
                    view1_layout.findViewById<ImageView>(R.id.tensile_top)
                        ?.setImageResource(R.mipmap.img_pedestal_blue_top)
                    view1_layout.findViewById<ImageView>(R.id.tensile_center)
                        ?.setImageResource(R.mipmap.img_pedestal_blue_center)
                    view1_layout.findViewById<ImageView>(R.id.tensile_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_blue_bottom)
                    view1_layout.findViewById<ImageView>(R.id.all_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_blue)

                    val layoutParams =
                        view1_layout.findViewById<ImageView>(R.id.tensile_center)?.layoutParams
                    val data = spf.flat
                    if (data.isNullOrBlank() || data == "0") {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.GONE
                    } else {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.VISIBLE
                        setViewLayoutParams(
                            view1_layout.findViewById<ImageView>(R.id.tensile_center),
                            layoutParams?.width!!,
                            data.toFloat()
                        )
                    }

                }
                2 -> {
                    line1_layout.findViewById<View>(R.id.ai_item_point)
                        .setBackground(ContextCompat.getDrawable(context!!, R.drawable.point_gray))
                    line1_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setText("负  " + spf.negative + '%')
                    line1_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.colorTextGray))
                    view1_layout.findViewById<TextView>(R.id.pedestal_type)
                        ?.setText("负率")
                    view1_layout.findViewById<TextView>(R.id.percent)
                        ?.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextGray))
                    view1_layout.findViewById<TextView>(R.id.percent)
                        ?.setText(spf.negative + '%')
                    view1_layout.findViewById<ImageView>(R.id.tensile_top)
                        ?.setImageResource(R.mipmap.img_pedestal_gray_top)
                    view1_layout.findViewById<ImageView>(R.id.tensile_center)
                        ?.setImageResource(R.mipmap.img_pedestal_gray_center)
                    view1_layout.findViewById<ImageView>(R.id.tensile_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_gray_bottom)
                    view1_layout.findViewById<ImageView>(R.id.all_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_gray)

                    val layoutParams =
                        view1_layout.findViewById<ImageView>(R.id.tensile_center)?.layoutParams
                    val data = spf.negative
                    if (data.isNullOrBlank() || data == "0") {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.GONE
                    } else {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.VISIBLE
                        setViewLayoutParams(
                            view1_layout.findViewById<ImageView>(R.id.tensile_center),
                            layoutParams?.width!!,
                            data.toFloat()
                        )
                    }

                }
            }
            //占比根据view的大小随动

            line1_layout.findViewById<LinearLayout>(R.id.ai_item_layout)
                ?.setLayoutParams(
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        0, 1f
                    )
                )
            // Bars and rows are added in pass order: win, draw, loss.
            aiPredictionView?.findViewById<LinearLayout>(R.id.cylindrical_container)
                ?.addView(view1_layout)
            aiPredictionView?.findViewById<LinearLayout>(R.id.center_layout)
                ?.addView(line1_layout)
        }

        // initPie runs before setData, so the chart is configured and its centre text set before
        // the new data arrives.
        initPie("胜平负\n(主队)")

        //饼状图数据
        val colors = ArrayList<Int>()
        // Same red, blue and gray order as the bars: entry "1" is win, "2" is draw and "3" is
        // loss.
        colors.add(Color.rgb(255, 86, 86))
        colors.add(Color.rgb(54, 183, 238))
        colors.add(Color.rgb(221, 221, 221))

        val arrayList = ArrayList<PieEntry>()

        // A blank rate becomes a 0 slice so that each colour keeps its index; a non-blank rate
        // must parse. For example, win 50, draw 25 and loss 25 give slices of 180, 90 and 90
        // degrees.
        if (spf.win.isNullOrBlank()) {
            arrayList.add(PieEntry(0f, "1"))
        } else {
            arrayList.add(PieEntry(spf.win!!.toFloat(), "1"))
        }
        if (spf.flat.isNullOrBlank()) {
            arrayList.add(PieEntry(0f, "2"))
        } else {
            arrayList.add(PieEntry(spf.flat!!.toFloat(), "2"))
        }
        if (spf.negative.isNullOrBlank()) {
            arrayList.add(PieEntry(0f, "3"))
        } else {
            arrayList.add(PieEntry(spf.negative!!.toFloat(), "3"))
        }
        setData(3, colors, arrayList)
        // The note is made visible again here because setPlayer hides it. This tab's note says the
        // figures are pre-match data.
        aiPredictionView?.findViewById<TextView>(R.id.attention)?.visibility = View.VISIBLE
        aiPredictionView?.findViewById<TextView>(R.id.attention)
            ?.setText("注：此概率采用深度算法由足球大数据运算得出，为开场前数据。")
    }

    /**
     * 大球、小球
     */
    private fun setUnderOver(response: FootballPredictionAIBean?) {
        (aiPredictionView?.findViewById<LinearLayout>(R.id.cylindrical_container))?.removeAllViews()
        (aiPredictionView?.findViewById<LinearLayout>(R.id.center_layout))?.removeAllViews()
        // Same flow as setSPF with two outcomes: big (above 2.5 goals, red) and small (below 2.5,
        // blue). The empty check means aiUnderOver is null or both values are blank.
        val aiUnderOver = response?.ai_under_over
        if (aiUnderOver == null || aiUnderOver.big
                .isNullOrBlank() && aiUnderOver.small.isNullOrBlank()
        ) {
            aiPredictionView?.findViewById<EmptyView>(R.id.ai_empty)?.showNoResult()
            return
        }
        // Clears the no-result state; the badge just below comes from uo through getAiResultRes.
        aiPredictionView?.findViewById<EmptyView>(R.id.ai_empty)?.finish()
        //结果图片
        aiPredictionView?.findViewById<ImageView>(R.id.imState)
            ?.setImageResource(getAiResultRes(aiUnderOver.uo))
        //ai预测两种view 显示+动态赋值
        for (i in 0..1) {
            val line1_layout = layoutInflater.inflate(R.layout.item_ai_center_layout, null)
            val view1_layout =
                layoutInflater.inflate(R.layout.item_cylindrical_layout, null)
            when (i) {
                0 -> {
                    line1_layout.findViewById<View>(R.id.ai_item_point)
                        .setBackground(ContextCompat.getDrawable(context!!, R.drawable.point_red))
                    line1_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setText("大于2.5球  " + aiUnderOver.big + '%')
                    line1_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.red))
                    view1_layout.findViewById<TextView>(R.id.pedestal_type)
                        ?.setText("大球")
                    view1_layout.findViewById<TextView>(R.id.percent)
                        ?.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                    view1_layout.findViewById<TextView>(R.id.percent)
                        ?.setText(aiUnderOver.big + '%')

                    view1_layout.findViewById<ImageView>(R.id.tensile_top)
                        ?.setImageResource(R.mipmap.img_pedestal_red_top)
                    view1_layout.findViewById<ImageView>(R.id.tensile_center)
                        ?.setImageResource(R.mipmap.img_pedestal_red_center)
                    view1_layout.findViewById<ImageView>(R.id.tensile_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_red_bottom)
                    view1_layout.findViewById<ImageView>(R.id.all_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_red)

                    val layoutParams =
                        view1_layout.findViewById<ImageView>(R.id.tensile_center)?.layoutParams
                    // "0" or blank hides the stretch section. For example, big = "62" scales the
                    // centre image to 62% of its inflated height.
                    val data = aiUnderOver.big
                    if (data.isNullOrBlank() || data == "0") {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.GONE
                    } else {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.VISIBLE
                        setViewLayoutParams(
                            view1_layout.findViewById<ImageView>(R.id.tensile_center),
                            layoutParams?.width!!,
                            data.toFloat()
                        )
                    }

                }
                1 -> {
                    line1_layout.findViewById<View>(R.id.ai_item_point)
                        .setBackground(ContextCompat.getDrawable(context!!, R.drawable.point_blue))
                    line1_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setText("小于2.5球  " + aiUnderOver.small + '%')
                    line1_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.colorRedBlue))
                    view1_layout.findViewById<TextView>(R.id.pedestal_type)?.setText("小球")
                    view1_layout.findViewById<TextView>(R.id.percent)
                        ?.setTextColor(ContextCompat.getColor(context!!, R.color.colorRedBlue))
                    view1_layout.findViewById<TextView>(R.id.percent)
                        ?.setText(aiUnderOver.small + '%')
                    view1_layout.findViewById<ImageView>(R.id.tensile_top)
                        ?.setImageResource(R.mipmap.img_pedestal_blue_top)
                    view1_layout.findViewById<ImageView>(R.id.tensile_center)
                        ?.setImageResource(R.mipmap.img_pedestal_blue_center)
                    view1_layout.findViewById<ImageView>(R.id.tensile_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_blue_bottom)
                    view1_layout.findViewById<ImageView>(R.id.all_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_blue)

                    val layoutParams =
                        view1_layout.findViewById<ImageView>(R.id.tensile_center)?.layoutParams
                    val data = aiUnderOver.small
                    if (data.isNullOrBlank() || data == "0") {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.GONE
                    } else {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.VISIBLE
                        setViewLayoutParams(
                            view1_layout.findViewById<ImageView>(R.id.tensile_center),
                            layoutParams?.width!!,
                            data.toFloat()
                        )
                    }

                }
            }
            //占比根据view的大小随动

            line1_layout.findViewById<LinearLayout>(R.id.ai_item_layout)
                ?.setLayoutParams(
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        0, 1f
                    )
                )
            // Only two rows go into center_layout, so with equal weights each row takes half of
            // its space.
            aiPredictionView?.findViewById<LinearLayout>(R.id.cylindrical_container)
                ?.addView(view1_layout)
            aiPredictionView?.findViewById<LinearLayout>(R.id.center_layout)
                ?.addView(line1_layout)
        }

        initPie("大小球")

        //饼状图数据
        val colors = ArrayList<Int>()
        // Two colours for two entries: entry "1" is over and entry "2" is under. For example, 60
        // and 40 give slices of 216 and 144 degrees.
        colors.add(Color.rgb(255, 86, 86))
        colors.add(Color.rgb(54, 183, 238))

        val arrayList = ArrayList<PieEntry>()

        if (aiUnderOver.big.isNullOrBlank()) {
            arrayList.add(PieEntry(0f, "1"))
        } else {
            arrayList.add(PieEntry(aiUnderOver.big!!.toFloat(), "1"))
        }
        if (aiUnderOver.small.isNullOrBlank()) {
            arrayList.add(PieEntry(0f, "2"))
        } else {
            arrayList.add(PieEntry(aiUnderOver.small!!.toFloat(), "2"))
        }
        setData(2, colors, arrayList)
        // This tab sets its own note, which replaces the pre-match note from setSPF and shows the
        // note again after setPlayer has hidden it.
        aiPredictionView?.findViewById<TextView>(R.id.attention)?.visibility = View.VISIBLE
        aiPredictionView?.findViewById<TextView>(R.id.attention)
            ?.setText("注：此概率采用深度算法由足球大数据运算得出。")
    }

    /**
     * 进球、不进球
     */
    private fun setAllScore(response: FootballPredictionAIBean?) {
        (aiPredictionView?.findViewById<LinearLayout>(R.id.cylindrical_container))?.removeAllViews()
        (aiPredictionView?.findViewById<LinearLayout>(R.id.center_layout))?.removeAllViews()
        // Two outcomes, goals and nogoals, drawn in two separate loops. The first loop builds only
        // bars and the second only legend rows, each row with an extra caption in attention_type.
        // The empty check means aiScore is null or both values are blank.
        val aiScore = response?.ai_score
        if (aiScore == null || aiScore.goals
                .isNullOrBlank() && aiScore.nogoals.isNullOrBlank()
        ) {
            aiPredictionView?.findViewById<EmptyView>(R.id.ai_empty)?.showNoResult()
            return
        }
        // Clears the no-result state; the badge just below comes from sc through getAiResultRes.
        aiPredictionView?.findViewById<EmptyView>(R.id.ai_empty)?.finish()
        //结果图片
        aiPredictionView?.findViewById<ImageView>(R.id.imState)
            ?.setImageResource(getAiResultRes(aiScore.sc))
        //ai预测两种view 显示+动态赋值
        for (i in 0..1) {
            // Bar 0 is goals in red and bar 1 is nogoals in blue, the same order used for the rows
            // and the pie entries below.
            val view1_layout =
                layoutInflater.inflate(R.layout.item_cylindrical_layout, null)
            when (i) {
                0 -> {
                    view1_layout.findViewById<TextView>(R.id.pedestal_type)
                        ?.setText("进球")
                    view1_layout.findViewById<TextView>(R.id.percent)
                        ?.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                    view1_layout.findViewById<TextView>(R.id.percent)
                        ?.setText(aiScore.goals + '%')

                    view1_layout.findViewById<ImageView>(R.id.tensile_top)
                        ?.setImageResource(R.mipmap.img_pedestal_red_top)
                    view1_layout.findViewById<ImageView>(R.id.tensile_center)
                        ?.setImageResource(R.mipmap.img_pedestal_red_center)
                    view1_layout.findViewById<ImageView>(R.id.tensile_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_red_bottom)
                    view1_layout.findViewById<ImageView>(R.id.all_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_red)

                    val layoutParams =
                        view1_layout.findViewById<ImageView>(R.id.tensile_center)?.layoutParams
                    // For example, goals = "55" scales the centre image to 55% of its inflated
                    // height; "0" or blank hides the stretch section.
                    val data = aiScore.goals
                    if (data.isNullOrBlank() || data == "0") {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.GONE
                    } else {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.VISIBLE
                        setViewLayoutParams(
                            view1_layout.findViewById<ImageView>(R.id.tensile_center),
                            layoutParams?.width!!,
                            data.toFloat()
                        )
                    }

                }
                1 -> {
                    view1_layout.findViewById<TextView>(R.id.pedestal_type)
                        ?.setText("不进球")
                    view1_layout.findViewById<TextView>(R.id.percent)
                        ?.setTextColor(ContextCompat.getColor(context!!, R.color.colorRedBlue))
                    view1_layout.findViewById<TextView>(R.id.percent)
                        ?.setText(aiScore.nogoals + '%')
                    view1_layout.findViewById<ImageView>(R.id.tensile_top)
                        ?.setImageResource(R.mipmap.img_pedestal_blue_top)
                    view1_layout.findViewById<ImageView>(R.id.tensile_center)
                        ?.setImageResource(R.mipmap.img_pedestal_blue_center)
                    view1_layout.findViewById<ImageView>(R.id.tensile_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_blue_bottom)
                    view1_layout.findViewById<ImageView>(R.id.all_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_blue)

                    val layoutParams =
                        view1_layout.findViewById<ImageView>(R.id.tensile_center)?.layoutParams
                    val data = aiScore.nogoals
                    if (data.isNullOrBlank() || data == "0") {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.GONE
                    } else {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.VISIBLE
                        setViewLayoutParams(
                            view1_layout.findViewById<ImageView>(R.id.tensile_center),
                            layoutParams?.width!!,
                            data.toFloat()
                        )
                    }

                }

            }

            aiPredictionView?.findViewById<LinearLayout>(R.id.cylindrical_container)
                ?.addView(view1_layout)
        }

        // The rows are built after all the bars, so center_layout holds only these two rows for
        // this tab.
        for (i in 0..1) {
            val line2_layout = layoutInflater.inflate(R.layout.item_ai_center_layout, null)
            // attention_type is made visible only in this tab. The other tabs inflate fresh rows
            // and leave it as the layout defines it.
            line2_layout.findViewById<TextView>(R.id.attention_type).visibility = View.VISIBLE
            when (i) {
                0 -> {
                    line2_layout.findViewById<View>(R.id.ai_item_point)
                        .setBackground(ContextCompat.getDrawable(context!!, R.drawable.point_red))
                    line2_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setText("进球  " + aiScore.goals + '%')
                    line2_layout.findViewById<TextView>(R.id.attention_type)
                        .setText("两队场均一球")
                    line2_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.red))

                }
                1 -> {
                    line2_layout.findViewById<View>(R.id.ai_item_point)
                        .setBackground(ContextCompat.getDrawable(context!!, R.drawable.point_blue))
                    line2_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setText("不进球  " + aiScore.nogoals + '%')
                    line2_layout.findViewById<TextView>(R.id.attention_type)
                        .setText("至少一队没进球")
                    line2_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.colorRedBlue))
                }
            }
            //占比根据view的大小随动

            line2_layout.findViewById<LinearLayout>(R.id.ai_item_layout)
                ?.setLayoutParams(
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        0, 1f
                    )
                )
            aiPredictionView?.findViewById<LinearLayout>(R.id.center_layout)
                ?.addView(line2_layout)
        }
        initPie("全场进球")

        //饼状图数据
        val colors = ArrayList<Int>()
        colors.add(Color.rgb(255, 86, 86))
        colors.add(Color.rgb(54, 183, 238))

        val arrayList = ArrayList<PieEntry>()

        // Pie entries: "1" is goals in red and "2" is nogoals in blue; a blank value becomes a 0
        // slice.
        if (aiScore.goals.isNullOrBlank()) {
            arrayList.add(PieEntry(0f, "1"))
        } else {
            arrayList.add(PieEntry(aiScore.goals!!.toFloat(), "1"))
        }
        if (aiScore.nogoals.isNullOrBlank()) {
            arrayList.add(PieEntry(0f, "2"))
        } else {
            arrayList.add(PieEntry(aiScore.nogoals!!.toFloat(), "2"))
        }
        setData(2, colors, arrayList)
        // This tab's note states the basis of its figures in place of the pre-match note.
        aiPredictionView?.findViewById<TextView>(R.id.attention)?.visibility = View.VISIBLE
        aiPredictionView?.findViewById<TextView>(R.id.attention)
            ?.setText("注：此概率基于两队过去15年的联赛数据统计得出。")
    }

    /**
     * 得分手
     */
    private fun setPlayer(response: FootballPredictionAIBean?) {
        (aiPredictionView?.findViewById<LinearLayout>(R.id.cylindrical_container))?.removeAllViews()
        (aiPredictionView?.findViewById<LinearLayout>(R.id.center_layout))?.removeAllViews()
        // Draws at most three scorers, in list order, as bars, legend rows and pie slices. Unlike
        // the other tabs, player_pre carries its own percent sign, so its last character is cut
        // off before parsing: "35%" becomes 35.
        val player = response?.ai_players
        if (player == null || player.size == 0) {
            aiPredictionView?.findViewById<EmptyView>(R.id.ai_empty)?.showNoResult()
            return
        }
        // Clears the no-result state. The imState badge just below is set to 0, meaning no image,
        // because this tab has no hit or miss code.
        aiPredictionView?.findViewById<EmptyView>(R.id.ai_empty)?.finish()
        //结果图片
        aiPredictionView?.findViewById<ImageView>(R.id.imState)?.setImageResource(0)
        //ai预测两种view 显示+动态赋值
        //饼状图数据
        initPie("得分手")
        // Unlike the other tabs, colours and entries are added inside the loop, one per player
        // drawn. A list of two gives two slices in red and blue, and setData receives lists of
        // matching size.
        val colors = ArrayList<Int>()
        val arrayList = ArrayList<PieEntry>()

        // minOf caps the loop at three even for a longer list. A list of one draws a single bar, a
        // single row and one slice that fills the whole circle.
        for (i in 0 until minOf(player.size, 3)) {
            val line1_layout = layoutInflater.inflate(R.layout.item_ai_center_layout, null)
            val view1_layout =
                layoutInflater.inflate(R.layout.item_cylindrical_layout, null)
            when (i) {
                0 -> {
                    colors.add(Color.rgb(255, 86, 86))
                    // data keeps the raw string for display. data2 drops its last character for
                    // the pie and is null when data is blank, so that slice becomes 0.
                    val data = player[0]?.player_pre
                    val data2 = if (data.isNullOrBlank()) {
                        null
                    } else {
                        // substring(0, length - 1) removes exactly one trailing character: "12.5%"
                        // becomes "12.5", which then parses as 12.5.
                        data.substring(0, data.length - 1)
                    }
                    if (data2.isNullOrBlank()) {
                        arrayList.add(PieEntry(0f, "1"))
                    } else {
                        arrayList.add(PieEntry(data2.toFloat(), "1"))
                    }
                    line1_layout.findViewById<View>(R.id.ai_item_point)
                        .setBackground(ContextCompat.getDrawable(context!!, R.drawable.point_red))
                    line1_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setText(player[0]?.player_name.toString())
                    line1_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.red))
                    // The bar caption keeps the first two characters of the name through truncate;
                    // the legend row above shows the full name.
                    view1_layout.findViewById<TextView>(R.id.pedestal_type)
                        ?.setText(truncate(player[0]?.player_name.toString(), 2))
                    view1_layout.findViewById<TextView>(R.id.percent)
                        ?.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                    view1_layout.findViewById<TextView>(R.id.percent)?.setText(data.toString())

                    view1_layout.findViewById<ImageView>(R.id.tensile_top)
                        ?.setImageResource(R.mipmap.img_pedestal_red_top)
                    view1_layout.findViewById<ImageView>(R.id.tensile_center)
                        ?.setImageResource(R.mipmap.img_pedestal_red_center)
                    view1_layout.findViewById<ImageView>(R.id.tensile_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_red_bottom)
                    view1_layout.findViewById<ImageView>(R.id.all_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_red)

                    val layoutParams =
                        view1_layout.findViewById<ImageView>(R.id.tensile_center)?.layoutParams
                    // The check is against "0%" because the raw string still has its percent sign.
                    // For example, "40%" resizes the centre image to 40% of its inflated height.
                    if (data.isNullOrBlank() || data == "0%") {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.GONE
                    } else {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.VISIBLE
                        setViewLayoutParams(
                            view1_layout.findViewById<ImageView>(R.id.tensile_center),
                            layoutParams?.width!!,
                            data.substring(0, data.length - 1).toFloat()
                        )
                    }

                }
                1 -> {
                    colors.add(Color.rgb(54, 183, 238))
                    val data = player[1]?.player_pre
                    val data2 = if (data.isNullOrBlank()) {
                        null
                    } else {
                        data.substring(0, data.length - 1)
                    }
                    if (data2.isNullOrBlank()) {
                        arrayList.add(PieEntry(0f, "2"))
                    } else {
                        arrayList.add(PieEntry(data2.toFloat(), "2"))
                    }
                    line1_layout.findViewById<View>(R.id.ai_item_point)
                        .setBackground(ContextCompat.getDrawable(context!!, R.drawable.point_blue))
                    line1_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setText(player[1]?.player_name.toString())
                    line1_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.colorRedBlue))
                    view1_layout.findViewById<TextView>(R.id.pedestal_type)
                        ?.setText(truncate(player[1]?.player_name.toString(), 2))
                    view1_layout.findViewById<TextView>(R.id.percent)
                        ?.setTextColor(ContextCompat.getColor(context!!, R.color.colorRedBlue))
                    view1_layout.findViewById<TextView>(R.id.percent)?.setText(data.toString())
                    view1_layout.findViewById<ImageView>(R.id.tensile_top)
                        ?.setImageResource(R.mipmap.img_pedestal_blue_top)
                    view1_layout.findViewById<ImageView>(R.id.tensile_center)
                        ?.setImageResource(R.mipmap.img_pedestal_blue_center)
                    view1_layout.findViewById<ImageView>(R.id.tensile_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_blue_bottom)
                    view1_layout.findViewById<ImageView>(R.id.all_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_blue)

                    val layoutParams =
                        view1_layout.findViewById<ImageView>(R.id.tensile_center)?.layoutParams
                    if (data.isNullOrBlank() || data == "0%") {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.GONE
                    } else {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.VISIBLE
                        setViewLayoutParams(
                            view1_layout.findViewById<ImageView>(R.id.tensile_center),
                            layoutParams?.width!!,
                            data.substring(0, data.length - 1).toFloat()
                        )
                    }

                }
                // The third scorer is drawn in orange, a colour used only in this tab.
                2 -> {
                    colors.add(Color.rgb(255, 154, 50))
                    val data = player[2]?.player_pre
                    val data2 = if (data.isNullOrBlank()) {
                        null
                    } else {
                        data.substring(0, data.length - 1)
                    }
                    if (data2.isNullOrBlank()) {
                        arrayList.add(PieEntry(0f, "3"))
                    } else {
                        arrayList.add(PieEntry(data2.toFloat(), "3"))
                    }
                    line1_layout.findViewById<View>(R.id.ai_item_point)
                        .setBackground(ContextCompat.getDrawable(context!!, R.drawable.point_orange))
                    line1_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setText(player[2]?.player_name.toString())
                    line1_layout.findViewById<TextView>(R.id.ai_item_text)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.orange))
                    view1_layout.findViewById<TextView>(R.id.pedestal_type)
                        ?.setText(truncate(player[2]?.player_name.toString(), 2))
                    view1_layout.findViewById<TextView>(R.id.percent)
                        ?.setTextColor(ContextCompat.getColor(context!!, R.color.orange))
                    view1_layout.findViewById<TextView>(R.id.percent)?.setText(data.toString())
                    view1_layout.findViewById<ImageView>(R.id.tensile_top)
                        ?.setImageResource(R.mipmap.img_pedestal_orange_top)
                    view1_layout.findViewById<ImageView>(R.id.tensile_center)
                        ?.setImageResource(R.mipmap.img_pedestal_orange_center)
                    view1_layout.findViewById<ImageView>(R.id.tensile_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_orange_bottom)
                    view1_layout.findViewById<ImageView>(R.id.all_bottom)
                        ?.setImageResource(R.mipmap.img_pedestal_orange)

                    val layoutParams =
                        view1_layout.findViewById<ImageView>(R.id.tensile_center)?.layoutParams
                    if (data.isNullOrBlank() || data == "0%") {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.GONE
                    } else {
                        view1_layout.findViewById<FrameLayout>(R.id.tensile_layout)
                            ?.visibility = View.VISIBLE
                        setViewLayoutParams(
                            view1_layout.findViewById<ImageView>(R.id.tensile_center),
                            layoutParams?.width!!,
                            data.substring(0, data.length - 1).toFloat()
                        )
                    }
                }
            }
            //占比根据view的大小随动
            line1_layout.findViewById<LinearLayout>(R.id.ai_item_layout)
                ?.setLayoutParams(
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        0, 1f
                    )
                )
            aiPredictionView?.findViewById<LinearLayout>(R.id.cylindrical_container)
                ?.addView(view1_layout)
            aiPredictionView?.findViewById<LinearLayout>(R.id.center_layout)
                ?.addView(line1_layout)
        }

        // colors.size equals the number of entries, since both grow by one for each player drawn.
        setData(colors.size, colors, arrayList)
        // The note is hidden for this tab; each other tab makes it visible again when drawn.
        aiPredictionView?.findViewById<TextView>(R.id.attention)?.visibility = View.GONE

    }

    /**
     * 设置拉伸组件尺寸
     */
    private fun setViewLayoutParams(
        view: View?,
        nWidth: Int,
        nHeight: Float
    ) {
        // Scales the view's current layout height by nHeight percent. nHeight 45 on a 200 px
        // height gives (45 / 100 * 200).toInt() = 90. toInt truncates toward zero, so 33.3 percent
        // of 100 px gives 33. Only the height changes, and callers pass a freshly inflated view,
        // so the starting height is the layout's own. A view without layout params is left as it
        // is.
        val params = view?.layoutParams
        // Logs the height before scaling through DLog at error level.
        DLog.e(" view 的宽高", params?.height.toString())
        if (params != null) {
            params.width = params.width
        }
        if (params != null) {
            params.height = (nHeight / 100 * params.height).toInt()
        }
        // Assigning the params back makes the view lay itself out again, so the new height takes
        // effect.
        view?.layoutParams = params
    }

    /**
     * 设置拉伸组件尺寸
     */
    private fun setViewLayoutParamsA(view: View, nWidth: Int, nHeight: Int) {
        val layoutParams = view.layoutParams
        if (layoutParams.height != nHeight || layoutParams.width != nWidth) {
            layoutParams.width = nWidth
            layoutParams.height = nHeight
            view.layoutParams = layoutParams
        }
    }

    /**
     * 添加 进度条动画
     */
    private fun doAnimation(view: ImageView, value: Float) {
        var layoutParams = view.layoutParams

        val valueAnimator =
            ValueAnimator.ofInt(0, (value / 100 * layoutParams!!.height).toInt())
        valueAnimator.duration = 500//设置时间
        valueAnimator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Int
            setViewLayoutParamsA(view, layoutParams.width, animatedValue)
        }
        valueAnimator.start()
    }

    /**
     * 进行string截取: returns the first maxLength characters of text
     * 例如：truncate("AAAA", 2) -> "AA"
     */
    private fun truncate(text: String, maxLength: Int): String {
        // Blank input returns "". Input shorter than maxLength is returned unchanged, so "A" with 2
        // stays "A".
        return if (text.isNullOrBlank()) {
            ""
        } else if (text.length >= maxLength) {
            // The substring end index is exclusive, so maxLength 2 keeps the characters at indices
            // 0 and 1.
            text.substring(0, maxLength)
        } else text
    }

    /**
     * Checked on every resume, so coming back from LoginActivity after signing in hides the login
     * prompt without reloading anything. When the user is logged out, loginEmptyView in the header
     * shows a go-login state, and its click opens LoginActivity. Before onInitView the header is
     * null and nothing happens here.
     */
    override fun onResume() {
        super.onResume()
        //判断账号登录
        if (AccountUtil.isLogin(onGetContext())) {
            aiPredictionView?.findViewById<EmptyView>(R.id.loginEmptyView)
                ?.finish()
        } else {
            aiPredictionView?.findViewById<EmptyView>(R.id.loginEmptyView)
                ?.showGoLogin(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        startActivity(LoginActivity::class.java)
                    }
                })
        }
    }
}
