/*
 * Holds a tab's title and its selected and unselected icon values for TabLayoutModel.
 */
package com.zalvatix.common.view.tablayout

import com.zalvatix.common.view.tablayout.listener.TabLayoutModel

data class ModelTab(
    override var tabTitle: String,
    override var tabSelectedIcon: Int,
    override var tabUnselectedIcon: Int
) : TabLayoutModel
