/*
 * Holds a selectable, serializable label with optional pinyin and count fields.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

data class LabelBean(val id : Long, var name : String, var selected : Boolean = false, var firPinYin: String? = "", val count : Int? = -1) : Serializable {
    /**
     * Passes selected false and count 0; omitting count in the primary constructor gives -1
     * instead.
     */
    constructor(id: Long, name: String, firPinYin: String?) : this(id, name, false, firPinYin, 0)

    constructor(id: Long, name: String, firPinYin: String?, count: Int) : this(id, name, false, firPinYin, count)

    companion object{
        const val invalidId : Long = -1
    }
}
