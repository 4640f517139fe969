/*
 * A single parameterless fetch of a DataItemBean list, passed to the listener.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.data.DataItemBean

interface ISuperFModel {
    fun onGetCollection(
        listener: IResponseCallback<List<DataItemBean>, String>
    )
}
