/*
 * Binds the login activity's views from its layout and wires nine clickable views to
 * LoginActivity.onViewClicked through debounced listeners. The constructor looks up each required
 * view, stores it in the activity field where one exists and keeps its own reference to every
 * clicked view. unbind later uses those references to detach the listeners and clears the activity
 * fields. Four clicked views (login, one-key, WeChat, QQ) have no activity field and are held only
 * here; unbind may run once, and a second call throws.
 */
package com.telvero.buding.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private LoginActivity target;

    /**
     * These references exist so that unbind can remove the click listener from each wired view.
     */
    private View viewTvQqLogin;
    private View viewTvGetCode;
    private View viewIvPassword;
    private View viewTvForgotPassword;
    private View viewIvAgreement;
    private View viewTvWxLogin;
    private View viewBtLogin;
    private View viewTvLoginWaySwitch;
    private View viewTvAKeyLogin;

    /**
     * Searches the whole window's decor view for the ids.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws an exception naming the field or method if an id is absent from
     * source, so a layout missing any of these ids cannot be bound; castView also checks the
     * view's type.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        viewTvGetCode = view;
        // The debouncing listener ignores repeat clicks until the current one has been handled,
        // then forwards the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_agreement, "field 'ivAgreement' and method 'onViewClicked'");
        target.ivAgreement = Utils.castView(view, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
        viewIvAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_password, "field 'ivPassword' and method 'onViewClicked'");
        target.ivPassword = Utils.castView(view, R.id.iv_password, "field 'ivPassword'", ImageView.class);
        viewIvPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword' and method 'onViewClicked'");
        target.tvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
        viewTvForgotPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_way_switch, "field 'tvLoginWaySwitch' and method 'onViewClicked'");
        target.tvLoginWaySwitch = Utils.castView(view, R.id.tv_login_way_switch, "field 'tvLoginWaySwitch'", TextView.class);
        viewTvLoginWaySwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four click targets have no matching activity field, so only the local reference is
        // kept.
        view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
        viewBtLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_a_key_login, "method 'onViewClicked'");
        viewTvAKeyLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wx_login, "method 'onViewClicked'");
        viewTvWxLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq_login, "method 'onViewClicked'");
        viewTvQqLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears target before anything else, so a second call reaches the IllegalStateException.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field in the activity; activity code that reads these fields after
        // unbind gets null.
        target.etMobile = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.tvAgreement = null;
        target.ivAgreement = null;
        target.etPassword = null;
        target.ivPassword = null;
        target.tvForgotPassword = null;
        target.tvLoginWaySwitch = null;

        // Removes each listener so these views no longer call into the activity, then drops the
        // local reference.
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;
        viewIvAgreement.setOnClickListener(null);
        viewIvAgreement = null;
        viewIvPassword.setOnClickListener(null);
        viewIvPassword = null;
        viewTvForgotPassword.setOnClickListener(null);
        viewTvForgotPassword = null;
        viewTvLoginWaySwitch.setOnClickListener(null);
        viewTvLoginWaySwitch = null;
        viewBtLogin.setOnClickListener(null);
        viewBtLogin = null;
        viewTvAKeyLogin.setOnClickListener(null);
        viewTvAKeyLogin = null;
        viewTvWxLogin.setOnClickListener(null);
        viewTvWxLogin = null;
        viewTvQqLogin.setOnClickListener(null);
        viewTvQqLogin = null;
    }
}
