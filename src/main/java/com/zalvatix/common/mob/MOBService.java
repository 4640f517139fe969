/*
 * Starts the MobPush SDK from a service that clients start but cannot bind to. Each start command
 * initialises the SDK, reports policy consent, sets an alias and a tag, and registers a push
 * receiver that only logs what it gets. The receiver is kept in a field so a later start or
 * onDestroy can unregister it. A background thread loops while the running flag is set, which
 * onCreate sets and onDestroy clears.
 */
package com.zalvatix.common.mob;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

public class MOBService extends Service {
    private static final String TAG = "MOBService";
    /**
     * Volatile so the loop thread sees the false written by onDestroy and ends within about one
     * second.
     */
    private volatile boolean running = false;
    /**
     * Holds the receiver registered by the latest start; null before the first start and after
     * onDestroy.
     */
    private MobPushReceiver pushReceiver;
    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        new Thread(){
            @Override
            public void run() {
                super.run();
                // Each pass sleeps one second and then rechecks the flag.
                while (running){
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on every start command, so each startService call repeats init, alias and tag
        // setup and replaces the receiver.
        MobSDK.init(this);
        // Reports the privacy-policy grant as accepted, with no result callback.
        MobSDK.submitPolicyGrantResult(true, null);
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String s) {
                // s回调是registrationId
            }
        });
        MobPush.setAlias("a");
        MobPush.addTags(new String[] {"b"});
        // Unregisters the receiver from an earlier start, so repeated starts keep one receiver
        // registered instead of several.
        if (pushReceiver != null) {
            MobPush.removePushReceiver(pushReceiver);
        }
        MobPush.addPushReceiver(pushReceiver = new MobPushReceiver() {
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
                //收到透传消息
                Log.d(TAG, "接收到自定义消息（透传消息）");
            }

            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                // 收到通知消息
                Log.d(TAG, "接收到通知消息");
            }

            @Override
            public void onTagsCallback(Context context, String[] strings, int i, int i1) {
                // 标签操作回调
                Log.d(TAG, "标签操作回调");
            }

            @Override
            public void onAliasCallback(Context context, String s, int i, int i1) {
                // 别名操作回调
                Log.d(TAG, "别名操作回调:"+s+",operation:"+i+",errorCode:"+i1);
            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                // 通知被点击事件
                Log.d(TAG, "通知被点击事件");
            }
        });
        MobPush.getAlias();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        // The null check covers a service destroyed before any start command arrived.
        if (pushReceiver != null) {
            MobPush.removePushReceiver(pushReceiver);
            pushReceiver = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }
}
