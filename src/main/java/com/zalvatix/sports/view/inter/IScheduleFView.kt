/*
 * Callbacks for a schedule list view: update one item by game id, fill a non-null schedule list,
 * and signal that loading finished.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.ScheduleBean

/**
 * -------------------------------------------------------------
 * Info : 赛程列表视图
 * -------------------------------------------------------------
 */
interface IScheduleFView : IBaseView {
    /**
     * 更新item
     */
    fun onUpdateItem(gameId: String)

    /**
     * 填充赛程列表
     */
    fun onReceivedCollection(scheduleBeans: List<ScheduleBean>)

    /**
     * Takes no arguments, so the view learns only that loading ended.
     */
    fun onLoadCompleted()
}
