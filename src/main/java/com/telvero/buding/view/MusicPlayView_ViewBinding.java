/*
 * Binds MusicPlayView's seven view fields from a source view and wires the five clickable ids to
 * onViewClicked, then undoes both in unbind. The play and mode views serve as both field and click
 * target, so each is found once with findRequiredView and then cast; the list, previous and next
 * views get only a listener. Each listener is a ButterKnife DebouncingOnClickListener, which drops
 * a click arriving before its re-enable step has run on the main thread, in addition to the 700 ms
 * gate in onViewClicked. unbind throws on a second call.
 */
package com.telvero.buding.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class MusicPlayView_ViewBinding implements Unbinder {
  private MusicPlayView target;

  /**
   * Kept only so unbind can remove the click listeners set here.
   */
  private View ivPlayView;
  private View tvPlayWayView;
  private View tvMusicListView;
  private View ivUpView;
  private View ivNextView;

  @UiThread
  public MusicPlayView_ViewBinding(MusicPlayView target) {
    this(target, target);
  }

  @UiThread
  public MusicPlayView_ViewBinding(final MusicPlayView target, View source) {
    this.target = target;

    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    View view;
    // The description names both uses, so a missing id is reported against the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    // The listener forwards the clicked view, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });



    view = Utils.findRequiredView(source, R.id.tv_play_way, "field 'tvPlayWay' and method 'onViewClicked'");
    target.tvPlayWay = Utils.castView(view, R.id.tv_play_way, "field 'tvPlayWay'", TextView.class);
    tvPlayWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });


    target.sbMusicVolume = Utils.findRequiredViewAsType(source, R.id.sb_music_volume, "field 'sbMusicVolume'", SeekBar.class);
    target.tvMusicVolume = Utils.findRequiredViewAsType(source, R.id.tv_music_volume, "field 'tvMusicVolume'", TextView.class);
    target.sbMusicM = Utils.findRequiredViewAsType(source, R.id.sb_music_m, "field 'sbMusicM'", SeekBar.class);
    target.tvMusicM = Utils.findRequiredViewAsType(source, R.id.tv_music_m, "field 'tvMusicM'", TextView.class);

    // MusicPlayView has no field for this id; the listener is the only binding.
    view = Utils.findRequiredView(source, R.id.tv_music_list, "method 'onViewClicked'");
    tvMusicListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up, "method 'onViewClicked'");
    ivUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    ivNextView = view;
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
    MusicPlayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the null check above and throws.
    this.target = null;

    target.tvMusicName = null;
    target.ivPlay = null;
    target.tvPlayWay = null;
    target.sbMusicVolume = null;
    target.tvMusicVolume = null;
    target.sbMusicM = null;
    target.tvMusicM = null;

    // Listeners are detached before the held views are dropped, so these views no longer call back
    // into the unbound panel.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvPlayWayView.setOnClickListener(null);
    tvPlayWayView = null;
    tvMusicListView.setOnClickListener(null);
    tvMusicListView = null;

    ivUpView.setOnClickListener(null);
    ivUpView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
