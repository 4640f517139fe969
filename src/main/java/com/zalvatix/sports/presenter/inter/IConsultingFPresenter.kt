/*
 * Declares one parameterless fetch for the column list.
 */
package com.zalvatix.sports.presenter.inter

interface IConsultingFPresenter {
    /**
     * 获取栏目集合
     */
    fun onGetClasses()
}
