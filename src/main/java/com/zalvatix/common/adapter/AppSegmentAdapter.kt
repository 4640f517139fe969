/*
 * Feeds String segments to the segmented control. Each segment inflates segment_item, and its
 * holder writes the string into text_view.
 */
package com.zalvatix.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalvatix.common.R
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentAdapter
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder

class AppSegmentAdapter : SegmentAdapter<String, AppSegmentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup?, viewType: Int): ViewHolder {
        // The view is inflated with a null parent, so layout parameters on segment_item's root are
        // not applied here.
        val view = layoutInflater.inflate(R.layout.segment_item, null)
        return ViewHolder(view)
    }

    class ViewHolder(sectionView: View) : SegmentViewHolder<String>(sectionView) {

        /**
         * The view is looked up once when the holder is made and reused for every bind.
         */
        val textView: TextView = sectionView.findViewById(R.id.text_view)

        override fun onSegmentBind(segmentData: String?) {
            textView.text = segmentData
        }

    }
}
