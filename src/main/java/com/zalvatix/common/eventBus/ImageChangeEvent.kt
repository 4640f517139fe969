/*
 * Pairs a non-null Bitmap with its non-null photo URI string.
 */
package com.zalvatix.common.eventBus

import android.graphics.Bitmap

class ImageChangeEvent(val bitmap: Bitmap, val photoUri: String)
