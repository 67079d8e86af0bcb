// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAParser), which Maven Central doesn't serve.
// Not the library's decoder: parse() neither downloads nor decodes the file. It answers on the main
// thread, as the library does: onComplete with a plain SVGAVideoEntity for the URL, or onError when
// there is no URL.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void parse(final URL url, final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (url == null) {
                    callback.onError();
                } else {
                    callback.onComplete(new SVGAVideoEntity(url));
                }
            }
        });
    }
}
