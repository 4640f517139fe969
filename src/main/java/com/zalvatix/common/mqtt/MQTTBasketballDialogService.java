/*
 * Shows a pushed basketball notice as a floating overlay near the bottom of the screen for about
 * three seconds. Each start command reads a PushNotificationDlg.Model from the intent. It then
 * builds or rebuilds the overlay through createFloatView and posts a delayed stopSelf. A tap on
 * the panel stops the service sooner. The overlay lives only as long as the service, because
 * onDestroy removes it.
 */
package com.zalvatix.common.mqtt;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatix.common.R;
import com.zalvatix.common.dialogs.PushNotificationDlg;

public class MQTTBasketballDialogService extends Service {

    private static final String TAG = "FxService";

    /**
     * Root of the overlay window, kept so that a later start or onDestroy can remove this same
     * view from the WindowManager.
     */
    RelativeLayout mFloatLayout;
    WindowManager mWindowManager;

    RelativeLayout mFloatView;
    WindowManager.LayoutParams wmParams;
    /**
     * Keeps the onCreate thread looping; onDestroy sets it to false, which ends that loop.
     */
    private boolean running = false;
    private Bundle bundleData = null;
    private PushNotificationDlg.Model dataResponce = null;


    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (running) {
                    try {
                        sleep(1000);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted sticky service receives a null intent. With nothing to show, it stops this
        // start and asks not to be recreated.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Precondition: the intent carries a Bundle under "data" that holds a serialized
        // PushNotificationDlg.Model under "bundleData". Without either one, the next lines throw a
        // NullPointerException.
        bundleData = intent.getBundleExtra("data");
        dataResponce = (PushNotificationDlg.Model) bundleData.getSerializable("bundleData");
        Log.e("dataResponce", dataResponce.getDate());
        createFloatView();
        // new Handler() binds to the main looper this method runs on. stopSelf() with no id ends
        // the service even when a newer start exists, so the oldest pending timer closes the
        // popup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSelf();
            }
        }, 3000);
        // The default result lets the system restart the service after it is killed, and that
        // restart arrives with the null intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    private void createFloatView() {
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);

        // A new LayoutParams starts as TYPE_APPLICATION (2), and that bit is already set in
        // TYPE_APPLICATION_OVERLAY (2038) and TYPE_PHONE (2002). The OR therefore yields just the
        // overlay type. Either type needs the draw-over-other-apps permission for addView to
        // succeed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type |= WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type |= WindowManager.LayoutParams.TYPE_PHONE;

        }
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Anchored bottom-left, with y = 200 lifting the window 200 px above the bottom edge; it
        // spans the full width and is as tall as its content.
        wmParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmParams.x = 0;
        wmParams.y = 200;
        wmParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        LayoutInflater inflater = LayoutInflater.from(getApplication());
        // Without this removal, a second start within three seconds would add a second window and
        // lose the reference to the first.
        if (mFloatLayout != null) {
            mWindowManager.removeView(mFloatLayout);
        }
        mFloatLayout = (RelativeLayout) inflater.inflate(R.layout.push_dlg_layout, null);
        mWindowManager.addView(mFloatLayout, wmParams);
        Log.i(TAG, "mFloatLayout-->left" + mFloatLayout.getLeft());
        Log.i(TAG, "mFloatLayout-->right" + mFloatLayout.getRight());
        Log.i(TAG, "mFloatLayout-->top" + mFloatLayout.getTop());
        Log.i(TAG, "mFloatLayout-->bottom" + mFloatLayout.getBottom());
        mFloatLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            Log.i(TAG, "状态栏高度为:" + statusBarHeight);
        }

        mFloatView = (RelativeLayout) mFloatLayout.findViewById(R.id.push_dialog_layout);
        TextView titleTv = (TextView) mFloatLayout.findViewById(R.id.titleTv);
        TextView dateTv = (TextView) mFloatLayout.findViewById(R.id.dateTv);
        TextView nameATv = (TextView) mFloatLayout.findViewById(R.id.nameATv);
        TextView numberATv = (TextView) mFloatLayout.findViewById(R.id.numberATv);
        TextView numberBTv = (TextView) mFloatLayout.findViewById(R.id.numberBTv);
        TextView nameBTv = (TextView) mFloatLayout.findViewById(R.id.nameBTv);

        titleTv.setText(dataResponce.getTitle());
        // The date line is blanked to a single space, although the model's date is still read for
        // the log above.
        dateTv.setText(" ");
        nameATv.setText(dataResponce.getNameA());
        numberATv.setText(dataResponce.getNumberA());
        numberBTv.setText(dataResponce.getNumberB());
        nameBTv.setText(dataResponce.getNameB());


        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Log.i(TAG, "Width/2--->" + mFloatView.getMeasuredWidth() / 2);
        Log.i(TAG, "Height/2--->" + mFloatView.getMeasuredHeight() / 2);
        //点击后关闭悬浮窗口
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap ends the service early, and onDestroy then removes the window.
                stopSelf();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the sleep loop; a window is removed only if createFloatView ran and left one.
        running = false;
        if (mFloatLayout != null) {
            //移除悬浮窗口
            mWindowManager.removeView(mFloatLayout);
        }
    }
}
