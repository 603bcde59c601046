/* Stand-in for FloatingX's IFxControl (com.petterp.floatingx.listener.control): the library is not
   served here; only the members this app calls. */
package com.petterp.floatingx.listener.control;

import android.view.View;

public interface IFxControl {
    void show();

    void hide();

    /** The floating view, or null before the first show(). */
    View getView();
}
