/*
 * Shows every entry of type BasketballShowAllWordsBean for one basketball game in a
 * pull-to-refresh list, under a title made from the team names and the score. onInit reads the
 * game model from the launching intent, builds the title, sets up the list and then asks the
 * presenter for data by gameId. The presenter answers through onSetAllWordsShow, which shows
 * either an empty view with a retry action or the new entries. The first load, pull-to-refresh and
 * empty-view retry all make the same presenter call with mModel?.gameId, so they fetch the same
 * data.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.score.BasketballAllWordsAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.BasketballShowDetailsModel
import com.zalvatix.common.network.responses.score.BasketballShowAllWordsBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.BasketballShowAllWordsAPresenterImpl
import com.zalvatix.sports.presenter.inter.IBasketballShowAllWordsAPresenter
import com.zalvatix.sports.view.inter.IBasketballShowAllWordsAView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.activity_basketball_show_all_words.*

class BasketballShowAllWordsActivity : BaseActivity<IBasketballShowAllWordsAPresenter>(), IBasketballShowAllWordsAView {

    private lateinit var mAdapter: BasketballAllWordsAdapter
    private var mModel: BasketballShowDetailsModel? = null

    override fun onGetPresenter(): IBasketballShowAllWordsAPresenter {
        return BasketballShowAllWordsAPresenterImpl(App.context!!, this)
    }

    override fun onInit(savedInstanceState: Bundle?) {

        // The extra is keyed by the model's simple class name; if it is missing, mModel stays
        // null, so the title parts fall back to empty strings and a null gameId goes to the
        // presenter.
        mModel = intent.extras?.getSerializable(BasketballShowDetailsModel::class.java.simpleName) as BasketballShowDetailsModel?

        hideNavigator()
        setStatusBarWhite()
        all_words_back.setOnClickListener {
            finish()
        }
        all_words_title.text = initTitle()

        initRecyclerView()

        presenter.onGetAllWordsShowData(mModel?.gameId)

    }

    private fun initTitle(): String {
        // Only the first team-name entry is used, cut at its first "[": "Lakers[3]" becomes
        // "Lakers", a name without "[" is kept whole, and a null or empty list gives "".
        val hTeam: String = if (!mModel?.home_team_name.isNullOrEmpty() && mModel?.home_team_name!![0]!!.contains("[")) {
            mModel?.home_team_name!![0]!!.split("[")[0]
        } else mModel?.home_team_name?.getOrNull(0) ?: ""

        val aTeam: String = if (!mModel?.away_team_name.isNullOrEmpty() && mModel?.away_team_name!![0]!!.contains("[")) {
            mModel?.away_team_name!![0]!!.split("[")[0]
        } else mModel?.away_team_name?.getOrNull(0) ?: ""

        val homeScore = mModel?.homeScore
        val awayScore = mModel?.awayScore
        var mScore = ""
        // Both scores blank gives "VS"; both present gives "98-95"; if only one side has a score,
        // the other shows 0 (away "12" alone gives "0-12"), so the title reads like "Lakers 98-95
        // Celtics".
        if (homeScore.isNullOrBlank() && awayScore.isNullOrBlank())
            mScore = "VS"
        else {
            if ((!homeScore.isNullOrBlank()) && (!awayScore.isNullOrBlank())) {
                mScore = "$homeScore-$awayScore"
            } else if (!awayScore.isNullOrBlank()) {
                mScore = "0-$awayScore"
            } else if (!homeScore.isNullOrBlank()) {
                mScore = "$homeScore-0"
            }
        }

        return "$hTeam $mScore $aTeam"
    }

    private fun initRecyclerView() {
        // The adapter uses the application context and shows the error and no-more layouts as list
        // footers.
        mAdapter = BasketballAllWordsAdapter(App.context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)

        mAdapter.setOnClickListener(object : IOnClickListener<BasketballShowAllWordsBean> {
            override fun onClick(model: BasketballShowAllWordsBean) {
                // Item clicks are not handled
            }
        })

        val color = ContextCompat.getColor(this, R.color.defaultBg)
        val dividerHeight = ScreenUtil.dip2px(this, 1f)
        // The divider is 1dp high in defaultBg with zero side padding; it is drawn after the last
        // item but not around headers and footers.
        val divider = DividerDecoration(color, dividerHeight, 0, 0)
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        all_words_recycler.swipeToRefresh.setColorSchemeResources(R.color.colorAccent)
        all_words_recycler.setLayoutManager(LinearLayoutManager(this))
        all_words_recycler.addItemDecoration(divider)
        all_words_recycler.adapter = mAdapter
        all_words_recycler.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGetAllWordsShowData(mModel?.gameId)
            }
        })
    }


    // A null or empty response only shows the no-result view and leaves the adapter's current
    // items as they are.
    override fun onSetAllWordsShow(response: List<BasketballShowAllWordsBean>?) {
        if (response.isNullOrEmpty()) {
            all_words_empty.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetAllWordsShowData(mModel?.gameId)
                }
            })
        } else {
            all_words_empty.finish()
            // Clearing before adding makes a refresh replace the list instead of adding to it.
            mAdapter.clear()
            mAdapter.addAll(response)
        }

    }


    override fun onGetLayoutRes(): Int = R.layout.activity_basketball_show_all_words
}
