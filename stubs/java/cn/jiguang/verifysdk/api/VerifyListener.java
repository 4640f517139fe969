// Stand-in for JiGuang JVerification's VerifyListener: result of a one-tap login (code 6000 = success,
// content = login token).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
