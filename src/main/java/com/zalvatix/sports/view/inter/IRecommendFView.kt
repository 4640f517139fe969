package com.zalvatix.sports.view.inter

/**
 * @desc 首页推荐垂直页面接口View
 */
interface IRecommendFView {

}
