/*
 * Shows one item per WeekDay and highlights the checked day. setArray rebuilds the items from the
 * array and colours each one from its checked flag. Tapping an item clears checked on every day in
 * the held array and checks the tapped one. It then recolours the items through reset and notifies
 * the listener given to setOnClickListener. Each item's tag holds its WeekDay, which is how a
 * click finds its data.
 */
package com.zalvatix.common.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.utils.CUtils

class IndicatorWeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent, then added as this view's only child, so all day items go into it
     * rather than into this layout directly.
     */
    private val container: LinearLayout = run {
        LayoutInflater.from(context).inflate(R.layout.sample_indicator_week, null).apply {
            addView(this)
        } as LinearLayout
    }

    /**
     * Holds the caller's array itself, so clicks write checked flags back into the caller's
     * WeekDay objects.
     */
    private var mArray: Array<CUtils.WeekUtil.WeekDay>? = null
    private var mOnClickListener: IOnClickListener<CUtils.WeekUtil.WeekDay>? = null

    fun setOnClickListener(listener: IOnClickListener<CUtils.WeekUtil.WeekDay>) {
        mOnClickListener = listener
    }

    /**
     * Replaces every item each call; null just leaves the view empty.
     */
    fun setArray(array: Array<CUtils.WeekUtil.WeekDay>?) {
        mArray = array
        container.removeAllViews()
        if (array != null) {
            for (day in array) {
                LayoutInflater.from(context).inflate(R.layout.item_week_indicator, null, true).apply {
                    findViewById<TextView>(R.id.dateTv).apply {
                        text = day.day
                    }
                    val weekTv = findViewById<TextView>(R.id.weekTv).apply {
                        text = day.week
                    }
                    // Context.getColor needs API 23, so below that items keep the colours from the
                    // item layout.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (day.checked) {
                            findViewById<TextView>(R.id.dateTv).run {
                                setTextColor(context.getColor(R.color.colorAccent))
                                weekTv.setTextColor(context.getColor(R.color.colorAccent))
                            }
                        } else {
                            findViewById<TextView>(R.id.dateTv).run {
                                setTextColor(context.getColor(R.color.black))
                                weekTv.setTextColor(context.getColor(R.color.black))
                            }
                        }
                    }

                }.apply {
                    // Weight 1 on every item lets the items share the container's space equally.
                    this!!.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f)
                    // Read back in the click handler to find which WeekDay this item shows.
                    tag = day
                    setOnClickListener {
                        val tmp = it.tag as CUtils.WeekUtil.WeekDay
                        // Clearing every flag before setting the tapped one keeps at most one day
                        // checked in the array.
                        mArray?.forEach { d -> d.checked = false }
                        tmp.checked = true
                        reset(it)
                        mOnClickListener?.onClick(tmp)
                    }
                }.run {
                    container.addView(this)
                }.also {
                    container.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                }
            }
        }
    }

    /**
     * Turns every item's texts black and the tapped item's texts to the accent colour, matching
     * what setArray would draw for the updated flags.
     */
    private fun reset(curItem: View) {
        for (i in 0 until container.childCount) {
            val childAt = container.getChildAt(i)
            val dateTv = childAt.findViewById<TextView>(R.id.dateTv)
            val weekTv = childAt.findViewById<TextView>(R.id.weekTv)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dateTv.setTextColor(context.getColor(R.color.black))
                weekTv.setTextColor(context.getColor(R.color.black))

                curItem.findViewById<TextView>(R.id.dateTv).also {
                    it.setTextColor(context.getColor(R.color.colorAccent))
                }
                curItem.findViewById<TextView>(R.id.weekTv).also {
                    it.setTextColor(context.getColor(R.color.colorAccent))
                }
            }

        }
    }
}
