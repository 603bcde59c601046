/*
 * A ConstraintLayout subclass with only the three-argument constructor, which hands its arguments
 * straight to the superclass.
 */
package com.telvero.buding.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BarrageControllerView extends ConstraintLayout {


    public BarrageControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
