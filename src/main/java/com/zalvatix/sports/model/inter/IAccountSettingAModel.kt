/*
 * Declares fetching update data for a package name and logging out.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.IReceivedListener
import com.zalvatix.common.network.responses.home.UpdateBean

interface IAccountSettingAModel {
    fun onGetUpdateData(packageName:String,callback: IResponseCallback<UpdateBean, String>)
    /**
     * The listener is nullable, so implementations must accept null here.
     */
    fun onLogout(listener: IReceivedListener<String>?)
}
