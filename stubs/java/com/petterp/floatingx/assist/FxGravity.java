/* Stand-in for FloatingX's FxGravity (com.petterp.floatingx.assist): the library is not served
   here; only the value this app uses. */
package com.petterp.floatingx.assist;

public enum FxGravity {
    /** Start at the left edge, vertically centred. */
    LEFT_OR_CENTER
}
