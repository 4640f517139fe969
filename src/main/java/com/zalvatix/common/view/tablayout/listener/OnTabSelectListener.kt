/*
 * Callbacks telling a listener which tab position was newly selected or was tapped again while
 * already selected.
 */
package com.zalvatix.common.view.tablayout.listener

interface OnTabSelectListener {
    fun onTabSelect(position: Int)

    fun onTabReselect(position: Int)
}
