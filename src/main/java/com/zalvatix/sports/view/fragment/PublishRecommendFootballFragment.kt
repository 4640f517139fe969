/*
 * Shows the football games a user can pick to publish a recommendation for, with the user's
 * remaining count and star level above the list. onInitView binds five star icons, builds the list
 * and asks the presenter to load. The presenter reports back through onSetFootballInfo, which
 * fills the header and the adapter and mirrors the game list into
 * Constant.PUBLISH_RECOMMEND_FOOTBALL_ALL_DATA. onFilter swaps in
 * Constant.PUBLISH_RECOMMEND_FOOTBALL_RESULT_DATA when the global filter flag is set. The
 * "publishIsFilter" preference links an item click to a reload in onResume.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.mine.PublishRecommendFootballAdapter
import com.zalvatix.common.callbacks.IFilter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.model.PublishRecommendArticleModel
import com.zalvatix.common.network.responses.mine.PublishRecommendFootballBean
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.PublishRecommendFootballFPresenterImpl
import com.zalvatix.sports.presenter.inter.IPublishRecommendFootballFPresenter
import com.zalvatix.sports.view.activity.Publish2EditorActivity
import com.zalvatix.sports.view.inter.IPublishRecommendFootballFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration

class PublishRecommendFootballFragment : BaseFragment<IPublishRecommendFootballFPresenter>(), IPublishRecommendFootballFView, IFilter {
    /**
     * Remaining count from the last load, kept as text. A tap opens the editor unless this equals
     * "0", so taps also go through while it is still null before any load.
     */
    private var reNum: String? = null
    companion object {
        /**
         * Shared by every caller of onGetInstance and cleared in onDestroy only while it still
         * points at the fragment being destroyed.
         */
        private var instance: Fragment?=null
        /**
         * Every call returns the same shared fragment instance until that fragment is destroyed.
         */
        fun onGetInstance(): Fragment {
            if (instance == null) {
                synchronized(this) {
                    instance = PublishRecommendFootballFragment()
                }
            }
            return instance!!
        }
    }

    private lateinit var mAdapter: PublishRecommendFootballAdapter
    /**
     * Five star slots filled in onInitView; onSetFootballInfo lights as many of them as the user's
     * star level.
     */
    private var mStars = arrayOfNulls<ImageView>(5)

    override fun onGetPresenter(): IPublishRecommendFootballFPresenter {
        return PublishRecommendFootballFPresenterImpl(
                onGetContext(), this)
    }

    override fun onInitView(view: View) {
        mStars[0] = requireView().findViewById(R.id.star0)
        mStars[1] = requireView().findViewById(R.id.star1)
        mStars[2] = requireView().findViewById(R.id.star2)
        mStars[3] = requireView().findViewById(R.id.star3)
        mStars[4] = requireView().findViewById(R.id.star4)
        initRecyclerView()
        // Starts the first load; the result arrives later through onSetFootballInfo.
        presenter.onGetFootball()
    }

    private fun initRecyclerView() {
        // The lateinit adapter must be set here before the presenter answers, because
        // onSetFootballInfo and onFilter use it.
        mAdapter = PublishRecommendFootballAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setOnClickListener(object : IOnClickListener<PublishRecommendFootballBean.FootballBean> {
            override fun onClick(model: PublishRecommendFootballBean.FootballBean) {
                val bundle = Bundle()
                val pm = PublishRecommendArticleModel(1, model.game_id)
                // The editor receives the game id inside a PublishRecommendArticleModel, stored
                // under that class's simple name as the key.
                bundle.putSerializable(PublishRecommendArticleModel::class.simpleName, pm)
                if("0"!=reNum){
                    // Storing false makes onResume reload the list when the user returns from the
                    // editor.
                    SPUtil.putValue(context!!, "publishIsFilter",false)
                    startActivity(Publish2EditorActivity::class.java, bundle)
                }

            }
        })
        val color = ContextCompat.getColor(activity!!, R.color.defaultBg)
        // A 5dp gap is converted to pixels and drawn in defaultBg after every item, including the
        // last one, but not around headers or footers.
        val dividerHeight = ScreenUtil.dip2px(activity, 5f)
        val decoration = DividerDecoration(color, dividerHeight, 0, 0)
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(decoration)

        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).getSwipeToRefresh().setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false))
        // Pull-to-refresh asks the presenter to reload and hides the spinner at once instead of
        // waiting for the response.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(SwipeRefreshLayout.OnRefreshListener { presenter.onGetFootball();requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).getSwipeToRefresh().isRefreshing = false })

    }

    override fun onFilter() {
        // Does nothing unless the global filter flag is on.
        if (!Constant.FT_FILTER)return
        val data = Constant.PUBLISH_RECOMMEND_FOOTBALL_RESULT_DATA
        // A null or empty filter result shows the no-result view but leaves the current rows in
        // the adapter.
        if (null == data||data.isEmpty()) {
            requireView().findViewById<EmptyView>(R.id.empty_view).showNoResult()
        } else {
            mAdapter.clear()
            mAdapter.addAll(Constant.PUBLISH_RECOMMEND_FOOTBALL_RESULT_DATA)
            mAdapter.stopMore()
            requireView().findViewById<EmptyView>(R.id.empty_view).finish()
        }
    }

    /**
     * A null result shows the no-result view, and tapping that view starts a new load.
     */
    override fun onSetFootballInfo(info: PublishRecommendFootballBean?) {
        if (info == null) {
            requireView().findViewById<EmptyView>(R.id.empty_view).showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                         presenter.onGetFootball()
                     }
                 })
        } else {
            requireView().findViewById<EmptyView>(R.id.empty_view).finish()
            val user_info = info.user_info
            reNum = user_info?.remain_num
            // If user_info or remain_num is missing, the label shows 0, while reNum stays null.
            requireView().findViewById<TextView>(R.id.todayRecommendCount).text = ("今日还可推荐" + (user_info?.remain_num ?: 0) + "场")
            requireView().findViewById<TextView>(R.id.titleText).text = user_info?.star + "级分析师"
            // The star level is parsed from text. For example, "3" clears all five icons and then
            // lights slots 0 to 2. A level above 5 stops at five icons because of the size check.
            val star = user_info?.star?.toInt() ?: 0
            mStars.forEach { it?.setImageDrawable(null) }
            for (i in 0 until star) {
                if (i < mStars.size)
                    mStars[i]?.setImageResource(R.mipmap.icon_star_orange)
            }

            // An empty or missing game list clears the adapter but leaves the shared copy in
            // Constant untouched.
            if (info.game_list == null||info.game_list!!.isEmpty()) {
                mAdapter.clear()
                requireView().findViewById<EmptyView>(R.id.empty_view).showNoResult()
            } else {
                requireView().findViewById<EmptyView>(R.id.empty_view).finish()
                mAdapter.clear()
                // The shared copy is replaced on each non-empty load, so it always mirrors the
                // latest full list.
                Constant.PUBLISH_RECOMMEND_FOOTBALL_ALL_DATA.clear()
                Constant.PUBLISH_RECOMMEND_FOOTBALL_ALL_DATA.addAll(info.game_list!!)
                mAdapter.addAll(info.game_list)
                mAdapter.stopMore()
            }

        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the flag reads exactly false, as set by an item click. A true or
        // absent value leaves the list as it is.
        val value = SPUtil.getValue(context!!, "publishIsFilter", Boolean::class.java)
        if(value == false) presenter.onGetFootball()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps a newer instance from being dropped if an older one is
        // destroyed later.
        if (instance === this) instance = null
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_publish_recommend_football
    }
}
