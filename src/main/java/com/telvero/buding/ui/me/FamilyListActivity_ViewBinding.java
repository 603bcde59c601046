/*
 * Extends the base list-activity binding: the parent constructor binds the shared list views, and
 * this class then binds FamilyListActivity's search box, clear icon, ranking and own-family card.
 * Clicks on iv_clear, cl_layout and tv_search all go to the activity's onViewClicked. unbind()
 * clears this class's fields and listeners first, then hands over to the parent, and throws if
 * called twice.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.ListActivity_ViewBinding;

public class FamilyListActivity_ViewBinding extends ListActivity_ViewBinding {
  private FamilyListActivity target;

  private View ivClearView;

  private View clLayoutView;

  private View tvSearchView;

  public FamilyListActivity_ViewBinding(FamilyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyListActivity_ViewBinding(final FamilyListActivity target, View source) {
    // The parent binds its views first, so inherited fields such as the list views are ready
    // before the ones below.
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    // Kept only so unbind() can detach the listener.
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tv_hot_value, "field 'tvHotValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_layout, "field 'clLayout' and method 'onViewClicked'");
    target.clLayout = Utils.castView(view, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    clLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_search is bound only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyListActivity target = this.target;
    // A second unbind fails here, before super.unbind() is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSearch = null;
    target.ivClear = null;
    target.tvRanking = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvHotValue = null;
    target.clLayout = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
    clLayoutView.setOnClickListener(null);
    clLayoutView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    // The parent is unbound last, after this class has released its own views and listeners.
    super.unbind();
  }
}
