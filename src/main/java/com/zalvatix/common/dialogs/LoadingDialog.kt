/*
 * Shows a progress dialog in the loadingDialog style with a loading image and a caption. When the
 * dialog is first created, init inflates the layout, sets the caption from desc or a default
 * string resource, has Glide load the image into load_pb, and sizes the window to wrap its
 * content.
 */
package com.zalvatix.common.dialogs

import android.app.ProgressDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.zalvatix.common.R

/**
 * Loading 进度条
 */
class LoadingDialog : ProgressDialog {
    private var desc: String = ""
    private var descTV: TextView? = null

    private lateinit var load_pb: ImageView

    constructor(context: Context) : super(context, R.style.loadingDialog)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(context)
    }

    /**
     * This only takes effect if called before the dialog is first created, because desc is read
     * once, in init during onCreate; an empty value falls back to the default caption.
     */
    fun setDescription(_desc: String) {
        this.desc = _desc
    }

    /**
     * Tapping outside the dialog cancels it only when back-key cancelling is allowed too.
     */
    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        setCanceledOnTouchOutside(flag)
    }

    private fun init(context: Context) {
        setContentView(R.layout.layout_loading_dialoig)
        load_pb = findViewById(R.id.load_pb) as ImageView
        descTV = findViewById(R.id.load_dialog_Tv) as TextView?

        descTV!!.text = if (!TextUtils.isEmpty(desc)) desc else context.resources.getString(R.string.loading_dialog_text)

        Glide.with(context)
                .load(R.mipmap.icon_dlg_loding)
                .into(load_pb)


        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
    }

}
