/*
 * Models a titled serializable response with nested home and away sections of nullable integer
 * arrays.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

data class BsLetBallResponse(
    val title: String?,
    val data: BsLetBallBean?

) : java.io.Serializable {

    /**
     * Because this class is inner, each instance keeps a reference to its enclosing response.
     */
    inner class BsLetBallBean(
        val home: BsLetBallItem?,
        val away: BsLetBallItem?,
    ) : Serializable {
        inner class BsLetBallItem(
            val zong: Array<Int?>?,
            val zhu: Array<Int?>?,
            val ke: Array<Int?>?,
        ) : Serializable
    }
}
