/*
 * Shows a paged list of nearby users that can be filtered by sex, and each row opens that user's
 * profile when tapped. The list adapter is built in getAdapter, connected to the RecyclerView and
 * its click handler in getData, and filled by getNearbyList, which both pull-to-refresh and
 * load-more call. Each request reads the sex filter and the inherited pageIndex and isRefresh
 * state when it is built, so a filter change takes effect on the next refresh.
 */
package com.telvero.buding.ui.room;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.ListActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.NearbyListModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.SVGAParserUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class EncounterActivity extends ListActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Assigned only in getAdapter; getData and the request callback both dereference it, so
     * getAdapter must have run before either.
     */
    private BaseQuickAdapter<NearbyListModel.ListBean, BaseViewHolder> listAdapter;
    /**
     * Filter value sent as the sex request parameter: "0" for everyone, "1" or "2" for the two
     * single-sex options. It starts at "0", so the first load shows everyone.
     */
    private String sex = "0";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_encounter;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("附近的人");
        titleBar.setRightTitle("筛选");
        titleBar.setRightColor(ColorUtils.getColor(R.color.color_141414));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                screening();
            }
        });
    }

    /**
     * Picking an option rewrites sex and calls autoRefresh, so the list reloads through the
     * refresh path instead of appending to the pages already shown.
     */
    private void screening() {
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asBottomList("操作选项", new String[]{"查看全部", "只看男生", "只看女生"},
                        null, -1, (position, text) -> {
                            // Any text that matches neither of the first two options maps to "2";
                            // for example, choosing the third entry sends sex=2.
                            sex = "查看全部".equals(text) ? "0" : "只看男生".equals(text) ? "1" : "2";
                            refreshLayout.autoRefresh();
                        }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view)
                .show();
    }

    @Override
    protected void getData() {
        // The tapped row's user id is compared with the logged-in id so the profile page knows
        // whether it is the user's own. A null item is ignored.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            NearbyListModel.ListBean pic = listAdapter.getItem(position);
            if (pic == null) {
                return;
            }
            ARouter.getInstance().build("/basics/path/personal_data_path")
                    .withBoolean("is_me", pic.getUser_id() == MyApplication.getLoginUserId())
                    .withInt("user_id", pic.getUser_id())
                    .navigation(mContext, new LoginNavigationCallbackImpl());
        });

        // Binding the adapter and setting the empty view happen before onRefresh, so the first
        // response lands in an attached adapter and an empty list shows the placeholder.
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // The inherited handler runs first, and the request then reads pageIndex and isRefresh as
        // that handler leaves them.
        super.onLoadMore();
        getNearbyList();
    }

    @Override
    public void onRefresh() {
        // Same order as load-more: the inherited handler runs before the request is built.
        super.onRefresh();
        getNearbyList();
    }

    public void getNearbyList() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "user/nearby_list"))
                .addParam("sex", sex)
                .addParam("page", String.valueOf(pageIndex))
                .request(new ACallback<NearbyListModel>() {
                    @Override
                    public void onSuccess(NearbyListModel data) {
                        // A refresh replaces the rows and clears the no-more-data flag; a
                        // load-more appends the new rows to the end.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                            listAdapter.setNewData(data.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(data.getList());
                        }
                        // Example: if the last page is 3, a response for pageIndex 3 ends paging
                        // with no-more-data and pageIndex becomes 4. For pageIndex 2, load-more
                        // stays enabled.
                        if (pageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure both indicators are stopped and load-more is switched off.
                        // Only a later successful refresh calls resetNoMoreData to turn it back
                        // on.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        listAdapter = new BaseQuickAdapter<NearbyListModel.ListBean, BaseViewHolder>(R.layout.item_encounter_list) {
            @Override
            protected void convert(BaseViewHolder holder, NearbyListModel.ListBean item) {
                //头像
                ImageUtils.displayHead((ImageView) holder.getView(R.id.iv_head), item.getAvatar());
                //名字
                holder.setText(R.id.tv_name, item.getNickname());
                //年龄
                TextView tvAge = holder.getView(R.id.tv_sex);
                tvAge.setText(String.valueOf(item.getAge()));
                // Sex 1 gets the first border and the man icon, and sex 2 gets the second border
                // and the woman icon. Sex 0 or below gets the second border and no icon, because
                // drawable id 0 means none.
                tvAge.setBackgroundResource(item.getSex() == 1 ? R.drawable.border_7e4ef0 : R.drawable.border_ff667b);
                tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        item.getSex() > 0 ? item.getSex() == 1 ? R.mipmap.ic_white_man : R.mipmap.ic_white_woman : 0,
                        0, 0, 0);

                //距离
                if (item.getDistance() != null && !item.getDistance().equals("")) {
                    // For example, a distance of "1.2" shows as "1.2km". A null or empty distance
                    // blanks the field so a recycled row does not keep an old value.
                    holder.setText(R.id.tv_distance, String.format(Locale.CHINA, "%skm", item.getDistance()));
                } else {
                    holder.setText(R.id.tv_distance, "");
                }

                //签名
                if (TextUtils.isEmpty(item.getAutograph())) {
                    // Cleared explicitly for the same reason, because rows are recycled.
                    holder.setText(R.id.tv_sign, "");
                } else {
                    holder.setText(R.id.tv_sign, String.format(Locale.CHINA, "签名:%s", item.getAutograph()));
                }
                //勋章
                holder.setGone(R.id.iv_label_2, !TextUtils.isEmpty(item.getMedal_url()));
                // Visibility depends on whether the URL is empty, and the image load is called
                // either way.
                ImageUtils.displayImage((ImageView) holder.getView(R.id.iv_label_2), item.getMedal_url());

                //贵族
                holder.setGone(R.id.iv_label_3, !TextUtils.isEmpty(item.getNoble_img()));
                ImageUtils.displayImage((ImageView) holder.getView(R.id.iv_label_3), item.getNoble_img());

                //房间
                if (item.getEnter_room() > 0 && !TextUtils.isEmpty(item.getEnter_room_name())) {
                    // The room badge and its animation appear only when enter_room is positive and
                    // the room name is non-empty; otherwise both views are hidden.
                    holder.setVisible(R.id.iv_room, true);
                    holder.setVisible(R.id.tv_room, true);
                    SVGAParserUtils.play(mContext, (SVGAImageView) holder.getView(R.id.iv_room), "我的房间列表热度值动画.svga");
                } else {
                    holder.setVisible(R.id.iv_room, false);
                    holder.setVisible(R.id.tv_room, false);
                }
            }
        };
        return listAdapter;
    }

}
