/*
 * Carries a single non-null EFView value, exposed as viewName.
 */
package com.zalvatix.common.eventBus

import com.zalvatix.common.model.EFView

class MainActivityModelChangeEvent(val viewName: EFView)
