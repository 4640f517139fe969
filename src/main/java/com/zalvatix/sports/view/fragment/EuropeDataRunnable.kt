/*
 * Rebuilds three pie charts from one odds-change bean: one chart each for the 主胜, 平局 and 客胜
 * counts. Each run clears the six lists it was given and refills them. It then passes each data
 * list and label list pair to fragment.chartPie, together with that chart's view. The lists are
 * created outside and passed in by reference, so the same objects are reused on every run.
 */
package com.zalvatix.sports.view.fragment

import com.zalvatix.common.network.responses.score.ODDChangeBean
import com.zalvatix.common.utils.DensityUtil
import com.zalvatix.common.view.bean.ChartLable
import com.zalvatix.common.view.bean.PieBean
import com.zalvatix.sports.R

internal class EuropeDataRunnable(private val bean: ODDChangeBean, private val dataList1: MutableList<PieBean>, private val tableList1: MutableList<ChartLable>, private val dataList2: MutableList<PieBean>, private val tableList2: MutableList<ChartLable>, private val dataList3: MutableList<PieBean>, private val tableList3: MutableList<ChartLable>, private val fragment: FootballIndexFragment) : Runnable {

    override fun run() {
        // Clearing first keeps a repeated run from adding new slices on top of the ones from the
        // previous run.
        dataList1.clear()
        // A null count is drawn as 0. Slices keep the same up, unchanged, down order in all three
        // charts.
        dataList1.add(PieBean(bean.zhu_up_num?.toFloat() ?: 0f, "上升"))
        dataList1.add(PieBean(bean.zhu_no_num?.toFloat() ?: 0f, "不变"))
        dataList1.add(PieBean(bean.zhu_down_num?.toFloat() ?: 0f, "下降"))
        // Each label list holds one ChartLable: the chart's caption, a text size of 10 sp
        // converted to pixels by DensityUtil.sp2px, and the colorPrimaryDark color.
        tableList1.clear()
        tableList1.add(ChartLable("主胜", DensityUtil.sp2px(fragment.context, 10f), R.color.colorPrimaryDark))
        fragment.chartPie(fragment.europe_pieChart1, "Numner", "Name", dataList1, tableList1)

        dataList2.clear()
        // Same pattern as the first chart: counts of 5, null and 3 become slices of 5f, 0f and 3f.
        dataList2.add(PieBean(bean.ping_up_num?.toFloat() ?: 0f, "上升"))
        dataList2.add(PieBean(bean.ping_no_num?.toFloat() ?: 0f, "不变"))
        dataList2.add(PieBean(bean.ping_down_num?.toFloat() ?: 0f, "下降"))
        tableList2.clear()
        tableList2.add(ChartLable("平局", DensityUtil.sp2px(fragment.context, 10f), R.color.colorPrimaryDark))
        fragment.chartPie(fragment.europe_pieChart2, "Numner", "Name", dataList2, tableList2)

        dataList3.clear()
        dataList3.add(PieBean(bean.ke_up_num?.toFloat() ?: 0f, "上升"))
        dataList3.add(PieBean(bean.ke_no_num?.toFloat() ?: 0f, "不变"))
        dataList3.add(PieBean(bean.ke_down_num?.toFloat() ?: 0f, "下降"))
        tableList3.clear()
        tableList3.add(ChartLable("客胜", DensityUtil.sp2px(fragment.context, 10f), R.color.colorPrimaryDark))
        fragment.chartPie(fragment.europe_pieChart3, "Numner", "Name", dataList3, tableList3)
    }
}
