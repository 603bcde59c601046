/*
 * Runs the main screen of a voice room. It binds the header, the seat area, the chat list, the
 * banner and the bottom controls. Clicks and RoomOperationEvent bus messages become
 * RoomNetworkUtils requests, ChatUtils calls, toggles of the shared RtcEngineUtils flags, or
 * XPopup dialogs. Most handlers read state held by the host RoomIndexActivity, such as
 * roomDetailModel, identity, roomId, coin and giftList, so initData must run before they are used.
 * The public set and show methods render room details, banners, charm values, seat queues and
 * red-packet data into the bound views, and most of them send any exception to CrashReport instead
 * of throwing.
 */
package com.telvero.buding.ui.room;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseFragment;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.GiftDialog;
import com.telvero.buding.dialog.GrabRedEnvelopeDialog;
import com.telvero.buding.dialog.MSequenceDialog;
import com.telvero.buding.dialog.MoraDetailDialog;
import com.telvero.buding.dialog.RedEnvelopeDetailDialog;
import com.telvero.buding.dialog.RedEnvelopeListDialog;
import com.telvero.buding.dialog.RoomAnnouncementDialog;
import com.telvero.buding.dialog.RoomDetailsListDialog;
import com.telvero.buding.event.RoomOperationEvent;
import com.telvero.buding.model.ApplyUpMListModel;
import com.telvero.buding.model.BannerListModel;
import com.telvero.buding.model.BannerModel;
import com.telvero.buding.model.GiftListModel;
import com.telvero.buding.model.GuessingDetailModel;
import com.telvero.buding.model.RedPacketListModel;
import com.telvero.buding.model.RobRedPacketDetailModel;
import com.telvero.buding.model.RobRedPacketModel;
import com.telvero.buding.model.RoomDetailModel;
import com.telvero.buding.model.RoomDetailsModel;
import com.telvero.buding.model.WheatUserListModel;
import com.telvero.buding.ui.WebViewActivity;
import com.telvero.buding.ui.message.ChatActivity;
import com.telvero.buding.utils.ImageHolderView;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.MagicIndicatorUtil;
import com.telvero.buding.utils.SVGAParserUtils;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.view.HeadDecorationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间内主要功能
 */

public class RoomMainFragment extends BaseFragment {

    /**
     * Tab titles for the chat filter indicator; the tab position is passed straight to
     * ChatUtils.switchScreenList, so the order here decides which list each tab shows. Only
     * initMagicIndicator fills it.
     */
    private List<String> titles = new ArrayList<>();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.iv_red_envelope)
    ImageView ivRedEnvelope;
    @BindView(R.id.iv_head_decoration)
    HeadDecorationView ivHeadDecoration;
    @BindView(R.id.tv_homeowners_name)
    TextView tvHomeownersName;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_room_charm)
    TextView tvRoomCharm;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.view_gift_location)
    ImageView viewGiftLocation;
    @BindView(R.id.iv_image_svga)
    SVGAImageView ivImageSvga;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * m位
     */
    @BindView(R.id.iv_room_m)
    ImageView ivRoomM;
    @BindView(R.id.cl_add_group)
    ConstraintLayout clAddGroup;
    @BindView(R.id.iv_room_remind_me)
    ImageView ivRoomRemindMe;
    @BindView(R.id.iv_room_new_message)
    ImageView ivRoomNewMessage;
    @BindView(R.id.iv_room_chat_message)
    ImageView ivRoomChatMessage;

    /**
     * Seat layout view added to frameLayout in initData, or lazily in setData; onDestroyView calls
     * its onDestroy.
     */
    public DefaultSeatSortView1 sortView;

    /**
     * Host activity, cast in initData; almost every handler reads room state and identity from it.
     */
    public RoomIndexActivity mActivity;

    /**
     * Gift catalogue handed to GiftDialog when the giving dialog opens; it is not filled inside
     * this fragment.
     */
    public ArrayList<GiftListModel.ListBean> giftList;

    @BindView(R.id.tv_room_m_sequence)
    TextView tvRoomMSequence;
    @BindView(R.id.tv_room_m_sequence_num)
    TextView tvRoomMSequenceNum;
    @BindView(R.id.iv_room_m_sequence)
    ImageView ivRoomMSequence;
    @BindView(R.id.group_m_sequence)
    Group groupMSequence;
    @BindView(R.id.iv_offline)
    ImageView ivOffline;
    @BindView(R.id.iv_room_more)
    ImageView ivRoomMore;
    @BindView(R.id.iv_room_speaker)
    ImageView ivRoomSpeaker;
    @BindView(R.id.iv_gift_special_effects)
    ImageView ivGiftSpecialEffects;

    /**
     * Creates the fragment with an empty argument bundle; nothing is read back from it here.
     */
    static RoomMainFragment newInstance() {
        RoomMainFragment fragment = new RoomMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_room_main;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void initData() {
        // The cast assumes the fragment is always hosted by RoomIndexActivity and throws
        // otherwise.
        mActivity = (RoomIndexActivity) getActivity();

        // Tag false stored on the sound-wave SVGA view before anything plays on it.
        ivImageSvga.setTag(false);
        //默认麦位
        sortView = new DefaultSeatSortView1(mContext, this);
        frameLayout.addView(sortView);

        //加载礼物数据
        RoomNetworkUtils.getInstance().getGiftList();

        initMagicIndicator();
        getBanner();

        //刚进房间的时候就要判断是否允许礼物特效开启或者关闭
        if (RtcEngineUtils.getInstance().isSpecialEffects) {
            ivGiftSpecialEffects.setImageResource(R.mipmap.ic_room_open_gift);
        } else {
            ivGiftSpecialEffects.setImageResource(R.mipmap.ic_room_close_gift);
        }

        // Posted so it runs after layout, when the view has a real position; the screen
        // coordinates are stored as the first start point in the activity's startLocationList.
        viewGiftLocation.post(() -> {
            int[] vLocation = new int[2];
            viewGiftLocation.getLocationOnScreen(vLocation);
            mActivity.startLocationList.set(0, vLocation);
        });

        // The activity's data load is asked for last, after the seat view, the tabs and the icons
        // exist.
        mActivity.getData();
    }

    /**
     * 设置数据
     */
    public void setData(RoomDetailModel roomDetailModel) {
        // Recreates and attaches the seat view if it is missing, then passes it the room detail;
        // any failure is reported to CrashReport instead of thrown.
        try {
            if (sortView == null) {
                sortView = new DefaultSeatSortView1(getContext(), this);
                frameLayout.addView(sortView);
            }
            sortView.setData(roomDetailModel);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 初始化聊天控件
     */
    public void initChat(String chatId) {
        try {
            // If the views are not bound yet, it retries once after 500 ms; the lambda reads the
            // recyclerView field at that moment, not the current null.
            if (recyclerView == null) {
                new Handler().postDelayed(() -> ChatUtils.getInstance().init(recyclerView, this, chatId), 500);
            } else {
                ChatUtils.getInstance().init(recyclerView, this, chatId);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 判断是房主还是主持
     */
    public void setIdentity(int identity) {
        try {
            // Returns quietly before the views are bound.
            if (ivRoomChatMessage == null) return;

            ivRoomChatMessage.setVisibility(View.VISIBLE);
            // Identity 2 is the room owner (see the non-owner check in the mic click): the mic
            // button is always shown, the details entry is visible and the effects toggle is
            // hidden.
            if (2 == identity) {
                ivGiftSpecialEffects.setVisibility(View.GONE);
                ivRoomMore.setVisibility(View.VISIBLE);
                llDetails.setVisibility(View.VISIBLE);

                ivRoomM.setVisibility(View.VISIBLE);
                if (RtcEngineUtils.getInstance().isMicrophone) {
                    ivRoomM.setImageResource(R.mipmap.ic_room_open_m);
                } else {
                    ivRoomM.setImageResource(R.mipmap.ic_room_close_m);
                }
            } else if (1 == identity) {
                ivGiftSpecialEffects.setVisibility(View.GONE);
                ivRoomMore.setVisibility(View.VISIBLE);
                llDetails.setVisibility(View.GONE);

                // For other identities the mic button appears only when the user's getWheat() is
                // above 0; its icon follows the shared isMicrophone flag, open or closed.
                if (mActivity.roomDetailModel.getUser_info().getWheat() > 0) {
                    if (RtcEngineUtils.getInstance().isMicrophone) {
                        ivRoomM.setImageResource(R.mipmap.ic_room_open_m);
                    } else {
                        ivRoomM.setImageResource(R.mipmap.ic_room_close_m);
                    }
                    ivRoomM.setVisibility(View.VISIBLE);
                } else {
                    ivRoomM.setVisibility(View.GONE);
                }
            } else {
                // Any identity other than 1 or 2, such as 0, gets the effects toggle and loses the
                // more button and the details entry.
                ivGiftSpecialEffects.setVisibility(View.VISIBLE);
                ivRoomMore.setVisibility(View.GONE);
                llDetails.setVisibility(View.GONE);

                if (mActivity.roomDetailModel.getUser_info().getWheat() > 0) {
                    if (RtcEngineUtils.getInstance().isMicrophone) {
                        ivRoomM.setImageResource(R.mipmap.ic_room_open_m);
                    } else {
                        ivRoomM.setImageResource(R.mipmap.ic_room_close_m);
                    }
                    ivRoomM.setVisibility(View.VISIBLE);
                } else {
                    ivRoomM.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 设置聊天列表是否收藏
     */
    public void setCollection(boolean roomCollect) {
        try {
            ChatUtils.getInstance().setCollection(roomCollect);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 设置m位
     */
    public void setIvMic(boolean isStatus) {
        // Shows or hides the mic button and always resets it to the closed icon while muting
        // recording volume; the isMicrophone flag itself is not changed here.
        try {
            ivRoomM.setVisibility(isStatus ? View.VISIBLE : View.GONE);
            ivRoomM.setImageResource(R.mipmap.ic_room_close_m);
            RtcEngineUtils.getInstance().adjustRecordingSignalVolume(false);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 设置排麦队列
     */
    public void setGroupMSequence(int status, int isApply, int totalNum) {
        try {
            // Selected state is set on the queue count text before its content changes.
            tvRoomMSequenceNum.setSelected(true);
            if (status == 2) {
                ivRoomMSequence.setImageResource(R.mipmap.ic_room_m_sequence_wait);
                tvRoomMSequence.setText("排麦队列");
            } else if (status == 1) {
                ivRoomMSequence.setImageResource(R.mipmap.ic_room_m_sequence);
                tvRoomMSequence.setText("申请上麦");
                for (RoomDetailModel.WheatListBean wheatListBean : mActivity.roomDetailModel.getWheat_list()) {
                    if (wheatListBean.getIs_user() != 0 && wheatListBean.getUser_info() != null) {
                        if (wheatListBean.getUser_info().getUser_id() == mActivity.roomDetailModel.getUser_info().getUser_id()) {
                            ivRoomMSequence.setImageResource(R.mipmap.ic_room_m_sequence_wait);
                            tvRoomMSequence.setText("排麦队列");
                            break;
                        }
                    }
                }
            } else {
                ivRoomMSequence.setImageResource(R.mipmap.ic_room_m_sequence);
                tvRoomMSequence.setText("申请上麦");
            }
            // Example: totalNum 3 renders "3人排队".
            tvRoomMSequenceNum.setText(String.format(Locale.CHINA, "%s人排队", totalNum));
            // isApply 0 hides the whole queue group; any other value shows it.
            groupMSequence.setVisibility(isApply == 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 标题
     */
    private void initMagicIndicator() {
        try {
            // Tab positions are 0 全部, 1 聊天, 2 礼物, 3 公告; the click handler forwards the position to
            // ChatUtils unchanged.
            titles.add("全部");
            titles.add("聊天");
            titles.add("礼物");
            titles.add("公告");
            // The click callback moves the indicator itself with onPageSelected and onPageScrolled
            // because no ViewPager drives it, then switches the chat list filter.
            magicIndicator.setNavigator(MagicIndicatorUtil.getCommonNavigator(mContext, true, titles, ColorUtils.getColor(R.color.color_50_8a94ff), ColorUtils.getColor(R.color.color_8a94ff), 13, 13, false, true, null, (view, position) -> {
                magicIndicator.onPageSelected(position);
                magicIndicator.onPageScrolled(position, 0, 0);
                ChatUtils.getInstance().switchScreenList(position);
            }));
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @OnClick({R.id.iv_room_more, R.id.tv_percent, R.id.iv_room_expression, R.id.iv_red_envelope,
            R.id.iv_room_m, R.id.ll_details, R.id.iv_room_announcement, R.id.view_chat_bg,
            R.id.iv_giving_gift, R.id.iv_head_decoration, R.id.iv_room_m_sequence, R.id.iv_room_speaker,
            R.id.cl_add_group, R.id.iv_gift_special_effects, R.id.iv_room_chat_message,
            R.id.iv_room_remind_me, R.id.iv_room_new_message})
    public void onViewClicked(View view) {
        try {
            // Until room details are loaded every click is swallowed and a reload is requested,
            // since the handlers below dereference roomDetailModel.
            if (mActivity.roomDetailModel == null) {
                RoomNetworkUtils.getInstance().getRoomData(false);
                return;
            }
            // Debounces rapid taps across all the buttons handled here.
            if (isFastClick()) return;

            switch (view.getId()) {
                case R.id.iv_room_m_sequence:
                    RoomNetworkUtils.getInstance().getApplyUpMList();
                    break;
                case R.id.iv_head_decoration:
                    // Identity 0 just opens the owner's user card; other identities get the
                    // operations menu from clickHomeownersHead.
                    if (mActivity.identity == 0) {
                        RoomNetworkUtils.getInstance().lookUserCard(mActivity.roomDetailModel.getHost_info().getUser_id());
                    } else {
                        clickHomeownersHead();
                    }
                    break;
                case R.id.iv_red_envelope:
                    RoomNetworkUtils.getInstance().getRedPacketList(mActivity.roomId, true);
                    break;
                case R.id.iv_room_announcement:
                    new XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true)
                            .asCustom(new RoomAnnouncementDialog(mContext, mActivity.identity != 0, mActivity.roomDetailModel.getRoom_info()))
                            .show();
                    break;
                case R.id.ll_details:
                    RoomNetworkUtils.getInstance().getRoomDetailsList();
                    break;
                case R.id.view_chat_bg:
                    // When the public screen is closed (is_close_screen 1), input is refused with
                    // a toast, both here and on the expression button.
                    if (mActivity.roomDetailModel.getRoom_info().getIs_close_screen() == 1) {
                        showToast("公屏关闭，无法输入");
                        return;
                    }
                    mActivity.showInputLayout(false, false, "");
                    break;
                case R.id.iv_room_m:
                    // Microphone and storage permissions are asked on every tap; the toggle only
                    // happens in onGranted.
                    PermissionUtils.permission("MICROPHONE", "STORAGE").callback(new PermissionUtils.SimpleCallback() {

                        @Override
                        public void onGranted() {
                            // Non-owners whose seat has its mic closed, as checked by
                            // sortView.isCloseWheatMic with their getWheat() value, cannot open
                            // the mic; the owner skips this check.
                            if (2 != mActivity.identity) {// 非房主
                                // 是否禁麦
                                if (sortView.isCloseWheatMic(mActivity.roomDetailModel.getUser_info().getWheat())) {
                                    showToast("你已被闭麦，请先联系主持开麦");
                                    return;
                                }
                            }
                            // The shared flag is flipped first, and then the icon and the
                            // recording volume are both set from the new value so the two stay in
                            // step.
                            RtcEngineUtils.getInstance().isMicrophone = !RtcEngineUtils.getInstance().isMicrophone;
                            ivRoomM.setImageResource(RtcEngineUtils.getInstance().isMicrophone ? R.mipmap.ic_room_open_m : R.mipmap.ic_room_close_m);
                            RtcEngineUtils.getInstance().adjustRecordingSignalVolume(RtcEngineUtils.getInstance().isMicrophone);
                        }

                        @Override
                        public void onDenied() {
                            showToast("您拒绝了权限，无法开麦");
                        }
                    }).request();
                    break;
                case R.id.iv_room_expression:
                    if (mActivity.roomDetailModel.getRoom_info().getIs_close_screen() == 1) {
                        showToast("公屏关闭，无法输入");
                        return;
                    }
                    mActivity.showInputLayout(true, false, "");
                    break;
                case R.id.iv_room_speaker:
                    // The speaker toggle sets both playback volume and audio-mixing playout volume
                    // to 50 when on and 0 when off.
                    RtcEngineUtils.getInstance().isSpeaker = !RtcEngineUtils.getInstance().isSpeaker;
                    ivRoomSpeaker.setImageResource(RtcEngineUtils.getInstance().isSpeaker ? R.mipmap.ic_room_open_speaker : R.mipmap.ic_room_close_speaker);
                    RtcEngineUtils.getInstance().getRtcEngine().adjustPlaybackSignalVolume(RtcEngineUtils.getInstance().isSpeaker ? 50 : 0);
                    RtcEngineUtils.getInstance().getRtcEngine().adjustAudioMixingPlayoutVolume(RtcEngineUtils.getInstance().isSpeaker ? 50 : 0);
                    break;
                case R.id.tv_percent:
                    RoomNetworkUtils.getInstance().changePercent();
                    break;
                case R.id.iv_giving_gift:
                    RoomNetworkUtils.getInstance().getWalletInfoGift(null);
                    break;
                case R.id.iv_room_more:
                    mActivity.showMoreDialog();
                    break;
                case R.id.iv_gift_special_effects:
                    // Flips the shared effects flag, updates the icon and shows a toast with the
                    // new state.
                    RtcEngineUtils.getInstance().isSpecialEffects = !RtcEngineUtils.getInstance().isSpecialEffects;
                    ivGiftSpecialEffects.setImageResource(RtcEngineUtils.getInstance().isSpecialEffects ? R.mipmap.ic_room_open_gift : R.mipmap.ic_room_close_gift);
                    showToast(RtcEngineUtils.getInstance().isSpecialEffects ? "开启礼物特效" : "关闭礼物特效");
                    // Clears the activity's giftList each time effects are toggled.
                    mActivity.giftList.clear();
                    break;
                case R.id.cl_add_group:
                    // eId comes from showAddGroup; before that has run it is null.
                    RoomNetworkUtils.getInstance().getQRCodeActivityDetail(eId);
                    break;
                case R.id.iv_room_remind_me:
                    ChatUtils.getInstance().toAtPosition();
                    break;
                case R.id.iv_room_new_message:
                    ChatUtils.getInstance().toBottomNewMessage();
                    break;
                case R.id.iv_room_chat_message:
                    showRoomChatDialog();
                    break;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 切换percent
     */
    public void refreshPercent(float percent) {
        // The label shows "x0.85" when the new percent is exactly 0.8f and "x0.8" for any other
        // value.
        tvPercent.setText("x" + (percent == 0.8f ? "0.85" : "0.8"));
        RoomIndexActivity.percent = percent;
        int charm = 0;
        // The charm text has the form "N*p=result" or is "0"; the integer N before '*' is parsed
        // back out so it can be re-multiplied by the new percent.
        if (!"0".equals(tvRoomCharm.getText().toString())) {
            charm = Integer.parseInt(tvRoomCharm.getText().toString().substring(0, tvRoomCharm.getText().toString().indexOf("*")));
        }
        if (charm == 0) {
            tvRoomCharm.setText("0");
        } else {
            // Example: charm 120 and percent 0.85 give "120*0.85=102.00"; the percent is
            // concatenated into the format string and the product uses two decimals.
            tvRoomCharm.setText(String.format("%d*" + RoomIndexActivity.percent + "=%.2f", charm, charm * RoomIndexActivity.percent));
        }
    }

    /**
     * 设置魅力值
     */
    public void setCharm(int charm) {
        try {
            // Reads the currently shown charm the same way as refreshPercent, from the text before
            // '*'.
            int charmA = 0;
            if (!"0".equals(tvRoomCharm.getText().toString())) {
                charmA = Integer.parseInt(tvRoomCharm.getText().toString().substring(0, tvRoomCharm.getText().toString().indexOf("*")));
            }
            // The text only changes when the new charm is larger than the shown one, so lower or
            // equal values are ignored: showing 120, a call with 100 leaves it as is, and 150 at
            // 0.8 shows "150*0.8=120.00".
            if (charmA < charm) {
                if (charm == 0) {
                    tvRoomCharm.setText("0");
                } else {
                    tvRoomCharm.setText(String.format("%d*" + RoomIndexActivity.percent + "=%.2f", charm, charm * RoomIndexActivity.percent));
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 显示脸型
     */
    public void showFace(String fileMd5Address) {
        try {
            // An empty or null address does nothing; otherwise the image shows over the gift
            // location view for 2.5 seconds.
            if (!TextUtils.isEmpty(fileMd5Address)) {
                viewGiftLocation.setVisibility(View.VISIBLE);
                ImageUtils.displayImage(viewGiftLocation, fileMd5Address);
                // The view may be unbound by the time this runs, hence the null check.
                viewGiftLocation.postDelayed(() -> {
                    if (viewGiftLocation == null) return;
                    viewGiftLocation.setVisibility(View.GONE);
                }, 2500L);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 播放波浪声随
     */
    public void soundWaves() {
        try {
            // Plays the named SVGA asset on ivImageSvga through SVGAParserUtils.
            SVGAParserUtils.roomPlay(mContext, ivImageSvga, "房间主播说话声波.svga");
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the seat view before the fragment's views are torn down.
        sortView.onDestroy();
        super.onDestroyView();
    }

    /**
     * 点击房主头像
     */
    private void clickHomeownersHead() {
        try {
            // The menu depends on the owner's is_charm_status: 1 offers closing and clearing the
            // reward statistics, any other value offers opening them.
            List<String> operationList = new ArrayList<>();
            operationList.add("查看资料");
            if (mActivity.roomDetailModel.getHost_info().getIs_charm_status() == 1) {
                operationList.add("关闭该麦位打赏统计");
                operationList.add("清空该麦位打赏统计");
            } else {
                operationList.add("开启该麦位打赏统计");
            }
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .asBottomList("操作选项", operationList.toArray(new String[0]),
                            null, -1, (position, text) -> {
                                // Actions are chosen by the label text, so these case strings must
                                // match the labels added above exactly; seat index 0 is used for
                                // the owner's statistics.
                                switch (text) {
                                    case "查看资料":
                                        RoomNetworkUtils.getInstance().lookUserCard(mActivity.roomDetailModel.getHost_info().getUser_id());
                                        break;
                                    case "关闭该麦位打赏统计":
                                        RoomNetworkUtils.getInstance().giveStatistical(false, 0);
                                        break;
                                    case "开启该麦位打赏统计":
                                        RoomNetworkUtils.getInstance().giveStatistical(true, 0);
                                        break;
                                    case "清空该麦位打赏统计":
                                        RoomNetworkUtils.getInstance().clearGiveStatistical(0);
                                        break;
                                }
                            }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view)
                    .show();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 显示红包列表
     */
    public void showRedEnvelopeList(List<RedPacketListModel.ListBean> list) {
        // An empty list shows no dialog.
        if (list.size() == 0) return;
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .asCustom(new RedEnvelopeListDialog(mContext, list))
                .show();
    }

    /**
     * 显示红包dialog
     */
    public void showRedEnvelopeDialog(RobRedPacketModel robRedPacketModel) {
        // Uses the activity as the dialog context and keeps the soft keyboard from opening
        // automatically; the detail dialog below does the same.
        new XPopup.Builder(mActivity)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(false)
                .asCustom(new GrabRedEnvelopeDialog(mActivity, robRedPacketModel))
                .show();
    }

    public void showRedEnvelopeDetailDialog(RobRedPacketDetailModel.InfoBean info) {
        new XPopup.Builder(mActivity)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(false)
                .asCustom(new RedEnvelopeDetailDialog(mActivity, info))
                .show();
    }

    public void showRoomChatDialog() {
        // Opens the room chat list as a child dialog fragment, tagged with its class name.
        RoomChatListFragment.newInstance().show(getChildFragmentManager(), RoomChatListFragment.class.getSimpleName());
    }

    /**
     * 申请上麦列表
     */
    public void showApplyForUpMSequenceDialog(ApplyUpMListModel base) {
        // The queue dialog gets the current user's info and identity, so it can show the controls
        // that fit that role.
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asCustom(new MSequenceDialog(mContext, mActivity.roomDetailModel.getUser_info(), mActivity.identity, base))
                .show();
    }

    /**
     * Last gift dialog created by showGivingGiftDialog, kept so other code can reach the open
     * dialog.
     */
    public GiftDialog giftDialog;

    /**
     * 选择某人赠送礼物
     */
    void showGivingGiftDialog(List<WheatUserListModel.ListBean> listBeans) {

        // Re-fetches the host activity if initData has not set it yet.
        if (mActivity == null)
            mActivity = (RoomIndexActivity) getActivity();

        // The dialog runs in view mode with no shadow and does not move with the keyboard; it gets
        // the user's coin, the room id, the owner's avatar, the chosen recipients and the gift
        // list.
        giftDialog = (GiftDialog) new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .moveUpToKeyboard(false)
                .hasShadowBg(false)
                .asCustom(new GiftDialog(mContext, mActivity.coin, mActivity.roomId, false, mActivity.roomDetailModel.getHost_info().getAvatar(), listBeans,
                        giftList));
        giftDialog.show();
    }

    /**
     * 房间操作事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomOperationMessage(RoomOperationEvent roomOperationEvent) {
        try {
            // Event codes: 1 private chat, 2 stranger list, 5 apply for a seat, 7 reply input with
            // a nickname, 8 give a gift to a member, 9 reload the banner, 10 open the game list;
            // other codes are ignored.
            switch (roomOperationEvent.what) {
                //私聊
                case 1:
                    // Profiles of both the target and the logged-in user are fetched in one call,
                    // so the two avatars can be placed in the chat.
                    List<String> list = new ArrayList<>();
                    list.add(roomOperationEvent.id);
                    list.add(ChatActivity.getImId(MyApplication.getLoginUserId()));
                    V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                            try {
                                ChatInfo chatInfo = new ChatInfo();
                                // The logged-in user's face becomes the right avatar and the
                                // target's the left; other ids are skipped.
                                for (V2TIMUserFullInfo v2TIMUserFullInfo : v2TIMUserFullInfos) {
                                    if (v2TIMUserFullInfo.getUserID().equals(ChatActivity.getImId(MyApplication.getLoginUserId()))) {
                                        chatInfo.setRightFaceUrl(v2TIMUserFullInfo.getFaceUrl());
                                    } else {
                                        if (v2TIMUserFullInfo.getUserID().equals(roomOperationEvent.id)) {
                                            chatInfo.setLeftFaceUrl(v2TIMUserFullInfo.getFaceUrl());
                                        }
                                    }
                                }
                                chatInfo.setType(1);
                                chatInfo.setId(roomOperationEvent.id);
                                chatInfo.setChatName(roomOperationEvent.nickname);
                                RoomChatFragment roomChatFragment = new RoomChatFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("chat_info", chatInfo);
                                roomChatFragment.setArguments(bundle);
                                roomChatFragment.show(getChildFragmentManager(), RoomChatFragment.class.getSimpleName());
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            // If the profile lookup fails, the chat still opens with only the
                            // type, id and nickname set, and no avatars.
                            try {
                                ChatInfo chatInfo = new ChatInfo();
                                chatInfo.setType(1);
                                chatInfo.setId(roomOperationEvent.id);
                                chatInfo.setChatName(roomOperationEvent.nickname);
                                RoomChatFragment roomChatFragment = new RoomChatFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("chat_info", chatInfo);
                                roomChatFragment.setArguments(bundle);
                                roomChatFragment.show(getChildFragmentManager(), RoomChatFragment.class.getSimpleName());
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
                    break;
                //申请上麦
                case 5:
                    // Sends the seat application with the value "1".
                    RoomNetworkUtils.getInstance().applyUpM("1");
                    break;
                case 7:
                    // Same public-screen check as the input buttons; the nickname is passed on to
                    // prefill the input.
                    if (mActivity.roomDetailModel.getRoom_info().getIs_close_screen() == 1) {
                        showToast("公屏关闭，无法输入");
                        return;
                    }
                    mActivity.showInputLayout(false, false, roomOperationEvent.nickname);
                    break;
                case 8:
                    //房间成员赠送礼物
                    RoomNetworkUtils.getInstance().getWalletInfoGift(roomOperationEvent.listBean);
                    break;
                case 2:
                    RoomChatStrangerListFragment.newInstance(roomOperationEvent.strangerArrayList).show(getChildFragmentManager(), RoomChatListFragment.class.getSimpleName());
                    break;
                case 9:
                    getBanner();
                    break;
                case 10:
                    // Looks for the entry with url "cq" in gameList, the banner entries kept by
                    // setBanner; with none found, cqIndex stays 0.
                    if (gameList.size() > 0) {
                        int cqIndex = 0;
                        for (int i = 0; i < gameList.size(); i++) {
                            if (gameList.get(i).getUrl().equals("cq")) {
                                cqIndex = i;
                                break;
                            }
                        }
                        // An index of 1 or more is passed plus one; for example, cq at 2 opens the
                        // list at 3, while 0 or not found opens it at 0.
                        if (cqIndex >= 1) {
                            GameListFragment.newInstance(gameList, cqIndex + 1).show(getChildFragmentManager(), GameListFragment.class.getSimpleName());
                        } else {
                            GameListFragment.newInstance(gameList, cqIndex).show(getChildFragmentManager(), GameListFragment.class.getSimpleName());
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Banner entries whose url has no "http", rebuilt on each setBanner call; clicks on banner
     * game codes and event 10 open the game list from it.
     */
    private ArrayList<BannerListModel> gameList = new ArrayList<>();

    /**
     * 猜拳记录
     */
    public void showMoraDetailDialog(String hostId, GuessingDetailModel guessingDetailModel) {
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asCustom(new MoraDetailDialog(mContext, mActivity, hostId, guessingDetailModel, mActivity.coin))
                .show();
    }

    /**
     * 获得banner轮播图
     */
    public void getBanner() {
        // Only sends the request; setBanner renders the banner, and event 9 also calls this.
        RoomNetworkUtils.getInstance().getBanner();
    }

    /**
     * 详情列表
     */
    public void showRoomDetailsListDialog(List<RoomDetailsModel> list) {
        // The width scales a 320-unit design width on a 375-unit screen, for example 1080 px wide
        // gives (int) 921.6 = 921.
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .popupWidth((int) (ScreenUtils.getScreenWidth() / 375.00 * 320))
                .asCustom(new RoomDetailsListDialog(mContext, list))
                .show();
    }

    @BindView(R.id.banner_layout)
    ConvenientBanner<BannerListModel> bannerLayout;

    /**
     * 设置banner
     */
    public void setBanner(List<BannerListModel> list) {
        try {
            // gameList is cleared even when the banner is missing or the list is empty, so event
            // 10 then finds nothing.
            gameList.clear();
            if (bannerLayout == null) return;

            if (list.size() == 0) {
                bannerLayout.setVisibility(View.GONE);
                return;
            }

            // A single page stops looping; the indicator dots below are also built only for more
            // than one page.
            if (list.size() == 1) {
                bannerLayout.setCanLoop(false);
            }

            // Entries without "http" in their url are taken as game entries, the rest as web
            // links.
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getUrl().contains("http")) {
                    gameList.add(list.get(i));
                }
            }
            // Each page is drawn by ImageHolderView with argument 0.
            bannerLayout.setPages(() -> new ImageHolderView(0), list);

            bannerLayout.setOnItemClickListener(position -> {
                if (isFastClick()) return;

                // The listed url codes open the game list at that entry's index in gameList; any
                // other url opens a web view only if it contains "http", so non-http codes outside
                // the list do nothing.
                switch (list.get(position).getUrl()) {
                    case "sdcdj":
                    case "sd":
                    case "mh":
                    case "cq":
                    case "qmcq":
                    case "xydzp":
                    case "cjdzp":
                    case "nd":
                        GameListFragment.newInstance(gameList, gameList.indexOf(list.get(position))).show(getChildFragmentManager(), GameListFragment.class.getSimpleName());
                        break;
                    default:
                        if (list.get(position).getUrl().contains("http")) {
                            WebViewActivity.launchWebView(mContext, list.get(position).getUrl());
                        }
                        break;
                }
            });
            // Pages auto-advance every 3000 ms.
            bannerLayout.startTurning(3000);

            // Old dots are removed first, so repeated calls do not stack them.
            llLayout.removeAllViews();
            if (list.size() > 1) {
                List<TextView> textViewList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    TextView textView = new TextView(mContext);
                    textView.setWidth(SizeUtils.dp2px(5));
                    textView.setHeight(SizeUtils.dp2px(5));
                    // With more than one page the first dot starts white and the rest gray; the
                    // size-1 branch is never reached inside this block.
                    textView.setBackgroundResource(list.size() == 1 ? R.drawable.banner_white_shape : (i == 0 ? R.drawable.banner_white_shape : R.drawable.banner_gray_shape));
                    llLayout.addView(textView);
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    layoutParams1.leftMargin = SizeUtils.dp2px(5);
                    textView.setLayoutParams(layoutParams1);
                    textViewList.add(textView);
                }

                bannerLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Only the dot matching the selected page is white; this relies on the
                        // listener's position counting real pages, one dot per list entry.
                        for (int i = 0; i < textViewList.size(); i++) {
                            textViewList.get(i).setBackgroundResource(i == position ? R.drawable.banner_white_shape : R.drawable.banner_gray_shape);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @BindView(R.id.iv_gift_image)
    ImageView ivGiftImage;
    @BindView(R.id.tv_gift_price)
    TextView tvGiftPrice;
    @BindView(R.id.tv_tip_1)
    TextView tvTip1;
    /**
     * Id of the first activity shown by showAddGroup; the add-group click sends it with the
     * QR-code request.
     */
    private String eId;

    public void showAddGroup(List<BannerModel.ActivityListBean> activity_list) {
        // Returns if views are not bound; the list must have at least one entry, because only
        // index 0 is read.
        if (clAddGroup == null) return;

        clAddGroup.setVisibility(View.VISIBLE);
        // Shows the first activity's price and icon and makes the add-group panel visible.
        tvGiftPrice.setText(String.valueOf(activity_list.get(0).getPrice()));

        ImageUtils.displayImage(ivGiftImage, activity_list.get(0).getIcon());

        // The "(打赏N人)" part of the text is styled by TextProcessing.setSizeAndColor with size 8f;
        // for example, num 8 gives "送全麦进群\n(打赏8人)".
        tvTip1.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "送全麦进群\n(打赏%s人)", activity_list.get(0).getNum()), String.format(Locale.CHINA, "(打赏%s人)", activity_list.get(0).getNum()), 8f, 0));

        // The id is stored last, so a later tap on the panel sends this activity's id.
        eId = activity_list.get(0).getId();
    }
}
