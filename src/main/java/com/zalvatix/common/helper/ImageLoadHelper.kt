/*
 * Loads image URLs into an ImageView with Glide, either as they are or circle-cropped. The same
 * drawable resource serves as both placeholder and error image. The shorter overloads pass a fixed
 * default resource to the full ones.
 */
package com.zalvatix.common.helper

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R

object ImageLoadHelper {
    fun loadImg(context: Context, url: String?, imageView: ImageView) {
        loadImg(context, url, imageView, R.mipmap.default_image)
    }

    fun loadImg(context: Context, url: String?, imageView: ImageView, default: Int) {
        // A null url becomes an empty string before it reaches Glide. The options apply the
        // default resource to both the loading and the failure state.
        Glide.with(context)
            .load(url ?: "")
            .apply(RequestOptions().error(default).placeholder(default))
            .into(imageView)
    }

    fun loadCircleImg(context: Context, url: String?, imageView: ImageView) {
        loadCircleImg(context, url, imageView, R.mipmap.default_icon)
    }

    fun loadCircleImg(context: Context, url: String?, imageView: ImageView, default: Int) {
        // circleCrop goes into the same RequestOptions as the placeholder and error resources.
        Glide.with(context)
            .load(url ?: "")
            .apply(RequestOptions().circleCrop().error(default).placeholder(default))
            .into(imageView)
    }
}
