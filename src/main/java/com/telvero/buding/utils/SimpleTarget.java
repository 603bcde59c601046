package com.telvero.buding.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * Bitmap target for ImageUtils' loaders. Callers only handle onResourceReady; the size comes from
 * the request's override(), and a cleared load needs no action here.
 */
public abstract class SimpleTarget extends CustomTarget<Bitmap> {

    public SimpleTarget() {
        super();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
