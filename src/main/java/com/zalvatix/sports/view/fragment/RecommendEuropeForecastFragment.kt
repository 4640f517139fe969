/*
 * Shows a two-column grid of forecast entries under a three-place podium, and lets a logged-in
 * user vote for an entry. The fragment only wires views and forwards user actions to the presenter
 * from onGetPresenter. The presenter answers through the IRecommendEuropeForecastFView callbacks:
 * onGetDataSuccess fills the podium and grid, onCheckTicketSuccess decides between a toast and a
 * confirm dialog, and onAddTicketSuccess reloads the data. The three header images request a
 * config with an option code, and onGetEuropeForecastConfigSuccess uses that same code to choose
 * which activity to open.
 */
package com.zalvatix.sports.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.zalvatix.common.adapter.recommend.RecommendEuropeForecastAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.SuperInfoModel
import com.zalvatix.common.network.responses.recommend.EuropeForecastConfigBean
import com.zalvatix.common.network.responses.recommend.RecommendEuropeForecastBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendEuropeForecastFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendEuropeForecastFPresenter
import com.zalvatix.sports.view.activity.ArticleDetailsActivity
import com.zalvatix.sports.view.activity.CommonWebActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.activity.SuperInfoActivity
import com.zalvatix.sports.view.inter.IRecommendEuropeForecastFView
import com.jude.easyrecyclerview.decoration.SpaceDecoration

/**
 * Code creates instances only through newInstance(), so every fragment starts with an arguments
 * Bundle, even an empty one; the framework restores that Bundle when it recreates the fragment.
 */
class RecommendEuropeForecastFragment constructor() : BaseLazyFragment<IRecommendEuropeForecastFPresenter>(),
    IRecommendEuropeForecastFView {
    companion object {
        fun newInstance(): RecommendEuropeForecastFragment {
            val fragment = RecommendEuropeForecastFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onInitView; any data callback that runs before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRecommendEuropeForecastAdapter: RecommendEuropeForecastAdapter
    /**
     * One dialog instance is reused for every vote; each onCheckTicketSuccess call replaces its
     * title and listener before showing it again.
     */
    var mConfirmDialogFragment: ConfirmDialogFragment = ConfirmDialogFragment()

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_recommend_europe_forecast
    }

    override fun onGetPresenter(): IRecommendEuropeForecastFPresenter {
        return RecommendEuropeForecastFPresenterImpl(onGetContext(), this)
    }

    /**
     * Every lookup goes through requireView(), so this must run only while the fragment's view
     * exists, otherwise it throws IllegalStateException.
     */
    override fun onInitView(view: View) {
        mRecommendEuropeForecastAdapter = RecommendEuropeForecastAdapter(context!!)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mRecommendEuropeForecastAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(activity, 2)
        // Converts 10 dp to pixels for the current screen density, so the gap between grid cells
        // looks the same size on every device.
        val space = ScreenUtil.dp2px(activity, 10F)
        val spaceDecoration = SpaceDecoration(space)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(spaceDecoration)
        // Tapping a grid entry begins the vote flow: a logged-out user is sent to login and
        // nothing else happens, otherwise the presenter checks whether a ticket can be cast.
        mRecommendEuropeForecastAdapter.setOnClickListener(object :
            IOnClickListener<RecommendEuropeForecastBean.Data> {
            override fun onClick(model: RecommendEuropeForecastBean.Data) {
                if (!AccountUtil.isLogin(context!!)) {
                    startActivity(LoginActivity::class.java)
                    return
                }
                presenter.onCheckTicket(model)
            }
        })
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A pull-to-refresh reloads everything; onGetDataSuccess stops the spinner
                // afterwards.
                presenter!!.onGetData()
            }

        })
        requireView().findViewById<ImageView>(R.id.tvEuropeData).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Option 0 needs no login check; the code passed here comes back as opt in
                // onGetEuropeForecastConfigSuccess.
                presenter!!.onGetEuropeForecastConfig(0)
            }

        })
        // Option 1 requires login because its result builds a URL that carries the user's id.
        requireView().findViewById<ImageView>(R.id.tvEuropeLuck).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (!AccountUtil.isLogin(context!!)) {
                    startActivity(LoginActivity::class.java)
                    return
                }
                presenter!!.onGetEuropeForecastConfig(1)
            }

        })
        requireView().findViewById<ImageView>(R.id.tvEuropeChart).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                presenter!!.onGetEuropeForecastConfig(2)
            }

        })
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setColorSchemeResources(R.color.colorPrimary)
    }

    /**
     * The first load waits until the fragment is first visible, not until its view is created.
     */
    override fun onFragmentFirstVisible() {
        presenter!!.onGetData()
    }

    override fun onGetDataSuccess(response: RecommendEuropeForecastBean?) {
        // Stops the refresh spinner before the null check, so it also stops when the response is
        // null.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setRefreshing(false)
        if (null != response) {
            val ranking = response.ranking
            if (null != ranking) {
                // Fill the three podium slots; places without an entry are cleared
                when (response.ranking?.size) {
                    0 -> {
                        setTopRank(
                            requireView().findViewById(R.id.ranking1_img),
                            requireView().findViewById(R.id.ranking1_name),
                            requireView().findViewById(R.id.ranking1_rate), null
                        )
                        setTopRank(
                            requireView().findViewById(R.id.ranking2_img),
                            requireView().findViewById(R.id.ranking2_name),
                            requireView().findViewById(R.id.ranking2_rate), null
                        )
                        setTopRank(
                            requireView().findViewById(R.id.ranking3_img),
                            requireView().findViewById(R.id.ranking3_name),
                            requireView().findViewById(R.id.ranking3_rate), null
                        )
                    }
                    1 -> {
                        setTopRank(
                            requireView().findViewById(R.id.ranking1_img),
                            requireView().findViewById(R.id.ranking1_name),
                            requireView().findViewById(R.id.ranking1_rate), ranking.get(0))
                        setTopRank(
                            requireView().findViewById(R.id.ranking2_img),
                            requireView().findViewById(R.id.ranking2_name),
                            requireView().findViewById(R.id.ranking2_rate), null
                        )
                        setTopRank(
                            requireView().findViewById(R.id.ranking3_img),
                            requireView().findViewById(R.id.ranking3_name),
                            requireView().findViewById(R.id.ranking3_rate), null)
                    }
                    2 -> {
                        setTopRank(
                            requireView().findViewById(R.id.ranking1_img),
                            requireView().findViewById(R.id.ranking1_name),
                            requireView().findViewById(R.id.ranking1_rate), ranking.get(0))
                        setTopRank(
                            requireView().findViewById(R.id.ranking2_img),
                            requireView().findViewById(R.id.ranking2_name),
                            requireView().findViewById(R.id.ranking2_rate), ranking.get(1))
                        setTopRank(
                            requireView().findViewById(R.id.ranking3_img),
                            requireView().findViewById(R.id.ranking3_name),
                            requireView().findViewById(R.id.ranking3_rate), null)
                    }
                    3 -> {
                        setTopRank(
                            requireView().findViewById(R.id.ranking1_img),
                            requireView().findViewById(R.id.ranking1_name),
                            requireView().findViewById(R.id.ranking1_rate), ranking.get(0))
                        setTopRank(
                            requireView().findViewById(R.id.ranking2_img),
                            requireView().findViewById(R.id.ranking2_name),
                            requireView().findViewById(R.id.ranking2_rate), ranking.get(1))
                        setTopRank(
                            requireView().findViewById(R.id.ranking3_img),
                            requireView().findViewById(R.id.ranking3_name),
                            requireView().findViewById(R.id.ranking3_rate), ranking.get(2))
                    }
                    else -> {
                        setTopRank(
                            requireView().findViewById(R.id.ranking1_img),
                            requireView().findViewById(R.id.ranking1_name),
                            requireView().findViewById(R.id.ranking1_rate), ranking.get(0))
                        setTopRank(
                            requireView().findViewById(R.id.ranking2_img),
                            requireView().findViewById(R.id.ranking2_name),
                            requireView().findViewById(R.id.ranking2_rate), ranking.get(1))
                        setTopRank(
                            requireView().findViewById(R.id.ranking3_img),
                            requireView().findViewById(R.id.ranking3_name),
                            requireView().findViewById(R.id.ranking3_rate), ranking.get(2)
                        )
                    }
                }

            }
            // The grid is filled from response.ranks, not from ranking. Clearing first means a
            // refresh replaces the items instead of appending them. A null response leaves the
            // grid as it was.
            mRecommendEuropeForecastAdapter.clear()
            mRecommendEuropeForecastAdapter.addAll(response.ranks)
        }
    }

    /**
     * When b is true the user only gets a short toast. When it is false, a confirm dialog titled
     * with data.name asks the user to confirm before anything is sent.
     */
    override fun onCheckTicketSuccess(b: Boolean, data: RecommendEuropeForecastBean.Data) {
        if (b) {
            onShowToastShort("\u60a8\u5df2\u6295\u8fc7\u7968")
        } else {
            mConfirmDialogFragment.setTitle("\u9009\u62e9\u6295\u7968\u961f\u4f0d\n" + data.name)
            mConfirmDialogFragment.setClickListener(object : ConfirmDialogFragment.IClickListener {
                override fun clickConfirm() {
                    // The vote is sent before the dialog closes. Cancel only closes the dialog and
                    // sends nothing.
                    presenter.onAddTicket(data)
                    mConfirmDialogFragment.dismiss()
                }

                override fun clickCancel() {
                    mConfirmDialogFragment.dismiss()
                }
            })
            // Uses the child fragment manager, which ties the dialog to this fragment's lifecycle.
            mConfirmDialogFragment.show(getChildFragmentManager())
        }
    }

    override fun onAddTicketSuccess(data: RecommendEuropeForecastBean.Data) {
        // Reloads both the podium and the grid so that the new vote shows up in the counts.
        presenter!!.onGetData()
    }

    override fun onGetEuropeForecastConfigSuccess(data: EuropeForecastConfigBean, opt: Int) {
        // Any opt other than 0, 1 or 2 does nothing.
        when(opt) {
            0 -> {
                val bundle = Bundle()
                // The key is SuperInfoModel's simple class name, so SuperInfoActivity must read it
                // back with that same key.
                bundle.putSerializable(
                    SuperInfoModel::class.java.getSimpleName(),
                    SuperInfoModel(
                        data.union_id, arrayOf("\u6b27\u6d32\u676f", "\u6b27\u6d32\u676f", "\u6b27\u6d32\u676f")
                    )
                )
                startActivity(SuperInfoActivity::class.java, bundle)
            }
            1 -> {

                // Appends the member id as a query parameter; for example, an activity_path of
                // /vote with id 42 becomes /vote?memberId=42.
                val url = data.activity_path + "?memberId=" + AccountUtil.getUserInfo(onGetContext())?.id
                val bundle = Bundle()
                bundle.putString("url", url)
                startActivity(CommonWebActivity::class.java, bundle)
            }
            2 -> {
                val bundle = Bundle()
                // The article is identified only by article_id, passed under the key newsId.
                bundle.putString("newsId", data.article_id)
                startActivity(ArticleDetailsActivity::class.java, bundle)
            }
        }
    }

    /**
     * Binds one podium slot. A null ranking clears the slot: Glide gets a null model and shows the
     * error drawable because no fallback is set, and both TextViews receive null text, which
     * TextView displays as empty.
     */
    private fun setTopRank(
        rankingImg: ImageView?,
        rankingName: TextView?,
        rankingRate: TextView?,
        ranking: RecommendEuropeForecastBean.Data?
    ) {
        // Each view is checked separately, so a layout that lacks one of the slot's views still
        // binds the others.
        if (null != rankingImg)
            Glide.with(context!!)
                .load(ranking?.images)
                .circleCrop()
                .error(R.mipmap.consulting_football_user_img)
                .placeholder(R.mipmap.consulting_football_user_img)
                .into(rankingImg!!)
        if (null != rankingName)
            rankingName!!.setText(ranking?.name)
        if (null != rankingRate)
            // Shows the ticket count as plain digits; a null ticket leaves the text empty.
            rankingRate!!.setText(ranking?.ticket?.toString())
        if (null != rankingImg)
            // The listener is set again on every refresh and captures that call's ranking. For an
            // empty slot, a tap still runs the login check but sends no vote.
            rankingImg!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (!AccountUtil.isLogin(context!!)) {
                        startActivity(LoginActivity::class.java)
                        return
                    }
                    if (null != ranking)
                        presenter.onCheckTicket(ranking)
                }

            })
    }

    /**
     * Asks the presenter to reset its check-ticket cache every time the fragment resumes,
     * including the first time.
     */
    override fun onResume() {
        super.onResume()
        presenter.initCheckTicketCache()
    }

}
