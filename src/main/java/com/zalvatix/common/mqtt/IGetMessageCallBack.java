package com.zalvatix.common.mqtt;

/**
 * Receives every message MQTTService gets from the broker.
 */
public interface IGetMessageCallBack {

    void setMessage(String topic, String message);
}
