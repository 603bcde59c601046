package com.telvero.buding.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * Centred spinner with the default "加载中..." text, shown as a custom popup while a request runs;
 * the request's callbacks dismiss it.
 */
public class LoadingPopup extends LoadingPopupView {

    public LoadingPopup(@NonNull Context context) {
        super(context, "加载中...");
    }
}
