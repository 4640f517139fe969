/*
 * Shows a TLayoutMsg badge sized and filled from a count: zero or less gives a small empty dot, 1
 * to 9 a fixed 18 dp square, 10 to 99 a padded wrap-width pill, and anything larger the text 99+.
 * Both methods cast the view's layout params to RelativeLayout.LayoutParams, so the badge must sit
 * inside a RelativeLayout, and each writes the params back so the new size applies.
 */
package com.zalvatix.common.view.tablayout.tool

import android.view.View
import android.widget.RelativeLayout
import com.zalvatix.common.view.tablayout.TLayoutMsg

/**
 * 消息小红点
 */
object TLayoutMsgTool {
    @JvmStatic
    fun show(msgView: TLayoutMsg?, num: Int) {
        if (msgView == null) {
            return
        }
        val params = msgView.layoutParams as RelativeLayout.LayoutParams
        val dm = msgView.getResources().getDisplayMetrics()
        msgView.setVisibility(View.VISIBLE)
        if (num <= 0) {//圆点,设置默认宽高
            msgView.setStrokeWidth(0)
            msgView.text = ""
            // At density 3 the dot is 15 by 15 pixels; toInt drops any fraction.
            params.width = (5 * dm.density).toInt()
            params.height = (5 * dm.density).toInt()
            msgView.layoutParams = params
        } else {
            params.height = (18 * dm.density).toInt()
            // Only positive counts reach this branch, so the num > 0 test always holds here.
            if (num > 0 && num < 10) { //圆 个位数
                params.width = (18 * dm.density).toInt()
                msgView.text = "$num"
            } else if (num > 9 && num < 100) {//圆角矩形，两位
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT
                msgView.setPadding((6 * dm.density).toInt(), 0, (6 * dm.density).toInt(), 0)
                msgView.text = "$num"
            } else { //圆角矩形 99+
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT
                msgView.setPadding((6 * dm.density).toInt(), 0, (6 * dm.density).toInt(), 0)
                msgView.text = "99+"
            }
            msgView.layoutParams = params
        }
    }

    /**
     * size is used directly as pixels for both width and height, with no density scaling.
     */
    fun setSize(rtv: TLayoutMsg?, size: Int) {
        if (rtv == null) {
            return
        }
        val params = rtv.layoutParams as RelativeLayout.LayoutParams
        params.width = size
        params.height = size
        rtv.layoutParams = params
    }
}
