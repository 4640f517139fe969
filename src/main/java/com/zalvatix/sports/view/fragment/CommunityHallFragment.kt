/*
 * Shows a two-pane community hall: a left list of top-level sections and a right list of the
 * sub-communities of the selected section. The presenter's hall data arrives in onSetHallList,
 * which keeps it in mModels, fills the left list with one entry per section and fills the right
 * list from the currently selected one. Tapping a left entry refills the right list from mModels
 * by name. Tapping a right entry opens its details screen. Both adapters must be built in
 * onInitView before any presenter result arrives, because the result handler and the click handler
 * use them directly.
 */
package com.zalvatix.sports.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvatix.common.adapter.community.CommunityHallLeftAdapter
import com.zalvatix.common.adapter.community.CommunityHallRightAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.model.CommunityHallDetailsModel
import com.zalvatix.common.network.responses.community.CommunityHallBean
import com.zalvatix.common.network.responses.community.CommunityHallLeftBean
import com.zalvatix.common.network.responses.community.CommunityHallResponse
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.CommunityHallFPresenterImpl
import com.zalvatix.sports.presenter.inter.ICommunityHallFPresenter
import com.zalvatix.sports.view.activity.CommunityHallDetailsActivity
import com.zalvatix.sports.view.activity.CommunityHistorySearchActivity
import com.zalvatix.sports.view.inter.ICommunityHallFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.umeng.analytics.MobclickAgent

@SuppressLint("ValidFragment")
class CommunityHallFragment : BaseFragment<ICommunityHallFPresenter>(), ICommunityHallFView {

    /**
     * Holds the last non-empty hall response; it is replaced only on a non-empty result, so an
     * empty reload leaves the earlier sections in place for left-list clicks.
     */
    private var mModels: List<CommunityHallResponse>? = null

    /**
     * Assigned in initLeftRecycler; touching it before onInitView throws because it is lateinit.
     */
    lateinit var leftAdapter: CommunityHallLeftAdapter

    lateinit var rightAdapter: CommunityHallRightAdapter

    public override fun onGetPresenter(): ICommunityHallFPresenter {
        // The !! throws if the application context is not yet available when the presenter is
        // created.
        return CommunityHallFPresenterImpl(App.getContext()!!, this)
    }

    public override fun onGetLayoutResId(): Int {
        return R.layout.fragment_community_hall
    }

    @SuppressLint("ClickableViewAccessibility")
    public override fun onInitView(view: View) {
        requireView().findViewById<LinearLayout>(R.id.search_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(CommunityHistorySearchActivity::class.java)
            }
        })
        // The right adapter is created after the left one, but the left click handler only reads
        // it when a tap happens, by which point both exist.
        initLeftRecycler()
        initRightRecycler()
        // This fetch and the one in onResume can both run on first display; each result clears and
        // rebuilds both lists, so a repeated result does not duplicate entries.
        presenter.onGetHallData()
    }

    private fun initLeftRecycler() {
        leftAdapter = CommunityHallLeftAdapter(requireContext())
        leftAdapter.setError(R.layout.view_error)
        leftAdapter.setOnClickListener(object : IOnClickListener<CommunityHallLeftBean> { override fun onClick(model: CommunityHallLeftBean) {
            // Every named section except the first branch logs its own analytics event; the first
            // branch and any unmatched name log nothing, but all still refill the right list.
            when (model.name) {
                "我的关注" -> {
                }
                "电竞专区" -> MobclickAgent.onEvent(context, UmEvent.sq_dj)
                "娱乐专区" -> MobclickAgent.onEvent(context, UmEvent.sq_yl)
                "足球专区" -> MobclickAgent.onEvent(context, UmEvent.sq_zq)
                "篮球专区" -> MobclickAgent.onEvent(context, UmEvent.sq_lq)
            }
            // The right list is cleared first, so if mModels is null or no section name matches,
            // it stays empty. If several sections share the tapped name, all their children are
            // appended.
            rightAdapter.clear()
            mModels?.forEach {
                if (it.name == model.name) {
                    rightAdapter.addAll(it.child)
                    rightAdapter.notifyDataSetChanged()
                }
            }
        } })
        // Dividers are drawn 10dp tall in defaultBg color, including after the last row but not
        // around headers or footers; the right list uses the same setup with 8dp white dividers.
        val decor = DividerDecoration(ContextCompat.getColor(requireActivity(), R.color.defaultBg), ScreenUtil.dip2px(requireActivity(), 10f), ScreenUtil.dip2px(requireActivity(), 0f), 0)
        decor.setDrawLastItem(true)
        decor.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.left_recyclerview).addItemDecoration(decor)
        requireView().findViewById<EasyRecyclerView>(R.id.left_recyclerview).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.left_recyclerview).adapter = leftAdapter
        requireView().findViewById<EasyRecyclerView>(R.id.left_recyclerview).layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
    }

    private fun initRightRecycler() {
        rightAdapter = CommunityHallRightAdapter(requireContext())
        rightAdapter.setError(R.layout.view_error)
        rightAdapter.setOnClickListener(object : IOnClickListener<CommunityHallBean> { override fun onClick(model: CommunityHallBean) {
            val bundle = Bundle()
            // Copies the tapped entry's fields into a serializable model that the details screen
            // reads back under the class's simple name as the bundle key.
            val data = CommunityHallDetailsModel(model.id, model.parent_id, model.name, model.image, model.post_num,  model.name,  model.fans_num)
            bundle.putSerializable(CommunityHallDetailsModel::class.java.simpleName, data)
            startActivity(CommunityHallDetailsActivity::class.java, bundle)
        } })

        val decor = DividerDecoration(ContextCompat.getColor(requireActivity(), R.color.white), ScreenUtil.dip2px(requireActivity(), 8f), ScreenUtil.dip2px(requireActivity(), 0f), 0)
        decor.setDrawLastItem(true)
        decor.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.right_recyclerview).addItemDecoration(decor)
        requireView().findViewById<EasyRecyclerView>(R.id.right_recyclerview).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.right_recyclerview).adapter = rightAdapter
        requireView().findViewById<EasyRecyclerView>(R.id.right_recyclerview).layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
    }

    override fun onResume() {
        super.onResume()
        presenter.onGetHallData()
    }

    override fun onSetHallList(model: List<CommunityHallResponse>?) {
        // A null or empty result shows the no-result view, whose retry click requests the data
        // again; the current adapters are left untouched.
        if (model.isNullOrEmpty()) {
            //empty
            val emptyView = requireView().findViewById<EmptyView>(R.id.emptyView)
            emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetHallData()
                }
            })
        } else {
            //finish
            mModels = model
            val emptyView = requireView().findViewById<EmptyView>(R.id.emptyView)
            emptyView?.finish()
            leftAdapter.clear()
            rightAdapter.clear()
            model.forEach {
                leftAdapter.add(CommunityHallLeftBean(it.id, it.name, it.image,it.background))
            }
            // Shows the children of the section at the left adapter's mSelect index; the !! throws
            // if mSelect is null, and an index beyond the new list's size throws.
            rightAdapter.addAll(model[leftAdapter.mSelect!!].child)
        }
    }

    companion object {

        /**
         * Each call returns a new instance; none is kept after it is returned. Its arguments
         * bundle is always empty.
         */
        private var instance: Fragment? = null

        fun onGetInstance(): Fragment {
            // instance is set to null again before returning, so this branch runs on every call.
            if (instance == null) {

                instance = CommunityHallFragment()
                val args = Bundle()

                instance?.arguments = args
            }
            val fragment = instance!!
            instance = null
            return fragment
        }
    }

}
