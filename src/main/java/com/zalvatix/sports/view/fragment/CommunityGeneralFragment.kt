/*
 * Shows the posts of one community category in a recycler that supports pull-to-refresh and
 * loading more posts as the user scrolls, with the category passed in as a serialized argument.
 * The fragment asks its presenter for the category sort data and for pages of posts. The presenter
 * answers through view callbacks that fill or append to the adapter and show or hide the empty
 * view. Tapping parts of a row opens the post details, the author's page, the image viewer through
 * the event bus, a share dialog, or toggles a like. The isRefresh flag is shared with the share
 * listener, so returning from those screens skips the reload, while returning from the publish
 * screen does not.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.community.CommunityHallDetailsAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.callbacks.IOnImgIndexClickListener
import com.zalvatix.common.eventBus.CommunityImageEvent
import com.zalvatix.common.model.ComRecommendDetailsModel
import com.zalvatix.common.model.CommunityPushPostModel
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.community.CommunityHallDetailItemBean
import com.zalvatix.common.network.responses.community.CommunitySortBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.CommunityGeneralFPresenterImpl
import com.zalvatix.sports.presenter.inter.ICommunityGeneralFPresenter
import com.zalvatix.sports.view.activity.CommunityPublishPostActivity
import com.zalvatix.sports.view.activity.CommunityRecommendDetailsActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.ICommunityGeneralFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

import org.greenrobot.eventbus.EventBus

/**
 * Must be created through newInstance, because onInitView reads its category from the arguments
 * bundle.
 */
class CommunityGeneralFragment : BaseFragment<ICommunityGeneralFPresenter>(), ICommunityGeneralFView {

    /**
     * The category whose id selects which posts every list request loads; it is set in onInitView
     * before any request is made.
     */
    private lateinit var mModel: CommunitySortBean

    /**
     * Public so the share callbacks can update a row and redraw it after a share completes.
     */
    lateinit var mAdapter: CommunityHallDetailsAdapter

    // Whether the list is reloaded when the fragment resumes
    var isRefresh = true

    companion object {
        /**
         * Stores the category under its class simple name, which is the same key onInitView uses
         * to read it back.
         */
        fun newInstance(model: CommunitySortBean): CommunityGeneralFragment {
            val fragment = CommunityGeneralFragment()
            val bundle = Bundle()
            bundle.putSerializable(CommunitySortBean::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_community_general

    override fun onGetPresenter(): ICommunityGeneralFPresenter = CommunityGeneralFPresenterImpl(App.context!!, this)

    override fun onInitView(view: View) {
        // Casting a missing argument to the non-null type throws, so a fragment not built through
        // newInstance fails here.
        mModel = arguments?.getSerializable(CommunitySortBean::class.java.simpleName) as CommunitySortBean
        initRecycler()
        presenter.onGetSortData()
        // Loads the first page with isMore false; swipe refresh and the empty view's retry make
        // the same call, while onResume passes false as the third flag.
        presenter.onGetList(mModel.id.toString(),false,true)
    }

    private fun initRecycler() {
        mAdapter = CommunityHallDetailsAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            // Runs when the load-more footer comes into view and requests the next page with
            // isMore true, which onSetHallDetailsList appends rather than using to replace the
            // list.
            override fun onMoreShow() {
                presenter.onGetList(mModel.id.toString(),true,false)
            }
            override fun onMoreClick() {
            }
        })

        mAdapter.setOnClickListener(object : IOnClickListener<CommunityHallDetailItemBean> {
            override fun onClick(model: CommunityHallDetailItemBean) {
                // Cleared so that the onResume after returning from the details screen skips the
                // reload once.
                isRefresh = false
                val bundle = Bundle()
                val recommendDetailsModel = ComRecommendDetailsModel(model.id,model.member_id,false)
                bundle.putSerializable(ComRecommendDetailsModel::class.java.simpleName, recommendDetailsModel)
                startActivity(CommunityRecommendDetailsActivity::class.java, bundle)
            }

        })

        mAdapter.setOnHeadImgListener(object : IOnClickListener<CommunityHallDetailItemBean> {
            override fun onClick(model: CommunityHallDetailItemBean) {
                isRefresh = false
                val bundle = Bundle()
                val personal = PersonalCenterModel(model.member_id.toString(),2)
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, personal)
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }

        })

        mAdapter.setOnImgListener(object : IOnImgIndexClickListener<CommunityHallDetailItemBean, ImageView, Int> {
            override fun onClick(model: CommunityHallDetailItemBean, v: ImageView, index: Int) {
                isRefresh = false
                // The event carries the image list, the tapped view and the index; any exception
                // while posting is printed and the list is redrawn instead of failing the click.
                try {
                    if (!model.images.isNullOrEmpty()) {
                        EventBus.getDefault().post(CommunityImageEvent(model.images, v, index))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mAdapter.notifyDataSetChanged()
                }

            }
        })

        mAdapter.setOnMsgListener(object : IOnClickListener<CommunityHallDetailItemBean> {
            override fun onClick(model: CommunityHallDetailItemBean) {
                isRefresh = false
                val bundle = Bundle()
                val recommendDetailsModel = ComRecommendDetailsModel(model.id,model.member_id,false)
                bundle.putSerializable(ComRecommendDetailsModel::class.java.simpleName, recommendDetailsModel)
                startActivity(CommunityRecommendDetailsActivity::class.java, bundle)
            }

        })

        mAdapter.setOnShareListener(ShareListener(this))

        mAdapter.setOnPraiseListener(object : IOnClickListener<CommunityHallDetailItemBean> {
            override fun onClick(model: CommunityHallDetailItemBean) {
                // Only logged-in users can like; anyone else is sent to the login screen instead.
                if (AccountUtil.isLogin(context!!)) {
                    // is_zan "0" means not yet liked, so it sends a like; any other value sends an
                    // unlike. The result comes back through onPraiseCompleted.
                    if (model.is_zan == "0")
                        presenter.onPraise(model.id!!)
                    else
                        presenter.onUnPraise(model.id!!)
                } else {
                    startActivity(LoginActivity::class.java)
                }
            }
        })

        // The divider is a 1dp line in the default background colour, with 20dp and 0 passed as
        // its side offsets, all converted to pixels for the screen density.
        val dividerDecoration = DividerDecoration(ContextCompat.getColor(context!!, R.color.defaultBg), ScreenUtil.dip2px(context, 1f), ScreenUtil.dip2px(context, 20f), 0)
        // Also draws a divider below the last post, but none around header or footer views.
        dividerDecoration.setDrawLastItem(true)
        dividerDecoration.setDrawHeaderFooter(false)

        view!!.findViewById<EasyRecyclerView>(R.id.general_recycler).apply {
            addItemDecoration(dividerDecoration)
            swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
            this.adapter = mAdapter
            setLayoutManager(LinearLayoutManager(this@CommunityGeneralFragment.context, LinearLayoutManager.VERTICAL, false))
            // Pull-to-refresh reloads the first page with the same arguments as the initial load.
            setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    presenter.onGetList(mModel.id.toString(),false,true)
                }
            })
        }
    }

    override fun onSetSortData(list: List<CommunitySortBean>?) {
        // The publish button is wired only once sort data arrives, because the publish screen
        // receives this category id together with the full category list.
        if (list!=null)
        view!!.findViewById<ImageView>(R.id.edit_post).setOnClickListener {
            // Left true so that returning from the publish screen reloads the list.
            isRefresh = true
            val bundle = Bundle()
            bundle.putSerializable(CommunityPushPostModel::class.java.simpleName, CommunityPushPostModel(mModel.id,list))
            startActivity(CommunityPublishPostActivity::class.java, bundle)
        }

    }

    override fun onSetHallDetailsList(isMore: Boolean, cls: List<CommunityHallDetailItemBean>?) {
        if (!isMore) {
            // A first page that is null or empty shows the no-result view, whose retry reloads the
            // first page; a non-empty first page, or any later page, hides it.
            if (cls==null||cls.isEmpty())
                view!!.findViewById<EmptyView>(R.id.general_empty).showNoResult(object : IOnClickListener<View>{
                    override fun onClick(model: View) {
                        presenter.onGetList(mModel.id.toString(),false,true)
                    }
                })
            else
                view!!.findViewById<EmptyView>(R.id.general_empty).finish()
        } else
            view!!.findViewById<EmptyView>(R.id.general_empty).finish()
        // A first page replaces the adapter contents; later pages are appended to them.
        if (!isMore) {
            mAdapter.clear()
            mAdapter.addAll(cls)
        } else {
            mAdapter.addAll(cls)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when no row click suppressed it; a suppressed resume sets the flag back, so
        // the next resume reloads again.
        if (isRefresh) presenter.onGetList(mModel.id.toString(),false,false) else isRefresh = true

    }

    override fun onPraiseCompleted(id: String, isPraise: Boolean, isSuccess: Boolean) {
        if (isSuccess) {
            // Looks the post up by id in the current adapter data and stops if it is no longer
            // there, for example after a refresh replaced the list.
            val model = mAdapter.allData.firstOrNull { it.id==id } ?: return
            if (isPraise) model?.zan_num = model?.zan_num!!+1
            else model?.zan_num = model?.zan_num!!-1
            // The like count moves by one in the reported direction and is_zan flips between "1"
            // and "0". For example, 5 likes with is_zan "0" and isPraise true become 6 likes with
            // "1", and then only that row is redrawn.
            model.is_zan = if (model.is_zan=="1") "0" else "1"
            mAdapter.allData?.indexOf(model)?.let { mAdapter.notifyItemChanged(it) }
        }
    }

    override fun onCollectCompleted(isFollow: Boolean) {

    }
}
