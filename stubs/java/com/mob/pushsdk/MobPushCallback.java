// Stand-in for MobPush's MobPushCallback: receives an asynchronous MobPush answer.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T result);
}
