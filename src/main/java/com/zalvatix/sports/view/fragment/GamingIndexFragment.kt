/*
 * Shows the odds index and team ranking for one game, passed in as a GameShowModel. newInstance
 * stores the model in the arguments; onInitView reads it back, inflates the header view and sets
 * up the list with that header. The first time the fragment is visible it asks the presenter for
 * data, and the presenter's result comes back through onSetIndexData. That method fills the header
 * with team images and names, one row per odds entry and the top three ranks, and puts the other
 * ranks in the list. Pull-to-refresh and the empty-view retry both repeat the same request.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.zalvatix.common.adapter.score.GameShowIndexAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.GameShowModel
import com.zalvatix.common.network.responses.GameIndexRankBean
import com.zalvatix.common.network.responses.GameShowIndexBean
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.GamingIndexFPresenterImpl
import com.zalvatix.sports.presenter.inter.IGamingIndexFPresenter
import com.zalvatix.sports.view.inter.IGamingIndexFView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_gaming_index.*

class GamingIndexFragment : BaseLazyFragment<IGamingIndexFPresenter>(), IGamingIndexFView {


    override fun onGetPresenter(): IGamingIndexFPresenter = GamingIndexFPresenterImpl(App.context!!, this)

    override fun onFragmentFirstVisible() {
        // mModel is lateinit and is set in onInitView, so reading it here throws if onInitView has
        // not run yet.
        presenter.onGetIndexData(mModel!!.gameId, mModel!!.type)
    }

    override fun onInitView(view: View) {
        // The key must match the one newInstance writes, the model class's simple name; a missing
        // argument makes this cast throw.
        mModel = arguments?.getSerializable(GameShowModel::class.java.simpleName) as GameShowModel
        // Inflated with no parent, so the adapter header can attach it later; kept in topView so
        // onSetIndexData can fill the same view.
        topView = layoutInflater.inflate(R.layout.layout_gaming_index_top, null)
        // Only the starting visibility is set here; onSetIndexData sets the odds block's
        // visibility again from whether odds are present.
        if (APkUtils.isHideForChannel(context!!)) {
            topView?.findViewById<LinearLayout>(R.id.game_index_index)?.visibility = View.GONE
        } else {
            topView?.findViewById<LinearLayout>(R.id.game_index_index)?.visibility = View.VISIBLE
        }
        initRecycleView()
    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_gaming_index

    private fun initRecycleView() {

        mAdapter = GameShowIndexAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // onCreateView hands back the same topView each time, and onBindView does nothing because
        // onSetIndexData writes into topView directly.
        mAdapter.addHeader(object : RecyclerArrayAdapter.ItemView {
            override fun onBindView(headerView: View?) {
            }

            override fun onCreateView(parent: ViewGroup?): View? {
                return topView
            }
        })
        mAdapter.setOnClickListener(object : IOnClickListener<GameIndexRankBean?> {
            override fun onClick(model: GameIndexRankBean?) {

            }
        })
        val color = ContextCompat.getColor(activity!!, R.color.defaultBg)
        val drawSize = ScreenUtil.dip2px(activity, 1f)
        val leftPadding = ScreenUtil.dip2px(activity, 20f)
        // A 1dp line inset 20dp from the left, drawn under the last item but not around the header
        // or footer.
        val divider = DividerDecoration(color, drawSize, leftPadding, 0)
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        recyclerview.addItemDecoration(divider)
        recyclerview.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recyclerview.adapter = mAdapter
        recyclerview.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        recyclerview.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Repeats the first request; the new result replaces the list because
                // onSetIndexData clears the adapter first.
                presenter.onGetIndexData(mModel.gameId, mModel!!.type)
            }
        })
    }


    override fun onSetIndexData(response: GameShowIndexBean?) {
        // A null response shows the no-result state, and its retry click sends the same request
        // again.
        if (response == null) game_index_empty.showNoResult(object : IOnClickListener<View> {
            override fun onClick(model: View) {
                presenter.onGetIndexData(mModel!!.gameId, mModel!!.type)
            }
        }) else {
            game_index_empty.finish()
            var headerRanks: Array<GameIndexRankBean>? = null

            topView?.findViewById<ImageView>(R.id.game_index_home_img)?.let {
                Glide.with(App.context!!).load(mModel!!.homeImage).error(R.mipmap.icon_default_zhu).placeholder(R.mipmap.icon_default_zhu).into(it)
            }
            topView?.findViewById<ImageView>(R.id.game_index_away_img)?.let {
                Glide.with(App.context!!).load(mModel!!.awayImage).error(R.mipmap.icon_default_ke).placeholder(R.mipmap.icon_default_ke).into(it)
            }
            topView?.findViewById<TextView>(R.id.game_index_home_name)?.text = mModel!!.nameHome
            topView?.findViewById<TextView>(R.id.game_index_away_name)?.text = mModel!!.nameAway

            // The odds block is hidden when odds is null or empty.
            if (response.odds == null || response.odds!!.isEmpty()) {
                topView?.findViewById<LinearLayout>(R.id.game_index_index)?.visibility = View.GONE

            } else {
                topView?.findViewById<LinearLayout>(R.id.game_index_index)?.visibility = View.VISIBLE
                // Old rows are removed first so a refresh does not add the odds rows a second
                // time.
                topView?.findViewById<LinearLayout>(R.id.GridContainer)?.removeAllViews()
                response.odds?.forEachIndexed { index, gameIndexODDSBean ->
                    val view = LayoutInflater.from(App.context).inflate(R.layout.item_game_index_odds, null)
                    val f1Text = view.findViewById<TextView>(R.id.f1Text);
                    val f2Text = view.findViewById<TextView>(R.id.f2Text);
                    val f3Text = view.findViewById<TextView>(R.id.f3Text);
                    f1Text.text = gameIndexODDSBean.source_name
                    f2Text.text = gameIndexODDSBean.home_odds
                    f3Text.text = gameIndexODDSBean.away_odds
                    topView?.findViewById<LinearLayout>(R.id.GridContainer)?.addView(view)
                }
            }

            // Clearing first makes each response replace the list rather than add to it.
            mAdapter.clear()
            // The first three ranks go into the header, the rest into the list
            if (response.rank_list != null)
                // With five ranks, entries 0 to 2 go to the header and entries 3 and 4 to the
                // list. With two ranks, both go to the header and the list stays empty.
                if (response.rank_list!!.size > 3) {
                    headerRanks = response.rank_list!!.copyOfRange(0, 3)
                    mAdapter.addAll(response.rank_list!!.copyOfRange(3, response.rank_list!!.size))
                } else {
                    headerRanks = response.rank_list
                }
            // If rank_list is null, headerRanks stays null and the header keeps whatever it showed
            // before. For a missing slot, getOrNull gives null, so Glide loads null and should
            // fall back to the default image, and the name and score become null.
            if (headerRanks != null) {
                topView?.findViewById<ImageView>(R.id.headImage1)?.let {
                    Glide.with(App.context!!).load(headerRanks.getOrNull(0)?.team_img).error(R.mipmap.icon_default_player).placeholder(R.mipmap.icon_default_player).into(it)
                }
                topView?.findViewById<ImageView>(R.id.headImage2)?.let {
                    Glide.with(App.context!!).load(headerRanks.getOrNull(1)?.team_img).error(R.mipmap.icon_default_player).placeholder(R.mipmap.icon_default_player).into(it)
                }
                topView?.findViewById<ImageView>(R.id.headImage3)?.let {
                    Glide.with(App.context!!).load(headerRanks.getOrNull(2)?.team_img).error(R.mipmap.icon_default_player).placeholder(R.mipmap.icon_default_player).into(it)
                }
                topView?.findViewById<TextView>(R.id.upName1)?.text = headerRanks.getOrNull(0)?.team_name
                topView?.findViewById<TextView>(R.id.upName2)?.text = headerRanks.getOrNull(1)?.team_name
                topView?.findViewById<TextView>(R.id.upName3)?.text = headerRanks.getOrNull(2)?.team_name
                topView?.findViewById<TextView>(R.id.upScore1)?.text = headerRanks.getOrNull(0)?.score
                topView?.findViewById<TextView>(R.id.upScore2)?.text = headerRanks.getOrNull(1)?.score
                topView?.findViewById<TextView>(R.id.upScore3)?.text = headerRanks.getOrNull(2)?.score

            }
        }
    }

    // Built in initRecycleView; it holds only the ranks after the first three.
    lateinit var mAdapter: GameShowIndexAdapter
    private lateinit var mModel: GameShowModel
    // Made in onInitView and used both as the adapter header and as the place onSetIndexData
    // writes to.
    private var topView: View? = null


    companion object {
        /**
         * Stores the model under its class's simple name, which is the key onInitView reads back.
         */
        fun newInstance(model: GameShowModel): Fragment {
            val fragment = GamingIndexFragment()
            val bundle = Bundle()
            bundle.putSerializable(GameShowModel::class.java.simpleName, model)
            fragment.setArguments(bundle)
            return fragment
        }
    }

}
