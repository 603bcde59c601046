/*
 * Screen for editing an existing room's name, cover, channel tag, announcement, password and
 * background image. initData wires the counters and the background list. If roomInfoBean was
 * injected, it loads either channels then room details (room type 1) or the details alone. Each
 * result refills the form through setData. The title bar's save button checks the form and calls
 * save. save first uploads a newly cropped cover through uploadImage, which calls save again with
 * the hosted URL, before posting room/update. On success the edited bean goes out on EventBus and
 * the screen closes.
 */
package com.telvero.buding.ui.room;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.githang.statusbar.StatusBarCompat;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.RoomPasswordDialog;
import com.telvero.buding.event.EditRoomDetailEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BaseModel;
import com.telvero.buding.model.ChannelListModel;
import com.telvero.buding.model.RoomDetailModel;
import com.telvero.buding.model.UploadModel;
import com.telvero.buding.utils.ChooseImageUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextWatcherWrap;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.yalantis.ucrop.UCrop;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditRoomActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_room_image)
    ImageView ivRoomImage;
    @BindView(R.id.et_room_name)
    EditText etRoomName;
    @BindView(R.id.tv_room_name_num)
    TextView tvRoomNameNum;
    @BindView(R.id.tv_type_text)
    TextView tvTypeText;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tv_cancel_password)
    TextView tvCancelPassword;
    @BindView(R.id.view_password)
    View viewPassword;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_room_announcement)
    EditText etRoomAnnouncement;
    @BindView(R.id.tv_room_announcement_num)
    TextView tvRoomAnnouncementNum;

    /**
     * Injected from the intent extra "model". If it is null, the form stays blank and the save
     * button returns at once. It is replaced by the server's copy when room/detail succeeds.
     */
    @Autowired(name = "model")
    public RoomDetailModel.RoomInfoBean roomInfoBean;

    /**
     * Built only after channels load, so it stays null for rooms whose type is not 1; setData
     * checks for that.
     */
    private TagAdapter<ChannelListModel> tagAdapter;
    /**
     * Local file path of a freshly cropped cover. A non-empty value makes save upload it before
     * updating the room.
     */
    private String imageUrl;
    /**
     * Index into channelListModelList of the chosen channel. It starts at 0, so the first channel
     * is sent if no tag matches the room and none is tapped.
     */
    private int typePosition;
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;
    /**
     * Index of the selected background in the bean's background list, with -1 meaning none. The
     * save button refuses to go on while it is -1, and the row adapter compares each row against
     * it.
     */
    private int imagePosition = -1;
    /**
     * Starts empty so the size checks in setData and save hold before getChannel swaps in the
     * server list.
     */
    private List<ChannelListModel> channelListModelList = new ArrayList<>();

    @Override
    protected void initToolbar() {
        StatusBarCompat.setStatusBarColor(this, ColorUtils.getColor(R.color.color_2a2a45));
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle("房间修改");
        titleBar.setTitleColor(ColorUtils.getColor(R.color.white));
        titleBar.setLeftIcon(R.mipmap.ic_white_back);
        titleBar.setRightTitle("保存");
        titleBar.setRightColor(ColorUtils.getColor(R.color.white));
        titleBar.setLineVisible(false);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                // Nothing can be saved without the room being edited, including after room/detail
                // returned no room_info.
                if (roomInfoBean == null) {
                    return;
                }
                // A cover is required: either the room already has one or a new one was cropped
                // into imageUrl.
                if (TextUtils.isEmpty(roomInfoBean.getCover_url()) && TextUtils.isEmpty(imageUrl)) {
                    showToast("请选择房间封面");
                    return;
                }
                if (TextUtils.isEmpty(etRoomName.getText().toString().trim())) {
                    showToast("请输入房间名称");
                    return;
                }
                if (imagePosition == -1) {
                    showToast("请选择房间背景");
                    return;
                }

                // An empty cover URL lets save decide whether the cropped cover must be uploaded
                // first.
                save("");
            }
        });
    }

    @Override
    protected void initData() {
        etRoomName.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Live length counter, so typing 7 characters shows "7/20".
                tvRoomNameNum.setText(String.format(Locale.CHINA, "%d/20", editable.length()));
            }
        });
        etRoomAnnouncement.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable editable) {
                tvRoomAnnouncementNum.setText(String.format(Locale.CHINA, "%d/300", editable.length()));
            }
        });
        // Keep the parent from stealing scroll gestures while the announcement field is touched
        etRoomAnnouncement.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }

            // Lifting the finger hands scrolling back to the parent, and returning false lets the
            // EditText still handle the touch itself.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }

            return false;
        });
        // Must run before setData, which calls imageAdapter.setNewData.
        initAdapter();

        if (roomInfoBean == null) {
            return;
        }
        // Type 1 shows the channel picker and loads channels first, with getChannel chaining to
        // getData. Other types hide the picker and load details directly.
        if (roomInfoBean.getRoom_type() == 1) {
            tvTypeText.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.VISIBLE);
            getChannel();
        } else {
            tvTypeText.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
            getData();
        }
        // Fills the form at once from the injected bean; setData runs again when the network
        // details arrive.
        setData();
    }

    /**
     * Copies roomInfoBean into the widgets and can run more than once. The announcement and
     * password are set only when non-empty, so text from an earlier call stays if a later bean has
     * none.
     */
    private void setData() {
        ImageUtils.displayRoundImage(ivRoomImage, roomInfoBean.getCover_url(), 5);
        etRoomName.setText(roomInfoBean.getRoom_name());
        tvRoomNameNum.setText(String.format(Locale.CHINA, "%d/20", etRoomName.length()));
        // Preselects the tag whose id equals the room's channel_id and records it in typePosition.
        // It is skipped on the first call from initData, because tagAdapter is still null then.
        if (tagAdapter != null && channelListModelList.size() > 0) {
            for (int i = 0; i < channelListModelList.size(); i++) {
                if (channelListModelList.get(i).getId() == roomInfoBean.getChannel_id()) {
                    typePosition = i;
                    tagAdapter.setSelectedList(i);
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(roomInfoBean.getNote())) {
            etRoomAnnouncement.setText(roomInfoBean.getNote());
            tvRoomAnnouncementNum.setText(String.format(Locale.CHINA, "%d/300", etRoomAnnouncement.length()));
        }

        if (!TextUtils.isEmpty(roomInfoBean.getPwd())) {
            tvPassword.setText(roomInfoBean.getPwd());
            viewPassword.setVisibility(View.VISIBLE);
            tvCancelPassword.setVisibility(View.VISIBLE);
            tvPassword.setTextColor(ColorUtils.getColor(R.color.white));
            tvPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_room_password_edit, 0);
        }

        imageAdapter.setNewData(roomInfoBean.getBackimg_list());
        // Marks the background equal to backimg_url. The loop does not break, so with duplicates
        // the last match wins. With no match, imagePosition keeps its earlier value.
        if (!TextUtils.isEmpty(roomInfoBean.getBackimg_url())){
            for (int i = 0; i < roomInfoBean.getBackimg_list().size(); i++) {
                if (roomInfoBean.getBackimg_list().get(i).equals(roomInfoBean.getBackimg_url())){
                    imagePosition = i;
                }
            }
            // Rebinds the rows so convert checks each one against the new imagePosition.
            imageAdapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_room_bg_image) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                ImageUtils.displayImage(holder.getView(R.id.iv_image), s);

                // The overlay's visibility depends on whether this row is imagePosition, so the
                // selected background is drawn differently from the rest.
                holder.setGone(R.id.iv_image_bg, holder.getAbsoluteAdapterPosition() == imagePosition);
            }
        };
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap selects that background and redraws every row so the previous selection is
            // drawn unselected again.
            imagePosition = position;
            imageAdapter.notifyDataSetChanged();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setHasFixedSize(true);
    }


    private void initFlowLayout() {
        // The adapter is given the list as it stands now, so it must be built after getChannel
        // replaces channelListModelList.
        tagAdapter = new TagAdapter<ChannelListModel>(channelListModelList) {
            @Override
            public View getView(FlowLayout parent, int position, ChannelListModel model) {
                TextView text = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_text, flowLayout, false);
                text.setText(model.getName());
                return text;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            // Only the index is kept; save maps it back to a channel id.
            typePosition = position;
            return true;
        });
    }

    @OnClick({R.id.iv_room_image, R.id.tv_cancel_password, R.id.tv_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_room_image:
                ChooseImageUtil.showChooseImageDialog(this);
                break;
            case R.id.tv_cancel_password:
                // Resets tvPassword to the placeholder text. save compares against this exact
                // string to send an empty pwd, so both strings must stay the same.
                viewPassword.setVisibility(View.INVISIBLE);
                tvCancelPassword.setVisibility(View.GONE);
                tvPassword.setTextColor(ColorUtils.getColor(R.color.color_8886ff));
                tvPassword.setText("点击设置密码");
                tvPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case R.id.tv_password:
                // The dialog's callback puts the entered password into tvPassword, and save later
                // reads it from there as pwd.
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .autoOpenSoftInput(true)
                        .asCustom(new RoomPasswordDialog(mContext, (popup, passwordText) -> {
                            tvPassword.setText(passwordText);
                            viewPassword.setVisibility(View.VISIBLE);
                            tvCancelPassword.setVisibility(View.VISIBLE);
                            tvPassword.setTextColor(ColorUtils.getColor(R.color.white));
                            tvPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_room_password_edit, 0);
                        }))
                        .show();
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to ChooseImageUtil before the crop result is checked below.
        ChooseImageUtil.onActivityResult(this, requestCode, resultCode, data, true);
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // A successful crop stores the local path in imageUrl, which marks the cover
                    // for upload at save time, and previews it right away.
                    imageUrl = ChooseImageUtil.getImageAbsolutePath(this, UCrop.getOutput(data));
                    ImageUtils.displayRoundImage(ivRoomImage, imageUrl, 5);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    showToast("更换封面失败，请重试");
                }
                break;
            case UCrop.RESULT_ERROR:
                showToast("更换封面失败，请重试");
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_edit_room;
    }

    /**
     * Loads the channels for the picker. On success it replaces the list and builds the tag
     * adapter, and only then requests room details so setData can preselect the room's channel. On
     * failure the error is only logged and room details are never fetched.
     */
    private void getChannel() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/get_channel_list")
                .addParam("type", "1")
        ).request(new ACallback<List<ChannelListModel>>() {
            @Override
            public void onSuccess(List<ChannelListModel> data) {
                channelListModelList = data;
                initFlowLayout();
                getData();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    private void getData() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/detail")
                .addParam("room_id", String.valueOf(roomInfoBean.getRoom_id()))
        ).request(new ACallback<RoomDetailModel>() {
            @Override
            public void onSuccess(RoomDetailModel data) {
                // If the response has no room_info, roomInfoBean becomes null and the save button
                // then returns early.
                roomInfoBean = data.getRoom_info();
                if (roomInfoBean == null) {
                    return;
                }
                setData();
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Runs in two passes. Called with an empty coverUrl while imageUrl is set, it uploads the
     * file, and uploadImage calls save(url) back. That second pass, or the first when no new cover
     * was picked, builds the form and posts room/update. Example: crop a cover, tap save, then
     * save(""), uploadImage, save(url), and room/update.
     */
    private void save(String coverUrl) {
        if (!TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(coverUrl)) {
            uploadImage(imageUrl);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("name", etRoomName.getText().toString().trim());
        // channel_id is sent only when channels were loaded, which happens only for type-1 rooms.
        if (channelListModelList.size() > 0) {
            params.put("channel_id", String.valueOf(channelListModelList.get(typePosition).getId()));
        }
        // cover_url is left out when no new cover was uploaded.
        if (!TextUtils.isEmpty(coverUrl)) {
            params.put("cover_url", coverUrl);
        }
        // An empty announcement is replaced by the string_note resource text rather than sent
        // blank.
        if (TextUtils.isEmpty(etRoomAnnouncement.getText().toString().trim())) {
            params.put("note", getString(R.string.string_note));
        } else {
            params.put("note", etRoomAnnouncement.getText().toString().trim());
        }
        // The placeholder text means no password, sent as an empty pwd.
        if ("点击设置密码".contentEquals(tvPassword.getText())) {
            params.put("pwd", "");
        } else {
            params.put("pwd", tvPassword.getText().toString());
        }
        // The title bar checks reject -1 before save is reached, so this looks up the chosen
        // background URL.
        params.put("backimg_url", roomInfoBean.getBackimg_list().get(imagePosition));
        ViseHttp.BASE(new ApiPostRequest(this, "room/update", "加载中...")
                .addParam("room_id", String.valueOf(roomInfoBean.getRoom_id()))
                .addParams(params)
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                showToast("设置成功");
                // The local bean gets the sent name, note, pwd and background so subscribers see
                // the edit. The cover and channel are not copied onto it.
                roomInfoBean.setRoom_name(params.get("name"));
                roomInfoBean.setNote(params.get("note"));
                roomInfoBean.setPwd(params.get("pwd"));
                roomInfoBean.setBackimg_url(params.get("backimg_url"));
                // Posts the updated bean, tagged 1, to EventBus subscribers before the screen
                // closes.
                EventBus.getDefault().post(new EditRoomDetailEvent(1, roomInfoBean));
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * Uploads the cropped file to system/upload with the stored user token and the IM server time.
     * A reply with code 200 passes the returned URL back to save. Any other code, a null reply or
     * a failed request shows a retry toast and leaves imageUrl set, so the next save uploads
     * again.
     */
    private void uploadImage(String path) {
        showLoading("正在上传图片...");
        ViseHttp.UPLOAD("system/upload", V2TIMManager.getInstance().getServerTime(), MyApplication.isTest)
                .addParam("path", "image")
                .addParam("token", SPUtils.getInstance("user").getString("token"))
                .addImageFile("file", new File(path))
                .request(new ACallback<BaseModel<UploadModel>>() {
                    @Override
                    public void onSuccess(BaseModel<UploadModel> uploadModel) {
                        hideLoading();
                        if (uploadModel == null || uploadModel.getCode() != 200) {
                            showToast("上传图片失败，请重试");
                            return;
                        }
                        save(uploadModel.getData().getUrl());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        hideLoading();
                        showToast("上传图片失败，请重试");
                    }
                });
    }


}
