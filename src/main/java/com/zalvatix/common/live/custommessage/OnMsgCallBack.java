package com.zalvatix.common.live.custommessage;

import com.hyphenate.chat.EMMessage;

/**
 * Outcome of sending a live-room message.
 */
public abstract class OnMsgCallBack {

    public abstract void onSuccess(EMMessage msg);

    public void onError(String messageId, int code, String error) {
    }
}
