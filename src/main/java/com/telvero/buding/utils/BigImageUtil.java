/*
 * Opens XPopup full-screen image viewers. The gallery form takes a list of sources and a starting
 * position; the single-image form takes one source object. Both forms use the color_141414
 * background and a SmartGlideImageLoader that is given the launcher icon. The short gallery
 * overload passes null for both listeners.
 */
package com.telvero.buding.utils;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.telvero.buding.R;

import java.util.ArrayList;
import java.util.List;

public class BigImageUtil {

    public static void asImageViewer(Context context, ImageView imageView, int position, List<String> list, OnSrcViewUpdateListener mOnSrcViewUpdateListener, OnImageViewerLongPressListener mOnImageViewerLongPressListener) {

        // Passes a new ArrayList copy of list, so the viewer gets its own list object instead of
        // the caller's.
        new XPopup.Builder(context).asImageViewer(imageView,
                position,
                new ArrayList<>(list),
                false,
                true
                , -1, -1, -1,
                false,
                ColorUtils.getColor(R.color.color_141414),
                mOnSrcViewUpdateListener,
                new SmartGlideImageLoader(R.mipmap.ic_launcher),
                mOnImageViewerLongPressListener)
                .show();
    }
    public static void asImageViewer(Context context, ImageView imageView, int position, List<String> list) {

        // Both listeners are null, so this form has no source-update or long-press handling.
        asImageViewer(context, imageView, position, list, null, null);
    }


    public static void asImageViewer(Context context, ImageView imageView, Object url) {

        // Only this single-image form sets isDestroyOnDismiss(true) on the builder. It passes null
        // as the last listener.
        new XPopup.Builder(context
        ).isDestroyOnDismiss(true).asImageViewer(imageView, url, true, -1, -1, -1,  false, ColorUtils.getColor(R.color.color_141414), new SmartGlideImageLoader(R.mipmap.ic_launcher), null).show();
    }
}
