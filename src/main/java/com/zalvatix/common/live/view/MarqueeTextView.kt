package com.zalvatix.common.live.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView

/**
 * One line of text that scrolls from right to left, over and over, while scrolling is on.
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var scrollText = ""
    private var speed = 2f
    private var textWidth = 0f
    private var startX = 0f
    private var offsetX = 0f
    private var scrolling = false

    private val frame = object : Runnable {
        override fun run() {
            if (!scrolling) return
            offsetX -= speed
            if (offsetX < -textWidth) offsetX = restartX()
            invalidate()
            postDelayed(this, FRAME_MS)
        }
    }

    /**
     * @param windowManager gives the screen width the text starts from before the view is laid out
     * @param speed pixels moved per frame
     */
    fun initScrollTextView(windowManager: WindowManager?, text: String?, speed: Float) {
        scrollText = text ?: ""
        this.speed = speed
        textWidth = paint.measureText(scrollText)
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager?.defaultDisplay?.getMetrics(metrics)
        startX = if (metrics.widthPixels > 0) metrics.widthPixels.toFloat()
        else resources.displayMetrics.widthPixels.toFloat()
        offsetX = restartX()
        invalidate()
    }

    fun starScroll() {
        if (scrolling) return
        scrolling = true
        removeCallbacks(frame)
        postDelayed(frame, FRAME_MS)
    }

    fun stopScroll() {
        scrolling = false
        removeCallbacks(frame)
    }

    private fun restartX(): Float = if (width > 0) width.toFloat() else startX

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (scrollText.isEmpty()) return
        paint.color = currentTextColor
        val baseline = (height - paint.descent() - paint.ascent()) / 2f
        canvas.drawText(scrollText, offsetX, baseline, paint)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(frame)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val FRAME_MS = 16L
    }
}
