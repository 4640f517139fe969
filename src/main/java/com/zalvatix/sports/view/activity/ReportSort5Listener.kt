/*
 * Keeps slot 4 of the shared selection array in step with the fifth checkbox: "5," while checked,
 * emptied when unchecked.
 */
package com.zalvatix.sports.view.activity

import android.view.View
import android.widget.CheckBox

internal class ReportSort5Listener(private val reportSort5: CheckBox,private val datalist: Array<String>): View.OnClickListener {

    override fun onClick(view: View?) {
        if(reportSort5.isChecked) {
            if(!datalist.contains("5"))
                datalist[4] = "5,"
        } else {
            if(datalist.contains("5,"))
                datalist[4] = ""
        }
    }
}
