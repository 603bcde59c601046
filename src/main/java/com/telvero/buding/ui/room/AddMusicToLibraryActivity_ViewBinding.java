/*
 * Connects AddMusicToLibraryActivity to its layout on top of ListActivity_ViewBinding. The parent
 * constructor binds the inherited fields first, then the title bar and search field are found and
 * the search button is wired to onViewClicked. unbind undoes these steps, detaching the click
 * listener before handing over to the parent.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.ListActivity_ViewBinding;

public class AddMusicToLibraryActivity_ViewBinding extends ListActivity_ViewBinding {
  private AddMusicToLibraryActivity target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View view7f09058b;

  public AddMusicToLibraryActivity_ViewBinding(AddMusicToLibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMusicToLibraryActivity_ViewBinding(final AddMusicToLibraryActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view7f09058b = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    // DebouncingOnClickListener drops taps that follow each other too closely, so one press
    // triggers one search.
    view7f09058b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddMusicToLibraryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSearch = null;

    view7f09058b.setOnClickListener(null);
    view7f09058b = null;

    super.unbind();
  }
}
