/*
 * Drives the main screen by choosing which of five fragments fills R.id.content and by asking the
 * model for app-update info. requestReplaceView builds one fragment transaction: it adds the
 * target if needed, hides every added fragment, shows the target, refreshes it and then broadcasts
 * the switch over EventBus. onGetUpdate sends the model's result back to the view after hiding its
 * wait indicator.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.eventBus.MainActivityModelChangeEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.EFView
import com.zalvatix.common.network.responses.home.UpdateBean
import com.zalvatix.common.network.services.HomeService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.MainAModelImpl
import com.zalvatix.sports.model.inter.IMainAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IMainAPresenter
import com.zalvatix.sports.view.fragment.HomeFragment
import com.zalvatix.sports.view.fragment.HomePageFragment
import com.zalvatix.sports.view.fragment.MainAiFragment
import com.zalvatix.sports.view.fragment.MineFragment
import com.zalvatix.sports.view.fragment.RecommendFragment
import com.zalvatix.sports.view.inter.IMainAView

import org.greenrobot.eventbus.EventBus

class MainAPresenterImpl(context: Context, view: IMainAView) :
    BasePresenter<IMainAModel, IMainAView>(context, view), IMainAPresenter {

    override fun onGetModel(): IMainAModel {
        return MainAModelImpl(HomeService::class.java)
    }

    override fun requestReplaceView(viewName: EFView) {
        // Any EFView not listed here falls through to MineFragment. If the chosen oldInstance()
        // returns null, the elvis throws before any transaction is started.
        val fragment = when (viewName) {
            EFView.FRAGMENT_MAIN ->
                HomeFragment.oldInstance()

            EFView.FRAGMENT_MEMBER ->
                RecommendFragment.oldInstance()

            EFView.FRAGMENT_HOME ->
                HomePageFragment.oldInstance()

            EFView.FRAGMENT_SUPER_ENTRY ->
                MainAiFragment.oldInstance()

            else ->
                MineFragment.oldInstance()
        } ?: throw NullPointerException()

        // 使用事务
        val transaction = view.onGetSupportFragmentManager().beginTransaction()
        // Adding only when not yet added keeps the same fragment from being added to the container
        // twice.
        if (!fragment.isAdded) {
            transaction.add(R.id.content, fragment)
        }
        // The checks below hide whatever each oldInstance() call returns if it is added.
        // show(fragment) comes after them in the same transaction, so the target ends up visible.
        // Each !! throws if oldInstance() gives null.
        if(HomeFragment.oldInstance()!!.isAdded){
            transaction.hide(HomeFragment.oldInstance()!!)
        }
        // 添加首页Fragment的隐藏
        if(HomePageFragment.oldInstance()!!.isAdded){
            transaction.hide(HomePageFragment.oldInstance()!!)
        }
      if(MainAiFragment.oldInstance()!!.isAdded){
            transaction.hide(MainAiFragment.oldInstance()!!)
        }
        if(MineFragment.oldInstance()!!.isAdded){
            transaction.hide(MineFragment.oldInstance()!!)
        }
        if(RecommendFragment.oldInstance()!!.isAdded){
            transaction.hide(RecommendFragment.oldInstance()!!)
        }
        // commitNowAllowingStateLoss applies the transaction synchronously and does not throw when
        // the activity state is already saved, so onRefresh below runs on a fragment that is
        // already shown.
        transaction
            .show(fragment)
            .commitNowAllowingStateLoss()
        fragment.onRefresh()

        // This flag is true only while the main fragment is shown, and every other switch clears
        // it.
        Constant.IS_READY_IMMEDIATE_PUSHER = viewName == EFView.FRAGMENT_MAIN
        // 通知model更新状态
        EventBus.getDefault().post(MainActivityModelChangeEvent(viewName))
    }

    /**
     * Both paths hide the wait indicator and call onSetUpdate. A failure passes null, so the view
     * sees the same value as a response with no body. The failure text is only logged.
     */
    override fun onGetUpdate(packageName:String) {
        model.onGetUpdateData(packageName,object : IResponseCallback<UpdateBean, String> {
            override fun onFailure(failure: String?) {
                view.onHideWait()
                view.onSetUpdate(null)
                DLog.d("exception", failure.toString())
            }
            override fun onResponse(response: UpdateBean?) {
                view.onHideWait()
                view.onSetUpdate(response)
            }

        })
    }
}
