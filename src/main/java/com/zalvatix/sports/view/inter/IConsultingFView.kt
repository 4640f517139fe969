/*
 * Declares the callback that receives the consulting class list used to set up tabs.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.consulting.ConsultingClassesBean

interface IConsultingFView: IBaseView {

    fun onInitTab(models: List<ConsultingClassesBean>?)
}
