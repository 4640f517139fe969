/*
 * Receives one nullable project details response plus a more flag.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.consulting.ProjectDetailsResponse

interface ITopicDetailAView : IBaseView {
    fun onFillList(more: Boolean, models: ProjectDetailsResponse?)
}
