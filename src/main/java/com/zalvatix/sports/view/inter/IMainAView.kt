/*
 * Extends IBaseView with a getter for an AndroidX FragmentManager and a callback for a nullable
 * update model.
 */
package com.zalvatix.sports.view.inter

import androidx.fragment.app.FragmentManager
import com.zalvatix.common.network.responses.home.UpdateBean

interface IMainAView : IBaseView {
    /**
     * Unlike onSetUpdate, this member returns a value, so callers pull the FragmentManager from
     * the implementer.
     */
    fun onGetSupportFragmentManager(): FragmentManager
    fun onSetUpdate(model: UpdateBean?)
}
