/*
 * Shows pre-game intelligence for one basketball game: the team names and logos, plus home and
 * away text notes. newInstance puts a BasketballShowDetailsModel into the arguments, and
 * onInitView reads it back and fills in the header. Loading waits until the fragment is first
 * visible and is repeated by pull-to-refresh. Both requests use the game id read in onInitView,
 * and the presenter returns the result through onSetIntelligenceData.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.BasketballShowDetailsModel
import com.zalvatix.common.network.responses.score.BasketballIntelligenceBean
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.BasketballIntelligenceFPresenterImpl
import com.zalvatix.sports.presenter.inter.IBasketballIntelligenceFPresenter
import com.zalvatix.sports.view.inter.IBasketballIntelligenceFView
import kotlinx.android.synthetic.main.fragment_basketball_intelligence.*

class BasketballIntelligenceFragment : BaseLazyFragment<IBasketballIntelligenceFPresenter>(), IBasketballIntelligenceFView {

    // This is filled only from the arguments in onInitView, and its gameId must be non-null
    // whenever data is requested.
    private var mModel: BasketballShowDetailsModel? = null

    override fun onFragmentFirstVisible() {
        // The data is fetched on first visibility instead of at view creation, so hidden pages
        // make no request.
        presenter.onGetIntelligenceData(mModel?.gameId!!)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_basketball_intelligence
    }

    override fun onGetPresenter(): IBasketballIntelligenceFPresenter {
        return BasketballIntelligenceFPresenterImpl(App.context!!, this)
    }

    override fun onInitView(view: View) {
        // The key must match the one used in newInstance.
        mModel = arguments?.getSerializable(BasketballShowDetailsModel::class.java.simpleName) as BasketballShowDetailsModel?
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.colorPrimary))
        refreshLayout.setOnRefreshListener {
            presenter.onGetIntelligenceData(mModel?.gameId!!)
        }
        // Only the first entry of the name list is used; for example, "Team A[3]" is shown as
        // "Team A".
        if (!mModel?.home_team_name.isNullOrEmpty()) {
            // Show only the part of the name before "["
            if (mModel?.home_team_name!!.get(0)!!.contains("[")) {
                intelligence_home_name?.text = mModel?.home_team_name?.get(0)!!.split("[").get(0)
            } else {
                // "--" is shown when the first entry is null.
                intelligence_home_name?.text = mModel?.home_team_name?.get(0) ?: "--"
            }
        }
        if (!mModel?.away_team_name.isNullOrEmpty()) {
            if (mModel?.away_team_name!!.get(0)!!.contains("[")) {
                intelligence_away_name?.text = mModel?.away_team_name?.get(0)!!.split("[").get(0)
            } else {
                intelligence_away_name?.text = mModel?.away_team_name?.get(0) ?: "--"
            }
        }

        // Logos are cropped to circles, and each side has its own default icon shown while loading
        // and on failure.
        Glide.with(App.context!!).load(mModel?.home_team_Img)
                .apply(RequestOptions().circleCrop()
                        .error(R.mipmap.icon_default_zhu)
                        .placeholder(R.mipmap.icon_default_zhu)
                ).into(intelligence_home)
        Glide.with(App.context!!).load(mModel?.away_team_Img)
                .apply(RequestOptions().circleCrop()
                        .error(R.mipmap.icon_default_ke)
                        .placeholder(R.mipmap.icon_default_ke)
                ).into(intelligence_away)
    }

    override fun onSetIntelligenceData(response: BasketballIntelligenceBean?) {
        // Any exception while filling the views is caught and only logged.
        try {
            // The refresh spinner stops even when the response is null.
            refreshLayout.isRefreshing = false
            if (response != null) {
                val homeDetailsBuilder = StringBuilder()
                val awayDetailsBuilder = StringBuilder()
                homeDetailsBuilder.delete(0, homeDetailsBuilder.length)
                awayDetailsBuilder.delete(0, awayDetailsBuilder.length)
                // Each note is followed by a blank line, so ["x", "y"] becomes "x\n\ny\n\n".
                response.home?.forEach {
                    homeDetailsBuilder.append(it).append("\n\n")
                }
                response.away?.forEachIndexed { index, s ->
                    awayDetailsBuilder.append(s).append("\n\n")
                }
                home_intelligence_details?.text = homeDetailsBuilder
                away_intelligence_details?.text = awayDetailsBuilder
            }
        } catch (e: Exception) {
            DLog.e("Exception", e.toString())
        }

    }


    companion object {
        /**
         * The model is stored under its class simple name, and onInitView reads it back with that
         * key.
         */
        fun newInstance(model: BasketballShowDetailsModel): BasketballIntelligenceFragment {
            val fragment = BasketballIntelligenceFragment()
            val bundle = Bundle()
            bundle.putSerializable(BasketballShowDetailsModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }
}
