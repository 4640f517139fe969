package com.zalvatix.common.view.gallery.model

import java.io.Serializable

/**
 * A photo shown by GalleryView; url is any address Glide can load.
 */
class GalleryPhotoModel(
    val url: String?
) : Serializable
