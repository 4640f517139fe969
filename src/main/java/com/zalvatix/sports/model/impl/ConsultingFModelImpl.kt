/*
 * Fetches the list of news categories from the consulting service in one request without
 * parameters. The call goes to addCall first and is then enqueued with DefaultHttpCallBack, so the
 * categories arrive asynchronously in the callback.
 */
package com.zalvatix.sports.model.impl

import com.zalvatix.common.callbacks.DefaultHttpCallBack
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.consulting.ConsultingClassesBean
import com.zalvatix.common.network.services.ConsultingService
import com.zalvatix.sports.model.base.BaseModel
import com.zalvatix.sports.model.inter.IConsultingFModel

class ConsultingFModelImpl(service: Class<ConsultingService>) :
    BaseModel<ConsultingService>(service), IConsultingFModel {

    /**
     * 资讯分类
     */
    override fun onGetClasses(callback: IResponseCallback<List<ConsultingClassesBean>, String>) {
        val c = service.onGetClasses()
        addCall(c)
        c.enqueue(DefaultHttpCallBack(callback))
    }
}
