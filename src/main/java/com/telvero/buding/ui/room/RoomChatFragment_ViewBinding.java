/*
 * Binds the chat layout and title bar of RoomChatFragment's layout to its fields, and throws if
 * either view is missing or of another type. unbind nulls both fields and throws if it is called a
 * second time.
 */
package com.telvero.buding.ui.room;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class RoomChatFragment_ViewBinding implements Unbinder {
  private RoomChatFragment target;

  public RoomChatFragment_ViewBinding(RoomChatFragment target, View source) {
    this.target = target;

    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", ChatLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    RoomChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatLayout = null;
    target.titleBar = null;
  }
}
