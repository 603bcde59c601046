/*
 * Binds thirteen view fields of SendRedEnvelopeDialog and routes clicks on five views to its
 * onViewClicked(View). The clicked view is passed along, so the dialog can switch on its id.
 * iv_switch and iv_close are only click targets and are not stored in fields. unbind nulls the
 * fields, detaches the five listeners and refuses a second call.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class SendRedEnvelopeDialog_ViewBinding implements Unbinder {
  private SendRedEnvelopeDialog target;

  /**
   * Each of these five fields holds one clicked view so unbind can remove its listener.
   */
  private View view2131297648;

  private View view2131297701;

  private View view2131296843;

  private View view2131296965;

  private View view2131296836;

  /**
   * Uses the dialog as its own source view, so it only works after the dialog's content is laid
   * out, as in the dialog's onCreate.
   */
  public SendRedEnvelopeDialog_ViewBinding(SendRedEnvelopeDialog target) {
    this(target, target);
  }

  public SendRedEnvelopeDialog_ViewBinding(final SendRedEnvelopeDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTotalPrice = Utils.findRequiredViewAsType(source, R.id.et_total_price, "field 'etTotalPrice'", EditText.class);
    target.tvTotalPriceText = Utils.findRequiredViewAsType(source, R.id.tv_total_price_text, "field 'tvTotalPriceText'", TextView.class);
    target.tvTotalPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_price_unit, "field 'tvTotalPriceUnit'", TextView.class);
    // The view is looked up once and serves both as the tvSwitch field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    view2131297701 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on confirm does
    // not send twice through this path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTotalNum = Utils.findRequiredViewAsType(source, R.id.et_total_num, "field 'etTotalNum'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvPasswordText = Utils.findRequiredViewAsType(source, R.id.tv_password_text, "field 'tvPasswordText'", TextView.class);
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password_1, "field 'etPassword1'", EditText.class);
    target.tvPassword1Text = Utils.findRequiredViewAsType(source, R.id.tv_password_1_text, "field 'tvPassword1Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view2131297648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Not cast to a type because no field holds iv_switch; only its click is used.
    view = Utils.findRequiredView(source, R.id.iv_switch, "method 'onViewClicked'");
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendRedEnvelopeDialog target = this.target;
    // Clearing target first makes any later unbind call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etTotalPrice = null;
    target.tvTotalPriceText = null;
    target.tvTotalPriceUnit = null;
    target.tvSwitch = null;
    target.etTotalNum = null;
    target.etPassword = null;
    target.tvPasswordText = null;
    target.etPassword1 = null;
    target.tvPassword1Text = null;
    target.tvRecharge = null;
    target.tvTotalPrice = null;
    target.ivConfirm = null;

    // Detaching listeners stops these views from keeping a reference to the dialog.
    view2131297701.setOnClickListener(null);
    view2131297701 = null;
    view2131297648.setOnClickListener(null);
    view2131297648 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
  }
}
