// Stand-in for SVGAPlayer's SVGAVideoEntity: a downloaded animation file. The stand-in does not decode the
// SVGA format; it keeps the bytes and gives the animation a nominal length (frames at a frame rate).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] mData;
    private final int mFps = 20;
    private final int mFrames = 40;

    SVGAVideoEntity(byte[] data) {
        mData = data;
    }

    public int getFPS() {
        return mFps;
    }

    public int getFrames() {
        return mFrames;
    }
}
