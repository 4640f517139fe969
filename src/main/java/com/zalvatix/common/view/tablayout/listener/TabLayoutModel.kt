/*
 * Describes one tab: an optional title plus selected and unselected icon values.
 */
package com.zalvatix.common.view.tablayout.listener

interface TabLayoutModel {
    val tabTitle: String?
    val tabSelectedIcon: Int
    val tabUnselectedIcon: Int
}
