package com.telvero.buding.view.floatwindow;

/**
 * Handle on the built float window, returned by FloatWindow.get().
 */
public interface IFloatWindow {

    void show();

    void hide();
}
