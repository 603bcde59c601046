/*
 * Binds GiftDialog's view fields to views found by id under a source view, and routes clicks on
 * nine of them to the dialog's single onViewClicked handler. The constructor finds each view,
 * casts it and stores it in the dialog field of the same name. It also keeps its own reference to
 * every clickable view. unbind later uses those references to detach the listeners, and it nulls
 * the dialog's fields. unbind may run only once, after construction.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GiftDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private GiftDialog target;

  /**
   * Clickable views are kept here, apart from the dialog's fields, so unbind can detach their
   * listeners even for views the dialog has no field for.
   */
  private View homeownersHeadView;

  private View allMView;

  private View allGivingView;

  private View clearAllView;

  private View givingNumView;

  private View blindBoxView;

  private View topBgView;

  private View rechargeView;

  private View givingView;

  @UiThread
  public GiftDialog_ViewBinding(GiftDialog target) {
    // Uses the dialog itself as the root of the search, so the dialog's content must already hold
    // every id looked up below.
    this(target, target);
  }

  @UiThread
  public GiftDialog_ViewBinding(final GiftDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent. The description string
    // names the field and method in that message, so a missing id fails here rather than as a
    // later null dereference.
    view = Utils.findRequiredView(source, R.id.iv_homeowners_head, "field 'ivHomeownersHead' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView, naming the field in the message.
    target.ivHomeownersHead = Utils.castView(view, R.id.iv_homeowners_head, "field 'ivHomeownersHead'", ImageView.class);
    homeownersHeadView = view;
    // DebouncingOnClickListener ignores clicks after one is handled until the re-enable it posts
    // to the main thread has run. Rapid double taps therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same method, so onViewClicked must tell the views
        // apart by their id.
        target.onViewClicked(p0);
      }
    });
    // Views that only display data are found and cast in one call, with no listener attached.
    target.ivHomeownersHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_homeowners_head_bg, "field 'ivHomeownersHeadBg'", ImageView.class);
    target.recyclerViewM = Utils.findRequiredViewAsType(source, R.id.recycler_view_m, "field 'recyclerViewM'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_m, "field 'ivAllM' and method 'onViewClicked'");
    target.ivAllM = Utils.castView(view, R.id.iv_all_m, "field 'ivAllM'", ImageView.class);
    allMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_all_giving, "field 'tvAllGiving' and method 'onViewClicked'");
    target.tvAllGiving = Utils.castView(view, R.id.tv_all_giving, "field 'tvAllGiving'", TextView.class);
    allGivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_all, "field 'tvClearAll' and method 'onViewClicked'");
    target.tvClearAll = Utils.castView(view, R.id.tv_clear_all, "field 'tvClearAll'", TextView.class);
    clearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_giving_num, "field 'tvGivingNum' and method 'onViewClicked'");
    target.tvGivingNum = Utils.castView(view, R.id.tv_giving_num, "field 'tvGivingNum'", TextView.class);
    givingNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", ImageView.class);
    target.tvMSequence = Utils.findRequiredViewAsType(source, R.id.tv_m_sequence, "field 'tvMSequence'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_blind_box, "field 'ivBlindBox' and method 'onViewClicked'");
    target.ivBlindBox = Utils.castView(view, R.id.iv_blind_box, "field 'ivBlindBox'", ImageView.class);
    blindBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewBottom is kept as a plain View, so no cast is involved.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    // This view and the next two get a listener but no dialog field, which is why the description
    // names only the method.
    view = Utils.findRequiredView(source, R.id.view_top_bg, "method 'onViewClicked'");
    topBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_giving, "method 'onViewClicked'");
    givingView = view;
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
    GiftDialog target = this.target;
    // A second unbind finds target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps means a repeat call is caught even if a later line in
    // this method throws.
    this.target = null;

    // Nulling the fields leaves the dialog holding no views after unbinding.
    target.ivHomeownersHead = null;
    target.ivHomeownersHeadBg = null;
    target.recyclerViewM = null;
    target.ivAllM = null;
    target.magicIndicator = null;
    target.tvAllGiving = null;
    target.tvClearAll = null;
    target.viewPager = null;
    target.tvBalance = null;
    target.tvGivingNum = null;
    target.ivHeadBg = null;
    target.tvMSequence = null;
    target.tvTotal = null;
    target.ivBlindBox = null;
    target.viewBottom = null;

    // Each listener captures the dialog, so removing it stops the view from keeping the dialog
    // reachable.
    homeownersHeadView.setOnClickListener(null);
    homeownersHeadView = null;
    allMView.setOnClickListener(null);
    allMView = null;
    allGivingView.setOnClickListener(null);
    allGivingView = null;
    clearAllView.setOnClickListener(null);
    clearAllView = null;
    givingNumView.setOnClickListener(null);
    givingNumView = null;
    blindBoxView.setOnClickListener(null);
    blindBoxView = null;
    topBgView.setOnClickListener(null);
    topBgView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    givingView.setOnClickListener(null);
    givingView = null;
  }
}
