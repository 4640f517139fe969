/*
 * Draws a ratio bar as a row of coloured, weighted TextView segments on a white rounded
 * background, defaulting to three equal win, draw and lose parts. setData replaces the list and
 * calls initView, which restyles the existing children when their count matches and otherwise
 * rebuilds them. Only the first and last segments get rounded outer corners. Nothing is added in
 * init, so the bar stays empty until initView or setData runs.
 */
package com.zalvatix.common.view.recommond

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import android.widget.TextView

import com.zalvatix.common.utils.DensityUtil

/**
 * describe: 胜负比
 */
class WinLoseProcessView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    /**
     * content is the segment's text, colorInt is its fill, and weight is its share of the row's
     * spare width.
     */
    data class ItemDataBean(var content: String, var colorInt: Int, var weight: Float)

    private var datas: List<ItemDataBean> = listOf(ItemDataBean("胜33%", Color.parseColor("#FF3C00"), 33f),
            ItemDataBean("平33%", Color.parseColor("#2DB2E4"), 33f),
            ItemDataBean("负33%", Color.parseColor("#999999"), 33f))

    private var textSize = 10f
    private var textColor: Int = Color.parseColor("#FFFFFF")
    private var bgColor: Int = Color.parseColor("#FFFFFF")
    /**
     * Read on each initTextView call, so a change shows at the next initView.
     */
    var radiusDp: Float = 7f

    init {
        // Uses fixed 7dp corners on all sides, independent of radiusDp.
        background = getDrawableBG(bgColor, getCornerRadii(7f, 7f, 7f, 7f))
    }

    fun initView() {
        //设置过子节点，并且相同无需再次创建
        if (childCount != 0 && childCount == datas.size) {
            for (index in 0 until childCount) {
                initTextView((getChildAt(index) as TextView), index)
            }
            return
        }

        //还没添加子view，或者需要重复添加
        removeAllViews()
        // An empty list leaves the bar with no segments.
        repeat(datas.size) { index ->
            with(TextView(context)) {
                initTextView(this, index)
                addView(this)
            }
        }
    }

    fun setData(data: List<ItemDataBean>) {
        this.datas = data
        initView()
    }

    private fun initTextView(textView: TextView, pos: Int) {
        val itemDataBean = datas[pos]
        textView.text = itemDataBean.content
        textView.setTextColor(textColor)
        textView.textSize = textSize
        // With WRAP_CONTENT width, the weight splits only the space left after the text widths:
        // weights 50, 30 and 20 share the remainder 5:3:2, so the segments are not exactly
        // proportional.
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        textView.layoutParams = layoutParams
        // Set after the assignment, which still works because the same params object is read at
        // measure time.
        layoutParams.weight = itemDataBean.weight
        textView.gravity = Gravity.CENTER
        textView.setLines(1)
        // For three items, pos 0 rounds only its left corners and pos 2 only its right; a single
        // item rounds both sides.
        val leftRadius = if (pos == 0) radiusDp else 0f
        val rightRadius = if (pos == datas.size - 1) radiusDp else 0f
        textView.background = getDrawableBG(itemDataBean.colorInt, getCornerRadii(leftRadius, rightRadius, leftRadius, rightRadius))
        // Animates the whole bar, so each segment restarts the same animation, and the last start
        // decides its timing.
        startScaleAnimation()
    }

    private fun startScaleAnimation() {
        //进度条动画
        val scaleAnimation = ScaleAnimation(0.3f, 1f, 1f, 1f).apply { duration = 900 }
        startAnimation(scaleAnimation)
    }

    private fun getDrawableBG(
            fillColor: Int,
            radiusArray: FloatArray
    ): Drawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(fillColor)
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        // GradientDrawable reads the eight values as x,y pairs for top-left, top-right,
        // bottom-right and bottom-left.
        gradientDrawable.cornerRadii = radiusArray
        return gradientDrawable
    }

    /**
     * 获取8个半径的数组
     *
     * @param leftTop     左上角圆角半径
     * @param rightTop    右上角圆角半径
     * @param rightBottom 右下角圆角半径
     * @param leftBottom  左下角圆角半径
     * @return 圆角半径的数组
     */
    private fun getCornerRadii(
            leftTop: Float, rightTop: Float,
            leftBottom: Float, rightBottom: Float
    ): FloatArray = floatArrayOf(
            dp2px(leftTop), dp2px(leftTop),
            dp2px(rightTop), dp2px(rightTop),
            dp2px(rightBottom), dp2px(rightBottom),
            dp2px(leftBottom), dp2px(leftBottom)
    )

    /**
     * Radii are kept in dp, and the conversion happens for every corner on each call.
     */
    private fun dp2px(dpVal: Float): Float = DensityUtil.dip2px(context, dpVal).toFloat()

}
