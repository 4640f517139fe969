// Stand-in for Hyphenate IM's EMValueCallBack: outcome of an asynchronous IM operation that yields a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);
}
