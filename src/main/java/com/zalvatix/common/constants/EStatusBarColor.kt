/*
 * Two status bar choices, DARK and LIGHT, with no extra data.
 */
package com.zalvatix.common.constants

enum class EStatusBarColor {
    DARK,
    LIGHT
}
