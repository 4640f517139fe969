/*
 * Declares the callbacks for basketball consulting. It receives two separate paged lists, odds and
 * even-red, and each page comes with its own more flag.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.consulting.ConsultingBasketballEvenRedBean
import com.zalvatix.common.network.responses.consulting.ConsultingBasketballOddsBean

interface IConsultingBasketballFView: IBaseView {

    fun onSetList(more: Boolean, cls: List<ConsultingBasketballOddsBean>?)

    fun onSetEvenRedList(more: Boolean, cls: List<ConsultingBasketballEvenRedBean>?)
}
