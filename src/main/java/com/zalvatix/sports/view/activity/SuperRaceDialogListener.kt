/*
 * Wires the dialog's two buttons when its view is converted: close dismisses the dialog, and sure
 * hands this listener to ContactChatClickListener, which reads activity to open the contact chat.
 */
package com.zalvatix.sports.view.activity

import com.zalvatix.common.view.ViewHolder
import com.zalvatix.sports.R
import com.zalvatix.sports.view.fragment.BaseDialog
import com.zalvatix.sports.view.inter.ViewConvertListener

class SuperRaceDialogListener(internal val activity: Publish2EditorActivity) : ViewConvertListener() {
    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        holder?.setOnClickListener(R.id.close,DismissDialogClickListener(dialog))
        holder?.setOnClickListener(R.id.sure,ContactChatClickListener(this))
    }
}
