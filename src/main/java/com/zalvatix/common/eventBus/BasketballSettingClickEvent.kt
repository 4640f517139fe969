/*
 * Carries a single non-null click flag for basketball settings.
 */
package com.zalvatix.common.eventBus

class BasketballSettingClickEvent(val isClick: Boolean)
