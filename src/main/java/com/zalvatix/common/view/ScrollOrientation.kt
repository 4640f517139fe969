/*
 * Direction values OScrollView passes to onScrollOrientation.
 */
package com.zalvatix.common.view

enum class ScrollOrientation {
    DOWN,
    UP
}
