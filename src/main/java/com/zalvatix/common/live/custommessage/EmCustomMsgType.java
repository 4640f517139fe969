package com.zalvatix.common.live.custommessage;

/**
 * Kind of a live-room chat message, carried in the message's "txtEvent" attribute under the
 * constant's name (for example "CHATROOM_GIFT").
 */
public enum EmCustomMsgType {
    /** A text message. */
    CHATROOM_TXT,
    /** A text message shown as a barrage. */
    CHATROOM_BARRAGE,
    /** A like. */
    CHATROOM_PRAISE,
    /** A gift; the "giftInfo" attribute holds the gift. */
    CHATROOM_GIFT,
    /** A member entered the room. */
    CHATROOM_ADD,
    /** A member reached a new level. */
    CHATROOM_UPGRADE,
    /** A local notice, such as the welcome line. */
    SHOW_CONTENT,
    /** Anything else. */
    UNKNOWN;

    public static EmCustomMsgType fromName(String name) {
        if (name != null) {
            for (EmCustomMsgType type : values()) {
                if (type.name().equals(name)) return type;
            }
        }
        return UNKNOWN;
    }
}
