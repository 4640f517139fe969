package com.zalvatix.common.view.ninespinner;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    /**
     * @param position index in the attached data source
     */
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
