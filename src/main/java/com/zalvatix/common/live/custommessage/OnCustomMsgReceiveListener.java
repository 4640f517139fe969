package com.zalvatix.common.live.custommessage;

import com.hyphenate.chat.EMMessage;

/**
 * Told about received live-room messages of the kinds that need more than a line in the list.
 */
public interface OnCustomMsgReceiveListener {

    void onReceiveBarrageMsg(EMMessage message);

    void onReceivePraiseMsg(EMMessage message);

    void onReceiveGiftMsg(EMMessage message);
}
