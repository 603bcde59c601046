/*
 * Connects the views of the message index screen to MessageIndexFragment's fields and sends clicks
 * on four of them to the fragment's single onViewClicked handler, passing the clicked view.
 * References to those four views are kept so unbind can detach their listeners and clear every
 * field. The binding can therefore be released only once.
 */
package com.telvero.buding.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class MessageIndexFragment_ViewBinding implements Unbinder {
  private MessageIndexFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the next three fields.
   */
  private View ivAddFriendView;

  private View ivFriendListView;

  private View ivClearMessageView;

  private View clearUnreadView;

  public MessageIndexFragment_ViewBinding(MessageIndexFragment target, View source) {
    this.target = target;

    // tvTitle and recyclerView are looked up but get no click listener.
    target.tvTitle = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    View view;
    // The description names both the field and the handler, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.iv_add_friend, "field 'ivAddFriend' and method 'onViewClicked'");
    target.ivAddFriend = Utils.castView(view, R.id.iv_add_friend, "field 'ivAddFriend'", ImageView.class);
    ivAddFriendView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_friend_list, "field 'ivFriendList' and method 'onViewClicked'");
    target.ivFriendList = Utils.castView(view, R.id.iv_friend_list, "field 'ivFriendList'", ImageView.class);
    ivFriendListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_message, "field 'ivClearMessage' and method 'onViewClicked'");
    target.ivClearMessage = Utils.castView(view, R.id.iv_clear_message, "field 'ivClearMessage'", ImageView.class);
    ivClearMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clearUnread, "field 'clearUnread' and method 'onViewClicked'");
    target.clearUnread = Utils.castView(view, R.id.clearUnread, "field 'clearUnread'", TextView.class);
    clearUnreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageIndexFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAddFriend = null;
    target.ivFriendList = null;
    target.ivClearMessage = null;
    target.recyclerView = null;
    target.clearUnread = null;

    // Listeners are removed so these views no longer hold a path back to the fragment after
    // unbind.
    ivAddFriendView.setOnClickListener(null);
    ivAddFriendView = null;
    ivFriendListView.setOnClickListener(null);
    ivFriendListView = null;
    ivClearMessageView.setOnClickListener(null);
    ivClearMessageView = null;
    clearUnreadView.setOnClickListener(null);
    clearUnreadView = null;
  }
}
