/*
 * Wires VoiceTemperamentActivity to its layout. The constructor looks up each view by id and
 * assigns it to the activity's matching field. It attaches debounced click listeners that all
 * forward the clicked view to onViewClicked. It keeps its own references to the four clickable
 * views so unbind can detach their listeners. unbind also nulls the activity's view fields and may
 * run only once.
 */
package com.telvero.buding.ui.dating;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.view.CircularProgressView;

public class VoiceTemperamentActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, where setting it to null marks the bindings as cleared.
   */
  private VoiceTemperamentActivity target;

  /**
   * Clickable views are held separately so unbind can remove their listeners, including
   * iv_refresh, which has no field in the activity.
   */
  private View ivVoiceClick;
  private View tvAgainRecordingClick;
  private View tvCompleteRecordingClick;
  private View ivRefreshClick;

  /**
   * This constructor searches the activity's whole decor view.
   */
  public VoiceTemperamentActivity_ViewBinding(VoiceTemperamentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceTemperamentActivity_ViewBinding(final VoiceTemperamentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
    // Views that are both a field and a click target are found once, cast, then given a listener.
    // The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceClick = view;
    // DebouncingOnClickListener suppresses clicks that come in quick succession, so a fast double
    // tap reaches onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.tv_complete_recording, "field 'tvCompleteRecording' and method 'onViewClicked'");
    target.tvCompleteRecording = Utils.castView(view, R.id.tv_complete_recording, "field 'tvCompleteRecording'", TextView.class);
    tvCompleteRecordingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_refresh is only a click target; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    ivRefreshClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceTemperamentActivity target = this.target;
    // A second unbind throws, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvContent = null;
    target.tvVoiceTime = null;
    target.ivVoice = null;
    target.progressView = null;
    target.tvAgainRecording = null;
    target.tvCompleteRecording = null;

    // Listeners are detached so the views no longer reference the activity.
    ivVoiceClick.setOnClickListener(null);
    ivVoiceClick = null;
    tvAgainRecordingClick.setOnClickListener(null);
    tvAgainRecordingClick = null;
    tvCompleteRecordingClick.setOnClickListener(null);
    tvCompleteRecordingClick = null;
    ivRefreshClick.setOnClickListener(null);
    ivRefreshClick = null;
  }
}
