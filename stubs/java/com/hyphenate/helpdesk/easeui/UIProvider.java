// Stand-in for the Hyphenate customer-service UI kit's UIProvider: nothing to set up without the UI kit.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

public class UIProvider {

    private static final UIProvider sInstance = new UIProvider();
    private Context mContext;

    public static UIProvider getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
