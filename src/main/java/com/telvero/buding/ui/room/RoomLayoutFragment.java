/*
 * Shows a room home screen: a banner loaded from banner/get_list sits above a paged list of rooms
 * from room/hot_room for channel -2, with shortcut views that route to other screens. initData
 * builds the adapter, wires the listeners and fires both requests once. Pull-to-refresh clears the
 * list and fetches page 1, while load-more advances pageIndex and appends. pageIndex is shared by
 * both listeners and getRoomList, which reads it when it builds each request. View fields can be
 * null once unbind has cleared them, and the banner code checks for that.
 */
package com.telvero.buding.ui.room;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.BaseFragment;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BannerListModel;
import com.telvero.buding.model.RoomListModel;
import com.telvero.buding.model.RoomModel;
import com.telvero.buding.ui.MainActivity;
import com.telvero.buding.ui.WebViewActivity;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageHolderView;
import com.telvero.buding.utils.JoinRoomUtils;
import com.telvero.buding.utils.MusicUtil;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.List;
import java.util.Locale;

public class RoomLayoutFragment extends BaseFragment {

    @BindView(R.id.banner_layout)
    ConvenientBanner<BannerListModel> bannerLayout;
    @BindView(R.id.icon033)
    ImageView icon033;
    @BindView(R.id.icon034)
    ImageView icon034;
    @BindView(R.id.icon048)
    ImageView icon048;
    @BindView(R.id.topRecommended)
    TextView topRecommended;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layouts)
    SmartRefreshLayout refresh_layouts;

    /**
     * Assigned in getAdapter. Rows are only appended by getRoomList and are cleared only by
     * pull-to-refresh.
     */
    private BaseQuickAdapter<RoomModel, BaseViewHolder> listAdapter;
    /**
     * Server page number, starting at 1. Refresh resets it to 1, and load-more increments it
     * before each request.
     */
    int pageIndex = 1;

    public static RoomLayoutFragment newInstance() {
        return new RoomLayoutFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_room_layout;
    }

    @Override
    protected void initData() {
        // Must run first, because it assigns listAdapter, which every following line dereferences.
        getAdapter();
        recyclerView.setAdapter(listAdapter);
        // Ignores a null item, then joins the tapped room by its id and name through
        // JoinRoomUtils, passing an empty string as the last argument.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            RoomModel entity = listAdapter.getItem(position);
            if (entity == null) return;
            JoinRoomUtils.joinRoom((BaseActivity) mActivity, entity.getRoom_id(), entity.getRoom_name(), "");
        });
        listAdapter.bindToRecyclerView(recyclerView);
        // The adapter shows this view while it holds no rows, for example before the first page
        // arrives or when a response carries no list.
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView, R.layout.layout_not_empty_1));
        refresh_layouts.setRefreshHeader(new ClassicsHeader(requireActivity()));
        refresh_layouts.setRefreshFooter(new ClassicsFooter(requireActivity()));
        refresh_layouts.setOnRefreshListener(refreshLayout -> {
            // Closes the header after 1000 ms, whatever the request does. Clearing and notifying
            // before the fetch matters because onSuccess only appends, so old rows would otherwise
            // stay above the new page 1.
            refresh_layouts.finishRefresh(1000);
            pageIndex = 1;
            listAdapter.getData().clear();
            listAdapter.notifyDataSetChanged();
            getRoomList();
        });
        refresh_layouts.setOnLoadMoreListener(refreshLayout -> {
            // The footer likewise closes after 1000 ms. The page advances before the request, so
            // getRoomList asks for the next one (for example 1 → 2).
            refresh_layouts.finishLoadMore(1000);
            pageIndex = pageIndex + 1;
            getRoomList();
        });
        // Both requests are asynchronous and independent, and each callback updates only its own
        // view.
        getBanner();
        getRoomList();
        icon033.setOnClickListener(v -> {
            // Each shortcut builds an ARouter path and navigates from mContext with a
            // LoginNavigationCallbackImpl as the navigation callback.
            ARouter.getInstance().build("/basics/path/cardiac_matching_path").navigation(mContext, new LoginNavigationCallbackImpl());
        });
        icon034.setOnClickListener(v -> {
            ARouter.getInstance().build("/basics/path/encounter_path").navigation(mContext, new LoginNavigationCallbackImpl());
        });
        // Requires the host to be MainActivity, otherwise the cast throws ClassCastException.
        topRecommended.setOnClickListener(v -> {
            ((MainActivity) mActivity).roomIndexFragment.handoff(2);
        });

        icon048.setOnClickListener(v -> {
            ARouter.getInstance().build("/basics/path/ranking_list_path").navigation(mContext, new LoginNavigationCallbackImpl());
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the shared MusicUtil instance whenever this fragment's view is destroyed.
        MusicUtil.getInstance().release();
    }

    private void getRoomList() {
        // Always sends channel -2, the current pageIndex and the App-Api-Version header 1002.
        ViseHttp.BASE(new ApiPostRequest("room/hot_room").addHeader("App-Api-Version", "1002")
                .addParam("channel_id", "-2")
                .addParam("page", String.valueOf(pageIndex))
        ).request(new ACallback<RoomListModel>() {
            @Override
            public void onSuccess(RoomListModel data) {
                // A null body or a null list leaves the adapter unchanged. onFail does nothing, so
                // the rows and pageIndex stay as they were before the response.
                if (data == null) {
                    return;
                }
                if (data.getList() != null) {
                    listAdapter.addData(data.getList());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    private void getBanner() {
        ViseHttp.BASE(new ApiPostRequest("banner/get_list").addParam("type", "0")
                .addParam("area", "0")).request(new ACallback<List<BannerListModel>>() {
            @Override
            public void onSuccess(List<BannerListModel> data) {
                setBanner(data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The null check covers a response that arrives after unbind has cleared the
                // field. On failure the banner area is hidden instead of staying blank.
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.GONE);
                }
                LogUtils.d(errMsg);
            }
        });
    }


    private void setBanner(List<BannerListModel> list) {
        if (bannerLayout == null) {
            return;
        }
        // Missing or empty data hides the banner.
        if (list == null || list.size() == 0) {
            bannerLayout.setVisibility(View.GONE);
            return;
        }
        // Looping is off for a single page so it does not wrap onto itself. Two or more pages
        // loop.
        bannerLayout.setCanLoop(list.size() != 1);
        bannerLayout.setPages(() -> new ImageHolderView(20), list);
        bannerLayout.setPageIndicator(new int[]{R.drawable.banner_gray_shape, R.drawable.banner_white_shape});
        // A tap opens that entry's URL in WebViewActivity. Entries with a null or empty URL do
        // nothing.
        bannerLayout.setOnItemClickListener(position -> {
            if (!TextUtils.isEmpty(list.get(position).getUrl())) {
                WebViewActivity.launchWebView(mContext, list.get(position).getUrl());
            }
        });
        // The banner auto-advances every 3000 ms.
        bannerLayout.startTurning(3000);
    }


    private void getAdapter() {
        listAdapter = new BaseQuickAdapter<RoomModel, BaseViewHolder>(R.layout.item_home_room) {

            @Override
            protected void convert(BaseViewHolder helper, RoomModel item) {
                RoundedImageView iv_avatar = helper.getView(R.id.iv_avatar);
                // Glide loads the room cover into the rounded avatar view.
                Glide.with(mContext).load(item.getCover_url()).into(iv_avatar);
                helper.setText(R.id.tv_name, item.getRoom_name());
                helper.setText(R.id.tv_id, "ID:" + item.getRoom_id());
                // Heat below 10000 prints as it is, so 9999 shows as "9999". At 10000 or more it
                // shows BigDecimalUtil.div(heat, 10000, 1) followed by "w", so 25000 goes through
                // div(25000, 10000, 1) and gets the "w" suffix.
                helper.setText(R.id.tv_hot, String.format(Locale.CHINA
                        , "%s%s"
                        , item.getHeat() >= 10000 ? BigDecimalUtil.div(item.getHeat(), 10000, 1) : item.getHeat()
                        , item.getHeat() >= 10000 ? "w" : ""));
            }
        };

    }


}
