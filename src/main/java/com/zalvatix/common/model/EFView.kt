package com.zalvatix.common.model

/**
 * Names of the main screen's tab pages and of MyFanActivity's pages.
 */
enum class EFView {
    FRAGMENT_MAIN,
    FRAGMENT_HOME,
    FRAGMENT_MEMBER,
    FRAGMENT_SUPER_ENTRY,
    FRAGMENT_MINE,
    FRAGMENT_MY_FAN,
    FRAGMENT_MY_FOLLOW
}
