/*
 * Shows string items in a four-column EasyRecyclerView grid, with data supplied page by page
 * through a presenter. onInitView sets up the adapter and list, then asks for the first page.
 * Pull-to-refresh requests a fresh page, and the adapter's load-more footer requests the next one.
 * The presenter answers through onSetList, which replaces or appends items and stops the refresh
 * spinner.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvatix.common.adapter.database.MyCareRaceAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.FirstClassesResponse
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.SuperDatabaseFPresenterImpl
import com.zalvatix.sports.presenter.inter.ISuperDatabaseFPresenter
import com.zalvatix.sports.view.activity.SuperInfoActivity
import com.zalvatix.sports.view.inter.ISuperDatabaseFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_super_database.*
import java.io.Serializable

class SuperDatabaseFragment : BaseFragment<ISuperDatabaseFPresenter>(), ISuperDatabaseFView, View.OnClickListener {

    lateinit var mClasses: FirstClassesResponse//选则的分类，地区、赛事等，即第一级item
    lateinit var raceAdapter: MyCareRaceAdapter
    /**
     * Bound only in onInitView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sort_or_delete: TextView

    override fun onGetPresenter(): ISuperDatabaseFPresenter {
        return SuperDatabaseFPresenterImpl(this)
    }

    companion object {
        val CLASSES_SUBJECT_KEY = "classes_super_database"

        /**
         * 新建当前Fragment对象
         */
        fun newInstance(classes: FirstClassesResponse): SuperDatabaseFragment {
            val superDatabaseFragment = SuperDatabaseFragment()
            //存储父级分类对象
            val bundle = Bundle()
            // Storing the category in the arguments Bundle lets it survive fragment re-creation,
            // which a constructor parameter would not.
            bundle.putSerializable(CLASSES_SUBJECT_KEY, classes)
            superDatabaseFragment.arguments = bundle
            return superDatabaseFragment
        }
    }

    private val mOnRefreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            // false means a fresh load, so onSetList clears the current items before adding the
            // result.
            presenter.onGet(false)
        }
    }

    private val mOnLoadMoreListener = object : RecyclerArrayAdapter.OnMoreListener {
        override fun onMoreShow() {
            // Shown when the footer scrolls into view, and true makes onSetList append rather than
            // replace.
            presenter.onGet(true)
        }

        override fun onMoreClick() {
        }
    }

    private val mOnItemClickListener = object : IOnClickListener<String> {
        override fun onClick(model: String) {
            //点击每一项的逻辑处理
            val mBundle = Bundle()
            // The Bundle is new and empty, so no item data reaches SuperInfoActivity.
            startActivity(SuperInfoActivity::class.java, mBundle)
        }
    }

    override fun onInitView(view: View) {
        // The !! throws if the fragment is not attached to a context.
        raceAdapter = MyCareRaceAdapter(context!!)
        raceAdapter.setError(R.layout.view_error)
        raceAdapter.setNoMore(R.layout.view_nomore)
        raceAdapter.setMore(R.layout.view_more, mOnLoadMoreListener)
        raceAdapter.setOnClickListener(mOnItemClickListener)
        //设置item之间的间隔
        rv_my_care.addItemDecoration(
                DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg)
                        , ScreenUtil.dip2px(activity, 0f)
                        , ScreenUtil.dip2px(activity, Float.MAX_VALUE), 0).let {
                    it.setDrawLastItem(false)//最后一行是否绘制
                    it.setDrawHeaderFooter(false)
                    // Returning it makes let yield the configured decoration, which
                    // addItemDecoration then receives.
                    it
                }
        )
        rv_my_care.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        rv_my_care.setRefreshListener(mOnRefreshListener)
        rv_my_care.setAdapter(raceAdapter)
        rv_my_care.setLayoutManager(GridLayoutManager(activity!!, 4))
        // The presenter answers through onSetList, which needs raceAdapter and rv_my_care to be
        // ready by this point.
        presenter.onGet(false)

        sort_or_delete = view.findViewById(R.id.sort_or_delete)
        sort_or_delete.setOnClickListener(this)
    }

    /**
     * With 12 items shown, a refresh (more false) returning 8 leaves 8 items, while a load-more
     * (more true) returning 8 leaves 20. The spinner is switched off in both cases.
     */
    override fun onSetList(more: Boolean, cls: MutableList<String>) {
        if (!more) {
            raceAdapter.clear()
        }
        raceAdapter.addAll(cls)
        rv_my_care.swipeToRefresh.isRefreshing = false
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.sort_or_delete->{

            }
        }
    }

    /**
     * This layout provides rv_my_care, which is reached through the synthetic import.
     */
    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_super_database
    }
}
