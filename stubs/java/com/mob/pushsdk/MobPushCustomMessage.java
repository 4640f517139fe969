// Stand-in for MobPush's MobPushCustomMessage: a pass-through push message (none arrive without the service).
package com.mob.pushsdk;

public class MobPushCustomMessage {
}
