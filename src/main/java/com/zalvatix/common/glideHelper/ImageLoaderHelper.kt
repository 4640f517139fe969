package com.zalvatix.common.glideHelper

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object ImageLoaderHelper {

    /**
     * Loads url into imageView; the default image shows while loading and when the load fails.
     */
    fun loadImage(context: Context, url: String?, imageView: ImageView, default: Int) {
        Glide.with(context)
            .load(url ?: "")
            .apply(RequestOptions().error(default).placeholder(default))
            .into(imageView)
    }
}
