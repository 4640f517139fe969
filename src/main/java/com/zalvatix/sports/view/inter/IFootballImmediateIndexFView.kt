/*
 * Extends IBaseView with four setters, one for each bean kind: Let, Size, Europe and Corner. Each
 * setter takes a nullable list.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.ImmediateIndexCornerBean
import com.zalvatix.common.network.responses.score.ImmediateIndexEuropeBean
import com.zalvatix.common.network.responses.score.ImmediateIndexLetBean
import com.zalvatix.common.network.responses.score.ImmediateIndexSizeBean

interface IFootballImmediateIndexFView : IBaseView {
    /**
     * These lists are MutableList, whereas single-kind views such as
     * IFootballImmediateIndexLetBallFView take a read-only List, so an implementer of this
     * interface may change the list in place.
     */
    fun onSetLetData(model: MutableList<ImmediateIndexLetBean>?)
    fun onSetSizeData(model: MutableList<ImmediateIndexSizeBean>?)
    fun onSetEuropeData(model: MutableList<ImmediateIndexEuropeBean>?)
    fun onSetCornerData(model: MutableList<ImmediateIndexCornerBean>?)
}
