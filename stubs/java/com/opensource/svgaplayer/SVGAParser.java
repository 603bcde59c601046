/* Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer): plain stand-in, the renderer
 * is not served here; nothing is read or downloaded, every decode completes with an empty
 * SVGAVideoEntity on the main thread. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SVGAParser {
    private static SVGAParser shared;

    public SVGAParser(Context context) {
    }

    public void init(Context context) {
    }

    public void decodeFromAssets(String name, ParseCompletion callback, Function1<List<String>, Unit> playCallback) {
        complete(callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback, Function1<List<String>, Unit> playCallback) {
        complete(callback);
    }

    private static void complete(ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(new SVGAVideoEntity()));
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static final class Companion {
        public static synchronized SVGAParser shareParser() {
            if (shared == null) {
                shared = new SVGAParser(null);
            }
            return shared;
        }
    }
}
