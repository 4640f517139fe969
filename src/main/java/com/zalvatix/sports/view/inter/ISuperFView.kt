/*
 * Receives a nullable list of data item models.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.data.DataItemBean

interface ISuperFView : IBaseView {
    fun onFillData(models: List<DataItemBean>?)
}
