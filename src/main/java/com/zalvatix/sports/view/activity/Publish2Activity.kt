/*
 * Publish-recommendation screen that switches between a football and a basketball fragment with a
 * segment control. Both fragments are created with the activity and placed in the container by
 * changeBlock, which hides the inactive one, while mSelectedTab records the visible index. The
 * filter icon is shown only on the football tab and opens FilterActivity. Each onResume asks the
 * football fragment to reapply its filter when that tab is selected.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.zalvatix.common.callbacks.IFilter
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.Publish2APresenterImpl
import com.zalvatix.sports.presenter.inter.IPublish2APresenter
import com.zalvatix.sports.view.fragment.PublishRecommendBasketballFragment
import com.zalvatix.sports.view.fragment.PublishRecommendFootballFragment
import com.zalvatix.sports.view.inter.IPublish2AView
import com.sevenheaven.segmentcontrol.SegmentControl

/**
 * 发布推荐
 */
class Publish2Activity: BaseActivity<IPublish2APresenter>(), IPublish2AView {
    /**
     * Index into fragments, where 0 is football and 1 is basketball.
     */
    private var mSelectedTab = 0
    val fragments: Array<Fragment> = arrayOf(
        PublishRecommendFootballFragment.onGetInstance(),
        PublishRecommendBasketballFragment.onGetInstance(),
    )

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("发布推荐")
        findViewById<ImageView>(R.id.filter_tv).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.filter_tv).setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("select_ball", mSelectedTab)
            bundle.putInt("select_tab_pos", 0)
            bundle.putString("pageName", "Publish2Activity")
            startActivity(FilterActivity::class.java, bundle)
            // Marks the publish filter as used: a stored false or a missing value is replaced by
            // true, and an existing true is left alone.
            if (SPUtil.getValue(this, "publishIsFilter", Boolean::class.java) == false || SPUtil.getValue(this, "publishIsFilter", Boolean::class.java) == null) {
                SPUtil.putValue(this, "publishIsFilter", true)
            }
        }
        changeBlock(0)
        findViewById<SegmentControl>(R.id.segmented_control).setOnSegmentControlClickListener {
            mSelectedTab = it
            changeBlock(it)
            when (it) {
                0 -> {
                    findViewById<ImageView>(R.id.filter_tv).visibility = View.VISIBLE
                }
                1 -> {
                    findViewById<ImageView>(R.id.filter_tv).visibility = View.GONE
                }
            }
        }
    }

    override fun onGetPresenter(): IPublish2APresenter {
        return Publish2APresenterImpl(onGetContext(), this)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_publish2;
    }

    /**
     * One transaction adds any fragment not yet attached, hides every fragment and shows the one
     * at index, so repeated calls never add a fragment twice. Index must be 0 or 1.
     */
    private fun changeBlock(index: Int) {
        // 开启事务
        val beginTransaction = supportFragmentManager.beginTransaction()
        // 添加所有碎片
        for (frag in fragments) {
            if (!frag.isAdded) {
                beginTransaction.add(R.id.container, frag)
            }
        }
        // 隐藏所有碎片
        for (frag in fragments) {
            beginTransaction.hide(frag)
        }
        // 显示当前的碎片
        beginTransaction.show(fragments[index]).commit()
    }

    override fun onResume() {
        super.onResume()
        // The football fragment must implement IFilter or this cast throws. Returning from
        // FilterActivity resumes this activity, and that is what reruns the filter.
        if (mSelectedTab == 0) {
            (fragments[mSelectedTab] as IFilter).onFilter()
        }
    }
}
