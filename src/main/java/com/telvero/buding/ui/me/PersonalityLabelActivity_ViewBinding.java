/*
 * Binds PersonalityLabelActivity's title bar and recycler view by id and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view. findRequiredViewAsType
 * fails when an id is missing or its view has another type, so the layout must contain both views.
 */
package com.telvero.buding.ui.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class PersonalityLabelActivity_ViewBinding implements Unbinder {
  private PersonalityLabelActivity target;

  @UiThread
  public PersonalityLabelActivity_ViewBinding(PersonalityLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalityLabelActivity_ViewBinding(PersonalityLabelActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalityLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}
