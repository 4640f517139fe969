/*
 * Shows one member's articles in a paged, pull-to-refresh list and opens an article's detail
 * screen when it is tapped. newInstance stores the member model in the arguments, and onInitView
 * reads it back, builds the adapter and list, then asks the presenter for the first page. The
 * presenter answers through onFillArticle, whose flag decides between replacing and appending.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.mine.PersonalPageArticleAdapter
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.HisArticleItemBean
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.PersonalPageArticleFPresenterImpl
import com.zalvatix.sports.presenter.inter.IPersonalPageArticleFPresenter
import com.zalvatix.sports.view.activity.ArticleDetailsActivity
import com.zalvatix.sports.view.inter.IPersonalPageArticleFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class PersonalPageArticleFragment : BaseFragment<IPersonalPageArticleFPresenter>(), IPersonalPageArticleFView {
    companion object {
        fun newInstance(model: PersonalCenterModel): PersonalPageArticleFragment {
            val bundle = Bundle()
            // The key is the model class's simple name, and onInitView reads it back with the same
            // key, so both sides must stay in step.
            bundle.putSerializable(PersonalCenterModel::class.simpleName, model)
            return PersonalPageArticleFragment().apply { arguments = bundle }
        }
    }

    lateinit var mAdapter: PersonalPageArticleAdapter
    private var mModel: PersonalCenterModel? = null

    override fun onGetPresenter(): IPersonalPageArticleFPresenter =
        PersonalPageArticleFPresenterImpl(onGetContext(), this)

    override fun onGetLayoutResId(): Int = R.layout.fragment_personal_page_article

    override fun onInitView(view: View) {
        // If no model was passed, every request sends an empty member id.
        mModel = arguments?.getSerializable(PersonalCenterModel::class.simpleName) as PersonalCenterModel?

        this.mAdapter = PersonalPageArticleAdapter(context!!).apply {
            setError(R.layout.view_error)
            setNoMore(R.layout.view_nomore)
            // Reaching the footer asks for the next page with more=true, so onFillArticle appends
            // instead of clearing.
            setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    presenter.onGet(mModel?.member_id ?: "", true)
                }

            })
            setOnItemClickListener { position ->
                val bean = this.allData[position]
                val bundle = Bundle()
                // The detail screen gets the article's id under the key "newsId".
                bundle.putString("newsId", bean.id)
                startActivity(ArticleDetailsActivity::class.java, bundle)
            }
        }

        requireView().findViewById<EasyRecyclerView>(R.id.article_recyclerview).run {
            adapter = mAdapter
            swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
            layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
            // Pulling down reloads with more=false, which makes onFillArticle clear the list
            // first.
            setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    presenter.onGet(mModel?.member_id ?: "", false)
                }

            })

        }

        // The first load runs only after the adapter and listeners are attached to the list.
        presenter.onGet(mModel?.member_id ?: "", false)
    }

    /**
     * For example, a refresh that returns 10 items clears the list and then shows those 10. A
     * load-more that returns 0 items adds nothing and stops the load-more footer.
     */
    override fun onFillArticle(more: Boolean, cls: List<HisArticleItemBean>?) {
        if (!more) mAdapter.clear()
        mAdapter.addAll(cls)
        // An empty page means there is nothing more to load
        if ((cls?.size ?: 0) < 1) mAdapter.stopMore()

    }
}
