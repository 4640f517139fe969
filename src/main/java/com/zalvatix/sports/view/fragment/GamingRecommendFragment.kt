/*
 * Shows recommendations for one match, which is passed in as a GameShowModel through the arguments
 * set by newInstance. On view creation it builds the adapter with error, no-more and more layouts,
 * a 1dp divider and a vertical layout manager. It then adds 30 GameRecommendBean(1, "") rows and
 * shows the no-result state on prediction_empty. mModel is re-read from the arguments each time
 * the visibility hint changes.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvatix.common.adapter.score.GameRecommendAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.GameShowModel
import com.zalvatix.common.network.responses.score.GameRecommendBean
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.GamingRecommendFPresenterImpl
import com.zalvatix.sports.presenter.inter.IGamingRecommendFPresenter
import com.zalvatix.sports.view.inter.IGamingRecommendFView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_gaming_recommend.*

class GamingRecommendFragment : BaseLazyFragment<IGamingRecommendFPresenter>(), IGamingRecommendFView {

    companion object {
        fun newInstance(model: GameShowModel): Fragment {
            val fragment = GamingRecommendFragment()
            val bundle = Bundle()
            // The key is the GameShowModel class simple name, which setUserVisibleHint uses to
            // read the model back.
            bundle.putSerializable(GameShowModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    //数据
    private lateinit var mModel: GameShowModel

    override fun onGetLayoutResId() = R.layout.fragment_gaming_recommend

    override fun onGetPresenter(): IGamingRecommendFPresenter = GamingRecommendFPresenterImpl(this)

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The cast throws if the arguments lack the model, so the fragment must be created through
        // newInstance.
        mModel = arguments?.getSerializable(GameShowModel::class.java.simpleName) as GameShowModel
    }

    override fun onFragmentFirstVisible() {

    }

    //recyclerView 适配器
    private lateinit var mAdapter: GameRecommendAdapter


    override fun onInitView(view: View) {
        initRecycle()
        // Adds exactly 30 identical rows, each built with type 1 and an empty string.
        for (i in 0 until 30) {
            mAdapter.add(GameRecommendBean(1, ""))
        }
        prediction_empty?.showNoResult()
    }

    private fun initRecycle() {
        mAdapter = GameRecommendAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreClick() {
            }

            override fun onMoreShow() {
            }
        })
        mAdapter.setOnClickListener(object : IOnClickListener<GameRecommendBean> {
            override fun onClick(model: GameRecommendBean) {
                val bundle = Bundle()
            }

        })

        game_rc_recyclerView.setAdapter(mAdapter)
        val con = activity!!
        // The divider uses the defaultBg colour, is 1dp tall and has zero left and right padding,
        // and it is also drawn after the last row.
        val decoration = DividerDecoration(ContextCompat.getColor(con, R.color.defaultBg),
        ScreenUtil.dip2px(con, 1f),ScreenUtil.dip2px(con, 0f),ScreenUtil.dip2px(con, 0f))
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        game_rc_recyclerView.addItemDecoration(decoration)
        game_rc_recyclerView.setLayoutManager(LinearLayoutManager(con, LinearLayoutManager.VERTICAL,
        false))
    }
}
