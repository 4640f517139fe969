// Stand-in for the qqtheme OptionPicker: a SinglePicker of strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.Arrays;

public class OptionPicker extends SinglePicker<String> {

    public OptionPicker(Activity activity, String[] items) {
        super(activity, items == null ? null : Arrays.asList(items));
    }
}
