/*
 * Shows match intelligence for one game in two item views, one filled by the intelligence request
 * and one by the sole request. The game model comes in through the arguments set by newInstance
 * and is read in onInitView. Both requests are fired when the fragment first becomes visible and
 * again on each pull-to-refresh. Each response stops the refresh spinner, fills its own item view
 * and recomputes the page-wide empty view. The sole section also shows a go-to-login prompt when
 * the account is not logged in. This is checked after its data arrives and again on every resume.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.FootballShowDetailsModel
import com.zalvatix.common.network.responses.score.FootballIntelligenceResponse
import com.zalvatix.common.network.responses.score.FootballIntelligenceSoleResponse
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballIntelligenceFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballIntelligenceFPresenter
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IFootballIntelligenceFView

import kotlinx.android.synthetic.main.fragment_football_intelligence.*

/**
 * 赛事情报界面
 */
class FootballIntelligenceFragment : BaseLazyFragment<IFootballIntelligenceFPresenter>(),
        IFootballIntelligenceFView {

    override fun onGetPresenter(): IFootballIntelligenceFPresenter = FootballIntelligenceFPresenterImpl(App.context!!, this)

    // Because it is lateinit and is set only in onInitView, any earlier access, including from
    // onFragmentFirstVisible, throws UninitializedPropertyAccessException.
    private lateinit var mModel: FootballShowDetailsModel

    override fun onFragmentFirstVisible() {
        presenter.onGetIntelligenceData(mModel.gameId)
        presenter.onGetIntelligenceSoleData(mModel.gameId)
    }

    override fun onInitView(view: View) {
        // The cast throws if the arguments lack the model, so create this fragment through
        // newInstance.
        mModel = arguments?.getSerializable(FootballShowDetailsModel::class.java.simpleName) as FootballShowDetailsModel
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.colorPrimary))
        refreshLayout.setOnRefreshListener {
            presenter.onGetIntelligenceData(mModel.gameId)
            presenter.onGetIntelligenceSoleData(mModel.gameId)
        }
        itemIntelligenceSole.setTitleView(mModel)
        itemIntelligence.setTitleView(mModel)
    }

    override fun onSetIntelligenceData(response: FootballIntelligenceResponse?) {
        refreshLayout.isRefreshing = false
        itemIntelligence.onSetIntelligenceData(response)
        // This runs after each response, so whichever of the two requests finishes last decides
        // the final empty state.
        setAllEmptyView()
    }

    override fun onSetIntelligenceSoleData(response: FootballIntelligenceSoleResponse?) {
        refreshLayout.isRefreshing = false
        itemIntelligenceSole.onSetIntelligenceSoleData(response)
        setAllEmptyView()
        if (!AccountUtil.isLogin(onGetContext())) {
            itemIntelligenceSole.getEmptyView().showGoLogin(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    startActivity(LoginActivity::class.java)
                }
            })
        } else {
            itemIntelligenceSole.getEmptyView().finish()
        }
    }

    private fun setAllEmptyView() {
        // A non-null tag on either item view counts as content. The no-result view appears only
        // when both tags are null.
        if (itemIntelligenceSole.tag != null || itemIntelligence.tag != null) {
            allEmpty.finish()
        } else {
            allEmpty.showNoResult()
        }
    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_football_intelligence

    companion object {
        /**
         * The argument key matches the one read in onInitView.
         */
        fun newInstance(model: FootballShowDetailsModel): FootballIntelligenceFragment {
            return FootballIntelligenceFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(FootballShowDetailsModel::class.java.simpleName, model)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so the prompt clears after returning from LoginActivity
        // logged in, or shows again once logged out.
        if (!AccountUtil.isLogin(onGetContext())) {
            itemIntelligenceSole.getEmptyView().showGoLogin(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    startActivity(LoginActivity::class.java)
                }
            })
        } else {
            itemIntelligenceSole.getEmptyView().finish()
        }
    }
}
