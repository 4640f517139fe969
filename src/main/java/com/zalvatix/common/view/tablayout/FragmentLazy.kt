/*
 * Defers a fragment's data loading until its view exists and it is visible, then runs initData
 * once per created view. onCreateView inflates through inflateView and resets the first-load flag.
 * onViewCreated runs initView, marks the view prepared and tries lazyLoad. Visibility arrives from
 * setUserVisibleHint when used in a pager, or from onHiddenChanged when used with show/hide, and
 * every visible event retries lazyLoad.
 */
package com.zalvatix.common.view.tablayout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * @desc 带生命周期
 */
abstract class FragmentLazy : Fragment() {

    var rootView: View? = null
        private set
    lateinit var mContext: FragmentActivity

    //是否处于可见状态
    private var isFragmentVisible: Boolean = false
    //是否第一次加载
    private var isFirstLoad = true
    /**
     * Set only after initView, so a visible hint that arrives before the view exists does not
     * load; onViewCreated then retries.
     */
    private var isPrepared = false

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = activity
        // Throws when there is no host activity, since mContext must be set before inflateView
        // runs.
        if (activity != null) {
            mContext = activity
        } else {
            throw NullPointerException()
        }
        // Reset so that a recreated view loads its data again.
        isFirstLoad = true
        rootView = inflateView(layoutInflater, viewGroup, savedInstanceState)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        isPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            //fragment可可见
            isFragmentVisible = true
            onVisible()
        } else {
            //fragment不可见
            isFragmentVisible = false
            onInvisible()
        }
    }

// ******************************************use show hide *********************************************
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            //fragment可可见
            isFragmentVisible = true
            onVisible()
        } else {
            //fragment不可见
            isFragmentVisible = false
            onInvisible()
        }
    }

    //************************ 可见事件 *****************

    protected fun onVisible() {
        lazyLoad()
    }

    protected fun onInvisible() {}

    protected abstract fun initView()

    protected abstract fun initData()

    protected abstract fun inflateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View

    protected fun lazyLoad() {
        //isPrepared 是否初始化完毕
        //!isFirstLoad 不是首次初始化
        if (!isPrepared || !isFragmentVisible || !isFirstLoad) {
            return
        }
        isFirstLoad = false
        initData()
    }
}
