// Stand-in for ShareSDK's OnekeyShare (the share service is not available here): collects the share content;
// show() shares nothing and reports onError "not available" to the callback for the chosen platform
// (WeChat when none is set).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private static final int ACTION_SHARE = 9;

    private String mTitle;
    private String mText;
    private String mTitleUrl;
    private String mUrl;
    private String mImageUrl;
    private String mImagePath;
    private Bitmap mImageData;
    private String mPlatform;
    private PlatformActionListener mCallback;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setImageData(Bitmap imageData) {
        mImageData = imageData;
    }

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public PlatformActionListener getCallback() {
        return mCallback;
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void show(Context context) {
        Platform platform = ShareSDK.getPlatform(mPlatform);
        platform.reportUnavailable(mCallback, ACTION_SHARE);
    }
}
