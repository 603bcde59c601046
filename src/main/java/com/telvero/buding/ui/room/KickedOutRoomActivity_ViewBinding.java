/*
 * Binds the eight views KickedOutRoomActivity uses by id and sends taps on the submit button to
 * its onViewClicked through a debouncing listener. The one-argument constructor searches the
 * window's decor view. Every lookup is required, so a missing id makes the constructor fail.
 * unbind nulls every bound field and removes the button's listener, and it throws if called a
 * second time.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class KickedOutRoomActivity_ViewBinding implements Unbinder {
  private KickedOutRoomActivity target;

  /**
   * Holds the submit button only so unbind can remove its click listener.
   */
  private View view7f090086;

  public KickedOutRoomActivity_ViewBinding(KickedOutRoomActivity target) {
    // Searching the decor view reaches every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public KickedOutRoomActivity_ViewBinding(final KickedOutRoomActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'tvInputNum'", TextView.class);
    target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recycler_view_image, "field 'recyclerViewImage'", RecyclerView.class);
    // A single lookup is both cast into btSubmit and used as the click source.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view7f090086 = view;
    // The debouncing listener drops a second tap that comes before the first has been handled, so
    // a quick double tap starts a single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'tvText2'", TextView.class);
  }

  @Override
  public void unbind() {
    KickedOutRoomActivity target = this.target;
    // target is nulled on the first call, so a repeat call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.etInput = null;
    target.tvInputNum = null;
    target.recyclerViewImage = null;
    target.btSubmit = null;
    target.tvText1 = null;
    target.tvText2 = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
  }
}
