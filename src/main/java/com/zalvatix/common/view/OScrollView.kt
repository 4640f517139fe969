/*
 * A ScrollView that reports its position and scroll direction to an IOnScrollListener. It also
 * takes the touch stream from its children once a vertical drag passes the touch slop.
 * onScrollChanged measures the first child's bottom against the visible area to set the top and
 * bottom flags before calling the listener. Every constructor reads the slop because
 * onInterceptTouchEvent compares against it.
 */
package com.zalvatix.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ScrollView

class OScrollView : ScrollView {

    constructor(context: Context) : super(context) {
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    var mOnScrollListener: IOnScrollListener? = null

    /**
     * Passed unchanged to onScroll; this class itself never changes it.
     */
    var mIsHand: Boolean = false
    var isScrolledToTop: Boolean = false//是否滚动到顶部
        private set
    var isScrolledToBottom: Boolean = false//是否滚动到底部
        private set

    private var downX: Int = 0
    private var downY: Int = 0
    private var mTouchSlop: Int = 0

    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)
        val child = getChildAt(0) ?: return

        // Space left below the visible area, e.g. child bottom 1500, height 500, scrollY 1000
        // gives 0, which means the bottom is reached.
        val lastY = child.bottom - (height + scrollY)
        // Both flags reset on each call and bottom is tested first, so at most one is true.
        isScrolledToBottom = false
        isScrolledToTop = false
        if (lastY == 0) {
            isScrolledToBottom = true
            mOnScrollListener?.onScrolledToBottom()
        } else {
            if (scrollY == 0) {
                isScrolledToTop = true
                mOnScrollListener?.onScrolledToTop()
            }
        }
        mOnScrollListener?.onScroll(mIsHand, scrollY)
        //滑动距离超过40时回调滚动方向
        if (oldy > y && oldy - y > 40) {
            // A falling offset, e.g. oldy 200 to y 150 (50 > 40), is reported as DOWN; steps of 40
            // or less in one callback report no direction.
            mOnScrollListener?.onScrollOrientation(ScrollOrientation.DOWN)
        } else if (oldy < y && y - oldy > 40) {
            mOnScrollListener?.onScrollOrientation(ScrollOrientation.UP)
        }
    }

    fun setOnScrollListener(listener: IOnScrollListener) {
        mOnScrollListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX.toInt()
                downY = ev.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val moveY = ev.rawY.toInt()
                // Only vertical travel from the down point counts; past the slop, returning true
                // makes this view take the gesture from its children.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }


}
