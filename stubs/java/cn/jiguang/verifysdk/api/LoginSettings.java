// Stand-in for JiGuang JVerification's LoginSettings: options of the one-tap login page.
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    private boolean mAutoFinish;
    private int mTimeout;

    public void setAutoFinish(boolean autoFinish) {
        mAutoFinish = autoFinish;
    }

    public void setTimeout(int timeoutMillis) {
        mTimeout = timeoutMillis;
    }
}
