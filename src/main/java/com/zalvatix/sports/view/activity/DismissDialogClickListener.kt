/*
 * Dismisses the given dialog on click; with a null dialog the click does nothing.
 */
package com.zalvatix.sports.view.activity

import android.view.View
import com.zalvatix.sports.view.fragment.BaseDialog

internal class DismissDialogClickListener(private val dialog :BaseDialog?) :View.OnClickListener{
    override fun onClick(v: View?) {
        dialog?.dismiss()
    }
}
