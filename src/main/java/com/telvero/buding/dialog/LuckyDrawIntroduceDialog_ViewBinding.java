/*
 * Binds the rule popup's title and content text views and routes the close button's debounced
 * clicks to its onViewClicked; unbind clears those fields and removes the listener.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class LuckyDrawIntroduceDialog_ViewBinding implements Unbinder {
  private LuckyDrawIntroduceDialog target;

  private View ivCloseView;

  public LuckyDrawIntroduceDialog_ViewBinding(LuckyDrawIntroduceDialog target) {
    this(target, target);
  }

  /**
   * Each view is looked up by id under source, and a missing id fails at once.
   */
  public LuckyDrawIntroduceDialog_ViewBinding(final LuckyDrawIntroduceDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * target is nulled first, so calling unbind a second time throws instead of clearing again.
   */
  @Override
  public void unbind() {
    LuckyDrawIntroduceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
