/*
 * Click handler that closes the given report dialog when the cancel button is tapped.
 */
package com.zalvatix.sports.view.activity

import android.view.View
import com.zalvatix.sports.view.fragment.BaseDialog

internal class ReportCancelListener(private val dialog: BaseDialog): View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
