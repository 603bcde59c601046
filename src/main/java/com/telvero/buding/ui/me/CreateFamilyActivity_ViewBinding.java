/*
 * Binds CreateFamilyActivity's title bar, avatar image, three inputs and submit button. Clicks on
 * the avatar, the submit button and the avatar caption all go to onViewClicked. The caption is
 * only given a listener and is not stored in any activity field. The three clickable views are
 * also held here, so unbind can detach their listeners after the activity's fields are nulled.
 * unbind may run only once.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class CreateFamilyActivity_ViewBinding implements Unbinder {
  private CreateFamilyActivity target;

  private View ivImageView;

  private View tvSubmitView;

  private View tvImageTextView;

  @UiThread
  public CreateFamilyActivity_ViewBinding(CreateFamilyActivity target) {
    // With no explicit root, ids are searched anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFamilyActivity_ViewBinding(final CreateFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The description names both the field and the click method, so a missing id reports both in
    // the thrown error.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // The debouncing listener ignores rapid repeat taps before passing the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etWxId = Utils.findRequiredViewAsType(source, R.id.et_wx_id, "field 'etWxId'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, because this view has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_image_text, "method 'onViewClicked'");
    tvImageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFamilyActivity target = this.target;
    // A second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivImage = null;
    target.etName = null;
    target.etWxId = null;
    target.etNum = null;
    target.tvSubmit = null;

    // The listeners capture the activity. Removing them stops the views from keeping it reachable.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvImageTextView.setOnClickListener(null);
    tvImageTextView = null;
  }
}
