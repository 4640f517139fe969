package com.zalvatix.sports.view.fragment

import com.zalvatix.common.view.ViewHolder

/**
 * New-user red packet popup. The caller supplies the layout (setLayoutId) and fills it (setConvertListener).
 */
class RedPacketDialogFragment : BaseDialog() {

    override fun intLayoutId(): Int = 0

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {}
}
