/*
 * Shows a paged feed of posts in a RecyclerView and lets the user open, like, follow, play audio,
 * share, delete, block or report from each row. getNewDynamicList picks an endpoint from the type
 * argument, tags each returned post with a view type (1 text, 2 images, 3 audio, 4 video) for
 * DynamicListAdapter, and then replaces or appends the data. Audio playback state lives in
 * playPosition and svgaImageView, shared by the click handler, the scroll-exit listener and the
 * lifecycle methods. EventBus subscribers keep rows in step with like, follow and block changes
 * posted anywhere, including by this fragment itself. getAdapter must run before getData, which
 * wires the listeners, binds the adapter and loads the first page.
 */
package com.telvero.buding.ui.dating;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.adapter.dating.DynamicListAdapter;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.base.ListFragment;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.DynamicDetailsMoreDialog;
import com.telvero.buding.event.BlacklistEvent;
import com.telvero.buding.event.DynamicFabulousEvent;
import com.telvero.buding.event.UserFollowerEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.DynamicDetailModel;
import com.telvero.buding.model.DynamicListModel;
import com.telvero.buding.model.FollowerModel;
import com.telvero.buding.ui.me.PersonalDataActivity;
import com.telvero.buding.utils.BigImageUtil;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.MusicUtil;
import com.telvero.buding.utils.OnItemEnterOrExitVisibleHelper;
import com.telvero.buding.utils.SVGAParserUtils;
import com.telvero.buding.utils.ShareUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.opensource.svgaplayer.SVGAImageView;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态列表
 */
public class DynamicListFragment extends ListFragment {
    /**
     * Assigned only in getAdapter; every handler and callback below reads it, so the null checks
     * guard calls made before that point.
     */
    private DynamicListAdapter listAdapter;
    /**
     * The feed kind passed to newInstance. getNewDynamicList maps it to an endpoint, and the
     * avatar click handler compares it against the personal-feed value.
     */
    private String type;

    /**
     * The title is stored under the "type" key, which getArgument reads back into the type field.
     */
    public static DynamicListFragment newInstance(String title) {
        DynamicListFragment fragment = new DynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getArgument() {
        super.getArgument();
        // If no arguments were set, type stays null.
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getString("type");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_dynamic_list;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void getData() {
        // LazyFragment unregisters in onDestroyView but leaves registering to the page.
        EventBus.getDefault().register(this);

        // A row tap opens the post detail route with the post id. LoginNavigationCallbackImpl
        // handles the navigation callback.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicDetailModel item = (DynamicDetailModel) listAdapter.getItem(position);
            if (item == null) return;
            ARouter.getInstance()
                    .build("/basics/path/dynamic_details_path")
                    .withInt("id", item.getId())
                    .navigation(getContext(), new LoginNavigationCallbackImpl());
        });

        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DynamicDetailModel item = (DynamicDetailModel) listAdapter.getItem(position);
            if (item == null) return;
            switch (view.getId()) {
                case R.id.view_bg_audio:
                    // Tapping the row that is already playing acts as a toggle and only stops
                    // playback. Tapping a different row first stops the old one, which resets
                    // playPosition and that row's animation.
                    if (playPosition > -1) {
                        if (playPosition == position) {
                            stopAudioPlay();
                            return;
                        } else {
                            stopAudioPlay();
                        }
                    }
                    // The field is replaced with this row's animation view, so later calls to
                    // stopSVGA act on the row that was started last.
                    svgaImageView = (SVGAImageView) listAdapter.getViewByPosition(position, R.id.svga_image_view);
                    View viewByPosition = listAdapter.getViewByPosition(position, R.id.iv_audio_wave_bg);
                    if (viewByPosition != null)
                        viewByPosition.setVisibility(View.GONE);
                    // The player can still report playing here, for example when playback was
                    // started outside this list. In that case the tap only stops it instead of
                    // starting this row.
                    if (MusicUtil.getInstance().isPlaying()) {
                        stopAudioPlay();
                    } else {
                        playPosition = position;
                        // playPosition is recorded before playback starts. The callback passed to
                        // playMusic calls stopSVGA, which clears the position and stops the wave
                        // animation.
                        MusicUtil.getInstance().playMusic(item.getRadio(), 0, player -> stopSVGA());
                        if (svgaImageView != null)
                            SVGAParserUtils.play(mContext, svgaImageView, "动态列表声波.svga");
                    }
                    break;
                case R.id.iv_like:
                    followerUser(item, (ImageView) view);
                    break;
                case R.id.iv_head:
                    // On the personal feed every post has the same author, so avatar taps are
                    // ignored there.
                    if ("我的".equals(type)) return;
                    ARouter.getInstance().build("/basics/path/personal_data_path")
                            .withBoolean("is_me", item.getUser_id() == MyApplication.getLoginUserId())
                            .withInt("user_id", item.getUser_id())
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case R.id.tv_praise:
                    dynamicFabulous(item, position, view);
                    break;
                case R.id.iv_image:
                    // The viewer opens on the first image only. Type-2 rows are assigned only when
                    // the image list is non-empty.
                    BigImageUtil.asImageViewer(mContext, (ImageView) view, item.getImg().get(0));
                    break;
                case R.id.iv_video:
                    ARouter.getInstance().build("/basics/path/video_path")
                            .withString("video_url", item.getVideo())
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case R.id.iv_more:
                    showMoreDialog(item, position);
                    break;
            }
        });

        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(recyclerView);
        helper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            @Override
            public void onSelectEnterPosition(int position) {

            }

            @Override
            public void onSelectExitPosition(int position) {
                // 语音条目滑出屏幕时停止播放
                if (listAdapter.getItemViewType(position) == 3) {
                    MusicUtil.getInstance().stop();
                    stopAudioPlay();
                }
            }
        });

        // The adapter is bound only after the listeners and scroll helper are attached. The empty
        // view and the first request come after the bind.
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
        getNewDynamicList();
    }

    @Override
    public void onRefresh() {
        // Returns early until getAdapter has assigned the adapter, because the request callback
        // writes into it.
        if (listAdapter == null) return;
        super.onRefresh();
        getNewDynamicList();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getNewDynamicList();
    }

    private void getNewDynamicList() {
        Map<String, String> map = new HashMap<>();
        // The user_id parameter is sent only when the list is hosted in a PersonalDataActivity:
        // the login user's id when isMe is set, otherwise that activity's userId.
        if (mActivity instanceof PersonalDataActivity)
            map.put("user_id", String.valueOf(((PersonalDataActivity) mActivity).isMe ? MyApplication.getLoginUserId() : ((PersonalDataActivity) mActivity).userId));
        map.put("page", String.valueOf(pageIndex));
        String urlSuffix = "dynamic/new_dynamic";
        // Any type other than the two matched values falls through to the default new-post
        // endpoint.
        switch (type) {
            case "我的":
                urlSuffix = "dynamic/user_dynamic";
                break;
            case "关注":
                urlSuffix = "dynamic/follow_dynamic";
                break;
        }
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, urlSuffix).addParams(map))
                .request(new ACallback<DynamicListModel>() {
                    @Override
                    public void onSuccess(DynamicListModel data) {
                        //遍历集合，给赋予不同type，在adapter里根据type处理不同的UI
                        for (DynamicDetailModel model : data.getList()) {
                            // The checks run in order, so images win over audio and audio wins
                            // over video. For example, an empty but non-null image list, no video
                            // and a non-empty radio URL gives type 3. A post with no media and
                            // empty text falls to the final else and also gets type 1.
                            if (model.getImg() == null && TextUtils.isEmpty(model.getVideo()) && TextUtils.isEmpty(model.getRadio()) && !TextUtils.isEmpty(model.getWords())) {
                                model.setItemType(1);
                            } else if (model.getImg() != null && model.getImg().size() > 0) {
                                model.setItemType(2);
                            } else if (!TextUtils.isEmpty(model.getRadio())) {
                                model.setItemType(3);
                            } else if (!TextUtils.isEmpty(model.getVideo())) {
                                model.setItemType(4);
                            } else {
                                model.setItemType(1);
                            }
                        }

                        refreshLayout.finishRefresh();
                        // A refresh replaces the data and clears the no-more-data state a previous
                        // last page set. Load-more appends instead.
                        if (isRefresh) {
                            listAdapter.setNewData(data.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(data.getList());
                        }
                        // For example, with getLast() returning 3, the request for page 3 marks
                        // the end, and pageIndex then becomes 4. Earlier pages only finish the
                        // load-more spinner.
                        if (pageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        // The page counter only advances on success, so a failed request retries
                        // the same page.
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure, both spinners are stopped and load-more is marked as
                        // finished.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    /**
     * 点赞
     */
    private void dynamicFabulous(DynamicDetailModel listBean, int position, View v) {
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "dynamic/dynamic_fabulous"))
                .addParam("dynamic_id", String.valueOf(listBean.getId()))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The server is treated as a toggle, so after success the local flag flips
                        // between 1 and 0. For example, flag 0 with count 5 becomes flag 1 with
                        // count 6, and the row shows the highlighted colour and icon.
                        listBean.setDynamic_fabulous(listBean.getDynamic_fabulous() == 1 ? 0 : 1);
                        listAdapter.getData().set(position, listBean);

                        // The clicked TextView is updated in place instead of notifying the
                        // adapter, so the row is not rebound.
                        TextView view = (TextView) v;
                        if (listBean.getDynamic_fabulous() == 1) {
                            listBean.setFabulous(listBean.getFabulous() + 1);
                            view.setText(String.valueOf(listBean.getFabulous()));
                            view.setTextColor(ColorUtils.getColor(R.color.color_ff667b));
                            view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_praise_icon_2, 0, 0, 0);
                        } else {
                            listBean.setFabulous(listBean.getFabulous() - 1);
                            view.setText(String.valueOf(listBean.getFabulous()));
                            view.setTextColor(ColorUtils.getColor(R.color.color_848484));
                            view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_praise_icon_1, 0, 0, 0);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * 关注
     */
    private void followerUser(DynamicDetailModel listBean, ImageView ivLike) {
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "follower/operate", "加载中..."))
                .addParam("user_id", String.valueOf(listBean.getUser_id()))
                .request(new ACallback<FollowerModel>() {
                    @Override
                    public void onSuccess(FollowerModel followerModel) {
                        // The server's is_follow value is stored as the row's state, and the icon
                        // is shown only when it equals 1. The posted event reaches
                        // onUserFollowerMessage, which updates every other row by the same author.
                        listBean.setFollowe(followerModel.getIs_follow());
                        ivLike.setVisibility(followerModel.getIs_follow() == 1 ? View.VISIBLE : View.GONE);
                        EventBus.getDefault().post(new UserFollowerEvent(listBean.getUser_id(), followerModel.getIs_follow()));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * 更多操作弹窗
     */
    private void showMoreDialog(DynamicDetailModel model, int position) {
        // The dialog gets a flag that is true when the post belongs to the logged-in user. Its
        // callback reports the chosen label's text, and the switch below dispatches on that text.
        new XPopup.Builder(mContext).isDestroyOnDismiss(true).asCustom(new DynamicDetailsMoreDialog(mContext, MyApplication.getLoginUserId() == model.getUser_id(), (position1, text) -> {
            switch (text) {
                case "微信":
                    ShareUtils.wxShare(mContext, true);
                    break;
                case "朋友圈":
                    ShareUtils.wxShare(mContext, false);
                    break;
                case "QQ":
                    ShareUtils.qqShare((BaseActivity) mActivity, true);
                    break;
                case "QQ空间":
                    ShareUtils.qqShare((BaseActivity) mActivity, false);
                    break;
                case "删除":
                    // Deleting and blocking each go through showTipDialog first, so the request is
                    // sent only from its confirm action. Delete uses the row position captured
                    // when this dialog was opened.
                    showTipDialog("您确定要删除该动态吗", "确定", () -> deleteDynamic(model.getId(), position));
                    break;
                case "拉黑":
                    showTipDialog("加入黑名单，你将不再收到对方消息，并且你们相互看不到对方所有动态", "拉黑", () -> addBlacklist(model.getUser_id()));
                    break;
                case "举报":
                    ARouter.getInstance().build("/basics/path/kicked_out_room_path")
                            .withBoolean("is_report", true)
                            .withInt("user_id", model.getUser_id())
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
            }
        })).show();
    }

    /**
     * 拉黑
     */
    private void addBlacklist(int userId) {
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "user/black_list_add", "加载中...")
                .addParam("To_Account", String.valueOf(userId)))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        LazyFragment.showToast("拉黑成功");
                        // After a successful block, the list is reloaded from the first refresh
                        // state so the blocked user's posts drop out. The BlacklistEvent tells
                        // other subscribers to do the same.
                        DynamicListFragment.this.onRefresh();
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
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "dynamic/del_dynamic", "加载中...")
                .addParam("dynamic_id", String.valueOf(dynamicId)))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        LazyFragment.showToast("删除成功");
                        // Removes the row at the position captured when the dialog opened, and
                        // does not search for the id.
                        listAdapter.remove(position);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        // Starts with an empty list. Rows arrive through setNewData or addData in
        // getNewDynamicList.
        listAdapter = new DynamicListAdapter(new ArrayList<>());
        return listAdapter;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page stops any audio and clears the playing row.
        stopAudioPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the shared player when the view is destroyed, since the rows it played from no
        // longer exist.
        MusicUtil.getInstance().release();
    }

    //=====================语音播放功能处理 START===========================
    private SVGAImageView svgaImageView;
    /**
     * Adapter position of the row currently playing audio, or -1 when none. It is set only in the
     * audio click branch and reset only in stopSVGA.
     */
    private int playPosition = -1;

    public void stopAudioPlay() {
        // Releases the player first, then resets the position and the animation through stopSVGA.
        MusicUtil.getInstance().release();
        stopSVGA();
    }

    private void stopSVGA() {
        playPosition = -1;
        if (svgaImageView != null)
            svgaImageView.stopAnimation();
    }
    //=====================语音播放功能处理 END=============================

    //=====================EventBus START===========================
    // 动态点赞数发生变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicFabulousMessage(DynamicFabulousEvent event) {
        if (listAdapter == null) return;
        // Matches rows by post id, copies the event's count and liked flag into the row, and
        // rebinds it through setData.
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            if (event.id == listAdapter.getData().get(i).getId()) {
                listAdapter.getData().get(i).setFabulous(event.fabulous);
                listAdapter.getData().get(i).setDynamic_fabulous(event.dynamicFabulous);
                listAdapter.setData(i, listAdapter.getData().get(i));
            }
        }
    }

    //拉黑成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlacklistMessage(BlacklistEvent event) {
        // Any block, including one made from this list, reloads the feed.
        onRefresh();
    }

    // 关注/取消关注用户
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserFollowerMessage(UserFollowerEvent event) {
        if (listAdapter == null) return;
        // Every row by the affected author gets the new follow state, since one author can have
        // several posts in the list.
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            DynamicDetailModel model = listAdapter.getData().get(i);
            if (model.getUser_id() == event.userId) {
                model.setFollowe(event.isFollow);
                listAdapter.setData(i, model);
            }
        }
    }
    //=====================EventBus END=============================
}
