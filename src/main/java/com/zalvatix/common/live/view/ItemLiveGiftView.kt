/*
 * A single gift cell that inflates its layout and offers setters for the image, name, content text
 * and selected state, plus a reset that blanks them all. Each call looks its child view up by id
 * instead of keeping references.
 */
package com.zalvatix.common.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zalvatix.common.R
import com.zalvatix.common.glideHelper.ImageLoaderHelper

class ItemLiveGiftView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    init {
        View.inflate(context, R.layout.item_gift_view, this)
    }

    fun isSelect(isSelect: Boolean) {
        // Selection shows only as a background. Resource 0 removes any background.
        findViewById<LinearLayout>(R.id.liAll).setBackgroundResource(if (isSelect) R.drawable.bg_green_stroke_five else 0)
    }

    fun setImg(url: String?) {
        // The gift default mipmap is shown while the image loads and if it fails.
        ImageLoaderHelper.loadImage(
            context, url, findViewById<ImageView>(R.id.imImg), R.mipmap.icon_gift_default
        )
    }

    fun setName(name: String?) {
        findViewById<TextView>(R.id.tvName).text = name
    }

    fun setContent(content: String?) {
        findViewById<TextView>(R.id.tvContent).text = content
    }

    /**
     * Resets the text fields to empty and clears the image with resource 0. isSelect(false)
     * removes the selected background.
     */
    fun clearViewContent() {
        findViewById<TextView>(R.id.tvName).text = ""
        findViewById<TextView>(R.id.tvContent).text = ""
        findViewById<ImageView>(R.id.imImg).setImageResource(0)
        isSelect(false)
    }
}
