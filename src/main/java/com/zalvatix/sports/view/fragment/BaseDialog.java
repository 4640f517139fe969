/*
 * Turns a layout into a DialogFragment. onCreateView inflates intLayoutId, or the layoutId from
 * setLayoutId when intLayoutId returns 0. onViewCreated passes a ViewHolder of the view to the
 * convert listener if one is set, else to convertView. onStart applies the window settings each
 * time the dialog starts. All six settings are saved in onSaveInstanceState and read back in
 * onCreate, so a recreated dialog keeps them; the listener travels as a Parcelable.
 */
package com.zalvatix.sports.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvatix.common.view.ViewHolder;
import com.zalvatix.sports.R;
import com.zalvatix.sports.view.inter.ViewConvertListener;

/**
 * Dialog built from a layout: subclasses (or a ViewConvertListener) fill it in convertView. The
 * setters return the dialog so calls can be chained; the margin is in dp.
 */
public abstract class BaseDialog extends DialogFragment {

    private static final String MARGIN = "margin";
    private static final String GRAVITY = "gravity";
    private static final String OUT_CANCEL = "out_cancel";
    private static final String THEME = "theme";
    private static final String LAYOUT_ID = "layout_id";
    private static final String LISTENER = "listener";

    private int margin;
    private static final float DIM_AMOUNT = 0.5f;
    /**
     * Defaults: centered, and closed by back or an outside touch unless setOutCancel(false) is
     * called.
     */
    private int gravity = Gravity.CENTER;
    private boolean outCancel = true;
    @StyleRes
    protected int theme = R.style.MyDialogStyle;
    @LayoutRes
    protected int layoutId;
    private ViewConvertListener convertListener;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    public int initTheme() {
        return theme;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // On recreation the new instance gets back from the bundle the settings its setters
            // had set.
            margin = savedInstanceState.getInt(MARGIN);
            gravity = savedInstanceState.getInt(GRAVITY);
            outCancel = savedInstanceState.getBoolean(OUT_CANCEL);
            theme = savedInstanceState.getInt(THEME);
            layoutId = savedInstanceState.getInt(LAYOUT_ID);
            convertListener = savedInstanceState.getParcelable(LISTENER);
        }
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, initTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int id = intLayoutId();
        // A 0 from intLayoutId keeps the layoutId given through setLayoutId or restored from the
        // bundle.
        if (id != 0) {
            layoutId = id;
        }
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewHolder holder = ViewHolder.create(view);
        if (convertListener != null) {
            convertListener.convertView(holder, this);
        } else {
            convertView(holder, this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied again here so that a restored outCancel takes effect on the new dialog.
        setCancelable(outCancel);
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window == null) {
            return;
        }
        // A transparent window background lets the layout's own background and corners show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = DIM_AMOUNT;
        lp.gravity = gravity;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Width is the screen width minus the dp margin on each side. For example, 1080 px at
        // density 3 with a 15 dp margin gives 1080 - 2 * 45 = 990 px.
        lp.width = metrics.widthPixels - 2 * dp(margin);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, margin);
        outState.putInt(GRAVITY, gravity);
        outState.putBoolean(OUT_CANCEL, outCancel);
        outState.putInt(THEME, theme);
        outState.putInt(LAYOUT_ID, layoutId);
        outState.putParcelable(LISTENER, convertListener);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 15 dp at density 2.75 is 41.25, plus 0.5 is 41.75, which
        // truncates to 41.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public BaseDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        setCancelable(outCancel);
        return this;
    }

    public BaseDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public BaseDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    public BaseDialog show(FragmentManager manager) {
        // With a null manager, or a dialog that is already added, it returns without adding it
        // again.
        if (manager == null || isAdded()) {
            return this;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // The tag is the current time in milliseconds, so each show gets its own tag.
        transaction.add(this, String.valueOf(System.currentTimeMillis()));
        // commitAllowingStateLoss lets show run after the host has saved its state, where commit
        // would throw.
        transaction.commitAllowingStateLoss();
        return this;
    }
}
