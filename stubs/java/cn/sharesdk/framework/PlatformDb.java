// Stand-in for ShareSDK's PlatformDb: the stored authorization values of a platform (token, openid...).
// Without the service nothing is ever authorized, so it stays empty.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> mValues = new HashMap<>();

    public String get(String key) {
        return mValues.get(key);
    }

    void clear() {
        mValues.clear();
    }
}
