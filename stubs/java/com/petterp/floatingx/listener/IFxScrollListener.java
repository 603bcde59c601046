/* Stand-in for FloatingX's IFxScrollListener (com.petterp.floatingx.listener): the library is not
   served here; only the members this app calls. Both dragIng forms are called on every drag move;
   the (x, y) form is a default method because the app's IFxScrollListenerImpl does not
   implement it while a subclass overrides it. */
package com.petterp.floatingx.listener;

import android.view.MotionEvent;

public interface IFxScrollListener {
    void down();

    void up();

    void dragIng(MotionEvent event, float x, float y);

    default void dragIng(float x, float y) {
    }

    void eventIng(MotionEvent event);
}
