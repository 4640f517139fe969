// Stand-in for MobPush (the Mob push service is not available here): keeps alias, tags and receivers, but
// registers with no push service, so no registration id is ever delivered and no message arrives.
package com.mob.pushsdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MobPush {

    private static final List<MobPushReceiver> sReceivers = new ArrayList<>();
    private static final List<String> sTags = new ArrayList<>();
    private static String sAlias;

    private MobPush() {
    }

    public static void getRegistrationId(MobPushCallback<String> callback) {
    }

    public static synchronized void setAlias(String alias) {
        sAlias = alias;
    }

    public static synchronized void getAlias() {
    }

    public static synchronized void addTags(String[] tags) {
        if (tags != null) sTags.addAll(Arrays.asList(tags));
    }

    public static synchronized void addPushReceiver(MobPushReceiver receiver) {
        if (receiver != null) sReceivers.add(receiver);
    }

    public static synchronized void removePushReceiver(MobPushReceiver receiver) {
        sReceivers.remove(receiver);
    }
}
