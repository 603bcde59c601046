/*
 * Wires the buy dialog's bound fields and click handler to the views inside a root view. The
 * constructor finds each required view, stores it in the dialog, and gives the close, minus, plus
 * and continue views debouncing listeners that all forward to onViewClicked. unbind clears the
 * fields, detaches the four listeners, and throws if it is called a second time.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class LuckyDrawBuyDialog_ViewBinding implements Unbinder {
  private LuckyDrawBuyDialog target;

  /**
   * These four clickable views are kept so that unbind can remove their listeners.
   */
  private View ivContinueView;

  private View ivCloseView;

  private View ivSubView;

  private View ivAddView;

  @UiThread
  public LuckyDrawBuyDialog_ViewBinding(LuckyDrawBuyDialog target) {
    // The dialog itself is the root view searched for the child views.
    this(target, target);
  }

  @UiThread
  public LuckyDrawBuyDialog_ViewBinding(final LuckyDrawBuyDialog target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup fail, and the quoted text names the field
    // in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View view;
    // iv_continue is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_continue, "field 'ivContinue' and method 'onViewClicked'");
    target.ivContinue = Utils.castView(view, R.id.iv_continue, "field 'ivContinue'", ImageView.class);
    ivContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Assigning etNum after the continue listener has no effect on behavior; every lookup finishes
    // before the constructor returns.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sub, "method 'onViewClicked'");
    ivSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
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
    LuckyDrawBuyDialog target = this.target;
    // The target is nulled on the first call, so a repeated unbind is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImage = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivContinue = null;
    target.etNum = null;

    // Detaching the listeners releases the views' references to the dialog through the anonymous
    // listener classes.
    ivContinueView.setOnClickListener(null);
    ivContinueView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivSubView.setOnClickListener(null);
    ivSubView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
