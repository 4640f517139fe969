/*
 * Closes the activity's mShareDialog, not a dialog passed in, when the cancel-share button is
 * tapped.
 */
package com.zalvatix.sports.view.activity

import android.view.View

internal class ShotShareCloseListener(private val owner: ShotShareDialogConvertListener): View.OnClickListener {

    override fun onClick(view: View) {
        owner.activity.mShareDialog.dismiss()
    }
}
