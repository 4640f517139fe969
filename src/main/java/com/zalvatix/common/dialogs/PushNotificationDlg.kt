/*
 * Shows a dialog that displays the six text fields of a Model and closes when its root layout is
 * tapped. fill may be called before or after onCreate. It stores the model and calls refresh,
 * which writes into whatever views are already bound. onCreate then binds the views and calls
 * refresh again, so a model filled in earlier still appears.
 */
package com.zalvatix.common.dialogs

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalvatix.common.R
import java.io.Serializable

class PushNotificationDlg(context: Context): ProgressDialog(context, R.style.pushNotificationDialog) {

    /**
     * Stays null until fill is called, so refresh clears every text view when no model has been
     * given.
     */
    private var mModel: Model? = null

    private var titleTv: TextView? = null
    private var nameATv: TextView? = null
    private var nameBTv: TextView? = null
    private var numberATv: TextView? = null
    private var numberBTv: TextView? = null
    private var dateTv: TextView? = null
    private var pushDialogLayout: RelativeLayout? = null

    data class Model(val title: String?,
                     val nameA: String?, val nameB: String?,
                     val numberA: String?,
                     val numberB: String?,
                     val date: String?): Serializable {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.push_dlg_layout)
        // Both dimensions of the window wrap its content instead of taking the style's size.
        val lp = window!!.attributes
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        titleTv = findViewById(R.id.titleTv)
        nameATv = findViewById(R.id.nameATv)
        nameBTv = findViewById(R.id.nameBTv)
        numberATv = findViewById(R.id.numberATv)
        numberBTv = findViewById(R.id.numberBTv)
        dateTv = findViewById(R.id.dateTv)
        pushDialogLayout = findViewById(R.id.push_dialog_layout)

        refresh()
    }

    fun fill(model: Model) {
        mModel = model
        refresh()
    }

    /**
     * The safe calls turn this into a no-op for views that onCreate has not yet bound, so fill can
     * run before the dialog is shown.
     */
    private fun refresh() {
        titleTv?.text = mModel?.title
        nameATv?.text = mModel?.nameA
        nameBTv?.text = mModel?.nameB
        numberATv?.text = mModel?.numberA
        numberBTv?.text = mModel?.numberB
        dateTv?.text = mModel?.date
        // The dismiss listener is set again on every refresh. It is only attached once onCreate
        // has found the layout.
        pushDialogLayout?.setOnClickListener { dismiss() }
    }
}
