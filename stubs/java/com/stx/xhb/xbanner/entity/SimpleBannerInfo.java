// Stand-in for XBanner's SimpleBannerInfo: the base class of a banner item (image source and caption).
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();

    public String getXBannerTitle() {
        return null;
    }
}
