/*
 * The label passed in is only a constructor parameter, so name still returns FOOTBALL or
 * BASKETBALL.
 */
package com.zalvatix.common.constants

enum class ESegmentNames(name: String) {
    FOOTBALL("足球"),
    BASKETBALL("篮球")
}
