package com.zalvatix.common.network;

/**
 * Result of a raw request or a local broadcast.
 */
public interface IReceivedListener<T> {

    void onSucceed(T result);

    void onFailed(String reason);
}
