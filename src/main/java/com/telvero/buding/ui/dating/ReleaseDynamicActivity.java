/*
 * Lets the user compose a post of text plus at most one kind of media (up to nine images, one
 * video, or one voice clip of up to 60 seconds) and an optional topic, then uploads the media and
 * publishes the post. The type field (-1 none, 0 images, 1 video, 2 voice) is the shared state:
 * the icon handlers in onViewClicked and the picker callback in selector read and set it to keep
 * only one media kind at a time. save branches on type. A text-only post goes straight to
 * releaseDynamic, while media go first through uploadImage, uploadVideo or uploadAudio, whose
 * success callbacks add URLs to param and then call releaseDynamic. Recording and playback go
 * through RecordUtil and the shared MusicUtil instance, which are stopped in onPause and released
 * in onDestroy.
 */
package com.telvero.buding.ui.dating;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BaseModel;
import com.telvero.buding.model.TopicListModel;
import com.telvero.buding.model.UploadModel;
import com.telvero.buding.utils.FileUtils;
import com.telvero.buding.utils.GlideEngine;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.MusicUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.RecordUtil;
import com.telvero.buding.utils.SVGAParserUtils;
import com.telvero.buding.utils.TextWatcherWrap;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.telvero.buding.view.CircularProgressView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Screen state lives in the bound views plus the fields below. Visibility of groupVideo,
 * groupAudio, clAudio and recyclerView is read back in onViewClicked to decide whether switching
 * media kind is allowed, so these views carry state as well as display.
 */
public class ReleaseDynamicActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_input_num)
    TextView tvInputNum;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.progress_view)
    CircularProgressView progressView;
    @BindView(R.id.tv_voice_time)
    TextView tvVoiceTime;
    @BindView(R.id.tv_again_recording)
    TextView tvAgainRecording;
    @BindView(R.id.tv_complete_recording)
    TextView tvCompleteRecording;
    @BindView(R.id.cl_audio)
    ConstraintLayout clAudio;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.iv_delete_topic)
    ImageView ivDeleteTopic;
    @BindView(R.id.iv_audio_icon)
    ImageView ivAudioIcon;
    @BindView(R.id.iv_image_icon)
    ImageView ivImageIcon;
    @BindView(R.id.iv_video_icon)
    ImageView ivVideoIcon;
    @BindView(R.id.group_video)
    Group groupVideo;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.group_audio)
    Group groupAudio;
    @BindView(R.id.iv_audio_wave_bg)
    ImageView ivAudioWaveBg;
    @BindView(R.id.svga_image_view)
    SVGAImageView svgaImageView;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;

    //类型0-图片 1-视频 2-语音
    private int type = -1;
    /**
     * Request parameters for the create call. save clears it first, then the upload callbacks add
     * media URLs before releaseDynamic sends the whole map.
     */
    private final Map<String, String> param = new HashMap<>();
    /**
     * Local paths of the picked images plus a trailing "" entry that renders as the add cell. The
     * "" is present only while fewer than nine images are held, so the size ranges from 1 (only
     * the add cell) to 9.
     */
    private final List<String> imagePathList = new ArrayList<>();
    /**
     * Server URLs collected from the image upload callbacks. Once it holds as many entries as
     * there are local images, they are joined and the post is sent.
     */
    private final List<String> uploadImagePathList = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;
    /**
     * Side length in pixels of one grid cell, used to size the RecyclerView by rows. For example,
     * a 1080 px wide screen at density 3 gives (1080 - 60) / 3 = 340 px per row.
     */
    private final int w = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20)) / 3;

    /**
     * Created on the first tap of the record button. Set to null by re-record and by deleting the
     * clip, so the next tap starts with a new recorder.
     */
    private RecordUtil recordUtil;
    /**
     * Length of the last recording in whole seconds, capped at 60. It is shown as "Ns" under the
     * clip and sent as radio_s.
     */
    private long recordTime;
    /**
     * File of the finished recording. It is set only by the complete-recording button and reset to
     * "" when the clip is deleted, and save rejects voice posts while it is empty.
     */
    private String audioPath;
    /**
     * Local path of the picked video, uploaded by uploadVideo and passed to the player route when
     * the preview is tapped.
     */
    private String videoPath;
    /**
     * File holding the JPEG cover written from the video thumbnail at pick time. When it is not
     * null, uploadImage sends it instead of the path it was given.
     */
    private File videoFile;

    @Override
    protected void initToolbar() {
        titleBar.setTitle("发布动态");
        titleBar.setRightIcon(R.mipmap.ic_release_dynamic);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // Publishing is blocked while the recorder is running, so save never reads a
                // recording that has not been stopped.
                if (recordUtil != null && recordUtil.isRecord()) {
                    showToast("录音正在进行中,请先停止录音");
                } else {
                    save();
                }
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    protected void initData() {
        etInput.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so leading and trailing spaces are not
                // counted. For example, "  hi " displays 2/300.
                tvInputNum.setText(String.format(Locale.CHINA, "%d/300", s.toString().trim().length()));
            }
        });
        // The grid must exist before any picker result arrives, and the topic request runs in the
        // background and fills the tag layout later.
        initAdapter();
        getTopicList();
    }

    //动态的分类
    private void initFlowLayout(List<TopicListModel> list) {
        // Each topic is drawn as "#title#" from a TextView inflated without attaching it, because
        // TagFlowLayout adds the returned view itself.
        flowLayout.setAdapter(new TagAdapter<TopicListModel>(list) {
            @Override
            public View getView(FlowLayout parent, int position, TopicListModel s) {
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_release_dyanmic_text, flowLayout, false);
                view.setText(String.format(Locale.CHINA, "#%s#", s.getTitle()));
                return view;
            }
        });
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            tvTopic.setText(String.format(Locale.CHINA, "#%s#", list.get(position).getTitle()));
            // The id is kept as a string tag on tvTopic; save reads it back as topic_id only while
            // tvTopic has text. Picking another tag simply overwrites the text and the tag.
            tvTopic.setTag(list.get(position).getId() + "");
            tvTopic.setVisibility(View.VISIBLE);
            ivDeleteTopic.setVisibility(View.VISIBLE);
            return false;
        });
    }

    private void initAdapter() {
        // Seed the add cell so an empty grid still shows one tappable cell.
        imagePathList.add("");
        recyclerView.setAdapter(imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_release_dyanmic_image, imagePathList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // An empty item is the add cell and gets the add icon with no close button. Any
                // other item is a local image path shown with rounded corners.
                if (TextUtils.isEmpty(item)) {
                    helper.setImageResource(R.id.iv_image, R.mipmap.ic_release_dynamic_add);
                    helper.setGone(R.id.iv_close, false);
                } else {
                    ImageUtils.displayRoundImageCenterCrop(helper.getView(R.id.iv_image), item, 10);
                    helper.setGone(R.id.iv_close, true);
                }
                // The close listener is registered on every cell but only reaches images, because
                // the add cell's close view is hidden.
                helper.addOnClickListener(R.id.iv_close);
            }
        });
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only when the grid holds nothing but the add cell may the user still choose video,
            // through a bottom list offering images or video.
            if (imagePathList.size() == 1 && TextUtils.isEmpty(imageAdapter.getItem(position))) {
                String[] strings = {"图像", "视频"};
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .asBottomList("操作选项", strings, null, -1, (position1, text) -> {
                            switch (text) {
                                case "图像":
                                    selector(true);
                                    break;
                                case "视频":
                                    selector(false);
                                    break;
                                default:
                                    break;
                            }
                        }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view)
                        .show();
            } else if (!TextUtils.isEmpty(imageAdapter.getItem(position))) {
                // Tapping an existing image only shows a toast.
                showToast("看大图");
            } else {
                // The add cell next to existing images opens the image picker, so video cannot be
                // chosen from the grid once images are present.
                selector(true);
            }
        });
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // After removing an image, an add cell is appended if the last item is now a real
            // image. This happens when the grid was full at nine images with no add cell, and the
            // size stays 9.
            imageAdapter.remove(position);
            if (!TextUtils.isEmpty(imageAdapter.getData().get(imageAdapter.getItemCount() - 1))) {
                imageAdapter.addData("");
            }
            // Rows follow the item count, add cell included: 1 to 3 items use one row, 4 to 6 use
            // two rows, 7 to 9 use three. For example, 5 items give a height of 2 * w.
            int row;
            if (imageAdapter.getItemCount() <= 6) {
                row = imageAdapter.getItemCount() > 3 ? 2 : 1;
            } else {
                row = 3;
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = row * w;
            recyclerView.setLayoutParams(layoutParams);
            // Removing the last image leaves only the add cell, so the image icon goes back to its
            // idle picture and the media kind is freed.
            if (imageAdapter.getItemCount() == 1 && TextUtils.isEmpty(imageAdapter.getData().get(0))) {
                ivImageIcon.setImageResource(R.mipmap.ic_release_dynamic_image_1);
                type = -1;
            }
        });
        // Three columns match the width used for w, so each cell is square at w pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setHasFixedSize(true);
    }

    //图片或视频 isImage 是否是图片
    private void selector(boolean isImage) {
        // The picker opens only after storage permission is granted; a denial shows a toast and
        // leaves all state unchanged.
        PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // The size includes the trailing "" add cell. Nine entries with "" at index 8
                // means 8 images; otherwise size - 1 is the image count. The picker then allows 9
                // minus that count: 4 images plus the add cell gives size 5, maxNum 4, so 5 more
                // can be picked. Without an add cell the size itself is the image count.
                int num = imagePathList.size();
                int maxNum;
                if (num == 9 && TextUtils.isEmpty(imagePathList.get(8))) {
                    maxNum = 8;
                } else {
                    maxNum = imagePathList.contains("") ? imagePathList.size() - 1 : imagePathList.size();
                }
                // Images open in multiple mode, capped at 9 minus the images already held. Video
                // opens in single mode, limited to one clip of at most 60 seconds, and the
                // in-picker camera is off.
                PictureSelector.create(mActivity)
                        .openGallery(isImage ? PictureMimeType.ofImage() : PictureMimeType.ofVideo())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_default_style)
                        .isWeChatStyle(false)
                        .isUseCustomCamera(false)
                        .isMaxSelectEnabledMask(false)
                        .maxVideoSelectNum(1)
                        .maxSelectNum(9 - maxNum)
                        .imageSpanCount(4)
                        .videoMaxSecond(60)
                        .isReturnEmpty(false)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .selectionMode(isImage ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                        .isSingleDirectReturn(false)
                        .isPreviewVideo(true)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // A cancelled or empty pick changes nothing. Any non-empty result
                                // first hides the voice recorder panel and resets the voice icon,
                                // even a video that is then rejected for size.
                                if (result.size() > 0) {
                                    clAudio.setVisibility(View.GONE);
                                    ivAudioIcon.setImageResource(R.mipmap.ic_release_dynamic_audio_1);
                                    if (isImage) {
                                        List<String> strings = new ArrayList<>();
                                        for (int i = 0; i < result.size(); i++) {
                                            LocalMedia localMedia = result.get(i);
                                            strings.add(localMedia.getRealPath());
                                        }
                                        // The add cell is removed before the new paths are
                                        // appended and put back afterwards, so it always stays the
                                        // last entry. For example, 3 images plus 6 picked fill all
                                        // 9 slots with no add cell.
                                        imagePathList.remove("");
                                        imagePathList.addAll(strings);
                                        if (imagePathList.size() < 9) {
                                            imagePathList.add("");
                                        }
                                        imageAdapter.setNewData(imagePathList);
                                        int row;
                                        // Same row rule as in the delete handler, applied to the
                                        // new count.
                                        if (imageAdapter.getItemCount() > 6) {
                                            row = 3;
                                        } else {
                                            row = imageAdapter.getItemCount() > 3 ? 2 : 1;
                                        }
                                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                                        layoutParams.height = row * w;
                                        recyclerView.setLayoutParams(layoutParams);

                                        ivImageIcon.setImageResource(R.mipmap.ic_release_dynamic_image_2);
                                        type = 0;
                                    } else {
                                        LocalMedia localMedia = result.get(0);
                                        // 30 * 1024 * 1024 = 31,457,280 bytes. A larger file is
                                        // rejected before type, videoPath or the video views
                                        // change.
                                        if (localMedia.getSize() > 30 * 1024 * 1024) {
                                            showToast("请选择30Mb以内的视频");
                                            return;
                                        }
                                        ivVideoIcon.setImageResource(R.mipmap.ic_release_dynamic_video_2);
                                        groupVideo.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                        // type becomes 1 only after the size check passes.
                                        type = 1;
                                        //本地路径
                                        videoPath = localMedia.getRealPath();
                                        try {
                                            // Kind 1 is MediaStore MINI_KIND. The frame is shown
                                            // as the preview and written out as the cover file
                                            // that is uploaded later.
                                            Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, 1);
                                            if (videoThumbnail != null) {
                                                ivVideo.setImageBitmap(videoThumbnail);
                                                // The cover goes into the disk cache under a name
                                                // made from the current time in milliseconds, so
                                                // each pick writes a new file.
                                                String filepath = FileUtils.getDiskCachePath(mContext) + "/" + System.currentTimeMillis() + ".png";
                                                videoFile = new File(filepath);
                                                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(videoFile));
                                                videoThumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                                bos.flush();
                                                bos.close();
                                            }
                                        } catch (Exception e) {
                                            // If writing the cover throws, the error is only
                                            // logged. videoFile still points at the new path, and
                                            // the video itself stays selected.
                                            LogUtils.e(e.getMessage());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

            @Override
            public void onDenied() {
                showToast("您拒绝了权限，无法选择图片/视频");
            }
        }).request();
    }

    /**
     * One handler for all media, recording, topic and delete buttons; it dispatches on the view
     * id.
     */
    @OnClick({R.id.iv_audio_icon, R.id.iv_image_icon, R.id.iv_video_icon, R.id.iv_voice, R.id.tv_again_recording, R.id.tv_complete_recording, R.id.iv_delete_topic, R.id.iv_video, R.id.iv_video_close, R.id.view_bg_audio, R.id.iv_audio_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video_icon://视频
                // Picking video again while video is the current kind reopens the picker. The grid
                // is shown only if no video preview is currently visible.
                if (type == 1) {
                    selector(false);
                    recyclerView.setVisibility(groupVideo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                } else if (type == -1) {
                    // type is set before the picker opens, so it stays 1 even if the user cancels
                    // the picker.
                    type = 1;
                    selector(false);
                    recyclerView.setVisibility(View.VISIBLE);
                } else if ((type == 2 && groupAudio.getVisibility() == View.GONE) ||
                        (type == 0 && imageAdapter.getItemCount() == 1 && TextUtils.isEmpty(imageAdapter.getData().get(0)))) {
                    // Switching to video is allowed from voice only while no finished clip is
                    // shown, and from images only when just the add cell remains. The voice panel
                    // is then hidden.
                    type = 1;
                    selector(false);
                    recyclerView.setVisibility(View.VISIBLE);
                    clAudio.setVisibility(View.GONE);
                    ivAudioIcon.setImageResource(R.mipmap.ic_release_dynamic_audio_1);
                } else {
                    // Any other mix is refused with a toast, leaving type and every view as they
                    // were.
                    showToast("只能选择一种媒体格式");
                }
                break;
            case R.id.iv_image_icon://图片
                // Image switching mirrors the video case. From video it is allowed only while the
                // video preview group is hidden, which also hides it again before the picker
                // opens.
                if (type == 0) {
                    selector(true);
                    recyclerView.setVisibility(View.VISIBLE);
                } else if (type == -1) {
                    type = 0;
                    selector(true);
                    recyclerView.setVisibility(View.VISIBLE);
                } else if ((type == 2 && groupAudio.getVisibility() == View.GONE) ||
                        (type == 1 && groupVideo.getVisibility() == View.GONE)) {
                    type = 0;
                    selector(true);
                    recyclerView.setVisibility(View.VISIBLE);
                    clAudio.setVisibility(View.GONE);
                    groupVideo.setVisibility(View.GONE);
                    ivAudioIcon.setImageResource(R.mipmap.ic_release_dynamic_audio_1);
                } else {
                    showToast("只能选择一种媒体格式");
                }
                break;
            case R.id.iv_video://播放视频
                // Opens the player route with the local video path, not an uploaded URL, since
                // nothing is uploaded until save.
                ARouter.getInstance().build("/basics/path/video_path")
                        .withString("video_url", videoPath)
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.view_bg_audio:
                // The static waveform is hidden for good once the clip is first tapped; later taps
                // toggle only playback and the animation.
                ivAudioWaveBg.setVisibility(View.GONE);
                if (MusicUtil.getInstance().isPlaying()) {
                    MusicUtil.getInstance().stop();
                    //停止动画
                    stopSVGA();
                } else {
                    // When playback ends on its own, the completion callback stops the animation
                    // so the waveform does not keep moving.
                    MusicUtil.getInstance().playMusic(audioPath, 0, mediaPlayer -> {
                        stopSVGA();
                    });
                    SVGAParserUtils.play(mContext, svgaImageView, "动态列表声波.svga");
                }
                break;
            case R.id.iv_audio_icon://声音
                // Choosing voice only opens the recorder panel and hides the grid. The clip is not
                // attached until the complete-recording button is tapped.
                if (type == -1) {//没有资源
                    type = 2;
                    clAudio.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    ivAudioIcon.setImageResource(R.mipmap.ic_release_dynamic_audio_2);
                } else if ((type == 1 && groupVideo.getVisibility() == View.GONE) ||
                        (type == 0 && imageAdapter.getItemCount() == 1 && TextUtils.isEmpty(imageAdapter.getData().get(0)))) {
                    type = 2;
                    clAudio.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    ivAudioIcon.setImageResource(R.mipmap.ic_release_dynamic_audio_2);
                } else {
                    // Voice is refused while images or a visible video are attached.
                    showToast("只能选择一种媒体格式");
                }
                break;
            case R.id.iv_voice://开始录音 播放录音
                // Recording needs both microphone and storage permission. Without them only a
                // toast is shown.
                PermissionUtils.permission("MICROPHONE", "STORAGE").callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // The recorder is created lazily. Its state listener is replaced on every
                        // tap, so one listener is active at a time.
                        if (recordUtil == null) {
                            recordUtil = new RecordUtil();
                        }
                        recordUtil.setOnRecordStateListener(seconds -> {
                            recordTime = seconds;
                            // Progress maps 0 to 60 seconds onto 0 to 100, so 15 s gives 25. The
                            // label pads single digits, so 5 s shows 00:05.
                            if (seconds <= 60) {
                                progressView.setProgress((int) ((seconds * 100) / 60), 500);
                                tvVoiceTime.setText(String.format(Locale.CHINA, "00:%s", seconds < 10 ? "0" + seconds : seconds));
                            } else {
                                // Past 60 seconds the length is capped at 60 and recording stops
                                // here, with the same UI changes as a manual stop.
                                recordTime = 60;
                                showToast("最多录音60秒");
                                tvVoiceTime.setText(R.string.string_0060);
                                recordUtil.resolveStopRecord();
                                progressView.setProgress(100);
                                ivVoice.setImageResource(R.mipmap.ic_release_dynamic_play);
                                tvAgainRecording.setVisibility(View.VISIBLE);
                                tvCompleteRecording.setVisibility(View.VISIBLE);
                            }
                        });
                        // The button has three states. While recording, a tap stops it; after a
                        // completed recording, a tap toggles playback of that file; in any other
                        // state, a tap starts a new recording.
                        if (recordUtil.isRecord() && !recordUtil.isComplete()) {//停止录音
                            // The stop UI changes only when the recorder reports that it could
                            // stop.
                            if (recordUtil.resolveStopRecord()) {//可以停止录音
                                ivVoice.setImageResource(R.mipmap.ic_release_dynamic_play);
                                tvAgainRecording.setVisibility(View.VISIBLE);
                                tvCompleteRecording.setVisibility(View.VISIBLE);
                            }
                        } else if (!recordUtil.isRecord() && recordUtil.isComplete()) {
                            // Playback toggles on the shared player. The icon returns to play when
                            // the file finishes.
                            if (MusicUtil.getInstance().isPlaying()) {
                                MusicUtil.getInstance().stop();
                                ivVoice.setImageResource(R.mipmap.ic_release_dynamic_play);
                            } else {
                                MusicUtil.getInstance().playMusic(recordUtil.getFilePath(), 0, mediaPlayer -> {
                                    ivVoice.setImageResource(R.mipmap.ic_release_dynamic_play);
                                });
                                ivVoice.setImageResource(R.mipmap.ic_release_dynamic_stop);
                            }
                        } else {
                            recordUtil.resolveRecord(ReleaseDynamicActivity.this);
                            ivVoice.setImageResource(R.mipmap.ic_release_dynamic_stop);
                        }
                    }

                    @Override
                    public void onDenied() {
                        showToast("您拒绝了权限，无法录音");
                    }
                }).request();
                break;
            case R.id.tv_again_recording://重新录制
                // Discarding the recorder and nulling it makes the next record tap build a fresh
                // one, and the counters and icons reset to their starting state.
                recordUtil.release();
                recordUtil = null;
                tvAgainRecording.setVisibility(View.GONE);
                tvCompleteRecording.setVisibility(View.GONE);
                tvVoiceTime.setText(R.string.string_0000);
                ivVoice.setImageResource(R.mipmap.ic_release_dynamic_m);
                progressView.setProgress(0);
                MusicUtil.getInstance().stop();
                break;
            case R.id.tv_complete_recording://录制完成
                // Finishing moves from the recorder panel to the compact clip view, shows the
                // duration, and makes voice the current media kind.
                ivVoice.setImageResource(R.mipmap.ic_release_dynamic_m);
                progressView.setProgress(0);
                tvAgainRecording.setVisibility(View.GONE);
                tvCompleteRecording.setVisibility(View.GONE);

                recyclerView.setVisibility(View.GONE);
                clAudio.setVisibility(View.GONE);
                groupAudio.setVisibility(View.VISIBLE);
                ivAudioWaveBg.setVisibility(View.VISIBLE);
                tvVoiceTime.setText(R.string.string_0000);

                // recordTime is whole seconds, so a 12-second clip shows "12s".
                tvTime.setText(String.format(Locale.CHINA, "%ss", recordTime));

                type = 2;
                ivAudioIcon.setImageResource(R.mipmap.ic_release_dynamic_audio_2);
                MusicUtil.getInstance().stop();
                // The path is copied out of the recorder here. This is the only place audioPath
                // gets a non-empty value, so save accepts voice posts only after this button is
                // tapped.
                audioPath = recordUtil.getFilePath();
                break;
            case R.id.iv_delete_topic://删除选择的分类
                // Clearing the text makes save skip topic_id, since it checks the text length and
                // not the tag.
                tvTopic.setText("");
                tvTopic.setTag("");
                tvTopic.setVisibility(View.GONE);
                ivDeleteTopic.setVisibility(View.GONE);
                break;
            case R.id.iv_video_close://删除选择的视频
                // Removing the video frees the media kind and drops the cover file reference, so
                // the grid is usable again.
                type = -1;
                videoFile = null;
                ivVideoIcon.setImageResource(R.mipmap.ic_release_dynamic_video_1);
                groupVideo.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_audio_close://删除录音
                // Deleting the clip stops playback and the animation, drops the recorder and
                // empties audioPath, then shows the grid again.
                MusicUtil.getInstance().stop();
                stopSVGA();
                type = -1;
                recordUtil = null;
                audioPath = "";
                ivAudioIcon.setImageResource(R.mipmap.ic_release_dynamic_audio_1);
                groupAudio.setVisibility(View.GONE);
                ivAudioWaveBg.setVisibility(View.GONE);
                clAudio.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void save() {
        // param is rebuilt on every save, so keys from an earlier failed attempt, such as img or
        // video, are not sent again.
        param.clear();
        if (tvTopic.length() > 0) {
            param.put("topic_id", tvTopic.getTag().toString());
        }
        switch (type) {
            // With no media the text is required; with media the text is optional and only sent
            // when not blank.
            case -1:
                if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    showToast("请填写要发布的内容");
                    return;
                }
                param.put("words", etInput.getText().toString().trim());
                releaseDynamic();
                break;
            case 0:
                // Count only real images, so the trailing add cell is not counted; this number is
                // what uploadImage waits for.
                int num = 0;
                for (String item : imagePathList) {
                    if (!TextUtils.isEmpty(item)) {
                        num += 1;
                    }
                }
                if (num == 0) {
                    showToast("请填写内容");
                    return;
                }
                // Earlier URLs are dropped so a retry starts counting from zero.
                uploadImagePathList.clear();
                if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    param.put("words", etInput.getText().toString().trim());
                }
                showLoading("正在上传图片...");
                // Uploads start all at once, one request per image. uploadImage skips the empty
                // add cell, so exactly num requests go out.
                for (String item : imagePathList) {
                    uploadImage(item, num);
                }
                break;
            case 1:
                // A video post needs a picked path; uploadVideo then uploads the cover as a second
                // step.
                if (TextUtils.isEmpty(videoPath)) {
                    showToast("请填写内容");
                    return;
                }
                if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    param.put("words", etInput.getText().toString().trim());
                }
                //上传视频
                uploadVideo();
                break;
            case 2:
                // A voice post needs a finished clip path from the complete-recording button.
                if (TextUtils.isEmpty(audioPath)) {
                    showToast("请填写内容");
                    return;
                }
                if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    param.put("words", etInput.getText().toString().trim());
                }
                //上传录音
                uploadAudio();
                break;
            default:
                break;
        }
    }

    /**
     * 获取动态的分类
     */
    private void getTopicList() {
        // Loads the topics once when the screen opens. On success they fill the tag layout.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "dynamic/get_topic"))
                .request(new ACallback<List<TopicListModel>>() {
                    @Override
                    public void onSuccess(List<TopicListModel> data) {
                        initFlowLayout(data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure the error is only logged and no topic tags appear, so posting
                        // still works without a topic.
                        LogUtils.e(errMsg);
                    }
                });
    }

    /**
     * 发布动态
     */
    private void releaseDynamic() {
        // Sends everything gathered in param. On success it shows a toast and closes the screen.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "dynamic/create_dynamic")
                .addParams(param))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("发布成功");
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failed publish is only logged; the screen stays open with its inputs,
                        // so save can be tapped again.
                        LogUtils.e(errMsg);
                    }
                });
    }

    /**
     * 上传图片
     */
    private void uploadImage(String path, int imageNum) {
        // The trailing add cell arrives here as "" and is skipped without a request.
        if (TextUtils.isEmpty(path)) return;
        // Every upload goes to the same endpoint with the instant-messaging server time and the
        // test flag. The path parameter selects image, video or audio storage, and the token comes
        // from the "user" preferences.
        ViseHttp.UPLOAD("system/upload", V2TIMManager.getInstance().getServerTime(), MyApplication.isTest)
                .addParam("path", "image")
                .addParam("token", SPUtils.getInstance("user").getString("token"))
                .addImageFile("file", videoFile == null ? new File(path) : videoFile)
                .request(new ACallback<BaseModel<UploadModel>>() {
                    @Override
                    public void onSuccess(BaseModel<UploadModel> data) {
                        // A reply with a code other than 200 hides the loading and stops. In the
                        // image flow the count then never reaches imageNum, so the post is not
                        // sent.
                        if (data == null || data.getCode() != 200) {
                            hideLoading();
                            showToast("图片上传失败请重试");
                            return;
                        }
                        // The same method serves two flows: collecting images when type is 0, and
                        // uploading the video cover when type is 1.
                        if (type == 0) {
                            // URLs are appended in the order the replies arrive, which can differ
                            // from the order on screen.
                            uploadImagePathList.add(data.getData().getUrl());
                            if (uploadImagePathList.size() == imageNum) {
                                hideLoading();
                                StringBuilder path = new StringBuilder();
                                for (String item : uploadImagePathList) {
                                    path.append(item).append(",");
                                }
                                // Removes the comma after the last URL. For example, three URLs
                                // give "u1,u2,u3".
                                path.deleteCharAt(path.length() - 1);
                                param.put("img", path.toString());
                                releaseDynamic();
                            }
                        } else {
                            // Cover branch: one upload is enough, so the cover URL is stored as
                            // video_image and the post is sent.
                            hideLoading();
                            param.put("video_image", data.getData().getUrl());
                            releaseDynamic();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failed upload hides the loading and says so, so the post is not sent for
                        // this batch. The next save clears uploadImagePathList and uploads every image
                        // again.
                        LogUtils.e(errMsg);
                        hideLoading();
                        showToast("图片上传失败请重试");
                    }
                });
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        // The loading stays up across both the video upload and the cover upload; uploadImage
        // hides it.
        showLoading("正在上传视频...");
        ViseHttp.UPLOAD("system/upload", V2TIMManager.getInstance().getServerTime(), MyApplication.isTest)
                .addParam("path", "video")
                .addParam("token", SPUtils.getInstance("user").getString("token"))
                .addImageFile("file", new File(videoPath))
                .request(new ACallback<BaseModel<UploadModel>>() {
                    @Override
                    public void onSuccess(BaseModel<UploadModel> data) {
                        if (data == null || data.getCode() != 200) {
                            hideLoading();
                            showToast("视频上传失败请重试");
                            return;
                        }
                        // Only the video URL is stored here. The post is sent after the cover
                        // upload succeeds.
                        param.put("video", data.getData().getUrl());

                        // "video" only has to be non-empty to pass the empty-path check; the file
                        // actually sent is videoFile.
                        uploadImage("video", 1);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        hideLoading();
                        showToast("视频上传失败请重试");
                    }
                });
    }

    /**
     * 上传录音
     */
    private void uploadAudio() {
        // The recorded file is uploaded under the audio path and the post is sent in the same
        // callback.
        showLoading("正在上传音频...");
        ViseHttp.UPLOAD("system/upload", V2TIMManager.getInstance().getServerTime(), MyApplication.isTest)
                .addParam("path", "audio")
                .addParam("token", SPUtils.getInstance("user").getString("token"))
                .addImageFile("file", new File(audioPath))
                .request(new ACallback<BaseModel<UploadModel>>() {
                    @Override
                    public void onSuccess(BaseModel<UploadModel> data) {
                        // Loading is hidden before the code check, so it closes on both success
                        // and a rejected reply.
                        hideLoading();
                        if (data == null || data.getCode() != 200) {
                            showToast("音频上传失败请重试");
                            return;
                        }
                        // The clip URL and its length in seconds are sent together, for example
                        // radio_s "12" for a 12-second clip.
                        param.put("radio", data.getData().getUrl());
                        param.put("radio_s", String.valueOf(recordTime));
                        releaseDynamic();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        hideLoading();
                        showToast("音频上传失败请重试");
                    }
                });
    }

    /**
     * 页面不可用时
     */
    @Override
    protected void onPause() {
        // Playback and the waveform animation stop whenever the screen leaves the foreground, so a
        // clip does not keep playing behind another screen.
        super.onPause();
        //停止播放
        MusicUtil.getInstance().stop();
        //停止动画
        stopSVGA();
    }

    private void stopSVGA() {
        // The null check guards calls made before the views are bound or after they are released.
        if (svgaImageView != null) {
            svgaImageView.stopAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recorder is released only if one was created. The shared player is released
        // unconditionally when the screen is destroyed.
        if (recordUtil != null) {
            recordUtil.release();
        }
        recordUtil = null;
        MusicUtil.getInstance().release();
    }
}
