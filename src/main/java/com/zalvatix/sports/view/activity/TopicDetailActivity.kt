/*
 * Shows a topic's detail screen: a header with the topic image and intro, followed by a paged list
 * of its articles. onInit reads the topic bean from the intent extras, builds the list, then asks
 * the presenter for the first page. Pull-to-refresh, the load-more footer and the empty-state
 * retry all call the same presenter method and differ only in the more flag. The presenter answers
 * through onFillList, which resets the list and header for a first page and appends for later
 * pages.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.zalvatix.common.adapter.consulting.ProjectDetailsAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.consulting.ConsultingTopicBean
import com.zalvatix.common.network.responses.consulting.ProjectDetailsResponse
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.TopicDetailAPresenterImpl
import com.zalvatix.sports.presenter.inter.ITopicDetailAPresenter
import com.zalvatix.sports.view.inter.ITopicDetailAView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.activity_topic_detail.*

/**
 * 专题详情
 */
class TopicDetailActivity : BaseActivity<ITopicDetailAPresenter>(), ITopicDetailAView {
    // Inflated once with no parent and handed to the adapter as its header; onFillList refills its
    // image and text on each first-page load.
    private var topView: View? = null

    // Null when the extra is missing, in which case every request sends an empty id.
    private var mModel: ConsultingTopicBean? = null
    private lateinit var mAdapter: ProjectDetailsAdapter

    override fun onGetPresenter() =
        TopicDetailAPresenterImpl(App.context!!, this)

    override fun onGetLayoutRes() = R.layout.activity_topic_detail

    override fun onInit(savedInstanceState: Bundle?) {
        // Must run before initRecycler, because the header callback returns this view.
        topView = LayoutInflater.from(this).inflate(R.layout.item_special_details_top, null)
        // The extra is keyed by this class's simple name, so callers must use the same key.
        mModel = intent?.extras?.getSerializable(TopicDetailActivity::class.simpleName) as ConsultingTopicBean?
        hideNavigator()
        setStatusBarWhite()
        setTitle("专题详情")
        initRecycler()
        presenter.onGetList(false, mModel?.id ?: "")
    }

    private fun initRecycler() {
        mAdapter = ProjectDetailsAdapter(this)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.addHeader(object : RecyclerArrayAdapter.ItemView {
            override fun onCreateView(parent: ViewGroup?): View? {
                return topView
            }

            override fun onBindView(headerView: View?) {}
        })
        // onMoreShow fires when the footer scrolls into view and requests the next page with more
        // set to true.
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                presenter.onGetList(true, mModel?.id ?: "")
            }

            override fun onMoreClick() {}
        })
        mAdapter.setOnClickListener(object : IOnClickListener<ProjectDetailsResponse.ProjectDetailsBean> {
            override fun onClick(model: ProjectDetailsResponse.ProjectDetailsBean) {
                val bundle = Bundle()
                bundle.putString("newsId", model.id)
                // The article is opened by passing its id under the key newsId.
                startActivity(ArticleDetailsActivity::class.java, bundle)
            }
        })
        // Dividers use the default background colour, with a 2dp height and 15dp at each side.
        val decoration = DividerDecoration(
            ContextCompat.getColor(this, R.color.defaultBg),
            ScreenUtil.dip2px(this, 2F),
            ScreenUtil.dip2px(this, 15F),
            ScreenUtil.dip2px(this, 15F)
        )
        decoration.setDrawLastItem(true)
        // Keeps dividers off the header so it sits flush against the first article.
        decoration.setDrawHeaderFooter(false)
        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorAccent)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(decoration)
        recyclerView.adapter = mAdapter
        recyclerView.setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGetList(false, mModel?.id ?: "")
            }
        })
    }

    override fun onFillList(more: Boolean, models: ProjectDetailsResponse?) {
        // The empty state appears only when a first-page load returns null; a null on a paged load
        // just finishes the empty view.
        if ((!more) && models == null) {
            topicDetails_empty.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetList(false, mModel?.id ?: "")
                }
            })
        } else {
            topicDetails_empty.finish()
        }
        if (!more) {
            // Clearing before adding makes a refresh replace the list, while paged loads skip this
            // step and extend it.
            mAdapter.clear()
            topView?.findViewById<ImageView?>(R.id.details_img)?.let {
                Glide.with(this).load(models?.special?.image).into(it)
            }
            topView?.findViewById<TextView>(R.id.details_content)?.let {
                it.text = models?.special?.intro
            }
        }
        mAdapter.addAll(models?.news?.data)
    }
}
