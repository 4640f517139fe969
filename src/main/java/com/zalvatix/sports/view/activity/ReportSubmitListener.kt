/*
 * Handles the report button. A logged-in user with at least one box checked has the post reported
 * and the dialog closed. With no box checked, a toast is shown instead. A logged-out user is sent
 * to the login screen.
 */
package com.zalvatix.sports.view.activity

import android.view.View
import android.widget.CheckBox
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.sports.view.fragment.BaseDialog

internal class ReportSubmitListener(private val owner: ReportDialogConvertListener,
                                    private val reportSort1: CheckBox,
                                    private val reportSort2: CheckBox,
                                    private val reportSort3: CheckBox,
                                    private val reportSort4: CheckBox,
                                    private val reportSort5: CheckBox,
                                    private val datalist: Array<String>,
                                    private val dialog: BaseDialog): View.OnClickListener {

    override fun onClick(view: View?) {
        if(AccountUtil.isLogin(owner.activity)) {
            if(!reportSort1.isChecked && !reportSort2.isChecked && !reportSort3.isChecked && !reportSort4.isChecked && !reportSort5.isChecked) {
                owner.activity.onShowToastShort("请选择举报类型！！")
            } else {
                //拼接选中的举报类型
                val types = StringBuffer("")
                // Joins the non-blank slots in array order, so checking box 3 and then box 1 still
                // gives "1,3,".
                datalist.forEach {
                    if (!it.isNullOrBlank())
                        types.append(it)
                }
                if(types.isNotBlank()) {
                    // Drops the trailing comma before sending, so "1,3," becomes "1,3". The dialog
                    // is dismissed only on this path.
                    owner.activity.getPresenter().onReportPost(owner.postId,types.substring(0,types.length-1))
                    dialog.dismiss()
                }

            }

        } else {
            owner.activity.startActivity(LoginActivity::class.java)
        }
    }
}
