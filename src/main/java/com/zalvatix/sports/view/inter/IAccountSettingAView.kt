/*
 * Declares the callbacks for an update result, which may be null, and for logout completion.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.home.UpdateBean

interface IAccountSettingAView: IBaseView {

    fun onSetUpdate(model: UpdateBean?)

    fun onLogoutCompleted()
}
