/*
 * Looks up the fragment's bar views in its inflated root, stores five of them on the fragment, and
 * hooks four tappable views to its single onViewClicked(View), which has to tell them apart by the
 * view it is passed. unbind later undoes both steps. Lookups run in order, and the first missing
 * or mistyped id throws IllegalStateException, which leaves the fields before it already set. Two
 * of the tap views are held only in this object's private fields, so unbind is the only place
 * their listeners are removed.
 */
package com.telvero.buding.ui.dating;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds DatingIndexFragment's fields from its inflated root and sends taps on the bar's buttons
 * (topic, publish, CP card editor, chat square) to onViewClicked.
 */
public class DatingIndexFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a second call finds it null and throws.
   */
  private DatingIndexFragment target;

  private View tvTopicView;

  private View tvReleaseDynamicView;

  private View tvEditCpCardView;

  private View tvChatSquareView;

  public DatingIndexFragment_ViewBinding(final DatingIndexFragment target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.tvEditCpCard = Utils.findRequiredView(source, R.id.tv_edit_cp_card, "field 'tvEditCpCard' and method 'onViewClicked'");
    target.tvChatSquare = Utils.findRequiredView(source, R.id.tv_chat_square, "field 'tvChatSquare' and method 'onViewClicked'");
    // tv_topic and tv_release_dynamic have no fragment field; these private copies are what let
    // unbind reach them.
    view = Utils.findRequiredView(source, R.id.tv_topic, "method 'onViewClicked'");
    tvTopicView = view;
    // Each debouncing listener drops a tap that arrives before the previous tap's re-enable has
    // run on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release_dynamic, "method 'onViewClicked'");
    tvReleaseDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    tvEditCpCardView = target.tvEditCpCard;
    tvEditCpCardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    tvChatSquareView = target.tvChatSquare;
    tvChatSquareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DatingIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.tvEditCpCard = null;
    target.tvChatSquare = null;

    // Removing the listeners also drops the fragment reference that each anonymous listener
    // captured.
    tvTopicView.setOnClickListener(null);
    tvTopicView = null;
    tvReleaseDynamicView.setOnClickListener(null);
    tvReleaseDynamicView = null;
    tvEditCpCardView.setOnClickListener(null);
    tvEditCpCardView = null;
    tvChatSquareView.setOnClickListener(null);
    tvChatSquareView = null;
  }
}
