// Stand-in for baoyz ActionSheet: a dialog fragment at the bottom of the screen listing the given buttons
// and a cancel button; reports the index of the tapped button and then the dismissal (cancelled or not).
package com.baoyz.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Built on a DialogFragment showing a plain Dialog in this stub, whereas the baoyz library extends
 * Fragment and lays its own sheet and dimmed background over the activity window.
 */
public class ActionSheet extends DialogFragment {

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    private String mCancelTitle = "Cancel";
    private String[] mOtherTitles = new String[0];
    private boolean mCancelableOnTouchOutside = true;
    private ActionSheetListener mListener;
    private boolean mCancelled = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF0F0F0);
        for (int i = 0; i < mOtherTitles.length; i++) {
            final int index = i;
            root.addView(button(context, mOtherTitles[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCancelled = false;
                    if (mListener != null) mListener.onOtherButtonClick(ActionSheet.this, index);
                    dismissAllowingStateLoss();
                }
            }), rowParams(i == 0 ? 0 : 1));
        }
        root.addView(button(context, mCancelTitle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCancelled = true;
                dismissAllowingStateLoss();
            }
        }), rowParams(dp(context, 8)));
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(mCancelableOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static int dp(Context context, float v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                context.getResources().getDisplayMetrics()));
    }

    private static LinearLayout.LayoutParams rowParams(int topMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        return lp;
    }

    /**
     * Buttons get fixed colours, text size and padding here instead of the library's themable
     * ActionSheet style attributes.
     */
    private static TextView button(Context context, String title, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        tv.setTextColor(0xFF007AFF);
        tv.setBackgroundColor(Color.WHITE);
        int pad = dp(context, 14);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(listener);
        return tv;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) mListener.onDismiss(this, mCancelled);
    }

    public static final class Builder {
        private final FragmentManager mFragmentManager;
        private final ActionSheet mSheet = new ActionSheet();

        private Builder(Context context, FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            mSheet.mCancelTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mSheet.mOtherTitles = titles == null ? new String[0] : titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mSheet.mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mSheet.mListener = listener;
            return this;
        }

        /**
         * Shows the sheet as a dialog under the tag actionSheet, whereas the library adds the
         * fragment in a transaction placed on the back stack.
         */
        public ActionSheet show() {
            mSheet.show(mFragmentManager, "actionSheet");
            return mSheet;
        }
    }
}
