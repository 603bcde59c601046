/*
 * Uses ButterKnife to fill each @BindView field of RoomLayoutFragment from the inflated root view,
 * and clears them again on unbind. The constructor resolves the seven views by id with a type
 * check. unbind nulls them so later callbacks in the fragment see null fields rather than stale
 * views.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.telvero.buding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RoomLayoutFragment_ViewBinding implements Unbinder {
  private RoomLayoutFragment target;

  /**
   * findRequiredViewAsType throws if an id is absent from the layout or the view has the wrong
   * class. The quoted field name is used in that error message.
   */
  public RoomLayoutFragment_ViewBinding(RoomLayoutFragment target, View source) {
    this.target = target;

    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", ConvenientBanner.class);
    target.icon033 = Utils.findRequiredViewAsType(source, R.id.icon033, "field 'icon033'", ImageView.class);
    target.icon034 = Utils.findRequiredViewAsType(source, R.id.icon034, "field 'icon034'", ImageView.class);
    target.icon048 = Utils.findRequiredViewAsType(source, R.id.icon048, "field 'icon048'", ImageView.class);
    target.topRecommended = Utils.findRequiredViewAsType(source, R.id.topRecommended, "field 'topRecommended'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh_layouts = Utils.findRequiredViewAsType(source, R.id.refresh_layouts, "field 'refresh_layouts'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoomLayoutFragment target = this.target;
    // A second unbind fails fast, because the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binder holds no reference to the fragment afterwards.
    this.target = null;

    target.bannerLayout = null;
    target.icon033 = null;
    target.icon034 = null;
    target.icon048 = null;
    target.topRecommended = null;
    target.recyclerView = null;
    target.refresh_layouts = null;
  }
}
