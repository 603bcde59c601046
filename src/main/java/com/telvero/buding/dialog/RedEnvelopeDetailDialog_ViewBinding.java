/*
 * Connects a RedEnvelopeDetailDialog to its layout. The constructor looks up each required view by
 * id, stores it in the dialog's matching field, and wires the close icon to onViewClicked; unbind
 * reverses all of this. The binder keeps the target and the close view between the two steps, so
 * unbind can run only once after binding.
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

public class RedEnvelopeDetailDialog_ViewBinding implements Unbinder {
  private RedEnvelopeDetailDialog target;

  /**
   * Kept so that unbind can detach the click listener from the close icon.
   */
  private View view7f090244;

  public RedEnvelopeDetailDialog_ViewBinding(RedEnvelopeDetailDialog target) {
    // Uses the dialog itself as the view root, so every id is searched in the dialog's own
    // hierarchy.
    this(target, target);
  }

  public RedEnvelopeDetailDialog_ViewBinding(final RedEnvelopeDetailDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws when its id is absent or has the wrong type, and the message
    // names the field. A layout that lacks any of these views therefore fails at bind time.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f090244 = view;
    // The debouncing listener ignores clicks that follow another click before the main thread's
    // next pass, so a double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceText = Utils.findRequiredViewAsType(source, R.id.tv_price_text, "field 'tvPriceText'", TextView.class);
    target.viewBottomBg = Utils.findRequiredView(source, R.id.view_bottom_bg, "field 'viewBottomBg'");
    target.tvReceiveText1 = Utils.findRequiredViewAsType(source, R.id.tv_receive_text_1, "field 'tvReceiveText1'", TextView.class);
    target.tvReceiveText2 = Utils.findRequiredViewAsType(source, R.id.tv_receive_text_2, "field 'tvReceiveText2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedEnvelopeDetailDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvTitle = null;
    target.ivClose = null;
    target.tvPrice = null;
    target.tvPriceText = null;
    target.viewBottomBg = null;
    target.tvReceiveText1 = null;
    target.tvReceiveText2 = null;
    target.recyclerView = null;

    view7f090244.setOnClickListener(null);
    view7f090244 = null;
  }
}
