/*
 * Lists the callbacks shared by views: a Context, a cancellable wait indicator with show and hide,
 * long and short toasts, finishing, vibration and a timed notification display.
 */
package com.zalvatix.sports.view.inter;

import android.content.Context;
import android.content.DialogInterface;

import com.zalvatix.common.dialogs.PushNotificationDlg;

public interface IBaseView {

    Context onGetContext();

    void onShowWait(String message, DialogInterface.OnCancelListener listener);
    void onHideWait();

    void onShowToastLength(String message);
    void onShowToastShort(String message);

    void onFinish();

    void onVibrator(Long mss);

    void onShowNotification(PushNotificationDlg.Model item, long duration);

}
