/*
 * Shows one player's technical statistics season by season, with a picker for choosing the season.
 * newInstance stores the player model in the arguments, and onInitView reads it back. onInitView
 * then wires pull-to-refresh, builds the list adapter and requests data for the model's playerId.
 * Each result arrives through onSetTechnologyData. That method either shows an empty view or fills
 * the adapter and three header texts from the first season, then rebuilds the year picker. Picking
 * a year refills the same adapter and texts from the matching season.
 */
package com.zalvatix.sports.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.qqtheme.framework.picker.SinglePicker

import com.zalvatix.common.adapter.database.PlayerInfoTechnologyAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.PlayerInformationModel
import com.zalvatix.common.network.responses.data.PlayerATechnologyBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.PlayerInfoTechnologyFPresenterImpl
import com.zalvatix.sports.presenter.inter.IPlayerInfoTechnologyFPresenter
import com.zalvatix.sports.view.inter.IPlayerInfoTechnologyFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration

class PlayerInfoTechnologyFragment : BaseFragment<IPlayerInfoTechnologyFPresenter>(),
    IPlayerInfoTechnologyFView {
    /**
     * Set once in onInitView. Its playerId is the key sent with every data request, including
     * refresh and retry.
     */
    private var mModel: PlayerInformationModel? = null
    lateinit var mAdapter: PlayerInfoTechnologyAdapter

    companion object {
        /**
         * The bundle key is the model's class simple name, and onInitView reads with the same key,
         * so the two must stay identical.
         */
        fun newInstance(model: PlayerInformationModel): Fragment {
            val fragment = PlayerInfoTechnologyFragment()
            val bundle = Bundle()
            bundle.putSerializable(PlayerInformationModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_player_info_recommend

    override fun onGetPresenter(): IPlayerInfoTechnologyFPresenter {
        // The non-null assertion throws if the application context is not yet available when the
        // presenter is created.
        return PlayerInfoTechnologyFPresenterImpl(App.getContext()!!, this)
    }

    override fun onInitView(view: View) {
        // The cast is to a non-null type, so a fragment created without this argument throws here
        // rather than leaving mModel null.
        mModel =
            arguments?.getSerializable(PlayerInformationModel::class.java.simpleName) as PlayerInformationModel
        requireView().findViewById<SwipeRefreshLayout>(R.id.technology_refresh)
            .setColorSchemeColors(
                ContextCompat.getColor(
                    context!!,
                    R.color.colorPrimary
                )
            )
        // Refresh asks the presenter again for the same player; the spinner is turned off when the
        // result reaches onSetTechnologyData.
        requireView().findViewById<SwipeRefreshLayout>(R.id.technology_refresh)
            .setOnRefreshListener {
                presenter.onGetTechnologyData(mModel?.playerId)
            }
        // Must run before the first request so the lateinit mAdapter exists by the time a result
        // is delivered.
        initTechnology()
        presenter.onGetTechnologyData(mModel?.playerId)
    }

    private fun initTechnology() {
        mAdapter = PlayerInfoTechnologyAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setOnClickListener(object : IOnClickListener<PlayerATechnologyBean.TechnologyItemBean> {
            override fun onClick(model: PlayerATechnologyBean.TechnologyItemBean) {
            }

        })
        requireView().findViewById<EasyRecyclerView>(R.id.technical_data_recycler).adapter = mAdapter
        // Divider in the default background colour: 1 dp thick, with the two 15 dp values
        // converted to pixels for the current screen density.
        val decoration = DividerDecoration(
            ContextCompat.getColor(
                activity!!,
                R.color.defaultBg
            ), ScreenUtil.dip2px(activity, 1f), ScreenUtil.dip2px(activity, 15f), ScreenUtil.dip2px(
                activity,
                15f
            )
        )
        decoration.setDrawLastItem(true) // item底部有分割线
        decoration.setDrawHeaderFooter(false) // header和footer下面没有分割线
        requireView().findViewById<EasyRecyclerView>(R.id.technical_data_recycler)
            .addItemDecoration(decoration)
        requireView().findViewById<EasyRecyclerView>(R.id.technical_data_recycler).setRefreshing(false)
        // Vertical, non-reversed list, so seasons' rows read top to bottom.
        requireView().findViewById<EasyRecyclerView>(R.id.technical_data_recycler).layoutManager =
            LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
    }

    /**
     * The refresh spinner is stopped whether or not data came back. A null or empty list shows the
     * no-result view, whose click retries the request.
     */
    override fun onSetTechnologyData(cls: List<PlayerATechnologyBean>?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.technology_refresh).isRefreshing = false
        if (cls == null || cls.isEmpty()) {
            requireView().findViewById<EmptyView>(R.id.player_technology_empty)
                .showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        presenter.onGetTechnologyData(mModel?.playerId)
                    }
                })
        } else {
            requireView().findViewById<EmptyView>(R.id.player_technology_empty).finish()
            // Clearing first keeps only one season's row. Without it, each refresh would append
            // another copy.
            mAdapter.clear()
            // Only the first season is shown initially, which matches the picker's default
            // selected index of 0.
            mAdapter.add(cls[0].data)
            requireView().findViewById<TextView>(R.id.year).text = cls[0].year
            // Missing data yields an empty string rather than leaving old text or showing a
            // placeholder.
            requireView().findViewById<TextView>(R.id.top_text1)?.text = cls[0].data?.chuchang?: ""
            requireView().findViewById<TextView>(R.id.top_text2)?.text = cls[0].data?.shoufa?: ""
            requireView().findViewById<TextView>(R.id.top_text3)?.text = cls[0].data?.pingfen?: ""
            // A new picker is built on every successful result. Its click listener replaces the
            // previous one on select_layout, so only the latest list of years is offered.
            onSinglePicker(
                requireView().findViewById<LinearLayout>(R.id.select_layout),
                cls
            )
        }
    }

    private fun onSinglePicker(view: View?, cls: List<PlayerATechnologyBean>?) {
        val list = ArrayList<String>()
        cls?.forEach {
            // Picker entries are the seasons' years as strings, in the same order as cls.
            list.add(it.year.toString())
        }
        // The host context is cast to Activity; a non-Activity context would throw here.
        val picker = SinglePicker(context as Activity, list.toList())
        picker.setSelectedIndex(0)
        picker.setCanceledOnTouchOutside(false)
        picker.setCycleDisable(false)
        picker.setOffset(3)
        picker.setTextColor(ContextCompat.getColor(context as Activity, R.color.colorText));
        picker.setOnItemPickListener(object :
            SinglePicker.OnItemPickListener<String> {
            override fun onItemPicked(index: Int, item: String?) {
                // Remembers the pick so the picker reopens on the chosen year.
                picker.selectedIndex = index
                // Seasons are found by comparing the year text, not by index. For example, with
                // years ["2021", "2020"], picking "2020" reloads the second entry. If two seasons
                // share a year, each is applied in turn and the last one stays on screen.
                cls?.forEach {
                    if (it.year == item) {
                        mAdapter.clear()
                        mAdapter.add(it.data)
                        requireView().findViewById<TextView>(R.id.year).text = it.year
                        requireView().findViewById<TextView>(R.id.top_text1)?.text = it.data?.chuchang?: ""
                        requireView().findViewById<TextView>(R.id.top_text2)?.text = it.data?.shoufa?: ""
                        requireView().findViewById<TextView>(R.id.top_text3)?.text = it.data?.pingfen?: ""
                    }
                }
            }
        })
        view?.setOnClickListener {
            picker.show()
        }
    }
}
