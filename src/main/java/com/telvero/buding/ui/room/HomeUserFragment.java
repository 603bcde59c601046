/*
 * Lists nearby users page by page, filtered by sex, and opens a user's profile on tap.
 * recyclerView, refreshLayout, pageIndex and isRefresh come from ListFragment. getAdapter builds
 * listAdapter, which getData then wires up, so getAdapter must run first. onRefresh and onLoadMore
 * both call getNearbyList, whose reply either replaces or appends rows and then advances
 * pageIndex. The sex filter is picked from a bottom list popup, which triggers a refresh with the
 * new value.
 */
package com.telvero.buding.ui.room;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.ListFragment;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.NearbyListModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.SVGAParserUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class HomeUserFragment extends ListFragment {
    @BindView(R.id.tv_city)
    TextView tvCity;

    public static HomeUserFragment newInstance() {
        return new HomeUserFragment();
    }

    private BaseQuickAdapter<NearbyListModel.ListBean, BaseViewHolder> listAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home_user;
    }

    @Override
    protected void getData() {
        // listAdapter is used below without a null check, so it must already have been built by
        // getAdapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // is_me is true only when the tapped user's id equals the logged-in user's id.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            NearbyListModel.ListBean item = listAdapter.getItem(position);
            if (item == null) {
                return;
            }

            ARouter.getInstance().build("/basics/path/personal_data_path")
                    .withBoolean("is_me", item.getUser_id() == MyApplication.getLoginUserId())
                    .withInt("user_id", item.getUser_id())
                    .navigation(mContext, new LoginNavigationCallbackImpl());
        });
        // The adapter is bound to the recycler view before the empty view is set, which builds its
        // view from that recycler view.
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));

        // Loads the first page as soon as the list is wired up.
        onRefresh();
    }

    /**
     * Taps on tv_sex open the sex filter; a tap on the other bound view opens the matching page.
     */
    @OnClick({2131297687, 2131296831})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_sex) {
            screening();
        } else {
            ARouter.getInstance().build("/basics/path/cardiac_matching_path")
                    .navigation(mContext, new LoginNavigationCallbackImpl());
        }
    }

    @BindView(R.id.tv_sex)
    TextView tvSex;

    /**
     * Filter code sent as the sex parameter: "0" for all, "1" and "2" for the other two choices.
     */
    private String sex = "0";

    private void screening() {
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asBottomList("操作选项", new String[]{"全部", "男", "女"},
                        null, -1, (position, text) -> {
                            tvSex.setText(text);
                            // Maps the picked text to its code; for example, picking "女" stores
                            // "2".
                            sex = "全部".equals(text) ? "0" : "男".equals(text) ? "1" : "2";

                            // Reloads the list so the new sex value is sent.
                            refreshLayout.autoRefresh();
                        }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view)
                .show();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        getNearbyList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        getNearbyList();
    }

    /**
     * Each request sends the current filter and pageIndex; the reply decides whether more pages
     * remain.
     */
    public void getNearbyList() {
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "user/nearby_list")
                .addHeader("App-Api-Version", "1001")
                .addParam("sex", sex)
                .addParam("page", String.valueOf(pageIndex)))
                .request(new ACallback<NearbyListModel>() {
                    @Override
                    public void onSuccess(NearbyListModel data) {
                        // A refresh replaces the rows and clears any earlier end-of-list state; a
                        // load-more appends to them.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                            listAdapter.setNewData(data.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(data.getList());
                        }

                        // With a last page of 3, a reply for page 3 marks the end, while a reply
                        // for page 2 just ends the spinner.
                        if (pageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }

                        // Advanced only on success, so after a failure the same page is asked for
                        // again on the next load.
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        refreshLayout.finishRefresh();
                        // Both spinners are stopped, since the failed call may have come from
                        // either a refresh or a load-more.
                        refreshLayout.finishLoadMore(false);
                        // After a failed refresh, this end-of-list state stays until
                        // resetNoMoreData runs, which here happens only after a successful refresh.
                        if (isRefresh) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        listAdapter = new BaseQuickAdapter<NearbyListModel.ListBean, BaseViewHolder>(R.layout.item_encounter_list) {

            @Override
            protected void convert(BaseViewHolder helper, NearbyListModel.ListBean item) {
                ImageUtils.displayHead(helper.getView(R.id.iv_head), item.getAvatar());

                helper.setText(R.id.tv_name, item.getNickname());

                TextView tvSex = helper.getView(R.id.tv_sex);

                tvSex.setText(String.valueOf(item.getAge()));
                // Sex 1 gets one border and any other value the other; the icon is shown only when
                // sex is above 0, with 1 for one icon and other positive values for the other.
                tvSex.setBackgroundResource(item.getSex() == 1 ? R.drawable.border_7e4ef0 : R.drawable.border_ff667b);
                tvSex.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getSex() > 0 ? item.getSex() == 1 ? R.mipmap.ic_white_man : R.mipmap.ic_white_woman : 0, 0, 0, 0);

                // Empty values still set the text, so a recycled row does not show another user's
                // distance or signature.
                if (!TextUtils.isEmpty(item.getDistance())) {
                    helper.setText(R.id.tv_distance, String.format(Locale.CHINA, "%skm", item.getDistance()));
                } else {
                    helper.setText(R.id.tv_distance, "");
                }

                if (TextUtils.isEmpty(item.getAutograph())) {
                    helper.setText(R.id.tv_sign, "");
                } else {
                    helper.setText(R.id.tv_sign, String.format(Locale.CHINA, "签名:%s", item.getAutograph()));
                }

                // Each label shows only when its image URL is non-empty; otherwise it is gone and
                // takes no space.
                helper.setGone(R.id.iv_label_2, !TextUtils.isEmpty(item.getMedal_url()));
                ImageUtils.displayImage(helper.getView(R.id.iv_label_2), item.getMedal_url());

                helper.setGone(R.id.iv_label_3, !TextUtils.isEmpty(item.getNoble_img()));
                ImageUtils.displayImage(helper.getView(R.id.iv_label_3), item.getNoble_img());

                // The room marks show only when enter_room is positive and the room name is
                // non-empty; otherwise both are hidden.
                if (item.getEnter_room() > 0 && !TextUtils.isEmpty(item.getEnter_room_name())) {
                    helper.setVisible(R.id.iv_room, true);
                    helper.setVisible(R.id.tv_room, true);

                    //房间列表-我的 热度值动画
                    SVGAParserUtils.play(mContext, helper.getView(R.id.iv_room), "我的房间列表热度值动画.svga");
                } else {
                    helper.setVisible(R.id.iv_room, false);
                    helper.setVisible(R.id.tv_room, false);
                }
            }
        };

        return listAdapter;
    }

    /**
     * Does nothing before the city view is bound; otherwise it makes the view visible and sets the
     * text.
     */
    public void setCity(String city) {
        if (tvCity != null) {
            tvCity.setVisibility(View.VISIBLE);
            tvCity.setText(city);
        }
    }
}
