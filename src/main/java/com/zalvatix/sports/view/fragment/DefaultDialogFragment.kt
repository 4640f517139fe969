package com.zalvatix.sports.view.fragment

import com.zalvatix.common.view.ViewHolder

/**
 * Plain dialog, e.g. the AI prediction unlock notice. The caller supplies the layout (setLayoutId) and fills it (setConvertListener).
 */
class DefaultDialogFragment : BaseDialog() {

    override fun intLayoutId(): Int = 0

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {}
}
