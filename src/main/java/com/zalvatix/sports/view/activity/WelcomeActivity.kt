/*
 * Runs the launch flow: onInit calls showDialog. If the agreement was accepted on an earlier
 * launch, it goes straight to onNext; otherwise it shows the agreement dialog, whose confirm
 * button stores that flag and requests permissions. Every permission outcome leads to onNext,
 * which starts analytics and then either opens ApplicationProfileActivity or asks the presenter
 * for ads. The presenter answers through onGetAd, which hands the ad JSON to AdActivity and closes
 * this screen.
 */
package com.zalvatix.sports.view.activity

import android.Manifest
import android.content.res.Resources
import android.os.Bundle

import com.google.gson.Gson
import com.zalvatix.common.network.responses.AppStartADResponse
import com.zalvatix.common.permissionhelper.PermissionResult
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.view.ViewHolder
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.LaunchAPresenterImpl
import com.zalvatix.sports.presenter.inter.ILaunchAPresenter
import com.zalvatix.sports.view.fragment.UserAgreementDialog
import com.zalvatix.sports.view.fragment.BaseDialog
import com.zalvatix.sports.view.inter.ILaunchAView
import com.zalvatix.sports.view.inter.ViewConvertListener
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class WelcomeActivity : BaseActivity<ILaunchAPresenter>(), ILaunchAView {

    override fun onGetPresenter(): ILaunchAPresenter {
        return LaunchAPresenterImpl(onGetContext(), this)
    }


    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarTransparent(true)
        showDialog()
    }

    /**
     * Requested together in one prompt; the result does not change the flow.
     */
    private val PERMISSIONS_STORAGE_DEFAULT = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA
    )

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_launch
    }

    /**
     * Granted, denied and permanently denied all call onNext, so refusing permissions never blocks
     * startup.
     */
    internal fun checkPermissions() {
        askCompactPermissions(PERMISSIONS_STORAGE_DEFAULT, object : PermissionResult() {
            override fun permissionGranted() {
                onNext()
            }

            override fun permissionDenied() {
                onNext()
            }

            override fun permissionForeverDenied() {
                onNext()
            }
        })

    }

    private fun showDialog() {
        // Only a stored true skips the dialog; false or a missing value shows it.
        if (SPUtil.getValue(this, "userAgreementDialog", Boolean::class.java) == true) {
            onNext()
        } else {
            UserAgreementDialog()
                    .setLayoutId(R.layout.fragment_user_agreement_dialog)
                    ?.setConvertListener(object : ViewConvertListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
                            // Declining closes both the dialog and the activity, so the app goes
                            // no further.
                            holder.setOnClickListener(R.id.tvCancel) {
                                dialog.dismiss()
                                this@WelcomeActivity.finish()
                            }
                            holder.setOnClickListener(R.id.tvSure) {
                                // The flag is saved before the permission prompt, so the dialog is
                                // skipped on the next launch even if this one ends during that
                                // prompt.
                                SPUtil.putValue(this@WelcomeActivity.onGetContext(), "userAgreementDialog", true)
                                checkPermissions()
                                dialog.dismiss()
                            }
                            holder.setOnClickListener(R.id.btUserAgreement) {
                                val bundle = Bundle()
                                // The two document buttons differ only in the "type" value they
                                // pass to PrivacyAgreementActivity; this screen stays open
                                // underneath.
                                bundle.putString("type", "userAgreement")
                                this@WelcomeActivity.startActivity(PrivacyAgreementActivity::class.java, bundle)
                            }
                            holder.setOnClickListener(R.id.btPrivacyAgreement) {
                                val bundle = Bundle()
                                bundle.putString("type", "privacyAgreement")
                                this@WelcomeActivity.startActivity(PrivacyAgreementActivity::class.java, bundle)
                            }
                        }
                    })
                    ?.setOutCancel(false)
                    ?.show(supportFragmentManager)
        }
    }

    private fun onNext() {
        // Analytics starts only here, and this path is reached only after the agreement has been
        // accepted now or on an earlier launch. The channel name comes from APkUtils.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", APkUtils.getChannelName(this), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);//统计页面，"MobclickAgent.PageMode.MANUAL"参数指手动统计
        // Any value other than a stored true opens ApplicationProfileActivity and finishes this
        // screen; the ad request is made only once that flag is true.
        if (SPUtil.getValue(this, "ApplicationProfileActivity", Boolean::class.java)!=true) {
            startActivity(ApplicationProfileActivity::class.java)
            finish()
        } else {
            presenter.onGetAd()
        }
    }


    /**
     * 获取下一界面结果成功
     */
    override fun onGetAd(model: List<AppStartADResponse>?) {
        // A non-null list, even an empty one, is turned into JSON, cached under the
        // AppStartADResponse class name and passed on. A null result falls back to the cached
        // JSON, or "" if nothing was cached.
        val bundle = Bundle()
        if (model != null) {
            SPUtil.getEditor(this).putString(AppStartADResponse::class.java.simpleName, Gson().toJson(model)).apply()
            bundle.putString(AppStartADResponse::class.java.simpleName, Gson().toJson(model))
        } else {
            val cachedAdJson = SPUtil.getShared(this).getString(AppStartADResponse::class.java.simpleName, "")
            bundle.putString(AppStartADResponse::class.java.simpleName, cachedAdJson)
        }
        startActivity(AdActivity::class.java, bundle)
        finish()
    }

    /**
     * Looks up the platform's navigation bar height dimension and returns 0 when the resource does
     * not exist.
     */
    private fun getNavBarHeight(): Int {
        val resources: Resources = this@WelcomeActivity.application.resources
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")

        return if (resourceId != 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

}
