/*
 * Dialog on BaseDialog whose content is bound by a pluggable ViewConvertListener. The setters
 * return this so theme, layout and listener can be chained before showing. The listener is stored
 * as a Parcelable under "listener" when state is saved, restored in onCreate so a recreated dialog
 * still binds its views, and dropped in onDestroyView.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import com.zalvatix.common.view.ViewHolder
import com.zalvatix.sports.R
import com.zalvatix.sports.view.inter.ViewConvertListener

class LivePersonDialogFragment : BaseDialog() {

    private var convertListener: ViewConvertListener? = null

    /**
     * Returns a new, separate instance, not this one.
     */
    fun init() = LivePersonDialogFragment()

    override fun initTheme(): Int {
        return theme
    }

    override fun intLayoutId(): Int {
        return R.layout.dialog_live_person
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // With no listener the layout is shown unbound.
        convertListener?.convertView(holder, dialog)
    }

    fun setTheme(theme: Int): LivePersonDialogFragment {
        this.theme = theme
        return this
    }

    override fun setLayoutId(layoutId: Int): LivePersonDialogFragment {
        this.layoutId = layoutId
        return this
    }

    override fun setConvertListener(convertListener: ViewConvertListener?): LivePersonDialogFragment {
        this.convertListener = convertListener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setMargin(50)

        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            convertListener = savedInstanceState.getParcelable("listener")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("listener", convertListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        convertListener = null
    }
}
