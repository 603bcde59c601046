/*
 * Binds ChatActivity's titleBar and clLayout fields and sends clicks on iv_like and iv_close to
 * onViewClicked through debouncing listeners. unbind undoes all of this once.
 */
package com.telvero.buding.ui.message;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View view7f090285;

  private View view7f090244;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the decor view of the activity's window as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    // iv_like and iv_close have no fields in ChatActivity; they are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_like, "method 'onViewClicked'");
    view7f090285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.clLayout = null;

    view7f090285.setOnClickListener(null);
    view7f090285 = null;
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
  }
}
