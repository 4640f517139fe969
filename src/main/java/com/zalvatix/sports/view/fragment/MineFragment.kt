/*
 * Builds the account page: header rows, a four-column grid of icon entries and the user's profile
 * figures, all filled from the user info that the presenter loads. The presenter is asked for user
 * info on first view setup, on swipe-to-refresh and on every resume while logged in, and the
 * answer comes back through onSetUserInfo. onSetUserInfo fills the header, sets the message badge,
 * rebuilds the grid and stores the data in SPUtil. Clicks reach the same screens by two paths:
 * view ids in onClick, and grid label text in the adapter listener, so a change to one path should
 * be matched in the other. The grid adapter is created in initIconRecyclerView and must exist
 * before any user info arrives, because onSetUserInfo rebuilds the grid through it.
 */
package com.zalvatix.sports.view.fragment

import android.content.DialogInterface
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.adapter.IconBeanAdapter
import com.zalvatix.common.adapter.IconBeanAdapter.IconBean
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CUtils
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.utils.toJson
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.MineFPresenterImpl
import com.zalvatix.sports.presenter.inter.IMineFPresenter
import com.zalvatix.sports.view.activity.AccountSettingActivity
import com.zalvatix.sports.view.activity.ApplyForExpertActivity
import com.zalvatix.sports.view.activity.CommonWebActivity
import com.zalvatix.sports.view.activity.InvitationActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.activity.MessageCenterActivity
import com.zalvatix.sports.view.activity.MoneyWithdrawActivity
import com.zalvatix.sports.view.activity.MyFanActivity
import com.zalvatix.sports.view.activity.MyRedPacketActivity
import com.zalvatix.sports.view.activity.PersonalProfileActivity
import com.zalvatix.sports.view.activity.Publish2Activity
import com.zalvatix.sports.view.activity.Publish2EuropeActivity
import com.zalvatix.sports.view.activity.PublishedArticlesActivity
import com.zalvatix.sports.view.activity.RechargeActivity
import com.zalvatix.sports.view.activity.RecordsConsumptionActivity
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.IMineFView
import com.hyphenate.chat.ChatClient
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : BaseFragment<IMineFPresenter>(), IMineFView, View.OnClickListener {
    // Built with the application context rather than the fragment's, and the !! throws if App has
    // no context yet; the presenter answers through onSetUserInfo, onRefreshCompleted and
    // onLogoutCompleted on this view.
    override fun onGetPresenter(): IMineFPresenter {
        return MineFPresenterImpl(App.getContext()!!, this)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_mine
    }

    // Each header row gets this fragment as its listener and is routed by id in onClick; ad_image
    // and sign_image get their own lambdas and never reach onClick.
    override fun onBindCtrlInstance(view: View) {
        super.onBindCtrlInstance(view)
        ll_profile.setOnClickListener(this)
        btn_inbox.setOnClickListener(this)
        llRecharge.setOnClickListener(this)
        withdraw_deposit.setOnClickListener(this)
        subscrib_record.setOnClickListener(this)
        records_of_consumption.setOnClickListener(this)
        ll_my_care.setOnClickListener(this)
        ll_fan.setOnClickListener(this)
        my_recommend.setOnClickListener(this)
        published_articles.setOnClickListener(this)
        apply_for_expert.setOnClickListener(this)
        llInvitation.setOnClickListener(this)
        contact_service.setOnClickListener(this)
        llSettings.setOnClickListener(this)
        llRedPacket.setOnClickListener(this)
        shopping.setOnClickListener(this)
        exit_login.setOnClickListener(this)
        ad_image.setOnClickListener {
            startActivity(InvitationActivity::class.java)
        }
        sign_image.setOnClickListener {
            // The configuration is read from SPUtil under the class's simple name,
            // "AppConfigurationResponse", and comes back null if nothing was stored.
            val info =
                    SPUtil.getValue(onGetContext(), AppConfigurationResponse::class.simpleName!!, AppConfigurationResponse::class.java)
            // With no stored configuration nothing opens. A Kotlin template prints null as "null",
            // so with no logged-in user the URL carries that text, e.g. activityPath "/a" and id 42
            // give "/a?memberId=42".
            val url = "${info?.activityPath ?: return@setOnClickListener}?memberId=${AccountUtil.getUserInfo(onGetContext())?.id}"
            val data = Bundle()
            data.putString("url", url)
            startActivity(CommonWebActivity::class.java, data)
        }
    }

    // A swipe only asks for user info again; the spinner is cleared later by onSetUserInfo or
    // onRefreshCompleted.
    override fun onInitView(view: View) {
        refreshLayout?.setColorSchemeResources(R.color.colorPrimary)
        refreshLayout?.setOnRefreshListener {
            presenter.onGetUserInfo()
        }

        CUtils.Device.getDeviceInfo(App.getContext()!!)
        // The recharge, withdraw and red packet rows are made visible only when the channel check
        // returns false; otherwise they keep whatever visibility the layout gives them.
        if (!APkUtils.isHideForChannel(onGetContext())) {
            llRecharge.visibility = View.VISIBLE
            withdraw_deposit.visibility = View.VISIBLE
            llRedPacket.visibility = View.VISIBLE
        }

        // The grid adapter is created before the first request, because onSetUserInfo calls
        // setAdapterIconData, which reads the lateinit mIconBeanAdapter.
        initIconRecyclerView()
        refreshLayout?.isRefreshing = true
        presenter.onGetUserInfo()
    }

    // Lays out the entries four per row, with a white 26dp divider between items and none after
    // the last item or around headers and footers.
    private fun initIconRecyclerView() {
        val context = context!!
        val dividerColor = ContextCompat.getColor(context, R.color.white)
        val dividerWidth = ScreenUtil.dip2px(context, 26f)
        val dividerDecoration = DividerDecoration(dividerColor, dividerWidth, 0, 0)
        dividerDecoration.setDrawLastItem(false)
        dividerDecoration.setDrawHeaderFooter(false)
        mIconBeanAdapter = IconBeanAdapter(context)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.addItemDecoration(dividerDecoration)
        // The grid is first filled with isZB left false, so "开播" only appears once user info with
        // z_type 1 arrives.
        setAdapterIconData()
        recyclerView.adapter = mIconBeanAdapter
        // Entries are told apart by their label text alone, so each label in setAdapterIconData
        // must match a branch here exactly; a label with no matching branch does nothing when
        // tapped, since the when has no else.
        mIconBeanAdapter.setOnClickListener(object : IOnClickListener<IconBean> {
            override fun onClick(model: IconBean) {
                when (model.iconName) {
                    "订阅记录" -> {
                        showComingSoonDialog()
                    }
                    "消费记录" -> {
                        startActivity(RecordsConsumptionActivity::class.java)
                    }
                    "我的关注" -> {
                        val data = Bundle()
                        // MyFanActivity serves both lists: type 0 for "我的关注" and type 1 for
                        // "我的粉丝", the same values the header rows pass.
                        data.putInt("type", 0)
                        startActivity(MyFanActivity::class.java, data)
                    }
                    "我的粉丝" -> {
                        val data = Bundle()
                        data.putInt("type", 1)
                        startActivity(MyFanActivity::class.java, data)
                    }
                    "我的推荐" -> {
                        val data = Bundle()
                        val personalCenterModel =
                                PersonalCenterModel(AccountUtil.getUserInfo(onGetContext())?.id.toString(), 0)
                        data.putSerializable(PersonalCenterModel::class.simpleName!!, personalCenterModel)
                        startActivity(UserPersonalCenterActivity::class.java, data)
                    }
                    "发布文章" -> {
                        // Experts go to Publish2Activity when the installed versionCode is above 1
                        // (for example 5) and to PublishedArticlesActivity when it is 1 or less;
                        // anyone else only gets a toast.
                        val packageManager = onGetContext().packageManager
                        val packInfo: PackageInfo = packageManager.getPackageInfo(onGetContext().packageName, 0)
                        val version = packInfo.versionCode
                        if (AccountUtil.isExpert(onGetContext())) {
                            if (version > 1){
                                startActivity(Publish2Activity::class.java)
                            } else {
                                startActivity(PublishedArticlesActivity::class.java)
                            }
                        } else {
                            onShowToastShort("请先申请专家!")
                        }
                    }
                    "申请专家" -> {
                        // The analytics event is logged before the expert check, so it is counted
                        // even when the toast is shown instead of opening the form.
                        MobclickAgent.onEvent(this@MineFragment.context,UmEvent.wd_sq)
                        if (AccountUtil.isExpert(onGetContext())) {
                            onShowToastShort("您已经是专家！请勿重复申请")
                        }else{
                            startActivity(ApplyForExpertActivity::class.java)
                        }

                    }
                    "邀请好友" -> {
                        startActivity(InvitationActivity::class.java)
                        MobclickAgent.onEvent(this@MineFragment.context,UmEvent.wd_yq)
                    }
                    "联系客服" -> {
                        presenter.openContactChat()
                    }
                    "设置" -> {
                        startActivity(AccountSettingActivity::class.java)
                    }
                    "商城" -> {
                        showComingSoonDialog()
                    }
                    "我的红包" -> {
                        startActivity(MyRedPacketActivity::class.java)
                        // The global IMMEDIATE_USE_RED flag is reset each time the red packet page
                        // is opened from here; the header row does the same.
                        Constant.IMMEDIATE_USE_RED = false
                    }
                    "开播" -> {
                        onShowToastShort("暂未开放")
                    }
                    "欧洲杯推荐" -> {
                        // Only experts can open the European recommendation publisher; others get
                        // the same toast as for publishing articles.
                        if (AccountUtil.isExpert(onGetContext())) {
                            startActivity(Publish2EuropeActivity::class.java)
                        }else{
                            onShowToastShort("请先申请专家!")
                        }
                    }

                }
            }

        })
    }


    override fun onRefreshCompleted() {
        refreshLayout.isRefreshing = false
    }

    // Handles the header rows by view id; most branches repeat a grid branch, so a change in one
    // place needs the same change in the other.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_profile -> {
                startActivity(PersonalProfileActivity::class.java)
            }
            R.id.btn_inbox -> {
                startActivity(MessageCenterActivity::class.java)
            }
            R.id.withdraw_deposit -> {
                startActivity(MoneyWithdrawActivity::class.java)
            }
            R.id.llRecharge -> {
                startActivity(RechargeActivity::class.java)
                // The recharge event is logged after the activity starts, which is the reverse of
                // the apply-for-expert branch.
                MobclickAgent.onEvent(context,UmEvent.wd_cz)
            }
            R.id.subscrib_record -> {
                showComingSoonDialog()
            }
            R.id.records_of_consumption -> {
                startActivity(RecordsConsumptionActivity::class.java)
            }
            R.id.ll_my_care -> {
                val data = Bundle()
                data.putInt("type", 0)
                startActivity(MyFanActivity::class.java, data)
            }
            R.id.ll_fan -> {
                val data = Bundle()
                data.putInt("type", 1)
                startActivity(MyFanActivity::class.java, data)
            }
            R.id.my_recommend -> {
                val data = Bundle()
                val personalCenterModel =
                        PersonalCenterModel(AccountUtil.getUserInfo(onGetContext())?.id.toString(), 0)
                data.putSerializable(PersonalCenterModel::class.simpleName!!, personalCenterModel)
                startActivity(UserPersonalCenterActivity::class.java, data)
            }
            R.id.published_articles -> {
                val packageManager = onGetContext().packageManager
                val packInfo: PackageInfo = packageManager.getPackageInfo(onGetContext().packageName, 0)
                val version = packInfo.versionCode
                if (AccountUtil.isExpert(onGetContext())) {
                    if (version > 1 ){
                        startActivity(Publish2Activity::class.java)
                    } else {
                        startActivity(PublishedArticlesActivity::class.java)
                    }
                } else {
                    onShowToastShort("请先申请专家!")
                }
            }

            R.id.apply_for_expert -> {
                MobclickAgent.onEvent(context,UmEvent.wd_sq)
                if (AccountUtil.isExpert(onGetContext())) {
                    onShowToastShort("您已经是专家！请勿重复申请")
                }else{
                    startActivity(ApplyForExpertActivity::class.java)
                }
            }

            R.id.llInvitation -> {
                startActivity(InvitationActivity::class.java)
                MobclickAgent.onEvent(context,UmEvent.wd_yq)
            }

            R.id.contact_service -> {
                presenter.openContactChat()
            }

            R.id.llSettings -> {
                startActivity(AccountSettingActivity::class.java)
            }
            R.id.llRedPacket -> {
                startActivity(MyRedPacketActivity::class.java)
                Constant.IMMEDIATE_USE_RED = false
            }

            R.id.shopping -> {
                showComingSoonDialog()
            }

            // Logout runs only from the button labelled "确定", which is set as the negative button;
            // "取消" just closes the dialog.
            R.id.exit_login -> {
                val dialog = AlertDialog.Builder(context!!)
                dialog.setTitle("提示")
                dialog.setMessage("确定退出当前账号?")
                dialog.setNegativeButton("确定", DialogInterface.OnClickListener { dialog, which ->
                    presenter.onLogout()
                })
                dialog.setPositiveButton("取消", DialogInterface.OnClickListener { dialog, which -> })
                dialog.show()

            }
        }
    }

    // When fragmentManager is null, for example after the fragment has been detached, no dialog is
    // shown.
    private fun showComingSoonDialog() {
        val dialog = SportDialogFragment.newInstance()
        fragmentManager?.let {
            dialog.show(it, "cacheDialogFragment")
        }
    }

    // User info is reloaded on every resume, but only while logged in; when logged out, the page
    // keeps whatever it showed last.
    override fun onResume() {
        super.onResume()
        if (AccountUtil.isLogin(context!!)) {
            refreshLayout.isRefreshing = true
            presenter.onGetUserInfo()
        }

    }

    // A null result only stops the spinner, and every view keeps its previous values.
    override fun onSetUserInfo(info: UserInfoBean?) {
        refreshLayout.isRefreshing = false
        info?.let {
            DLog.d(TAG, info.toJson())
            Glide.with(this)
                    .load(info.head_image)
                    .apply(RequestOptions().circleCrop().error(R.mipmap.default_icon).placeholder(R.mipmap.default_icon))
                    .into(head_image_iv)
            username_tv.text = info.username
            intro_tv.text = info.intro
            ball_coin_tv.text = info.ball_coin
            gift_coin_tv.text = info.gift_coin
            // The badge shows only when has_message is non-blank and message_num is neither null
            // nor 0; for example has_message "1" with message_num 3 shows "3", and with
            // message_num 0 it stays hidden.
            if (info.has_message.isNullOrBlank()) {
                msg_count.visibility = View.INVISIBLE
            } else {
                if (info.message_num != null && info.message_num != 0) {
                    msg_count.visibility = View.VISIBLE
                    msg_count.text = info.message_num.toString()
                } else {
                    msg_count.visibility = View.INVISIBLE
                }
            }
            // The grid is rebuilt on every load, so a user whose z_type changes gains or loses the
            // "开播" entry on the next refresh.
            setAdapterIconData(info.z_type == 1)
            // The whole bean is stored under "UserInfoBean", and the nickname and phone are also
            // stored under keys of their own.
            SPUtil.putValue(onGetContext(), UserInfoBean::class.java.simpleName, info)
            SPUtil.putValue(onGetContext(), "nickname", info.username)
            SPUtil.putValue(onGetContext(), "phone",info.phone)
        }
    }

    // Steps run in this order: spinner on, local account cleared, login screen started, then the
    // chat client logged out with a null callback.
    override fun onLogoutCompleted() {
        refreshLayout.isRefreshing = true
        AccountUtil.loginOut(onGetContext())
        startActivity(LoginActivity::class.java)
        ChatClient.getInstance().logout(true, null)
    }

    // isZB adds the "开播" entry to the grid
    private fun setAdapterIconData(isZB: Boolean = false) {
        // List order is grid order: the 11 fixed entries fill rows of four as 4, 4 and 3, and the
        // optional twelfth entry completes the third row.
        val dataList = mutableListOf<IconBean>(
            IconBean(getUrl(R.mipmap.icon_mine_europe),"欧洲杯推荐"),
                IconBean(getUrl(R.mipmap.icon_g2), "消费记录"),
                IconBean(getUrl(R.mipmap.icon_g3), "我的关注"),
                IconBean(getUrl(R.mipmap.icon_g4), "我的粉丝"),
                IconBean(getUrl(R.mipmap.icon_g5), "我的推荐"),
                IconBean(getUrl(R.mipmap.icon_g6), "发布文章"),
                IconBean(getUrl(R.mipmap.icon_g7), "申请专家"),
                IconBean(getUrl(R.mipmap.icon_g8), "邀请好友"),
                IconBean(getUrl(R.mipmap.icon_g9), "联系客服"),
                IconBean(getUrl(R.mipmap.icon_g10), "设置"),
                IconBean(getUrl(R.mipmap.icon_g11), "我的红包")
        )
        if (isZB) {
            dataList.add(IconBean(getUrl(R.mipmap.icon_g13), "开播"))
        }
        // Clearing before addAll replaces the entries rather than appending, so repeated user info
        // loads never duplicate the grid.
        mIconBeanAdapter.clear()
        mIconBeanAdapter.addAll(dataList)
    }


    fun getUrl(resId: Int): String = Uri.parse("android.resource://${getContext()?.packageName}/${resId}").toString()

    // oldInstance creates one MineFragment on its first call and hands back that same object on
    // later calls, checking inside a lock on the companion's class.
    companion object {
        private val TAG = MineFragment::class.java.simpleName
        private var instance:MineFragment?=null
        fun oldInstance():MineFragment?{
            if (instance==null){
                synchronized(this::class){
                    if (instance==null){
                        instance=MineFragment()
                    }
                }
            }
            return instance
        }
    }

    // Assigned only in initIconRecyclerView; reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var mIconBeanAdapter: IconBeanAdapter
}
