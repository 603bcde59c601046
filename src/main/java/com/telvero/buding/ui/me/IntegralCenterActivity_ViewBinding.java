/*
 * Binds IntegralCenterActivity's six view fields, requiring each id to exist with the expected
 * type. It routes the sign-in image's click to onViewClicked through a debouncing listener. The
 * one-argument constructor searches the window's decor view, so the activity's layout must already
 * be set. unbind nulls the fields and detaches the click listener, and it throws if called twice.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class IntegralCenterActivity_ViewBinding implements Unbinder {
    private IntegralCenterActivity target;

    private View ivSignInView;

    @UiThread
    public IntegralCenterActivity_ViewBinding(IntegralCenterActivity target) {
        // The decor view is the window's root, so any id in the activity's layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralCenterActivity_ViewBinding(final IntegralCenterActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvSignInDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day, "field 'tvSignInDay'", TextView.class);
        target.tvIntegralValue = Utils.findRequiredViewAsType(source, R.id.tv_integral_value, "field 'tvIntegralValue'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        // A single lookup supplies both the ivSignIn field and the click target.
        view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'ivSignIn' and method 'onViewClicked'");
        target.ivSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
        // Kept so unbind can detach the listener after the activity's field is cleared.
        ivSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ivHead = null;
        target.tvSignInDay = null;
        target.tvIntegralValue = null;
        target.recyclerView = null;
        target.ivSignIn = null;

        // Removing the listener drops its reference to the activity.
        ivSignInView.setOnClickListener(null);
        ivSignInView = null;
    }
}
