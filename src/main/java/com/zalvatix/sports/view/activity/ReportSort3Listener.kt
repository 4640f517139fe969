/*
 * Keeps slot 2 of the shared selection array in step with the third checkbox: "3," while checked,
 * emptied when unchecked.
 */
package com.zalvatix.sports.view.activity

import android.view.View
import android.widget.CheckBox

internal class ReportSort3Listener(private val reportSort3: CheckBox,private val datalist: Array<String>): View.OnClickListener {

    override fun onClick(view: View?) {
        if(reportSort3.isChecked) {
            if(!datalist.contains("3"))
                datalist[2] = "3,"
        } else {
            if(!datalist.contains("3"))
                datalist[2] = ""
        }
    }
}
