// Stand-in for the Hyphenate customer-service SDK's Callback: outcome of login/logout.
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
