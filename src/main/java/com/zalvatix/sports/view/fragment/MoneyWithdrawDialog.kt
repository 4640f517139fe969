package com.zalvatix.sports.view.fragment

import com.zalvatix.common.view.ViewHolder

/**
 * Withdrawal confirmation. The caller supplies the layout (setLayoutId) and fills it (setConvertListener).
 */
class MoneyWithdrawDialog : BaseDialog() {

    override fun intLayoutId(): Int = 0

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {}
}
