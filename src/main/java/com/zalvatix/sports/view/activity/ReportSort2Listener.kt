/*
 * Keeps slot 1 of the shared selection array in step with the second checkbox: "2," while checked,
 * emptied when unchecked.
 */
package com.zalvatix.sports.view.activity

import android.view.View
import android.widget.CheckBox

internal class ReportSort2Listener(private val reportSort2: CheckBox,private val datalist: Array<String>): View.OnClickListener {

    override fun onClick(view: View?) {
        if(reportSort2.isChecked) {
            if(!datalist.contains("2"))
                datalist[1] = "2,"
        } else {
            if(!datalist.contains("2"))
                datalist[1] = ""
        }
    }
}
