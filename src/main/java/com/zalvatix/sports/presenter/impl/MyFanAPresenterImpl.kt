/*
 * Switches one container between the fan list fragment and the follow list fragment. The model is
 * built over FollowService by onGetModel, while replaceView works on the fragment manager the view
 * exposes, and every switch ends by telling the shown fragment to refresh.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context

import androidx.fragment.app.Fragment

import com.zalvatix.common.model.EFView
import com.zalvatix.common.network.services.FollowService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.MyFanAModelImpl
import com.zalvatix.sports.model.inter.IMyFanAModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IMyFanAPresenter
import com.zalvatix.sports.view.fragment.BaseFragment
import com.zalvatix.sports.view.fragment.MyFanFragment
import com.zalvatix.sports.view.fragment.MyFollowFragment
import com.zalvatix.sports.view.inter.IMyFanAView

class MyFanAPresenterImpl(context: Context, view: IMyFanAView) :
    BasePresenter<IMyFanAModel, IMyFanAView>(context, view), IMyFanAPresenter {
    override fun onGetModel(): IMyFanAModel {
        return MyFanAModelImpl(FollowService::class.java)
    }

    override fun replaceView(viewName: EFView) {
        var fragment: Fragment? = null
        // Only FRAGMENT_MY_FAN selects the fan fragment; every other EFView value falls through to
        // the follow fragment.
        when (viewName) {
            EFView.FRAGMENT_MY_FAN -> {
                fragment = MyFanFragment.oldInstance()
            }
            else -> {
                fragment = MyFollowFragment.oldInstance()
            }
        }
        val transaction = view.onGetFragmentManager().beginTransaction()
        // A fragment is added to R.id.container only on its first use, so later switches reuse it
        // instead of stacking copies.
        if (!fragment.isAdded()) {
            transaction.add(R.id.container, fragment)
        }
        // Each fragment that is already added is hidden first, and the show call queued after it
        // in the same transaction makes the chosen one visible.
        if (MyFollowFragment.oldInstance().isAdded()) {
            transaction.hide(MyFollowFragment.oldInstance())
        }
        if (MyFanFragment.oldInstance().isAdded()) {
            transaction.hide(MyFanFragment.oldInstance())
        }
        // The chosen fragment is then cast to BaseFragment and refreshed, so any other fragment
        // type here would throw ClassCastException.
        transaction.show(fragment).commit()
        (fragment as BaseFragment<*>).onRefresh()
    }
}
