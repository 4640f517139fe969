/*
 * A checkbox row built from an inflated layout holding an image and a label. XML attributes seed
 * the checked state, text and color, and each later change to isChecked, text or textColor redraws
 * both children through refresh.
 */
package com.zalvatix.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zalvatix.common.R

class CCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null,
                                          defStyleAttr : Int=0)
    : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Looked up lazily, so the search runs on the first refresh, after init has added the inflated
     * layout that contains this view.
     */
    private val mIv by lazy { this.findViewById<ImageView>(R.id.checkboxIv)  }
    private val mTv by lazy { this.findViewById<TextView>(R.id.checkboxTv)  }

    var isChecked = false
    set(value) {
        field = value
        refresh()
    }
    var text = ""
    set(value) {
        field = value
        refresh()
    }
    var textColor = Color.RED
        set(value) {
            field = value
            refresh()
        }

    init {
        var view = LayoutInflater.from(context).inflate(R.layout.sample_c_check_box,
            null)
        // Must come before the attribute reads below, because each property setter calls refresh,
        // which looks up the child views.
        this.addView(view)
        val ta = context.obtainStyledAttributes(attrs,
            R.styleable.CCheckBox
        )
        textColor = ta.getColor(R.styleable.CCheckBox_textColor,textColor)
        isChecked = ta.getBoolean(R.styleable.CCheckBox_checked,isChecked)
        // A missing text attribute keeps the empty default.
        text = ta.getString(R.styleable.CCheckBox_text) ?: text
        ta.recycle()
        refresh()
    }

    private fun refresh() {
        mTv.text = text
        mTv.setTextColor(textColor)
        // The checked state only swaps the icon; the label is unaffected.
        mIv.setImageResource(if(isChecked)R.mipmap.icon_checkbox_checked else R.mipmap.icon_checkbox_unchecked)
    }
}
