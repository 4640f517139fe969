/*
 * Shows a pull-to-refresh, paged list of consulting topics for one ConsultingClassesBean and opens
 * TopicDetailActivity when a topic is tapped. newInstance stores the bean in the arguments under
 * CLASSES_SUBJECT_KEY, and onInitView reads it back, sets up the adapter and list, and asks for
 * the first page. The presenter answers through onSetList: more = false for the first load, a
 * refresh or a retry, and more = true for each further page. The empty view appears only when a
 * first page comes back null or empty.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.consulting.ConsultingChildAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.consulting.ConsultingClassesBean
import com.zalvatix.common.network.responses.consulting.ConsultingTopicBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.ConsultingChildFPresenterImpl
import com.zalvatix.sports.presenter.inter.IConsultingChildFPresenter
import com.zalvatix.sports.view.activity.TopicDetailActivity
import com.zalvatix.sports.view.inter.IConsultingChildFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

class ConsultingChildFragment : BaseFragment<IConsultingChildFPresenter>() , IConsultingChildFView{

    companion object {
        /**
         * The same key is used to write the bean in newInstance and to read it in onInitView.
         */
        private var CLASSES_SUBJECT_KEY = "classes_subject_key"
        fun getCLASSES_SUBJECT_KEY(): String {
            return CLASSES_SUBJECT_KEY
        }

        fun newInstance(classes: ConsultingClassesBean): ConsultingChildFragment {
            val fragment=ConsultingChildFragment()
            val bundle=Bundle()
            bundle.putSerializable(CLASSES_SUBJECT_KEY,classes)
            fragment.arguments=bundle
            return fragment
        }
    }
    override fun onGetPresenter(): IConsultingChildFPresenter {
        return ConsultingChildFPresenterImpl(App.getContext()!!,this)
    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_consulting_child

    lateinit var mAdapter:ConsultingChildAdapter
    lateinit var mClasses:ConsultingClassesBean
    override fun onInitView(view: View) {
        // If the fragment has no arguments, mClasses is never assigned, and any later read of it
        // throws UninitializedPropertyAccessException.
        arguments?.let {
            mClasses=it.getSerializable(CLASSES_SUBJECT_KEY) as ConsultingClassesBean
        }

        mAdapter= ConsultingChildAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // When the "more" footer comes into view, the presenter is asked for the next page, which
        // is appended.
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                presenter.onGet(true)
            }

            override fun onMoreClick() {}
        })

        mAdapter.setOnClickListener(object : IOnClickListener<ConsultingTopicBean> {

            override fun onClick(model: ConsultingTopicBean) {

                val bundle=Bundle()
                // Hands the whole tapped topic bean to the detail screen, keyed by
                // TopicDetailActivity's simple class name.
                bundle.putSerializable(TopicDetailActivity::class.simpleName,model)
                startActivity(TopicDetailActivity::class.java, bundle)

            }

        } )

        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).adapter=mAdapter
        // The divider is 15dp high in the defaultBg color, with 15dp indents on both sides.
        val divider =
            DividerDecoration(
                ContextCompat.getColor(
                    activity!!,
                    R.color.defaultBg
                ), ScreenUtil.dip2px(activity!!,15f), ScreenUtil.dip2px(activity!!,15f), ScreenUtil.dip2px(activity!!,15f)
            )
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(divider)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity!!,RecyclerView.VERTICAL,false)
        // Pulling down reloads from the first page, so onSetList replaces the current rows instead
        // of adding to them.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                presenter.onGet(false)
            }

        })
        // Runs only after the adapter and refresh listener are in place, so the first result has
        // somewhere to go.
        presenter.onGet(false)
    }


    /**
     * A first page that is null or empty shows the no-result view. Any other reply hides that
     * view. For example, a first page of 5 topics hides the view, clears the adapter and adds the
     * 5, while a "more" page hides the view and appends.
     */
    override fun onSetList(more: Boolean, cls: List<ConsultingTopicBean>?) {
        if (more.not()) {
            if (cls == null || cls.isEmpty()) {
                // Tapping the no-result view retries the first page.
                requireView().findViewById<EmptyView>(R.id.project_empty).showNoResult(object :IOnClickListener<View>{
                    override fun onClick(model: View) {
                        presenter.onGet(false)
                    }
                })
            } else {
                requireView().findViewById<EmptyView>(R.id.project_empty).finish()
            }
        } else {
            requireView().findViewById<EmptyView>(R.id.project_empty).finish()
        }

        // The adapter is cleared only for a first page, after the empty view state has been set.
        if (more.not()) {
            mAdapter.clear()
        }
        mAdapter.addAll(cls)
    }

}
