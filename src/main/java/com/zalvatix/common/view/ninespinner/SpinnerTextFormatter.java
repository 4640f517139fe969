package com.zalvatix.common.view.ninespinner;

import android.text.Spannable;

/**
 * Turns a data item into the text shown for it.
 */
public interface SpinnerTextFormatter<T> {
    Spannable format(T item);
}
