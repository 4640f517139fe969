/*
 * Bundles an EBCode with a description and optional arbitrary content.
 */
package com.zalvatix.common.eventBus

class BaseEvent (
        val code: EBCode,
        val desc: String,
        val content: Any? = null
)
