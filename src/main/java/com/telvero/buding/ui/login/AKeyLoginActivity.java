/*
 * Supplies the activity_a_key_login layout and routes bt_login clicks to onViewClicked. The
 * toolbar setup, data setup and click handler contain no statements.
 */
package com.telvero.buding.ui.login;

import butterknife.OnClick;

import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;

public class AKeyLoginActivity extends BaseActivity {


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_a_key_login;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.bt_login)
    public void onViewClicked() {
    }
}
