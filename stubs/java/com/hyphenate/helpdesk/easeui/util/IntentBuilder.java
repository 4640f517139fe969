// Stand-in for the Hyphenate customer-service UI kit's IntentBuilder: builds the Intent that opens the
// customer-service chat screen (here the ChatActivity stand-in).
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

public class IntentBuilder {
    private final Context mContext;
    private String mServiceIMNumber;
    private String mTitleName;

    public IntentBuilder(Context context) {
        mContext = context;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        mServiceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        mTitleName = titleName;
        return this;
    }

    public Intent build() {
        return new Intent(mContext, ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_SERVICE_IM_NUMBER, mServiceIMNumber)
                .putExtra(ChatActivity.EXTRA_TITLE_NAME, mTitleName);
    }
}
