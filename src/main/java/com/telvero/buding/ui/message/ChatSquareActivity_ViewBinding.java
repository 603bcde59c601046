/*
 * Connects ChatSquareActivity's titleBar, recyclerView, etInput and tvSend fields to their views
 * by id, and routes taps on the send view to onViewClicked through a DebouncingOnClickListener,
 * which drops rapid repeat clicks. The one-argument constructor searches the activity's decor
 * view. unbind nulls every bound field and removes the click listener; tvSendView is kept only so
 * that the listener can be detached.
 */
package com.telvero.buding.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class ChatSquareActivity_ViewBinding implements Unbinder {
  private ChatSquareActivity target;

  private View tvSendView;

  public ChatSquareActivity_ViewBinding(ChatSquareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatSquareActivity_ViewBinding(final ChatSquareActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // The send view is looked up once as a plain view, so that the same instance gets both the
    // cast field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChatSquareActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.etInput = null;
    target.tvSend = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
