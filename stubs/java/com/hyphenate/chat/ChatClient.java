// Stand-in for the Hyphenate customer-service (kefu) SDK's ChatClient, which is not available here: init
// always succeeds; login accepts any non-empty user name and makes it the current IM user of the in-memory
// IM stand-in (no password check, no server); logout clears it. Callbacks arrive on the main thread.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {

    public static class Options {
        private String mAppkey;
        private String mTenantId;

        public String getAppkey() {
            return mAppkey;
        }

        public void setAppkey(String appkey) {
            mAppkey = appkey;
        }

        public String getTenantId() {
            return mTenantId;
        }

        public void setTenantId(String tenantId) {
            mTenantId = tenantId;
        }
    }

    private static final ChatClient sInstance = new ChatClient();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private Options mOptions;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return sInstance;
    }

    public boolean init(Context context, Options options) {
        mContext = context.getApplicationContext();
        mOptions = options;
        return true;
    }

    public boolean isLoggedInBefore() {
        return EMClient.getInstance().isLoggedIn();
    }

    public void login(final String userName, String password, final Callback callback) {
        final boolean ok = !TextUtils.isEmpty(userName);
        if (ok) EMClient.getInstance().setCurrentUser(userName);
        if (callback == null) return;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onError(101, "invalid user name");
                }
            }
        });
    }

    public void logout(boolean unbindDeviceToken, final Callback callback) {
        EMClient.getInstance().setCurrentUser(null);
        if (callback == null) return;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
