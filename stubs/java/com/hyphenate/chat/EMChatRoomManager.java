// Stand-in for Hyphenate IM's EMChatRoomManager: joining succeeds for a logged-in user (the room exists only
// on this device); leaving forgets the room.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Joining only records the id in mJoined, which nothing here reads, and returns a room that
 * carries nothing but its id. Leaving just drops the id at once, and this class never calls the
 * registered change listeners.
 */
public class EMChatRoomManager {

    private final Set<String> mJoined = new HashSet<>();
    private final List<EMChatRoomChangeListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    EMChatRoomManager() {
    }

    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        final boolean loggedIn = EMClient.getInstance().isLoggedIn();
        final boolean valid = roomId != null && !roomId.isEmpty();
        if (loggedIn && valid) {
            synchronized (mJoined) {
                mJoined.add(roomId);
            }
        }
        if (callback == null) return;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!loggedIn) {
                    callback.onError(201, "not logged in");
                } else if (!valid) {
                    callback.onError(600, "invalid chat room id");
                } else {
                    callback.onSuccess(new EMChatRoom(roomId));
                }
            }
        });
    }

    public void leaveChatRoom(String roomId) {
        synchronized (mJoined) {
            mJoined.remove(roomId);
        }
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        mListeners.remove(listener);
    }
}
