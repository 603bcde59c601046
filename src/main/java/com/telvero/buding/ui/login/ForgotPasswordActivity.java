/*
 * Lets a user set a new password for the account in userId. Each of the two masked fields has an
 * icon that toggles masking. The confirm button is selected only while both fields hold at least
 * six characters. Submitting first checks that the two entries match, then posts to
 * system/forget_pwd. On success it closes ForgotPasswordValidationActivity through ActivityManager
 * and then finishes itself.
 */
package com.telvero.buding.ui.login;

import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.utils.ActivityManager;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextWatcherWrap;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

public class ForgotPasswordActivity extends BaseActivity {

    /**
     * Assigned by the ARouter injector from the user_id extra, and sent as user_id on submit.
     */
    @Autowired(name = "user_id")
    public int userId;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.et_password_confirm)
    EditText etPasswordConfirm;
    @BindView(R.id.iv_password_confirm)
    ImageView ivPasswordConfirm;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    /**
     * While true, the field uses the masked password input type and ic_password_icon_1.
     * passwordVisible1 plays the same role for the confirm field.
     */
    private boolean passwordVisible = true;
    private boolean passwordVisible1 = true;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("忘记密码");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Both fields start masked, which matches the true initial flags.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Both watchers re-evaluate the button after every edit to either field.
        etPassword.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        etPasswordConfirm.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
    }

    /**
     * The selected state acts as the enable flag, and it compares lengths only. For example, 5 and
     * 8 characters give false, while 6 and 6 give true.
     */
    private void check() {
        btConfirm.setSelected(etPassword.length() >= 6 && etPasswordConfirm.length() >= 6);
    }

    @OnClick({R.id.iv_password, R.id.iv_password_confirm, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_password:
                passwordVisible = !passwordVisible;
                // Switches between the masked and visible password variations and swaps the icon
                // to match.
                etPassword.setInputType(passwordVisible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivPassword.setImageResource(passwordVisible ? R.mipmap.ic_password_icon_1 : R.mipmap.ic_password_icon_2);
                break;
            case R.id.iv_password_confirm:
                passwordVisible1 = !passwordVisible1;
                etPasswordConfirm.setInputType(passwordVisible1 ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivPasswordConfirm.setImageResource(passwordVisible1 ? R.mipmap.ic_password_icon_1 : R.mipmap.ic_password_icon_2);
                break;
            case R.id.bt_confirm:
                // Taps are ignored until check() has selected the button.
                if (!btConfirm.isSelected()) return;
                KeyboardUtils.hideSoftInput(etPassword);
                KeyboardUtils.hideSoftInput(etPasswordConfirm);
                // On a mismatch such as "abc123" against "abc124", it shows password_error_tip_2
                // and sends nothing.
                if (!etPassword.getText().toString().equals(etPasswordConfirm.getText().toString())) {
                    showToast(getString(R.string.password_error_tip_2));
                    return;
                }
                // Posts user_id, both passwords and event "check", with a loading message.
                ViseHttp.BASE(new ApiPostRequest(mActivity, "system/forget_pwd", "加载中...").addParam("user_id", String.valueOf(userId))
                        .addParam("password", etPassword.getText().toString())
                        .addParam("password_confirm", etPasswordConfirm.getText().toString())
                        .addParam("event", "check"))
                        .request(new ACallback<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                showToast("修改成功，请使用新密码登录");
                                // Closes the earlier validation screen so going back does not
                                // return to it, then closes this one.
                                ActivityManager.getInstance().finishActivity(ForgotPasswordValidationActivity.class);
                                finish();
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                // Failures are only logged, and the entered text is kept for a
                                // retry.
                                LogUtils.e(errMsg);
                            }
                        });
                break;
            default:
                break;
        }
    }
}
