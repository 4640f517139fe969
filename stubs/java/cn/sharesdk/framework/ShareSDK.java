// Stand-in for ShareSDK: hands out the platform stand-ins by name.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSDK {

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        return new Wechat();
    }
}
