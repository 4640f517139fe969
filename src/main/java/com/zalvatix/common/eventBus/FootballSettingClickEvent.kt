/*
 * Carries a single non-null click flag for football settings.
 */
package com.zalvatix.common.eventBus

class FootballSettingClickEvent(val isClick: Boolean)
