/*
 * Screen for editing a family's name, announcement and image, starting from the GuildDetailModel
 * passed in as model. initData fills the fields and adds text watchers that keep the character
 * counters, the font styling and the save button's selected state current. Picking an image goes
 * through ChooseImageUtil and UCrop, and onActivityResult stores the cropped file's path in
 * imageUrl. On save, createGuild checks both texts. With a new image it uploads the file and sends
 * the returned URL; otherwise it resends the model's current image. Both routes end in one POST to
 * guild/update_guild, which closes the screen on success.
 */
package com.telvero.buding.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BaseModel;
import com.telvero.buding.model.GuildDetailModel;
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
import java.util.Locale;
import java.util.Map;

public class EditFamilyActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_announcement)
    EditText etAnnouncement;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name_num)
    TextView tvNameNum;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_announcement_num)
    TextView tvAnnouncementNum;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Set from the "model" intent extra by the ARouter injector. initData and both save paths
     * dereference it, so it must be non-null by then.
     */
    @Autowired
    public GuildDetailModel model;

    /**
     * Absolute path of the cropped image, set only in onActivityResult; while it is empty, saving
     * reuses model.getImg() and uploads nothing.
     */
    private String imageUrl;

    @Override
    protected void initToolbar() {
        titleBar.setTitle("编辑信息");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        etName.setText(model.getName());
        ImageUtils.displayRoundImageCenterCrop(ivImage, model.getImg(), 5);
        // Counters are set by hand here because the watchers are added only below, after setText.
        tvNameNum.setText(String.format(Locale.CHINA, "%s/12", etName.length()));
        etName.setTextSize(16);
        etName.getPaint().setFakeBoldText(true);
        // An empty notice gets size 14 in plain text and a present one gets size 16 in bold, the
        // same rule the watcher applies after edits.
        etAnnouncement.setTextSize(TextUtils.isEmpty(model.getNotice()) ? 14 : 16);
        etAnnouncement.getPaint().setFakeBoldText(!TextUtils.isEmpty(model.getNotice()));
        etAnnouncement.setText(model.getNotice());
        tvAnnouncementNum.setText(String.format(Locale.CHINA, "%s/300", etAnnouncement.length()));
        // Registered after the initial setText calls, so those calls do not fire the watchers.
        setTextSize(etName);
        setTextSize(etAnnouncement);

        check();
    }

    /**
     * Marks save as selected only when both trimmed texts are non-empty; a name of only spaces
     * leaves it unselected. A tap still reaches createGuild, which checks again.
     */
    private void check() {
        tvSave.setSelected(etName.getText().toString().trim().length() > 0 && etAnnouncement.getText().toString().trim().length() > 0);
    }

    private void setTextSize(final EditText editText) {
        editText.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                // One watcher per field picks its counter by comparing the field reference. For
                // example, 250 announcement characters show "250/300" and a 5-character name shows
                // "5/12".
                if (editText == etName) {
                    tvNameNum.setText(String.format(Locale.CHINA, "%s/12", s.length()));
                } else {
                    tvAnnouncementNum.setText(String.format(Locale.CHINA, "%s/300", s.length()));
                }
                editText.setTextSize(s.length() > 0 ? 16 : 14);
                editText.getPaint().setFakeBoldText(s.length() > 0);

                check();
            }
        });
    }

    @OnClick({R.id.iv_image, R.id.tv_image_text, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
            case R.id.tv_image_text:
                ChooseImageUtil.showChooseImageDialog(this);
                break;
            case R.id.tv_save:
                createGuild();
                break;
        }
    }

    /**
     * Saves the edits to the family identified by model.getId(). An empty name is reported before
     * an empty announcement, and nothing is sent until both pass.
     */
    public void createGuild() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showToast("请填写家族名称");
            return;
        }
        if (TextUtils.isEmpty(etAnnouncement.getText().toString().trim())) {
            showToast("请填写家族公告");
            return;
        }

        // A picked image is uploaded first so that the update can carry its server URL; otherwise
        // the current URL is resent unchanged.
        if (!TextUtils.isEmpty(imageUrl)) {
            uploadImage();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(model.getId()));
            params.put("name", etName.getText().toString().trim());
            params.put("img", model.getImg());
            params.put("notice", etAnnouncement.getText().toString().trim());
            createGuild(params);
        }
    }

    /**
     * Posts the four fields to guild/update_guild and, on success, shows a toast and closes the
     * screen.
     */
    private void createGuild(Map<String, String> params) {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "guild/update_guild", "加载中"))
                .addParams(params)
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        showToast("修改成功");
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * Uploads the file at imageUrl with the stored user token, passing the IM SDK's server time,
     * then chains into the update with the returned URL. A code other than 200, or a failed
     * request, shows a retry toast and sends no update.
     */
    private void uploadImage() {
        showLoading("正在上传图片...");
        ViseHttp.UPLOAD("system/upload", V2TIMManager.getInstance().getServerTime(), MyApplication.isTest)
                .addParam("path", "image")
                .addParam("token", SPUtils.getInstance("user").getString("token"))
                .addImageFile("file", new File(imageUrl))
                .request(new ACallback<BaseModel<UploadModel>>() {
                    @Override
                    public void onSuccess(BaseModel<UploadModel> model) {
                        // The loading dialog is hidden before branching, so it closes on both
                        // outcomes.
                        hideLoading();
                        if (model != null && model.getCode() == 200) {
                            Map<String, String> params = new HashMap<>();
                            // The callback parameter is also named model, so the activity's field
                            // is reached through EditFamilyActivity.this.
                            params.put("id", String.valueOf(EditFamilyActivity.this.model.getId()));
                            params.put("name", etName.getText().toString().trim());
                            params.put("img", model.getData().getUrl());
                            params.put("notice", etAnnouncement.getText().toString().trim());
                            createGuild(params);
                        } else {
                            showToast("图片上传失败请重试");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        hideLoading();
                        showToast("图片上传失败请重试");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to ChooseImageUtil first; the crop result is then handled here.
        ChooseImageUtil.onActivityResult(EditFamilyActivity.this, requestCode, resultCode, data, true);
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                // On success the crop's output URI becomes a file path. An empty path is reported
                // as a failed pick and is still stored, so a later save would not upload.
                if (resultCode == RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    imageUrl = ChooseImageUtil.getImageAbsolutePath(this, resultUri);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageUtils.displayRoundImage(ivImage, imageUrl, 5);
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

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_edit_family;
    }
}
