/*
 * Sets up the two message tabs and asks the presenter for the unread counts when the screen
 * starts; the presenter's callbacks then rewrite the tab titles. Clearing goes through the
 * presenter, and on success both titles go back to plain text.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.network.responses.InboxBean
import com.zalvatix.common.network.responses.MsgNumberResponse
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.MessageCenterAPresenterImpl
import com.zalvatix.sports.presenter.inter.IMessageCenterAPresenter
import com.zalvatix.sports.view.fragment.MessageCenterMineFragment
import com.zalvatix.sports.view.fragment.MessageCenterSystemFragment
import com.zalvatix.sports.view.inter.IMessageCenterAView

/**
 * 消息中心: my messages and system messages as two tabs, each title carrying its unread count.
 */
class MessageCenterActivity : BaseActivity<IMessageCenterAPresenter>(), IMessageCenterAView {

    /**
     * Plain tab titles; setTabTitle builds each counted title from these by tab index, so their
     * order must match the fragment list.
     */
    private val titles = arrayOf("我的消息", "系统消息")

    override fun onGetPresenter(): IMessageCenterAPresenter = MessageCenterAPresenterImpl(onGetContext(), this)

    override fun onGetLayoutRes(): Int = R.layout.activity_message_center

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("消息中心")

        val fragments = listOf(
            MessageCenterMineFragment.newInstance("mine"),
            MessageCenterSystemFragment.newInstance("system")
        )
        val viewPager = findViewById<ViewPager>(R.id.message_center_pager)
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = XFragmentAdapter(supportFragmentManager, fragments, titles)
        findViewById<TabLayout>(R.id.message_center_tab).setupWithViewPager(viewPager)

        findViewById<TextView>(R.id.message_center_clear).setOnClickListener {
            presenter.onClearUnread()
        }
        // Runs after the tabs exist, because the count callback writes into the tab titles.
        presenter.onGetUnreadNumber()
    }

    // The lists are loaded by the two tab fragments themselves.
    override fun onSetData(more: Boolean, collection: List<InboxBean.InboxItemBean>?) {
    }

    override fun onFillUnreadNumber(model: MsgNumberResponse?) {
        setTabTitle(0, model?.my_message)
        setTabTitle(1, model?.system_message)
    }

    override fun onClearUnread(successfully: Boolean) {
        // A failed clear keeps the current counts and shows no toast.
        if (successfully) {
            setTabTitle(0, null)
            setTabTitle(1, null)
            onShowToastShort("已全部标为已读")
        }
    }

    private fun setTabTitle(index: Int, unread: String?) {
        // Counts arrive as strings. A null, non-numeric or non-positive count gives the plain
        // title: "3" gives 我的消息(3), while "0" or "abc" gives 我的消息.
        val count = unread?.toIntOrNull() ?: 0
        // getTabAt returns null for an index with no tab, and then no title changes.
        findViewById<TabLayout>(R.id.message_center_tab).getTabAt(index)?.text =
            if (count > 0) "${titles[index]}($count)" else titles[index]
    }
}
