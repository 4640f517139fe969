/*
 * Shows one ConsultingClassesBean category as a list of ConsultingFreeBean articles, with
 * pull-to-refresh and load-more. newInstance stores the category in the fragment arguments, and
 * onInitView reads it back, sets up the adapter and list, and asks the presenter for the first
 * page. Refresh asks again with more false, and reaching the load-more footer asks with more true.
 * onSetList receives each result and either replaces or extends the adapter rows. Tapping an
 * article opens ArticleDetailsActivity with that article's id.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.zalvatix.common.adapter.consulting.ConsultingFreeAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.consulting.ConsultingClassesBean
import com.zalvatix.common.network.responses.consulting.ConsultingFreeBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.ConsultingFreeFPresenterImpl
import com.zalvatix.sports.presenter.inter.IConsultingFreeFPresenter
import com.zalvatix.sports.view.activity.ArticleDetailsActivity
import com.zalvatix.sports.view.inter.IConsultingFreeFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

class ConsultingFreeFragment : BaseFragment<IConsultingFreeFPresenter>(), IConsultingFreeFView {

    companion object {
        /**
         * Other classes can read the key but cannot reassign it, because the setter is private, so
         * newInstance and onInitView always use the same key.
         */
        var CLASSES_FREE_KEY = "classes_free_key"
            private set

        /**
         * The category is put in the arguments Bundle because Android restores arguments when it
         * recreates the fragment, so mClasses can be rebuilt from them.
         */
        fun newInstance(classes: ConsultingClassesBean): ConsultingFreeFragment {
            val fragment = ConsultingFreeFragment()
            val bundle = Bundle()
            bundle.putSerializable(CLASSES_FREE_KEY, classes)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var mClasses: ConsultingClassesBean

    lateinit var mAdapter: ConsultingFreeAdapter

    override fun onGetPresenter(): IConsultingFreeFPresenter {
        // The presenter is built with the application context and this fragment as its view, and
        // App.getContext() must not be null here.
        return ConsultingFreeFPresenterImpl(App.getContext()!!, this)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_consulting_free
    }

    override fun onInitView(view: View) {
        // If arguments is null, mClasses stays uninitialised, and any later read of it throws.
        arguments?.also {
            mClasses = it.getSerializable(CLASSES_FREE_KEY) as ConsultingClassesBean
        }
        // context!! requires the fragment to be attached when onInitView runs.
        mAdapter = ConsultingFreeAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setMore(R.layout.view_more, mOnLoadMoreListener)
        mAdapter.setOnClickListener(mOnItemClickListener)
        // The list is found through this.view rather than the view parameter, so this.view must
        // already be set at this point.
        this.view!!.findViewById<EasyRecyclerView>(R.id.recyclerView).adapter = mAdapter

        // Draws a 1dp divider in the default background colour, inset 15dp on each side, and skips
        // the header and footer.
        val decoration = DividerDecoration(
            ContextCompat.getColor(activity!!, R.color.defaultBg),
            ScreenUtil.dip2px(activity, 1f),
            ScreenUtil.dip2px(activity, 15f),
            ScreenUtil.dip2px(activity, 15f)
        )
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        this.view!!.findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(decoration)
        this.view!!.findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        this.view!!.findViewById<EasyRecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false))
        this.view!!.findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(mOnRefreshListener)

        // The first load passes more false, so onSetList clears the adapter before adding rows.
        presenter.onGet(false)
    }

    private val mOnRefreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            presenter.onGet(false)
        }
    }

    private val mOnLoadMoreListener = object : RecyclerArrayAdapter.OnMoreListener {
        override fun onMoreShow() {
            // Fires when the load-more footer becomes visible, which asks the presenter for the
            // next page.
            presenter.onGet(true)
        }

        override fun onMoreClick() {

        }
    }

    /**
     * A refresh result (more false) replaces all rows, and a next-page result (more true) is
     * appended after them.
     */
    override fun onSetList(more: Boolean, cls: List<ConsultingFreeBean>?) {
        if (!more) {
            mAdapter.clear()
        }
        mAdapter.addAll(cls)
    }

    private val mOnItemClickListener = object : IOnClickListener<ConsultingFreeBean> {
        override fun onClick(model: ConsultingFreeBean) {
            startActivity(ArticleDetailsActivity::class.java, Bundle().also {
                // The details screen gets the tapped article's id under the key "newsId".
                it.putString("newsId", model.id)
            })
        }
    }

}
