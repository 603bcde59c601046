/*
 * Wires up ReleaseDynamicActivity's compose screen: text input with a count label, voice views
 * with a circular progress view, a topic label with its delete button, attach icons for audio,
 * image and video, video and audio previews with their close buttons, and a TagFlowLayout. Eleven
 * views send their taps to one onViewClicked(View), which tells them apart by id. Lookups run top
 * to bottom, so the first missing id or mismatched type throws IllegalStateException and leaves
 * the fields before it set. unbind undoes both halves: it nulls the twenty-two activity fields,
 * then removes the eleven listeners.
 */
package com.telvero.buding.ui.dating;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.telvero.buding.R;
import com.telvero.buding.view.CircularProgressView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Has no base binding to chain to, so unbind tears down everything itself.
 */
public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a second unbind finds it null and throws
   * IllegalStateException.
   */
  private ReleaseDynamicActivity target;

  /**
   * Listener holders, one per tap target; three of them (iv_video_close, view_bg_audio,
   * iv_audio_close) have no activity field and can be reached only through these.
   */
  private View ivVoiceView;
  private View tvAgainRecordingView;
  private View tvCompleteRecordingView;
  private View ivDeleteTopicView;
  private View ivAudioIconView;
  private View ivImageIconView;
  private View ivVideoIconView;
  private View ivVideoView;
  private View ivVideoCloseView;
  private View viewBgAudioView;
  private View ivAudioCloseView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set.
   */
  public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseDynamicActivity_ViewBinding(final ReleaseDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call, and throws IllegalStateException if the
    // id is absent or the view is not a TitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'tvInputNum'", TextView.class);
    // Tap targets that have a field are looked up as a plain View, cast separately into the typed
    // field, and the untyped reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    // Debounced: a tap that arrives before the previous one's re-enable has run on the main thread
    // is dropped, across all such listeners, so a quick double tap fires onViewClicked once.
    ivVoiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // CircularProgressView is bound here without a listener.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
    // The again and complete recording buttons share onViewClicked with every other tap target, so
    // that method must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_again_recording, "field 'tvAgainRecording' and method 'onViewClicked'");
    target.tvAgainRecording = Utils.castView(view, R.id.tv_again_recording, "field 'tvAgainRecording'", TextView.class);
    tvAgainRecordingView = view;
    tvAgainRecordingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_recording, "field 'tvCompleteRecording' and method 'onViewClicked'");
    target.tvCompleteRecording = Utils.castView(view, R.id.tv_complete_recording, "field 'tvCompleteRecording'", TextView.class);
    tvCompleteRecordingView = view;
    tvCompleteRecordingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clAudio = Utils.findRequiredViewAsType(source, R.id.cl_audio, "field 'clAudio'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // tvTopic only shows text; its delete button is the separate tap target below.
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_topic, "field 'ivDeleteTopic' and method 'onViewClicked'");
    target.ivDeleteTopic = Utils.castView(view, R.id.iv_delete_topic, "field 'ivDeleteTopic'", ImageView.class);
    ivDeleteTopicView = view;
    ivDeleteTopicView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three attach icons for audio, image and video are each a separate tap target.
    view = Utils.findRequiredView(source, R.id.iv_audio_icon, "field 'ivAudioIcon' and method 'onViewClicked'");
    target.ivAudioIcon = Utils.castView(view, R.id.iv_audio_icon, "field 'ivAudioIcon'", ImageView.class);
    ivAudioIconView = view;
    ivAudioIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_icon, "field 'ivImageIcon' and method 'onViewClicked'");
    target.ivImageIcon = Utils.castView(view, R.id.iv_image_icon, "field 'ivImageIcon'", ImageView.class);
    ivImageIconView = view;
    ivImageIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_icon, "field 'ivVideoIcon' and method 'onViewClicked'");
    target.ivVideoIcon = Utils.castView(view, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
    ivVideoIconView = view;
    ivVideoIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // groupVideo and groupAudio are ConstraintLayout Groups, which change the visibility of the
    // views they reference all together.
    target.groupVideo = Utils.findRequiredViewAsType(source, R.id.group_video, "field 'groupVideo'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    ivVideoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.groupAudio = Utils.findRequiredViewAsType(source, R.id.group_audio, "field 'groupAudio'", Group.class);
    target.ivAudioWaveBg = Utils.findRequiredViewAsType(source, R.id.iv_audio_wave_bg, "field 'ivAudioWaveBg'", ImageView.class);
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svga_image_view, "field 'svgaImageView'", SVGAImageView.class);
    // The TagFlowLayout is bound without a click listener.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    // Tap-only views: the description names just the method, and no field is written on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_video_close, "method 'onViewClicked'");
    ivVideoCloseView = view;
    ivVideoCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bg_audio, "method 'onViewClicked'");
    viewBgAudioView = view;
    viewBgAudioView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_close, "method 'onViewClicked'");
    ivAudioCloseView = view;
    ivAudioCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps target reachable for the field clears after this.target is set to null.
    ReleaseDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the bound views.
    target.titleBar = null;
    target.etInput = null;
    target.tvInputNum = null;
    target.ivVoice = null;
    target.progressView = null;
    target.tvVoiceTime = null;
    target.tvAgainRecording = null;
    target.tvCompleteRecording = null;
    target.clAudio = null;
    target.recyclerView = null;
    target.tvTopic = null;
    target.ivDeleteTopic = null;
    target.ivAudioIcon = null;
    target.ivImageIcon = null;
    target.ivVideoIcon = null;
    target.groupVideo = null;
    target.ivVideo = null;
    target.tvTime = null;
    target.groupAudio = null;
    target.ivAudioWaveBg = null;
    target.svgaImageView = null;
    target.flowLayout = null;

    // Removing each listener also drops the activity reference that the anonymous class captured.
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    tvAgainRecordingView.setOnClickListener(null);
    tvAgainRecordingView = null;
    tvCompleteRecordingView.setOnClickListener(null);
    tvCompleteRecordingView = null;
    ivDeleteTopicView.setOnClickListener(null);
    ivDeleteTopicView = null;
    ivAudioIconView.setOnClickListener(null);
    ivAudioIconView = null;
    ivImageIconView.setOnClickListener(null);
    ivImageIconView = null;
    ivVideoIconView.setOnClickListener(null);
    ivVideoIconView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    // The three tap-only views end the teardown; once they are nulled, no field here refers to the
    // layout.
    ivVideoCloseView.setOnClickListener(null);
    ivVideoCloseView = null;
    viewBgAudioView.setOnClickListener(null);
    viewBgAudioView = null;
    ivAudioCloseView.setOnClickListener(null);
    ivAudioCloseView = null;
  }
}
