package com.zalvatix.sports.view.inter

/**
 * @desc 专家-国际化
 */
interface ISuperInternationalFView {
}
