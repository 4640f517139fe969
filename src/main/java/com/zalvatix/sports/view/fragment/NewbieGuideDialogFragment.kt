package com.zalvatix.sports.view.fragment

import com.zalvatix.common.view.ViewHolder

/**
 * First-visit guide overlay. The caller supplies the layout (setLayoutId) and fills it (setConvertListener).
 */
class NewbieGuideDialogFragment : BaseDialog() {

    override fun intLayoutId(): Int = 0

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {}
}
