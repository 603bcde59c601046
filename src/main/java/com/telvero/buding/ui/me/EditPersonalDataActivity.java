/*
 * Edits the user's profile (avatar, photo gallery, nickname, birthday, address, signature, sex,
 * voice recordings, personality labels and dating purpose) and submits it in one
 * user/update_user_info request. Data comes from the injected userInfo, or from a user/info fetch
 * when none was passed, and setData copies it into the views. save later reads the views back, not
 * userInfo, to build params. Images pass from the chooser through onActivityResult and
 * uploadImage, and isChooseHead decides whether the returned URL becomes the avatar or a gallery
 * entry. Sub-screens report changes through PersonalDataEvent, and each edit path sets isEdit so
 * that leaving asks for confirmation.
 */
package com.telvero.buding.ui.me;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.adapter.me.EditPersonalDataImageListAdapter;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.DatingPurposeDialog;
import com.telvero.buding.event.PersonalDataEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BaseModel;
import com.telvero.buding.model.PersonalityLabelModel;
import com.telvero.buding.model.UploadModel;
import com.telvero.buding.model.UserInfoModel;
import com.telvero.buding.utils.BigImageUtil;
import com.telvero.buding.utils.ChooseAddressUtil;
import com.telvero.buding.utils.ChooseImageUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.MusicUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.yalantis.ucrop.UCrop;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 编辑资料
 */
public class EditPersonalDataActivity extends BaseActivity {

    @BindView(R.id.title_bar) TitleBar titleBar;
    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.recycler_view_image) RecyclerView recyclerViewImage;
    @BindView(R.id.iv_head) ImageView ivHead;
    @BindView(R.id.tv_birthday) TextView tvBirthday;
    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.tv_signature) TextView tvSignature;
    @BindView(R.id.tv_sex_text) TextView tvSexText;
    @BindView(R.id.tv_sex_man) TextView tvSexMan;
    @BindView(R.id.tv_sex_woman) TextView tvSexWoman;
    @BindView(R.id.tv_voice_signature) TextView tvVoiceSignature;
    @BindView(R.id.flow_layout) TagFlowLayout flowLayout;
    @BindView(R.id.tv_voice_temperament) TextView tvVoiceTemperament;
    @BindView(R.id.tv_dating_purpose) TextView tvDatingPurpose;

    /**
     * Index 0 always holds the add-image placeholder and indexes 1 onward hold photos, so every
     * position used for photo data is shifted by one.
     */
    private EditPersonalDataImageListAdapter imageListAdapter;
    /**
     * Personality labels shown in the flow layout and handed to the label screen; event 4 replaces
     * the whole list reference.
     */
    private ArrayList<PersonalityLabelModel.ListBean> selectedList = new ArrayList<>();
    /**
     * Rebuilt from scratch on each save, and read again in the update callback to check whether
     * cp_aim was sent.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Must be set before the image chooser opens, because the upload callback reads it to route
     * the URL to the avatar (true) or the gallery (false).
     */
    private boolean isChooseHead = false;
    /**
     * 0 means no sex will be sent; 1 is shown as man and 2 as woman. It stays 0 when the sex is
     * locked, so save omits it.
     */
    private int sex = 0;
    /**
     * Set only after a successful avatar upload, and sent as avatar only when non-empty, so an
     * unchanged avatar is never resubmitted.
     */
    private String headUrl;
    private TimePickerView timePickerView;

    /**
     * Filled by the autowired injector from the "user_info" extra; when it is null, setData
     * fetches it from the server instead.
     */
    public UserInfoModel userInfo;
    /**
     * Dirty flag that decides whether back or the title bar's left button asks before finishing;
     * nothing ever resets it to false.
     */
    private boolean isEdit = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_edit_personal_data;
    }

    /**
     * Returns true to opt into event registration, which onPersonalDataMessage needs in order to
     * receive results from the sub-screens.
     */
    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("编辑资料");
        titleBar.setRightTitle("保存");
        titleBar.getRightView().getPaint().setFakeBoldText(true);
        titleBar.setRightColor(ColorUtils.getColor(R.color.color_8886ff));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // Only an edited form asks for confirmation; otherwise the screen closes at once.
                if (isEdit) {
                    showTipDialog("是否退出此次编辑？", "退出", () -> finish());
                } else {
                    finish();
                }
            }

            @Override
            public void onRightClick(View view) {
                save();
            }
        });
        // Styles only the "*只可修改一次" part of the label at 12sp in the red color, marking that sex
        // can be changed once.
        tvSexText.setText(TextProcessing.setSizeAndColor("性别*只可修改一次", "*只可修改一次", 12f, R.color.color_ff5e5e));
        // Keeps the nickname on one line even if the layout allows several.
        etName.setTransformationMethod(SingleLineTransformationMethod.getInstance());
    }

    @Override
    protected void initData() {
        // The adapter must exist before setData fills it; the time picker is built afterwards
        // because it depends only on the context.
        initAdapter();
        setData(userInfo);
        initTime();
    }

    private void setData(UserInfoModel userInfo) {
        this.userInfo = userInfo;
        // With no data passed in, the method fetches it from the server, and getData calls back
        // into setData with the result.
        if (userInfo == null) {
            getData();
            return;
        }
        // Replaces the gallery with the server's list, then inserts the placeholder in front,
        // giving the layout that the index-0 checks rely on.
        imageListAdapter.setNewData(userInfo.getImg_list());
        imageListAdapter.addData(0, "https://assets.example/image/ic_add_image.png");
        ImageUtils.displayHead(ivHead, this.userInfo.getAvatar());
        etName.setText(this.userInfo.getNickname());
        tvBirthday.setText(this.userInfo.getBirth());
        // The address is shown as "province-city" only when both parts are present, because save
        // and the address picker split this text on "-" and expect two parts.
        if (!TextUtils.isEmpty(this.userInfo.getProvince()) && !TextUtils.isEmpty(this.userInfo.getCity())) {
            tvAddress.setText(String.format(Locale.CHINA, "%s-%s", this.userInfo.getProvince(), this.userInfo.getCity()));
        }
        tvSignature.setText(this.userInfo.getAutograph());
        // 性别锁定
        if (this.userInfo.getSex_lock() == 0) {
            sex = this.userInfo.getSex();
            tvSexMan.setCompoundDrawablesRelativeWithIntrinsicBounds(this.userInfo.getSex() == 1 ? R.mipmap.ic_edit_sex_select : R.mipmap.ic_edit_sex_default, 0, 0, 0);
            tvSexWoman.setCompoundDrawablesRelativeWithIntrinsicBounds(this.userInfo.getSex() == 1 ? R.mipmap.ic_edit_sex_default : R.mipmap.ic_edit_sex_select, 0, 0, 0);
        } else {
            tvSexWoman.setVisibility(this.userInfo.getSex() == 1 ? View.GONE : View.VISIBLE);
            tvSexMan.setVisibility(this.userInfo.getSex() == 1 ? View.VISIBLE : View.GONE);
            tvSexWoman.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            tvSexMan.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Shows the voice length with a '' suffix, so voice_time 15 shows as "15''"; without a
        // recording it shows "0''".
        if (!TextUtils.isEmpty(this.userInfo.getVoice_sign())) {
            tvVoiceSignature.setText(String.format(Locale.CHINA, "%s''", this.userInfo.getVoice_time()));
        } else {
            tvVoiceSignature.setText("0''");
        }
        // A cp_aim above 0 is turned into text here, and save turns that text back into an id.
        if (this.userInfo.getCp_aim() > 0) {
            tvDatingPurpose.setText(DatingPurposeDialog.getPurpose(this.userInfo.getCp_aim()));
        }
        if (!TextUtils.isEmpty(this.userInfo.getSound())) {
            tvVoiceTemperament.setText(this.userInfo.getSound());
            // The border color follows the profile's sex: one border for 1 and another for any
            // other value.
            tvVoiceTemperament.setBackgroundResource(this.userInfo.getSex() == 1 ? R.drawable.border_ffbd81 : R.drawable.border_bcbbf5);
        }
        // Appends to the existing list, then binds the flow layout to it.
        selectedList.addAll(this.userInfo.getPersonality());
        initFlowLayout();
    }

    /**
     * Builds a new TagAdapter over the current selectedList reference, so this must run again
     * whenever that list is replaced, as event 4 does.
     */
    private void initFlowLayout() {
        flowLayout.setAdapter(new TagAdapter<PersonalityLabelModel.ListBean>(selectedList) {
            @Override
            public View getView(FlowLayout parent, int position, PersonalityLabelModel.ListBean listBean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_personal_label_text, flowLayout, false);
                tv.setText(listBean.getName());
                tv.setTextColor(ColorUtils.getColor(R.color.white));
                // Each tag's background is chosen by the label's category id.
                tv.setBackgroundResource(PersonalityLabelActivity.getBackground(listBean.getCid()));
                return tv;
            }
        });
    }

    /**
     * The birthday can range from the first day of 1900 (Calendar months start at 0) to today
     * minus 18 years minus one day, so only users older than 18 can be chosen.
     */
    private void initTime() {
        Calendar startDateTime = Calendar.getInstance();
        Calendar endDateTime = Calendar.getInstance();

        // Set the starting and ending dates
        startDateTime.set(1900, 0, 1);
        // Adjusts today's date in place: the year first, then one more day back.
        endDateTime.add(Calendar.YEAR, -18);
        endDateTime.add(Calendar.DAY_OF_MONTH, -1);

        // The selection is written as yyyy-MM-dd; the birthday click handler and save depend on
        // this format, splitting it on "-".
        timePickerView = new TimePickerBuilder(mContext, (date, v) -> tvBirthday.setText(TimeUtils.date2String(date, "yyyy-MM-dd")))
                .setLayoutRes(R.layout.layout_choose_time_dialog, view -> {
                    // Cancel only dismisses the picker, so it neither marks the form edited nor
                    // changes the birthday.
                    view.findViewById(R.id.tv_cancel).setOnClickListener(v -> timePickerView.dismiss());
                    view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                        isEdit = true;
                        // returnData fires the selection callback above, which writes the date
                        // into tvBirthday, before the picker closes.
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    });
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(true)
                .setRangDate(startDateTime, endDateTime)
                .setLineSpacingMultiplier(2f)
                .isCyclic(false)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .build();
    }

    private void initAdapter() {
        imageListAdapter = new EditPersonalDataImageListAdapter();
        imageListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Position 0 is the add button. The limit of 11 items counts the placeholder, so 10
            // photos give 11 items and block further adds.
            if (position == 0) {
                if (imageListAdapter.getItemCount() >= 11) {
                    showToast("最多上传10张");
                } else {
                    isChooseHead = false;
                    ChooseImageUtil.showChooseImageDialog(this);
                    isEdit = true;
                }
            } else {
                // Opens the viewer on the photos without the placeholder, so the viewer index is
                // position - 1. When the viewer moves to photo n, the list scrolls to n + 1 to
                // match.
                BigImageUtil.asImageViewer(mContext, (ImageView) adapter.getViewByPosition(position, R.id.iv_image), position - 1, imageListAdapter.getData().subList(1, imageListAdapter.getItemCount()), (popupView, position1) -> recyclerViewImage.scrollToPosition(position1 + 1), null);
            }
        });
        imageListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Any child click on an item removes that item from the gallery; the deletion reaches
            // the server only when the user saves.
            imageListAdapter.remove(position);
            isEdit = true;
        });
        recyclerViewImage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewImage.setAdapter(imageListAdapter);
        // Binding lets getViewByPosition in the click listener find the item's ImageView for the
        // viewer.
        imageListAdapter.bindToRecyclerView(recyclerViewImage);
        recyclerViewImage.setHasFixedSize(true);
    }

    private void save() {
        // A nickname that is empty after trim blocks saving; every other field is optional.
        if (etName.getText().toString().trim().length() <= 0) {
            showToast("请输入昵称");
            return;
        }
        params.clear();
        params.put("nickname", etName.getText().toString().trim());
        if (sex > 0) {
            params.put("sex", String.valueOf(sex));
        }
        // A count of 1 means only the placeholder is left, so an empty img_list is sent to clear
        // all photos.
        if (imageListAdapter.getItemCount() == 1) {
            params.put("img_list", "");
        } else {
            StringBuilder images = new StringBuilder();
            List<String> list = imageListAdapter.getData().subList(1, imageListAdapter.getItemCount());
            for (String s : list) {
                // Only entries containing "http" are sent; any other entry is skipped. For
                // example, two such URLs A and B become "A,B" once the trailing comma is removed.
                if (s.contains("http")) {
                    images.append(s).append(",");
                }
            }
            if (images.length() > 0) {
                images.deleteCharAt(images.length() - 1);
            }
            params.put("img_list", images.toString());
        }
        if (!TextUtils.isEmpty(tvBirthday.getText().toString())) {
            params.put("birth", tvBirthday.getText().toString());
        }
        // The "province-city" text is split again, so "P-C" sends province P and city C.
        if (!TextUtils.isEmpty(tvAddress.getText().toString())) {
            String data = tvAddress.getText().toString();
            params.put("province", data.split("-")[0]);
            params.put("city", data.split("-")[1]);
        }
        if (!TextUtils.isEmpty(tvSignature.getText().toString())) {
            params.put("autograph", tvSignature.getText().toString());
        }
        if (!TextUtils.isEmpty(headUrl)) {
            params.put("avatar", headUrl);
        }
        // The stored cp_aim id is sent as the dating-purpose text mapped back through
        // DatingPurposeDialog.
        if (!TextUtils.isEmpty(tvDatingPurpose.getText().toString())) {
            params.put("cp_aim", DatingPurposeDialog.getId(tvDatingPurpose.getText().toString()));
        }
        updateUserInfo();
    }

    @OnClick({R.id.tv_head, R.id.tv_signature_text, R.id.tv_birthday_text, R.id.tv_address_text, R.id.tv_sex_man, R.id.tv_sex_woman, R.id.tv_voice_signature_text, R.id.tv_personality_label_text, R.id.tv_voice_temperament_text, R.id.tv_voice_signature, R.id.tv_dating_purpose_text})
    public void onViewClicked(View view) {
        // Closes the keyboard left open by the nickname field before any picker, dialog or new
        // screen appears.
        KeyboardUtils.hideSoftInput(mActivity);
        switch (view.getId()) {
            // The picked image comes back through onActivityResult and uploadImage, where
            // isChooseHead sends it to the avatar.
            case R.id.tv_head:
                isChooseHead = true;
                ChooseImageUtil.showChooseImageDialog(this);
                isEdit = true;
                break;
            case R.id.tv_signature_text:
                // The new signature returns as a PersonalDataEvent with what 2.
                ARouter.getInstance()
                        .build("/basics/path/edit_signature_path")
                        .withString("signature", tvSignature.getText().toString())
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_birthday_text:
                String time = tvBirthday.getText().toString();
                Calendar calendar = Calendar.getInstance();
                if (!TextUtils.isEmpty(time)) {
                    // Parses the yyyy-MM-dd text and subtracts 1 from the month for Calendar, so
                    // month 07 becomes index 6.
                    calendar.set(Integer.parseInt(time.split("-")[0]), Integer.parseInt(time.split("-")[1]) - 1, Integer.parseInt(time.split("-")[2]));
                } else {
                    // With no birthday yet, the picker opens on the first day of 2000.
                    calendar.set(2000, 0, 1);
                }
                timePickerView.setDate(calendar);
                timePickerView.show();
                break;
            case R.id.tv_address_text:
                String address = tvAddress.getText().toString();
                // Prefills the picker with the current province and city taken from the
                // "province-city" text, or with empty strings when no address is set.
                ChooseAddressUtil.getInstance().show(this, TextUtils.isEmpty(address) ? "" : address.split("-")[0], TextUtils.isEmpty(address) ? "" : address.split("-")[1], (province, city) -> {
                    tvAddress.setText(String.format(Locale.CHINA, "%s-%s", province, city));
                    isEdit = true;
                });
                break;
            case R.id.tv_sex_man:
                // The sex can be changed only while sex_lock is 0; the same check guards the woman
                // option.
                if (userInfo.getSex_lock() == 1) {
                    showToast("性别只能更改一次哦~");
                    return;
                }
                sex = 1;
                tvSexMan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_edit_sex_select, 0, 0, 0);
                tvSexWoman.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_edit_sex_default, 0, 0, 0);
                isEdit = true;
                break;
            case R.id.tv_sex_woman:
                if (userInfo.getSex_lock() == 1) {
                    showToast("性别只能更改一次哦~");
                    return;
                }
                sex = 2;
                tvSexMan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_edit_sex_default, 0, 0, 0);
                tvSexWoman.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_edit_sex_select, 0, 0, 0);
                isEdit = true;
                break;
            case R.id.tv_voice_signature_text:
                // Recording needs microphone and storage permission; the result returns as event 3
                // with the voice and its length.
                PermissionUtils.permission("MICROPHONE", "STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                ARouter.getInstance()
                                        .build("/basics/path/voice_signature_path")
                                        .navigation(mActivity, new LoginNavigationCallbackImpl());
                            }

                            @Override
                            public void onDenied() {
                                showToast("您拒绝了权限，无法录音");
                            }
                        }).request();
                break;
            case R.id.tv_personality_label_text:
                ARouter.getInstance()
                        .build("/basics/path/personality_label_path")
                        .withParcelableArrayList("list", selectedList)
                        .withBoolean("is_edit_personal_data", true)
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_voice_temperament_text:
                // Marks the form edited before permission is known, so the form counts as edited
                // even if permission is denied.
                isEdit = true;
                PermissionUtils.permission("MICROPHONE", "STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                ARouter.getInstance()
                                        .build("/basics/path/voice_temperament_path")
                                        .navigation(mActivity, new LoginNavigationCallbackImpl());
                            }

                            @Override
                            public void onDenied() {
                                showToast("您拒绝了权限，无法录音");
                            }
                        }).request();
                break;
            case R.id.tv_voice_signature:
                // Playback uses the voice_sign stored in userInfo, which event 3 updates after a
                // new recording.
                if (TextUtils.isEmpty(userInfo.getVoice_sign())) {
                    showToast("未上传声音签名");
                    return;
                }
                // Toggles playback, and the background image shows whether the voice is playing.
                if (MusicUtil.getInstance().isPlaying()) {
                    MusicUtil.getInstance().stop();
                    tvVoiceSignature.setBackgroundResource(R.mipmap.ic_voice_bg);
                } else {
                    MusicUtil.getInstance().playMusic(userInfo.getVoice_sign(), 0f, null);
                    tvVoiceSignature.setBackgroundResource(R.mipmap.ic_voice_bg_1);
                }
                break;
            case R.id.tv_dating_purpose_text:
                // Opens the dialog with the current text preselected; its callback updates the
                // text and marks the form edited.
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .asCustom(new DatingPurposeDialog(mContext,
                                tvDatingPurpose.getText().toString(), (content, id) -> {
                            tvDatingPurpose.setText(content);
                            isEdit = true;
                        }))
                        .show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ChooseImageUtil sees every result first; this method then handles the crop result
        // itself.
        ChooseImageUtil.onActivityResult(this, requestCode, resultCode, data, true);
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The cropped file's absolute path comes from UCrop's output Uri; an empty
                    // path is reported as a failed pick instead of being uploaded.
                    String imagePath = ChooseImageUtil.getImageAbsolutePath(EditPersonalDataActivity.this, UCrop.getOutput(data));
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
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fallback when no user_info was passed: a failed fetch shows an error and closes the screen,
     * since there is nothing to edit.
     */
    private void getData() {
        ViseHttp.BASE(new ApiPostRequest(this, "user/info")).request(new ACallback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel result) {
                setData(result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showToast("数据出错");
                finish();
            }
        });
    }

    /**
     * Uploads one image as multipart with path "image", the token stored under the "user"
     * preferences, and V2TIMManager's server time. Only code 200 counts as success, and the
     * loading indicator is hidden on every outcome.
     */
    private void uploadImage(String path) {
        showLoading("正在上传图片...");
        ViseHttp.UPLOAD("system/upload", V2TIMManager.getInstance().getServerTime(), MyApplication.isTest)
                .addParam("path", "image")
                .addParam("token", SPUtils.getInstance("user").getString("token"))
                .addImageFile("file", new File(path))
                .request(new ACallback<BaseModel<UploadModel>>() {

                    @Override
                    public void onSuccess(BaseModel<UploadModel> result) {
                        hideLoading();
                        if (result != null && result.getCode() == 200) {
                            String url = result.getData().getUrl();
                            // The same isChooseHead flag set when the chooser opened decides the
                            // target. A gallery URL is appended after the existing photos, never
                            // before the placeholder.
                            if (isChooseHead) {
                                headUrl = url;
                                ImageUtils.displayHead(ivHead, headUrl);
                            } else {
                                imageListAdapter.addData(url);
                            }
                        } else {
                            showToast("选择图片失败，请重试");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        hideLoading();
                        showToast("选择图片失败，请重试");
                    }
                });
    }

    private void updateUserInfo() {
        // Sends every entry in params, with the "保存中..." loading text.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "user/update_user_info", "保存中...").addParams(params))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // On success this posts event 1, closes the screen, and posts event 6 with
                        // the numeric cp_aim id when a dating purpose was sent. The id is parsed
                        // with Integer.parseInt from the mapped text.
                        showToast("保存成功,审核期间将展示您原资料信息");
                        EventBus.getDefault().post(new PersonalDataEvent(1));
                        finish();
                        if (params.containsKey("cp_aim")) {
                            EventBus.getDefault().post(new PersonalDataEvent(6, Integer.parseInt(DatingPurposeDialog.getId(tvDatingPurpose.getText().toString()))));
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure this only logs: the screen stays open and params keep their
                        // values until the next save rebuilds them.
                        LogUtils.d(errMsg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonalDataMessage(PersonalDataEvent message) {
        // Every event marks the form edited, whatever its what value, including values that no
        // case below handles.
        isEdit = true;
        switch (message.what) {
            case 2:
                tvSignature.setText(message.signature);
                break;
            case 3:
                // Updates userInfo as well as the label, so the play button uses the new
                // recording.
                userInfo.setVoice_sign(message.voice);
                userInfo.setVoice_time(message.voiceTime);
                tvVoiceSignature.setText(String.format(Locale.CHINA, "%s''", userInfo.getVoice_time()));
                break;
            case 4:
                // Replaces the list reference, so the flow layout has to be rebuilt to show it.
                selectedList = message.selectedList;
                initFlowLayout();
                break;
            case 5:
                tvVoiceTemperament.setText(message.temperament);
                // Uses the sex sent with the event, not userInfo's, to choose the border.
                tvVoiceTemperament.setBackgroundResource(message.sex == 1 ? R.drawable.border_ffbd81 : R.drawable.border_bcbbf5);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground and resets the background to its
        // not-playing image.
        tvVoiceSignature.setBackgroundResource(R.mipmap.ic_voice_bg);
        MusicUtil.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        // Releases the shared player before the activity goes away.
        MusicUtil.getInstance().release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        // The back key gets the same confirmation rule as the title bar's left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEdit) {
                showTipDialog("是否退出此次编辑？", "退出", () -> finish());
            } else {
                finish();
            }
        }
        return false;
    }
}
