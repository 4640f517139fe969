/*
 * Gives every screen a fixed start order in onCreate: the layout is set, the presenter is created
 * and the back button is wired, then onBindCtrlInstance and onInit run, so onInit can use both the
 * views and the presenter. Each screen owns at most one wait dialog and one push dialog. Each is
 * created on first use, and both are dismissed in onDestroy before a presenter that extends
 * BasePresenter is told to destroy. Permission requests keep a single pending PermissionResult,
 * which askCompactPermissions stores and onRequestPermissionsResult clears and then answers.
 */
package com.zalvatix.sports.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.rallerel.onlly.toastplus.ToastPlus;
import com.zalvatix.common.dialogs.LoadingDialog;
import com.zalvatix.common.dialogs.PushNotificationDlg;
import com.zalvatix.common.permissionhelper.PermissionResult;
import com.zalvatix.sports.R;
import com.zalvatix.sports.presenter.base.BasePresenter;
import com.zalvatix.sports.view.inter.IBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: sets the layout, creates the presenter, then calls onBindCtrlInstance and
 * onInit. Implements the IBaseView helpers (toasts, wait dialog, vibration, push notice) and the
 * title bar, status bar, navigation and permission helpers the screens use.
 */
public abstract class BaseActivity<T> extends AppCompatActivity implements IBaseView {

    /**
     * onRequestPermissionsResult checks for this request code, so results from other requests are
     * ignored.
     */
    private static final int REQUEST_PERMISSIONS = 0x5a;

    /**
     * Set from onGetPresenter in onCreate; it stays null for screens that return null there.
     */
    protected T presenter;

    private LoadingDialog mLoadingDialog;
    private PushNotificationDlg mPushNotificationDialog;
    /**
     * Posts the automatic dismiss of the push notice; it is bound to the main looper, so the
     * dismiss runs on the UI thread.
     */
    private final Handler mPushDismissHandler = new Handler(Looper.getMainLooper());
    /**
     * Callback of the request in flight; a newer askCompactPermissions call replaces it. It is
     * cleared before it is answered, so it fires at most once.
     */
    private PermissionResult mPermissionResult;

    protected abstract T onGetPresenter();

    protected abstract int onGetLayoutRes();

    protected abstract void onInit(Bundle savedInstanceState);

    /**
     * Hook that runs after the presenter exists and before onInit; it is empty by default.
     */
    protected void onBindCtrlInstance() {
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onGetLayoutRes());
        // Created before onInit, so onInit and the listeners it sets can call the presenter.
        presenter = onGetPresenter();
        // Layouts with a title bar get a working back button; screens may replace the listener.
        View back = findViewById(R.id.title_back);
        // findViewById returns null when the layout has no title_back, and such screens get no
        // back listener.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        onBindCtrlInstance();
        onInit(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mPushNotificationDialog != null && mPushNotificationDialog.isShowing()) {
            mPushNotificationDialog.dismiss();
        }
        super.onDestroy();
        // Runs after the dialogs are dismissed and after the activity's own teardown. Only a
        // BasePresenter gets this destroy call; other presenter types get none.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?, ?>) presenter).onDestroy();
        }
    }

    // ---- IBaseView

    @Override
    public Context onGetContext() {
        return this;
    }

    @Override
    public void onShowWait(String message, final DialogInterface.OnCancelListener listener) {
        // A finishing activity shows no dialog, so the request is dropped before the dismiss
        // listener is replaced.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        // Fires on every dismiss, so the listener also runs when waiting ends normally.
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        });
        mLoadingDialog.setDescription(message != null ? message : "");
        // Because the dialog is not cancelable, the back key cannot close it; only onHideWait or
        // onDestroy does.
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
    }

    @Override
    public void onHideWait() {
        // Does nothing when no wait has been shown yet.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onShowToastLength(String message) {
        // A null message shows no toast; onShowToastShort makes the same check but passes false
        // instead of true.
        if (message != null) {
            ToastPlus.Companion.show(this, message, true);
        }
    }

    @Override
    public void onShowToastShort(String message) {
        if (message != null) {
            ToastPlus.Companion.show(this, message, false);
        }
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onVibrator(Long mss) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Skips when the device gives no vibrator service or no duration is passed; mss is the
        // vibration length in milliseconds.
        if (vibrator != null && mss != null) {
            vibrator.vibrate(mss);
        }
    }

    @Override
    public void onShowNotification(PushNotificationDlg.Model item, long duration) {
        // A finishing screen or a null item shows nothing and leaves any earlier dismiss timer in
        // place.
        if (isFinishing() || item == null) {
            return;
        }
        if (mPushNotificationDialog == null) {
            mPushNotificationDialog = new PushNotificationDlg(this);
        }
        mPushNotificationDialog.fill(item);
        mPushNotificationDialog.setCancelable(false);
        mPushNotificationDialog.setCanceledOnTouchOutside(false);
        mPushNotificationDialog.show();
        // Any pending dismiss is cancelled first, so a new notice lasts its own full duration. For
        // example, a notice at 0 ms and another at 2000 ms, each with 3000, close at 5000 ms, not
        // at 3000.
        mPushDismissHandler.removeCallbacksAndMessages(null);
        mPushDismissHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog may already be closed by then, so only a dialog that is still showing
                // is dismissed.
                if (mPushNotificationDialog != null && mPushNotificationDialog.isShowing()) {
                    mPushNotificationDialog.dismiss();
                }
            }
        }, duration);
    }

    // ---- window

    /**
     * Hides the action bar; the screens draw their own title bar.
     */
    public void hideNavigator() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * White status bar with dark icons.
     */
    public void setStatusBarWhite() {
        Window window = getWindow();
        // setStatusBarColor only takes effect while the translucent flag is cleared and the
        // bar-background flag is set, so both flags are changed first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.WHITE);
            View decor = window.getDecorView();
            // The light-status-bar flag is ORed in, which keeps the visibility flags already set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Dark icons need API 23; below it a white bar would hide them.
            window.setStatusBarColor(Color.GRAY);
        }
    }

    /**
     * true: the content is laid out under a transparent status bar; false: back to a normal bar.
     */
    public void setStatusBarTransparent(boolean transparent) {
        Window window = getWindow();
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lays the content out under the status bar, and LAYOUT_STABLE keeps the
        // insets steady while bars change.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (transparent) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Clears only these two flags; the status bar color set before is left as it is.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
        }
    }

    /**
     * Sets the text of the layout's title bar (R.id.title_text), if it has one.
     */
    public void setTitle(String title) {
        // Does nothing when the layout has no title_text or when that view is not a TextView.
        View view = findViewById(R.id.title_text);
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    // ---- navigation

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
        // Every screen start through these helpers uses the same slide transition, applied right
        // after the start.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @SuppressWarnings("deprecation")
    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    // ---- permissions

    public boolean isPermissionGranted(Context context, String permission) {
        // From API 23 the overlay permission is not granted at runtime, so it is checked with
        // canDrawOverlays instead.
        if (android.Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void askCompactPermission(String permission, PermissionResult permissionResult) {
        askCompactPermissions(new String[]{permission}, permissionResult);
    }

    /**
     * Reports permissionGranted at once when everything is granted; otherwise asks the user and
     * reports from onRequestPermissionsResult.
     */
    public void askCompactPermissions(String[] permissions, PermissionResult permissionResult) {
        // Only permissions not yet granted are requested. For example, with camera already
        // granted, asking for camera and storage requests storage alone.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(this, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Drops any older pending callback, so a late result cannot reach it.
            mPermissionResult = null;
            permissionResult.permissionGranted();
            return;
        }
        mPermissionResult = permissionResult;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code, or with no pending callback, are left alone.
        if (requestCode != REQUEST_PERMISSIONS || mPermissionResult == null) {
            return;
        }
        PermissionResult result = mPermissionResult;
        mPermissionResult = null;
        boolean denied = false;
        boolean foreverDenied = false;
        for (int i = 0; i < permissions.length; i++) {
            // An entry with no matching grant result counts as denied, so arrays of unequal length
            // still end in a denial.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                // When no rationale may be shown after a denial, the permission is counted as
                // refused for good.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    foreverDenied = true;
                }
            }
        }
        // An empty result is not a grant: with no entries, denied stays false and the callback
        // gets permissionDenied.
        if (!denied && permissions.length > 0) {
            result.permissionGranted();
        } else if (foreverDenied) {
            result.permissionForeverDenied();
        } else {
            result.permissionDenied();
        }
    }

    /**
     * Opens this app's page in the system settings.
     */
    public void openSettingsApp(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a context that is not an activity start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
