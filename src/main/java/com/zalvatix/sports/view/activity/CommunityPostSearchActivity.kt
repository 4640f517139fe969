/*
 * Builds the search screen: the keyword passed in a CommunityHistorySearchModel fills the input
 * and seeds three result fragments in a tabbed pager. Later searches come from the search button
 * or from the keyboard's search or Enter key. They go through search, which adds new keywords to
 * the stored history and posts a CommunityHistorySearchEvent on the default EventBus.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.eventBus.CommunityHistorySearchEvent
import com.zalvatix.common.model.CommunityHistorySearchModel
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.inter.ICommunityPostSearchAPresenter
import com.zalvatix.sports.view.fragment.CommunitySearchAllFragment
import com.zalvatix.sports.view.fragment.CommunitySearchArticleFragment
import com.zalvatix.sports.view.fragment.CommunitySearchChannelFragment
import com.zalvatix.sports.view.inter.ICommunityPostSearchAView
import org.greenrobot.eventbus.EventBus

/**
 * Search results for the community. The first keyword comes from CommunityHistorySearchActivity;
 * a new search here is stored in the same history and posted to the three result tabs.
 */
class CommunityPostSearchActivity : BaseActivity<ICommunityPostSearchAPresenter>(), ICommunityPostSearchAView {

    override fun onGetPresenter(): ICommunityPostSearchAPresenter? = null

    override fun onGetLayoutRes(): Int = R.layout.activity_community_post_search

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()

        // The extra is keyed by the model's simple class name; with no extra, the keyword is
        // empty.
        val model = intent?.extras?.getSerializable(CommunityHistorySearchModel::class.java.simpleName) as CommunityHistorySearchModel?
        val keyWord = model?.searchContent ?: ""
        val input = findViewById<EditText>(R.id.post_search_input)
        input.setText(keyWord)
        // Puts the cursor after the keyword.
        input.setSelection(input.length())

        val fragments = listOf(
            CommunitySearchAllFragment.newInstance(keyWord),
            CommunitySearchArticleFragment.newInstance(keyWord),
            CommunitySearchChannelFragment.newInstance(keyWord)
        )
        val viewPager = findViewById<ViewPager>(R.id.post_search_pager)
        // With the limit equal to the page count, no page is torn down on a tab switch, so each
        // tab keeps its results.
        viewPager.offscreenPageLimit = fragments.size
        // Titles are matched to the fragments by position.
        viewPager.adapter = XFragmentAdapter(supportFragmentManager, fragments, arrayOf("综合", "帖子", "频道"))
        findViewById<TabLayout>(R.id.post_search_tab).setupWithViewPager(viewPager)

        findViewById<View>(R.id.post_search_back).setOnClickListener { finish() }
        findViewById<View>(R.id.post_search_btn).setOnClickListener { search(input.text.toString()) }
        input.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter sends both a down and an up event, so the search runs only on the down
                // event, or on a null event from the IME action, and runs once. The event is
                // consumed either way.
                if (event == null || event.action == KeyEvent.ACTION_DOWN) search(input.text.toString())
                true
            } else {
                false
            }
        }
    }

    private fun search(content: String) {
        // Blank input only shows a toast: nothing is stored or posted.
        if (content.isBlank()) {
            onShowToastShort("搜索内容为空！！")
            return
        }
        // Same history list and rules as CommunityHistorySearchActivity: no duplicates, newest last.
        val records = SPUtil.getValue(this, "historyRecorder", Array<String>::class.java)?.toMutableList() ?: mutableListOf()
        // A repeated keyword is not stored again but is still posted. For example, with history
        // [a, b], searching b leaves [a, b] and posts b.
        if (!records.contains(content)) {
            records.add(content)
            SPUtil.putValue(this, "historyRecorder", records.toTypedArray())
        }
        EventBus.getDefault().post(CommunityHistorySearchEvent(content))
    }
}
