/*
 * Plays SVGA gift animations one at a time on a single SVGAImageView and queues URLs that arrive
 * while one is playing. init binds the view, sets up the shared parser once and resets the queue.
 * addGift either starts a decode or queues the URL. A finished animation or a decode error pulls
 * the next URL. isShowingBigGift decides between playing and queuing.
 */
package com.zalvatix.common.live.utils

import android.view.View

import com.zalvatix.common.utils.App
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.net.URL
import java.util.LinkedList
import java.util.Queue

class SVGAHelper {
    var shareParser: SVGAParser? = null
    var mSVGAImageView: SVGAImageView? = null
    var bigGiftQueue: Queue<String> = LinkedList()
    /**
     * Set true when a decode starts. It is cleared only when the queue runs dry, or by init or
     * destory.
     */
    var isShowingBigGift = false

    fun init(svgaImageView: SVGAImageView?) {
        if (shareParser == null) {
            // App.context must be non-null here or the !! throws. The parser is set up only the
            // first time this helper's shareParser is null.
            SVGAParser.shareParser().init(App.context!!)
            shareParser = SVGAParser.shareParser()
        }
        mSVGAImageView = svgaImageView
        svgaImageView?.callback = object : SVGACallback {
            override fun onFinished() {
                showNextGift()
            }

            override fun onPause() {}
            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}
        }
        bigGiftQueue.clear()
        isShowingBigGift = false
    }

    fun addGift(svg_file: String) {
        if (isShowingBigGift) {
            bigGiftQueue.offer(svg_file)
        } else {
            showBigGift(svg_file)
        }
    }

    /**
     * When an animation finishes or its file fails, the next queued gift starts. The view is
     * hidden only once the queue is empty.
     */
    private fun showNextGift() {
        if (bigGiftQueue.size > 0) {
            showBigGift(bigGiftQueue.poll())
        } else {
            isShowingBigGift = false
            mSVGAImageView?.visibility = View.GONE
        }
    }

    private fun showBigGift(svg_file: String) {
        isShowingBigGift = true
        shareParser?.decodeFromURL(URL(svg_file), object : SVGAParser.ParseCompletion {
            override fun onError() {
                showNextGift()
            }
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The view is made visible only after a successful decode, so a failed file never
                // shows it.
                mSVGAImageView?.visibility = View.VISIBLE
                val drawable = SVGADrawable(videoItem)
                mSVGAImageView?.setImageDrawable(drawable)
                mSVGAImageView?.startAnimation()
            }
        })
    }

    /**
     * Only the queue, the flag and the view reference are reset. The parser and the callback set
     * on the view stay in place.
     */
    fun destory() {
        bigGiftQueue.clear()
        isShowingBigGift = false
        mSVGAImageView = null
    }
}
