/*
 * Plays SVGA animations on a caller-supplied view in several ways. It can play once or loop from
 * assets, play once from a URL with an optional listener and finish callback, show an entrance
 * banner with a nickname drawn into the animation, or play a room effect that ignores calls while
 * one is running. Every method returns early on a null view, takes the library's shared parser and
 * starts an asynchronous decode. The view is filled and started only inside onComplete, so
 * anything done there, including attaching a finish callback, happens later, when decoding
 * finishes. SVGACallbackFinished and OnEntityListener are the hooks that callers pass in.
 */
package com.telvero.buding.utils;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import com.blankj.utilcode.util.LogUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Decodes SVGA animations from assets or a URL through the shared parser and plays them on the
 * given view. A null view is ignored, and decode errors are swallowed; onError only resets roomPlay's busy flag.
 */
public class SVGAParserUtils {
    /**
     * 播放
     *
     * @param uri           assets目录下路径
     */
    public static void play(final Context context, final SVGAImageView svgaImageView, String uri) {
        if (svgaImageView == null)
            return;

        SVGAParser parser = SVGAParser.Companion.shareParser();
        svgaImageView.setClearsAfterDetached(true);
        parser.decodeFromAssets(uri, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // Clearing first drops whatever the view was showing; FillMode.Clear leaves the
                // view blank instead of holding the last frame once playback ends.
                svgaImageView.clear();
                svgaImageView.setFillMode(SVGAImageView.FillMode.Clear);
                svgaImageView.setVideoItem(videoItem);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
            }
        }, null);
    }

    /**
     * 循环播放
     *
     * @param uri           assets目录下路径
     */
    public static void circulatePlay(final Context context, final SVGAImageView svgaImageView, String uri) {
        if (svgaImageView == null)
            return;

        SVGAParser parser = SVGAParser.Companion.shareParser();
        // Zero loops makes the view repeat the animation indefinitely, which is what sets this
        // method apart from play.
        svgaImageView.setLoops(0);
        parser.decodeFromAssets(uri, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaImageView.clear();
                svgaImageView.setFillMode(SVGAImageView.FillMode.Clear);
                svgaImageView.setVideoItem(videoItem);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
            }
        }, null);
    }

    public static void playUrl(Context context, SVGAImageView svgaImageView, String url, final OnEntityListener listener, final SVGACallbackFinished callback) {
        if (svgaImageView == null)
            return;
        try {
            // Only requests a collection before decoding a possibly large remote file; the runtime
            // may ignore it.
            Runtime.getRuntime().gc();
            SVGAParser parser = SVGAParser.Companion.shareParser();
            svgaImageView.setClearsAfterDetached(true);
            // A malformed URL throws before any decoding starts and is caught below and only
            // logged, so nothing plays and no callback fires.
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    svgaImageView.clear();
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Clear);
                    svgaImageView.setVideoItem(videoItem);
                    svgaImageView.startAnimation();
                    // The listener is called without a null check, so this overload needs a
                    // non-null listener. The finish callback is optional and is attached only
                    // after playback has begun.
                    listener.onEntity(videoItem);
                    if (callback != null)
                        svgaImageView.setCallback(callback);
                }

                @Override
                public void onError() {
                }
            }, new Function1<List<String>, Unit>() {
                @Override
                public Unit invoke(List<String> strings) {
                    return null;
                }
            });
        } catch (MalformedURLException e) {
            LogUtils.e(e.getMessage());
        }
    }

    public static void playUrl(final Context context, final SVGAImageView svgaImageView, String url, final SVGACallbackFinished callback) {
        if (svgaImageView == null)
            return;
        try {
            Runtime.getRuntime().gc();
            SVGAParser parser = SVGAParser.Companion.shareParser();
            svgaImageView.setClearsAfterDetached(true);
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    svgaImageView.clear();
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Clear);
                    svgaImageView.setVideoItem(videoItem);
                    svgaImageView.startAnimation();
                    if (callback != null)
                        svgaImageView.setCallback(callback);
                }

                @Override
                public void onError() {
                }
            }, new Function1<List<String>, Unit>() {
                @Override
                public Unit invoke(List<String> strings) {
                    return null;
                }
            });
        } catch (MalformedURLException e) {
            LogUtils.e(e.getMessage());
        }
    }

    public static void streamerPlayUrl(final Context context, final SVGAImageView svgaImageView, String url, final String nickname, final OnEntityListener listener, final SVGACallbackFinished callback) {
        if (svgaImageView == null)
            return;
        try {
            Runtime.getRuntime().gc();
            SVGAParser parser = SVGAParser.Companion.shareParser();
            svgaImageView.setClearsAfterDetached(true);
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // The dynamic entity lets the library draw text into the image slot keyed
                    // "ruchang8" in place of that slot's artwork; the paint is white, 20 px and
                    // centred on the slot.
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    TextPaint paint = new TextPaint();
                    paint.setColor(0xFFFFFFFF);
                    paint.setTextSize(20);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Nicknames longer than seven characters are cut and marked with an ellipsis,
                    // e.g. "abcdefghij" becomes "abcdefg..." before the fixed suffix, while "abc"
                    // stays whole. The nickname must be non-null, and a failure here happens
                    // inside the callback, outside the surrounding try.
                    String name = nickname.length() > 7 ? nickname.substring(0, 7) : nickname;
                    String suffix = nickname.length() > 7 ? "..." : "";
                    dynamicEntity.setDynamicText(String.format(Locale.CHINA, "%s%s进房", name, suffix), paint, "ruchang8");
                    // Because the text lives in the drawable, this path sets the drawable directly
                    // instead of calling setVideoItem, and it does not clear the view first.
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Clear);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                    listener.onEntity(videoItem);
                    if (callback != null)
                        svgaImageView.setCallback(callback);
                }

                @Override
                public void onError() {

                }
            }, new Function1<List<String>, Unit>() {
                @Override
                public Unit invoke(List<String> strings) {
                    return null;
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public static void roomPlay(final Context context, final SVGAImageView svgaImageView, String uri) {
        if (svgaImageView == null)
            return;
        // The view tag serves as a busy flag. The cast unboxes it, so the caller must have set the
        // tag to a Boolean, normally false, before the first call.
        if ((boolean) svgaImageView.getTag())
            return;
        // Set before decoding starts, so repeated calls during the asynchronous load are dropped
        // instead of stacking animations.
        svgaImageView.setTag(true);

        SVGAParser parser = SVGAParser.Companion.shareParser();
        svgaImageView.setClearsAfterDetached(true);
        parser.decodeFromAssets(uri, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaImageView.clear();
                svgaImageView.setFillMode(SVGAImageView.FillMode.Clear);
                svgaImageView.setVideoItem(videoItem);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
                // Resetting the flag on a decode failure lets a later call try again.
                svgaImageView.setTag(false);
            }
        }, null);
        // Installed at once, replacing any callback the view had. When playback ends it frees the
        // flag and clears the view, so the next call can play.
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                svgaImageView.setTag(false);
                svgaImageView.clear();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    /**
     * Implements every SVGACallback method as a no-op, so callers can subclass it and override
     * only what they need, such as onFinished. The URL variants attach it only after playback
     * starts.
     */
    public static class SVGACallbackFinished implements SVGACallback {

        @Override
        public void onFinished() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int i, double v) {

        }
    }

    /**
     * Receives the decoded entity right after playback has started; both the entity-listener
     * playUrl overload and streamerPlayUrl call it.
     */
    public interface OnEntityListener {

        void onEntity(SVGAVideoEntity entity);

    }
}
