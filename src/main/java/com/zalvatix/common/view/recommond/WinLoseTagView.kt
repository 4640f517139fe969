/*
 * Shows a horizontal row of colored, rounded tags, one TextView per integer result, where 1, -1
 * and 0 each pick a label and a background color. A size preset (initSmall or initNormal) fills
 * the text size, corner radius, spacing and padding fields. setValueData or setValueDataWDL stores
 * the list and calls initView, which restyles the existing children or rebuilds them. A preset
 * only affects tags styled after it runs, so data must be set again after switching presets.
 */
package com.zalvatix.common.view.recommond

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zalvatix.common.utils.DensityUtil

class WinLoseTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * Left, top, right and bottom padding in px, in the order setPadding reads them; it is
     * lateinit, so a preset must run before any tag is styled.
     */
    private lateinit var textPadding: Array<Int>
    private var textViewMargin: Int = 0
    private var datas: List<Int> = emptyList()
    private var valueToStr: Map<Int, String> = mapOf(
        Pair(1, "胜"),
        Pair(-1, "负"),
        Pair(0, "平")
    )
    private var valueToColor: Map<Int, Int> = mapOf(
        Pair(1, Color.parseColor("#FF3C00")),
        Pair(-1, Color.parseColor("#999999")),
        Pair(0, Color.parseColor("#2DB2E4"))
    )
    private var radius: Int = 0
    private var textSize = 13f
    private var textColor = Color.parseColor("#FFFFFF")

    /**
     * initSmall must run first because styling the sample list below reads textPadding.
     */
    init {
        initSmall()
        setValueData(listOf(1, 0, 1, -1, 1))
    }

    fun initNormal() {
        textSize = 13f
        radius = DensityUtil.dip2px(context, 3f)

        textViewMargin = DensityUtil.dip2px(context, 5f)
        textPadding =
            arrayOf(
                DensityUtil.dip2px(context, 4f),
                DensityUtil.dip2px(context, 2f),
                DensityUtil.dip2px(context, 4f),
                DensityUtil.dip2px(context, 3f)
            )

    }

    fun initSmall() {
        textSize = 10f
        radius = DensityUtil.dip2px(context, 3f)
        textViewMargin = DensityUtil.dip2px(context, 4f)
        textPadding =
            arrayOf(
                DensityUtil.dip2px(context, 2.5f),
                DensityUtil.dip2px(context, 1.5f),
                DensityUtil.dip2px(context, 2.5f),
                DensityUtil.dip2px(context, 2f)
            )
    }

    /**
     * A null list counts as empty, which removes every existing tag.
     */
    fun setValueData(datas: List<Int>?) {
        this.datas = datas ?: emptyList()
        initView()
    }

    /**
     * Any code other than W, D or L falls back to 0, so ["W", "X", "L"] becomes [1, 0, -1].
     */
    fun setValueDataWDL(datas: List<String>?) {
        val ds = datas?.map {
            when (it) {
                "W" -> 1
                "D" -> 0
                "L" -> -1
                else -> 0
            }
        }
        setValueData(ds)
    }

    fun initView() {
        // When the count matches, children are restyled in place instead of recreated; this
        // assumes every child is a TextView added by this class.
        if (childCount == datas.size) {
            for (i in 0 until childCount) {
                val textView = getChildAt(i) as TextView
                initTextView(datas[i], i, textView)
            }
        } else {
            this.removeAllViews()
            datas.forEachIndexed { index, value ->
                val textView = TextView(context)
                initTextView(value, index, textView)
                addView(textView)
            }
        }
    }

    /**
     * Only tags after the first get a left margin, so spacing sits between tags and not before the
     * row; a value with no label gets null text.
     */
    private fun initTextView(value: Int, pos: Int, textView: TextView) {
        textView.text = valueToStr[value]
        textView.setTextColor(textColor)
        // The float overload of setTextSize treats the size as sp.
        textView.setTextSize(textSize)
        val lp = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.layoutParams = lp
        if (pos != 0) {
            lp.setMargins(textViewMargin, 0, 0, 0)
        }
        textView.setPadding(textPadding[0], textPadding[1], textPadding[2], textPadding[3])
        textView.gravity = Gravity.CENTER
        textView.background = getDrawableBG(value)
    }

    private fun getDrawableBG(value: Int): Drawable {
        // Values missing from the color map get the same color as 0.
        val color = valueToColor[value] ?: Color.parseColor("#2DB2E4")
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(color)
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        // 设置4个角的弧度
        if (-1 != radius) {
            gradientDrawable.cornerRadius = radius.toFloat()
        }
        return gradientDrawable
    }
}
