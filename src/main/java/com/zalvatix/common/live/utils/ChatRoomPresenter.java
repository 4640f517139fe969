package com.zalvatix.common.live.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.zalvatix.common.live.custommessage.EmCustomMsgType;
import com.zalvatix.common.live.custommessage.OnCustomMsgReceiveListener;
import com.zalvatix.common.live.custommessage.OnMsgCallBack;
import com.zalvatix.common.network.responses.UserInfoBean;

import java.util.List;

/**
 * Chat of one live room: sends text, gift and level-up messages carrying the sender's user info,
 * puts local notices and history into the room's conversation, and reports received messages and
 * member changes. Every callback runs on the main thread.
 */
public class ChatRoomPresenter {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private String roomId;
    private String userInfo;
    private OnChatRoomListener onChatRoomListener;
    private OnCustomMsgReceiveListener onCustomMsgReceiveListener;

    // Listener methods carry no @Override so the class builds against any SDK version's set.
    private final EMMessageListener messageListener = new EMMessageListener() {
        public void onMessageReceived(List<EMMessage> messages) {
            boolean inRoom = false;
            for (EMMessage message : messages) {
                if (roomId == null || !roomId.equals(message.getTo())) continue;
                inRoom = true;
                dispatchCustom(message);
            }
            if (inRoom) post(() -> {
                if (onChatRoomListener != null) onChatRoomListener.onMessageReceived();
            });
        }

        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        public void onMessageRead(List<EMMessage> messages) {
        }

        public void onMessageDelivered(List<EMMessage> messages) {
        }

        public void onMessageRecalled(List<EMMessage> messages) {
            post(() -> {
                if (onChatRoomListener != null) onChatRoomListener.onMessageChanged();
            });
        }

        public void onMessageChanged(EMMessage message, Object change) {
            post(() -> {
                if (onChatRoomListener != null) onChatRoomListener.onMessageChanged();
            });
        }
    };

    private final EMChatRoomChangeListener roomListener = new EMChatRoomChangeListener() {
        public void onChatRoomDestroyed(String roomId, String roomName) {
        }

        public void onMemberJoined(String roomId, String participant) {
            if (!isThisRoom(roomId)) return;
            post(() -> {
                if (onChatRoomListener != null) onChatRoomListener.onChatRoomMemberAdded(participant);
            });
        }

        public void onMemberExited(String roomId, String roomName, String participant) {
            if (!isThisRoom(roomId)) return;
            post(() -> {
                if (onChatRoomListener != null) onChatRoomListener.onChatRoomMemberExited(participant);
            });
        }

        public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
        }

        public void onMuteListAdded(String chatRoomId, List<String> mutes, long expireTime) {
        }

        public void onMuteListRemoved(String chatRoomId, List<String> mutes) {
        }

        public void onWhiteListAdded(String chatRoomId, List<String> whitelist) {
        }

        public void onWhiteListRemoved(String chatRoomId, List<String> whitelist) {
        }

        public void onAllMemberMuteStateChanged(String chatRoomId, boolean isMuted) {
        }

        public void onAdminAdded(String chatRoomId, String admin) {
        }

        public void onAdminRemoved(String chatRoomId, String admin) {
        }

        public void onOwnerChanged(String chatRoomId, String newOwner, String oldOwner) {
            if (!isThisRoom(chatRoomId)) return;
            post(() -> {
                if (onChatRoomListener != null) onChatRoomListener.onChatRoomOwnerChanged(chatRoomId, newOwner, oldOwner);
            });
        }

        public void onAnnouncementChanged(String chatRoomId, String announcement) {
        }
    };

    public ChatRoomPresenter(Context context) {
    }

    /**
     * Starts listening to the room's messages and members.
     */
    public void init(String roomId) {
        this.roomId = roomId;
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(roomListener);
    }

    /**
     * Stops listening; call when leaving the room.
     */
    public void destory() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EMClient.getInstance().chatroomManager().removeChatRoomListener(roomListener);
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The current user's info as JSON; it goes with every message sent.
     */
    public void setUserInfo(String userInfoJson) {
        this.userInfo = userInfoJson;
    }

    public void setOnChatRoomListener(OnChatRoomListener listener) {
        this.onChatRoomListener = listener;
    }

    public void setOnCustomMsgReceiveListener(OnCustomMsgReceiveListener listener) {
        this.onCustomMsgReceiveListener = listener;
    }

    public void sendTxtMsg(String content, boolean isBarrage, OnMsgCallBack callBack) {
        if (content == null || content.isEmpty()) return;
        send(createSendMessage(content, isBarrage ? EmCustomMsgType.CHATROOM_BARRAGE : EmCustomMsgType.CHATROOM_TXT), callBack);
    }

    public void sendGiftForTxtMsg(GiftBean gift, OnMsgCallBack callBack) {
        if (gift == null) return;
        EMMessage message = createSendMessage("送出 " + gift.getName() + " x" + gift.getNum(), EmCustomMsgType.CHATROOM_GIFT);
        if (message == null) return;
        message.setAttribute("giftInfo", gson.toJson(gift));
        send(message, callBack);
    }

    public void sendUpgradeForTxtMsg(OnMsgCallBack callBack) {
        send(createSendMessage("升级", EmCustomMsgType.CHATROOM_UPGRADE), callBack);
    }

    /**
     * Puts a member's arrival (or other member change) into the room's list.
     */
    public void showMemberChangeEvent(UserInfoBean user, String content, EmCustomMsgType type) {
        insertLocal(user, content, type);
    }

    /**
     * Puts a notice such as the welcome line into the room's list.
     */
    public void showContentEvent(UserInfoBean user, String content) {
        insertLocal(user, content, EmCustomMsgType.SHOW_CONTENT);
    }

    /**
     * Puts the room's earlier messages into its list, oldest first.
     */
    public void insertMessageRecord(List<LiveMessageRecordBean> records) {
        EMConversation conversation = conversation();
        if (conversation == null || records == null) return;
        for (LiveMessageRecordBean record : records) {
            try {
                conversation.insertMessage(record.toEMMessage(roomId));
            } catch (RuntimeException e) {
                // a record without user info cannot be shown
            }
        }
        notifySelectLast();
    }

    private EMMessage createSendMessage(String content, EmCustomMsgType type) {
        if (roomId == null) return null;
        EMMessage message = EMMessage.createTxtSendMessage(content, roomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        if (userInfo != null) message.setAttribute("userInfo", userInfo);
        message.setAttribute("txtEvent", type.name());
        return message;
    }

    private void send(EMMessage message, OnMsgCallBack callBack) {
        if (message == null) return;
        message.setMessageStatusCallback(new EMCallBack() {
            public void onSuccess() {
                post(() -> {
                    if (callBack != null) callBack.onSuccess(message);
                });
            }

            public void onError(int code, String error) {
                post(() -> {
                    if (callBack != null) callBack.onError(message.getMsgId(), code, error);
                });
            }

            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        notifySelectLast();
    }

    private void insertLocal(UserInfoBean user, String content, EmCustomMsgType type) {
        EMConversation conversation = conversation();
        if (conversation == null) return;
        String text = content == null ? "" : content;
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setTo(roomId);
        String from = user != null && user.getEasemob_user() != null ? user.getEasemob_user().getUser() : null;
        message.setFrom(from != null ? from : EMClient.getInstance().getCurrentUser());
        message.addBody(new EMTextMessageBody(text));
        message.setChatType(EMMessage.ChatType.ChatRoom);
        if (user != null) message.setAttribute("userInfo", gson.toJson(user));
        message.setAttribute("content", text);
        message.setAttribute("txtEvent", type == null ? EmCustomMsgType.SHOW_CONTENT.name() : type.name());
        conversation.insertMessage(message);
        notifySelectLast();
    }

    private EMConversation conversation() {
        if (roomId == null) return null;
        return EMClient.getInstance().chatManager()
                .getConversation(roomId, EMConversation.EMConversationType.ChatRoom, true);
    }

    private void dispatchCustom(EMMessage message) {
        Object event = message.ext().get("txtEvent");
        EmCustomMsgType type = EmCustomMsgType.fromName(event == null ? null : event.toString());
        post(() -> {
            if (onCustomMsgReceiveListener == null) return;
            switch (type) {
                case CHATROOM_GIFT:
                    onCustomMsgReceiveListener.onReceiveGiftMsg(message);
                    break;
                case CHATROOM_BARRAGE:
                    onCustomMsgReceiveListener.onReceiveBarrageMsg(message);
                    break;
                case CHATROOM_PRAISE:
                    onCustomMsgReceiveListener.onReceivePraiseMsg(message);
                    break;
                default:
                    break;
            }
        });
    }

    private boolean isThisRoom(String id) {
        return roomId != null && roomId.equals(id);
    }

    private void notifySelectLast() {
        post(() -> {
            if (onChatRoomListener != null) onChatRoomListener.onMessageSelectLast();
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public interface OnChatRoomListener {
        void onChatRoomMemberAdded(String participant);

        void onChatRoomMemberExited(String participant);

        void onChatRoomOwnerChanged(String chatRoomId, String newOwner, String oldOwner);

        void onMessageSelectLast();

        void onMessageChanged();

        void onMessageReceived();
    }
}
