/*
 * Shows one member's personal page, built from the PersonalCenterModel passed in the intent
 * extras. onInit lays out four tab fragments in a ViewPager and asks the presenter for profile
 * data. The presenter answers through onFillInfo and onFollowUnFollow. The follow button's tag,
 * either "follow" or "unfollow", is the state shared by those two callbacks and the click
 * listener. The activity registers with EventBus in onInit and unregisters in onDestroy; while
 * registered, community events open a full-screen photo gallery.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.adapter.mine.SuperFragmentAdapter
import com.zalvatix.common.eventBus.PersonalPageCommunityEvent
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.UserHomeInfoBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.objToInt
import com.zalvatix.common.view.gallery.model.GalleryPhotoModel
import com.zalvatix.common.view.gallery.view.GalleryView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.UserPersonalCenterAPresenterImpl
import com.zalvatix.sports.presenter.inter.IUserPersonalCenterAPresenter
import com.zalvatix.sports.view.fragment.PersonalPageArticleFragment
import com.zalvatix.sports.view.fragment.PersonalPageBallFragment
import com.zalvatix.sports.view.fragment.PersonalPageBasketballFragment
import com.zalvatix.sports.view.fragment.PersonalPageCommunityFragment
import com.zalvatix.sports.view.inter.IUserPersonalCenterAView

import java.util.ArrayList
import java.util.LinkedList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserPersonalCenterActivity : BaseActivity<IUserPersonalCenterAPresenter>(), IUserPersonalCenterAView, View.OnClickListener {
    override fun onGetPresenter(): IUserPersonalCenterAPresenter {
        return UserPersonalCenterAPresenterImpl(onGetContext(), this)
    }
    /**
     * Filled from the intent extras in onInit. onInit needs it non-null because three fragments
     * receive it through !!. The follow listener reads member_id from it and sends "" when it is
     * null.
     */
    private var mModel: PersonalCenterModel? = null
    override fun onBindCtrlInstance() {
        super.onBindCtrlInstance()

        // The action is chosen from the button's tag, which only onFillInfo and onFollowUnFollow
        // set. Before either has run the tag is null, so a click calls onFollow. A logged-out user
        // is sent to LoginActivity and no request is made.
        findViewById<ImageView>(R.id.btnAddFollow).setOnClickListener {
            if (AccountUtil.isLogin(onGetContext())) {
                if (findViewById<ImageView>(R.id.btnAddFollow).tag == "follow") {
                    presenter.onUnFollow(mModel?.member_id ?: "")
                } else {
                    presenter.onFollow(mModel?.member_id ?: "")
                }
            } else {
                startActivity(LoginActivity::class.java)
            }

        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        mModel = intent?.extras?.getSerializable(PersonalCenterModel::class.java.simpleName) as PersonalCenterModel?
        EventBus.getDefault().register(this)
        // Hides the follow button when the page belongs to the logged-in user. The right side
        // turns a missing user into the text "null", so for a logged-out visitor the button stays
        // visible.
        if(mModel?.member_id == AccountUtil.getUserInfo(onGetContext())?.id.toString()){
            findViewById<ImageView>(R.id.btnAddFollow).visibility = View.GONE
        }else{
            findViewById<ImageView>(R.id.btnAddFollow).visibility = View.VISIBLE
        }

        hideNavigator()
        setStatusBarTransparent(true)
        findViewById<TextView>(R.id.title_name).text = "个人主页"
        findViewById<ImageView>(R.id.title_back).setOnClickListener(this)
        // Titles are paired with fragments by index, so this order must match the fragments list
        // below.
        val list = ArrayList<String>()
        list.add("足球")
        list.add("篮球")
        list.add("社区")
        list.add("文章")
        val fragments = LinkedList<Fragment>()
        fragments.add(PersonalPageBallFragment.newInstance(mModel!!))
        fragments.add(PersonalPageBasketballFragment.newInstance(mModel!!))
        // Unlike its neighbours, this fragment accepts a nullable model.
        fragments.add(PersonalPageCommunityFragment.newInstance(mModel))
        fragments.add(PersonalPageArticleFragment.newInstance(mModel!!))
        // With the limit equal to the page count (4), every page stays alive and none is rebuilt
        // when the user swipes between tabs.
        findViewById<ViewPager>(R.id.user_personal_viewpager).offscreenPageLimit = fragments.size
        findViewById<ViewPager>(R.id.user_personal_viewpager).adapter = SuperFragmentAdapter(
                supportFragmentManager, fragments, list.toTypedArray())
        // Runs after the adapter is set, so the tabs take their titles from the adapter.
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.user_personal_viewpager))
        // from picks the starting page by index: 1 is the basketball fragment, 2 community and 3
        // article. Any other value, including null, leaves page 0.
        when (mModel?.from) {
            1 -> {
                findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)?.select()
                findViewById<ViewPager>(R.id.user_personal_viewpager).currentItem = 1
            }
            2 -> {
                findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)?.select()
                findViewById<ViewPager>(R.id.user_personal_viewpager).currentItem = 2
            }
            3 -> {
                findViewById<TabLayout>(R.id.tab_layout).getTabAt(3)?.select()
                findViewById<ViewPager>(R.id.user_personal_viewpager).currentItem = 3
            }
        }

        // The reply arrives in onFillInfo; a null member_id is sent as "".
        presenter.onGetInfo(mModel?.member_id ?: "")

    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_user_personal_center
    }

    /**
     * A null info leaves every view as it is. is_follow equal to "1" marks the member as followed;
     * any other value, including null, marks them as not followed.
     */
    override fun onFillInfo(info: UserHomeInfoBean?) {
        info?.let {
            findViewById<TextView>(R.id.user_name).text = it.username
            findViewById<TextView>(R.id.signature).text = it.intro
            Glide.with(App.getContext()!!).load(it.head_image).apply(
                RequestOptions().circleCrop().error(R.mipmap.user_default_icon).placeholder(R.mipmap.user_default_icon)
            ).into(findViewById<ImageView>(R.id.user_person_img))
            findViewById<TextView>(R.id.user_tv_care).text = it.follow_num
            findViewById<TextView>(R.id.user_fans).text = it.fans_num
            findViewById<ImageView>(R.id.btnAddFollow).setImageResource(if (it.is_follow == "1") R.mipmap.person_center_care_pressed else R.mipmap.person_center_care)
            findViewById<ImageView>(R.id.btnAddFollow).tag = if (it.is_follow == "1") "follow" else "unfollow"
        }
    }

    override fun onFollowUnFollow(isFollow: Boolean) {
        findViewById<ImageView>(R.id.btnAddFollow).setImageResource(if (isFollow) R.mipmap.person_center_care_pressed else R.mipmap.person_center_care)
        findViewById<ImageView>(R.id.btnAddFollow).tag = if (isFollow) "follow" else "unfollow"
        // Adjusts the fan count locally without refetching: objToInt parses the shown text, then 1
        // is added or subtracted, so "12" becomes "13" after a follow.
        findViewById<TextView>(R.id.user_fans).text = (objToInt(findViewById<TextView>(R.id.user_fans).text.toString()) + if (isFollow) 1 else -1).toString()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_back -> finish()
        }
    }

    /**
     * Delivered on the main thread while the activity is registered. The gallery view is made
     * visible even when the event carries no images.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetImageEvent(event: PersonalPageCommunityEvent) {
        findViewById<GalleryView>(R.id.photo_gallery_view).visibility = View.VISIBLE
        if (event.model?.images?.isNotEmpty() == true) {
            val photoModels: MutableList<GalleryPhotoModel> = ArrayList()
            photoModels.clear()
            event.model?.images?.forEach {
                photoModels.add(GalleryPhotoModel(it))
            }
            // The gallery opens at the first photo, with the event's view passed along as its
            // starting view.
            findViewById<GalleryView>(R.id.photo_gallery_view).showPhotoGallery(0, photoModels, event.view)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onInit, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

}
