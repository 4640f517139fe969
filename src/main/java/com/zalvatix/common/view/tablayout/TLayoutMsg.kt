package com.zalvatix.common.view.tablayout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * Red badge for unread counts: a dot or a pill with the number, its ends fully rounded.
 */
class TLayoutMsg @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val shape = GradientDrawable()

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        shape.setColor(Color.parseColor("#FF3C00"))
        background = shape
    }

    /**
     * White outline width in pixels; 0 for none.
     */
    fun setStrokeWidth(width: Int) {
        shape.setStroke(width, Color.WHITE)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shape.cornerRadius = minOf(w, h) / 2f
    }
}
