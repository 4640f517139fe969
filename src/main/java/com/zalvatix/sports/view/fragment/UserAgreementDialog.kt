package com.zalvatix.sports.view.fragment

import com.zalvatix.common.view.ViewHolder

/**
 * User agreement and privacy notice shown on first launch. The caller supplies the layout (setLayoutId) and fills it (setConvertListener).
 */
class UserAgreementDialog : BaseDialog() {

    override fun intLayoutId(): Int = 0

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {}
}
