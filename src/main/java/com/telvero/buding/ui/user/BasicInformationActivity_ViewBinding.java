/*
 * Connects BasicInformationActivity's fields to the views of its layout, routes clicks to the
 * activity, and later undoes both. The constructor finds each view by id under a root view, stores
 * it in the activity's field and installs a listener that calls onViewClicked. unbind() clears the
 * fields and the listeners, and it may run only once.
 */
package com.telvero.buding.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

/**
 * Binds BasicInformationActivity's views and sends taps on the avatar, both sex options and the
 * confirm button to onViewClicked.
 */
public class BasicInformationActivity_ViewBinding implements Unbinder {
  private BasicInformationActivity target;

  private View ivHeadView;

  private View tvSexManView;

  private View tvSexWomanView;

  private View tvConfirmView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public BasicInformationActivity_ViewBinding(BasicInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BasicInformationActivity_ViewBinding(final BasicInformationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing under source; the quoted text names the field
    // or method in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // A debounced listener drops a click that comes while another debounced click is still pending
    // on the main thread, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex_man, "field 'tvSexMan' and method 'onViewClicked'");
    target.tvSexMan = Utils.castView(view, R.id.tv_sex_man, "field 'tvSexMan'", TextView.class);
    tvSexManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex_woman, "field 'tvSexWoman' and method 'onViewClicked'");
    target.tvSexWoman = Utils.castView(view, R.id.tv_sex_woman, "field 'tvSexWoman'", TextView.class);
    tvSexWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button has a click handler but no field.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    // Kept only so that unbind() can remove its listener.
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BasicInformationActivity target = this.target;
    // A second call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivHead = null;
    target.etName = null;
    target.tvSexMan = null;
    target.tvSexWoman = null;

    // Removing the listeners drops the hold they keep on the activity through the captured target.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvSexManView.setOnClickListener(null);
    tvSexManView = null;
    tvSexWomanView.setOnClickListener(null);
    tvSexWomanView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
