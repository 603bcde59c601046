/*
 * Connects a RoomIndexFragment to a given root view through ButterKnife's Unbinder contract. The
 * constructor fills the fragment's seven view fields and attaches debouncing click listeners to
 * seven views that forward to target.onViewClicked. It keeps those seven views in its own fields
 * so that unbind can later detach them. There is no one-argument constructor, so the caller must
 * supply the inflated root view as source.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class RoomIndexFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private RoomIndexFragment target;

  /**
   * This and the six fields below hold the clicked views whose listeners unbind removes.
   */
  private View view7f0900cd;

  private View view7f0900ce;

  private View view7f0900cf;

  private View view7f0900d0;

  private View view7f0903e3;

  private View view7f0903e4;

  private View view7f09046d;

  /**
   * Each lookup throws if its id is missing from source or the view has the wrong class, and the
   * quoted description is used in the exception message.
   */
  public RoomIndexFragment_ViewBinding(final RoomIndexFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv_1, "field 'iv1'", TextView.class);
    view7f0900cd = view;
    // The debouncing listener drops a click that follows another too quickly; the clicked view p0
    // lets onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv_2, "field 'iv2'", TextView.class);
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This assigns the fragment's field named view, not the local variable view declared above.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tv_s1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv_s1, "field 'tv1'", TextView.class);
    view7f0903e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_s2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv_s2, "field 'tv2'", TextView.class);
    view7f0903e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragment_room_index_constraint = Utils.findRequiredViewAsType(source, R.id.fragment_room_index_constraint, "field 'fragment_room_index_constraint'", ConstraintLayout.class);
    // iv_create_room, iv_search and create_room have no fields in the fragment and are kept only
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_create_room, "method 'onViewClicked'");
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_room, "method 'onViewClicked'");
    view7f09046d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomIndexFragment target = this.target;
    // The local copy is checked and target is nulled before anything is cleared, so a repeated
    // call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.iv1 = null;
    target.iv2 = null;
    target.view = null;
    target.tv1 = null;
    target.tv2 = null;
    target.fragment_room_index_constraint = null;

    // Removing the listeners drops their captured reference to the fragment.
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    view7f0903e3.setOnClickListener(null);
    view7f0903e3 = null;
    view7f0903e4.setOnClickListener(null);
    view7f0903e4 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f09046d.setOnClickListener(null);
    view7f09046d = null;
  }
}
