/*
 * Binds FamilyDetailsActivity's views from a root view into the activity's fields and sends clicks
 * on iv_message, iv_apply_join, cl_1 and cl_2 to the activity's single onViewClicked(View) method.
 * The one-argument constructor uses the window's decor view as the root. Because of that, the
 * activity's layout must already be set when the binding is built, or the required lookups throw.
 * unbind() reverses the work: it clears every bound field and detaches the four click listeners. A
 * second call to unbind() throws.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class FamilyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind(); a null value marks the bindings as already cleared.
   */
  private FamilyDetailsActivity target;

  /**
   * Kept only so unbind() can remove the click listener; the four clickable views are stored in
   * these fields for that reason.
   */
  private View ivMessageView;

  private View ivApplyJoinView;

  private View cl1View;

  private View cl2View;

  public FamilyDetailsActivity_ViewBinding(FamilyDetailsActivity target) {
    // Uses the decor view as the search root, so every id below must exist somewhere in the
    // activity's current window.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyDetailsActivity_ViewBinding(final FamilyDetailsActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view, because such a view needs both a cast into a
    // field and a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The description string only appears in the exception raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    // ButterKnife's debouncing listener drops a rapid repeat tap, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same handler, which must tell the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvFamilyNum1 = Utils.findRequiredViewAsType(source, R.id.tv_family_num_1, "field 'tvFamilyNum1'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvRankingText = Utils.findRequiredViewAsType(source, R.id.tv_ranking_text, "field 'tvRankingText'", TextView.class);
    target.tvFamilyAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_family_announcement, "field 'tvFamilyAnnouncement'", TextView.class);
    target.tvFamilyNum = Utils.findRequiredViewAsType(source, R.id.tv_family_num, "field 'tvFamilyNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The activity's field names keep their mixed naming; a field renamed in the activity must
    // also be renamed here and in unbind().
    target.recycler_view_room = Utils.findRequiredViewAsType(source, R.id.recycler_view_room, "field 'recycler_view_room'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_apply_join, "field 'ivApplyJoin' and method 'onViewClicked'");
    target.ivApplyJoin = Utils.castView(view, R.id.iv_apply_join, "field 'ivApplyJoin'", ImageView.class);
    ivApplyJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_shaikh_head = Utils.findRequiredViewAsType(source, R.id.iv_shaikh_head, "field 'iv_shaikh_head'", ImageView.class);
    target.tvShaikh = Utils.findRequiredViewAsType(source, R.id.tv_shaikh, "field 'tvShaikh'", TextView.class);
    target.tv_shaikh_id = Utils.findRequiredViewAsType(source, R.id.tv_shaikh_id, "field 'tv_shaikh_id'", TextView.class);
    target.tv_shaikh_sex = Utils.findRequiredViewAsType(source, R.id.tv_shaikh_sex, "field 'tv_shaikh_sex'", TextView.class);
    target.iv_label_2 = Utils.findRequiredViewAsType(source, R.id.iv_label_2, "field 'iv_label_2'", ImageView.class);
    target.iv_label_3 = Utils.findRequiredViewAsType(source, R.id.iv_label_3, "field 'iv_label_3'", ImageView.class);
    target.cl_3 = Utils.findRequiredViewAsType(source, R.id.cl_3, "field 'cl_3'", ConstraintLayout.class);
    // cl_1 and cl_2 are bound only for clicks and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.cl_1, "method 'onViewClicked'");
    cl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_2, "method 'onViewClicked'");
    cl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyDetailsActivity target = this.target;
    // Guards against a double unbind, since the view references below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.titleBar = null;
    target.ivMessage = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvId = null;
    target.tvFamilyNum1 = null;
    target.tvValue = null;
    target.tvRanking = null;
    target.tvRankingText = null;
    target.tvFamilyAnnouncement = null;
    target.tvFamilyNum = null;
    target.recyclerView = null;
    target.recycler_view_room = null;
    target.ivApplyJoin = null;
    target.iv_shaikh_head = null;
    target.tvShaikh = null;
    target.tv_shaikh_id = null;
    target.tv_shaikh_sex = null;
    target.iv_label_2 = null;
    target.iv_label_3 = null;
    target.cl_3 = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through the
    // captured target.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivApplyJoinView.setOnClickListener(null);
    ivApplyJoinView = null;
    cl1View.setOnClickListener(null);
    cl1View = null;
    cl2View.setOnClickListener(null);
    cl2View = null;
  }
}
