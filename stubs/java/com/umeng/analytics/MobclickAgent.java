// Stand-in for UMeng's MobclickAgent (see UMConfigure for why UMeng is not used): events and page views are
// only logged locally (tag "UMLog", when UMConfigure logging is on); nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

public final class MobclickAgent {

    public enum PageMode { MANUAL }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        UMConfigure.log("page collection mode " + mode);
    }

    public static void onEvent(Context context, String eventId) {
        UMConfigure.log("event " + eventId);
    }

    public static void onPageStart(String page) {
        UMConfigure.log("page start " + page);
    }

    public static void onPageEnd(String page) {
        UMConfigure.log("page end " + page);
    }

    public static void onResume(Context context) {
        UMConfigure.log("resume " + (context == null ? null : context.getClass().getSimpleName()));
    }

    public static void onPause(Context context) {
        UMConfigure.log("pause " + (context == null ? null : context.getClass().getSimpleName()));
    }
}
