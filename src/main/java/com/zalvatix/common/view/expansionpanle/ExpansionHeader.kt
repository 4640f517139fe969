package com.zalvatix.common.view.expansionpanle

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Header of an expansion panel: a tap toggles its ExpansionLayout. Unless one is set, that is the
 * first ExpansionLayout after the header among its siblings.
 */
class ExpansionHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var expansionLayout: ExpansionLayout? = null

    init {
        setOnClickListener { findExpansionLayout()?.toggle(true) }
    }

    private fun findExpansionLayout(): ExpansionLayout? {
        expansionLayout?.let { return it }
        val parent = parent as? android.view.ViewGroup ?: return null
        val start = parent.indexOfChild(this) + 1
        for (i in start until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is ExpansionLayout) {
                expansionLayout = child
                return child
            }
        }
        return null
    }
}
