/*
 * Rebuilds a stored live chat record as a chatroom text message. toEMMessage takes the sender,
 * text, event name and gift data held here and writes them onto a Hyphenate message: a JSON
 * userInfo attribute, then a content or giftInfo attribute chosen by the event, then the raw
 * txtEvent. The nested beans carry the sender's chat user name and the record's gift fields.
 */
package com.zalvatix.common.live.utils;

import com.google.gson.Gson;
import com.zalvatix.common.live.custommessage.EmCustomMsgType;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class LiveMessageRecordBean {
    private UserInfoBean userInfo;
    private String txtEvent;
    private GiftInfoBean giftInfo;
    private String content;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getTxtEvent() {
        return txtEvent;
    }

    public void setTxtEvent(String txtEvent) {
        this.txtEvent = txtEvent;
    }

    public GiftInfoBean getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GiftInfoBean giftInfo) {
        this.giftInfo = giftInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public EMMessage toEMMessage(String roomId) {
        // Built as a received message with sender and room set by hand, so userInfo and its
        // EMUserName must be set before this call.
        EMMessage emMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        emMessage.setTo(roomId);
        emMessage.setFrom(userInfo.EMUserName);
        emMessage.addBody(new EMTextMessageBody(content));
        //是否为群聊或者聊天室
        emMessage.setChatType(EMMessage.ChatType.ChatRoom);

        // Overwrites this record's own userInfo easemob user before serializing, so the call
        // mutates the bean and the JSON carries the new value.
        userInfo.setEasemob_user(new UserInfoBean.EasemobUser(userInfo.EMUserName,null, null, null));
        emMessage.setAttribute("userInfo", new Gson().toJson(userInfo));

        switch (EmCustomMsgType.fromName(txtEvent)) {
            case CHATROOM_TXT: {
                emMessage.setAttribute("content", content);
                break;
            }
            case CHATROOM_GIFT: {
                // Only id, name, img_sl and num are copied; num comes from GiftInfoBean, which has
                // no default, so an unset count sends 0 rather than GiftBean's 1.
                GiftBean giftInfoBean = new GiftBean();
                giftInfoBean.setId(giftInfo.getId());
                giftInfoBean.setName(giftInfo.getName());
                giftInfoBean.setImg_sl(giftInfo.getImg_sl());
                giftInfoBean.setNum(giftInfo.getNum());
                emMessage.setAttribute("giftInfo", new Gson().toJson(giftInfoBean));
                break;
            }
        }
        // Set after the switch, so the event name is kept on the message whether or not it matched
        // a case.
        emMessage.setAttribute("txtEvent", txtEvent);
        return emMessage;
    }

    public static class UserInfoBean extends com.zalvatix.common.network.responses.UserInfoBean {
        /**
         * Package-private chat user name, used both as the message sender and as the easemob
         * user's first argument.
         */
        String EMUserName;
    }

    public static class GiftInfoBean {
        private String id;
        private String name;
        private String img_sl;
        private int num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg_sl() {
            return img_sl;
        }

        public void setImg_sl(String img_sl) {
            this.img_sl = img_sl;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
