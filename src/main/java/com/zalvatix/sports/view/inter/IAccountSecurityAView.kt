/*
 * Declares the callback that receives the bind status response, which may be null.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.WABindStatusResponse

interface IAccountSecurityAView: IBaseView {
    fun onFillBindStatus(status: WABindStatusResponse?)
}
