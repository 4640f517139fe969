package com.zalvatix.sports.view.fragment

import com.zalvatix.common.view.ViewHolder

/**
 * General-purpose dialog, e.g. the league picker of the publish editor. The caller supplies the layout (setLayoutId) and fills it (setConvertListener).
 */
class GeneralDialogFragment : BaseDialog() {

    override fun intLayoutId(): Int = 0

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {}
}
