/*
 * Declares the update check: the app's package name is sent, and an UpdateBean comes back.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.home.UpdateBean

interface IMainAModel {
    //获取更新信息
    fun onGetUpdateData(packageName: String, callback: IResponseCallback<UpdateBean, String>)
}
