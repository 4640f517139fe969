package com.zalvatix.sports.view.inter

/**
 * @desc 专家-数据库
 */
interface ISuperDatabaseFView {
    /**专家-数据库数据设置*/
    fun onSetList(more: Boolean,cls: MutableList<String>)
}
