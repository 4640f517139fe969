/*
 * Shows three pie charts with percentage breakdowns for one game and lets the user open a details
 * screen for any of them. Two presenter calls feed it: a per-company index request whose result
 * fills the charts and text rows, and a company-list request whose result fills the spinner. The
 * spinner selection, the two radio buttons and pull-to-refresh all re-issue the index request with
 * the selected company's company_id and the count held in number. The first load, before any
 * company is listed, uses company id "3" and count "50", so the spinner must be filled before its
 * selectedItem is cast.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.FootballDataDetailsModel
import com.zalvatix.common.model.FootballShowDetailsModel
import com.zalvatix.common.network.responses.score.FootballDataResponse
import com.zalvatix.common.network.responses.score.FootballDataSameIndexBean
import com.zalvatix.common.network.responses.score.SameCompanyBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.DensityUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.common.view.PieChartLayout
import com.zalvatix.common.view.bean.ChartLable
import com.zalvatix.common.view.bean.PieBean
import com.zalvatix.common.view.ninespinner.NiceSpinner
import com.zalvatix.common.view.ninespinner.OnSpinnerItemSelectedListener
import com.zalvatix.common.view.ninespinner.SpinnerTextFormatter
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballDataFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballDataFPresenter
import com.zalvatix.sports.view.activity.FootballDataDetailsActivity
import com.zalvatix.sports.view.inter.IFootballDataFView

/**
 * 足球详情不单独显示,用修改后的FootballDataInsertFragment代替，合并嵌入到数据模块内20210323
 * 数据
 */
@Deprecated("足球详情不单独显示,用修改后的FootballDataInsertFragment代替，合并嵌入到数据模块内20210323")
class FootballDataFragment : BaseLazyFragment<IFootballDataFPresenter>(),
    IFootballDataFView, View.OnClickListener {
    /**
     * Game model read back from the arguments Bundle in onInitView, so gameId is null until then
     * and every presenter call passes it as given.
     */
    private var mModel: FootballShowDetailsModel? = null
/**
 * Spinner position of the last user choice; onLoadSameIndexCompany reapplies it so a refresh keeps
 * the same company selected.
 */
private var index=0
/**
 * Count sent with index requests, either "10" or "50", kept in step with the two radio buttons by
 * onClick and the spinner listener.
 */
private var number:String="50"

companion object {
    /**
     * Stores the model under its class's simple name; onInitView reads it back under the same key,
     * so both must stay equal.
     */
    fun newInstance(model: FootballShowDetailsModel?): Fragment {
        val fragment = FootballDataFragment()
        val b = Bundle()
        b.putSerializable(FootballShowDetailsModel::class.java.simpleName, model)
        fragment.arguments = b
        return fragment
    }
}

override fun onGetLayoutResId(): Int = R.layout.fragment_football_data

override fun onGetPresenter(): IFootballDataFPresenter =
    FootballDataFPresenterImpl(onGetContext(), this)

/**
 * The three charts are filled by onLoadSameIndex from the yazhi, ouzhi and daxiao sections of the
 * response, in that order.
 */
private lateinit var pieChart1: PieChartLayout
private lateinit var pieChart2: PieChartLayout
private lateinit var pieChart3: PieChartLayout

private lateinit var nice_spinner: NiceSpinner

/**
 * Runs before onInitView, which uses nice_spinner and so needs these views bound first.
 */
override fun onBindCtrlInstance(view: View) {
    super.onBindCtrlInstance(view)
    pieChart1 = view.findViewById(R.id.pieChart1)
    pieChart2 = view.findViewById(R.id.pieChart2)
    pieChart3 = view.findViewById(R.id.pieChart3)
    nice_spinner = view.findViewById(R.id.same_index_spinner)
    // Both radio buttons route to onClick, which reloads the index with the matching count.
    requireView().findViewById<RadioButton>(R.id.about_ten_race).setOnClickListener(this)
    requireView().findViewById<RadioButton>(R.id.about_fiften_race).setOnClickListener(this)
}

/**
 * Loads the lazy data once, the first time the fragment becomes visible, with a fixed company id
 * and count because no company has been chosen yet.
 */
override fun onFragmentFirstVisible() {
    presenter.onGetSameIndex(mModel?.gameId, "3","50")
    presenter.onGetSameIndexCompany(mModel?.gameId, "3","50")
}

override fun onInitView(view: View) {
    // Reads the model with the same key newInstance used; a missing Bundle leaves mModel null.
    mModel = arguments?.getSerializable(FootballShowDetailsModel::class.java.simpleName) as FootballShowDetailsModel?
    requireView().findViewById<RadioButton>(R.id.about_fiften_race).isChecked = true

    // Spinner shows the company name of each item
    val textFormatter = SpinnerTextFormatter<SameCompanyBean> { SpannableString(it.company_name) }
    // The same formatter serves the dropdown rows and the closed spinner, so both show
    // company_name.
    nice_spinner.setSpinnerTextFormatter(textFormatter)
    nice_spinner.setSelectedTextFormatter(textFormatter)
    nice_spinner.setOnSpinnerItemSelectedListener(object : OnSpinnerItemSelectedListener {
        override fun onItemSelected(
            spinner: NiceSpinner?,
            view: View?,
            i: Int,
            l: Long
        ) {
            // Keeps the position so the company-list reload can restore it.
            index=i
            // The checked radio button decides the count, not the last value of number; if neither
            // is checked, number keeps its previous value.
            if(requireView().findViewById<RadioButton>(R.id.about_fiften_race).isChecked){
                number="50"
            }
            if(requireView().findViewById<RadioButton>(R.id.about_ten_race).isChecked){
                number="10"
            }
            // Requests the index for the newly selected company; the result arrives in
            // onLoadSameIndex.
            presenter.onGetSameIndex(mModel?.gameId, "${(nice_spinner.selectedItem as SameCompanyBean).company_id}",number)
        }
    })
    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setColorSchemeColors(
        ContextCompat.getColor(requireContext(), R.color.colorPrimary)
    )
    // Pull-to-refresh reloads both the index and the company list for the current company, and the
    // spinner is then restored through index.
    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        ?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                //刷新
                val company_id = (nice_spinner.selectedItem as SameCompanyBean).company_id
                // If the selected company has no company_id, neither request is sent and the
                // refresh indicator stays on until some other load clears it.
                company_id?.let {
                    presenter.onGetSameIndex(mModel?.gameId, "${company_id}",number)
                    presenter.onGetSameIndexCompany(mModel?.gameId, "${company_id}",number)
                }
            }

        })

}

/**
 * Updates number first, so a later spinner choice or refresh uses the same count the user just
 * picked.
 */
override fun onClick(v: View?) {
    when (v?.id) {
        R.id.about_ten_race -> {
            number="10"
            presenter.onGetSameIndex(mModel?.gameId, "${(nice_spinner.selectedItem as SameCompanyBean).company_id}","10")
        }
        R.id.about_fiften_race -> {
            number="50"
            presenter.onGetSameIndex(mModel?.gameId, "${(nice_spinner.selectedItem as SameCompanyBean).company_id}","50")
        }
    }
}

/**
 * Only stops the refresh animation; the data itself is drawn by onLoadSameIndex.
 */
override fun onLoadCompleted(response: FootballDataResponse) {
    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
}

/**
 * Builds each section from its part of the response. Any exception inside is caught and logged, so
 * a section that throws leaves later sections unchanged.
 */
override fun onLoadSameIndex(response: FootballDataSameIndexBean?) {

    try {
        // A null response shows the empty state and does not stop the refresh indicator.
        if (response == null) {

            requireView().findViewById<EmptyView>(R.id.empty).showNoResult()
        } else {
            requireView().findViewById<EmptyView>(R.id.empty).finish()
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
            val slices = mutableListOf<PieBean>()
            val asiaLabels = mutableListOf<ChartLable>()
            val europeLabels = mutableListOf<ChartLable>()
            val sizeLabels = mutableListOf<ChartLable>()
            // Sections missing from the response are hidden here and shown again below when
            // present, so a section hidden earlier returns on a later load.
            if (response.yazhi == null) {
                requireView().findViewById<LinearLayout>(R.id.same_index_1)?.visibility = View.GONE
            }
            if (response.ouzhi == null) {
                requireView().findViewById<LinearLayout>(R.id.same_index_2)?.visibility = View.GONE
            }
            if (response.daxiao == null) {
                requireView().findViewById<LinearLayout>(R.id.same_index_3)?.visibility = View.GONE
            }

            // Fills the first section's six text rows and its chart from the yazhi data.
            response.yazhi?.let {
                requireView().findViewById<LinearLayout>(R.id.same_index_1)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.asia_sheng_text)?.text =
                    "胜  ${it.yinglv}"
                requireView().findViewById<TextView>(R.id.asia_ping_text)?.text =
                    "平  ${it.pinglv}"
                requireView().findViewById<TextView>(R.id.asia_fu_text)?.text =
                    "负  ${it.shulv}"
                requireView().findViewById<TextView>(R.id.asia_hangcp_home)?.text =
                    "主胜  ${it.home_chu}"
                requireView().findViewById<TextView>(R.id.asia_hangcp_ping)?.text =
                    "平局  ${it.handcp_chu}"
                requireView().findViewById<TextView>(R.id.asia_hangcp_away)?.text =
                    "客胜  ${it.away_chu}"
                // slices is shared by all three sections and cleared first, so each chart gets
                // only its own three slices: win, draw, loss in that order.
                slices.clear()
                // Drops the last character of the rate before parsing; for example "45%" becomes
                // "45" and then 45f. A null or empty rate counts as 0. A value that still fails to
                // parse throws, and the catch block logs it.
                val shengData =
                    if (it.yinglv.isNullOrEmpty()) "0" else it.yinglv?.substring(
                        0,
                        it.yinglv?.length!! - 1
                    )
                val pingData =
                    if (it.pinglv.isNullOrEmpty()) "0" else it.pinglv?.substring(
                        0,
                        it.pinglv?.length!! - 1
                    )
                val fuData =
                    if (it.shulv.isNullOrEmpty()) "0" else it.shulv?.substring(
                        0,
                        it.shulv?.length!! - 1
                    )
                // Each slice's value comes from the parsed rate, so the chart splits in proportion
                // to the three rates, for example 45, 20 and 35.
                slices.add(PieBean(shengData?.toFloat() ?: 0f, "data"))
                slices.add(PieBean(pingData?.toFloat() ?: 0f, "data"))
                slices.add(PieBean(fuData?.toFloat() ?: 0f, "data"))
                // Two label lines are shown on the chart, a shared word and then the section's own
                // name.
                asiaLabels.add(
                    ChartLable(
                        "相同",
                        DensityUtil.sp2px(App.context, 10f),
                        R.color.text_color_football
                    )
                )
                asiaLabels.add(
                    ChartLable(
                        "亚指",
                        DensityUtil.sp2px(App.context, 10f),
                        R.color.text_color_football
                    )
                )
                // The "Numner" and "Name" arguments are passed as property names to setChartData.
                chartPie(
                    pieChart1,
                    "Numner",
                    "Name",
                    slices,
                    asiaLabels
                )
            }


            // Same steps as the first section, using the ouzhi data, the second chart and
            // different row captions.
            response.ouzhi?.let {
                requireView().findViewById<LinearLayout>(R.id.same_index_2)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.europe_sheng_text)?.text =
                    "赢  ${it.yinglv}"
                requireView().findViewById<TextView>(R.id.europe_ping_text)?.text =
                    "走  ${it.pinglv}"
                requireView().findViewById<TextView>(R.id.europe_fu_text)?.text =
                    "输  ${it.shulv}"
                requireView().findViewById<TextView>(R.id.europe_hangcp_home)?.text =
                    "上盘  ${it.home_chu}"
                requireView().findViewById<TextView>(R.id.europe_hangcp_ping)?.text =
                    "让球  ${it.handcp_chu}"
                requireView().findViewById<TextView>(R.id.europe_hangcp_away)?.text =
                    "下盘  ${it.away_chu}"
                // Clears the slices the first section added so this chart gets only its own three.
                slices.clear()
                val shengData =
                    if (it.yinglv.isNullOrEmpty()) "0" else it.yinglv?.substring(
                        0,
                        it.yinglv?.length!! - 1
                    )
                val pingData =
                    if (it.pinglv.isNullOrEmpty()) "0" else it.pinglv?.substring(
                        0,
                        it.pinglv?.length!! - 1
                    )
                val fuData =
                    if (it.shulv.isNullOrEmpty()) "0" else it.shulv?.substring(
                        0,
                        it.shulv?.length!! - 1
                    )

                slices.add(PieBean(shengData?.toFloat() ?: 0f, "data"))
                slices.add(PieBean(pingData?.toFloat() ?: 0f, "data"))
                slices.add(PieBean(fuData?.toFloat() ?: 0f, "data"))

                // europeLabels is a local list that starts empty on each call, so this clear has
                // no effect.
                europeLabels.clear()
                europeLabels.add(
                    ChartLable(
                        "相同",
                        DensityUtil.sp2px(onGetContext(), 10f),
                        R.color.text_color_football
                    )
                )
                europeLabels.add(
                    ChartLable(
                        "欧指",
                        DensityUtil.sp2px(onGetContext(), 10f),
                        R.color.text_color_football
                    )
                )


                chartPie(
                    pieChart2,
                    "Numner",
                    "Name",
                    slices,
                    europeLabels
                )
            }

            // Same steps again for the daxiao data and the third chart.
            response.daxiao?.let {
                requireView().findViewById<LinearLayout>(R.id.same_index_3)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.size_sheng_text)?.text =
                    "大  ${it.yinglv}"
                requireView().findViewById<TextView>(R.id.size_ping_text)?.text =
                    "走  ${it.pinglv}"
                requireView().findViewById<TextView>(R.id.size_fu_text)?.text =
                    "小  ${it.shulv}"
                requireView().findViewById<TextView>(R.id.size_hangcp_home)?.text =
                    "大球  ${it.home_chu}"
                requireView().findViewById<TextView>(R.id.size_hangcp_ping)?.text =
                    "盘口  ${it.handcp_chu}"
                requireView().findViewById<TextView>(R.id.size_hangcp_away)?.text =
                    "小球  ${it.away_chu}"
                slices.clear()
                val shengData =
                    if (it.yinglv.isNullOrEmpty()) "0" else it.yinglv?.substring(
                        0,
                        it.yinglv?.length!! - 1
                    )
                val pingData =
                    if (it.pinglv.isNullOrEmpty()) "0" else it.pinglv?.substring(
                        0,
                        it.pinglv?.length!! - 1
                    )
                val fuData =
                    if (it.shulv.isNullOrEmpty()) "0" else it.shulv?.substring(
                        0,
                        it.shulv?.length!! - 1
                    )
                slices.add(PieBean(shengData?.toFloat() ?: 0f, "data"))
                slices.add(PieBean(pingData?.toFloat() ?: 0f, "data"))
                slices.add(PieBean(fuData?.toFloat() ?: 0f, "data"))
                sizeLabels.clear()
                sizeLabels.add(
                    ChartLable(
                        "相同",
                        DensityUtil.sp2px(onGetContext(), 10f),
                        R.color.text_color_football
                    )
                )
                sizeLabels.add(
                    ChartLable(
                        "大小",
                        DensityUtil.sp2px(onGetContext(), 10f),
                        R.color.text_color_football
                    )
                )
                chartPie(
                    pieChart3,
                    "Numner",
                    "Name",
                    slices,
                    sizeLabels
                )

            }

            // The type codes sent to the details screen are "1", "3" and "2" for the first, second
            // and third sections, not in layout order.
            requireView().findViewById<LinearLayout>(R.id.same_index_1)?.setOnClickListener {

                startDataDetails("1")
            }
            requireView().findViewById<LinearLayout>(R.id.same_index_2)?.setOnClickListener {

                startDataDetails("3")
            }
            requireView().findViewById<LinearLayout>(R.id.same_index_3)?.setOnClickListener {

                startDataDetails("2")
            }
        }
    } catch (e: Exception) {
        DLog.e(getString(R.string.exception), "${e.message}")
    }

}

/**
 * Bundles the game id, selected company id, section type and count into a details model and starts
 * the details activity with it.
 */
private fun startDataDetails(type: String) {
    val b = Bundle()
    // Reads the count from the radio button directly rather than from the number field; this local
    // number hides that field.
    val number = if (requireView().findViewById<RadioButton>(R.id.about_ten_race).isChecked) "10" else "50"
    val models =
        FootballDataDetailsModel(
            mModel?.gameId,
            (nice_spinner.selectedItem as SameCompanyBean).company_id,
            type,
            number
        )
    b.putSerializable(FootballDataDetailsModel::class.java.simpleName, models)
    startActivity(FootballDataDetailsActivity::class.java, b)
}

/**
 * Fills the spinner with the response's company list and stops the refresh indicator. A null
 * response leaves the spinner as it was.
 */
override fun onLoadSameIndexCompany(response: FootballDataSameIndexBean?) {
    try {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
        val mList = mutableListOf<SameCompanyBean>()


        response?.let {
            mList.clear()
            response.company?.forEach {
                mList.add(it)
            }

            // The index is set before the data is attached; both calls are to NiceSpinner, whose
            // code is not shown.
            nice_spinner.setSelectedIndex(index)
            nice_spinner.attachDataSource(mList)
        }
    } catch (e: Exception) {
        DLog.e(getString(R.string.exception), "${e.message}")
    }
}

/**
 * Passes the slices and labels to the chart, putting "Numner" in place of a null per and "Name" in
 * place of a null name.
 */
private fun chartPie(
    view: PieChartLayout,
    per: String?,//百分比属性
    name: String?,//名称属性
    datalist: List<PieBean>?,
    tableList: List<ChartLable>?
) {
    // The ring width is 8dp converted to pixels for the current screen density.
    view.setRingWidth(DensityUtil.dip2px(onGetContext(), 8f))
    view.setTagModul(PieChartLayout.TAG_MODUL.MODUL_LABLE)
    view.setDebug(false)
    view.setLoading(false)
    // Both halves end in the same call, because a null tableList is passed as null either way.
    if (tableList == null) {
        if (per == null) {
            if (name == null) {
                view.setChartData(PieBean::class.java, "Numner", "Name", datalist, null)
            } else {
                view.setChartData(PieBean::class.java, "Numner", name, datalist, null)
            }
        } else {
            if (name == null) {
                view.setChartData(PieBean::class.java, per, "Name", datalist, null)
            } else {
                view.setChartData(PieBean::class.java, per, name, datalist, null)
            }
        }
    } else {
        if (per == null) {
            if (name == null) {
                view.setChartData(PieBean::class.java, "Numner", "Name", datalist, tableList)
            } else {
                view.setChartData(PieBean::class.java, "Numner", name, datalist, tableList)
            }
        } else {
            if (name == null) {
                view.setChartData(PieBean::class.java, per, "Name", datalist, tableList)
            } else {
                view.setChartData(PieBean::class.java, per, name, datalist, tableList)
            }
        }
    }
}
}
