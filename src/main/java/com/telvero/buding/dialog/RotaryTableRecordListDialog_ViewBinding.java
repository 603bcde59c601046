/*
 * Looks up the rotary table record list dialog's views inside a source view and stores them in the
 * dialog's fields, then routes clicks on the close image to the dialog's onViewClicked through a
 * debouncing listener. The one-argument constructor uses the dialog itself as the source, so the
 * dialog's layout must already be in place when it runs. unbind reverses the work and may run only
 * once.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class RotaryTableRecordListDialog_ViewBinding implements Unbinder {
  private RotaryTableRecordListDialog target;

  /**
   * Keeps the close image so unbind can detach its click listener.
   */
  private View view2131296836;

  public RotaryTableRecordListDialog_ViewBinding(RotaryTableRecordListDialog target) {
    this(target, target);
  }

  public RotaryTableRecordListDialog_ViewBinding(final RotaryTableRecordListDialog target,
      View source) {
    this.target = target;

    View view;
    target.viewBg1 = Utils.findRequiredView(source, R.id.view_bg_1, "field 'viewBg1'");
    // findRequiredView fails at bind time if the layout lacks this id, so a renamed or removed
    // view shows up as an error here rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tvTitle3'", TextView.class);
  }

  @Override
  public void unbind() {
    RotaryTableRecordListDialog target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBg1 = null;
    target.ivClose = null;
    target.view1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.recyclerView = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;

    // Removing the listener drops the anonymous listener's reference to the dialog.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
  }
}
