/*
 * An overlay for list screens that inflates its empty-state layout once XML inflation finishes. It
 * then switches between a blank masking state, a no-data prompt and a login prompt. visibility
 * toggles the button, message area and masking layer together. showNoResult and showGoLogin first
 * fill in the title, button text and icon, then show the overlay and route taps on the button or
 * message area to an optional listener. Calling any of these before onFinishInflate throws,
 * because the child references are lateinit.
 */
package com.zalvatix.common.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener

import java.util.LinkedList

class EmptyView : FrameLayout{

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(context, attributeSet, i)
    lateinit var mEmptyLayout: View
    lateinit var mNoResultView: View
    lateinit var mBtnEmpty: TextView
    lateinit var mBtnTitle: TextView
    lateinit var mImIcon: ImageView
    lateinit var inflate: View

    /**
     * 列表默认控件
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflated with attachToRoot false and then added explicitly, so this layout also passes
        // through the addView override below.
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this, false)
        addView(inflate)
        mEmptyLayout = inflate.findViewById(R.id.empty_layout) as View
        mNoResultView = inflate.findViewById(R.id.no_result_view) as View
        mBtnEmpty = inflate.findViewById(R.id.empty_btn_tv) as TextView
        mBtnTitle = inflate.findViewById(R.id.empty_title) as TextView
        mImIcon = inflate.findViewById(R.id.empty_icon) as ImageView
    }

    /**
     * Holds each child that was visible at the moment it was added; later visibility changes do
     * not update it.
     */
    val mViews: LinkedList<View> = LinkedList()

    fun visibility(isVisible: Boolean) {
        mBtnEmpty.visibility = if (isVisible) View.VISIBLE else View.GONE
        mNoResultView.visibility = if (isVisible) View.VISIBLE else View.GONE
        mEmptyLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Setting a click listener makes the layer clickable, so taps on the shown overlay are
        // consumed instead of reaching views behind it.
        mEmptyLayout.setOnClickListener {
        }
        // 遮罩
        if (isVisible)
            mEmptyLayout.setBackgroundResource(android.R.color.white)
        else
            mEmptyLayout.setBackgroundResource(android.R.color.transparent)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child.visibility == View.VISIBLE) {
            mViews.add(child)
        }
    }

    fun showProgress() {
        visibility(true)
    }

    fun finish() {
        visibility(false)
    }

    fun showNoResult() {
        showNoResult(null)
        // Runs after showNoResult(null) has made the button visible, so this form shows the
        // message without the retry button.
        mBtnEmpty.visibility = GONE
    }

    fun showNoResult(listener: IOnClickListener<View>?) {
        mBtnTitle.text = "暂无数据"
        mBtnTitle.textSize = 16f
        mBtnTitle.setTextColor(Color.parseColor("#666666"))
        mBtnEmpty.text = "重新请求"
        mImIcon.setImageResource(R.mipmap.img_sc_or)
        visibility(true)
        mBtnEmpty.setOnClickListener { view ->
            listener?.onClick(view)
        }
        mNoResultView.setOnClickListener { view ->
            listener?.onClick(view)
        }
    }

    fun showGoLogin(listener: IOnClickListener<View>?) {
        val builder = SpannableStringBuilder("需要登录后才能查看，\n请先 登录")
        // Colors indices 14 and 15 because the end index is exclusive. Counting the comma, newline
        // and space, these are the last two characters of the text.
        builder.setSpan(ForegroundColorSpan(
            ContextCompat.getColor(context, R.color.colorPrimary)), 14,16,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        mBtnTitle.text = builder
        mBtnTitle.textSize = 14f
        mBtnTitle.setTextColor(Color.parseColor("#333333"))
        mBtnEmpty.text = "去登录"
        mImIcon.setImageResource(R.mipmap.icon_no_login)
        visibility(true)
        mBtnEmpty.visibility = GONE
        mBtnEmpty.setOnClickListener { view ->
            listener?.onClick(view)
        }
        mNoResultView.setOnClickListener { view ->
            listener?.onClick(view)
        }
    }

}
