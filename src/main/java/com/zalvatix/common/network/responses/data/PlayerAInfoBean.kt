/*
 * Groups a player's transfer history and honors, each as a nullable array of inner beans.
 */
package com.zalvatix.common.network.responses.data

import java.io.Serializable

/**
 * Generated equals and hashCode compare both arrays by reference, not by their contents.
 */
data class PlayerAInfoBean (
    val transfer: Array<TransferBean>?,
    val player_honor: Array<HonorBean>?
) : Serializable {

    inner class TransferBean(
        val team_img: String?,
        val team_from: String?,
        val time: String?,
        val cost: String?,
        val zh_type: String?
    ) : Serializable

    /**
     * Year is an array, so one honor can carry several year strings.
     */
    inner class HonorBean(
        val title: String?,
        val honor_num: String?,
        val year: Array<String>?
    ) : Serializable
}
