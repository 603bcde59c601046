/*
 * Binds GameAllMoraFragment's views from the root it is given: status, balance, three icons, a
 * countdown, and two ConstraintLayout sections with their price and number labels. It also wires
 * eleven tap targets, all of which forward to onViewClicked(View). The tv_coin_10, tv_coin_100 and
 * tv_coin_1000 buttons and tv_select_1 to tv_select_3 are also stored as typed fields, while
 * recharge, rules, the two record buttons and ic_continue are tap-only. Lookups run in order, and
 * the first missing id or wrong type throws IllegalStateException naming the field or method.
 * unbind nulls the twenty-one fields, then removes all eleven listeners.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

/**
 * There is no decor-view constructor: the fragment's inflated root must be passed in.
 */
public class GameAllMoraFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first thing in unbind; a later unbind sees null and throws.
   */
  private GameAllMoraFragment target;

  /**
   * Untyped copies of each tap target, held so unbind can remove the listeners, including those on
   * the five views with no fragment field.
   */
  private View tvCoin10View;
  private View tvCoin100View;
  private View tvCoin1000View;
  private View tvSelect1View;
  private View tvSelect2View;
  private View tvSelect3View;
  private View tvRechargeView;
  private View ivRulesView;
  private View ivRecord1View;
  private View ivRecord2View;
  private View icContinueView;

  /**
   * Every lookup searches only inside source, so ids outside that root fail.
   */
  public GameAllMoraFragment_ViewBinding(final GameAllMoraFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views are found and cast in one findRequiredViewAsType call, with no listener.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvGetCoin = Utils.findRequiredViewAsType(source, R.id.tv_get_coin, "field 'tvGetCoin'", TextView.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'ivIcon1'", ImageView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'ivIcon2'", ImageView.class);
    target.ivIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon_3, "field 'ivIcon3'", ImageView.class);
    // tvCountdown only shows text here; nothing in this binding updates it.
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    // Coin buttons are found as a View, cast into a TextView field, and the untyped reference then
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_coin_10, "field 'tvCoin10' and method 'onViewClicked'");
    target.tvCoin10 = Utils.castView(view, R.id.tv_coin_10, "field 'tvCoin10'", TextView.class);
    tvCoin10View = view;
    // Debounced: a tap that arrives before the previous tap's re-enable runs on the main thread is
    // dropped, and this is shared across every such listener, so quick taps on two coin buttons
    // produce one call.
    tvCoin10View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coin_100, "field 'tvCoin100' and method 'onViewClicked'");
    target.tvCoin100 = Utils.castView(view, R.id.tv_coin_100, "field 'tvCoin100'", TextView.class);
    tvCoin100View = view;
    tvCoin100View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coin_1000, "field 'tvCoin1000' and method 'onViewClicked'");
    target.tvCoin1000 = Utils.castView(view, R.id.tv_coin_1000, "field 'tvCoin1000'", TextView.class);
    tvCoin1000View = view;
    tvCoin1000View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clLayout1 and clLayout2 are bound as containers only; the labels inside them have their own
    // fields.
    target.clLayout1 = Utils.findRequiredViewAsType(source, R.id.cl_layout_1, "field 'clLayout1'", ConstraintLayout.class);
    target.tvTotalPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_total_price_1, "field 'tvTotalPrice1'", TextView.class);
    target.tvTotalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_total_price_2, "field 'tvTotalPrice2'", TextView.class);
    target.tvTotalPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_total_price_3, "field 'tvTotalPrice3'", TextView.class);
    // The three select buttons all reach the same onViewClicked, which has to tell them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.tv_select_1, "field 'tvSelect1' and method 'onViewClicked'");
    target.tvSelect1 = Utils.castView(view, R.id.tv_select_1, "field 'tvSelect1'", TextView.class);
    tvSelect1View = view;
    tvSelect1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_2, "field 'tvSelect2' and method 'onViewClicked'");
    target.tvSelect2 = Utils.castView(view, R.id.tv_select_2, "field 'tvSelect2'", TextView.class);
    tvSelect2View = view;
    tvSelect2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_3, "field 'tvSelect3' and method 'onViewClicked'");
    target.tvSelect3 = Utils.castView(view, R.id.tv_select_3, "field 'tvSelect3'", TextView.class);
    tvSelect3View = view;
    tvSelect3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second section has three tvGetNum labels, matching the first section's three price
    // labels.
    target.clLayout2 = Utils.findRequiredViewAsType(source, R.id.cl_layout_2, "field 'clLayout2'", ConstraintLayout.class);
    target.tvGetNum1 = Utils.findRequiredViewAsType(source, R.id.tv_get_num_1, "field 'tvGetNum1'", TextView.class);
    target.tvGetNum2 = Utils.findRequiredViewAsType(source, R.id.tv_get_num_2, "field 'tvGetNum2'", TextView.class);
    target.tvGetNum3 = Utils.findRequiredViewAsType(source, R.id.tv_get_num_3, "field 'tvGetNum3'", TextView.class);
    // From here on the description names only the method: these five views get a listener and no
    // fragment field.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    tvRechargeView = view;
    tvRechargeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rules, "method 'onViewClicked'");
    ivRulesView = view;
    ivRulesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_1, "method 'onViewClicked'");
    ivRecord1View = view;
    ivRecord1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two separate record buttons, both routed to the same handler.
    view = Utils.findRequiredView(source, R.id.iv_record_2, "method 'onViewClicked'");
    ivRecord2View = view;
    ivRecord2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_continue, "method 'onViewClicked'");
    icContinueView = view;
    icContinueView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for nulling after this.target is cleared.
    GameAllMoraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these fields leaves the fragment with no references to these views.
    target.ivStatus = null;
    target.tvBalance = null;
    target.tvGetCoin = null;
    target.ivIcon1 = null;
    target.ivIcon2 = null;
    target.ivIcon3 = null;
    target.tvCountdown = null;
    target.tvCoin10 = null;
    target.tvCoin100 = null;
    target.tvCoin1000 = null;
    target.clLayout1 = null;
    target.tvTotalPrice1 = null;
    target.tvTotalPrice2 = null;
    target.tvTotalPrice3 = null;
    target.tvSelect1 = null;
    target.tvSelect2 = null;
    target.tvSelect3 = null;
    target.clLayout2 = null;
    target.tvGetNum1 = null;
    target.tvGetNum2 = null;
    target.tvGetNum3 = null;

    // Removing each listener drops the fragment reference captured inside it, and then the holder
    // is nulled.
    tvCoin10View.setOnClickListener(null);
    tvCoin10View = null;
    tvCoin100View.setOnClickListener(null);
    tvCoin100View = null;
    tvCoin1000View.setOnClickListener(null);
    tvCoin1000View = null;
    tvSelect1View.setOnClickListener(null);
    tvSelect1View = null;
    tvSelect2View.setOnClickListener(null);
    tvSelect2View = null;
    tvSelect3View.setOnClickListener(null);
    tvSelect3View = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    ivRulesView.setOnClickListener(null);
    ivRulesView = null;
    ivRecord1View.setOnClickListener(null);
    ivRecord1View = null;
    ivRecord2View.setOnClickListener(null);
    ivRecord2View = null;
    // icContinueView is the last holder cleared; the method then returns with no view references
    // kept.
    icContinueView.setOnClickListener(null);
    icContinueView = null;
  }
}
