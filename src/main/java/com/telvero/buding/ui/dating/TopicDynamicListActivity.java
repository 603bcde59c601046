/*
 * Shows one topic's posts in a paged, pull-to-refresh list and handles the actions on each row:
 * opening details, images, profiles and videos, liking, following, the more-actions dialog, and
 * inline audio playback with a wave animation. initData builds the adapter, then calls refresh,
 * which resets pageIndex to 1 and fetches page one. Load-more fetches at the current pageIndex
 * without resetting it. Each successful response sets every item's view type from its content
 * before replacing or appending items. playPosition and svgaImageView track the single row whose
 * audio is playing, and stopSVGA clears both. Like, follow and block results are posted on
 * EventBus, and the three subscribers update this list when such events arrive.
 */
package com.telvero.buding.ui.dating;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.adapter.dating.DynamicListAdapter;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.DynamicDetailsMoreDialog;
import com.telvero.buding.event.BlacklistEvent;
import com.telvero.buding.event.DynamicFabulousEvent;
import com.telvero.buding.event.UserFollowerEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.DynamicDetailModel;
import com.telvero.buding.model.DynamicListModel;
import com.telvero.buding.model.FollowerModel;
import com.telvero.buding.utils.BigImageUtil;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.MusicUtil;
import com.telvero.buding.utils.OnItemEnterOrExitVisibleHelper;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.SVGAParserUtils;
import com.telvero.buding.utils.ShareUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：话题动态列表界面
 */
public class TopicDynamicListActivity extends BaseActivity {
    /**
     * Topic id sent as topic_id with every page request; the autowired injector fills it from the
     * "id" extra.
     */
    public int id;
    /**
     * Text set on the title bar in initToolbar; the injector fills it from the "title" extra.
     */
    public String title;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private DynamicListAdapter listAdapter;
    /**
     * Adapter position of the row whose audio is playing, or -1 when nothing plays; stopSVGA sets
     * it back to -1.
     */
    private int playPosition = -1;
    /**
     * Wave animation view of the playing row, looked up by position when playback starts; it can
     * be null, and each use checks for that.
     */
    private SVGAImageView svgaImageView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_topic_dynamic_list;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle(title);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter and refresh listener must exist before refresh runs, because the response
        // callback writes into listAdapter and refreshLayout.
        initAdapter();
        refresh();
    }

    /**
     * Starts over from page one; isRefresh = true tells the response handler to replace the list
     * and clear the no-more-data state instead of appending.
     */
    private void refresh() {
        isRefresh = true;
        pageIndex = 1;
        getTopicDynamicList();
    }

    private void initAdapter() {
        listAdapter = new DynamicListAdapter(new ArrayList<DynamicDetailModel>());
        // Tapping a row opens the post's detail page with its id, and the login callback is handed
        // to navigation.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicDetailModel listBean = listAdapter.getItem(position);
            // A null item ends the handler without navigating; the child-click handler below has
            // the same guard.
            if (listBean == null) {
                return;
            }
            ARouter.getInstance()
                    .build("/basics/path/dynamic_details_path")
                    .withInt("id", listBean.getId())
                    .navigation(mActivity, new LoginNavigationCallbackImpl());
        });
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DynamicDetailModel listBean = listAdapter.getItem(position);
            if (listBean == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_image:
                    // Opens the post's first image, with the tapped view as the source view for
                    // the viewer.
                    BigImageUtil.asImageViewer(mContext, (ImageView) view, listBean.getImg().get(0));
                    break;
                case R.id.tv_praise:
                    dynamicFabulous(listBean, position, view);
                    break;
                // is_me is true only when the post author's user id equals the logged-in user id.
                case R.id.iv_head:
                    // 进入个人信息界面
                    ARouter.getInstance()
                            .build("/basics/path/personal_data_path")
                            .withBoolean("is_me", listBean.getUser_id() == MyApplication.getLoginUserId())
                            .withInt("user_id", listBean.getUser_id())
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case R.id.iv_like:
                    followerUser(listBean, (ImageView) view);
                    break;
                case R.id.iv_more:
                    showMoreDialog(listBean, position);
                    break;
                case R.id.iv_video:
                    // 播放视频
                    ARouter.getInstance().build("/basics/path/video_path")
                            .withString("video_url", listBean.getVideo())
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                // If audio is playing, it is stopped first; a tap on the same row only stops it.
                // For example, with playPosition 2, tapping row 2 stops and returns, while tapping
                // row 5 stops row 2 and goes on to start row 5.
                case R.id.view_bg_audio:
                    if (playPosition > -1) {
                        boolean sameItem = playPosition == position;
                        MusicUtil.getInstance().stop();
                        stopSVGA();
                        if (sameItem) {
                            return;
                        }
                    }
                    // Both views come from the row bound at this position and may be null, so each
                    // use below checks for null.
                    svgaImageView = (SVGAImageView) listAdapter.getViewByPosition(position, R.id.svga_image_view);
                    View viewByPosition = listAdapter.getViewByPosition(position, R.id.iv_audio_wave_bg);
                    if (viewByPosition != null) {
                        viewByPosition.setVisibility(View.GONE);
                    }
                    // If the player still reports playing while playPosition was -1, this tap only
                    // stops it and starts no new clip.
                    if (MusicUtil.getInstance().isPlaying()) {
                        MusicUtil.getInstance().stop();
                        stopSVGA();
                        return;
                    }
                    // playPosition is set before playback so that a later tap or scroll-out can
                    // stop this clip; the completion callback clears it through stopSVGA.
                    playPosition = position;
                    MusicUtil.getInstance().playMusic(listBean.getRadio(), 0.0F, player -> {
                        stopSVGA();
                    });
                    if (svgaImageView != null) {
                        SVGAParserUtils.play(mContext, svgaImageView, "动态列表声波.svga");
                    }
                    break;
            }
        });
        // The scroll helper reports rows that leave the visible area; rows that come into view
        // need no action.
        OnItemEnterOrExitVisibleHelper onItemEnterOrExitVisibleHelper = new OnItemEnterOrExitVisibleHelper();
        onItemEnterOrExitVisibleHelper.setRecyclerScrollListener(recyclerView);
        onItemEnterOrExitVisibleHelper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            @Override
            public void onSelectEnterPosition(int position) {

            }

            @Override
            public void onSelectExitPosition(int position) {
                // Type 3 is the audio type set in the response handler. Any audio row that scrolls
                // out stops playback, whichever row is playing.
                if (listAdapter.getItemViewType(position) == 3) {
                    MusicUtil.getInstance().stop();
                    stopSVGA();
                }
            }
        });
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        // Attaches the adapter to this RecyclerView, which the getViewByPosition lookups in the
        // audio handler work through.
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
        // Load-more keeps pageIndex, which the last success already moved to the next page;
        // pull-to-refresh resets it to 1 through refresh.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                getTopicDynamicList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    /**
     * Sends page and topic_id to dynamic/topic_dynamic. On success the callback sets view types,
     * then replaces or appends, then advances pageIndex.
     */
    private void getTopicDynamicList() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "dynamic/topic_dynamic")
                .addParam("page", String.valueOf(pageIndex))
                .addParam("topic_id", String.valueOf(id))
        ).request(new ACallback<DynamicListModel>() {
            @Override
            public void onSuccess(DynamicListModel data) {
                // Type checks run in order: text only, with no image list and no video or audio,
                // gives 1; a non-empty image list gives 2; otherwise audio gives 3 and video gives
                // 4; anything left gives 1. For example, images plus a video gives 2, and an empty
                // image list with no media and no words falls through to 1.
                for (DynamicDetailModel listBean : data.getList()) {
                    if (listBean.getImg() == null && TextUtils.isEmpty(listBean.getVideo()) && TextUtils.isEmpty(listBean.getRadio()) && !TextUtils.isEmpty(listBean.getWords())) {
                        listBean.setItemType(1);
                        continue;
                    }
                    if (listBean.getImg() != null && listBean.getImg().size() > 0) {
                        listBean.setItemType(2);
                        continue;
                    }
                    if (!TextUtils.isEmpty(listBean.getRadio())) {
                        listBean.setItemType(3);
                        continue;
                    }
                    if (!TextUtils.isEmpty(listBean.getVideo())) {
                        listBean.setItemType(4);
                        continue;
                    }
                    listBean.setItemType(1);
                }
                // finishRefresh runs on every success, including load-more responses, so any
                // refresh spinner stops.
                refreshLayout.finishRefresh();
                // A refresh replaces all rows and resets the no-more-data state that an earlier
                // last page or failure may have set.
                if (isRefresh) {
                    listAdapter.setNewData(data.getList());
                    refreshLayout.resetNoMoreData();
                } else {
                    listAdapter.addData(data.getList());
                }
                // pageIndex still holds the page just loaded. With last = 3, loading page 3 marks
                // no more data and loading page 2 allows another load; the increment below then
                // points at the next page.
                if (pageIndex >= data.getPageinfo().getLast()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                pageIndex++;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure all three indicators are finished, so load-more stays off until a
                // refresh resets it; pageIndex is left as it was.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    /**
     * 点赞
     */
    private void dynamicFabulous(DynamicDetailModel listBean, int position, View view) {
        // Toggles the like on the server. On success it flips dynamic_fabulous between 1 and 0,
        // changes the count by one and restyles the tapped TextView directly without rebinding the
        // row.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "dynamic/dynamic_fabulous"))
                .addParam("dynamic_id", String.valueOf(listBean.getId()))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        listBean.setDynamic_fabulous(listBean.getDynamic_fabulous() == 1 ? 0 : 1);
                        listAdapter.getData().set(position, listBean);
                        TextView tvPraise = (TextView) view;
                        // For example, a post with 5 likes that was not liked becomes liked with 6
                        // and gets the highlighted colour and icon; a second tap gives 5 and the
                        // grey style.
                        if (listBean.getDynamic_fabulous() == 1) {
                            listBean.setFabulous(listBean.getFabulous() + 1);
                            tvPraise.setText(String.valueOf(listBean.getFabulous()));
                            tvPraise.setTextColor(ColorUtils.getColor(R.color.color_ff667b));
                            tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_praise_icon_2, 0, 0, 0);
                        } else {
                            listBean.setFabulous(listBean.getFabulous() - 1);
                            tvPraise.setText(String.valueOf(listBean.getFabulous()));
                            tvPraise.setTextColor(ColorUtils.getColor(R.color.color_848484));
                            tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_praise_icon_1, 0, 0, 0);
                        }
                        // Subscribers get the post id, the new count and the new state;
                        // onDynamicFabulousMessage here applies those same values by id.
                        EventBus.getDefault().post(new DynamicFabulousEvent(listBean.getId(), listBean.getFabulous(), listBean.getDynamic_fabulous()));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * 关注用户
     */
    private void followerUser(DynamicDetailModel listBean, ImageView ivLike) {
        // Sends a follow toggle for the post author, with a loading text passed to the request.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "follower/operate", "加载中..."))
                .addParam("user_id", String.valueOf(listBean.getUser_id()))
                .request(new ACallback<FollowerModel>() {
                    @Override
                    public void onSuccess(FollowerModel data) {
                        // The server's is_follow becomes the model's follow state, and iv_like is
                        // visible only when it is 1.
                        listBean.setFollowe(data.getIs_follow());
                        ivLike.setVisibility(data.getIs_follow() == 1 ? View.VISIBLE : View.GONE);
                        // 关注用户
                        EventBus.getDefault().post(new UserFollowerEvent(listBean.getUser_id(), data.getIs_follow()));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * 显示更多操作
     */
    private void showMoreDialog(DynamicDetailModel detailModel, int position) {
        // 更多
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asCustom(new DynamicDetailsMoreDialog(mContext, MyApplication.getLoginUserId() == detailModel.getUser_id(), (basePopupView, action) -> {
                    // The dialog reports the chosen action by its label text, so each case must
                    // match the dialog's labels exactly; an unmatched label does nothing. The
                    // first four cases call the share helpers, each with a true or false flag.
                    switch (action) {
                        case "微信":
                            ShareUtils.wxShare(mContext, true);
                            break;
                        case "朋友圈":
                            ShareUtils.wxShare(mContext, false);
                            break;
                        case "QQ":
                            ShareUtils.qqShare(mActivity, true);
                            break;
                        case "QQ空间":
                            ShareUtils.qqShare(mActivity, false);
                            break;
                        // Blocking and deleting run only after the user confirms in showTipDialog.
                        case "拉黑":
                            showTipDialog("加入黑名单，你将不再收到对方消息，并且你们相互看不到对方所有动态", "拉黑", () -> {
                                addBlacklist(detailModel.getUser_id());
                            });
                            break;
                        case "举报":
                            ARouter.getInstance().build("/basics/path/kicked_out_room_path")
                                    .withBoolean("is_report", true)
                                    .withInt("user_id", detailModel.getUser_id())
                                    .navigation(mContext, new LoginNavigationCallbackImpl());
                            break;
                        case "删除":
                            // position is the row index captured when the dialog was opened.
                            showTipDialog("您确定要删除该动态吗", "确定", () -> deleteDynamic(detailModel.getId(), position));
                            break;
                    }
                })).show();
    }

    /**
     * 拉黑用户
     */
    private void addBlacklist(int userId) {
        // Adds the user to the block list on the server. On success it shows a toast, reloads the
        // list from page one and posts a BlacklistEvent with the user id.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "user/black_list_add", "加载中...")
                .addParam("To_Account", String.valueOf(userId))
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                showToast("拉黑成功");
                refresh();
                // 拉黑用户
                EventBus.getDefault().post(new BlacklistEvent(userId, true));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 删除动态
     */
    private void deleteDynamic(int dynamicId, int position) {
        // On success only the local row at position is removed; no event is posted and no reload
        // happens.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "dynamic/del_dynamic", "加载中...")
                .addParam("dynamic_id", String.valueOf(dynamicId))
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                showToast("删除成功");
                listAdapter.remove(position);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 点赞消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicFabulousMessage(DynamicFabulousEvent event) {
        // Returns early if initData has not built the adapter yet.
        if (listAdapter == null) {
            return;
        }
        // Each row whose post id matches gets the event's count and like state, and setData
        // rebinds it.
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            if (event.id == listAdapter.getData().get(i).getId()) {
                listAdapter.getData().get(i).setFabulous(event.fabulous);
                listAdapter.getData().get(i).setDynamic_fabulous(event.dynamicFabulous);
                listAdapter.setData(i, listAdapter.getData().get(i));
            }
        }

    }

    /**
     * 拉黑消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlacklistMessage(BlacklistEvent event) {
        // Any block event reloads the list from page one, including blocks made on other screens.
        refresh();
    }

    /**
     * 关注用户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserFollowerMessage(UserFollowerEvent event) {
        if (listAdapter == null) {
            return;
        }
        // Every post by that user is updated, because one author can have several posts in the
        // list.
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            DynamicDetailModel listBean = listAdapter.getData().get(i);
            if (listBean.getUser_id() == event.userId) {
                listBean.setFollowe(event.isFollow);
                listAdapter.setData(i, listBean);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases the player and clears the playing row and animation, so
        // nothing is marked as playing on return.
        MusicUtil.getInstance().release();
        stopSVGA();
    }

    private void stopSVGA() {
        // playPosition is cleared even when no animation view is held.
        playPosition = -1;
        if (svgaImageView != null) {
            svgaImageView.stopAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player again on destroy.
        MusicUtil.getInstance().release();
    }
}
