package com.zalvatix.common.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zalvatix.common.R

/**
 * Page dots under the gift pages of the live room: one dot a page, the selected one enabled
 * (dotview_circle_selector), set by page count and position rather than by a RecyclerView.
 */
class GiftPageIndicatorView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private var selected = 0

    init {
        gravity = Gravity.CENTER
    }

    fun init(count: Int) {
        selected = 0
        updateIndicator(count)
    }

    fun updateIndicator(count: Int) {
        removeAllViews()
        repeat(count) {
            val view = View(context)
            view.layoutParams = LayoutParams(20, 20).apply { marginStart = 20 }
            view.setBackgroundResource(R.drawable.dotview_circle_selector)
            addView(view)
        }
        selectTo(if (selected < count) selected else 0)
    }

    fun selectTo(position: Int) {
        selected = position
        for (i in 0 until childCount) {
            getChildAt(i).isEnabled = i == position
        }
    }
}
