/*
 * Registers one shared listener on each added panel and, when openOnlyOne is set, collapses with
 * animation every other expanded panel as soon as one expands. Adding the same panel twice is
 * ignored.
 */
package com.zalvatix.common.view.expansionpanle.viewgroup

import com.zalvatix.common.view.expansionpanle.ExpansionLayout

/**
 * Group of expansion panels. With openOnlyOne, expanding one panel collapses the others.
 */
class ExpansionLayoutCollection {

    private val expansions = mutableListOf<ExpansionLayout>()
    private var openOnlyOne = false

    private val listener = object : ExpansionLayout.Listener {
        override fun onExpansionChanged(expansionLayout: ExpansionLayout, expanded: Boolean) {
            if (expanded && openOnlyOne) {
                // Each collapse notifies this listener again with expanded false, which the check
                // above skips, so no loop arises.
                expansions.filter { it !== expansionLayout && it.isExpanded }.forEach { it.collapse(true) }
            }
        }
    }

    fun add(expansionLayout: ExpansionLayout): ExpansionLayoutCollection {
        if (!expansions.contains(expansionLayout)) {
            expansions.add(expansionLayout)
            expansionLayout.addListener(listener)
        }
        return this
    }

    fun openOnlyOne(onlyOne: Boolean): ExpansionLayoutCollection {
        openOnlyOne = onlyOne
        return this
    }
}
