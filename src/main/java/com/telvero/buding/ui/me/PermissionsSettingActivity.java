/*
 * Shows a permission settings screen with a title bar whose left button closes it, plus two
 * tappable rows, and keeps one label showing whether the floating-window (draw overlays)
 * permission is granted. The label is refreshed in onResume and again from the request callback,
 * and both use the same two strings.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.utils.OnTitleBarListener;

/**
 * 权限设置
 * Row 1 opens the app's system settings page (camera, microphone, storage, location). Row 2 opens
 * the floating-window permission page, whose state tv_8 shows.
 */
public class PermissionsSettingActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_8)
    TextView tv8;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_permissions_setting;
    }

    @Override
    protected void initToolbar() {
        // The left button finishes the activity, acting as back.
        titleBar.setTitle("权限设置");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    /**
     * Nothing to load up front; the label's state comes from onResume.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every return, since the user may have changed it in system settings.
        if (tv8 != null) {
            tv8.setText(PermissionUtils.isGrantedDrawOverlays() ? "已开启" : "去设置");
        }
    }

    @OnClick({R.id.tv_setting_1, R.id.tv_setting_2})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this method, so no default case is needed.
        switch (view.getId()) {
            case R.id.tv_setting_1:
                AppUtils.launchAppDetailsSettings();
                break;
            case R.id.tv_setting_2:
                // onGranted and onDenied set the label at once, so it does not have to wait for
                // the next onResume.
                PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        tv8.setText("已开启");
                    }

                    @Override
                    public void onDenied() {
                        tv8.setText("去设置");
                    }
                });
                break;
        }
    }
}
