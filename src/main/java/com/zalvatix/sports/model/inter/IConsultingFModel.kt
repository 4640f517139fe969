/*
 * Declares one call that delivers the list of ConsultingClassesBean through its callback.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.consulting.ConsultingClassesBean

interface IConsultingFModel {
    fun onGetClasses(callback: IResponseCallback<List<ConsultingClassesBean>, String>)
}
