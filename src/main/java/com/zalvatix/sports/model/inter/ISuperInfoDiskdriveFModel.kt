/*
 * Fetches a SuperInfoDiskdriveBean keyed by a nullable union id and year, reported through the
 * callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.SuperInfoDiskdriveBean

interface ISuperInfoDiskdriveFModel {
    fun onGetDiskDriveCollection(
        unionId: String?,
        year: String?,
        callback: IResponseCallback<SuperInfoDiskdriveBean, String>
    )
}
