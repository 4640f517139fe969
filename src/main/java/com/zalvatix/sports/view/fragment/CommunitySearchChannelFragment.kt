/*
 * Shows a paged list of channel search results and opens a user's personal center when a result is
 * tapped. The first query comes from the arguments that newInstance sets. onInitView registers the
 * fragment with EventBus, builds the list and asks the presenter for the first page, which comes
 * back through onSetChannelList. A CommunityHistorySearchEvent replaces the query: the text is
 * kept in searchContent and loads a fresh first page, and later "load more" requests use it
 * instead of the original keyword.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvatix.common.adapter.community.CommunitySearchChannelAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.CommunityHistorySearchEvent
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.community.CommunitySearchChannelBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.CommunitySearchChannelFPresenterImpl
import com.zalvatix.sports.presenter.inter.ICommunitySearchChannelFPresenter
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.ICommunitySearchChannelFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommunitySearchChannelFragment : BaseFragment<ICommunitySearchChannelFPresenter>(), ICommunitySearchChannelFView{

    companion object{
        fun newInstance(keyWord:String): CommunitySearchChannelFragment {
            val fragment = CommunitySearchChannelFragment()
            val bundle = Bundle()
            // The keyword is stored under the simple class name of String, and onInitView reads it
            // back with the same key.
            bundle.putSerializable(String::class.java.simpleName,keyWord)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onGetPresenter(): ICommunitySearchChannelFPresenter {
        return CommunitySearchChannelFPresenterImpl(App.getContext()!!,this)
    }

    private lateinit var keyWord:String
    override fun onInitView(view: View) {
        EventBus.getDefault().register(this)
        // Needs the argument that newInstance sets; if it is missing, the value is null and this
        // cast throws.
        keyWord = arguments?.getSerializable(String::class.java.simpleName) as String
        initChannelRecyclerView()
        // Loads the first page (more = false) for the keyword from the arguments; the result
        // arrives in onSetChannelList.
        presenter.onGetList(false,keyWord.toString())
    }

    lateinit var mChannelAdapter:CommunitySearchChannelAdapter


    private fun initChannelRecyclerView(){
        mChannelAdapter = CommunitySearchChannelAdapter(App.getContext()!!)
        mChannelAdapter.setError(R.layout.view_error)
        mChannelAdapter.setNoMore(R.layout.view_nomore)

        mChannelAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                // Paging follows the newest query: once an event has set searchContent to
                // non-blank text, further pages are requested for that text. Until then, or if the
                // text is blank, they are requested for the original keyword.
                if(searchContent.isNullOrBlank()) {
                    presenter.onGetList(true, keyWord.toString())
                }else{
                    presenter.onGetList(true, searchContent.toString())
                }
            }

            override fun onMoreClick() {}
        })

        mChannelAdapter.setOnClickListener(object : IOnClickListener<CommunitySearchChannelBean> {
            override fun onClick(model: CommunitySearchChannelBean) {
                val bundle = Bundle()
                // Passes the tapped result's id and the fixed value 2 to
                // UserPersonalCenterActivity, keyed by PersonalCenterModel's simple class name.
                val personalCenterModel = PersonalCenterModel(model.id,2)
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!,personalCenterModel)
                startActivity(UserPersonalCenterActivity::class.java,bundle)
            }
        })
        // The divider is 1dp high in the defaultBg color, indented 20dp on the left with no right
        // indent. It is drawn after the last item but not around headers or footers.
        val divider =
            DividerDecoration(
                ContextCompat.getColor(
                    context!!,
                    R.color.defaultBg
                ), ScreenUtil.dip2px(context!!, 1f), ScreenUtil.dip2px(context!!, 20f), 0
            )
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.channel_recyclerView).addItemDecoration(divider)
        requireView().findViewById<EasyRecyclerView>(R.id.channel_recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.channel_recyclerView).adapter = mChannelAdapter
        requireView().findViewById<EasyRecyclerView>(R.id.channel_recyclerView).layoutManager = LinearLayoutManager(context!!,
            RecyclerView.VERTICAL,false)
    }

    /**
     * A first page (more = false) replaces the list and a further page is appended. For example, a
     * 10-item first page followed by a 10-item "more" page shows 20 rows, and a new search event
     * clears back to its own first page.
     */
    override fun onSetChannelList(more: Boolean, model: List<CommunitySearchChannelBean>?) {
        if(more.not()){
            mChannelAdapter.clear()
        }
        mChannelAdapter.addAll(model)
    }

    /**
     * Stays null until the first search event arrives, then holds the latest query text so paging
     * can use it.
     */
    private var searchContent:String ?=null
    /**
     * Handled on the main thread, so the presenter is always called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetSearchEvent(event : CommunityHistorySearchEvent){
        searchContent = event.searchContent
        // Starts over from the first page for the new text.
        presenter.onGetList(false, event.searchContent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onInitView. Without it, the bus would keep the destroyed
        // fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this)
    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_community_search_channel

}
