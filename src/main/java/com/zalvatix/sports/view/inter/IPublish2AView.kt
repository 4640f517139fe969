package com.zalvatix.sports.view.inter

/**
 * @desc 推荐，发布view
 */
interface IPublish2AView : IBaseView {
}
