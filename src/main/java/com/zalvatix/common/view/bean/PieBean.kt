package com.zalvatix.common.view.bean

/**
 * One slice of a PieChartLayout. The chart reads the fields by name, so callers pass "Numner" and
 * "Name" to setChartData.
 */
class PieBean(
    var Numner: Float,
    var Name: String?
)
