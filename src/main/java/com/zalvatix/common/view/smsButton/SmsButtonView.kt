/*
 * Counts down once a second on the main thread after startCountTime. During the count the text
 * shows the seconds left and the view is disabled. When the count reaches zero, the text saved
 * before the count comes back and the view is enabled again.
 */
package com.zalvatix.common.view.smsButton

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * "Send code" button that counts down once started: it shows the seconds left and stays disabled
 * until the count ends, then shows its own text again.
 */
class SmsButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Default start value in seconds.
     */
    private var countTime = 60
    private var remaining = 0
    private var idleText: CharSequence? = null
    private val countHandler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            // Example with countTime 3: 3s shows at start, the ticks show 2s and 1s, and the third
            // tick ends the count.
            remaining--
            if (remaining <= 0) {
                stopCountTime()
            } else {
                text = "${remaining}s"
                countHandler.postDelayed(this, 1000)
            }
        }
    }

    init {
        isClickable = true
    }

    /**
     * Seconds to count down from.
     */
    fun setCountTime(seconds: Int) {
        countTime = seconds
    }

    fun startCountTime() {
        // Drops any pending tick so a restart does not run two tick chains.
        countHandler.removeCallbacks(tick)
        // Saves the idle text only when no count is running, so a restart mid-count does not save
        // a seconds label.
        if (remaining <= 0) idleText = text
        remaining = countTime
        isEnabled = false
        text = "${remaining}s"
        countHandler.postDelayed(tick, 1000)
    }

    private fun stopCountTime() {
        countHandler.removeCallbacks(tick)
        remaining = 0
        text = idleText
        isEnabled = true
    }

    override fun onDetachedFromWindow() {
        // Restores the idle state and removes the pending tick, so the handler stops posting for a
        // detached view.
        if (remaining > 0) stopCountTime()
        super.onDetachedFromWindow()
    }
}
