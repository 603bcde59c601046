/*
 * Lets a user set a nickname, sex and avatar and sends them to the server. The ARouter-injected
 * headUrl, nickName and sex fill the screen in initData, and taps on the two sex options change
 * sex. A tap on the avatar opens ChooseImageUtil's camera or album picker; the square crop comes
 * back through onActivityResult, is uploaded, and the returned URL replaces headUrl. save() checks
 * the name and sex, posts all three values and then opens the main screen.
 */
package com.telvero.buding.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BaseModel;
import com.telvero.buding.model.UploadModel;
import com.telvero.buding.utils.ChooseImageUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 完善基本资料
 * Opened after the first login of a new user, prefilled with the avatar, nickname and sex the
 * login returned. Saving posts user/update_user_info and goes on to the main screen.
 */
public class BasicInformationActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex_man)
    TextView tvSexMan;
    @BindView(R.id.tv_sex_woman)
    TextView tvSexWoman;

    /**
     * Filled from the head_url extra and replaced by the uploaded URL after a successful crop and
     * upload; save() sends it as the avatar only when it is non-empty.
     */
    @Autowired(name = "head_url")
    public String headUrl;
    @Autowired
    public String nickName;
    /**
     * 1 = man, 2 = woman, anything else = not chosen yet.
     */
    @Autowired
    public int sex;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_basic_information;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("完善资料");
        // The title bar's back action closes the screen without saving anything.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // These fields hold what the ARouter injector copied from the extras; an unset sex stays
        // 0, so neither sex option starts selected.
        ImageUtils.displayHead(ivHead, headUrl);
        etName.setText(nickName);
        setSex(sex);
    }

    /**
     * Stores the choice and redraws both options, giving the selected icon to the one that matches
     * and the default icon to the other. For sex 1 the man option is selected; for 0 or 3 neither
     * is, and save() will then refuse.
     */
    private void setSex(int sex) {
        this.sex = sex;
        tvSexMan.setCompoundDrawablesRelativeWithIntrinsicBounds(sex == 1 ? R.mipmap.ic_edit_sex_select : R.mipmap.ic_edit_sex_default, 0, 0, 0);
        tvSexWoman.setCompoundDrawablesRelativeWithIntrinsicBounds(sex == 2 ? R.mipmap.ic_edit_sex_select : R.mipmap.ic_edit_sex_default, 0, 0, 0);
    }

    @OnClick({R.id.iv_head, R.id.tv_sex_man, R.id.tv_sex_woman, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Hides the keyboard from the name field before any dialog, crop screen or navigation
        // starts.
        KeyboardUtils.hideSoftInput(mActivity);
        switch (view.getId()) {
            case R.id.iv_head:
                ChooseImageUtil.showChooseImageDialog(this);
                break;
            case R.id.tv_sex_man:
                setSex(1);
                break;
            case R.id.tv_sex_woman:
                setSex(2);
                break;
            case R.id.tv_confirm:
                save();
                break;
        }
    }

    private void save() {
        // Trimming turns "  Ann " into "Ann", and a name made only of spaces becomes empty and is
        // rejected.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入昵称");
            return;
        }
        // Catches the unchosen default, so only 1 or 2 ever reaches the server.
        if (sex != 1 && sex != 2) {
            showToast("请选择性别");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("nickname", name);
        params.put("sex", String.valueOf(sex));
        // With no injected or uploaded avatar, the key is left out rather than sent empty.
        if (!TextUtils.isEmpty(headUrl)) {
            params.put("avatar", headUrl);
        }
        ViseHttp.BASE(new ApiPostRequest(mActivity, "user/update_user_info", "保存中...").addParams(params))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        showToast("保存成功");
                        // The main route is opened with LoginNavigationCallbackImpl as its
                        // navigation callback, and this screen finishes so that back does not
                        // return to it.
                        ARouter.getInstance()
                                .build("/basics/path/main_path")
                                .navigation(mContext, new LoginNavigationCallbackImpl());
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failed save is only logged; the screen stays open with its inputs, so
                        // the user can tap confirm again.
                        LogUtils.d(errMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ChooseImageUtil sees every result first and starts the square crop; the crop result
        // is handled here.
        ChooseImageUtil.onActivityResult(this, requestCode, resultCode, data, true);
        switch (requestCode) {
            // A crop that returned OK carries its output Uri; getImageAbsolutePath turns it into a
            // file path, or into null when it cannot be read, which shows the failure toast.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    String imagePath = ChooseImageUtil.getImageAbsolutePath(this, UCrop.getOutput(data));
                    if (!TextUtils.isEmpty(imagePath)) {
                        uploadImage(imagePath);
                    } else {
                        showToast("选择图片失败，请重试");
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    showToast("选择图片失败，请重试");
                }
                break;
            case UCrop.RESULT_ERROR:
                showToast("选择图片失败，请重试");
                break;
        }
        // Every result, whether handled above or not, is still passed on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadImage(String path) {
        showLoading("正在上传图片...");
        // The multipart upload gets the IM server time and MyApplication.isTest as arguments to
        // ViseHttp.UPLOAD, plus the token stored under "user" and the cropped file under "file".
        ViseHttp.UPLOAD("system/upload", V2TIMManager.getInstance().getServerTime(), MyApplication.isTest)
                .addParam("path", "image")
                .addParam("token", SPUtils.getInstance("user").getString("token"))
                .addImageFile("file", new File(path))
                .request(new ACallback<BaseModel<UploadModel>>() {
                    @Override
                    public void onSuccess(BaseModel<UploadModel> result) {
                        hideLoading();
                        // Only code 200 counts as success; the returned URL becomes headUrl, so a
                        // later save() sends it as the avatar. Any other code keeps the previous
                        // avatar.
                        if (result != null && result.getCode() == 200) {
                            headUrl = result.getData().getUrl();
                            ImageUtils.displayHead(ivHead, headUrl);
                        } else {
                            showToast("选择图片失败，请重试");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Loading is hidden on both paths, so a failed upload does not leave the
                        // indicator showing.
                        hideLoading();
                        showToast("选择图片失败，请重试");
                    }
                });
    }
}
