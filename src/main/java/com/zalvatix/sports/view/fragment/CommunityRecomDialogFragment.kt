package com.zalvatix.sports.view.fragment

import com.zalvatix.common.view.ViewHolder

/**
 * Report dialog of a community post and its success notice. The caller supplies the layout (setLayoutId) and fills it (setConvertListener).
 */
class CommunityRecomDialogFragment : BaseDialog() {

    override fun intLayoutId(): Int = 0

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {}
}
