/*
 * Carries a nullable game id string, stored as the gameId property.
 */
package com.zalvatix.common.eventBus

class UnClockEvent(val gameId: String?)
