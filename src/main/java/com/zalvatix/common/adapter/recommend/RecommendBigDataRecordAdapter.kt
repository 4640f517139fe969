/*
 * Binds match records into list rows showing team names, round crest images, two text labels and a
 * ring-shaped pie chart. When is_pay is 0, a row is covered by a mask and shows dash placeholders
 * with a single full slice, and taps on the lock text go to the unlock listener. Other rows show
 * index, victory and a two-slice pie built from rate. The chart is styled once per holder in
 * getItemCenterPieView, and setPieData replaces only its data and centre text on each bind.
 */
package com.zalvatix.common.adapter.recommend

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.MPPointF
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.recommend.RecommendBigDataRecordBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import kotlin.math.roundToInt

class RecommendBigDataRecordAdapter(context: Context) :
    RecyclerArrayAdapter<RecommendBigDataRecordBean>(context) {

    /**
     * Gets the bound record when a whole row is tapped; while it is null, row taps do nothing.
     */
    private var mOnClickListener: IOnClickListener<RecommendBigDataRecordBean>? = null
    /**
     * Gets the record when the lock text of a row with is_pay 0 is tapped.
     */
    private var mOnUnlockListener: IOnClickListener<RecommendBigDataRecordBean>? = null

    init {
        // The position is resolved through getItem, so the listener gets the record currently
        // shown in that row.
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                mOnClickListener?.onClick(getItem(position))
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<RecommendBigDataRecordBean>) {
        mOnClickListener = listener
    }

    fun setOnUnlockListener(listener: IOnClickListener<RecommendBigDataRecordBean>) {
        mOnUnlockListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<RecommendBigDataRecordBean?> {
        // parent is force-unwrapped, so a null parent throws.
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<RecommendBigDataRecordBean?>(viewGroup, R.layout.item_recommend_bigdata_record) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
        val tvTeamNameTop = itemView.findViewById<TextView>(R.id.tvTeamNameTop)
        val tvRightTop = itemView.findViewById<TextView>(R.id.tvRightTop)
        val tvTeamNameBottom = itemView.findViewById<TextView>(R.id.tvTeamNameBottom)
        val tvRightBottom = itemView.findViewById<TextView>(R.id.tvRightBottom)
        /**
         * Property initialisers run in declaration order once itemView exists, so the chart is
         * styled once per holder and reused on every later bind.
         */
        val itemCenterPie = getItemCenterPieView()
        val imTop = itemView.findViewById<ImageView>(R.id.imTop)
        val imBottom = itemView.findViewById<ImageView>(R.id.imBottom)
        val flMask = itemView.findViewById<FrameLayout>(R.id.flMask)
        val tvLock = itemView.findViewById<TextView>(R.id.tvLock)

        override fun setData(data: RecommendBigDataRecordBean?) {
            super.setData(data)
            tvName.text = data?.tournamentName
            tvTime.text = data?.open_time
            tvTeamNameTop.text = data?.home_team_name
            tvTeamNameBottom.text = data?.away_team_name
            setImg(data?.home_team_img, imTop, R.mipmap.icon_default_zhu)
            setImg(data?.away_team_img, imBottom, R.mipmap.icon_default_ke)

            // Only is_pay equal to 0 counts as locked; with null data the comparison is false, so
            // the else branch runs and its templates print "null".
            if (data?.is_pay == 0) {
                flMask.visibility = View.VISIBLE
                tvRightBottom.text = "初指：--"
                tvRightTop.text = "主胜：--"
                // One entry of 100 fills the whole ring with the first colour in setPieData.
                setPieData("--", PieEntry(100f, "1").run { arrayListOf(this) })
                // The listener is set again on each bind, replacing the one from the holder's
                // previous record.
                tvLock.setOnClickListener {
                    mOnUnlockListener?.onClick(data)
                }
            } else {
                // The mask must be hidden here as well, because a recycled holder may still show
                // it from a locked row.
                flMask.visibility = View.GONE
                tvRightBottom.text = "初指：${data?.index}"
                // is_guest equal to 1 selects the away-side label; any other value, null included,
                // selects the home-side label.
                tvRightTop.text = if (data?.is_guest == 1) "客胜：${data?.victory}" else "主胜：${data?.victory}"
                // rate is a fraction; a missing or unparsable rate leaves the pie empty
                val ratePercent = kotlin.runCatching { data?.rate?.toDouble()?.times(100)?.roundToInt()!! }.getOrNull()
                val valStr = if (ratePercent != null) "$ratePercent%" else ""
                // Example: rate "0.625" becomes 62.5, which roundToInt turns into 63, giving
                // centre text "63%" and slices 63 and 37.
                val list = if (ratePercent != null) arrayListOf(PieEntry(ratePercent.toFloat(), "1"), PieEntry(100f - ratePercent, "2")) else arrayListOf<PieEntry>()
                setPieData(valStr, list)
            }

        }

        /**
         * Sets fixed styling, starts an 800 ms Y animation and returns the chart for
         * itemCenterPie; the legend and entry labels are turned off, so only the centre text
         * carries a value.
         */
        fun getItemCenterPieView(): PieChart? {
            val pieChart = itemView.findViewById<PieChart>(R.id.itemCenterPie)
            pieChart?.isUsePercentValues = true
            pieChart?.description?.isEnabled = false
            pieChart?.setDragDecelerationFrictionCoef(0.95f)
            pieChart?.setExtraOffsets(0f, 0f, 0f, 0f)
            pieChart?.isDrawHoleEnabled = true
            pieChart?.setHoleColor(Color.WHITE)
            pieChart?.setTransparentCircleColor(Color.rgb(221, 221, 221))
            pieChart?.setTransparentCircleAlpha(210)
            pieChart?.centerText = ""
            pieChart?.setCenterTextSize(10f)
            pieChart?.setCenterTextColor(Color.parseColor("#FF3333"))
            pieChart?.holeRadius = 70f
            pieChart?.transparentCircleRadius = 75f
            pieChart?.setDrawCenterText(true)
            pieChart?.rotationAngle = -90f
            pieChart?.isRotationEnabled = true
            pieChart?.isHighlightPerTapEnabled = true
            pieChart?.animateY(800)

            // The legend's layout is set, but isEnabled false keeps it hidden.
            pieChart?.legend!!.let {
                it.verticalAlignment = Legend.LegendVerticalAlignment.TOP
                it.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                it.orientation = Legend.LegendOrientation.VERTICAL
                it.setDrawInside(false)
                it.yEntrySpace = 0f
                it.yOffset = 0f
                it.isEnabled = false
            }


            pieChart?.setDrawEntryLabels(false)

            if (pieChart?.isDrawRoundedSlicesEnabled!! && pieChart?.isDrawHoleEnabled!!) {

            }

            // Slices are drawn with rounded ends on the 70 percent hole.
            pieChart?.setDrawRoundedSlices(true)
            pieChart?.invalidate()

            return pieChart
        }

        /**
         * Builds a new data set on every bind. Colours are applied to entries in order, so the
         * first entry is red, the second grey, and holo blue would colour only a third entry.
         */
        private fun setPieData(centerStr: String, entries: java.util.ArrayList<PieEntry>) {
            itemCenterPie?.centerText = centerStr
            val colors = java.util.ArrayList<Int?>().apply {
                add(Color.rgb(255, 86, 86))
                add(Color.rgb(221, 221, 221))
            }
            val dataSet = PieDataSet(entries, "Election Results")
            dataSet.setDrawIcons(false)
            dataSet.sliceSpace = 1f
            dataSet.iconsOffset = MPPointF(0f, 40f)
            dataSet.selectionShift = 5f
            colors.add(ColorTemplate.getHoloBlue())
            dataSet.setColors(colors)
            // This overrides the earlier 5, so tapped slices do not shift outward.
            dataSet.selectionShift = 0f
            val data = PieData(dataSet)
            data.setValueFormatter(PercentFormatter())
            // A value text size of 0 hides the slice values; the percentage appears only as centre
            // text.
            data.setValueTextSize(0f)
            data.setValueTextColor(Color.WHITE)
            itemCenterPie?.setData(data)
            // undo all highlights
            itemCenterPie?.highlightValues(null)
            itemCenterPie?.invalidate()
        }

        private fun setImg(url: String?, imageView: ImageView, def: Int) {
            // A null url becomes an empty string. def serves both as the placeholder and as the
            // error image, with the home or away default chosen by the caller.
            Glide.with(context).load(url ?: "").apply(RequestOptions().circleCrop().error(def).placeholder(def)).into(imageView)
        }
    }
}
