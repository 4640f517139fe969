package com.zalvatix.common.view.bean

/**
 * A line of text in the middle of a PieChartLayout. textSize is in pixels; textColor is a color
 * resource id or a color value.
 */
class ChartLable(
    var text: String?,
    var textSize: Int,
    var textColor: Int
)
