/*
 * Binds EditRoomActivity's view fields from a root view. Clicks on the cover image,
 * cancel-password and password views go to onViewClicked through debouncing listeners, which drop
 * rapid repeat taps. The one-argument constructor uses the activity window's decor view as the
 * root. Every lookup is required, so a missing id or a view of the wrong type throws when binding,
 * with the field name in the message. unbind clears the fields and listeners and may be called
 * only once.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EditRoomActivity_ViewBinding implements Unbinder {
  private EditRoomActivity target;

  /**
   * The clickable views are held here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View ivRoomImageView;

  private View tvCancelPasswordView;

  private View tvPasswordView;

  public EditRoomActivity_ViewBinding(EditRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditRoomActivity_ViewBinding(final EditRoomActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    View view;
    // One lookup serves both the field and the click binding, so its error text names both.
    view = Utils.findRequiredView(source, R.id.iv_room_image, "field 'ivRoomImage' and method 'onViewClicked'");
    target.ivRoomImage = Utils.castView(view, R.id.iv_room_image, "field 'ivRoomImage'", ImageView.class);
    ivRoomImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'etRoomName'", EditText.class);
    target.tvRoomNameNum = Utils.findRequiredViewAsType(source, R.id.tv_room_name_num, "field 'tvRoomNameNum'", TextView.class);
    target.tvTypeText = Utils.findRequiredViewAsType(source, R.id.tv_type_text, "field 'tvTypeText'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_password, "field 'tvCancelPassword' and method 'onViewClicked'");
    target.tvCancelPassword = Utils.castView(view, R.id.tv_cancel_password, "field 'tvCancelPassword'", TextView.class);
    tvCancelPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewPassword = Utils.findRequiredView(source, R.id.view_password, "field 'viewPassword'");
    view = Utils.findRequiredView(source, R.id.tv_password, "field 'tvPassword' and method 'onViewClicked'");
    target.tvPassword = Utils.castView(view, R.id.tv_password, "field 'tvPassword'", TextView.class);
    tvPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etRoomAnnouncement = Utils.findRequiredViewAsType(source, R.id.et_room_announcement, "field 'etRoomAnnouncement'", EditText.class);
    target.tvRoomAnnouncementNum = Utils.findRequiredViewAsType(source, R.id.tv_room_announcement_num, "field 'tvRoomAnnouncementNum'", TextView.class);
  }

  @Override
  public void unbind() {
    EditRoomActivity target = this.target;
    // A second call finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivRoomImage = null;
    target.etRoomName = null;
    target.tvRoomNameNum = null;
    target.tvTypeText = null;
    target.flowLayout = null;
    target.tvCancelPassword = null;
    target.viewPassword = null;
    target.tvPassword = null;
    target.recyclerView = null;
    target.etRoomAnnouncement = null;
    target.tvRoomAnnouncementNum = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // captured as target.
    ivRoomImageView.setOnClickListener(null);
    ivRoomImageView = null;
    tvCancelPasswordView.setOnClickListener(null);
    tvCancelPasswordView = null;
    tvPasswordView.setOnClickListener(null);
    tvPasswordView = null;
  }
}
