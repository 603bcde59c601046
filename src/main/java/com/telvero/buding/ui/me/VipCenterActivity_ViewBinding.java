/*
 * Binds the nine views of the membership screen from the activity's view tree into its fields, and
 * clears them again on unbind. There is no base binding, so nothing is chained to a superclass.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class VipCenterActivity_ViewBinding implements Unbinder {
  private VipCenterActivity target;

  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public VipCenterActivity_ViewBinding(VipCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id, so a missing view fails at bind time rather
    // than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level_1, "field 'ivLevel1'", ImageView.class);
    target.tvWantValue = Utils.findRequiredViewAsType(source, R.id.tv_want_value, "field 'tvWantValue'", TextView.class);
    target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level_2, "field 'ivLevel2'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipCenterActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views once it is unbound.
    target.titleBar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvValue = null;
    target.progressBar = null;
    target.ivLevel1 = null;
    target.tvWantValue = null;
    target.ivLevel2 = null;
    target.recyclerView = null;
  }
}
