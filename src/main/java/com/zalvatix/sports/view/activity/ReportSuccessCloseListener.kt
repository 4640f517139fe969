/*
 * Click handler that dismisses the report-success dialog it was created with.
 */
package com.zalvatix.sports.view.activity

import android.view.View
import com.zalvatix.sports.view.fragment.BaseDialog

internal class ReportSuccessCloseListener(private val dialog: BaseDialog): View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
