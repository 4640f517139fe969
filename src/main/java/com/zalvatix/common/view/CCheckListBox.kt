/*
 * A title-and-value row inflated from its own layout. Title and value come from XML attributes,
 * and each assignment to isChecked, title or value rewrites both text views through refresh.
 */
package com.zalvatix.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.zalvatix.common.R

class CCheckListBox @JvmOverloads constructor(context: Context, attrs: AttributeSet?= null,
                                              defStyleAttr : Int=0)
    : LinearLayout(context, attrs, defStyleAttr) {
    private val titleTv by lazy { this.findViewById<TextView>(R.id.titleTv)  }
    private val valueTv by lazy { this.findViewById<TextView>(R.id.valueTv)  }

    var isChecked = false
        set(value) {
            field = value
            refresh()
        }
    var title = ""
    set(value) {
        field = value
        refresh()
    }
    var value = ""
    set(value) {
        field = value
        refresh()
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.sample_c_check_list_box,
            null)
        // Must precede the attribute reads, since the title and value setters call refresh, which
        // finds the child text views.
        this.addView(view)
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.CCheckListBox
        )
        // A missing attribute becomes an empty string rather than null.
        title = ta.getString(R.styleable.CCheckListBox_title) ?:""
        value = ta.getString(R.styleable.CCheckListBox_value) ?:""
        ta.recycle()
        refresh()
    }

    /**
     * Writes only the title and value texts.
     */
    private fun refresh() {
        titleTv.text = title
        valueTv.text = value
    }
}
