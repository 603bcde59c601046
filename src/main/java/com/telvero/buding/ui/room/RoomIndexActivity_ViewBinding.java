/*
 * Connects a RoomIndexActivity to its layout, using ButterKnife's Unbinder contract. The
 * constructor looks up each required view in the source tree, stores it in a field of the
 * activity, and gives twelve views a debouncing click listener that forwards to
 * target.onViewClicked. Those twelve clicked views are also kept in this object's own fields so
 * that unbind can detach their listeners later. unbind clears the 26 activity fields and all
 * twelve listeners, and it may be called only once per binding.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.telvero.buding.view.MusicPlayView;

public class RoomIndexActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a null value is how a second unbind call
   * is detected.
   */
  private RoomIndexActivity target;

  /**
   * This and the eleven fields below each hold one view that received a click listener, so that
   * unbind can remove it. Two of them, view7f09057e and view7f090647, are the only reference to
   * their views because the activity has no field for them.
   */
  private View view7f09054d;

  private View view7f090585;

  private View view7f09058c;

  private View view7f0905bb;

  private View view7f090646;

  private View view7f090645;

  private View view7f0903a5;

  private View view7f0905b0;

  private View view7f090468;

  private View view7f0905ea;

  private View view7f09057e;

  private View view7f090647;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity window.
   */
  public RoomIndexActivity_ViewBinding(RoomIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order, and each one throws if its id is missing from source or the view
   * has the wrong class. The quoted description, such as "field 'tvRoomName'", is what appears in
   * that exception's message.
   */
  public RoomIndexActivity_ViewBinding(final RoomIndexActivity target, View source) {
    this.target = target;

    View view;
    target.clRoomInfo = Utils.findRequiredViewAsType(source, R.id.cl_room_info, "field 'clRoomInfo'", ConstraintLayout.class);
    target.ivRoomImage = Utils.findRequiredViewAsType(source, R.id.iv_room_image, "field 'ivRoomImage'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    // The view is fetched untyped first because it has two uses: it is cast into the field and it
    // also gets the click listener.
    view = Utils.findRequiredView(source, R.id.iv_room_collection, "field 'ivRoomCollection' and method 'onViewClicked'");
    target.ivRoomCollection = Utils.castView(view, R.id.iv_room_collection, "field 'ivRoomCollection'", ImageView.class);
    view7f09054d = view;
    // DebouncingOnClickListener drops a click that follows another one too quickly, so rapid taps
    // reach onViewClicked once; the clicked view p0 is passed on so the shared handler can tell
    // the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
    target.tvRoomHeat = Utils.findRequiredViewAsType(source, R.id.tv_room_heat, "field 'tvRoomHeat'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.musicPlayView = Utils.findRequiredViewAsType(source, R.id.music_play_view, "field 'musicPlayView'", MusicPlayView.class);
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    target.clLayoutCountdown = Utils.findRequiredViewAsType(source, R.id.cl_layout_countdown, "field 'clLayoutCountdown'", ConstraintLayout.class);
    target.svgaLayout = Utils.findRequiredViewAsType(source, R.id.svga_layout, "field 'svgaLayout'", ConstraintLayout.class);
    target.carSvgaLayout = Utils.findRequiredViewAsType(source, R.id.car_svga_layout, "field 'carSvgaLayout'", ConstraintLayout.class);
    target.streamerSvgaLayout = Utils.findRequiredViewAsType(source, R.id.streamer_svga_layout, "field 'streamerSvgaLayout'", ConstraintLayout.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    // The EditText also routes taps to onViewClicked, just like the image and text views around
    // it.
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onViewClicked'");
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
    view7f090585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expression, "field 'ivExpression' and method 'onViewClicked'");
    target.ivExpression = Utils.castView(view, R.id.iv_expression, "field 'ivExpression'", ImageView.class);
    view7f09058c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view7f0905bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewEmoji is declared as a plain View, so it is fetched without a type check or cast.
    target.viewEmoji = Utils.findRequiredView(source, R.id.view_emoji, "field 'viewEmoji'");
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_free_m, "field 'ivFreeM' and method 'onViewClicked'");
    target.ivFreeM = Utils.castView(view, R.id.iv_free_m, "field 'ivFreeM'", ImageView.class);
    view7f090646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift_special_effects, "field 'ivGiftSpecialEffects' and method 'onViewClicked'");
    target.ivGiftSpecialEffects = Utils.castView(view, R.id.iv_gift_special_effects, "field 'ivGiftSpecialEffects'", ImageView.class);
    view7f090645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_male_screen, "field 'ivMaleScreen' and method 'onViewClicked'");
    target.ivMaleScreen = Utils.castView(view, R.id.iv_male_screen, "field 'ivMaleScreen'", ImageView.class);
    view7f0903a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_give_statistical, "field 'ivGiveStatistical' and method 'onViewClicked'");
    target.ivGiveStatistical = Utils.castView(view, R.id.iv_give_statistical, "field 'ivGiveStatistical'", ImageView.class);
    view7f0905b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty' and method 'onViewClicked'");
    target.tvEmpty = Utils.castView(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view7f090468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clMore is only bound as a field, while the nested clMoreLayout below gets the click
    // listener.
    target.clMore = Utils.findRequiredViewAsType(source, R.id.cl_more, "field 'clMore'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_more_layout, "field 'clMoreLayout' and method 'onViewClicked'");
    target.clMoreLayout = Utils.castView(view, R.id.cl_more_layout, "field 'clMoreLayout'", ConstraintLayout.class);
    view7f0905ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_room_more has no field in the activity; only the listener is attached, and view7f09057e
    // keeps the view so it can be detached.
    view = Utils.findRequiredView(source, R.id.iv_room_more, "method 'onViewClicked'");
    view7f09057e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view_click is likewise listener-only, kept through view7f090647.
    view = Utils.findRequiredView(source, R.id.view_click, "method 'onViewClicked'");
    view7f090647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before clearing anything, so a repeated call
    // fails at the check instead of clearing twice.
    RoomIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer refers to views of a layout that is being
    // released.
    target.clRoomInfo = null;
    target.ivRoomImage = null;
    target.tvRoomName = null;
    target.ivRoomCollection = null;
    target.tvRoomId = null;
    target.tvRoomHeat = null;
    target.viewPager = null;
    target.musicPlayView = null;
    target.clLayout = null;
    target.clLayoutCountdown = null;
    target.svgaLayout = null;
    target.carSvgaLayout = null;
    target.streamerSvgaLayout = null;
    target.llInput = null;
    target.etInput = null;
    target.ivExpression = null;
    target.tvSend = null;
    target.viewEmoji = null;
    target.flLayout = null;
    target.ivFreeM = null;
    target.ivGiftSpecialEffects = null;
    target.ivMaleScreen = null;
    target.ivGiveStatistical = null;
    target.tvEmpty = null;
    target.clMore = null;
    target.clMoreLayout = null;

    // Each listener captures target, so removing it keeps the views from holding the activity
    // after unbind.
    view7f09054d.setOnClickListener(null);
    view7f09054d = null;
    view7f090585.setOnClickListener(null);
    view7f090585 = null;
    view7f09058c.setOnClickListener(null);
    view7f09058c = null;
    view7f0905bb.setOnClickListener(null);
    view7f0905bb = null;
    view7f090646.setOnClickListener(null);
    view7f090646 = null;
    view7f090645.setOnClickListener(null);
    view7f090645 = null;
    view7f0903a5.setOnClickListener(null);
    view7f0903a5 = null;
    view7f0905b0.setOnClickListener(null);
    view7f0905b0 = null;
    view7f090468.setOnClickListener(null);
    view7f090468 = null;
    view7f0905ea.setOnClickListener(null);
    view7f0905ea = null;
    view7f09057e.setOnClickListener(null);
    view7f09057e = null;
    view7f090647.setOnClickListener(null);
    view7f090647 = null;
  }
}
