package com.telvero.buding.utils;

import android.view.View;

/**
 * TitleBar listener with empty callbacks; screens override onLeftClick and, where there is a
 * right action, onRightClick.
 */
public abstract class OnTitleBarListener implements com.hjq.bar.OnTitleBarListener {

    @Override
    public void onLeftClick(View v) {
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }
}
