/*
 * Edits a room's QR-code activity settings: a gift, a set of wheat positions, an uploaded QR
 * image, a status switch and a reset switch. initData fills the fixed wheat list and loads the
 * gift list. Only when that succeeds does it load the room's current settings, so setData can mark
 * the matching gift bean. Selections come back as RoomAddGroupEvent and uploads finish in
 * uploadImage; both write into infoModel, the shared state that save() checks and posts. checkSave
 * only updates the save button's selected look after each change.
 */
package com.telvero.buding.ui.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.AddGroupSelectDialog;
import com.telvero.buding.event.RoomAddGroupEvent;
import com.telvero.buding.event.RoomOperationEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BaseModel;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.GiftListModel;
import com.telvero.buding.model.QRCodeActivityInfoModel;
import com.telvero.buding.model.UploadModel;
import com.telvero.buding.ui.room.ChatUtils;
import com.telvero.buding.utils.ChooseImageUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextProcessing;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述：全麦进群
 */
public class RoomAddGroupActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_select_gift)
    TextView tvSelectGift;
    @BindView(R.id.tv_select_wheat)
    TextView tvSelectWheat;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_replace)
    TextView tvReplace;
    @BindView(R.id.tv_switch_1)
    TextView tvSwitch1;
    @BindView(R.id.tv_switch_2)
    TextView tvSwitch2;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Filled by the ARouter injector from the "room_id" extra and sent with both room requests.
     */
    public String roomId;
    /**
     * isSwitch1 is sent as "status" and restored from the loaded model (status 1 means on);
     * isSwitch2 is sent as "reset" and is not restored, so it starts off each time the screen
     * opens.
     */
    private boolean isSwitch1, isSwitch2;
    /**
     * Null until gift/list succeeds; the same list object is handed to the dialog, and
     * onRoomAddGroupMessage reads the select flags back from its beans.
     */
    private List<GiftListModel.ListBean> giftList;
    /**
     * Fixed positions with ids 0 to 8; their ids are stored as strings in infoModel's wheat list.
     */
    private final List<GiftListModel.ListBean> wheatList = new ArrayList<>();
    /**
     * Null until settings load or the user first picks or uploads something; each of those paths
     * creates it when it is missing.
     */
    private QRCodeActivityInfoModel infoModel;
    /**
     * Mirrors infoModel's img_url so checkSave can test it without touching infoModel.
     */
    private String imageUrl;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_group;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("全麦进群");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                RoomAddGroupActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        tvSwitch2.setText(TextProcessing.setSizeAndColor("重置活动（用户重新打赏获取二维码）", "重置活动", 14, R.color.color_141414, true));

        // Nine entries in all: id 0 is the owner position and 1 to 8 are the numbered ones. The
        // "全部麦位" label appears only when all nine are selected.
        wheatList.add(new GiftListModel.ListBean(0, "房主麦位"));
        wheatList.add(new GiftListModel.ListBean(1, "1号麦位"));
        wheatList.add(new GiftListModel.ListBean(2, "2号麦位"));
        wheatList.add(new GiftListModel.ListBean(3, "3号麦位"));
        wheatList.add(new GiftListModel.ListBean(4, "4号麦位"));
        wheatList.add(new GiftListModel.ListBean(5, "5号麦位"));
        wheatList.add(new GiftListModel.ListBean(6, "6号麦位"));
        wheatList.add(new GiftListModel.ListBean(7, "7号麦位"));
        wheatList.add(new GiftListModel.ListBean(8, "8号麦位"));

        // Starts the load chain; settings are fetched only after gifts arrive.
        getGiftList();
    }

    /**
     * The two switch rows only flip a flag and its icon; nothing is sent until save.
     */
    @OnClick({R.id.tv_select_gift, R.id.tv_select_wheat, R.id.iv_image, R.id.tv_switch_1, R.id.tv_switch_2, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_gift:
                showAddGroupSelectDialog(true);
                break;
            case R.id.tv_select_wheat:
                showAddGroupSelectDialog(false);
                break;
            case R.id.iv_image:
                ChooseImageUtil.showChooseImageDialog(this);
                break;
            case R.id.tv_switch_1:
                isSwitch1 = !isSwitch1;
                // ic_message_setting_2 marks on and ic_message_setting_1 marks off, the same
                // mapping setData uses.
                tvSwitch1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, isSwitch1 ? R.mipmap.ic_message_setting_2 : R.mipmap.ic_message_setting_1, 0);
                break;
            case R.id.tv_switch_2:
                isSwitch2 = !isSwitch2;
                tvSwitch2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, isSwitch2 ? R.mipmap.ic_message_setting_2 : R.mipmap.ic_message_setting_1, 0);
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * Visual only: the button stays clickable, and save() checks infoModel itself. Example: a gift
     * and a wheat label are shown but no image is uploaded yet, so the button is not selected.
     */
    public void checkSave() {
        tvSave.setSelected(tvSelectGift.getText().length() > 0 && tvSelectWheat.getText().length() > 0 && !TextUtils.isEmpty(imageUrl));
    }

    /**
     * The model is stored even when it is null or its gift_id is 0, so save() later sees it. In
     * those cases the method returns before touching any view.
     */
    private void setData(QRCodeActivityInfoModel model) {
        this.infoModel = model;
        if (model == null || model.getGift_id() == 0) return;
        for (GiftListModel.ListBean bean : giftList) {
            if (model.getGift_id() == bean.getId()) {
                bean.setSelect(true);
                // Shown as name followed by price in parentheses, e.g. "name(100金币)".
                tvSelectGift.setText(String.format(Locale.CHINA, "%s(%s金币)", bean.getName(), bean.getPrice()));
                break;
            }
        }
        tvSelectWheat.setText("");
        StringBuilder stringBuilder = new StringBuilder();
        int l = 0;
        for (GiftListModel.ListBean bean : wheatList) {
            // Exact string match against the list. Example: wheat ["1","3"] selects ids 1 and 3
            // and builds "1号麦位、3号麦位、".
            if (model.getWheat().contains(String.valueOf(bean.getId()))) {
                bean.setSelect(true);
                stringBuilder.append(bean.getName()).append("、");
                l++;
            }
        }
        // With fewer than nine matches, the trailing "、" is dropped: "1号麦位、3号麦位". With no match
        // the label stays empty.
        if (l == wheatList.size()) tvSelectWheat.setText("全部麦位");
        else if (stringBuilder.length() > 0) tvSelectWheat.setText(stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString());
        // Restores the image and reveals the replace hint, just as a successful upload does.
        imageUrl = model.getImg_url();
        ImageUtils.displayRoundImage(ivImage, imageUrl, 10);
        tvReplace.setVisibility(View.VISIBLE);

        // Only status is restored here; the reset switch is left as the user set it.
        isSwitch1 = model.getStatus() == 1;
        tvSwitch1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, isSwitch1 ? R.mipmap.ic_message_setting_2 : R.mipmap.ic_message_setting_1, 0);
        checkSave();
    }

    private void save() {
        // Checks run in a fixed order (gift, then wheat, then image), and only the first failure
        // is shown.
        if (infoModel == null || infoModel.getGift_id() == 0) {
            showToast("请选择触发礼物");
            return;
        }
        if (infoModel.getWheat() == null || infoModel.getWheat().size() == 0) {
            showToast("请选择收到触发礼物的麦位");
            return;
        }
        if (TextUtils.isEmpty(infoModel.getImg_url())) {
            showToast("请上传二维码");
            return;
        }
        // The wheat list is known to be non-empty here, so removing the last comma is safe.
        // Example: ["0","2","5"] becomes "0,2,5".
        StringBuilder wheat = new StringBuilder();
        for (String string : infoModel.getWheat()) {
            wheat.append(string).append(",");
        }
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/ewm_activity_update", "加载中..."))
                .addParam("room_id", roomId)
                .addParam("gift_id", String.valueOf(infoModel.getGift_id()))
                .addParam("wheat", wheat.deleteCharAt(wheat.length() - 1).toString())
                .addParam("img_url", infoModel.getImg_url())
                .addParam("status", isSwitch1 ? "1" : "0")
                .addParam("reset", isSwitch2 ? "1" : "0")
                .request(new ACallback<Object>() {
                    // After saving, it sends the "MSG_QMJQ" custom message through ChatUtils and
                    // posts RoomOperationEvent(9), then closes.
                    @Override
                    public void onSuccess(Object data) {
                        showToast("保存成功");
                        ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("MSG_QMJQ"));
                        EventBus.getDefault().post(new RoomOperationEvent(9));
                        RoomAddGroupActivity.this.finish();
                    }

                    // Failure is only logged; the screen stays open with its state intact, so the
                    // user can retry.
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * Every result is first forwarded to ChooseImageUtil; the crop result is then handled here,
     * and super runs last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ChooseImageUtil.onActivityResult(this, requestCode, resultCode, data, true);
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The file path is resolved from the URI that UCrop returns; an empty path is
                    // reported as a failure instead of uploading.
                    String filePath = ChooseImageUtil.getImageAbsolutePath(this, UCrop.getOutput(data));
                    if (!TextUtils.isEmpty(filePath)) {
                        uploadImage(filePath);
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
     * The IM SDK's server time and MyApplication.isTest are passed to the upload, and the login
     * token comes from the "user" preferences.
     */
    private void uploadImage(String filePath) {
        showLoading("正在上传图片...");
        ViseHttp.UPLOAD("system/upload", V2TIMManager.getInstance().getServerTime(), MyApplication.isTest)
                .addParam("path", "image")
                .addParam("token", SPUtils.getInstance("user").getString("token"))
                .addImageFile("file", new File(filePath))
                .request(new ACallback<BaseModel<UploadModel>>() {
                    @Override
                    public void onSuccess(BaseModel<UploadModel> data) {
                        hideLoading();
                        // Only code 200 is accepted; a null body or any other code shows the
                        // failure toast and leaves the old image in place.
                        if (data != null && data.getCode() == 200) {
                            imageUrl = data.getData().getUrl();
                            ImageUtils.displayRoundImage(ivImage, imageUrl, 10);
                            tvReplace.setVisibility(View.VISIBLE);
                            // An upload may come before any selection, so infoModel is created
                            // here. Otherwise save() would not see the image.
                            if (infoModel == null) infoModel = new QRCodeActivityInfoModel();
                            infoModel.setImg_url(imageUrl);
                            checkSave();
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

    /**
     * Both lists are passed, and isGift picks which one to edit. The popup is destroyed on
     * dismiss, so each tap builds a new dialog.
     */
    private void showAddGroupSelectDialog(boolean isGift) {
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .asCustom(new AddGroupSelectDialog(mContext, isGift, giftList, wheatList))
                .show();
    }

    /**
     * 获取礼物列表
     */
    public void getGiftList() {
        // If this fails the activity finishes, because the gift dialog and setData both need
        // giftList.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "gift/list", "加载中..."))
                .request(new ACallback<GiftListModel>() {
                    @Override
                    public void onSuccess(GiftListModel data) {
                        giftList = data.getList();
                        // Chained here so setData's loop over giftList runs only after giftList is
                        // set.
                        getQRCodeActivityInfo();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                        RoomAddGroupActivity.this.finish();
                    }
                });
    }

    /**
     * 获取二维码信息
     */
    public void getQRCodeActivityInfo() {
        // Failure is only logged; the screen then starts with empty selections.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/ewm_activity", "加载中..."))
                .addParam("room_id", roomId)
                .request(new ACallback<QRCodeActivityInfoModel>() {
                    @Override
                    public void onSuccess(QRCodeActivityInfoModel data) {
                        setData(data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }


    /**
     * what 0 means the gift selection changed; any other value means the wheat selection changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomAddGroupMessage(RoomAddGroupEvent event) {
        if (event.what == 0) {
            // The label is cleared first. If no bean is selected, it stays empty and infoModel
            // keeps its previous gift_id.
            tvSelectGift.setText("");
            for (GiftListModel.ListBean bean : giftList) {
                if (bean.isSelect()) {
                    if (infoModel == null) infoModel = new QRCodeActivityInfoModel();
                    infoModel.setGift_id(bean.getId());

                    tvSelectGift.setText(String.format(Locale.CHINA, "%s(%s金币)", bean.getName(), bean.getPrice()));
                    break;
                }
            }
        } else {
            tvSelectWheat.setText("");
            if (infoModel == null) infoModel = new QRCodeActivityInfoModel();
            // A fresh list is built each time, so deselected positions drop out. Ids follow
            // wheatList order: selecting 3 and then 1 stores ["1","3"].
            infoModel.setWheat(new ArrayList<String>());
            StringBuilder stringBuilder = new StringBuilder();
            int l = 0;
            for (GiftListModel.ListBean bean : wheatList) {
                if (bean.isSelect()) {
                    infoModel.getWheat().add(String.valueOf(bean.getId()));
                    stringBuilder.append(bean.getName()).append("、");
                    l++;
                }
            }
            // Labels follow the same rule as in setData.
            if (l == wheatList.size()) tvSelectWheat.setText("全部麦位");
            else if (stringBuilder.length() > 0) tvSelectWheat.setText(stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString());
        }
        checkSave();
    }
}
