/*
 * Carries a nullable type string and a nullable click flag.
 */
package com.zalvatix.common.eventBus

class RedPacketEvent(val type: String?, val isClick: Boolean?)
