/*
 * Wires the report dialog's views once its layout is bound. Cancel closes the dialog. Each of the
 * five checkboxes updates its own slot in one shared string array. The report button passes the
 * checkboxes, that array, the dialog and this object (which carries the activity and the post id)
 * to the submit handler.
 */
package com.zalvatix.sports.view.activity

import android.widget.CheckBox
import android.widget.TextView
import com.zalvatix.common.view.ViewHolder
import com.zalvatix.sports.R
import com.zalvatix.sports.view.fragment.BaseDialog
import com.zalvatix.sports.view.inter.ViewConvertListener

internal class ReportDialogConvertListener(val activity: CommunityRecommendDetailsActivity,val postId: String): ViewConvertListener() {
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        val cancelReport: TextView = holder.getView(R.id.cancel_report)
        val report: TextView = holder.getView(R.id.report)
        val reportSort1: CheckBox = holder.getView(R.id.report_sort1)
        val reportSort2: CheckBox = holder.getView(R.id.report_sort2)
        val reportSort3: CheckBox = holder.getView(R.id.report_sort3)
        val reportSort4: CheckBox = holder.getView(R.id.report_sort4)
        val reportSort5: CheckBox = holder.getView(R.id.report_sort5)

        cancelReport.setOnClickListener(ReportCancelListener(dialog))
        // Holds one slot per report type, all starting empty. This same array instance must reach
        // every checkbox listener and the submit listener, or submission would not see the
        // selections.
        val datalist = Array(5){""}
        reportSort1.setOnClickListener(ReportSort1Listener(reportSort1,datalist))
        reportSort2.setOnClickListener(ReportSort2Listener(reportSort2,datalist))
        reportSort3.setOnClickListener(ReportSort3Listener(reportSort3,datalist))
        reportSort4.setOnClickListener(ReportSort4Listener(reportSort4,datalist))
        reportSort5.setOnClickListener(ReportSort5Listener(reportSort5,datalist))
        report.setOnClickListener(ReportSubmitListener(this,reportSort1,reportSort2,reportSort3,reportSort4,reportSort5,datalist,dialog))
    }
}
