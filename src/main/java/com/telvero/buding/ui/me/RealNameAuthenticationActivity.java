/*
 * Collects a user's real name, an 18-character ID number and front and back ID card photos, then
 * submits them for real-name verification. The text watchers and the picture picker call check()
 * after each change, and check() marks the submit button selected only when every input is valid.
 * On submit, the front photo is uploaded first. Its returned URL is carried into a second upload
 * of the back photo, and both URLs then go with the name and ID number to the verification
 * request. Setup also fetches an access token and starts the face-service license manager, which
 * onDestroy releases; two helpers turn console thresholds into face-liveness settings.
 */
package com.telvero.buding.ui.me;

import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.api.manager.LogicServiceManager;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.entity.FaceLiveConfig;
import com.baidu.idl.facelive.api.entity.FaceLivenessType;
import com.baidu.idl.facelive.api.entity.LivenessValueModel;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BDTokenModel;
import com.telvero.buding.model.BaseModel;
import com.telvero.buding.model.ConsoleConfig;
import com.telvero.buding.model.UploadModel;
import com.telvero.buding.service.ConsoleConfigManager;
import com.telvero.buding.ui.WebViewActivity;
import com.telvero.buding.utils.Clickable;
import com.telvero.buding.utils.GlideEngine;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextWatcherWrap;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @describe 实名认证
 */
public class RealNameAuthenticationActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.iv_id_1)
    ImageView ivId1;
    @BindView(R.id.iv_id_2)
    ImageView ivId2;
    /**
     * Local file paths of the front and back photos chosen in the picker. They are null until a
     * photo is picked, and check() treats null or empty as missing.
     */
    private String image1;
    private String image2;
    /**
     * Tells the shared picker callback which slot to fill: false means the front image and ivId1,
     * true means the back image and ivId2.
     */
    private boolean isBack = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("实名认证");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        // The token request and the license init both start as soon as the toolbar is set up; the
        // release call in onDestroy pairs with this init.
        getBDToken();
        LogicServiceManager.getInstance().init(mActivity, "YOUR_LICENSE_ID", "idl-license.face-android", (code, response) -> {
        });
    }

    @Override
    protected void initData() {
        setText();
    }


    @OnClick({R.id.tv_submit, R.id.iv_id_1, R.id.iv_id_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_id_1:
                // isBack has to be set before selector(), because the picker's result callback
                // reads it to choose the image slot.
                isBack = false;
                selector();
                break;
            case R.id.iv_id_2:
                isBack = true;
                selector();
                break;
            case R.id.tv_submit:
                // The selected state serves as the enabled flag. Only check() sets it, and check()
                // looks at the name, the ID number and both images.
                if (!tvSubmit.isSelected()) {
                    return;
                }
                // Starts the two-step upload: an empty second path makes uploadImage send the
                // front photo first.
                uploadImage(image1, "");
                break;
        }
    }


    /**
     * Sends the name and ID number as they are currently typed, together with the two uploaded
     * image URLs. On success it shows a toast and closes the screen; a failure is only written to
     * the debug log, and the screen stays open.
     */
    private void realAuth(String idcard_just, String idcard_back) {
        ViseHttp.BASE(new ApiPostRequest(this, "user/real_auth")
                .addParam("real_name", etName.getText().toString())
                .addParam("id_card", etId.getText().toString())
                .addParam("idcard_just", idcard_just)
                .addParam("idcard_back", idcard_back))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("提交成功，请耐心等待审核");
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * Access token from the server. It stays null if the request fails or returns no body.
     */
    private String token;

    /**
     * Requests the access token with an API version header. A failure whose message contains "请明天"
     * shows a one-button dialog that closes the screen on confirm; any other failure is ignored.
     */
    private void getBDToken() {
        ViseHttp.BASE(new ApiPostRequest(this, "user/get_baidu_token", "加载中...")
                .addHeader("App-Api-Version", "1001"))
                .request(new ACallback<BDTokenModel>() {
                    @Override
                    public void onSuccess(BDTokenModel data) {
                        if (data != null) {
                            token = data.getAccess_token();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (errMsg.contains("请明天")) {
                            showSingleTipDialog(errMsg, "确定", false, () -> finish());
                        }
                    }
                });
    }

    /**
     * Uploads one image per call and chains itself. With path2 empty it uploads path1, then calls
     * itself with the returned URL as path1 and image2 as path2; that second call uploads path2
     * and passes both URLs to realAuth. For example, front /a.jpg and back /b.jpg give
     * uploadImage(/a.jpg, "") → URL u1 → uploadImage(u1, /b.jpg) → URL u2 → realAuth(u1, u2).
     */
    private void uploadImage(String path1, String path2) {
        showLoading("正在上传图片...");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        try {
            File file = new File(TextUtils.isEmpty(path2) ? path1 : path2);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
            builder.addPart(MultipartBody.Part.createFormData("path", "image"));
            builder.addPart(part);

            // The upload passes the IM SDK's server time and the test flag, and sends the token
            // saved in the "user" preferences as a form field alongside the image file.
            ViseHttp.UPLOAD("system/upload", V2TIMManager.getInstance().getServerTime(), MyApplication.isTest)
                    .addParam("path", "image")
                    .addParam("token", SPUtils.getInstance("user").getString("token"))
                    .addImageFile("file", new File(TextUtils.isEmpty(path2) ? path1 : path2))
                    .request(new ACallback<BaseModel<UploadModel>>() {
                        @Override
                        public void onSuccess(BaseModel<UploadModel> data) {
                            hideLoading();
                            // Only a non-null response with code 200 counts as success. Any other
                            // response stops the chain with a retry toast, and the user has to
                            // press submit again.
                            if (data != null && data.getCode() == 200) {
                                String path = data.getData().getUrl();
                                if (TextUtils.isEmpty(path2)) {
                                    //上传反面
                                    uploadImage(path, image2);
                                } else {
                                    //上传个人信息
                                    realAuth(path1, path);
                                }
                            } else {
                                RealNameAuthenticationActivity.showToast("图片上传失败请重试");
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            // A transport failure hides the loading indicator and shows the retry
                            // toast.
                            hideLoading();
                            RealNameAuthenticationActivity.showToast("图片上传失败请重试");
                        }
                    });
        } catch (Exception e) {
            // Any exception while building or starting the upload hides the loader and shows the
            // exception's message as a toast.
            hideLoading();
            System.out.println("上传文件异常：" + e.getMessage());
            showToast(e.getMessage());
        }
    }

    private ConsoleConfig consoleConfig;

    /**
     * Copies the blur, lighting, occlusion and head-pose thresholds from the console config into a
     * new FaceLiveConfig, with the result view turned off, then hands it to setFaceLivenessConfig.
     * Any exception here, including one from a null config, is printed and stops the setup before
     * that hand-off.
     */
    private void setFaceQualityConfig() {
        consoleConfig = ConsoleConfigManager.getInstance(mContext).getConfig();
        try {
            FaceLiveConfig faceLiveConfig = new FaceLiveConfig();
            faceLiveConfig.setShowResultView(false);
            // 设置模糊度阈值
            faceLiveConfig.setBlurnessValue(consoleConfig.getBlur());
            // 设置最小光照阈值
            faceLiveConfig.setBrightnessValue(consoleConfig.getIllumination());
            // 设置最大光照阈值
            faceLiveConfig.setBrightnessMaxValue(consoleConfig.getMaxIllumination());

            // 设置左眼部分遮挡阈值
            faceLiveConfig.setOcclusionLeftEyeValue(consoleConfig.getLeftEyeOcclu());
            // 设置右眼部分遮挡阈值
            faceLiveConfig.setOcclusionRightEyeValue(consoleConfig.getRightEyeOcclu());
            // 设置鼻子部分遮挡阈值
            faceLiveConfig.setOcclusionNoseValue(consoleConfig.getNoseOcclu());
            // 设置嘴巴部分遮挡阈值
            faceLiveConfig.setOcclusionMouthValue(consoleConfig.getMouthOcclu());
            // 设置左脸颊部分遮挡阈值
            faceLiveConfig.setOcclusionLeftContourValue(consoleConfig.getLeftCheekOcclu());
            // 设置右脸颊部分遮挡阈值
            faceLiveConfig.setOcclusionRightContourValue(consoleConfig.getRightCheekOcclu());
            // 设置下颚部分遮挡阈值
            faceLiveConfig.setOcclusionChinValue(consoleConfig.getChinOcclu());

            // 设置姿态角（pitch）阈值
            faceLiveConfig.setHeadPitchValue(consoleConfig.getPitch());
            // 设置姿态角（yaw）阈值
            faceLiveConfig.setHeadYawValue(consoleConfig.getYaw());
            // 设置姿态角（roll）阈值
            faceLiveConfig.setHeadRollValue(consoleConfig.getRoll());

            setFaceLivenessConfig(faceLiveConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the liveness mode from getFaceLiveType(). 0 is colour liveness with the configured
     * actions and score; 1 is action liveness, which also sets how many actions are drawn at
     * random; 2 is silent liveness with only a score. It reads the consoleConfig field, so it
     * depends on setFaceQualityConfig having assigned it first. Any other type value passes a null
     * type and a null model to setFaceLivenessType.
     */
    private void setFaceLivenessConfig(FaceLiveConfig faceLiveConfig) {
        try {
            FaceLivenessType livenessType = null;
            LivenessValueModel livenessTypeModel = null;
            if (consoleConfig.getFaceLiveType() == 0) {
                livenessType = FaceLivenessType.COLORLIVENESS;
                livenessTypeModel = faceLiveConfig.getLivenessValueModel(livenessType);
                // addAll appends to the model's existing action list rather than replacing it.
                livenessTypeModel.actionList.addAll(consoleConfig.getActions());
                livenessTypeModel.livenessScore = consoleConfig.getLiveScore();
            } else if (consoleConfig.getFaceLiveType() == 1) {
                livenessType = FaceLivenessType.ACTIONLIVENESS;
                livenessTypeModel = faceLiveConfig.getLivenessValueModel(livenessType);
                livenessTypeModel.actionList.addAll(consoleConfig.getActions());
                livenessTypeModel.actionRandomNumber = consoleConfig.getFaceActionNum();
                livenessTypeModel.livenessScore = consoleConfig.getLiveScore();
            } else if (consoleConfig.getFaceLiveType() == 2) {
                livenessType = FaceLivenessType.SILENTLIVENESS;
                livenessTypeModel = faceLiveConfig.getLivenessValueModel(livenessType);
                livenessTypeModel.livenessScore = consoleConfig.getLiveScore();
            }
            faceLiveConfig.setFaceLivenessType(livenessType, livenessTypeModel);

            // Installs the finished config on the face manager singleton. An exception anywhere
            // above is printed, and this step is skipped.
            FaceLiveManager.getInstance().setFaceConfig(faceLiveConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setText() {
        SpannableString spannableString = new SpannableString("提交代表您已同意《用户协议》和《隐私协议》");
        // Offsets 8 to 14 cover the first bracketed agreement title (characters 8 to 13), and 15
        // to 21 cover the second (characters 15 to 20). If the sentence is edited, these offsets
        // have to be recounted.
        spannableString.setSpan(new Clickable(view -> WebViewActivity.launchWebView(mContext, "http://terms.example/yhxy.html"), 0), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new Clickable(view -> WebViewActivity.launchWebView(mContext, "http://terms.example/ysxy.html"), 0), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
        // Without LinkMovementMethod the clickable spans would not respond to taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Editing either field re-runs check(), so the submit state follows every keystroke.
        etName.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        etId.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
    }

    private void check() {
        // Submit is enabled only for a non-empty name, an ID number in the 18-character ID card
        // format and both ID images picked.
        tvSubmit.setSelected(!TextUtils.isEmpty(etName.getText()) && RegexUtils.isIDCard18(etId.getText())
                && !TextUtils.isEmpty(image1) && !TextUtils.isEmpty(image2));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the license manager that initToolbar started.
        LogicServiceManager.release();
    }

    /**
     * Opens the gallery, with a camera entry, for a single image; the result arrives through the
     * listener passed to forResult.
     */
    private void selector() {
        // 进入相册选择一张图片
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .isMaxSelectEnabledMask(false)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .isCamera(true)
                .isZoomAnim(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        // Only a result of exactly one item is used. A null or empty list, or a
                        // cancel, leaves both image paths unchanged.
                        if (list != null && list.size() == 1) {
                            String path = list.get(0).getRealPath();
                            if (isBack) {
                                image2 = path;
                                ImageUtils.displayImage(ivId2, image2);
                            } else {
                                image1 = path;
                                ImageUtils.displayImage(ivId1, image1);
                            }
                            // Re-checks the form, because the new image may have been the last
                            // missing input.
                            check();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

}
