package com.zalvatix.sports.view.fragment

import com.zalvatix.common.view.ViewHolder

/**
 * Screenshot preview with save and share buttons. The caller supplies the layout (setLayoutId) and fills it (setConvertListener).
 */
class ScreenShotsShareDialogFragment : BaseDialog() {

    override fun intLayoutId(): Int = 0

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {}
}
