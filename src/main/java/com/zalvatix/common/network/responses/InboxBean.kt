/*
 * Holds one page of inbox items, with the current and last page numbers stored as strings.
 * InboxItemBean is inner, so each item keeps a reference to its InboxBean. Its is_system and
 * is_read values are private and can be read only through the functions of the same names.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class InboxBean(
    val current_page: String?,
    val last_page: String?,
    val data: Array<InboxItemBean>?) :
    Serializable {
    inner class InboxItemBean(
        val id: String?,
        val title: String?,
        val content: String?,
        val member_id: String?,
        private val is_system: String?,
        private val is_read: String?,

        val user_id: String?,
        val type: String?,
        val image: String?,
        val created_at: String?) :
        Serializable {
        fun is_system(): String? {
            return is_system
        }
        fun is_read(): String? {
            return is_read
        }
    }
}
