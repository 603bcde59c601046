/*
 * Binds tvTotalIncome from the inflated view after the base class has bound its own views; unbind
 * clears that field first and then the base bindings.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.telvero.buding.base.ListFragment_ViewBinding;

public class RoomManageIncomeStatisticsFragment_ViewBinding extends ListFragment_ViewBinding {
  private RoomManageIncomeStatisticsFragment target;

  public RoomManageIncomeStatisticsFragment_ViewBinding(RoomManageIncomeStatisticsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomManageIncomeStatisticsFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalIncome = null;

    super.unbind();
  }
}
