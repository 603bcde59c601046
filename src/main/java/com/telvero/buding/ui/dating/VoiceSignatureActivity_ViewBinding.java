/*
 * Wires the voice signature screen's views to the activity's fields and sends clicks on five views
 * to onViewClicked, which switches on the clicked view's id. The one-argument constructor searches
 * the decor view, and the other searches a given root. Each lookup throws if the id is missing or
 * the view has another type. The clicked views are also kept here so unbind can remove their
 * listeners after clearing the fields.
 */
package com.telvero.buding.ui.dating;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.view.CircularProgressView;

public class VoiceSignatureActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is why a second unbind call throws.
   */
  private VoiceSignatureActivity target;

  /**
   * Held only so unbind can detach the click listeners; these references are not given to the
   * activity.
   */
  private View viewLocalAccompanimentBgClick;
  private View ivVoiceClick;
  private View tvAgainRecordingClick;
  private View ivPlayClick;
  private View tvRefreshClick;

  public VoiceSignatureActivity_ViewBinding(VoiceSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceSignatureActivity_ViewBinding(final VoiceSignatureActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Reused for each clickable view: found once, stored as both the field and the listener
    // holder, and cast where the field has a narrower type.
    View view;
    view = Utils.findRequiredView(source, R.id.view_local_accompaniment_bg, "field 'viewLocalAccompanimentBg' and method 'onViewClicked'");
    target.viewLocalAccompanimentBg = view;
    viewLocalAccompanimentBgClick = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddLocalAccompaniment = Utils.findRequiredViewAsType(source, R.id.tv_add_local_accompaniment, "field 'tvAddLocalAccompaniment'", TextView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    view = Utils.findRequiredView(source, R.id.tv_again_recording, "field 'tvAgainRecording' and method 'onViewClicked'");
    target.tvAgainRecording = Utils.castView(view, R.id.tv_again_recording, "field 'tvAgainRecording'", TextView.class);
    tvAgainRecordingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupAccompaniment = Utils.findRequiredViewAsType(source, R.id.group_accompaniment, "field 'groupAccompaniment'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbMusicVolume = Utils.findRequiredViewAsType(source, R.id.sb_music_volume, "field 'sbMusicVolume'", SeekBar.class);
    target.tvMusicVolume = Utils.findRequiredViewAsType(source, R.id.tv_music_volume, "field 'tvMusicVolume'", TextView.class);
    // tv_refresh has no field in the activity; it is bound only for its click, so its lookup
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    tvRefreshClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceSignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvContent = null;
    target.viewLocalAccompanimentBg = null;
    target.tvAddLocalAccompaniment = null;
    target.tvVoiceTime = null;
    target.ivVoice = null;
    target.progressView = null;
    target.tvAgainRecording = null;
    target.groupAccompaniment = null;
    target.ivPlay = null;
    target.sbMusicVolume = null;
    target.tvMusicVolume = null;

    // The stored click views still reference the views after the activity fields are nulled, so
    // their listeners can still be removed here.
    viewLocalAccompanimentBgClick.setOnClickListener(null);
    viewLocalAccompanimentBgClick = null;
    ivVoiceClick.setOnClickListener(null);
    ivVoiceClick = null;
    tvAgainRecordingClick.setOnClickListener(null);
    tvAgainRecordingClick = null;
    ivPlayClick.setOnClickListener(null);
    ivPlayClick = null;
    tvRefreshClick.setOnClickListener(null);
    tvRefreshClick = null;
  }
}
