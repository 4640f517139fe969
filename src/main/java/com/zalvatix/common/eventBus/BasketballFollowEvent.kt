/*
 * Carries a single non-null follow flag for basketball.
 */
package com.zalvatix.common.eventBus

class BasketballFollowEvent(val isFollow: Boolean)
