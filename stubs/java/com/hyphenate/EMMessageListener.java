// Stand-in for Hyphenate IM's EMMessageListener: messages received from other users. The local IM stand-in
// has no server, so no other user's message ever arrives.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
