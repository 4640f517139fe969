/*
 * Declares one commit call keyed by a string id, with a String result.
 */
package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback

interface IBuyArticleAModel {
    fun onCommit(id: String, callback: IResponseCallback<String, String>)
}
