/*
 * Connects MeWalletActivity's annotated fields to views found under a given root, which defaults
 * to the window's decor view. It wires the three payment views and the recharge button to
 * onViewClicked through debouncing click listeners. unbind reverses this by clearing every bound
 * field and detaching those listeners, and it can run only once per binding.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class MeWalletActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MeWalletActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View view7f0905ed;
  private View view7f0905f0;
  private View view7f090518;
  private View view7f090570;

  public MeWalletActivity_ViewBinding(MeWalletActivity target) {
    // Binds against the whole window, so the content view must already be set or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MeWalletActivity_ViewBinding(final MeWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'", TextView.class);
    target.tvRechargeText = Utils.findRequiredViewAsType(source, R.id.tv_recharge_text, "field 'tvRechargeText'", TextView.class);
    target.recyclerViewRecharge = Utils.findRequiredViewAsType(source, R.id.recycler_view_recharge, "field 'recyclerViewRecharge'", RecyclerView.class);
    target.etRecharge = Utils.findRequiredViewAsType(source, R.id.et_recharge, "field 'etRecharge'", EditText.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    // Each clickable view is found once, then cast for the field, stored for unbind and given its
    // listener, all through the same view object.
    view = Utils.findRequiredView(source, R.id.tv_wx_pay, "field 'tvWxPay' and method 'onViewClicked'");
    target.tvWxPay = Utils.castView(view, R.id.tv_wx_pay, "field 'tvWxPay'", TextView.class);
    view7f0905ed = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity's single
    // switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewWxSelect = Utils.findRequiredView(source, R.id.view_wx_select, "field 'viewWxSelect'");
    view = Utils.findRequiredView(source, R.id.tv_zfb_pay, "field 'tvZfbPay' and method 'onViewClicked'");
    target.tvZfbPay = Utils.castView(view, R.id.tv_zfb_pay, "field 'tvZfbPay'", TextView.class);
    view7f0905f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewZfbSelect = Utils.findRequiredView(source, R.id.view_zfb_select, "field 'viewZfbSelect'");
    view = Utils.findRequiredView(source, R.id.tv_h5_pay, "field 'tvH5Pay' and method 'onViewClicked'");
    target.tvH5Pay = Utils.castView(view, R.id.tv_h5_pay, "field 'tvH5Pay'", TextView.class);
    view7f090518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewH5Select = Utils.findRequiredView(source, R.id.view_h5_select, "field 'viewH5Select'");
    target.tvRechargeAgreement = Utils.findRequiredViewAsType(source, R.id.tv_recharge_agreement, "field 'tvRechargeAgreement'", TextView.class);
    target.tvWxOfficialAccounts = Utils.findRequiredViewAsType(source, R.id.tv_wx_official_accounts, "field 'tvWxOfficialAccounts'", TextView.class);
    // The recharge button shares onViewClicked; the switch there tells it apart from the payment
    // buttons by id.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view7f090570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MeWalletActivity target = this.target;
    // A second unbind throws instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvWalletBalance = null;
    target.tvRechargeText = null;
    target.recyclerViewRecharge = null;
    target.etRecharge = null;
    target.tvGold = null;
    target.tvWxPay = null;
    target.viewWxSelect = null;
    target.tvZfbPay = null;
    target.viewZfbSelect = null;
    target.tvH5Pay = null;
    target.viewH5Select = null;
    target.tvRechargeAgreement = null;
    target.tvWxOfficialAccounts = null;
    target.tvRecharge = null;
    target.scrollView = null;

    // Detaching the listeners drops their references to the activity once the fields are gone.
    view7f0905ed.setOnClickListener(null);
    view7f0905ed = null;
    view7f0905f0.setOnClickListener(null);
    view7f0905f0 = null;
    view7f090518.setOnClickListener(null);
    view7f090518 = null;
    view7f090570.setOnClickListener(null);
    view7f090570 = null;
  }
}
