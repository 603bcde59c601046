/*
 * One screen serves two actions, reporting a user or kicking them out of a room, and isReport
 * chooses the titles, hints and the five options. The user picks one option, then gives a text
 * reason, attaches images, or both. checkSubmit keeps the submit button's look in step with that
 * input. On submit the kick path first uploads each attached image and collects the returned URLs,
 * and once every upload has succeeded kickOutRoom posts the kick. The image list always ends in an
 * empty-string placeholder that acts as the add button, until three images are attached.
 */
package com.telvero.buding.ui.room;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.event.EditRoomDetailEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BaseModel;
import com.telvero.buding.model.CustomMessageModel;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class KickedOutRoomActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_input_num)
    TextView tvInputNum;
    @BindView(R.id.recycler_view_image)
    RecyclerView recyclerViewImage;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tv_text_1)
    TextView tvText1;
    @BindView(R.id.tv_text_2)
    TextView tvText2;

    @Autowired(name = "is_report")
    public boolean isReport;
    @Autowired(name = "user_id")
    public int userId;
    @Autowired(name = "room_id")
    public String roomId;

    /**
     * Index of the chosen option, or -1 when none is chosen. Both the submit check and checkSubmit
     * read it, and kickOutRoom sends it plus one.
     */
    private int position = -1;
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;
    /**
     * Adapter index of the placeholder that was tapped; onActivityResult writes the cropped image
     * there.
     */
    private int imagePosition = -1;
    /**
     * Server URLs from successful uploads, in the order they completed; kickOutRoom joins them.
     */
    private List<String> uploadImageList = new ArrayList<>();
    /**
     * Number of successful uploads in the current submit round, compared against the image count.
     */
    private int uploadNum = 0;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_kicked_out_room;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle(isReport ? "举报" : "踢出房间");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        tvText1.setText(isReport ? "请选择举报原因" : "请选择踢出时长");
        tvText2.setText(isReport ? "请填写举报原因" : "请填写踢出原因");
        etInput.setHint(isReport ? "补充详细举报原因~" : "补充详细踢出原因~");
        etInput.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the trimmed length, so text made only of spaces counts as
                // 0/200.
                tvInputNum.setText(String.format(Locale.CHINA, "%d/200",
                        editable.toString().trim().length()));
                checkSubmit();
            }
        });

        List<String> list = new ArrayList<>();
        if (isReport) {
            list.add("诈骗");
            list.add("政治");
            list.add("侵权举报");
            list.add("侮辱诋毁");
            list.add("色情");
        } else {
            list.add("10分钟");
            list.add("60分钟");
            list.add("24小时");
            list.add("7天");
            list.add("30天");
        }
        BaseQuickAdapter<String, BaseViewHolder> timeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_kicked_out_room_time, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // A row is ticked when its adapter position equals the chosen index.
                helper.setImageResource(R.id.iv_check,
                        KickedOutRoomActivity.this.position == helper.getAbsoluteAdapterPosition() ?
                        R.mipmap.ic_check_selected : R.mipmap.ic_check_default);
                helper.setText(R.id.tv_text, item);
            }
        };
        recyclerView.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            KickedOutRoomActivity.this.position = position;
            // Redrawing every row clears the tick from the option chosen before.
            adapter.notifyDataSetChanged();
            checkSubmit();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);

        List<String> images = new ArrayList<>();
        // The single empty string is the add-image placeholder the list starts with.
        images.add("");
        recyclerViewImage.setAdapter(imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_kicked_out_room_image, images) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // The placeholder shows the add icon with no close button. A real path is shown
                // with rounded corners and a visible close button.
                if ("".equals(item)) {
                    helper.setImageResource(R.id.iv_image, R.mipmap.ic_room_kicked_out_image);
                    helper.setGone(R.id.iv_close, false);
                } else {
                    ImageUtils.displayRoundImage((ImageView) helper.getView(R.id.iv_image), item, 5);
                    helper.setGone(R.id.iv_close, true);
                }
                // Registers the close icon as a child view, so its taps reach the item-child
                // listener instead of the item listener.
                helper.addOnClickListener(R.id.iv_close);
            }
        });
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the placeholder opens the picker; tapping an image already chosen does nothing.
            if ("".equals(imageAdapter.getItem(position))) {
                imagePosition = position;
                ChooseImageUtil.showChooseImageDialog(KickedOutRoomActivity.this);
            }
        });
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            imageAdapter.remove(position);
            // A placeholder is added back only if the new last item is a real image. For example,
            // removing b from [a,b,c] leaves [a,c], which gets "", while removing a from [a,""]
            // leaves [""] as it is.
            if (!TextUtils.isEmpty(imageAdapter.getItem(imageAdapter.getItemCount() - 1))) {
                imageAdapter.addData("");
            }
            checkSubmit();
        });
        recyclerViewImage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewImage.setHasFixedSize(true);
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // The option is checked first, then the content, and each check stops with a toast before
        // anything is sent.
        if (position == -1) {
            showToast(isReport ? "请选择举报原因" : "请选择踢出时间");
            return;
        }
        // Content is missing when the trimmed text is empty and the only item left is the
        // placeholder.
        if (etInput.getText().toString().trim().length() == 0 &&
                imageAdapter.getItemCount() == 1 && TextUtils.isEmpty(imageAdapter.getItem(0))) {
            showToast(isReport ? "请填写举报原因或上传截图证明" : "请填写踢出原因或上传截图证明");
            return;
        }

        if (isReport) {
            showToast("提交成功");
            finish();
        } else {
            List<String> images = new ArrayList<>();
            // Collects real paths up to the first placeholder, which is the trailing item.
            for (String image : imageAdapter.getData()) {
                if (TextUtils.isEmpty(image)) break;
                images.add(image);
            }
            // With only the placeholder, the count is 1 and the kick is sent with no screenshots.
            if (imageAdapter.getItemCount() > 1) {
                // start a fresh upload round so earlier attempts don't skew the count
                uploadImageList.clear();
                uploadNum = 0;
                for (String image : images) {
                    if (!TextUtils.isEmpty(image)) {
                        // Every upload starts at once, and each is given the total so its callback
                        // can tell when the last one has succeeded.
                        uploadImage(image, images.size());
                    } else {
                        return;
                    }
                }
            } else {
                kickOutRoom();
            }
        }
    }

    /**
     * Uploads one image file with the stored user token and the IM server time. On success it adds
     * the URL and bumps uploadNum, and kickOutRoom runs only when uploadNum reaches imageNum; with
     * two images, for example, that is after the second success. A failure shows a toast instead,
     * so the count cannot reach the total in that round and the user must submit again.
     */
    private void uploadImage(String imagePath, int imageNum) {
        showLoading("正在上传图片...");
        ViseHttp.UPLOAD("system/upload", V2TIMManager.getInstance().getServerTime(),
                MyApplication.isTest)
                .addParam("path", "image")
                .addParam("token", SPUtils.getInstance("user").getString("token"))
                .addImageFile("file", new File(imagePath))
                .request(new ACallback<BaseModel<UploadModel>>() {
                    @Override
                    public void onSuccess(BaseModel<UploadModel> data) {
                        hideLoading();
                        // A null response or any code other than 200 counts as a failure and is
                        // not added to the count.
                        if (data == null || data.getCode() != 200) {
                            showToast("图片上传失败，请重试");
                            return;
                        }
                        uploadImageList.add(data.getData().getUrl());
                        uploadNum++;
                        if (uploadNum == imageNum) {
                            kickOutRoom();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        hideLoading();
                        showToast("图片上传失败，请重试");
                    }
                });
    }

    public void kickOutRoom() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", roomId);
        // The option index is sent one-based, so the third option (index 2) is sent as "3".
        params.put("time", String.valueOf(position + 1));
        params.put("user_id", String.valueOf(userId));
        // The reason is sent untrimmed, and only when the field holds any text.
        if (etInput.length() > 0) {
            params.put("reason", etInput.getText().toString());
        }
        if (uploadImageList.size() > 0) {
            StringBuilder screenshot = new StringBuilder();
            for (String image : uploadImageList) {
                screenshot.append(image).append(",");
            }
            // Joins the URLs with commas and drops the trailing comma, so [u1, u2] becomes
            // "u1,u2".
            params.put("screenshot", screenshot.deleteCharAt(screenshot.length() - 1).toString());
        }
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/kick_out_room")
                .addParams(params))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // After the server accepts the kick, a KICK_ROOM chat message carrying the
                        // user id is sent and EditRoomDetailEvent is posted so subscribers learn
                        // which user was removed.
                        ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel(
                                "KICK_ROOM", String.valueOf(userId), null, null));
                        showToast("踢出成功");
                        EventBus.getDefault().post(new EditRoomDetailEvent(2, userId));
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first given to ChooseImageUtil, before the crop result is handled below.
        ChooseImageUtil.onActivityResult(this, requestCode, resultCode, data, false);

        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    String imagePath = ChooseImageUtil.getImageAbsolutePath(this, UCrop.getOutput(data));
                    // Puts the cropped file in the tapped placeholder's slot, then adds a new
                    // placeholder only while there are fewer than three items. [""] becomes
                    // [a,""], then [a,b,""], then [a,b,c] with no placeholder, so at most three
                    // images fit.
                    imageAdapter.setData(imagePosition, imagePath);
                    if (imageAdapter.getItemCount() < 3) {
                        imageAdapter.addData("");
                    }
                    checkSubmit();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    showToast("选择图片失败，请重试");
                }
                break;

            case UCrop.RESULT_ERROR:
                showToast("选择图片失败，请重试");
                break;
        }

        // The superclass sees the result after the image list has been updated.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkSubmit() {
        // The button looks active when an option is chosen and there is either trimmed text or a
        // real image in the first slot, which matches the checks done on submit.
        btSubmit.setBackgroundResource(position > -1 &&
                (etInput.getText().toString().trim().length() > 0 ||
                        (imageAdapter.getItemCount() > 0 && !TextUtils.isEmpty(imageAdapter.getItem(0)))) ?
                R.mipmap.ic_room_submit_selected : R.mipmap.ic_room_submit_default);
    }
}
