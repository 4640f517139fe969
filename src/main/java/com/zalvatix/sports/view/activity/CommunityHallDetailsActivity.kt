/*
 * Shows one community hall: a header with its name, image, intro, post and fan counts and a follow
 * button, above a paged list of the hall's posts. The hall model comes in as a Serializable extra
 * in onInit, and its id keys every presenter request. The presenter answers through
 * onSetHallDetailsHeader and onSetHallDetailsList. A list load with more=false replaces the
 * adapter's data, while more=true appends the page requested when the load-more footer shows.
 * Praise and share change the tapped post in place and redraw its row, and the follow button is
 * set both from the header and by onCollectCompleted.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.onekeyshare.OnekeyShare

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.adapter.community.CommunityHallDetailsAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.callbacks.IOnImgIndexClickListener
import com.zalvatix.common.model.ComRecommendDetailsModel
import com.zalvatix.common.model.CommunityHallDetailsModel
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.community.CommunityHallDetailHeadBean
import com.zalvatix.common.network.responses.community.CommunityHallDetailItemBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.gallery.model.GalleryPhotoModel
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.CommunityHallDetailsAPresenterImpl
import com.zalvatix.sports.presenter.inter.ICommunityHallDetailsAPresenter
import com.zalvatix.sports.view.inter.ICommunityHallDetailsAView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.mob.MobSDK
import kotlinx.android.synthetic.main.activity_community_hall_details.*

import java.util.ArrayList

class CommunityHallDetailsActivity : BaseActivity<ICommunityHallDetailsAPresenter>(), ICommunityHallDetailsAView {

    /**
     * Null when the extra is absent; every request then passes a null id.
     */
    private var mModel: CommunityHallDetailsModel? = null
    /**
     * Built in initRecycler, which onInit runs before any presenter request, so result callbacks
     * can use it.
     */
    lateinit var mAdapter: CommunityHallDetailsAdapter

    /**
     * App.context!! throws if the application context has not been set yet.
     */
    override fun onGetPresenter(): ICommunityHallDetailsAPresenter {
        return CommunityHallDetailsAPresenterImpl(App.context!!, this)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_community_hall_details
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // The key is the model's simple class name, so the caller must use the same key; a missing
        // extra gives null here rather than a crash.
        mModel = intent.extras?.getSerializable(CommunityHallDetailsModel::class.java.simpleName) as CommunityHallDetailsModel?
        hideNavigator()

        setStatusBarTransparent(true)

        go_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

        header_img.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val bundle = Bundle()
                // Opens the personal center for the hall's own id with type 2, the same type used
                // for post authors below.
                val model = PersonalCenterModel(id = mModel?.id, type = 2)
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, model)
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }
        })

        // The adapter must exist before the requests below, because list results are added to
        // mAdapter.
        initRecycler()

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this@CommunityHallDetailsActivity, R.color.colorPrimary))
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // Reloads the header and the first page. Only onSetHallDetailsHeader stops the
                // spinner, so it keeps spinning until the header result arrives.
                presenter.onGetHeader(mModel?.id)
                presenter.onGetList(mModel?.id, false)
            }
        })

        presenter.onGetHeader(mModel?.id)
        presenter.onGetList(mModel?.id, false)
    }

    private fun initRecycler() {
        mAdapter = CommunityHallDetailsAdapter(this@CommunityHallDetailsActivity)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // onMoreShow runs when the footer comes into view and asks for the next page with
        // more=true; tapping the footer does nothing.
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                presenter.onGetList(mModel?.id, true)
            }

            override fun onMoreClick() {
            }
        })

        mAdapter.setOnClickListener(object : IOnClickListener<CommunityHallDetailItemBean>{
            override fun onClick(model: CommunityHallDetailItemBean) {

                val bundle = Bundle()
                val modelC = ComRecommendDetailsModel(model.id, model.member_id, false)
                bundle.putSerializable(ComRecommendDetailsModel::class.java.simpleName, modelC)
                startActivity(CommunityRecommendDetailsActivity::class.java, bundle)
            }
        })

        mAdapter.setOnHeadImgListener(object : IOnClickListener<CommunityHallDetailItemBean>{
            override fun onClick(model: CommunityHallDetailItemBean) {
                val bundle = Bundle()
                val model = PersonalCenterModel(id = model.member_id, type = 2)
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, model)
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }
        })

        mAdapter.setOnImgListener(object : IOnImgIndexClickListener<CommunityHallDetailItemBean, ImageView, Int> {
            override fun onClick(model: CommunityHallDetailItemBean, view: ImageView, t: Int) {
                try {
                    photo_gallery_view.visibility = View.VISIBLE
                    if (model.images == null || model.images!!.size == 0){
                        return
                    }

                    val arrayList: ArrayList<GalleryPhotoModel> = ArrayList()
                    arrayList.clear()
                    model.images?.forEach { img ->
                        arrayList.add(GalleryPhotoModel(img))
                    }
                    // t is the index of the tapped image and is passed as the gallery's start
                    // position, together with the tapped ImageView and every image of the post.
                    photo_gallery_view.showPhotoGallery(t, arrayList, view)
                } catch (e: Exception) {
                    // Any failure while opening the gallery is printed, and the whole list is
                    // redrawn.
                    e.printStackTrace()
                    mAdapter.notifyDataSetChanged()
                }
            }
        })

        mAdapter.setOnMsgListener(object : IOnClickListener<CommunityHallDetailItemBean>{
            override fun onClick(model: CommunityHallDetailItemBean) {

                val bundle = Bundle()
                val modelC = ComRecommendDetailsModel(model.id, model.member_id, false)
                bundle.putSerializable(ComRecommendDetailsModel::class.java.simpleName, modelC)
                startActivity(CommunityRecommendDetailsActivity::class.java, bundle)
            }
        })

        mAdapter.setOnShareListener(object : IOnClickListener<CommunityHallDetailItemBean>{
            override fun onClick(model: CommunityHallDetailItemBean) {
                val config = SPUtil.getValue(onGetContext(), AppConfigurationResponse::class.simpleName!!, AppConfigurationResponse::class.java)

                val oks = OnekeyShare()
                oks.setTitle("球频道")
                oks.setTitleUrl("http://sharesdk.cn")
                oks.setText(model.title)
                // Only the first image is shared, and none is set when the list is null or empty.
                model.images?.takeIf { it.isNotEmpty() }?.let {
                    oks.setImageUrl(it[0])
                }

                oks.setUrl(config?.post_share_url + "?post_id=" + model.id)
                oks.setCallback(object : PlatformActionListener {
                    override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
                        // Runs only on a completed share; cancel and error leave the count alone.
                        // The share is reported by post id, the local share_num goes up by one,
                        // and only that row is redrawn; a null id or share_num makes !! throw.
                        presenter.onShare(model.id!!)
                        model.share_num = model.share_num!! + 1
                        mAdapter.allData?.let {
                            val index = it.indexOf(model)
                            mAdapter.notifyItemChanged(index)
                        }
                    }

                    override fun onCancel(p0: Platform?, p1: Int) {
                    }

                    override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {

                    }
                })
                // Shown with MobSDK's context rather than the activity.
                oks.show(MobSDK.getContext())
            }
        })

        mAdapter.setOnPraiseListener(object : IOnClickListener<CommunityHallDetailItemBean> {
            override fun onClick(model: CommunityHallDetailItemBean) {
                if (model.is_zan == "0"){
                    presenter.onPraise(model.id!!)
                    model.zan_num = model.zan_num!! + 1
                } else {
                    presenter.onUnPraise(model.id!!)
                    model.zan_num = model.zan_num!! - 1
                }
                // Flips the flag after the counts change: "1" becomes "0", and any other value
                // becomes "1". The UI updates right away without waiting for the presenter.
                model.is_zan = if (model.is_zan == "1") "0" else "1"
                mAdapter.allData?.let {
                    val index = it.indexOf(model)
                    mAdapter.notifyItemChanged(index)
                }
            }
        })

        // Dividers use the defaultBg color, are 1dp high and are inset 20dp on the left and 0 on
        // the right.
        val decoration = DividerDecoration(
            ContextCompat.getColor(this@CommunityHallDetailsActivity, R.color.defaultBg),
            ScreenUtil.dip2px(this@CommunityHallDetailsActivity, 1f),
            ScreenUtil.dip2px(this@CommunityHallDetailsActivity, 20f),
            0
        )
        // Draws a divider under the last post, but none around header or footer views such as the
        // load-more footer.
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        hall_details_recycler.addItemDecoration(decoration)

        // Colors only the recycler's built-in refresh spinner; the outer refreshLayout holds the
        // refresh listener.
        hall_details_recycler.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        hall_details_recycler.setAdapter(mAdapter)
        hall_details_recycler.layoutManager = LinearLayoutManager(this@CommunityHallDetailsActivity, LinearLayoutManager.VERTICAL, false)
    }

    override fun onSetHallDetailsHeader(response: CommunityHallDetailHeadBean?) {
        // Stops the pull-to-refresh spinner even when the response is null.
        refreshLayout.isRefreshing = false
        response?.let {
            header_name.text = it.name
            Glide.with(this).load(it.image)
                    .apply(RequestOptions().circleCrop().error(R.mipmap.default_icon).placeholder(R.mipmap.default_icon))
                    .into(header_img)
            header_intro.text = it.intro
            header_post.text = it.post_num
            header_fans.text = it.fans_num

            // Only "0" shows the not-followed state; any other value, null included, shows
            // followed and checks the button.
            when (it.is_follow) {
                "0" -> {
                    btnAddFollow.text = "+关注"
                    btnAddFollow.isChecked = false
                }
                else -> {
                    btnAddFollow.text = "√已关注"
                    btnAddFollow.isChecked = true
                }
            }

            // This listener is set again on each header load and uses that response's id.
            // isChecked is read after the tap has toggled it, so a button that is now unchecked
            // means the user was following and asks to unfollow. The final state is applied by
            // onCollectCompleted.
            btnAddFollow.setOnClickListener { _ ->
                if (AccountUtil.isLogin(this)) {
                    if (!btnAddFollow.isChecked) {
                        presenter.onUnFollow(it.id!!)
                    } else {
                        presenter.onFollow(it.id!!)
                    }
                } else {
                    // If the user is not logged in, opens login and sends no follow request.
                    startActivity(LoginActivity::class.java)
                }
            }
        }

        // Set outside the null check, so publishing is reachable even when the header failed; the
        // same hall model is passed on.
        edit_post.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val bundle = Bundle()
                bundle.putSerializable(CommunityHallDetailsModel::class.java.simpleName, mModel)
                startActivity(CommunityPublishPostActivity::class.java, bundle)
            }
        })
    }

    override fun onSetHallDetailsList(more: Boolean, model: List<CommunityHallDetailItemBean>?) {
        if (!more){
            // The no-result view shows only for a first-page load with null or empty data, and its
            // retry reloads page one. Any appended page, or a first page with data, hides it.
            if (model == null || model.isEmpty()){
                empty_view.showNoResult(object : IOnClickListener<View>{
                    override fun onClick(model: View) {
                        presenter.onGetList(mModel?.id, false)
                    }
                })
            } else {
                empty_view.finish()
            }
        } else {
            empty_view.finish()
        }

        // A first-page load clears the old posts first, so a refresh replaces the list while a
        // more load appends to it.
        if (!more) {
            mAdapter.clear()
        }
        mAdapter.addAll(model)
    }

    override fun onResume() {
        super.onResume()
        // Loads the first page again whenever the screen resumes, including on return from the
        // post, profile or publish screens opened here, and replaces the list.
        presenter.onGetList(mModel?.id, false)
    }

    /**
     * Left empty: praise state and counts are already changed locally when tapped.
     */
    override fun onPraiseCompleted() {
    }

    /**
     * Runs when a follow or unfollow completes, and sets the same two button states used by the
     * header so both paths agree.
     */
    override fun onCollectCompleted(isFollow: Boolean) {
        if (!isFollow){
            btnAddFollow.text = "+关注"
            btnAddFollow.isChecked = false
        } else {
            btnAddFollow.text = "√已关注"
            btnAddFollow.isChecked = true
        }
    }

}
