/*
 * Extends IBaseView with one member that returns an AndroidX FragmentManager.
 */
package com.zalvatix.sports.view.inter

import androidx.fragment.app.FragmentManager

interface IMyFanAView : IBaseView {
    fun onGetFragmentManager(): FragmentManager
}
