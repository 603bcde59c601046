/*
 * Binds twenty-nine view fields of PersonalDataActivity from a root view and routes taps on seven
 * views to the activity's single onViewClicked. Each clickable view is also kept in its own field
 * here, so that unbind can remove its listener after clearing all the activity fields. The binder
 * can be unbound only once; a second call throws.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.view.HeadDecorationView;
import com.opensource.svgaplayer.SVGAImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  private View ivHeadDecorationClickView;

  private View tvVoiceClickView;

  private View ibEditClickView;

  private View ibChatClickView;

  private View ibLikeClickView;

  private View viewRoomClickView;

  private View llIdClickView;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // The decor view is the root, so the activity's layout must already be inflated for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", ConvenientBanner.class);
    // viewBg, viewStatus, view and viewLine are bound as plain View with no cast, so any view type
    // under those ids is accepted.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // For views that are both fields and click targets, one lookup serves both purposes. The found
    // view is cast for the field and also stored in a ClickView field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_head_decoration, "field 'ivHeadDecoration' and method 'onViewClicked'");
    // castView throws if the view at iv_head_decoration is not a HeadDecorationView, and the
    // message names the field.
    target.ivHeadDecoration = Utils.castView(view, R.id.iv_head_decoration, "field 'ivHeadDecoration'", HeadDecorationView.class);
    ivHeadDecorationClickView = view;
    // Every click listener here calls the same onViewClicked, so the activity must tell the seven
    // sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fields without click handling use a single findRequiredViewAsType call, which finds the view
    // and checks its type in one step.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvUserLabel = Utils.findRequiredViewAsType(source, R.id.tv_user_label, "field 'tvUserLabel'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvUserVisitors = Utils.findRequiredViewAsType(source, R.id.tv_user_visitors, "field 'tvUserVisitors'", TextView.class);
    target.tvUserLike = Utils.findRequiredViewAsType(source, R.id.tv_user_like, "field 'tvUserLike'", TextView.class);
    target.tvUserFans = Utils.findRequiredViewAsType(source, R.id.tv_user_fans, "field 'tvUserFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    tvVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Two indicators are bound, magic_indicator and magic_indicator_top, and the activity holds
    // references to both.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // viewPager is typed ViewPager2, so the layout must hold that class, not the older ViewPager,
    // at view_pager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.magicIndicatorTop = Utils.findRequiredViewAsType(source, R.id.magic_indicator_top, "field 'magicIndicatorTop'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.ib_edit, "field 'ibEdit' and method 'onViewClicked'");
    target.ibEdit = Utils.castView(view, R.id.ib_edit, "field 'ibEdit'", ImageButton.class);
    ibEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_chat, "field 'ibChat' and method 'onViewClicked'");
    target.ibChat = Utils.castView(view, R.id.ib_chat, "field 'ibChat'", ImageButton.class);
    ibChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_like, "field 'ibLike' and method 'onViewClicked'");
    target.ibLike = Utils.castView(view, R.id.ib_like, "field 'ibLike'", ImageButton.class);
    ibLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The svgaLive field is bound to the iv_room id, not to an id matching its name, so layout
    // edits must keep iv_room an SVGAImageView.
    target.svgaLive = Utils.findRequiredViewAsType(source, R.id.iv_room, "field 'svgaLive'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.view_room, "field 'view_room' and method 'onViewClicked'");
    // view_room is stored as an untyped View, so no cast check applies to it.
    target.view_room = view;
    viewRoomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.ivLiang = Utils.findRequiredViewAsType(source, R.id.iv_liang, "field 'ivLiang'", ImageView.class);
    // ll_id is only a click target. The activity has no field for it, and this binder reaches it
    // only through llIdClickView.
    view = Utils.findRequiredView(source, R.id.ll_id, "method 'onViewClicked'");
    llIdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDataActivity target = this.target;
    // The null check on target makes unbind single-use: the first call clears it, and any later
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all twenty-nine fields lets the activity drop its references to the view tree. The
    // activity must not use these fields after unbind.
    target.bannerLayout = null;
    target.viewBg = null;
    target.ivHead = null;
    target.ivHeadDecoration = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvUserLabel = null;
    target.tvId = null;
    target.ivLevel = null;
    target.tvSignature = null;
    target.tvUserVisitors = null;
    target.tvUserLike = null;
    target.tvUserFans = null;
    target.tvVoice = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.viewStatus = null;
    target.titleBar = null;
    target.view = null;
    target.appBarLayout = null;
    target.viewLine = null;
    target.magicIndicatorTop = null;
    target.ibEdit = null;
    target.ibChat = null;
    target.ibLike = null;
    target.svgaLive = null;
    target.view_room = null;
    target.tvRoomName = null;
    target.ivLiang = null;

    // Each listener captures the activity, so removing all seven breaks those references from the
    // views.
    ivHeadDecorationClickView.setOnClickListener(null);
    ivHeadDecorationClickView = null;
    tvVoiceClickView.setOnClickListener(null);
    tvVoiceClickView = null;
    ibEditClickView.setOnClickListener(null);
    ibEditClickView = null;
    ibChatClickView.setOnClickListener(null);
    ibChatClickView = null;
    ibLikeClickView.setOnClickListener(null);
    ibLikeClickView = null;
    viewRoomClickView.setOnClickListener(null);
    viewRoomClickView = null;
    // llIdClickView is this class's only handle on the ll_id view, so it is the only way to detach
    // that listener.
    llIdClickView.setOnClickListener(null);
    llIdClickView = null;
  }
}
