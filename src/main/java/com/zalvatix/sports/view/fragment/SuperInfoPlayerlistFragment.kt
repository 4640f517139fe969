/*
 * Shows one league season's players in two panes: the left pane lists category names, and the
 * right pane lists the players of the selected category. onInitView reads the model, registers for
 * events, builds both lists and then asks the presenter to load. The presenter answers through
 * onSetPlayerListData, which keeps the response in playerData, fills the left pane with names and
 * fills the right pane with the first category's players. A left click refills the right pane from
 * playerData, and a player click opens that player's details. A SuperInfoAEvent changes the season
 * and loads again.
 */
package com.zalvatix.sports.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.zalvatix.common.adapter.database.PlayerLeftAdapter
import com.zalvatix.common.adapter.database.PlayerRightAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.SuperInfoAEvent
import com.zalvatix.common.model.PlayerInformationModel
import com.zalvatix.common.model.SuperInfoListModel
import com.zalvatix.common.network.responses.FirstClassesResponse
import com.zalvatix.common.network.responses.PlayerItemBean
import com.zalvatix.common.network.responses.SuperInfoPlayerBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.SuperInfoPlayerlistFPresenterImpl
import com.zalvatix.sports.presenter.inter.ISuperInfoPlayerlistFPresenter
import com.zalvatix.sports.view.activity.PlayerInformationActivity
import com.zalvatix.sports.view.inter.ISuperInfoPlayerlistFView

import kotlinx.android.synthetic.main.fragment_supwe_info_playerlist.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("DEPRECATION")
class SuperInfoPlayerlistFragment: BaseFragment<ISuperInfoPlayerlistFPresenter>(),ISuperInfoPlayerlistFView {
    override fun onGetPresenter(): ISuperInfoPlayerlistFPresenter {
      // The presenter gets the application context and this fragment as its view, so results come
      // back through the ISuperInfoPlayerlistFView methods below.
      return SuperInfoPlayerlistFPresenterImpl(App.getContext()!!,this)
    }

    private lateinit var mModel: SuperInfoListModel

    companion object {
        fun newInstance(model: SuperInfoListModel) : Fragment{
            val fragment = SuperInfoPlayerlistFragment()
            val args = Bundle()
            // The key is the model class's simple name, and onInitView reads the same key back, so
            // the two must stay equal.
            args.putSerializable(SuperInfoListModel::class.java.simpleName,model);
            fragment.arguments = args;
            return fragment;
        }
    }

    @SuppressLint("ResourceType")
    override fun onInitView(view: View) {
        // The cast throws if there are no arguments or the key is absent, so the fragment has to
        // be created through newInstance.
        mModel = arguments?.getSerializable(SuperInfoListModel::class.java.simpleName) as SuperInfoListModel
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // Both adapters must exist before the load, because onSetPlayerListData clears them and a
        // lateinit read before assignment throws.
        initLeftRecycler()
        initRightRecycler()
        getPresenter().onGetPlayerListCollection(mModel.unionId,mModel.years)
    }

    lateinit var leftAdapter: PlayerLeftAdapter
    private fun initLeftRecycler()
    {
        leftAdapter = PlayerLeftAdapter(context!!)
        leftAdapter.setError(R.layout.view_error)
        // Selecting a category on the left shows its players on the right
        leftAdapter.setOnClickListener(object : IOnClickListener<String> {
            override fun onClick(model: String) {
                // Every category whose name equals the clicked one is appended. If two categories
                // share a name, the right pane shows the players of both.
                rightAdapter.clear()
                // Clicks can only come from names that onSetPlayerListData added after it assigned
                // playerData, so the lateinit is set by the time this runs.
                playerData.rank_lists?.forEach {
                    if(it.name == model)
                    {
                        rightAdapter.addAll(it.lists?.toList())
                    }
                }
            }
        })
        // A 1dp line in the background colour with 0dp inset on the left. The right pane uses
        // 20dp, which becomes 40px at a density of 2.
        val dividerDecoration = DividerDecoration(ContextCompat.getColor(activity!!,R.color.defaultBg), ScreenUtil.dip2px(activity,1f),
            ScreenUtil.dip2px(activity, 0f),0)
        dividerDecoration.setDrawLastItem(true);
        dividerDecoration.setDrawHeaderFooter(false);
        left_easyrecyclerview.addItemDecoration(dividerDecoration)
        left_easyrecyclerview.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        left_easyrecyclerview.setAdapter(leftAdapter)
        left_easyrecyclerview.setLayoutManager(LinearLayoutManager(activity!!,LinearLayoutManager.VERTICAL,false))
    }

    lateinit var rightAdapter:PlayerRightAdapter
    private fun initRightRecycler()
    {
        rightAdapter = PlayerRightAdapter(context!!)
        rightAdapter.setError(R.layout.view_error)
        rightAdapter.setOnClickListener(mOnRightItemClickListener)
        val dividerDecoration = DividerDecoration(ContextCompat.getColor(activity!!,R.color.defaultBg), ScreenUtil.dip2px(activity,1f),
            ScreenUtil.dip2px(activity, 20f),0)
        dividerDecoration.setDrawLastItem(true);
        dividerDecoration.setDrawHeaderFooter(false);
        right_easyrecyclerview.addItemDecoration(dividerDecoration)
        right_easyrecyclerview.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        right_easyrecyclerview.setAdapter(rightAdapter)
        right_easyrecyclerview.setLayoutManager(LinearLayoutManager(activity!!,LinearLayoutManager.VERTICAL,false))
    }

    /**
     * This is built when the fragment is constructed, so it already exists when initRightRecycler
     * attaches it.
     */
    private val mOnRightItemClickListener = object : IOnClickListener<PlayerItemBean>{
        override fun onClick(model: PlayerItemBean) {
            val bundle = Bundle()
            // Only the player_id goes to the details screen, keyed by PlayerInformationModel's
            // simple name.
            bundle.putSerializable(PlayerInformationModel::class.simpleName,PlayerInformationModel(model.player_id))
            startActivity(PlayerInformationActivity::class.java,bundle)
        }
    }

    /**
     * MAIN delivery means the reload, and the list updates that follow it, start on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuperInfoEvent(event: SuperInfoAEvent){
        // The event's year replaces the season in mModel, so the empty-view retry reloads it.
        mModel = SuperInfoListModel(mModel.unionId, event.year, mModel.league_type)
        getPresenter().onGetPlayerListCollection(mModel.unionId,mModel.years)
    }

    override fun onSetPlayerListData(models: SuperInfoPlayerBean?) {
        // A null response keeps the old lists and shows the no-result view, whose retry loads
        // again using the current mModel, including any season from an event.
        if(models == null){
            playerlist_enptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    getPresenter().onGetPlayerListCollection(mModel.unionId,mModel.years)
                }
            })
        } else {
            playerlist_enptyView?.finish()
            leftAdapter.clear()
            rightAdapter.clear()
            // The left click handler reads playerData, so it is assigned here before any category
            // name is added.
            playerData = models
            models.rank_lists?.forEach {
                leftAdapter.add(it.name)
            }
            // firstOrNull leaves the right pane empty when there are no categories, and otherwise
            // matches the first name in the left pane.
            rightAdapter.addAll(models.rank_lists?.firstOrNull()?.lists?.toList())
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering happens in onDestroy rather than when the view goes, so events can still
        // arrive while the view is torn down.
        EventBus.getDefault().unregister(this)
    }
    override fun onGetLayoutResId(): Int = R.layout.fragment_supwe_info_playerlist

    /**
     * This is assigned only in onSetPlayerListData and is replaced by each non-null load.
     */
    lateinit var playerData : SuperInfoPlayerBean
    lateinit var mClasses : FirstClassesResponse
}
