/*
 * Shows one on/off image for the message setting and changes it through the server. The starting
 * state comes from the openMessageSetting flag when initData runs. Each tap on the image posts to
 * "disturb/change", and the status in the reply sets the new state. The image therefore changes
 * only after a successful response and stays as it was when the request fails.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.UploadModel;
import com.telvero.buding.utils.OnTitleBarListener;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

public class MessageSettingActivity extends BaseActivity {

    /**
     * Annotated for ARouter under the key "open_message_setting"; if nothing sets it, the Java
     * default false shows the ic_message_setting_1 image.
     */
    @Autowired(name = "open_message_setting")
    public boolean openMessageSetting;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_select)
    ImageView ivSelect;

    @Override
    protected void initToolbar() {
        titleBar.setTitle("消息设置");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Image 2 stands for on and image 1 for off; onSuccess repeats this mapping, so change
        // both places together.
        ivSelect.setImageResource(openMessageSetting?R.mipmap.ic_message_setting_2:R.mipmap.ic_message_setting_1);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_message_setting;
    }

    @OnClick(R.id.iv_select)
    public void onViewClicked() {
        disturbChange();
    }

    private void disturbChange(){
        // The request carries only what ApiPostRequest itself adds, not the current flag, so the
        // server decides the new state instead of the client sending the opposite value.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "disturb/change","加载中...")).request(new ACallback<UploadModel>() {
            @Override
            public void onSuccess(UploadModel model) {
                // Only status 1 counts as on; any other value, such as 0 or 2, turns the setting
                // off.
                openMessageSetting = model.getStatus()==1;
                ivSelect.setImageResource(openMessageSetting?R.mipmap.ic_message_setting_2:R.mipmap.ic_message_setting_1);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failure is only logged, so the flag and image keep their last state.
                LogUtils.d(errMsg);
            }
        });
    }
}
