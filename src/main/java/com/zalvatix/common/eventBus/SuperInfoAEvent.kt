/*
 * Carries a nullable year, held as a string, as one property.
 */
package com.zalvatix.common.eventBus

class SuperInfoAEvent(val year: String?)
