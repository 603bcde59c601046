/*
 * Connects a CardiacMatchingActivity to its layout and later disconnects it. The constructor looks
 * up six views by id and stores them in the activity's fields. It then hooks five clickable views
 * to the activity's one onViewClicked method, passing along the clicked view so that method can
 * branch on its id. Each clickable view is also kept in a field of this binder so unbind can later
 * remove its listener. unbind must be called only once, after construction.
 */
package com.telvero.buding.ui.dating;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.telvero.buding.view.swipe.SwipeFlingAdapterView;

public class CardiacMatchingActivity_ViewBinding implements Unbinder {
  private CardiacMatchingActivity target;

  private View view7f090236;

  private View view7f0902bb;

  private View view7f090252;

  private View view7f090290;

  private View view7f09029a;

  public CardiacMatchingActivity_ViewBinding(CardiacMatchingActivity target) {
    // The root is the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public CardiacMatchingActivity_ViewBinding(final CardiacMatchingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view is not of the
    // given class, so a layout change surfaces here rather than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", SwipeFlingAdapterView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.groupCard = Utils.findRequiredViewAsType(source, R.id.group_card, "field 'groupCard'", Group.class);
    // The local view is reused for each clickable id, and it is copied into its own field so
    // unbind can reach it after the constructor returns.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090236 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screening_cp, "method 'onViewClicked'");
    view7f0902bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_cp_data, "method 'onViewClicked'");
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_not_like, "method 'onViewClicked'");
    view7f090290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_private_chat_cp, "method 'onViewClicked'");
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CardiacMatchingActivity target = this.target;
    // A second unbind throws instead of doing nothing. Clearing target first means this binder no
    // longer holds the activity even if a later line fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the activity from using views it no longer owns.
    target.tvTitle = null;
    target.swipeView = null;
    target.ivLoading = null;
    target.ivHead = null;
    target.tvLoading = null;
    target.groupCard = null;

    // Each listener captures target, so removing the listeners drops the views' path back to the
    // activity.
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f0902bb.setOnClickListener(null);
    view7f0902bb = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f090290.setOnClickListener(null);
    view7f090290 = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
  }
}
