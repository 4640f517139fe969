/*
 * Shows a share of its content's height, set by a fraction between 0 and 1 that is either jumped
 * to or animated over 200 ms once the view is laid out. Each real change of state reaches the
 * listeners, such as the one ExpansionLayoutCollection adds.
 */
package com.zalvatix.common.view.expansionpanle

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Content of an expansion panel. Expanded it takes its content's height, collapsed it takes none.
 * It starts expanded.
 */
class ExpansionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onExpansionChanged(expansionLayout: ExpansionLayout, expanded: Boolean)
    }

    var isExpanded = true
        private set

    /** Share of the content height shown: 1 expanded, 0 collapsed. */
    private var fraction = 1f
    private var animator: ValueAnimator? = null
    private val listeners = mutableListOf<Listener>()

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun expand(animated: Boolean) = setExpanded(true, animated)

    fun collapse(animated: Boolean) = setExpanded(false, animated)

    fun toggle(animated: Boolean) = setExpanded(!isExpanded, animated)

    private fun setExpanded(expanded: Boolean, animated: Boolean) {
        if (expanded == isExpanded) return
        isExpanded = expanded
        // The new animation starts from the current fraction, so reversing mid-way, e.g. at 0.4,
        // runs from 0.4 rather than from an end.
        animator?.cancel()
        val target = if (expanded) 1f else 0f
        if (animated && isLaidOut) {
            animator = ValueAnimator.ofFloat(fraction, target).apply {
                duration = 200
                addUpdateListener {
                    fraction = it.animatedValue as Float
                    requestLayout()
                }
                start()
            }
        } else {
            fraction = target
            requestLayout()
        }
        // Listeners run on a copy of the list and hear the new state at once, before any animation
        // ends.
        listeners.toList().forEach { it.onExpansionChanged(this, expanded) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Content is measured with unbounded height, then scaled: 300 px at fraction 0.5 gives
        // 150.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val height = (measuredHeight * fraction).toInt()
        setMeasuredDimension(measuredWidth, height)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
