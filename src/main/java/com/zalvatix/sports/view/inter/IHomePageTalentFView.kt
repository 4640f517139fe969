/*
 * Extends IBaseView with one talent callback that takes a category string and a nullable list.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.home.HomePageTalentBean

interface IHomePageTalentFView : IBaseView {
    fun onSetTalent(category: String, models: List<HomePageTalentBean>?)
}
