/*
 * Binds to MQTTService. On connect it stores the service in a static field shared by every
 * instance and passes it the callback set earlier. setIGetMessageCallBack must therefore run
 * before binding completes, because a later call never reaches the service. Disconnect clears the
 * shared field for all instances.
 */
package com.zalvatix.common.mqtt;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class MyServiceConnection implements ServiceConnection {

    private IGetMessageCallBack messageCallback;

    public static MQTTService mqttService;
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        MQTTService.CustomBinder binder = (MQTTService.CustomBinder) iBinder;
        mqttService = binder.getService();
        mqttService.setMessageCallback(messageCallback);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        mqttService=null;
    }


    public MQTTService getMqttService(){
        return mqttService;
    }


    public void setIGetMessageCallBack(IGetMessageCallBack messageCallBack) {
        this.messageCallback = messageCallBack;
    }
}
