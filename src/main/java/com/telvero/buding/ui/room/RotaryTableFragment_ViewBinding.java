/*
 * Binds RotaryTableFragment's views and click handlers with ButterKnife. The constructor finds
 * each required view in the inflated layout, assigns it to the fragment's field, and routes clicks
 * on the eight clickable views to onViewClicked. unbind reverses this by clearing the fields and
 * detaching the listeners, so the fragment no longer holds views. It may be called only once.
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
import com.telvero.buding.view.WheelSurfView;

public class RotaryTableFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target is how a second unbind is detected.
   */
  private RotaryTableFragment target;

  /**
   * The clickable views are kept here, separate from the fragment's fields, so unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View view1ClickView;

  private View view2ClickView;

  private View view3ClickView;

  private View ivRulesView;

  private View ivGiftListView;

  private View ivRankingView;

  private View ivRecordView;

  private View rechargeView;

  public RotaryTableFragment_ViewBinding(final RotaryTableFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The description string names the field in that error.
    target.wheelSurfView = Utils.findRequiredViewAsType(source, R.id.wheel_surf_view, "field 'wheelSurfView'", WheelSurfView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_rules, "field 'ivRules' and method 'onViewClicked'");
    target.ivRules = Utils.castView(view, R.id.iv_rules, "field 'ivRules'", ImageView.class);
    ivRulesView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks before forwarding them. Every
    // clickable view forwards to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift_list, "field 'ivGiftList' and method 'onViewClicked'");
    target.ivGiftList = Utils.castView(view, R.id.iv_gift_list, "field 'ivGiftList'", ImageView.class);
    ivGiftListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ranking, "field 'ivRanking' and method 'onViewClicked'");
    target.ivRanking = Utils.castView(view, R.id.iv_ranking, "field 'ivRanking'", ImageView.class);
    ivRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_1, "field 'view1' and method 'onViewClicked'");
    // view_1 to view_3 are plain View fields, so they are assigned without a cast.
    target.view1 = view;
    view1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_2, "field 'view2' and method 'onViewClicked'");
    target.view2 = view;
    view2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_3, "field 'view3' and method 'onViewClicked'");
    target.view3 = view;
    view3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    // tv_recharge has no field on the fragment. It is reachable only through rechargeView, which
    // is needed to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RotaryTableFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, fragment code that checks tv1 or tvBalance for null treats the view as
    // gone.
    target.wheelSurfView = null;
    target.tvBalance = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.ivRules = null;
    target.ivGiftList = null;
    target.ivRanking = null;
    target.ivRecord = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.clLayout = null;

    // The listeners are removed so clicks after unbind cannot reach a fragment whose view fields
    // are already null.
    view1ClickView.setOnClickListener(null);
    view1ClickView = null;
    view2ClickView.setOnClickListener(null);
    view2ClickView = null;
    view3ClickView.setOnClickListener(null);
    view3ClickView = null;
    ivRulesView.setOnClickListener(null);
    ivRulesView = null;
    ivGiftListView.setOnClickListener(null);
    ivGiftListView = null;
    ivRankingView.setOnClickListener(null);
    ivRankingView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
