package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.StyleRes

import com.zalvatix.common.view.ViewHolder
import com.zalvatix.sports.R

class ConfirmDialogFragment : BaseDialog() {

    private var mTitle: CharSequence = ""

    //交互接口
    private var mClickListener: IClickListener? = null
    //点击回调
    interface IClickListener {
        fun clickConfirm()
        fun clickCancel()
    }

    /**
     * This returns a new instance, so a title, theme or listener set on the current one does not
     * carry over.
     */
    fun init(): ConfirmDialogFragment {
        return ConfirmDialogFragment()
    }

    fun setTitle(string: CharSequence) {
        mTitle = string
    }


    override fun intLayoutId(): Int {
        return R.layout.dialog_confirm_common
    }

    override fun initTheme(): Int {
        return theme
    }
    /**
     * The title is read only when the view is bound, so setTitle must come before the dialog is
     * shown. With no listener set, as after a recreation restores only the title, a tap just
     * closes the dialog.
     */
    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        holder?.getView<View>(R.id.confirm)?.setOnClickListener{
            mClickListener?.clickConfirm() ?: dismiss()
        }
        holder?.getView<View>(R.id.cancel)?.setOnClickListener {
            mClickListener?.clickCancel() ?: dismiss()
        }
        holder?.getView<TextView>(R.id.tvTitle)?.setText(mTitle)
    }

    fun setTheme(@StyleRes theme: Int): ConfirmDialogFragment {
        this.theme = theme
        return this
    }

    fun setClickListener(mClickListener: IClickListener) {
        this.mClickListener = mClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getCharSequence("confirm_dialog_title")?.let { mTitle = it }
        setMargin(50)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence("confirm_dialog_title", mTitle)
    }

}
