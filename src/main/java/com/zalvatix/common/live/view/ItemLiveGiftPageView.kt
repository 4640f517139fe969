/*
 * Inflates a page layout holding a GridLayout of gift cells and gives access to those cells by
 * index.
 */
package com.zalvatix.common.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout

import com.zalvatix.common.R

class ItemLiveGiftPageView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    init {
        View.inflate(context, R.layout.item_gift_page_view, this)
    }

    /**
     * Adopts the given group's layout params, so this page is sized like that group.
     */
    fun setLayoutParams(viewGroup: ViewGroup) {
        layoutParams = viewGroup.layoutParams
    }

    /**
     * The child at position is cast to ItemLiveGiftView. An index with no child gives null, and
     * the cast then throws. A child of another type throws as well.
     */
    fun getItemForPosition(position: Int): ItemLiveGiftView {
        return findViewById<GridLayout>(R.id.glAll).getChildAt(position) as ItemLiveGiftView
    }
}
