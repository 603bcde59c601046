package com.telvero.buding.utils;

/**
 * Receives keyboard height changes from KeyboardHeightProvider. A height of 0 or less means the
 * keyboard is closed.
 */
public interface KeyboardHeightObserver {

    void onKeyboardHeightChanged(int height, int orientation);
}
