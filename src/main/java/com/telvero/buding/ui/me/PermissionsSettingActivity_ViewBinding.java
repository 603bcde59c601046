/*
 * Binds PermissionsSettingActivity's titleBar and tv8 fields and forwards clicks on the
 * tv_setting_1 and tv_setting_2 views to onViewClicked. unbind clears the fields and detaches the
 * listeners, and it fails if called twice.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class PermissionsSettingActivity_ViewBinding implements Unbinder {
  private PermissionsSettingActivity target;

  private View tvSetting1ClickView;

  private View tvSetting2ClickView;

  @UiThread
  public PermissionsSettingActivity_ViewBinding(PermissionsSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionsSettingActivity_ViewBinding(final PermissionsSettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv8'", TextView.class);
    // The two setting views have no field on the activity; they are kept here only so that unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_setting_1, "method 'onViewClicked'");
    tvSetting1ClickView = view;
    // Both listeners call the same onViewClicked, which receives the tapped view so it can tell
    // the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_2, "method 'onViewClicked'");
    tvSetting2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionsSettingActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv8 = null;

    // These views stay non-null until this point, since only this method clears them.
    tvSetting1ClickView.setOnClickListener(null);
    tvSetting1ClickView = null;
    tvSetting2ClickView.setOnClickListener(null);
    tvSetting2ClickView = null;
  }
}
