/*
 * Shows one league season's two rankings in a pair of lists, switched by the tabs "让球" and "大小",
 * with each row opening that team's information page. onInitView reads the SuperInfoListModel
 * argument, builds both lists, adds the tabs and asks the presenter for data. The presenter
 * answers through onFillDiskDriveData, which fills both adapters from one bean. Pull-to-refresh on
 * either list, the empty-view retry and a SuperInfoAEvent all repeat the same presenter call with
 * the current mModel. EventBus registration in onInitView is undone in onDestroy.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.adapter.database.DiskdriveAdapter
import com.zalvatix.common.adapter.database.DiskdriveSizeAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.SuperInfoAEvent
import com.zalvatix.common.model.SuperInfoListModel
import com.zalvatix.common.model.TeamInformationModel
import com.zalvatix.common.network.responses.DaXiaoBean
import com.zalvatix.common.network.responses.RangQiuBean
import com.zalvatix.common.network.responses.SuperInfoDiskdriveBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.SuperInfoDiskdriveFPresenterImpl
import com.zalvatix.sports.presenter.inter.ISuperInfoDiskdriveFPresenter
import com.zalvatix.sports.view.activity.TeamInformationActivity
import com.zalvatix.sports.view.inter.ISuperInfoDiskdriveFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its presenter's view: one onGetDiskDriveCollection request always refills both tabs at
 * once.
 */
class SuperInfoDiskdriveFragment : BaseFragment<ISuperInfoDiskdriveFPresenter>(),
    ISuperInfoDiskdriveFView {

    /**
     * Set in onInitView before any request; its unionId and years are the only inputs to every
     * fetch, so replacing it changes what later refreshes load.
     */
    private lateinit var mModel: SuperInfoListModel

    companion object {
        /**
         * Stores the model under its class's simple name, the same key onInitView reads back, so
         * renaming either side breaks the lookup.
         */
        fun newInstance(model: SuperInfoListModel): Fragment {
            val fragment = SuperInfoDiskdriveFragment()
            val arguments = Bundle()
            arguments.putSerializable(SuperInfoListModel::class.java.simpleName, model)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Null until the init methods run; created once per onInitView and only cleared and refilled
     * after that.
     */
    var mAdapter :DiskdriveAdapter?=null
    var mSizeAdapter : DiskdriveSizeAdapter?=null

    /**
     * Throws if App.context is still null when the base class asks for the presenter.
     */
    override fun onGetPresenter(): ISuperInfoDiskdriveFPresenter {
        return SuperInfoDiskdriveFPresenterImpl(App.context!!,this)
    }

    override fun onInitView(view: View) {

        // Throws if the fragment was not created through newInstance, because a missing argument
        // is cast to a non-null type.
        mModel = arguments?.getSerializable(SuperInfoListModel::class.java.simpleName) as SuperInfoListModel
        // Must be balanced by the unregister in onDestroy, or the bus keeps a reference to this
        // fragment.
        EventBus.getDefault().register(this)
        // Everything is hidden first, then only the first tab's header and list take the root
        // view's visibility (normally VISIBLE); the size views stay gone.
        hideAll()
        requireView().findViewById<LinearLayout>(R.id.header)!!.visibility=view.visibility
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView)!!.visibility=view.visibility


        initLetBallRecyclerView()
        initSizeRecyclerView()


        // TabLayout selects the first added tab without calling the listener, which is added only
        // afterwards, so the visibility set above stands in for the first selection.
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().setText("让球"))
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().setText("大小"))

        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs are matched by their text, so changing a label here also needs the same
                // change in addTab.
                if(tab.text == "让球"){
                    hideAll()
                    requireView().findViewById<LinearLayout>(R.id.header)!!.visibility=View.VISIBLE
                    requireView().findViewById<EasyRecyclerView>(R.id.recyclerView)!!.visibility=View.VISIBLE
                }else if(tab.text == "大小"){
                    hideAll()
                    requireView().findViewById<LinearLayout>(R.id.size_header)!!.visibility=View.VISIBLE
                    requireView().findViewById<EasyRecyclerView>(R.id.size_recyclerView)!!.visibility=View.VISIBLE
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })


        // First load; the result arrives through onFillDiskDriveData.
        getPresenter().onGetDiskDriveCollection(mModel.unionId,mModel.years)
    }

    /**
     * Hides both headers and both lists so each tab switch can show exactly one header and list
     * pair.
     */
    fun hideAll(){

        requireView().findViewById<LinearLayout>(R.id.header)!!.visibility=View.GONE
        requireView().findViewById<LinearLayout>(R.id.size_header)!!.visibility=View.GONE
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView)!!.visibility=View.GONE
        requireView().findViewById<EasyRecyclerView>(R.id.size_recyclerView)!!.visibility=View.GONE
    }

    /**
     * Clicking a row builds a TeamInformationModel from the row's team_id and passes it under that
     * class's simple name to TeamInformationActivity.
     */
    private fun initLetBallRecyclerView(){
        mAdapter = DiskdriveAdapter(context!!)
        mAdapter!!.setError(R.layout.view_error)
        mAdapter!!.setNoMore(R.layout.view_nomore)
        mAdapter!!.setOnClickListener(object : IOnClickListener<RangQiuBean> {
            override fun onClick(model: RangQiuBean) {
                val bundle = Bundle()
                bundle.putSerializable(TeamInformationModel::class.simpleName, TeamInformationModel(model.team_id))
                startActivity(TeamInformationActivity::class.java, bundle)
            }
        })

        // A 1 dp divider in the defaultBg colour with no side inset.
        val decoration =
            DividerDecoration(
                ContextCompat.getColor(activity!!, R.color.defaultBg),
                ScreenUtil.dip2px(requireActivity(), 1f),
                ScreenUtil.dip2px(requireActivity(), 0f), 0
            )
        // Draws the divider under the last row too, but not around header or footer views such as
        // the no-more layout.
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)

        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(decoration)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setLayoutManager(
            LinearLayoutManager(
                activity!!,
                OrientationHelper.VERTICAL,
                false
            )
        )

        // Reloads both lists, since the presenter has no per-tab request.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getPresenter().onGetDiskDriveCollection(mModel.unionId,mModel.years)
            }
        })
    }

    /**
     * Mirrors initLetBallRecyclerView for the size list; both share the presenter and mModel.
     */
    private fun initSizeRecyclerView(){
        mSizeAdapter = DiskdriveSizeAdapter(context!!)
        mSizeAdapter!!.setError(R.layout.view_error)
        mSizeAdapter!!.setNoMore(R.layout.view_nomore)
        mSizeAdapter!!.setOnClickListener(object : IOnClickListener<DaXiaoBean> {
            override fun onClick(model: DaXiaoBean) {
                val bundle = Bundle()
                bundle.putSerializable(TeamInformationModel::class.simpleName, TeamInformationModel(model.team_id))
                startActivity(TeamInformationActivity::class.java, bundle)
            }
        })

        val decoration =
            DividerDecoration(
                ContextCompat.getColor(activity!!, R.color.defaultBg),
                ScreenUtil.dip2px(requireActivity(), 1f),
                ScreenUtil.dip2px(requireActivity(), 0f), 0
            )
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)

        requireView().findViewById<EasyRecyclerView>(R.id.size_recyclerView).addItemDecoration(decoration)
        requireView().findViewById<EasyRecyclerView>(R.id.size_recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.size_recyclerView).setAdapter(mSizeAdapter)
        requireView().findViewById<EasyRecyclerView>(R.id.size_recyclerView).setLayoutManager(
            LinearLayoutManager(
                activity!!,
                OrientationHelper.VERTICAL,
                false
            )
        )


        // Same reload as the first list, so refreshing either tab also replaces the other tab's
        // rows.
        requireView().findViewById<EasyRecyclerView>(R.id.size_recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getPresenter().onGetDiskDriveCollection(mModel.unionId,mModel.years)
            }
        })

    }

    /**
     * The event's year replaces the season in mModel, so later pulls and the retry reload it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuperInfoEvent(event: SuperInfoAEvent) {
        mModel = SuperInfoListModel(mModel.unionId, event.year, mModel.league_type)
        getPresenter().onGetDiskDriveCollection(mModel.unionId,mModel.years)
    }





    /**
     * A null bean shows the no-result view with a retry that repeats the current request; the two
     * lists keep whatever rows they already had.
     */
    override fun onFillDiskDriveData(models: SuperInfoDiskdriveBean?) {

        if(models==null){
            // The safe call skips the empty state without error if the layout has no such view.
            requireView().findViewById<EmptyView>(R.id.diskdrive_emptyView)?.showNoResult(object : IOnClickListener<View>{
                override fun onClick(model: View) {
                    getPresenter().onGetDiskDriveCollection(mModel.unionId,mModel.years)
                }
            })

        }else{

            requireView().findViewById<EmptyView>(R.id.diskdrive_emptyView)?.finish()
            // Both adapters are cleared before adding, so each response replaces the rows instead
            // of adding to them; for example, a refresh that returns 12 rangqiu entries leaves
            // exactly 12 rows.
            mAdapter?.clear()
            mSizeAdapter?.clear()
            mAdapter?.addAll(models.rangqiu)
            mSizeAdapter?.addAll(models.daxiao)
        }

    }



    /**
     * Unregisters only when the fragment itself is destroyed, not when just its view goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * This layout must contain the header, size_header, recyclerView, size_recyclerView,
     * tab_layout and diskdrive_emptyView ids looked up throughout.
     */
    override fun onGetLayoutResId(): Int = R.layout.fragment_super_info_diskdrive

}
