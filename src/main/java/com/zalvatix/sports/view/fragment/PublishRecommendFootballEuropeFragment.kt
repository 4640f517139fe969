/*
 * Shows the football match list used to pick a game for a recommendation article, with the
 * analyst's star rating and how many recommendations are left today. Each resume and each
 * pull-to-refresh asks the presenter for data, and results come back through onSetFootballInfo,
 * which fills the stars, the texts and the adapter. That method also stores reNum, which the item
 * click reads before opening the editor. The companion object hands out one cached fragment until
 * that fragment is destroyed.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.mine.PublishRecommendFootballAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.PublishRecommendArticleModel
import com.zalvatix.common.network.responses.mine.PublishRecommendFootballBean
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.PublishRecommendFootballFPresenterImpl
import com.zalvatix.sports.presenter.inter.IPublishRecommendFootballFPresenter
import com.zalvatix.sports.view.activity.Publish2EditorActivity
import com.zalvatix.sports.view.inter.IPublishRecommendFootballFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration

/**
 * 发布推荐文章的足球比赛列表
 */
class PublishRecommendFootballEuropeFragment : BaseFragment<IPublishRecommendFootballFPresenter>(), IPublishRecommendFootballFView {
    //分析师星星
    private val mStars = arrayOfNulls<ImageView>(5)
    /**
     * Created in initRecyclerView, which onInitView calls, so onSetFootballInfo must not run
     * before the view is set up.
     */
    private lateinit var mAdapter: PublishRecommendFootballAdapter
    /**
     * Remaining count from the latest response, kept as text; it stays null until the first
     * response, and clicks are allowed while it is null.
     */
    private var reNum:String?=null
    override fun onGetPresenter(): IPublishRecommendFootballFPresenter = PublishRecommendFootballFPresenterImpl(onGetContext(), this)

    override fun onInitView(view: View) {
        //分析师星星组件
        mStars[0] = requireView().findViewById(R.id.star0)
        mStars[1] = requireView().findViewById(R.id.star1)
        mStars[2] = requireView().findViewById(R.id.star2)
        mStars[3] = requireView().findViewById(R.id.star3)
        mStars[4] = requireView().findViewById(R.id.star4)
        //比赛列表
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mAdapter = PublishRecommendFootballAdapter(requireContext())
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setOnClickListener(object:IOnClickListener<PublishRecommendFootballBean.FootballBean> {
            override fun onClick(model: PublishRecommendFootballBean.FootballBean) {
              // Only the exact text "0" blocks the click: "0" ignores it, while "2" or null opens
              // the editor.
              if ("0" == reNum) return
              val bundle= Bundle()
                // The model is stored under its simple class name as the key, so the editor must
                // read it back with that same key.
                var publishRecommendArticle=PublishRecommendArticleModel(3,model.game_id)
                bundle.putSerializable(PublishRecommendArticleModel::class.simpleName,publishRecommendArticle)
                startActivity(Publish2EditorActivity::class.java,bundle)
            }
        })
        val dividerDecoration = DividerDecoration(
            ContextCompat.getColor(requireActivity(), R.color.defaultBg),
            ScreenUtil.dip2px(requireActivity(), 5F),
            0,
            0
        )
        // Draws a divider after the last item too, but none around headers or footers.
        dividerDecoration.setDrawLastItem(true)
        dividerDecoration.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(dividerDecoration)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false))
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner is cleared straight after the request is sent, not when the data
                // arrives.
                presenter.onGetFootballEurope()
                // 停止刷新
                requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.isRefreshing = false
            }
        })
    }

    override fun onSetFootballInfo(info: PublishRecommendFootballBean?) {
        // A null response shows the no-result view with a retry that requests again; the stars,
        // texts and list keep their old values.
        if (info == null) {
            requireView().findViewById<EmptyView>(R.id.empty_view).showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetFootballEurope()
                }
            })
            return
        }

        requireView().findViewById<EmptyView>(R.id.empty_view).finish()

        val userInfo = info.user_info
        reNum=userInfo?.remain_num
        // A missing count shows as 0, yet reNum stays null, so clicks still open the editor.
        requireView().findViewById<TextView>(R.id.todayRecommendCount).text = "今日还可推荐${userInfo?.remain_num ?: 0}场"
        //分析师等级和星星
        requireView().findViewById<TextView>(R.id.titleText).text = "${userInfo?.star}级分析师"

        val star = userInfo?.star
        // Worked case: a star value of 3 lights stars 0 to 2 and leaves 3 and 4 blank; a missing
        // value lights none.
        val starInt = star?.toInt() ?: 0
        // Clears every star first so that a lower rating after a higher one leaves no old stars
        // lit.
        mStars.forEach { it?.setImageDrawable(null) }
        for (i in 0 until starInt) {
            // Caps the display at the five star views even if the rating is higher.
            if (i < mStars.size) {
                mStars[i]?.setImageResource(R.mipmap.icon_star_orange)
            }
        }
        val gameList = info.game_list;
        // A non-empty list replaces the adapter contents, and stopMore turns off loading more
        // pages. An empty or missing list clears the adapter and shows no-result without a retry.
        if (gameList != null && gameList.isNotEmpty()) {
            requireView().findViewById<EmptyView>(R.id.empty_view).finish()
            mAdapter.clear()
            mAdapter.addAll(info.game_list)
            mAdapter.stopMore()
        } else {
            mAdapter.clear()
            requireView().findViewById<EmptyView>(R.id.empty_view).showNoResult()
        }
    }
    override fun onResume() {
        super.onResume()
        // Fetches again on every resume, so coming back from the editor refreshes the remaining
        // count and the list.
        presenter.onGetFootballEurope()
    }
    override fun onGetLayoutResId(): Int = R.layout.fragment_publish_recommend_football

    override fun onDestroy() {
        super.onDestroy()
        // Clears the cache only when it holds this fragment, so destroying a fragment made
        // elsewhere keeps the cached one.
        if (instance === this) {
            instance = null
        }
    }

    companion object {
        private var instance: Fragment? = null
        /**
         * Until that fragment is destroyed, every call returns the same fragment instance.
         */
        fun onGetInstance(): Fragment {
            // A new fragment is created on the first call and again after the cached one is
            // destroyed.
            if (instance == null) {
                synchronized(this) {
                    instance = PublishRecommendFootballEuropeFragment()

                }
            }
            return instance!!
        }
    }
}
