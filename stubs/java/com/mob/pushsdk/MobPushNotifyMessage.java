// Stand-in for MobPush's MobPushNotifyMessage: a notification push message (none arrive without the service).
package com.mob.pushsdk;

public class MobPushNotifyMessage {
}
