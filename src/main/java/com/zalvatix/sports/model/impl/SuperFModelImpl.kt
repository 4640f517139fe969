/*
 * Loads the data library navigation list from DataService with one call, registered with addCall,
 * enqueued, and resolved through DefaultHttpCallBack.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.data.DataItemBean
import com.zalvatix.common.network.services.DataService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.ISuperFModel

class SuperFModelImpl(service: Class<DataService>) : BaseModel<DataService>(service), ISuperFModel {

    /**
     * 资料库导航
     */
    override fun onGetCollection(listener: IResponseCallback<List<DataItemBean>, String>) {
        // The method takes no parameters, so every call sends the same request.
        val c = service.onGetCollection()
        addCall(c)
        c.enqueue(DefaultHttpCallBack(listener))
    }
}
