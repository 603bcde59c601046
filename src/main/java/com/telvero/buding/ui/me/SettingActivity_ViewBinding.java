/*
 * Connects the settings layout to SettingActivity. It fills the title bar and cancellation
 * TextView fields, and gives each of the eleven clickable rows a debouncing listener that forwards
 * to onViewClicked. Every clickable view is also kept in a field here, so that unbind can detach
 * its listener and drop the reference.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One field per clickable row. The fields exist only so unbind can remove each listener; the
   * activity never reads them.
   */
  private View cancellationAccountView;
  private View phoneBindingView;
  private View passwordManageView;
  private View realNameAuthenticationView;
  private View blacklistView;
  private View messageSettingView;
  private View permissionsSettingView;
  private View clearCacheView;
  private View checkUpdateView;
  private View aboutUsView;
  private View exitAccountView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, all lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // This row is both a field and a click target, so it is found once, cast to TextView, and then
    // given a listener. The description string names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.tv_cancellation_account, "field 'tvCancellationAccount' and method 'onViewClicked'");
    target.tvCancellationAccount = Utils.castView(view, R.id.tv_cancellation_account, "field 'tvCancellationAccount'", TextView.class);
    cancellationAccountView = view;
    // Butter Knife's debouncing listener ignores further taps until the current one has been
    // dispatched, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining rows are click targets only; they are looked up, stored for unbind and given
    // the same forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_phone_binding, "method 'onViewClicked'");
    phoneBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_manage, "method 'onViewClicked'");
    passwordManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_name_authentication, "method 'onViewClicked'");
    realNameAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blacklist, "method 'onViewClicked'");
    blacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_setting, "method 'onViewClicked'");
    messageSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_permissions_setting, "method 'onViewClicked'");
    permissionsSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'onViewClicked'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'onViewClicked'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView throws if the id is missing from the layout, so every row listed in
    // @OnClick must exist in activity_setting.
    view = Utils.findRequiredView(source, R.id.tv_exit_account, "method 'onViewClicked'");
    exitAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCancellationAccount = null;

    // The anonymous listeners capture the activity. Clearing them lets the activity be released
    // even if a view outlives it.
    cancellationAccountView.setOnClickListener(null);
    cancellationAccountView = null;
    phoneBindingView.setOnClickListener(null);
    phoneBindingView = null;
    passwordManageView.setOnClickListener(null);
    passwordManageView = null;
    realNameAuthenticationView.setOnClickListener(null);
    realNameAuthenticationView = null;
    blacklistView.setOnClickListener(null);
    blacklistView = null;
    messageSettingView.setOnClickListener(null);
    messageSettingView = null;
    permissionsSettingView.setOnClickListener(null);
    permissionsSettingView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    exitAccountView.setOnClickListener(null);
    exitAccountView = null;
  }
}
