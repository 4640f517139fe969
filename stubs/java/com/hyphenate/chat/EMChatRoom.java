// Stand-in for Hyphenate IM's EMChatRoom: a joined chat room.
package com.hyphenate.chat;

public class EMChatRoom {
    private final String mId;

    EMChatRoom(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }
}
