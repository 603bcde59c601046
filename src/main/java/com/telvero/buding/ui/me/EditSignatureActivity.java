/*
 * Screen for editing the personal signature, prefilled from the injected signature string, with a
 * live length counter out of 20. Confirming publishes the trimmed text through EventBus and closes
 * the screen; the back button closes it without publishing.
 */
package com.telvero.buding.ui.me;

import android.text.Editable;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.event.PersonalDataEvent;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextWatcherWrap;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class EditSignatureActivity extends BaseActivity {

    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_signature_num)
    TextView tvSignatureNum;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Set by the ARouter injector from the "signature" extra before initData. It stays null if
     * none was passed, and setText then shows empty text.
     */
    @Autowired
    public String signature;

    @Override
    protected void initToolbar() {
        titleBar.setTitle("个性签名");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

        });
        // Displays the text on one line, with any line breaks shown as spaces.
        etSignature.setTransformationMethod(SingleLineTransformationMethod.getInstance());
    }

    @Override
    protected void initData() {
        etSignature.setText(signature);
        // Set once here because the watcher is attached only after setText; for example, a
        // 7-character signature shows "7/20".
        tvSignatureNum.setText(String.format(Locale.CHINA, "%s/20", etSignature.length()));
        etSignature.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                tvSignatureNum.setText(String.format(Locale.CHINA, "%s/20", s.length()));
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_edit_signature;
    }

    @OnClick(2131296390)
    public void onViewClicked() {
        // The text is trimmed, so a whitespace-only signature fails the empty check and is not
        // posted.
        String trim = etSignature.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            showToast("请输入签名");
            return;
        }

        // Subscribers receive the trimmed text with code 2, and the screen then closes.
        EventBus.getDefault().post(new PersonalDataEvent(2, trim));
        finish();
    }
}
