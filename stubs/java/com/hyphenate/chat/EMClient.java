// Stand-in for Hyphenate IM's EMClient (the real SDK needs its Android native libraries and the Easemob
// cloud, neither of which runs here): an in-memory IM on this device. The user logged in through ChatClient
// is the current user; chat rooms and conversations live only in memory.
package com.hyphenate.chat;

public class EMClient {

    private static final EMClient sInstance = new EMClient();

    private final EMChatManager mChatManager = new EMChatManager();
    private final EMChatRoomManager mChatRoomManager = new EMChatRoomManager();
    private volatile String mCurrentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return sInstance;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return mChatRoomManager;
    }

    public String getCurrentUser() {
        String user = mCurrentUser;
        return user == null ? "" : user;
    }

    boolean isLoggedIn() {
        return mCurrentUser != null;
    }

    void setCurrentUser(String user) {
        mCurrentUser = user;
    }
}
