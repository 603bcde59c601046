/*
 * Implements every IFxScrollListener callback as an empty method, so a subclass can override only
 * the touch and drag callbacks it needs.
 */
package com.telvero.buding.utils;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.petterp.floatingx.listener.IFxScrollListener;

public class IFxScrollListenerImpl implements IFxScrollListener {
    @Override
    public void down() {

    }

    @Override
    public void dragIng(@NonNull MotionEvent motionEvent, float v, float v1) {

    }

    @Override
    public void eventIng(@NonNull MotionEvent motionEvent) {

    }

    @Override
    public void up() {

    }
}
