package com.zalvatix.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A settings row: the children given in the layout (the title) on the left, and a description
 * text on the right that setRightDesc fills.
 */
class ItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val rightDesc = TextView(context).apply {
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        setTextColor(Color.parseColor("#999999"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addDescView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addDescView()
    }

    private fun addDescView() {
        if (rightDesc.parent == null) {
            addView(rightDesc, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setRightDesc(desc: String?) {
        addDescView()
        rightDesc.text = desc
    }
}
