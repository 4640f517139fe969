// Stand-in for Hyphenate IM's EMCallBack: outcome of an asynchronous IM operation (e.g. sending a message).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
