/*
 * Binds the game fragment's views, found under a root view, into the fragment's fields and routes
 * taps on nine of them to the fragment's one onViewClicked handler. The constructor looks up each
 * view by resource id and casts it where the field needs a specific type. It also keeps its own
 * reference to every clickable view, so unbind can detach the listeners later. unbind clears the
 * fragment's fields first and then removes each stored listener; calling it a second time throws
 * IllegalStateException.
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
import com.telvero.buding.view.TextSwitchView;
import com.opensource.svgaplayer.SVGAImageView;

public class GeneralGameFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here means the bindings were already cleared, which is what the guard
   * in unbind checks.
   */
  private GeneralGameFragment target;

  /**
   * These private view references exist only so unbind can remove the click listeners; they are
   * separate from the fragment fields that unbind also nulls.
   */
  private View rulesView;

  private View giftListView;

  private View recordView;

  private View rankingView;

  private View view1Click;

  private View view2Click;

  private View view3Click;

  private View gachaswitchView;

  private View rechargeView;

  public GeneralGameFragment_ViewBinding(final GeneralGameFragment target, View source) {
    this.target = target;

    View view;
    // The required lookup fails at bind time if the id is absent or the view is of another type,
    // and the quoted field name is used in that failure message.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_rules, "field 'ivRules' and method 'onViewClicked'");
    target.ivRules = Utils.castView(view, R.id.iv_rules, "field 'ivRules'", ImageView.class);
    rulesView = view;
    // The debouncing listener lets a rapid double tap reach onViewClicked once; the handler gets
    // the tapped view, so it must tell the nine sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift_list, "field 'ivGiftList' and method 'onViewClicked'");
    target.ivGiftList = Utils.castView(view, R.id.iv_gift_list, "field 'ivGiftList'", ImageView.class);
    giftListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ranking, "field 'ivRanking' and method 'onViewClicked'");
    target.ivRanking = Utils.castView(view, R.id.iv_ranking, "field 'ivRanking'", ImageView.class);
    rankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_1, "field 'view1' and method 'onViewClicked'");
    // view1 to view3 are bound as plain View with no cast, yet they still get the shared click
    // handler.
    target.view1 = view;
    view1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_2, "field 'view2' and method 'onViewClicked'");
    target.view2 = view;
    view2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_3, "field 'view3' and method 'onViewClicked'");
    target.view3 = view;
    view3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clBg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svga_image_view, "field 'svgaImageView'", SVGAImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextSwitchView.class);
    target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab_1, "field 'ivTab1'", ImageView.class);
    target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab_2, "field 'ivTab2'", ImageView.class);
    target.gachamachine = Utils.findRequiredViewAsType(source, R.id.gachamachine, "field 'gachamachine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gachaswitch, "field 'gachaswitch' and method 'onViewClicked'");
    target.gachaswitch = Utils.castView(view, R.id.gachaswitch, "field 'gachaswitch'", ImageView.class);
    gachaswitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_recharge has no fragment field, only a listener, so rechargeView is the sole reference to
    // it and unbind has no fragment field to null for it.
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
    GeneralGameFragment target = this.target;
    // A second unbind fails here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later unbind call hits the guard above.
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvBalance = null;
    target.ivRules = null;
    target.ivGiftList = null;
    target.ivRecord = null;
    target.ivRanking = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.clBg = null;
    target.svgaImageView = null;
    target.tvTip = null;
    target.ivTab1 = null;
    target.ivTab2 = null;
    target.gachamachine = null;
    target.gachaswitch = null;

    // Removing listeners drops the anonymous listeners, each of which holds the fragment as
    // target.
    rulesView.setOnClickListener(null);
    rulesView = null;
    giftListView.setOnClickListener(null);
    giftListView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    rankingView.setOnClickListener(null);
    rankingView = null;
    view1Click.setOnClickListener(null);
    view1Click = null;
    view2Click.setOnClickListener(null);
    view2Click = null;
    view3Click.setOnClickListener(null);
    view3Click = null;
    gachaswitchView.setOnClickListener(null);
    gachaswitchView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
