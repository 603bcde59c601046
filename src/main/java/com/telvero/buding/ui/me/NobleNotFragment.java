/*
 * Empty placeholder page for a grade whose status is not 1: it only inflates fragment_noble_not
 * and loads no data.
 */
package com.telvero.buding.ui.me;

import com.telvero.buding.R;
import com.telvero.buding.base.BaseFragment;

public class NobleNotFragment extends BaseFragment {

    public static NobleNotFragment newInstance(){
        return new NobleNotFragment();
    }

    /**
     * Left empty because this page takes no model or arguments.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_noble_not;
    }
}
