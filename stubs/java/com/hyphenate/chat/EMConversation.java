// Stand-in for Hyphenate IM's EMConversation: the messages of one chat (here a chat room), kept in memory in
// the order they were added.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType { ChatRoom }

    private final List<EMMessage> mMessages = new ArrayList<>();

    EMConversation() {
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    public synchronized void insertMessage(EMMessage message) {
        if (message != null) mMessages.add(message);
    }
}
