package com.zalvatix.sports.view.fragment

import com.zalvatix.common.view.ViewHolder

/**
 * Notice dialog of the e-sports match page. The caller supplies the layout (setLayoutId) and fills it (setConvertListener).
 */
class GamingShowDialogFragment : BaseDialog() {

    override fun intLayoutId(): Int = 0

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {}
}
