/*
 * Opens a share sheet for inviting others, built from the app configuration and user info cached
 * through SPUtil under their class simple names. Nothing is read from the network here and the
 * model plays no part in sharing.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import android.graphics.BitmapFactory

import cn.sharesdk.onekeyshare.OnekeyShare

import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.InvitationAModelImpl
import com.zalvatix.sports.model.inter.IInvitationAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IInvitationAPresenter
import com.zalvatix.sports.view.inter.IInvitationAView

/**
 * InvitationAPresenter的实现
 *
 */
class InvitationAPresenterImpl(context: Context, view: IInvitationAView) :
    BasePresenter<IInvitationAModel, IInvitationAView>(context,
        view), IInvitationAPresenter
{
    /**
     * 获取model
     */
    override fun onGetModel(): IInvitationAModel
    {
        return InvitationAModelImpl()
    }

    /**
     * 分享参数
     *
     */
    override fun onShare()
    {
        val userInfo = SPUtil.getValue(view.onGetContext(),
            UserInfoBean::class.simpleName!!,
            UserInfoBean::class.java)
        val appConfiguration =
            SPUtil.getValue(view.onGetContext(), AppConfigurationResponse::class.simpleName!!, AppConfigurationResponse::class.java)
        // Without a cached configuration no share sheet is shown; the user info may still be
        // missing at this point.
        if (appConfiguration != null)
        {
            val oks = OnekeyShare()
            oks.setTitle(appConfiguration.share_title)
            oks.setText(appConfiguration.share_content)
            oks.setTitleUrl(appConfiguration.share_url)
            // The launcher icon is decoded and used as the shared image.
            oks.setImageData(BitmapFactory.decodeResource(view.onGetContext().resources, R.mipmap.ic_launcher))
            // The link appends the user's id as an inviteUser query, so a share_url of X becomes
            // X?inviteUser=42 for user 42; the title link keeps the plain share_url.
            oks.setUrl(appConfiguration.share_url + "?inviteUser=" + userInfo?.id)
            oks.show(view.onGetContext())
        }

    }

}
