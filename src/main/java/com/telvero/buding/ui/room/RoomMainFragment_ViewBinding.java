/*
 * Wires RoomMainFragment's views and taps to a root view. Twenty-nine fragment fields receive
 * views, and seventeen views get a click listener that forwards to the single
 * target.onViewClicked. Thirteen of those tapped views are also fields; the other four are only
 * listened to. Each listened view is kept in a field of this binding, and unbind uses them to
 * detach the listeners after emptying the fragment's fields, so the views stop holding listeners
 * that capture the fragment.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.opensource.svgaplayer.SVGAImageView;
import com.telvero.buding.R;
import com.telvero.buding.view.HeadDecorationView;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class RoomMainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks this binding as already unbound.
   */
  private RoomMainFragment target;

  /**
   * Kept only so unbind can remove the click listeners set below; these are not the fragment's
   * fields.
   */
  private View llDetailsView;
  private View ivRedEnvelopeView;
  private View ivHeadDecorationView;
  private View tvPercentView;
  private View ivRoomMView;
  private View clAddGroupView;
  private View ivRoomRemindMeView;
  private View ivRoomNewMessageView;
  private View ivRoomChatMessageView;
  private View ivRoomMSequenceView;
  private View ivRoomMoreView;
  private View ivRoomSpeakerView;
  private View ivGiftSpecialEffectsView;
  private View ivRoomExpressionView;
  private View ivRoomAnnouncementView;
  private View viewChatBgView;
  private View ivGivingGiftView;

  /**
   * target is final because every anonymous listener below captures it. A missing id or a view of
   * the wrong type throws at that point, leaving the fields bound before it already set.
   */
  public RoomMainFragment_ViewBinding(final RoomMainFragment target, View source) {
    this.target = target;

    // One scratch variable, reused for each view that needs a listener, with or without a field.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Views with a click method are fetched untyped first, so the same View serves the typed cast
    // on the next line and the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_details, "field 'llDetails' and method 'onViewClicked'");
    target.llDetails = Utils.castView(view, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    llDetailsView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its posted reset has run
    // on the main thread, so a quick double tap reaches onViewClicked once. The block is shared by
    // all such listeners, so a tap on another listened view in the same moment is dropped too.
    llDetailsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; every listener in this constructor calls this same method with
        // it.
        target.onViewClicked(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_red_envelope, "field 'ivRedEnvelope' and method 'onViewClicked'");
    target.ivRedEnvelope = Utils.castView(view, R.id.iv_red_envelope, "field 'ivRedEnvelope'", ImageView.class);
    ivRedEnvelopeView = view;
    ivRedEnvelopeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to the app's HeadDecorationView, so the layout must declare that type under
    // iv_head_decoration or binding throws.
    view = Utils.findRequiredView(source, R.id.iv_head_decoration, "field 'ivHeadDecoration' and method 'onViewClicked'");
    target.ivHeadDecoration = Utils.castView(view, R.id.iv_head_decoration, "field 'ivHeadDecoration'", HeadDecorationView.class);
    ivHeadDecorationView = view;
    ivHeadDecorationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHomeownersName = Utils.findRequiredViewAsType(source, R.id.tv_homeowners_name, "field 'tvHomeownersName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_percent, "field 'tvPercent' and method 'onViewClicked'");
    target.tvPercent = Utils.castView(view, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    tvPercentView = view;
    tvPercentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRoomCharm = Utils.findRequiredViewAsType(source, R.id.tv_room_charm, "field 'tvRoomCharm'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.viewGiftLocation = Utils.findRequiredViewAsType(source, R.id.view_gift_location, "field 'viewGiftLocation'", ImageView.class);
    target.ivImageSvga = Utils.findRequiredViewAsType(source, R.id.iv_image_svga, "field 'ivImageSvga'", SVGAImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_room_m, "field 'ivRoomM' and method 'onViewClicked'");
    target.ivRoomM = Utils.castView(view, R.id.iv_room_m, "field 'ivRoomM'", ImageView.class);
    ivRoomMView = view;
    ivRoomMView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_add_group, "field 'clAddGroup' and method 'onViewClicked'");
    target.clAddGroup = Utils.castView(view, R.id.cl_add_group, "field 'clAddGroup'", ConstraintLayout.class);
    clAddGroupView = view;
    clAddGroupView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_remind_me, "field 'ivRoomRemindMe' and method 'onViewClicked'");
    target.ivRoomRemindMe = Utils.castView(view, R.id.iv_room_remind_me, "field 'ivRoomRemindMe'", ImageView.class);
    ivRoomRemindMeView = view;
    ivRoomRemindMeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_new_message, "field 'ivRoomNewMessage' and method 'onViewClicked'");
    target.ivRoomNewMessage = Utils.castView(view, R.id.iv_room_new_message, "field 'ivRoomNewMessage'", ImageView.class);
    ivRoomNewMessageView = view;
    ivRoomNewMessageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_chat_message, "field 'ivRoomChatMessage' and method 'onViewClicked'");
    target.ivRoomChatMessage = Utils.castView(view, R.id.iv_room_chat_message, "field 'ivRoomChatMessage'", ImageView.class);
    ivRoomChatMessageView = view;
    ivRoomChatMessageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two text views are bound without listeners; only iv_room_m_sequence below takes taps.
    target.tvRoomMSequence = Utils.findRequiredViewAsType(source, R.id.tv_room_m_sequence, "field 'tvRoomMSequence'", TextView.class);
    target.tvRoomMSequenceNum = Utils.findRequiredViewAsType(source, R.id.tv_room_m_sequence_num, "field 'tvRoomMSequenceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_room_m_sequence, "field 'ivRoomMSequence' and method 'onViewClicked'");
    target.ivRoomMSequence = Utils.castView(view, R.id.iv_room_m_sequence, "field 'ivRoomMSequence'", ImageView.class);
    ivRoomMSequenceView = view;
    ivRoomMSequenceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupMSequence = Utils.findRequiredViewAsType(source, R.id.group_m_sequence, "field 'groupMSequence'", Group.class);
    target.ivOffline = Utils.findRequiredViewAsType(source, R.id.iv_offline, "field 'ivOffline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_room_more, "field 'ivRoomMore' and method 'onViewClicked'");
    target.ivRoomMore = Utils.castView(view, R.id.iv_room_more, "field 'ivRoomMore'", ImageView.class);
    ivRoomMoreView = view;
    ivRoomMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_speaker, "field 'ivRoomSpeaker' and method 'onViewClicked'");
    target.ivRoomSpeaker = Utils.castView(view, R.id.iv_room_speaker, "field 'ivRoomSpeaker'", ImageView.class);
    ivRoomSpeakerView = view;
    ivRoomSpeakerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift_special_effects, "field 'ivGiftSpecialEffects' and method 'onViewClicked'");
    target.ivGiftSpecialEffects = Utils.castView(view, R.id.iv_gift_special_effects, "field 'ivGiftSpecialEffects'", ImageView.class);
    ivGiftSpecialEffectsView = view;
    ivGiftSpecialEffectsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", ConvenientBanner.class);
    target.ivGiftImage = Utils.findRequiredViewAsType(source, R.id.iv_gift_image, "field 'ivGiftImage'", ImageView.class);
    target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tvGiftPrice'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tvTip1'", TextView.class);
    // From here on, four views are bound for taps only: the fragment has no field for them, and
    // the description names only the method.
    view = Utils.findRequiredView(source, R.id.iv_room_expression, "method 'onViewClicked'");
    ivRoomExpressionView = view;
    ivRoomExpressionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_announcement, "method 'onViewClicked'");
    ivRoomAnnouncementView = view;
    ivRoomAnnouncementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_chat_bg, "method 'onViewClicked'");
    viewChatBgView = view;
    viewChatBgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last listened view; a view added with a click method needs a saved reference like this and
    // matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.iv_giving_gift, "method 'onViewClicked'");
    ivGivingGiftView = view;
    ivGivingGiftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Callable at most once; it empties the target's fields first, then detaches listeners through
   * this binding's saved references.
   */
  @Override
  public void unbind() {
    RoomMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a second call fails at the check above even if this one
    // throws later on.
    this.target = null;

    // Nulling every bound field means the fragment no longer reaches these views through its
    // fields once unbound.
    target.recyclerView = null;
    target.llDetails = null;
    target.magicIndicator = null;
    target.ivRedEnvelope = null;
    target.ivHeadDecoration = null;
    target.tvHomeownersName = null;
    target.tvPercent = null;
    target.tvRoomCharm = null;
    target.llLayout = null;
    target.viewGiftLocation = null;
    target.ivImageSvga = null;
    target.frameLayout = null;
    target.ivRoomM = null;
    target.clAddGroup = null;
    target.ivRoomRemindMe = null;
    target.ivRoomNewMessage = null;
    target.ivRoomChatMessage = null;
    target.tvRoomMSequence = null;
    target.tvRoomMSequenceNum = null;
    target.ivRoomMSequence = null;
    target.groupMSequence = null;
    target.ivOffline = null;
    target.ivRoomMore = null;
    target.ivRoomSpeaker = null;
    target.ivGiftSpecialEffects = null;
    target.bannerLayout = null;
    target.ivGiftImage = null;
    target.tvGiftPrice = null;
    target.tvTip1 = null;

    // Each saved view gets a null listener before its reference is dropped, so the view no longer
    // holds the listener that captured the fragment.
    llDetailsView.setOnClickListener(null);
    llDetailsView = null;
    ivRedEnvelopeView.setOnClickListener(null);
    ivRedEnvelopeView = null;
    ivHeadDecorationView.setOnClickListener(null);
    ivHeadDecorationView = null;
    tvPercentView.setOnClickListener(null);
    tvPercentView = null;
    ivRoomMView.setOnClickListener(null);
    ivRoomMView = null;
    clAddGroupView.setOnClickListener(null);
    clAddGroupView = null;
    ivRoomRemindMeView.setOnClickListener(null);
    ivRoomRemindMeView = null;
    ivRoomNewMessageView.setOnClickListener(null);
    ivRoomNewMessageView = null;
    ivRoomChatMessageView.setOnClickListener(null);
    ivRoomChatMessageView = null;
    ivRoomMSequenceView.setOnClickListener(null);
    ivRoomMSequenceView = null;
    ivRoomMoreView.setOnClickListener(null);
    ivRoomMoreView = null;
    ivRoomSpeakerView.setOnClickListener(null);
    ivRoomSpeakerView = null;
    ivGiftSpecialEffectsView.setOnClickListener(null);
    ivGiftSpecialEffectsView = null;
    ivRoomExpressionView.setOnClickListener(null);
    ivRoomExpressionView = null;
    ivRoomAnnouncementView.setOnClickListener(null);
    ivRoomAnnouncementView = null;
    viewChatBgView.setOnClickListener(null);
    viewChatBgView = null;
    ivGivingGiftView.setOnClickListener(null);
    ivGivingGiftView = null;
  }
}
