/*
 * Binds the six views of PersonalityMallActivity by id into its fields and nulls them again on
 * unbind. The one-argument constructor uses the activity's decor view as the search root; the
 * two-argument form accepts any root view. findRequiredViewAsType fails when an id is missing or
 * its view has another type, so the layout must contain all six. After unbind, the activity's view
 * fields are null.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.view.HeadDecorationView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalityMallActivity_ViewBinding implements Unbinder {
  private PersonalityMallActivity target;

  @UiThread
  public PersonalityMallActivity_ViewBinding(PersonalityMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalityMallActivity_ViewBinding(PersonalityMallActivity target, View source) {
    this.target = target;

    // clLayout is the container that svga adds its full-size animation overlays to and later
    // removes them from.
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivHeadDecoration = Utils.findRequiredViewAsType(source, R.id.iv_head_decoration, "field 'ivHeadDecoration'", HeadDecorationView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalityMallActivity target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clLayout = null;
    target.ivTopBg = null;
    target.titleBar = null;
    target.ivHeadDecoration = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
