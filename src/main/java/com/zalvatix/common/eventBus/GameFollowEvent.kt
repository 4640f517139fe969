/*
 * Carries a single non-null follow flag for a game.
 */
package com.zalvatix.common.eventBus

class GameFollowEvent(val isFollow: Boolean)
