/*
 * Holds model, index and type (each defaults to -1) plus mainModel.
 */
package com.zalvatix.common.eventBus

import com.zalvatix.common.model.EFView

class FragmentJumpEvent(var model: Int? = -1, val index: Int? = -1, var type: Int? = -1) {
    var mainModel = EFView.FRAGMENT_MEMBER
}
