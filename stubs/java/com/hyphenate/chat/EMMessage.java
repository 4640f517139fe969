// Stand-in for Hyphenate IM's EMMessage: one chat message (sender, receiver, body, chat type, attributes).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The chat type set on a message is stored but never read. EMChatManager files every sent message
 * under its receiver's conversation whatever its type, and a text message made by
 * createTxtSendMessage keeps a null chat type until setChatType is called.
 */
public class EMMessage {

    public enum Type { TXT }

    public enum ChatType { ChatRoom }

    private final String mMsgId = UUID.randomUUID().toString();
    private final Type mType;
    private String mFrom;
    private String mTo;
    private EMMessageBody mBody;
    private ChatType mChatType;
    private final Map<String, Object> mExt = new HashMap<>();
    private EMCallBack mStatusCallback;

    private EMMessage(Type type) {
        mType = type;
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type);
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage(Type.TXT);
        message.mFrom = EMClient.getInstance().getCurrentUser();
        message.mTo = to;
        message.mBody = new EMTextMessageBody(content);
        return message;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getTo() {
        return mTo;
    }

    public void setTo(String to) {
        mTo = to;
    }

    public void addBody(EMMessageBody body) {
        mBody = body;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public void setChatType(ChatType chatType) {
        mChatType = chatType;
    }

    public void setAttribute(String key, String value) {
        mExt.put(key, value);
    }

    public Map<String, Object> ext() {
        return mExt;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        mStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return mStatusCallback;
    }
}
