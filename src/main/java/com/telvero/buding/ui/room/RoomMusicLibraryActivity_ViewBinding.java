/*
 * Binds RoomMusicLibraryActivity's title bar on top of the views its ListActivity base binding
 * already attaches, and on unbind clears it before handing back to the base.
 */
package com.telvero.buding.ui.room;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.ListActivity_ViewBinding;

public class RoomMusicLibraryActivity_ViewBinding extends ListActivity_ViewBinding {
  private RoomMusicLibraryActivity target;

  @UiThread
  public RoomMusicLibraryActivity_ViewBinding(RoomMusicLibraryActivity target) {
    // The window's decor view is used as the lookup root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomMusicLibraryActivity_ViewBinding(RoomMusicLibraryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    RoomMusicLibraryActivity target = this.target;
    // A second unbind throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // The own field is cleared first, then the base clears its bindings.
    super.unbind();
  }
}
