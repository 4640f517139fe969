// Stand-in for SVGAPlayer's SVGAParser: downloads an animation file off the main thread and hands it back
// as an SVGAVideoEntity (onComplete), or reports onError when the download fails. No SVGA decoding.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final SVGAParser sShared = new SVGAParser();
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;

    public static SVGAParser shareParser() {
        return sShared;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] data = null;
                try (InputStream in = url.openStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    data = out.toByteArray();
                } catch (Exception e) {
                    data = null;
                }
                final byte[] result = data;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            // In this stub the downloaded bytes are wrapped as they are, with no
                            // SVGA decoding, so any URL that can be read reports onComplete;
                            // SVGAPlayer's parser decodes the file and calls onError when decoding
                            // fails.
                            callback.onComplete(new SVGAVideoEntity(result));
                        } else {
                            callback.onError();
                        }
                    }
                });
            }
        });
    }
}
