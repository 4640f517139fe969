/*
 * Shows a toast built from a custom layout instead of the default one, with the message in the
 * layout's text view and placed near the bottom centre.
 */
package com.rallerel.onlly.toastplus

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

class ToastPlus {
    companion object {
        /**
         * Being in the companion object, this is called as ToastPlus.show(context, text) with no
         * instance.
         */
        fun show(cxt: Context, message: String, isLong: Boolean = false) {
            var toast = Toast(cxt)
            var mInflater =
                cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            var view: View = mInflater.inflate(R.layout.toast_view, null)
            var textView: TextView = view.findViewById(R.id.toast_view_tv_message)
            textView.setText(message)
            toast.setView(view)
            // isLong picks the long duration; otherwise short is used.
            toast.setDuration(if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            // The y offset of 100 pixels raises the toast above the bottom edge.
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER, 0, 100)
            toast.show()
        }
    }
}
