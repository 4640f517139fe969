/*
 * Extends IBaseView with two detail callbacks: one takes a single nullable model and the other a
 * nullable mutable list.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.score.FootballIndexDetailsBean
import com.zalvatix.common.network.responses.score.FootballIndexEDetailsBean

/**
 * Asia-and-size details arrive as one FootballIndexDetailsBean, while the second callback takes a
 * list of FootballIndexEDetailsBean.
 */
interface IFootballIndexDetailsAView : IBaseView {
    /**
     * 亚盘、大小
     */
    fun onLoadDetailsAsiaAndSize(model: FootballIndexDetailsBean?)


    /**
     *欧赔
     */
    fun onLoadDetailsEurope(model: MutableList<FootballIndexEDetailsBean>?)


}
