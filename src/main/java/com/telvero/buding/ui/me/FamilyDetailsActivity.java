/*
 * Shows one family chosen by an id from the intent: its header, hotness, rank and notice, its
 * rooms, the owner card, member avatars, and the actions open to the current user. Every onResume
 * sends two separate requests. guild/guild_content fills the header through setData, and
 * guild/guild_user fills the avatar row and the owner card. The replies can arrive in either
 * order, and both write the owner's name. The click handlers read the stored model and the owner
 * id, and while either is unset a tap reloads data instead of acting.
 */
package com.telvero.buding.ui.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BindCheckModel;
import com.telvero.buding.model.GuildDetailModel;
import com.telvero.buding.model.GuildUserListModel;
import com.telvero.buding.model.RoomModel;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.JoinRoomUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class FamilyDetailsActivity extends BaseActivity {

    /**
     * Injected from the intent's "id" extra; every request here sends it as guild_id, and the
     * member-list screen receives it too.
     */
    @Autowired
    public int id;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_ranking_text)
    TextView tvRankingText;
    @BindView(R.id.iv_label_2)
    ImageView iv_label_2;
    @BindView(R.id.iv_label_3)
    ImageView iv_label_3;
    @BindView(R.id.iv_apply_join)
    ImageView ivApplyJoin;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_family_num)
    TextView tvFamilyNum;
    @BindView(R.id.tv_family_num_1)
    TextView tvFamilyNum1;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.tv_shaikh)
    TextView tvShaikh;
    @BindView(R.id.tv_family_announcement)
    TextView tvFamilyAnnouncement;
    @BindView(R.id.recycler_view_room)
    RecyclerView recycler_view_room;

    @BindView(R.id.iv_shaikh_head)
    ImageView iv_shaikh_head;
    @BindView(R.id.tv_shaikh_id)
    TextView tv_shaikh_id;
    @BindView(R.id.tv_shaikh_sex)
    TextView tv_shaikh_sex;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Horizontal row of member avatars, replaced as a whole by each guild/guild_user reply.
     */
    private BaseQuickAdapter<GuildUserListModel.ListBean, BaseViewHolder> listAdapter;
    private BaseQuickAdapter<RoomModel, BaseViewHolder> roomAdapter;

    /**
     * Latest guild_content reply, or null until the first one arrives; several handlers test it
     * and reload instead of acting when it is null.
     */
    private GuildDetailModel data;
    @BindView(R.id.cl_3)
    ConstraintLayout cl_3;

    /**
     * Taken from the first entry of the member list; 0 means that list has not loaded yet or came
     * back empty.
     */
    private int shaikhId; // 族长id

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_family_details;
    }

    @Override
    protected void initToolbar() {
        StatusBarUtils.setTransparentForImageView(mActivity, null);
        // Once the status bar is transparent over the header image, the title bar is pushed down
        // by the status-bar height so it does not sit under the status icons.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleBar.getLayoutParams();
        params.topMargin = StatusBarUtils.getStatusBarHeight(mContext);
        titleBar.setLayoutParams(params);

        titleBar.setTitle("家族详情");
        titleBar.setTitleColor(ColorUtils.getColor(R.color.white));

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                // With no model yet, the tap only starts a reload, and the user must tap again
                // after it arrives.
                if (data == null) {
                    guildDetail();
                    return;
                }
                // Owners (huizhang == 1) open the edit screen with the whole model passed as a
                // parcelable; anyone else gets a confirm dialog that calls outGuild.
                if (data.getHuizhang() == 1) {
                    ARouter.getInstance().build("/basics/path/edit_family_path")
                            .withParcelable("model", data)
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                } else {
                    showTipDialog(String.format(Locale.CHINA , "确定要退出 %s 家族吗?", data.getName()), "确定", () -> outGuild());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only the adapters are built here; the content is requested from onResume.
        initAdapter();
    }

    private void initAdapter() {
        listAdapter = new BaseQuickAdapter<GuildUserListModel.ListBean, BaseViewHolder>(R.layout.item_family_user_head) {
            @Override
            protected void convert(BaseViewHolder helper, GuildUserListModel.ListBean item) {
                ImageUtils.displayRoundImage(helper.getView(R.id.iv_head), item.getAvatar(), 5);
            }
        };
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);

        (roomAdapter = new BaseQuickAdapter<RoomModel, BaseViewHolder>(R.layout.item_family_room_list) {
            @Override
            protected void convert(BaseViewHolder helper, RoomModel item) {
                ImageUtils.displayRoundImage(helper.getView(R.id.iv_image), item.getCover_url(), 10);
                ImageUtils.displayImage(helper.getView(R.id.iv_room_type), item.getLabel());
                helper.setText(R.id.tv_title, item.getRoom_name());
                helper.setText(R.id.tv_id, String.valueOf(item.getRoom_id()));
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            RoomModel item = roomAdapter.getItem(position);
            if (item == null) {
                return;
            }
            JoinRoomUtils.joinRoom(mActivity, item.getRoom_id(), item.getRoom_name(), "");
        });
        recycler_view_room.setAdapter(roomAdapter);
        recycler_view_room.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_view_room.setHasFixedSize(true);
    }

    /**
     * Assumes a non-null model. It stores the model in data for later clicks and then redraws the
     * header, the role-dependent actions and the room section.
     */
    private void setData(GuildDetailModel data) {
        this.data = data;
        ImageUtils.displayRoundImageCenterCrop(ivImage, data.getImg(), 5);
        tvName.setText(data.getName());
        tvId.setText(String.valueOf(data.getId()));
        tvFamilyNum1.setText(String.valueOf(data.getNumber()));
        // For hot values of 10000 or more, the value goes through BigDecimalUtil.div with 10000
        // and 1, and a "W" suffix is added. Below that, for example 9500, the raw number is shown
        // with no suffix.
        tvValue.setText(String.format(Locale.CHINA , "火爆值:%s%s", data.getHot() >= 10000 ? BigDecimalUtil.div(data.getHot(), 10000, 1) : data.getHot(), data.getHot() >= 10000 ? "W" : ""));
        // Ranks above 3 show as plain text: sort 7 gives no background and the text "7". Sort 1 or
        // 2 picks the matching badge. Any other value, including 3 or less than 1, falls through
        // to the third badge with empty text.
        if (data.getSort() > 3) {
            tvRanking.setBackgroundResource(0);
            tvRanking.setText(String.valueOf(data.getSort()));
        } else {
            tvRanking.setBackgroundResource(data.getSort() == 1 ? R.mipmap.ic_family_ranking_1 : (data.getSort() == 2 ? R.mipmap.ic_family_ranking_2 : R.mipmap.ic_family_ranking_3));
            tvRanking.setText("");
        }
        tvShaikh.setText(data.getNickname());
        // An empty or null notice is replaced by a fixed placeholder text.
        tvFamilyAnnouncement.setText(TextUtils.isEmpty(data.getNotice()) ? "这个家族很神秘..." : data.getNotice());
        ivMessage.setImageResource(data.getStatus() == 1 ? R.mipmap.ic_family_message_2 : R.mipmap.ic_family_message_1);
        tvFamilyNum.setText(String.format(Locale.CHINA , "%s人", data.getNumber()));

        // The actions are hidden first and only the ones for the current role are shown again.
        // ivMessage being visible is later read as "this user is the owner".
        ivMessage.setVisibility(View.GONE);
        ivApplyJoin.setVisibility(View.GONE);
        // Owner is checked before member, so a user flagged as both gets the owner's edit icon and
        // message button rather than the leave action.
        if (data.getHuizhang() == 1) {
            titleBar.setRightTitle("");
            ivMessage.setVisibility(View.VISIBLE);
            titleBar.setRightIcon(R.mipmap.ic_family_edit);
        } else if (data.getChengyuan() == 1) {
            titleBar.setRightTitle("退出家族");
            titleBar.setRightColor(ColorUtils.getColor(R.color.white));
        } else {
            titleBar.setRightTitle("");
            ivApplyJoin.setVisibility(View.VISIBLE);
        }

        // With a null or empty room list, the section is only hidden, and roomAdapter keeps
        // whatever rows it last had.
        if (data.getRoom_list() != null && data.getRoom_list().size() > 0) {
            cl_3.setVisibility(View.VISIBLE);
            roomAdapter.setNewData(data.getRoom_list());
        } else {
            cl_3.setVisibility(View.GONE);
        }
    }

    /**
     * Single handler for the join button, the message button, the owner card and the member-list
     * area; while no model is loaded, each of these taps only reloads the details.
     */
    @OnClick({R.id.iv_apply_join, R.id.iv_message, R.id.cl_1, R.id.cl_2})
    public void onViewClicked(View view) {
        if (data == null) {
            guildDetail();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_apply_join:
                // Checks the real-name status first. 0 prompts the user to verify. 1 caches the
                // verified flag and sends the join request. 2 opens the failure screen with the
                // server's message. 3 only reports that review is pending. Any other value does
                // nothing. The callback's data parameter shadows the activity's data field.
                ViseHttp.BASE(new ApiPostRequest(mActivity, "user/bind_check", "加载中..."))
                        .request(new ACallback<BindCheckModel>() {
                            @Override
                            public void onSuccess(BindCheckModel data) {
                                switch (data.getUser().getIs_real_name()) {
                                    case 0:
                                        showTipDialog("您还未实名认证，无法加入家族，请先前往实名认证", "前往认证", () ->
                                                ARouter.getInstance().build("/basics/path/real_name_authentication_path")
                                                        .navigation(mContext, new LoginNavigationCallbackImpl()));
                                        break;
                                    case 1:
                                        putUser("real_name_authentication", 1);
                                        inGuild();
                                        break;
                                    case 2:
                                        showToast("实名认证失败");
                                        ARouter.getInstance().build("/basics/path/real_name_authentication_fail_path")
                                                .withString("content", data.getUser().getReal_auth().getMsg())
                                                .navigation(mContext, new LoginNavigationCallbackImpl());
                                        break;
                                    case 3:
                                        showToast("实名认证审核中");
                                        break;
                                }
                            }

                            // If the check request itself fails, the join request is still sent.
                            @Override
                            public void onFail(int errCode, String errMsg) {
                                inGuild();
                            }
                        });
                break;
            case R.id.iv_message:
                ARouter.getInstance().build("/basics/path/family_message_path")
                        .withInt("id", data.getId())
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.cl_1: // 跳转到族长详情
                // Without an owner id, the tap reloads the member list instead of navigating, and
                // a second tap is needed afterwards.
                if (shaikhId == 0) {
                    getGuildUserList();
                    break;
                }
                ARouter.getInstance().build("/basics/path/personal_data_path")
                        .withBoolean("is_me", shaikhId == MyApplication.getLoginUserId())
                        .withInt("user_id", shaikhId)
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.cl_2: // 跳转到成员列表
                ARouter.getInstance().build("/basics/path/family_user_list_path")
                        .withInt("id", id)
                        .withInt("num", data == null ? 0 : data.getNumber())
                        .withBoolean("is_shaikh", ivMessage.getVisibility() == View.VISIBLE)
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from the edit, message or member
        // screens reloads the details and the member list.
        guildDetail();
        getGuildUserList();
    }

    /**
     * Success only means the join request was filed. Failures are logged, and a dialog appears
     * only when the error text contains the same-real-name phrase.
     */
    private void inGuild() {
        ViseHttp.BASE(new ApiPostRequest(mActivity,"guild/in_guild")
                .addHeader("App-Api-Version", "1001"))
                .addParam("guild_id", String.valueOf(id))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("加入家族申请提交成功，请耐心等待族长审核");
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                        if (errMsg.contains("同一实名")) {
                            showSingleTipDialog(errMsg, "确定", null);
                        }
                    }
                });
    }

    /**
     * Like inGuild, success only means the leave request was filed; failures are logged and the
     * screen stays as it was.
     */
    private void outGuild() {
        ViseHttp.BASE(new ApiPostRequest(mActivity,"guild/out_guild"))
                .addParam("guild_id", String.valueOf(id))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("退出家族申请提交成功，请耐心等待族长审核");
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * On failure the error is only logged, so data and the header keep their previous values, or
     * stay null on the first load.
     */
    private void guildDetail() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "guild/guild_content")
                .addHeader("App-Api-Version", "1001")
                .addParam("guild_id", String.valueOf(id)))
                .request(new ACallback<GuildDetailModel>() {
                    @Override
                    public void onSuccess(GuildDetailModel datas) {
                        setData(datas);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    public void getGuildUserList() {
        // The page number is the inherited pageIndex, and each reply replaces the avatar row
        // instead of appending to it.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "guild/guild_user")
                .addHeader("App-Api-Version", "1001")
                .addParam("guild_id", String.valueOf(id))
                .addParam("page", String.valueOf(this.pageIndex)))
                .request(new ACallback<GuildUserListModel>() {
                    @Override
                    public void onSuccess(GuildUserListModel item) {
                        listAdapter.setNewData(item.getList());

                        // The first entry is treated as the owner. An empty list leaves shaikhId
                        // and the owner card unchanged.
                        if (item.getList().size() > 0) {
                            GuildUserListModel.ListBean listBean = item.getList().get(0);
                            shaikhId = listBean.getUser_id();

                            ImageUtils.displayRoundImageCenterCrop(iv_shaikh_head, listBean.getAvatar(), 5);
                            tvShaikh.setText(listBean.getNickname());
                            tv_shaikh_id.setText(String.valueOf(listBean.getUser_id()));
                            tv_shaikh_sex.setText(String.valueOf(listBean.getBirth()));
                            // Sex 1 gives the border_7e4ef0 drawable and the man icon, and 2 gives
                            // border_ff667b and the woman icon. 0 gives border_ff667b with no
                            // icon, because only positive values choose an icon.
                            tv_shaikh_sex.setBackgroundResource(listBean.getSex() == 1 ? R.drawable.border_7e4ef0 : R.drawable.border_ff667b);
                            tv_shaikh_sex.setCompoundDrawablesRelativeWithIntrinsicBounds(listBean.getSex() > 0 ? (listBean.getSex() == 1 ? R.mipmap.ic_white_man : R.mipmap.ic_white_woman) : 0, 0, 0, 0);
                            // Missing badge URLs make these views INVISIBLE rather than GONE, so
                            // the row keeps its spacing.
                            iv_label_2.setVisibility(TextUtils.isEmpty(listBean.getMedal_url()) ? View.INVISIBLE : View.VISIBLE);
                            ImageUtils.displayImage(iv_label_2, listBean.getMedal_url());
                            iv_label_3.setVisibility(TextUtils.isEmpty(listBean.getNoble_img()) ? View.INVISIBLE : View.VISIBLE);
                            ImageUtils.displayImage(iv_label_3, listBean.getNoble_img());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }
}
