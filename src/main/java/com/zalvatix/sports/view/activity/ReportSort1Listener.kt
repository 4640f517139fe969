/*
 * Keeps slot 0 of the shared selection array in step with the first checkbox: "1," while checked,
 * emptied when unchecked.
 */
package com.zalvatix.sports.view.activity

import android.view.View
import android.widget.CheckBox

internal class ReportSort1Listener(private val reportSort1: CheckBox,private val datalist: Array<String>): View.OnClickListener {

    override fun onClick(view: View?) {
        if(reportSort1.isChecked) {
            if(!datalist.contains("1"))
                datalist[0] = "1,"
        } else {
            if(datalist.contains("1,"))
                datalist[0] = ""
        }
    }
}
