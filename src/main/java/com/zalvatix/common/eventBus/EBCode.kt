package com.zalvatix.common.eventBus

/**
 * Type of BaseEvent.code. No event of that kind is posted, so it has no values yet.
 */
enum class EBCode
