/*
 * Shows one dot per RecyclerView item and highlights the dot for the page a SnapHelper settles on.
 * setViewPager reads the adapter's item count and builds the dots. It rebuilds them on full
 * data-change notifications and attaches a page-change scroll listener that enables only the
 * selected dot. Dots use a selector background, so the enabled state draws the highlight.
 */
package com.zalvatix.common.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.zalvatix.common.R
import com.zalvatix.common.live.utils.RecyclerViewPageChangeListenerHelper

/**
 * 将点集成进 ViewPager CircleIndicator
 *
 */
class ViewPagerIndicatorView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Follows the adapter's itemCount and is 0 when there is no adapter.
     */
    var dotCount = 0
    var dotViews: MutableList<View> = ArrayList()
    var mRecyclerView: RecyclerView? = null

    /**
     * 对外的ViewPager的接口
     *
     * @param recyclerView
     */
    fun setViewPager(recyclerView: RecyclerView, snapHelper: SnapHelper) {
        mRecyclerView = recyclerView
        val adapter = recyclerView.adapter
        if (adapter != null) {
            dotCount = adapter.itemCount
        } else {
            dotCount = 0
        }
        createAddDotView()
        // Dots are rebuilt only on a full onChanged notification, using the adapter's current
        // item count.
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // The count is read again through recyclerView.adapter. With 5 items this gives 5
                // new dots, and the selection returns to the first.
                dotCount = recyclerView.adapter?.itemCount ?: 0
                createAddDotView()
            }
        })
        recyclerView.addOnScrollListener(RecyclerViewPageChangeListenerHelper(
            snapHelper,
            object : RecyclerViewPageChangeListenerHelper.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // With four dots and position 2, only dot 2 is enabled. A position past the
                    // last dot leaves every dot disabled.
                    dotViews.forEachIndexed { index, view ->
                        view.isEnabled = (position == index)
                    }
                }

                override fun onScrollStateChanged(
                    recyclerView: RecyclerView, newState: Int
                ) {
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                }
            })
        )
    }

    /**
     * 创建并且添加点
     */
    private fun createAddDotView() {
        // Clearing both the children and the list keeps dotViews indexes matched to the child
        // views.
        removeAllViews()
        dotViews.clear()
        repeat(dotCount) {
            val view = View(context)
            // LayoutParams here is LinearLayout.LayoutParams, so the size and margin are in
            // pixels.
            view.layoutParams = LayoutParams(20, 20).apply {
                marginStart = 50
            }
            view.setBackgroundResource(R.drawable.dotview_circle_selector)
            view.isEnabled = false
            addView(view)
            dotViews.add(view)
        }
        // 默认第一个选中
        if (dotViews.isNotEmpty()) dotViews[0].isEnabled = true
    }
}
