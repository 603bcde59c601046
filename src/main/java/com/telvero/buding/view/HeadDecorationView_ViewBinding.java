/*
 * Assigns the view's two ImageView fields from views found by id under a source view, and unbind
 * nulls them again.
 */
package com.telvero.buding.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class HeadDecorationView_ViewBinding implements Unbinder {
  private HeadDecorationView target;

  public HeadDecorationView_ViewBinding(HeadDecorationView target) {
    // The view itself serves as the root for the lookups.
    this(target, target);
  }

  public HeadDecorationView_ViewBinding(HeadDecorationView target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeadDecorationView target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivHeadBg = null;
  }
}
