/*
 * Turns a click into a request to the owning activity's presenter to open the contact chat.
 */
package com.zalvatix.sports.view.activity

import android.view.View

internal class ContactChatClickListener(private val listener : SuperRaceDialogListener) :View.OnClickListener{
    override fun onClick(v: View?) {
        listener
            .activity
            .presenter
            .openContactChat()
    }
}
