/*
 * Drives a member page: a banner, a marquee line, a three-slot user podium with an overflow list,
 * and three recycler lists, all inside one scroll view. The presenter's onFill callbacks each fill
 * their part of the page, and every callback except onFillMarqueeText then posts a 500 ms reset
 * that scrolls to the top and clicks tv_0. The layout listener turns view bottoms into cb1Position
 * and cb2Position. The scroll listener uses them to pick one of three slots and slides green and
 * shader to the left edge of gray0, gray1 or gray2. One cached instance is kept in the companion
 * and cleared in onDestroy.
 */
package com.zalvatix.sports.view.fragment

import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.adapter.homepage.MemberChannelFirstAdapter
import com.zalvatix.common.adapter.homepage.MemberChannelSecondAdapter
import com.zalvatix.common.adapter.homepage.MemberChannelThreeAdapter
import com.zalvatix.common.adapter.homepage.MemberRecommendAdapter
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.DetailsBallModel
import com.zalvatix.common.network.responses.HomeResponse
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.IOnScrollListener
import com.zalvatix.common.view.ScrollOrientation
import com.zalvatix.sports.R
import com.zalvatix.sports.helper.CodeHelper
import com.zalvatix.sports.presenter.impl.MemberFPresenterImpl
import com.zalvatix.sports.presenter.inter.IMemberFPresenter
import com.zalvatix.sports.view.activity.ArticleDetailsActivity
import com.zalvatix.sports.view.activity.BaseActivity
import com.zalvatix.sports.view.activity.DetailsBallActivity
import com.zalvatix.sports.view.inter.IMemberFView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer
import kotlinx.android.synthetic.main.fragment_member.*


class MemberFragment : BaseFragment<IMemberFPresenter>(), IMemberFView,
    View.OnClickListener {

    // Wires the checkbox, scroll and refresh listeners. It runs before the adapters exist, so
    // nothing here may touch them.
    override fun onBindCtrlInstance(view: View) {
        super.onBindCtrlInstance(view)
        cb_Football.setOnClickListener(this)
        cb_Basketball.setOnClickListener(this)
        cb_dianjing.setOnClickListener(this)
        scrollView.setOnScrollListener(mOnScrollListener)
        // A TextView's marquee only scrolls while the view is selected or focused.
        marquee_tv.isSelected = true
        // Runs after every layout pass, so the slot boundaries follow content height changes. For
        // example, with first_recyclerView1.bottom 800, first_content.height 300 and
        // second_recyclerView.bottom 1500, cb1Position becomes 1100 and cb2Position becomes 2600.
        scrollView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val first_recyclerView1_bottom = first_recyclerView1.bottom
            cb1Position = first_recyclerView1_bottom + first_content.height
            cb2Position = first_recyclerView1_bottom + second_recyclerView.bottom + first_content.height
        }
        swipeRefresh.setColorSchemeResources(R.color.colorAccent)
        // A pull re-requests all data; only onFillBanner sets isRefreshing back to false.
        swipeRefresh.setOnRefreshListener {
            presenter.onGetData()
        }
        // Football starts at the same 1.1 scale that onClick gives a newly selected checkbox.
        cb_Football.animate().scaleX(1.1f).scaleY(1.1f).setDuration(500).start()
    }

    // Left edges of gray0, gray1 and gray2, re-read on every click and scroll, used as indicator
    // targets.
    private var img0Position = 0
    private var img1Position = 0
    private var img2Position = 0

    // Start point for the indicator animations in onClick and onInitView, captured from green.left
    // at each click.
    private var greenPosition = 0

    // cb1Position and cb2Position stay 0 until the first layout. Until then both ranges in
    // onScroll are empty, so any scrollY of 0 or more selects the third slot.
    private var cb0Position = 0 //滚动条在最顶部
    private var cb1Position = 0
    private var cb2Position = 0

    // Returns all three checkboxes to normal size over 300 ms. The chosen one then gets a 1.1
    // animation; a new ViewPropertyAnimator animation on a view cancels its running one, so that
    // checkbox ends enlarged.
    private fun scale(){
        cb_Football.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        cb_Basketball.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        cb_dianjing.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
    }
    // Positions are read before the when, so every branch animates with the current layout.
    override fun onClick(v: View?) {
        val handler = Handler()
        img0Position = gray0.left
        img1Position = gray1.left
        img2Position = gray2.left

        greenPosition = green.left


        // Stores the type on the third adapter, then redraws all three lists. The branches below
        // pass 1, 2 or 3.
        val switchRecommend = fun(type: Int) {
            mMemberChannelThreeAdapter.curBallTtype = type
            mRecommendAreaAdapter.notifyDataSetChanged()
            mChannelSecondAdapter.notifyDataSetChanged()
            mMemberChannelThreeAdapter.notifyDataSetChanged()
        }
        // Clears all three checkboxes. Toggling the clicked one afterwards always turns it from
        // false to true, so exactly one ends checked.
        val removeTvState = fun() {
            cb_Football.isChecked = false
            cb_Basketball.isChecked = false
            cb_dianjing.isChecked = false
        }
        when (v?.id) {
            R.id.cb_Football -> {
                scale()
                removeTvState()
                cb_Football.isChecked = !cb_Football.isChecked
                switchRecommend(1)

                cb_Football.animate().scaleX(1.1f).scaleY(1.1f).setDuration(500).start()

            }
            R.id.cb_Basketball -> {
                scale()
                removeTvState()
                cb_Basketball.isChecked = !cb_Basketball.isChecked
                switchRecommend(2)
                cb_Basketball.animate().scaleX(1.1f).scaleY(1.1f).setDuration(500).start()
            }

            R.id.cb_dianjing -> {
                scale()
                removeTvState()
                cb_dianjing.isChecked = !cb_dianjing.isChecked
                switchRecommend(3)
                cb_dianjing.animate().scaleX(1.1f).scaleY(1.1f).setDuration(500).start()
            }

            // Each of these three literal id branches jumps the scroll view straight to a stored
            // offset, with no smooth scroll. It then slides both indicators from greenPosition to
            // the matching gray view.
            0x7f0a0412->{
                scrollView.scrollY = cb0Position
                doAnimation(green,greenPosition,img0Position)
                doAnimation(shader,greenPosition,img0Position)
            }

            0x7f0a0413->{
                scrollView.scrollY = cb1Position
                doAnimation(green,greenPosition,img1Position)
                doAnimation(shader,greenPosition,img1Position)


            }
            0x7f0a0414->{
                scrollView.scrollY = cb2Position
                doAnimation(green,greenPosition,img2Position)
                doAnimation(shader,greenPosition,img2Position)

            }

        }
    }

    // Moves the view horizontally by calling layout on each frame. Top, bottom and width stay
    // fixed. For example, from 0 to 200 over 300 ms the view's left passes 0 to 200 and its right
    // passes width to 200 + width.
    private fun doAnimation(view: View, startX: Int, endX: Int) {

        val animator = ValueAnimator.ofInt(startX, endX)
        animator.duration = 300
        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Int
            view.layout(animatedValue,view.top,animatedValue + view.width,view.bottom)
        }
        animator.start()
    }

    // Maps scrollY to a slot. With cb1Position 1100 and cb2Position 2600, scrollY 500 selects slot
    // 0, 1500 selects slot 1 and 3000 selects slot 2. A negative scrollY matches no branch and
    // nothing moves.
    private val mOnScrollListener = object : IOnScrollListener {
        override fun onScroll(isHand: Boolean, scrollY: Int) {

            img0Position = gray0.left
            img1Position = gray1.left
            img2Position = gray2.left


            val handler = Handler()

            val first_recyclerView1_top = first_recyclerView1.top
            val second_recyclerView_top = second_recyclerView.top
            val third_recyclerView_top = third_recyclerView.top


            DLog.d("onScroll",
                "scrollY:$scrollY\nfirst_recyclerView1_top:$first_recyclerView1_top" +
                        "\nsecond_recyclerView_top:$second_recyclerView_top" +
                        "\nthird_recyclerView_top:$third_recyclerView_top\n"
            )



            // Both animations start from green's current left, so shader is also moved starting
            // from green's position, not its own.
            if (scrollY in 0 until cb1Position) {
                doAnimation(green, green.left, img0Position)
               doAnimation(shader,green.left, img0Position)
            } else if (scrollY in cb1Position until cb2Position) {
                doAnimation(green, green.left, img1Position)
               doAnimation(shader,green.left, img1Position)
            } else if (scrollY >= cb2Position) {
                doAnimation(green, green.left, img2Position)
                doAnimation(shader,green.left, img2Position)
            }
        }

        // The interface requires these three callbacks; the page does nothing on orientation or
        // edge events.
        override fun onScrollOrientation(orientation: ScrollOrientation) {
        }

        override fun onScrolledToBottom() {
        }

        override fun onScrolledToTop() {
        }
    }

    // Kept so onResume can decide autoplay and the banner click can find the item at a position.
    // It is null until the first onFillBanner.
    private var mBanners: List<HomeResponse.ItemBean>? = null
    // The adapters are assigned in onInitView. Any onFill callback reaching one before that throws
    // UninitializedPropertyAccessException.
    private lateinit var mChannelFirstAdapter: MemberChannelFirstAdapter

    private lateinit var mRecommendAreaAdapter: MemberRecommendAdapter

    private lateinit var mMemberChannelThreeAdapter: MemberChannelThreeAdapter



    private lateinit var mChannelSecondAdapter: MemberChannelSecondAdapter

    companion object {

        /**
         * Shared across calls of oldInstance. onDestroy resets it, so the next call builds a fresh
         * fragment.
         */
        private var instance: MemberFragment? = null

        /**
         * Returns one cached fragment, created on the first call and reused until it is destroyed.
         * The null check is repeated inside the lock so that two racing callers build only one.
         */
        fun oldInstance(): MemberFragment? {
            if (instance == null) {
                synchronized(this::class) {
                    if (instance == null) {
                        instance = MemberFragment()
                    }
                }
            }
            return instance
        }
    }

    // Registers the gray views before clicking gray0. The click runs onClick with gray0's id,
    // which also refreshes img0Position and greenPosition for the two animations that follow.
    override fun onInitView(view: View) {
        gray0.setOnClickListener(this)
        gray1.setOnClickListener(this)
        gray2.setOnClickListener(this)

        gray0.performClick()

        doAnimation(green,greenPosition,img0Position)
        doAnimation(shader,greenPosition,img0Position)

        mChannelFirstAdapter = MemberChannelFirstAdapter(context!!)
        mChannelFirstAdapter.setOnItemClickListener { position ->
        }
        first_recyclerView1.setLayoutManager(LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false))
        // The divider colour and sizes are converted from dp with the activity, so activity must
        // be attached here.
        val divider = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg), ScreenUtil.dip2px(activity!!, 2f), ScreenUtil.dip2px(activity!!, 15f), ScreenUtil.dip2px(activity!!, 15f))
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)
        first_recyclerView1.addItemDecoration(divider)
        first_recyclerView1.adapter = mChannelFirstAdapter

        // Each list has nested scrolling turned off so it does not take part in nested scrolling
        // with its parent; the outer scroll view moves the whole page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            first_recyclerView1.isNestedScrollingEnabled = false
        }
        mRecommendAreaAdapter = MemberRecommendAdapter(context!!)
        mChannelSecondAdapter = MemberChannelSecondAdapter(context!!)
        // Opens the ball detail screen for the tapped item. A DetailsBallModel built from the
        // recommend id and game_type goes into the bundle, keyed by the model class's simple name.
        // If recommend is null, both values passed are null.
        mChannelSecondAdapter.setOnItemClickListener { position ->
            var recommendBean = mChannelSecondAdapter.allData[position]

            val args = Bundle().apply {
                val model = DetailsBallModel(recommendBean.recommend?.id,recommendBean.recommend?.game_type)
                putSerializable(DetailsBallModel::class.java.simpleName,model)
            }
            startActivity(DetailsBallActivity::class.java,args)
        }
        // The item is cast to RecommendDataBean, and its member_id goes out under the "newsId"
        // key.
        mRecommendAreaAdapter.setOnItemClickListener { position ->
            val news = mRecommendAreaAdapter.allData[position] as HomeResponse.RecommendDataBean
            var newsId = news.member_id
            val bundle = Bundle()
            bundle.putString("newsId", newsId)
            startActivity(ArticleDetailsActivity::class.java, bundle)
        }
        val divider2 = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg), ScreenUtil.dip2px(activity!!, 2f), ScreenUtil.dip2px(activity!!, 15f), ScreenUtil.dip2px(activity!!, 15f))
        second_recyclerView.setLayoutManager(LinearLayoutManager(context!!))
        second_recyclerView.addItemDecoration(divider2)
        second_recyclerView.adapter = mChannelSecondAdapter

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            second_recyclerView.isNestedScrollingEnabled = false
        }

        mMemberChannelThreeAdapter = MemberChannelThreeAdapter(context!!)
        // Here the item's own id is sent under the same "newsId" key.
        mMemberChannelThreeAdapter.setOnItemClickListener { position ->
            val news = mMemberChannelThreeAdapter.allData[position]
            val newsId = news.id
            val bundle = Bundle()
            bundle.putString("newsId", newsId)
            startActivity(ArticleDetailsActivity::class.java, bundle)
        }
        val divider3 = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg), ScreenUtil.dip2px(activity!!, 2f), 15, 15)
        third_recyclerView.setLayoutManager(LinearLayoutManager(context!!))
        third_recyclerView.addItemDecoration(divider3)
        third_recyclerView.adapter = mMemberChannelThreeAdapter

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            third_recyclerView.isNestedScrollingEnabled = false
        }

        // The same setting applied to the inner recyclerView that each of the three list views
        // exposes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            first_recyclerView1.recyclerView.isNestedScrollingEnabled = false
            second_recyclerView.recyclerView.isNestedScrollingEnabled = false
            third_recyclerView.recyclerView.isNestedScrollingEnabled = false
        }
        // Data is requested last, after every adapter exists, because the onFill callbacks write
        // into them.
        presenter.onGetData()
    }

    // The cache is cleared only when it still points at this fragment, so destroying an older
    // instance cannot drop a newer one.
    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) {
            instance = null
        }
    }

    // Banner autoplay is stopped while paused. onResume turns it back on only when there is more
    // than one banner.
    override fun onPause() {
        super.onPause()
        ad_banner.stopAutoPlay()
    }

    // Scrolls smoothly to the top 200 ms later. The safe call means nothing happens if the
    // scrollView lookup yields null by then.
    override fun onRefresh() {
        super.onRefresh()

        Handler().postDelayed({
            scrollView?.smoothScrollTo(0,0)
        }, 200)

    }

    override fun onResume() {
        super.onResume()
        try {
            // A null or empty banner list gives size 0, so autoplay stays off. Any exception from
            // the call is swallowed.
            ad_banner.setAutoPlayAble((mBanners?.size ?: 0) > 1)
        } catch (e: Exception) {
        }

    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_member

    // The presenter gets the context and this fragment as its view, and it calls back into the
    // onFill methods.
    override fun onGetPresenter(): IMemberFPresenter {
        return MemberFPresenterImpl(onGetContext(), this)
    }

    // Ends the pull-to-refresh spinner, stores the list, and hands it to the banner with autoplay
    // only for two or more items. Images load through Glide into each page's ImageView.
    override fun onFillBanner(models: MutableList<HomeResponse.ItemBean>) {
        swipeRefresh.isRefreshing = false
        // Posted from four fill callbacks, so when several arrive, each one posts its own reset
        // and tv_0 is clicked once per call.
        scrollView.postDelayed({
            scrollView.scrollTo(0,0)
            tv_0.performClick()
        },500)
        mBanners = models
        ad_banner.setBannerData(models)
        ad_banner.setPageTransformer(Transformer.Default)
        ad_banner.setAutoPlayAble(models.size > 1)

        ad_banner.loadImage { banner, model, view, position ->
            val bannerBean = model as HomeResponse.ItemBean
            val url = bannerBean.image
            Glide.with(onGetContext()).load(url).into(view as ImageView)
        }
        // The click looks up mBanners by page position and passes link_type and adver_param to
        // CodeHelper.bannerJump. The cast requires the host activity to be a BaseActivity, and any
        // other host throws ClassCastException.
        ad_banner.setOnItemClickListener(object : XBanner.OnItemClickListener {
            override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {
                var bean: HomeResponse.ItemBean? = null
                if (mBanners != null) {
                    bean = mBanners!![position]
                }
                if (bean != null) {
                    CodeHelper.bannerJump(bean.link_type, bean.adver_param, activity as BaseActivity<*>)
                } else {
                    throw NullPointerException()
                }
            }
        })
    }

    // Joins the strings with no separator, so ["a", "b"] shows "ab". An empty list shows empty
    // text.
    override fun onFillMarqueeText(models: MutableList<String>) {
        val stringBuilder = StringBuilder()
        for (index in models.indices) {
            stringBuilder.append(models[index])
        }
        marquee_tv.text = stringBuilder.toString()
    }

    // Fills the podium: index 0 goes to the center slot (iv2, text3, text4), index 1 to the left
    // slot and index 2 to the right slot. For example, with 2 users, iv1 shows the second user,
    // iv2 the first, and iv3 stays cleared. A null list only makes first_content visible and
    // changes nothing else.
    override fun onFillChannelUser(models: List<HomeResponse.ChannelUserBean>?) {
        first_content.visibility = View.VISIBLE
        models?.let {
            mChannelFirstAdapter.clear()
            // Only the left and right slots are cleared; every non-empty branch rewrites the
            // center slot, and an empty list hides the whole block.
            Glide.with(onGetContext()).clear(iv1)
            Glide.with(onGetContext()).clear(iv3)
            text1.text = null
            text2.text = null
            text5.text = null
            text6.text = null
            // Size 0 hides the block, and sizes 1, 2 and 3 fill that many slots. Larger lists fill
            // all three slots and send the rest to the overflow list.
            when (it.size) {
                0 -> {
                    first_content.visibility = View.GONE
                }
                1 -> {
                    val userBean = it.subList(0, 1)
                    val member_info0 = userBean[0].member_info
                    Glide.with(onGetContext()).load(member_info0?.head_image).apply(
                        RequestOptions().circleCrop()
                            .error(R.mipmap.user_default_icon)
                    ).into(iv2)
                    text3.text = member_info0?.username
                    text4.text = userBean[0].fb_ten_rate


                    // Each slot's member info rides on its view's tag, so the click listener reads
                    // it back from the clicked view.
                    llCenter.tag = userBean[0].member_info
                    llCenter.setOnClickListener {
                        val user = it.tag as HomeResponse.ChannelUserBean.MemberInfoBean?
                    }
                }
                2 -> {
                    val userBean = it.subList(0, 2)
                    val member_info0 = userBean[1].member_info
                    Glide.with(onGetContext()).load(member_info0?.head_image).apply(
                        RequestOptions().circleCrop()
                            .error(R.mipmap.user_default_icon)
                    ).into(iv1)
                    text1.text = member_info0?.username
                    text2.text = userBean[1].fb_ten_rate

                    val member_info1 = userBean[0].member_info
                    Glide.with(onGetContext()).load(member_info1?.head_image).apply(
                        RequestOptions().circleCrop()
                            .error(R.mipmap.user_default_icon)
                    ).into(iv2)

                    text3.text = member_info1?.username
                    text4.text = userBean[0].fb_ten_rate


                    llLeft.tag = userBean[1].member_info
                    llLeft.setOnClickListener {
                        val user = it.tag as HomeResponse.ChannelUserBean.MemberInfoBean?
                    }

                    llCenter.tag = userBean[0].member_info
                    llCenter.setOnClickListener {
                        val user = it.tag as HomeResponse.ChannelUserBean.MemberInfoBean?
                    }
                }
                3 -> {
                    val userBean = it.subList(0, 3)
                    val member_info0 = userBean[1].member_info
                    Glide.with(onGetContext()).load(member_info0?.head_image).apply(
                        RequestOptions().circleCrop()
                            .error(R.mipmap.user_default_icon)
                    ).into(iv1)
                    text1.text = member_info0?.username
                    text2.text = userBean[1].fb_ten_rate

                    val member_info1 = userBean[0].member_info
                    Glide.with(onGetContext()).load(member_info1?.head_image).apply(
                        RequestOptions().circleCrop()
                            .error(R.mipmap.user_default_icon)
                    ).into(iv2)
                    text3.text = member_info1?.username
                    text4.text = userBean[0].fb_ten_rate


                    val member_info2 = userBean[2].member_info
                    Glide.with(onGetContext()).load(member_info2?.head_image).apply(
                        RequestOptions().circleCrop()
                            .error(R.mipmap.user_default_icon)
                    ).into(iv3)

                    text5.text = member_info2?.username
                    text6.text = userBean[2].fb_ten_rate

                    llLeft.tag = userBean[1].member_info
                    llLeft.setOnClickListener {
                        val user = it.tag as HomeResponse.ChannelUserBean.MemberInfoBean?
                    }

                    llCenter.tag = userBean[0].member_info
                    llCenter.setOnClickListener {
                        val user = it.tag as HomeResponse.ChannelUserBean.MemberInfoBean?
                    }

                    llRight.tag = userBean[2].member_info
                    llRight.setOnClickListener {
                        val user = it.tag as HomeResponse.ChannelUserBean.MemberInfoBean?
                    }
                }
                else -> {
                    // Covers four or more users: the first three take the podium, exactly as in
                    // the three-user branch.
                    val userBean = it.subList(0, 3)
                    val member_info0 = userBean[1].member_info
                    Glide.with(onGetContext()).load(member_info0?.head_image).apply(
                        RequestOptions().circleCrop()
                            .error(R.mipmap.user_default_icon)
                    ).into(iv1)

                    text1.text = member_info0?.username
                    text2.text = userBean[1].fb_ten_rate

                    val member_info1 = userBean[0].member_info
                    Glide.with(onGetContext()).load(member_info1?.head_image).apply(
                        RequestOptions().circleCrop()
                            .error(R.mipmap.user_default_icon)
                    ).into(iv2)
                    text3.text = member_info1?.username
                    text4.text = userBean[0].fb_ten_rate

                    val member_info2 = userBean[2].member_info
                    Glide.with(onGetContext()).load(member_info2?.head_image).apply(
                        RequestOptions().circleCrop()
                            .error(R.mipmap.user_default_icon)
                    ).into(iv3)

                    text5.text = member_info2?.username
                    text6.text = userBean[2].fb_ten_rate

                    // Entries from the fourth one onward go into first_recyclerView1. For example,
                    // 7 users put 4 rows in the list. This branch is the only one that fills
                    // mChannelFirstAdapter, so with three users or fewer the list stays empty.
                    val remainingUsers = it.subList(3, it.size)
                    mChannelFirstAdapter.clear()
                    mChannelFirstAdapter.addAll(remainingUsers)

                    llLeft.tag = userBean[1].member_info
                    llLeft.setOnClickListener {
                        val user = it.tag as HomeResponse.ChannelUserBean.MemberInfoBean?
                    }

                    llCenter.tag = userBean[0].member_info
                    llCenter.setOnClickListener {
                        val user = it.tag as HomeResponse.ChannelUserBean.MemberInfoBean?
                    }

                    llRight.tag = userBean[2].member_info
                    llRight.setOnClickListener {
                        val user = it.tag as HomeResponse.ChannelUserBean.MemberInfoBean?
                    }
                }
            }

            // Inside the let, so a null list posts no reset, unlike the two callbacks below.
            scrollView.postDelayed({
                scrollView.scrollTo(0,0)
                tv_0.performClick()
            },500)
        }
    }

    /**
     * 推荐第三部分的数据
     */
    override fun onFillChannelNews(models: List<HomeResponse.ChannelNews>?) {
        // A null list keeps the old items, but the scroll reset is still posted.
        models?.let {
            mMemberChannelThreeAdapter.clear()
            mMemberChannelThreeAdapter.addAll(it)
        }
        scrollView.postDelayed({
            scrollView.scrollTo(0,0)
            tv_0.performClick()
        },500)
    }

    /**
     * 推荐第二部分的数据
     */
    override fun onFillRecommend(models: List<HomeResponse.RecommendDataBean?>?) {
        // Items may be null, and they are added as they are. A null list leaves the old data in
        // place and still posts the reset.
        models?.let {
            mChannelSecondAdapter.clear()
            mChannelSecondAdapter.addAll(it)
        }
        scrollView.postDelayed({
            scrollView.scrollTo(0,0)
            tv_0.performClick()
        },500)
    }
}
