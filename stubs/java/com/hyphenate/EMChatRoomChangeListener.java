// Stand-in for Hyphenate IM's EMChatRoomChangeListener: other members joining or leaving a chat room. The
// local IM stand-in has no other members, so these are never called.
package com.hyphenate;

public interface EMChatRoomChangeListener {
    void onMemberJoined(String roomId, String participant);

    void onMemberExited(String roomId, String roomName, String participant);
}
