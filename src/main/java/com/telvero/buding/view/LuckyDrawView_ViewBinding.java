/*
 * Fills LuckyDrawView's fourteen ImageView fields from a source view and clears them again on
 * unbind; ButterKnife.bind in LuckyDrawView finds this class by its name. Each lookup uses
 * Utils.findRequiredViewAsType, which throws when the id is absent or the view is not an
 * ImageView, naming the field from the description string. unbind may run once per binding.
 */
package com.telvero.buding.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class LuckyDrawView_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private LuckyDrawView target;

    @UiThread
    public LuckyDrawView_ViewBinding(LuckyDrawView target) {
        // With one argument the view itself is searched, which works because LuckyDrawView
        // inflates its layout into itself.
        this(target, target);
    }

    @UiThread
    public LuckyDrawView_ViewBinding(LuckyDrawView target, View source) {
        this.target = target;

        target.view1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'view1'", ImageView.class);
        target.view2 = Utils.findRequiredViewAsType(source, R.id.view_2, "field 'view2'", ImageView.class);
        target.view3 = Utils.findRequiredViewAsType(source, R.id.view_3, "field 'view3'", ImageView.class);
        target.view4 = Utils.findRequiredViewAsType(source, R.id.view_4, "field 'view4'", ImageView.class);
        target.view5 = Utils.findRequiredViewAsType(source, R.id.view_5, "field 'view5'", ImageView.class);
        target.view6 = Utils.findRequiredViewAsType(source, R.id.view_6, "field 'view6'", ImageView.class);
        target.view7 = Utils.findRequiredViewAsType(source, R.id.view_7, "field 'view7'", ImageView.class);
        target.view8 = Utils.findRequiredViewAsType(source, R.id.view_8, "field 'view8'", ImageView.class);
        target.view9 = Utils.findRequiredViewAsType(source, R.id.view_9, "field 'view9'", ImageView.class);
        target.view10 = Utils.findRequiredViewAsType(source, R.id.view_10, "field 'view10'", ImageView.class);
        target.view11 = Utils.findRequiredViewAsType(source, R.id.view_11, "field 'view11'", ImageView.class);
        target.view12 = Utils.findRequiredViewAsType(source, R.id.view_12, "field 'view12'", ImageView.class);
        target.view13 = Utils.findRequiredViewAsType(source, R.id.view_13, "field 'view13'", ImageView.class);
        target.view14 = Utils.findRequiredViewAsType(source, R.id.view_14, "field 'view14'", ImageView.class);
    }

    @Override
    public void unbind() {
        LuckyDrawView target = this.target;
        // A second unbind finds target already null and throws instead of touching the view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer refers to the view once unbind
        // returns.
        this.target = null;

        target.view1 = null;
        target.view2 = null;
        target.view3 = null;
        target.view4 = null;
        target.view5 = null;
        target.view6 = null;
        target.view7 = null;
        target.view8 = null;
        target.view9 = null;
        target.view10 = null;
        target.view11 = null;
        target.view12 = null;
        target.view13 = null;
        target.view14 = null;
    }
}
