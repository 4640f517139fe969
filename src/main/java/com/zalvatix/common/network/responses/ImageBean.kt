/*
 * Pairs a type code with an optional path string or Bitmap.
 */
package com.zalvatix.common.network.responses

import android.graphics.Bitmap
import java.io.Serializable

class ImageBean(
    val type: Int?,
    val pictureImg: String? = null,
    val cameraImg: Bitmap? = null,
) : Serializable
