/*
 * Keeps slot 3 of the shared selection array in step with the fourth checkbox: "4," while checked,
 * emptied when unchecked.
 */
package com.zalvatix.sports.view.activity

import android.view.View
import android.widget.CheckBox

internal class ReportSort4Listener(private val reportSort4: CheckBox,private val datalist: Array<String>): View.OnClickListener {

    override fun onClick(view: View?) {
        if(reportSort4.isChecked) {
            if(!datalist.contains("4"))
                datalist[3] = "4,"
        } else {
            if(!datalist.contains("4"))
                datalist[3] = ""
        }
    }
}
