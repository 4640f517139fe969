/*
 * Callbacks for a scrolling view: top or bottom reached, scroll offset, and direction.
 */
package com.zalvatix.common.view

interface IOnScrollListener {
    //滚到顶部
    fun onScrolledToTop()

    //滚到底部
    fun onScrolledToBottom()

    //监听滚动
    fun onScroll(isHand: Boolean, scrollY: Int)

    //滚动的方向
    fun onScrollOrientation(orientation: ScrollOrientation)
}
