/*
 * Connects the lottery dialog's views to its fields and routes all seven clickable views to its
 * onViewClicked, passing the tapped view so the handler can tell them apart by id. It keeps each
 * clickable view so that unbind can remove the listeners, and it clears the dialog's fields at the
 * same time. Each lookup fails at once if the layout has no view with that id.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.telvero.buding.view.LuckyDrawView;
import com.telvero.buding.view.TextSwitchView;

public class LuckyDrawDialog_ViewBinding implements Unbinder {
  private LuckyDrawDialog target;

  private View iv1ClickView;

  private View iv2ClickView;

  private View iv3ClickView;

  private View ivIntroduceClickView;

  private View ivRecordListClickView;

  private View ivRankingListClickView;

  private View tvRechargeClickView;

  /**
   * Uses the dialog itself as the root view to search for the ids.
   */
  public LuckyDrawDialog_ViewBinding(LuckyDrawDialog target) {
    this(target, target);
  }

  /**
   * Views are looked up in source by id and cast to the field types. Each click listener is a
   * DebouncingOnClickListener, which drops rapid repeat taps before they reach onViewClicked.
   */
  public LuckyDrawDialog_ViewBinding(final LuckyDrawDialog target, View source) {
    this.target = target;

    View view;
    target.luckyDrawView = Utils.findRequiredViewAsType(source, R.id.lucky_draw_view, "field 'luckyDrawView'", LuckyDrawView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // iv1 to iv3 are both fields and click targets, so the same lookup is cast into the field and
    // also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv_1, "field 'iv1'", ImageView.class);
    iv1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv_2, "field 'iv2'", ImageView.class);
    iv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv_3, "field 'iv3'", ImageView.class);
    iv3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextSwitchView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The introduce, record, ranking and recharge views are click-only, so just the view is kept
    // to remove its listener later.
    view = Utils.findRequiredView(source, R.id.iv_introduce, "method 'onViewClicked'");
    ivIntroduceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_list, "method 'onViewClicked'");
    ivRecordListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ranking_list, "method 'onViewClicked'");
    ivRankingListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    tvRechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every bound field and click listener; target is nulled first, so a second call throws
   * instead of clearing twice.
   */
  @Override
  public void unbind() {
    LuckyDrawDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.luckyDrawView = null;
    target.recyclerView = null;
    target.tvTotal = null;
    target.tvBalance = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.tvTip = null;
    target.tvCount = null;

    iv1ClickView.setOnClickListener(null);
    iv1ClickView = null;
    iv2ClickView.setOnClickListener(null);
    iv2ClickView = null;
    iv3ClickView.setOnClickListener(null);
    iv3ClickView = null;
    ivIntroduceClickView.setOnClickListener(null);
    ivIntroduceClickView = null;
    ivRecordListClickView.setOnClickListener(null);
    ivRecordListClickView = null;
    ivRankingListClickView.setOnClickListener(null);
    ivRankingListClickView = null;
    tvRechargeClickView.setOnClickListener(null);
    tvRechargeClickView = null;
  }
}
