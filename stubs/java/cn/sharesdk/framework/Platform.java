// Stand-in for ShareSDK's Platform (the ShareSDK service is not available here): authorization is never
// valid, and a login (showUser) or share reports onError "not available" to the listener, on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

    static final int ACTION_USER_INFOR = 8;

    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    public abstract String getName();

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
        mDb.clear();
    }

    public void showUser(String account) {
        reportUnavailable(mListener, ACTION_USER_INFOR);
    }

    /** Reports that the platform can't be used here. */
    public void reportUnavailable(final PlatformActionListener listener, final int action) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(Platform.this, action,
                        new UnsupportedOperationException(getName() + " is not available"));
            }
        });
    }
}
