/*
 * Binds EditFamilyActivity's views by resource id and sends clicks on the image, the image caption
 * and the save button to its onViewClicked. It keeps each clicked view so that unbind can detach
 * it. Each lookup requires the view to exist, so binding must happen after the layout is set.
 * unbind clears everything and can run only once.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class EditFamilyActivity_ViewBinding implements Unbinder {
  private EditFamilyActivity target;

  /**
   * Each of these three fields holds a clickable view only so that unbind can remove its listener.
   */
  private View view2131296881;

  private View view2131297674;

  private View view2131297571;

  @UiThread
  public EditFamilyActivity_ViewBinding(EditFamilyActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditFamilyActivity_ViewBinding(final EditFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view2131296881 = view;
    // Debounced listener that collapses taps arriving together; the clicked view is passed on so
    // that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvNameNum = Utils.findRequiredViewAsType(source, R.id.tv_name_num, "field 'tvNameNum'", TextView.class);
    target.etAnnouncement = Utils.findRequiredViewAsType(source, R.id.et_announcement, "field 'etAnnouncement'", EditText.class);
    target.tvAnnouncementNum = Utils.findRequiredViewAsType(source, R.id.tv_announcement_num, "field 'tvAnnouncementNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131297674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image caption is looked up only for its click listener and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_image_text, "method 'onViewClicked'");
    view2131297571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditFamilyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivImage = null;
    target.etName = null;
    target.tvNameNum = null;
    target.etAnnouncement = null;
    target.tvAnnouncementNum = null;
    target.tvSave = null;

    // Listeners are removed so that the views no longer reference the activity through them.
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131297674.setOnClickListener(null);
    view2131297674 = null;
    view2131297571.setOnClickListener(null);
    view2131297571 = null;
  }
}
