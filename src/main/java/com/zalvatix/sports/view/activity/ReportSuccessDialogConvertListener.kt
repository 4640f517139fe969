/*
 * Binds the report-success dialog so that its "know" button closes that same dialog through a
 * ReportSuccessCloseListener.
 */
package com.zalvatix.sports.view.activity

import android.widget.TextView
import com.zalvatix.common.view.ViewHolder
import com.zalvatix.sports.R
import com.zalvatix.sports.view.fragment.BaseDialog
import com.zalvatix.sports.view.inter.ViewConvertListener

internal class ReportSuccessDialogConvertListener: ViewConvertListener() {
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        val know: TextView = holder.getView(R.id.know)
        know.setOnClickListener(ReportSuccessCloseListener(dialog))
    }
}
