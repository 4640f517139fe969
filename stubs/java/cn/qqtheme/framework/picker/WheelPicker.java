// Stand-in for the qqtheme AndroidPicker base: a bottom dialog with cancel/confirm buttons around one or more
// wheels (NumberPicker columns); confirm reports the selected indexes to the subclass.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Builds a plain Dialog of Android NumberPicker columns each time show runs, in place of the
 * library's own drawn wheel views, so some style setters take effect only partly.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    private boolean mCanceledOnTouchOutside = true;
    private boolean mCycleDisable = true;
    private int mOffset = 2;
    private int mTextColor = Color.BLACK;
    private int mTextSizeSp = 16;
    private boolean mDividerVisible = true;
    private int mPaddingLeftRight;
    private int mPaddingTopBottom;
    private Dialog mDialog;
    private NumberPicker[] mWheels;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        mCanceledOnTouchOutside = canceled;
    }

    public void setCycleDisable(boolean cycleDisable) {
        mCycleDisable = cycleDisable;
    }

    /**
     * Here the offset only sets each wheel's height, 48dp times (2 × offset + 1); a NumberPicker
     * still shows its own fixed rows, unlike the library, where the offset sets how many items
     * show on each side of the selection.
     */
    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setTextSize(int sizeSp) {
        mTextSizeSp = sizeSp;
    }

    public void setDividerVisible(boolean visible) {
        mDividerVisible = visible;
    }

    public void setContentPadding(int leftRight, int topBottom) {
        mPaddingLeftRight = leftRight;
        mPaddingTopBottom = topBottom;
    }

    protected abstract List<List<String>> columns();

    protected abstract int[] selectedIndexes();

    protected abstract void onConfirm(int[] indexes);

    private int dp(float v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                activity.getResources().getDisplayMetrics()));
    }

    public void show() {
        if (mDialog != null && mDialog.isShowing()) return;
        List<List<String>> columns = columns();
        int[] selected = selectedIndexes();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barButton(activity.getString(android.R.string.cancel));
        TextView confirm = barButton(activity.getString(android.R.string.ok));
        bar.addView(cancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(dp(mPaddingLeftRight), dp(mPaddingTopBottom), dp(mPaddingLeftRight), dp(mPaddingTopBottom));
        mWheels = new NumberPicker[columns.size()];
        for (int c = 0; c < columns.size(); c++) {
            List<String> items = columns.get(c);
            NumberPicker wheel = new NumberPicker(activity);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            String[] values = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
            wheel.setMinValue(0);
            wheel.setMaxValue(values.length - 1);
            wheel.setDisplayedValues(values);
            wheel.setValue(Math.max(0, Math.min(selected[c], values.length - 1)));
            wheel.setWrapSelectorWheel(!mCycleDisable && values.length > 2);
            // Text colour, text size and hidden divider reach the wheels only on API 29 and later
            // and are ignored below that, while the library applies them on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(mTextColor);
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp,
                        activity.getResources().getDisplayMetrics()));
                if (!mDividerVisible) wheel.setSelectionDividerHeight(0);
            }
            mWheels[c] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, dp(48) * (2 * mOffset + 1), 1f));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] indexes = new int[mWheels.length];
                for (int i = 0; i < mWheels.length; i++) indexes[i] = mWheels[i].getValue();
                dismiss();
                onConfirm(indexes);
            }
        });
        mDialog = dialog;
        dialog.show();
    }

    private TextView barButton(String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        tv.setTextColor(mTextColor);
        int pad = dp(12);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
