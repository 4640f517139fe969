/*
 * Shows the fragment_sport_dialog layout as a dialog in MyDialogStyle, where the tvSure button
 * only dismisses it.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.zalvatix.sports.R

class SportDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): SportDialogFragment {
            val args = Bundle()
            val fragment = SportDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built. Style 0 is
        // DialogFragment's normal style, so only the theme is customised.
        setStyle(0, R.style.MyDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_sport_dialog, container, false)
        // The inflated layout must contain tvSure, since its click listener is attached without a
        // null check.
        view.findViewById<TextView>(R.id.tvSure).setOnClickListener { this.dismiss() }
        return view
    }

}
