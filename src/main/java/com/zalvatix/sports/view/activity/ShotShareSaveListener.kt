/*
 * Saves the save_img_path layout through ViewUtils.saveView, then shows a success toast once that
 * call returns, without checking any result.
 */
package com.zalvatix.sports.view.activity

import android.view.View
import android.widget.LinearLayout
import com.zalvatix.common.utils.ViewUtils

internal class ShotShareSaveListener(private val owner: ShotShareDialogConvertListener,private val saveImgPath: LinearLayout): View.OnClickListener {
    override fun onClick(view: View?) {
        ViewUtils.saveView(owner.activity, saveImgPath)
        owner.activity.onShowToastShort("保存成功")
    }
}
