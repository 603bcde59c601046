/*
 * Binds the charm-value withdrawal screen's views into the fields of CharmValueWithdrawalActivity
 * and sends clicks on five text views to its single onViewClicked handler. unbind undoes all of
 * this. The constructor looks up each view by resource id under the given root, which is the
 * window's decor view when only the activity is passed. A missing view, or one of the wrong type,
 * throws an exception that names the field. Each clickable view is also kept in a private field,
 * so unbind can detach its listener after the activity's fields are nulled. unbind may run only
 * once.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class CharmValueWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a second unbind uses that to detect it has
   * already run.
   */
  private CharmValueWithdrawalActivity target;

  /**
   * Raw reference to the clickable view. It lets unbind remove the listener without reading the
   * activity's field, which unbind has already cleared by then.
   */
  private View tvEditBindingView;

  private View tvBindingWithdrawalWayView;

  private View tvWxWithdrawalView;

  private View tvZfbWithdrawalView;

  private View tvWithdrawalView;

  @UiThread
  public CharmValueWithdrawalActivity_ViewBinding(CharmValueWithdrawalActivity target) {
    // With no explicit root, ids are searched anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharmValueWithdrawalActivity_ViewBinding(final CharmValueWithdrawalActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity's field,
    // remembered, and then given a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvCharmValueBalance = Utils.findRequiredViewAsType(source, R.id.tv_charm_value_balance, "field 'tvCharmValueBalance'", TextView.class);
    target.tvWithdrawalBalance = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_balance, "field 'tvWithdrawalBalance'", TextView.class);
    target.recyclerViewWithdrawal = Utils.findRequiredViewAsType(source, R.id.recycler_view_withdrawal, "field 'recyclerViewWithdrawal'", RecyclerView.class);
    target.etWithdrawal = Utils.findRequiredViewAsType(source, R.id.et_withdrawal, "field 'etWithdrawal'", EditText.class);
    // The description string names both the field and the click method, so a missing id reports
    // both in the thrown error.
    view = Utils.findRequiredView(source, R.id.tv_edit_binding, "field 'tvEditBinding' and method 'onViewClicked'");
    target.tvEditBinding = Utils.castView(view, R.id.tv_edit_binding, "field 'tvEditBinding'", TextView.class);
    tvEditBindingView = view;
    // ButterKnife's debouncing listener ignores taps that arrive in quick succession, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so the activity has to
        // tell the buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_binding_withdrawal_way, "field 'tvBindingWithdrawalWay' and method 'onViewClicked'");
    target.tvBindingWithdrawalWay = Utils.castView(view, R.id.tv_binding_withdrawal_way, "field 'tvBindingWithdrawalWay'", TextView.class);
    tvBindingWithdrawalWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_withdrawal, "field 'tvWxWithdrawal' and method 'onViewClicked'");
    target.tvWxWithdrawal = Utils.castView(view, R.id.tv_wx_withdrawal, "field 'tvWxWithdrawal'", TextView.class);
    tvWxWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zfb_withdrawal, "field 'tvZfbWithdrawal' and method 'onViewClicked'");
    target.tvZfbWithdrawal = Utils.castView(view, R.id.tv_zfb_withdrawal, "field 'tvZfbWithdrawal'", TextView.class);
    tvZfbWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onViewClicked'");
    target.tvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
    tvWithdrawalView = view;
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
    CharmValueWithdrawalActivity target = this.target;
    // A second unbind fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a re-entrant or repeated call hits the check above.
    this.target = null;

    target.titleBar = null;
    target.tvCharmValueBalance = null;
    target.tvWithdrawalBalance = null;
    target.recyclerViewWithdrawal = null;
    target.etWithdrawal = null;
    target.tvEditBinding = null;
    target.tvBindingWithdrawalWay = null;
    target.tvWxWithdrawal = null;
    target.tvZfbWithdrawal = null;
    target.tvWithdrawal = null;

    // The anonymous listeners capture the activity. Removing them stops the views from keeping it
    // reachable after unbind.
    tvEditBindingView.setOnClickListener(null);
    tvEditBindingView = null;
    tvBindingWithdrawalWayView.setOnClickListener(null);
    tvBindingWithdrawalWayView = null;
    tvWxWithdrawalView.setOnClickListener(null);
    tvWxWithdrawalView = null;
    tvZfbWithdrawalView.setOnClickListener(null);
    tvZfbWithdrawalView = null;
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
  }
}
