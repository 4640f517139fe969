/*
 * Shows the basketball games an analyst can publish recommendations for, along with the analyst's
 * star level and how many recommendations remain today. The presenter fetches the data on first
 * view setup, on every resume, on pull-to-refresh and from the empty view's retry, and hands it
 * back through onFillBasketballInfo. That method redraws the stars and fills the adapter. A
 * floating button then cycles a league filter (all, NBA, CBA) over the list from that fill, and
 * tapping a game opens the editor unless the remaining count is "0". Every view is looked up
 * through requireView(), so fills must arrive while the fragment's view exists.
 */
package com.zalvatix.sports.view.fragment

import android.os.Build
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zalvatix.common.adapter.mine.PublishRecommendBasketballAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.PublishRecommendArticleModel
import com.zalvatix.common.network.responses.mine.PublishRecommendBasketballBean
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.PublishRecommendBasketballFPresenterImpl
import com.zalvatix.sports.presenter.inter.IPublishRecommendBasketballFPresenter
import com.zalvatix.sports.view.activity.Publish2EditorActivity
import com.zalvatix.sports.view.inter.IPublishRecommendBasketballFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration

class PublishRecommendBasketballFragment : BaseFragment<IPublishRecommendBasketballFPresenter>(),
    IPublishRecommendBasketballFView {

    /**
     * Five star image views, indexed in layout order star0 to star4; a rating of n lights indexes
     * 0 to n-1.
     */
    private var mStars = arrayOfNulls<ImageView>(5)

    // The images the stars show before any rating is applied.
    private var mStarDefaults = arrayOfNulls<Drawable>(5)

    /**
     * Created in initRecyclerView, which onInitView runs before the first fetch, so it is
     * initialized before any fill callback can reach it.
     */
    private lateinit var mAdapter: PublishRecommendBasketballAdapter

    // 0: all games, 1: NBA only, 2: CBA only
    private var floatButton: Int? = 0

    /**
     * Remaining recommendation count from the last fill. It is only compared with "0", so a null
     * value, before any data or when user_info is missing, still lets clicks open the editor.
     */
    private var reNum: String? = null

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_publish_recommend_basketball
    }

    override fun onGetPresenter(): IPublishRecommendBasketballFPresenter {
        return PublishRecommendBasketballFPresenterImpl(onGetContext(), this)
    }

    /**
     * Reads the star drawables before any rating is applied, sets up the list, then requests data.
     * The fetch comes last so the adapter exists when the presenter answers.
     */
    override fun onInitView(view: View) {
        mStars[0] = requireView().findViewById(R.id.star0)
        mStars[1] = requireView().findViewById(R.id.star1)
        mStars[2] = requireView().findViewById(R.id.star2)
        mStars[3] = requireView().findViewById(R.id.star3)
        mStars[4] = requireView().findViewById(R.id.star4)
        // Saves each star's layout drawable so a later fill with a lower rating can put the unlit
        // stars back.
        mStars.forEachIndexed { i, v -> mStarDefaults[i] = v?.drawable }
        // Starts the filter button on the "all" icon to match the initial floatButton value of 0.
        Glide.with(requireContext()).load(R.mipmap.icon_all).apply(RequestOptions().circleCrop())
            .into(requireView().findViewById<FloatingActionButton>(R.id.fab))
        initRecyclerView()

        getPresenter().onGetBasketball()
    }


    private fun initRecyclerView() {
        mAdapter = PublishRecommendBasketballAdapter(requireContext())
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // Clicking a game packs a PublishRecommendArticleModel built from the constant 2 and that
        // game's id into the bundle, keyed by the model class's simple name, so the editor can
        // read it back under that key.
        mAdapter.setOnClickListener(object :
            IOnClickListener<PublishRecommendBasketballBean.BasketballBean> {
            override fun onClick(model: PublishRecommendBasketballBean.BasketballBean) {
                val bundle = Bundle()
                val articleModel =
                    PublishRecommendArticleModel(2, model.game_id)
                bundle.putSerializable(
                    articleModel::class.java.simpleName,
                    articleModel
                )

                // Blocks opening the editor only when the count is exactly the string "0"; any
                // other value, including null, lets it open.
                if (reNum != "0") {
                    startActivity(Publish2EditorActivity::class.java, bundle)
                }


            }

        })
        // Puts a 5dp gap in the defaultBg colour between rows with no side insets, drawn after the
        // last item but not around header or footer views.
        val dividerDecoration =
            DividerDecoration(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.defaultBg
                ),
                ScreenUtil.dip2px(requireActivity(), 5f),
                0,
                0
            )
        dividerDecoration.setDrawLastItem(true)
        dividerDecoration.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView)
            .addItemDecoration(dividerDecoration)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh
            .setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView)
            .adapter = mAdapter
        // Turns off nested scrolling on both the wrapper and its inner RecyclerView, so the list
        // does not scroll on its own inside the surrounding layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<EasyRecyclerView>(R.id.recyclerView)
                .setNestedScrollingEnabled(false)
            requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).recyclerView
                .isNestedScrollingEnabled = false
        }
        //设置显示类（上下滑动）
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setLayoutManager(
            LinearLayoutManager(
                activity!!,
                LinearLayoutManager.VERTICAL, false
            )
        )
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh
            .setColorSchemeResources(R.color.colorPrimary)
        // Pull-to-refresh re-runs the same fetch, whose result comes back through
        // onFillBasketballInfo.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView)
            .setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    getPresenter().onGetBasketball()
                }
            })

    }

    /**
     * A null result shows the empty view with a retry that fetches again. Otherwise the method
     * updates the header and stars from user_info, then fills the adapter using the current
     * filter.
     */
    override fun onFillBasketballInfo(data: PublishRecommendBasketballBean?) {
        if (data == null) {
            requireView().findViewById<EmptyView>(R.id.emptyView)
                .showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        getPresenter().onGetBasketball()
                    }

                })
        } else {
            requireView().findViewById<EmptyView>(R.id.emptyView).finish()
            // Copied before the user_info block so a missing user_info resets the gate to null
            // rather than keeping the old count.
            reNum = data.user_info?.remain_num
            data.user_info?.let {
                requireView().findViewById<TextView?>(R.id.todayRecommendCount)?.text =
                    "今日还可推荐${it.remain_num ?: 0}场"
                requireView().findViewById<TextView>(R.id.titleText).text = "${it.star}级分析师"
                // The rating string becomes the number of lit stars. For example, "3" lights stars
                // 0 to 2. Values above 5 stop at the array bound, and a null star lights none.
                val star = it.star?.toInt() ?: 0
                // Puts every star back to its default first, so stars lit by a higher earlier
                // rating do not stay orange.
                mStars.forEachIndexed { i, v -> v?.setImageDrawable(mStarDefaults[i]) }
                for (i in 0 until star) {
                    if (i < mStars.size) {
                        mStars[i]?.setImageResource(R.mipmap.icon_star_orange)
                    }
                }
            }
            // With no games the adapter is emptied and no filter listener is set up, so the button
            // keeps any listener from an earlier fill.
            if (data.game_list.isNullOrEmpty()) {
                mAdapter.clear()
                requireView().findViewById<EmptyView>(R.id.emptyView).showNoResult()
            } else {
                requireView().findViewById<EmptyView>(R.id.emptyView).finish()
                if (data.game_list != null) {

                    // Clears before refilling, since each fill replaces the whole list instead of
                    // appending to it.
                    mAdapter.clear()

                    if (!data.game_list.isNullOrEmpty()) {
                        when (floatButton) {
                            0 -> {
                                mAdapter.addAll(data.game_list)
                            }
                            // Keeps a game only when the first entry of union_name contains "NBA"
                            // as a substring. A blank or missing first entry is skipped.
                            1 -> {

                                for (info in data.game_list!!) {
                                    if (!info.union_name?.get(0).isNullOrBlank()) {
                                        if (info.union_name?.get(0)
                                                ?.indexOf("NBA") as Int > -1
                                        ) {
                                            mAdapter.add(info)
                                        }
                                    }
                                }


                            }
                            // Same substring test with "CBA". For example, a first name of "WCBA"
                            // contains "CBA", so that game is kept.
                            2 -> {

                                for (info in data.game_list!!) {
                                    if (!info.union_name?.get(0).isNullOrBlank()) {
                                        if (info.union_name?.get(0)
                                                ?.indexOf("CBA") as Int > -1
                                        ) {
                                            mAdapter.add(info)
                                        }
                                    }
                                }

                            }
                            else -> {
                            }
                        }
                    }


                    // A filter can match nothing even when the list is not empty, so the empty
                    // view is checked again after filling.
                    if (mAdapter.allData.isNullOrEmpty()) {
                        requireView().findViewById<EmptyView>(R.id.emptyView).showNoResult()
                    }

                    // The listener is set again on each fill and captures that fill's data, so the
                    // button always filters the most recent list.
                    requireView().findViewById<FloatingActionButton>(R.id.fab)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mAdapter.clear()

                                // Moves through the filters in the order 0, 1, 2, then back to 0.
                                // For example, 2 plus 1 gives 3, which is above 2 and resets to 0.
                                floatButton = floatButton?.plus(1)
                                if (floatButton as Int > 2) {
                                    floatButton = 0
                                }
                                if (floatButton as Int in 0..2) {
                                    when (floatButton) {
                                        0 -> {
                                            mAdapter.clear()
                                            // Each case reloads the button icon so it shows the
                                            // filter now in use: all, NBA or CBA.
                                            mAdapter.addAll(data.game_list)
                                            Glide.with(requireContext()).load(R.mipmap.icon_all)
                                                .apply(RequestOptions().circleCrop())
                                                .into(requireView().findViewById<FloatingActionButton>(R.id.fab))
                                        }
                                        1 -> {
                                            mAdapter.clear()
                                            for (info in data.game_list!!) {
                                                if (!info.union_name?.get(0).isNullOrBlank()) {
                                                    if (info.union_name?.get(0)
                                                            ?.indexOf("NBA") as Int > -1
                                                    ) {
                                                        mAdapter.add(info)
                                                    }
                                                }
                                            }

                                            Glide.with(requireContext()).load(R.mipmap.icon_nba)
                                                .apply(RequestOptions().circleCrop())
                                                .into(requireView().findViewById<FloatingActionButton>(R.id.fab))


                                        }
                                        2 -> {

                                            mAdapter.clear()
                                            for (info in data.game_list!!) {
                                                if (!info.union_name?.get(0).isNullOrBlank()) {
                                                    if (info.union_name?.get(0)
                                                            ?.indexOf("CBA") as Int > -1
                                                    ) {
                                                        mAdapter.add(info)
                                                    }
                                                }
                                            }

                                            Glide.with(requireContext()).load(R.mipmap.icon_cba)
                                                .apply(RequestOptions().circleCrop())
                                                .into(requireView().findViewById<FloatingActionButton>(R.id.fab))


                                        }
                                        else -> {
                                        }
                                    }

                                    // After filtering, the empty view hides when the adapter holds
                                    // games and shows "no result" when it holds none.
                                    if (mAdapter.count >= 0) {
                                        if (!mAdapter.allData.isNullOrEmpty()) {
                                            requireView().findViewById<EmptyView>(R.id.emptyView)
                                                .finish()
                                        } else {
                                            requireView().findViewById<EmptyView>(R.id.emptyView)
                                                .showNoResult()
                                        }
                                    } else {
                                        requireView().findViewById<EmptyView>(R.id.emptyView)
                                            .showNoResult()
                                    }

                                }

                            }
                        })
                }
            }
        }

    }

    /**
     * Fetches again on every resume, so counts and games change after returning from the editor.
     * This runs in addition to the fetch in onInitView.
     */
    override fun onResume() {
        super.onResume()
        getPresenter().onGetBasketball()
    }

    companion object {

        /**
         * Holds the one fragment that onGetInstance hands out. Once created, every later call
         * returns this same object.
         */
        private var instance: Fragment? = null

        fun onGetInstance(): Fragment {
            if (instance == null) {
                synchronized(this) {
                    instance = PublishRecommendBasketballFragment()
                }
            }
            return instance!!
        }

    }
}
