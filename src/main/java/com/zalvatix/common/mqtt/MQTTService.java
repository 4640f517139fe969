/*
 * Keeps one MQTT connection through the Paho Android client and passes incoming messages to one
 * registered callback. onCreate runs initialize, which takes the host and credentials from the
 * stored app configuration, picks a client id, sets a last-will message and calls connection(). A
 * successful connect subscribes to every topic in mTopics. A failed connect or a lost connection
 * calls connection() again, which tries only while disconnected with an active network. Bound
 * clients reach the instance through CustomBinder to register the callback, publish, or post the
 * foreground notification.
 */
package com.zalvatix.common.mqtt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.zalvatix.common.R;
import com.zalvatix.common.constants.Constant;
import com.zalvatix.common.log.DLog;
import com.zalvatix.common.network.responses.AppConfigurationResponse;
import com.zalvatix.common.utils.App;
import com.zalvatix.common.utils.CUtils;
import com.zalvatix.common.utils.SPUtil;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MQTTService extends Service {
    private final String TAG = getClass().getSimpleName();

    private MqttAndroidClient mClient;
    private MqttConnectOptions mConnectOptions;
    private AppConfigurationResponse appConfig;
    private IGetMessageCallBack mMessageCallback;
    /**
     * QoS used both for publish and for the last-will message.
     */
    private int mQos = 1;
    /**
     * The client id is always replaced in initialize. User, password and URL keep these values
     * only when no stored configuration exists.
     */
    private String mClientId = "androidId";
    private String mUserName = "YOUR_MQTT_USER";
    private String mPassword = "YOUR_MQTT_PASSWORD";
    private String mUrl = "tcp://push.example:1883";
    /**
     * 订阅各topic对应的QoS
     */
    private final int[] mQuality = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};


    /**
     * Index 0 is also the last-will topic, and subscribe pairs each topic with mQuality by index,
     * so both arrays must keep the same length (11 each).
     */
    private final String[] mTopics = {Constant.INSTANCE.getMQTT_TOPIC_BF_CHANGE()
            , Constant.INSTANCE.getMQTT_TOPIC_SB_CHANGE()
            , Constant.INSTANCE.getMQTT_TOPIC_ONLLY_BF_TOPIC()
            , Constant.INSTANCE.getMQTT_TOPIC_BK_BF_CHANGE()
            , Constant.INSTANCE.getMQTT_TOPIC_BK_BF_CHANGE_NEW()
            , Constant.INSTANCE.getMQTT_TOPIC_INDEX_DETAILS()
            , Constant.INSTANCE.getMQTT_TOPIC_LIVE_BRIEF()
            , Constant.INSTANCE.getMQTT_TOPIC_LIVE_WORD()
            , Constant.INSTANCE.getMQTT_TOPIC_LIVE_ODD()
            , Constant.INSTANCE.getMQTT_TOPIC_BK_INDEX_DETAILS()
            , Constant.INSTANCE.getMQTT_TOPIC_BK_LIVE()
    };


    /**
     * The session is clean, so the broker forgets subscriptions on every new connection; each
     * successful connect therefore subscribes again.
     */
    private IMqttActionListener mActionListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            DLog.INSTANCE.d(TAG, "Connect successfully...");

            try {
                if (mClient != null) {
                    mClient.subscribe(mTopics, mQuality);
                }

            } catch (MqttException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            if (exception != null) {
                exception.printStackTrace();
            }

            // Retries at once with no delay, and keeps doing so for as long as a network stays
            // active.
            DLog.INSTANCE.d(TAG, "Connect failure... ");
            connection();

        }
    };
    /**
     * Messages that arrive before setMessageCallback has been called are only logged, then
     * dropped.
     */
    MqttCallback mCallBack = new MqttCallback() {
        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            DLog.INSTANCE.d(TAG, String.format("message Arrived topic->%s: %s", topic, message));
            if (mMessageCallback != null) {
                // The payload bytes are decoded with the platform default charset.
                mMessageCallback.setMessage(topic, new String(message.getPayload()));
            }

        }

        @Override
        public void connectionLost(Throwable cause) {

            DLog.INSTANCE.d(TAG, "mqtt disconnected....");

            // Reconnects straight away; when there is no network, connection() skips the attempt.
            connection();

        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }
    };


    @Override
    public void onCreate() {
        super.onCreate();

        DLog.INSTANCE.d(TAG, "onCreate()...");
        initialize();
    }

    /**
     * Sends a non-retained message at mQos. Without a client, nothing is sent, but the publish
     * line is still logged.
     */
    public void publish(String topic, String message) {
        try {
            if (mClient != null) {
                mClient.publish(topic, message.getBytes(), mQos, false);
            }
            DLog.INSTANCE.d(TAG, String.format("publish topic->%s:%s", topic, message));
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    void initialize() {
        // Reads the configuration saved under this class's simple name. When it is present, its
        // mqtt section must be non-null for the three lines below.
        appConfig = SPUtil.INSTANCE.getValue(this, AppConfigurationResponse.class.getSimpleName(), AppConfigurationResponse.class);

        if (appConfig != null) {
            mUserName = appConfig.getMqtt().getUser();
            mPassword = appConfig.getMqtt().getPass();
            // The port is fixed at 1883 over plain TCP, whatever host the configuration supplies.
            mUrl = "tcp://" + appConfig.getMqtt().getHost() + ":1883";
        }

        try {
            // Uses the device IMEI as the client id; any exception here falls back to a randomly
            // generated id.
            mClientId = CUtils.Device.INSTANCE.getDeviceInfo(App.Companion.getContext()).getIMEI();
        } catch (Exception e) {
            e.printStackTrace();
            mClientId = MqttClient.generateClientId();
        }

        mClient = new MqttAndroidClient(this, mUrl, mClientId);
        mClient.setCallback(mCallBack);

        mConnectOptions = new MqttConnectOptions();

        // cleanSession: 这个标志表示客户端和服务器是否需要保存这个会话。
        mConnectOptions.setCleanSession(true);
        // 这个标志表示连接超时的时间，单位为秒。
        mConnectOptions.setConnectionTimeout(10);
        // 这个标志表示服务器的监控间隔时间，单位为秒。
        mConnectOptions.setKeepAliveInterval(20);
        // The password must be non-null here, including when it came from the stored
        // configuration.
        mConnectOptions.setUserName(mUserName);
        mConnectOptions.setPassword(mPassword.toCharArray());

        boolean doConnect = true;

        // 遗嘱消息内容
        String message = "{" +
                "\"terminal_uid\":\"" + mClientId + "\"" +
                "}";

        DLog.INSTANCE.d(getClass().getName(), "message是:" + message);

        String topic = "";
        if (message.equals("") || mTopics.length <= 0) {

        } else {

            try {
                topic = mTopics[0];
                // The broker publishes this JSON, which carries the client id, on the first topic
                // if the client drops without a clean disconnect.
                mConnectOptions.setWill(topic, message.getBytes(), mQos, false);
            } catch (Exception e) {
                DLog.INSTANCE.d(TAG, String.format("Exception Occured:%s", e));
                doConnect = false;
                // If setting the will throws, the error goes through onFailure, which logs it and
                // still calls connection() with the options as they stand.
                mActionListener.onFailure(null, e);
            }
        }

        if (doConnect) {
            connection();
        }
    }

    @Override
    public void onDestroy() {
        this.stopSelf();
        try {
            if (mClient != null) {
                // Disconnect is requested first; unregisterResources then releases the client's
                // binding to the Paho Android service.
                mClient.disconnect();

            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        if (mClient != null) {
            mClient.unregisterResources();
        }

        super.onDestroy();
    }

    /**
     * Connects only when not already connected and a network is active; offline calls just return.
     * mClient must already exist, and initialize creates it before the first call.
     */
    private void connection() {
        if (!mClient.isConnected() && isConnectIsNormal()) {
            try {
                mClient.connect(mConnectOptions, null, mActionListener);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when there is an active network that reports itself available, and logs that
     * network's type name.
     */
    private boolean isConnectIsNormal() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            DLog.INSTANCE.d(TAG, "MQTT当前网络名称：" + name);
            return true;
        } else {
            DLog.INSTANCE.d(TAG, "MQTT 没有可用网络");
            return false;
        }
    }


    /**
     * Hands out the service object itself, so binding works only for clients in the same process.
     */
    public class CustomBinder extends Binder {
        public MQTTService getService() {
            return MQTTService.this;
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        DLog.INSTANCE.d(getClass().getName(), "onBind");
        return new CustomBinder();
    }


    /**
     * Holds a single callback; each call replaces the previous one, and null stops forwarding.
     */
    public void setMessageCallback(IGetMessageCallBack callback) {
        this.mMessageCallback = callback;
    }

    public void toCreateNotification(String message) {
        int NOTIFICATION_ID = 1;
        // Tapping the notification opens the app's launch activity. FLAG_UPDATE_CURRENT refreshes
        // an existing PendingIntent with request code 1.
        Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = null;

        String channelId = "mqtt_service";
        // Channels exist only from Android 8; creating the same id again just updates the existing
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(channelId, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        notification = new NotificationCompat.Builder(this, channelId)
                .setTicker("测试标题")
                .setSmallIcon(R.mipmap.default_icon)
                .setContentTitle("")
                .setContentText(message)
                .setContentInfo("")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // startForeground posts the notification and makes this a foreground service; notify with
        // the same id 1 then replaces that notification rather than adding a second one.
        startForeground(NOTIFICATION_ID, notification);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

}
