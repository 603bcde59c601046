/*
 * Looks up the player view in the video activity's layout and assigns it to videoView, throwing if
 * that id is missing or not a VideoView; unbind clears the field and may be called only once.
 */
package com.telvero.buding.ui.dating;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvero.buding.R;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
