/*
 * Binds the four header views of the red packet detail screen on top of the bindings made by
 * ListActivity_ViewBinding. unbind clears them and then the base class's fields.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.ListActivity_ViewBinding;

public class SingleRedEnvelopeDetailActivity_ViewBinding extends ListActivity_ViewBinding {
  private SingleRedEnvelopeDetailActivity target;

  public SingleRedEnvelopeDetailActivity_ViewBinding(SingleRedEnvelopeDetailActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SingleRedEnvelopeDetailActivity_ViewBinding(SingleRedEnvelopeDetailActivity target,
      View source) {
    // The superclass binds the base list activity's fields before this class binds its own.
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleRedEnvelopeDetailActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvTime = null;

    // The base class's bindings are released after this class's fields.
    super.unbind();
  }
}
