/*
 * Carries optional image strings, an ImageView and a selected index.
 */
package com.zalvatix.common.eventBus

import android.widget.ImageView

class CommunityImageEvent(val images: Array<String>?, val view: ImageView?, val index: Int?)
