/*
 * Abstract Parcelable callback whose subclasses fill in a dialog's ViewHolder through convertView.
 * The parcel carries no data, because writeToParcel writes nothing and the Parcel constructor
 * reads nothing. As a result, CREATOR rebuilds each instance as an anonymous subclass whose
 * convertView has an empty body.
 */
package com.zalvatix.sports.view.inter;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalvatix.common.view.ViewHolder;
import com.zalvatix.sports.view.fragment.BaseDialog;

abstract public class ViewConvertListener implements Parcelable {

    abstract public void convertView(ViewHolder holder, final BaseDialog dialog);

    public ViewConvertListener() {
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ViewConvertListener(Parcel in) {
    }

    public static final Parcelable.Creator<ViewConvertListener> CREATOR = new Parcelable.Creator<ViewConvertListener>() {
        @Override
        public ViewConvertListener createFromParcel(Parcel source) {
            return new ViewConvertListener(source) {
                @Override
                public void convertView(ViewHolder holder, BaseDialog dialog) {
                }
            };
        }

        @Override
        public ViewConvertListener[] newArray(int size) {
            return new ViewConvertListener[size];
        }
    };
}
