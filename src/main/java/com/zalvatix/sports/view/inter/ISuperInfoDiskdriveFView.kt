/*
 * Receives a SuperInfoDiskdriveBean, which may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.SuperInfoDiskdriveBean

interface ISuperInfoDiskdriveFView : IBaseView {
    fun onFillDiskDriveData(models: SuperInfoDiskdriveBean?)

}
