/*
 * Binds RoomAddGroupActivity's views and click handling, and releases them again. The constructor
 * looks up eight views in the source view and assigns them to the activity's fields. Six of them
 * (gift, wheat, image, both switches and save) get debouncing listeners that all call
 * onViewClicked, which tells them apart by view id. Each of those six views is also kept in this
 * object, so unbind() can remove its listener after clearing the activity's fields.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

/**
 * Provides unbinding for {@link RoomAddGroupActivity}.
 */
public class RoomAddGroupActivity_ViewBinding implements Unbinder {
  private RoomAddGroupActivity target;

  private View selectGiftView;
  private View selectWheatView;
  private View imageView;
  private View switch1View;
  private View switch2View;
  private View saveView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public RoomAddGroupActivity_ViewBinding(RoomAddGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup's description string names the field and method, so a missing or wrongly typed
   * view reports what it was bound for.
   */
  public RoomAddGroupActivity_ViewBinding(final RoomAddGroupActivity target, View source) {
    this.target = target;

    View view;
    // The title bar and tvReplace get no click listener, so no reference to them is kept here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_select_gift, "field 'tvSelectGift' and method 'onViewClicked'");
    target.tvSelectGift = Utils.castView(view, R.id.tv_select_gift, "field 'tvSelectGift'", TextView.class);
    selectGiftView = view;
    // DebouncingOnClickListener ignores clicks that arrive too quickly after an accepted one, so a
    // fast double tap cannot call save() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_wheat, "field 'tvSelectWheat' and method 'onViewClicked'");
    target.tvSelectWheat = Utils.castView(view, R.id.tv_select_wheat, "field 'tvSelectWheat'", TextView.class);
    selectWheatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReplace = Utils.findRequiredViewAsType(source, R.id.tv_replace, "field 'tvReplace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_1, "field 'tvSwitch1' and method 'onViewClicked'");
    target.tvSwitch1 = Utils.castView(view, R.id.tv_switch_1, "field 'tvSwitch1'", TextView.class);
    switch1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_2, "field 'tvSwitch2' and method 'onViewClicked'");
    target.tvSwitch2 = Utils.castView(view, R.id.tv_switch_2, "field 'tvSwitch2'", TextView.class);
    switch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once: target is cleared first, and a second call throws.
   */
  @Override
  public void unbind() {
    RoomAddGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eight activity fields so the activity no longer holds the views.
    target.titleBar = null;
    target.tvSelectGift = null;
    target.tvSelectWheat = null;
    target.ivImage = null;
    target.tvReplace = null;
    target.tvSwitch1 = null;
    target.tvSwitch2 = null;
    target.tvSave = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    selectGiftView.setOnClickListener(null);
    selectGiftView = null;
    selectWheatView.setOnClickListener(null);
    selectWheatView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    switch1View.setOnClickListener(null);
    switch1View = null;
    switch2View.setOnClickListener(null);
    switch2View = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
