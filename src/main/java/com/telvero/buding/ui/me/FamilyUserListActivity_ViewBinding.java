/*
 * Binds the activity's title bar, search box, clear icon and count text to its fields, on top of
 * the base list bindings. Clear-icon clicks are routed to onViewClicked through a debouncing
 * listener, and unbind reverses all of this.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.ListActivity_ViewBinding;

public class FamilyUserListActivity_ViewBinding extends ListActivity_ViewBinding {
  private FamilyUserListActivity target;

  private View ivClearView;

  @UiThread
  public FamilyUserListActivity_ViewBinding(FamilyUserListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyUserListActivity_ViewBinding(final FamilyUserListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    // The clear icon is kept so that unbind can detach its click listener.
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_family_num = Utils.findRequiredViewAsType(source, R.id.tv_family_num, "field 'tv_family_num'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyUserListActivity target = this.target;
    // A second unbind fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSearch = null;
    target.ivClear = null;
    target.tv_family_num = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
