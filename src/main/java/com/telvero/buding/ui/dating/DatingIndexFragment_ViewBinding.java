package com.telvero.buding.ui.dating;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds DatingIndexFragment's fields from its inflated root and sends taps on the topic and publish
 * buttons to onViewClicked.
 */
public class DatingIndexFragment_ViewBinding implements Unbinder {
  private DatingIndexFragment target;

  private View tvTopicView;

  private View tvReleaseDynamicView;

  public DatingIndexFragment_ViewBinding(final DatingIndexFragment target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.tv_topic, "method 'onViewClicked'");
    tvTopicView = view;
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
  }

  @Override
  public void unbind() {
    DatingIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.magicIndicator = null;
    target.viewPager = null;

    tvTopicView.setOnClickListener(null);
    tvTopicView = null;
    tvReleaseDynamicView.setOnClickListener(null);
    tvReleaseDynamicView = null;
  }
}
