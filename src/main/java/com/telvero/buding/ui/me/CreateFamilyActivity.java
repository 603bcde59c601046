/*
 * Collects a family's avatar, name, WeChat id and member count, uploads the cropped avatar, and
 * then submits the form with the returned image URL to create the family. Text watchers restyle
 * each input and call check. check marks the submit button selected only when all three inputs
 * have non-blank text and an image path is set. Images are picked through ChooseImageUtil, and
 * onActivityResult stores the cropped file's path in imageUrl. Submitting validates the form and
 * starts uploadImage. Only a successful upload leads to createGuild(Map), which closes the screen
 * when the server accepts the form.
 */
package com.telvero.buding.ui.me;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.telvero.buding.utils.TextWatcherWrap;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 创建家族
 */
public class CreateFamilyActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_wx_id)
    EditText etWxId;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Both check and createGuild treat an empty value here as having no avatar.
     */
    private String imageUrl; //裁剪后图片的本地路径

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_create_family;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("创建家族");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Attaches the input watchers once the views are bound.
        setTextSize();
    }

    private void setTextSize() {
        etName.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typing the first character changes the size from 14 to 16 and makes the
                // text bold. Deleting back to empty restores size 14 and plain text.
                etName.setTextSize(editable.length() > 0 ? 16 : 14);
                etName.getPaint().setFakeBoldText(editable.length() > 0);
                // Re-evaluated after every edit, so the button state follows the form as it
                // changes.
                check();
            }
        });
        etWxId.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable editable) {
                etWxId.setTextSize(editable.length() > 0 ? 16 : 14);
                etWxId.getPaint().setFakeBoldText(editable.length() > 0);
                check();
            }
        });
        etNum.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable editable) {
                etNum.setTextSize(editable.length() > 0 ? 16 : 14);
                etNum.getPaint().setFakeBoldText(editable.length() > 0);
                check();
            }
        });
    }

    private void check() {
        // Selection only changes how the button looks. A tap still reaches createGuild, which runs
        // its own checks.
        tvSubmit.setSelected(etName.getText().toString().trim().length() > 0
                && etWxId.getText().toString().trim().length() > 0
                && etNum.getText().toString().trim().length() > 0
                && !TextUtils.isEmpty(imageUrl));
    }

    @OnClick({R.id.iv_image, R.id.tv_image_text, R.id.tv_submit})
    public void onViewClicked(View view) {
        // The avatar image and its caption share one case, and both open the image chooser.
        switch (view.getId()) {
            case R.id.iv_image:   //头像
            case R.id.tv_image_text:
                ChooseImageUtil.showChooseImageDialog(this);
                break;
            case R.id.tv_submit:   //提交
                createGuild();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to ChooseImageUtil before the crop handling below.
        ChooseImageUtil.onActivityResult(this, requestCode, resultCode, data, true);
        switch (requestCode) {
            case UCrop.REQUEST_CROP:                      //裁剪之后
                if (resultCode == RESULT_OK) {
                    // The crop's output Uri is turned into a file path. An empty path is reported
                    // as a failure and leaves check's result unchanged.
                    imageUrl = ChooseImageUtil.getImageAbsolutePath(this, UCrop.getOutput(data));
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageUtils.displayRoundImage(ivImage, imageUrl, 5);
                        // A new avatar can complete the form, so the button state is recomputed.
                        check();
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
        // The base class still receives every result after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 创建家族
     */
    public void createGuild() {
        // Checks run in a fixed order: avatar, name, WeChat id, member count. Only the first
        // missing item is reported.
        if (TextUtils.isEmpty(imageUrl)) {
            showToast("请上传家族头像");
            return;
        }
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showToast("请填写家族名称");
            return;
        }
        if (TextUtils.isEmpty(etWxId.getText().toString().trim())) {
            showToast("请填写家族微信号码");
            return;
        }
        if (TextUtils.isEmpty(etNum.getText().toString().trim())) {
            showToast("请填写家族当前人数");
            return;
        }

        // Nothing is sent to the create endpoint until the upload returns a URL.
        uploadImage();
    }

    /**
     * This overload sends the prepared form to the create endpoint and shows the "加载中" loading
     * text while the request runs. On success it shows a toast and finishes the activity.
     */
    private void createGuild(Map<String, String> params) {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "guild/create_guild", "加载中"))
                .addParams(params)
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("已提交审核，请耐心等待");
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    private void uploadImage() {
        // The loading indicator is hidden again in both callbacks.
        showLoading("正在上传图片...");
        // The upload call takes the IM server time and the test flag. The token comes from the
        // "user" preferences, and the file is read from imageUrl.
        ViseHttp.UPLOAD("system/upload", V2TIMManager.getInstance().getServerTime(), MyApplication.isTest)
                .addParam("path", "image")
                .addParam("token", SPUtils.getInstance("user").getString("token"))
                .addImageFile("file", new File(imageUrl))
                .request(new ACallback<BaseModel<UploadModel>>() {
                    @Override
                    public void onSuccess(BaseModel<UploadModel> data) {
                        hideLoading();
                        // Even when the request succeeds, a null body or a code other than 200
                        // counts as a failed upload, and the form is not sent.
                        if (null == data || data.getCode() != 200) {
                            showToast("图片上传失败请重试");
                            return;
                        }

                        // The inputs are read again when the response arrives, so edits made
                        // during the upload are included. The URL comes from the upload response.
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("name", etName.getText().toString().trim());//名称
                        hashMap.put("img", data.getData().getUrl());  //头像地址
                        hashMap.put("vx", etWxId.getText().toString().trim());      //vx号
                        hashMap.put("number", etNum.getText().toString().trim());       //人数

                        createGuild(hashMap);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        hideLoading();
                        showToast("图片上传失败请重试");
                    }
                });
    }

}
