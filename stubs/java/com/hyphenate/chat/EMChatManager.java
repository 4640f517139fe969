// Stand-in for Hyphenate IM's EMChatManager: conversations kept in memory on this device. Sending a message
// (when logged in) adds it to the receiver's conversation and reports success; nothing leaves the device.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Message listeners are stored but nothing here ever calls them. getConversation ignores its type
 * argument: one map holds every conversation by id, so a given id always yields the same
 * conversation whatever type is asked for.
 */
public class EMChatManager {

    private final Map<String, EMConversation> mConversations = new HashMap<>();
    private final List<EMMessageListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    EMChatManager() {
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = mConversations.get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation();
            mConversations.put(id, conversation);
        }
        return conversation;
    }

    public void sendMessage(final EMMessage message) {
        final EMCallBack callback = message.getMessageStatusCallback();
        final boolean loggedIn = EMClient.getInstance().isLoggedIn();
        if (loggedIn && message.getTo() != null) {
            getConversation(message.getTo(), EMConversation.EMConversationType.ChatRoom, true).insertMessage(message);
        }
        if (callback == null) return;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!loggedIn) {
                    callback.onError(201, "not logged in");
                } else if (message.getTo() == null) {
                    callback.onError(500, "no receiver");
                } else {
                    callback.onSuccess();
                }
            }
        });
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        mListeners.remove(listener);
    }
}
