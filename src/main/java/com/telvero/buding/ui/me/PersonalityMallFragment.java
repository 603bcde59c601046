/*
 * Shows one category of decorations, chosen by the type argument, as a paged three-column grid.
 * The grid works as a shop or as the user's backpack, depending on the host activity's isBackpack
 * flag. getData sets up the grid and starts the first load. getDecorateList posts the mode's
 * endpoint with the type and current page, then replaces the rows on a refresh or appends them on
 * load-more. The position field holds the selected row and is shared by the row renderer, the
 * click listeners, the bottom price/buy bar and the buy button, which either confirms and posts a
 * purchase or toggles wearing the selected item.
 */
package com.telvero.buding.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.base.ListFragment;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.DecorateListModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class PersonalityMallFragment extends ListFragment {

    /**
     * Created in getAdapter and reused by every other method, so getAdapter must run before
     * getData, initAdapter or a list request touches it.
     */
    private BaseQuickAdapter<DecorateListModel.ListBean, BaseViewHolder> listAdapter;
    private PersonalityMallActivity mActivity;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Category key taken from the arguments and sent as the "type" parameter of each list request;
     * types "0" and "3" also drive the activity's header background instead of showing a play
     * icon.
     */
    private String type;
    /**
     * Index into the adapter's data of the selected row; reset to 0 on every successful refresh,
     * or to the first worn item in backpack mode.
     */
    private int position = 0;

    /**
     * The type goes in under the key "type", which getArgument reads back.
     */
    public static PersonalityMallFragment newInstance(String type) {
        PersonalityMallFragment fragment = new PersonalityMallFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_personality_mall;
    }

    /**
     * Without arguments this returns early, leaving type and mActivity null; the host must be a
     * PersonalityMallActivity, since the cast would fail otherwise and later code dereferences
     * mActivity.
     */
    @Override
    public void getArgument() {
        super.getArgument();
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getString("type");
        mActivity = (PersonalityMallActivity) getActivity();
    }

    /**
     * Styles the bottom bar for the mode: backpack shows a bold price on a plain white background
     * with no side padding, the shop a bordered price with 15dp padding on each side.
     */
    @Override
    protected void getData() {
        initAdapter();

        tvBuy.setText(mActivity.isBackpack ? "穿戴" : "购买");
        tvPrice.setBackgroundResource(mActivity.isBackpack ? R.drawable.border_ffffff : R.drawable.border_8886ff_100_00ffffff);
        tvPrice.getPaint().setFakeBoldText(mActivity.isBackpack);
        tvPrice.setPadding(
                mActivity.isBackpack ? 0 : SizeUtils.dp2px(15),
                0,
                mActivity.isBackpack ? 0 : SizeUtils.dp2px(15),
                0);
    }

    private void initAdapter() {
        // onRefresh is safe here because listAdapter already exists, and its response arrives
        // asynchronously after the listeners below are attached.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        onRefresh();

        // Child clicks come only from iv_play, registered in convert; the animation is sent to the
        // activity's player only when its URL contains "svga".
        listAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            DecorateListModel.ListBean item = listAdapter.getItem(i);
            if (item == null) {
                return;
            }
            // 特效
            if (item.getAnimation().contains("svga")) {
                mActivity.svga(item.getAnimation());
            }
        });

        // The lambda parameter shadows the field, hence this.position; after the bar is updated,
        // notifyDataSetChanged redraws every row so the old highlight clears and the new one
        // appears.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            DecorateListModel.ListBean item = listAdapter.getItem(position);
            if (item == null) {
                return;
            }
            this.position = position;
            if (mActivity.isBackpack) {
                tvPrice.setText(String.format(Locale.CHINA, "剩余可穿戴时长:%s", item.getEnd_time()));
                tvBuy.setText(item.getIs_use() == 1 ? "取消穿戴" : "穿戴");
                tvBuy.setBackgroundColor(ColorUtils.getColor(item.getIs_use() == 1 ? R.color.color_d5d4ff : R.color.color_8886ff));
            } else {
                tvPrice.setText(String.format(Locale.CHINA, "%s币/%s天", item.getPrice(), item.getTime()));
                tvBuy.setText("购买");
                tvBuy.setBackgroundColor(ColorUtils.getColor(R.color.color_8886ff));
            }
            tvPrice.setVisibility(View.VISIBLE);
            if ("0".equals(type) || "3".equals(type)) mActivity.setHeadBg(item.getAnimation());
            listAdapter.notifyDataSetChanged();
        });

        // Binding after the listeners are set; the empty view appears whenever the data list is
        // empty.
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        // Each row is drawn from the shared position and mode: for example, with position 2, only
        // row 2 gets the blue corner icon and the highlighted border. setGone shows the view when
        // its flag is true and hides it otherwise, so tv_use appears only for the worn item in
        // backpack mode.
        listAdapter = new BaseQuickAdapter<DecorateListModel.ListBean, BaseViewHolder>(R.layout.item_personality_mall_list) {
            @Override
            protected void convert(BaseViewHolder holder, DecorateListModel.ListBean bean) {
                holder.setGone(R.id.tv_use, mActivity.isBackpack && bean.getIs_use() == 1);
                holder.setGone(R.id.iv_blue_angle, holder.getAbsoluteAdapterPosition() == position);
                holder.setBackgroundRes(R.id.cl_layout, holder.getAbsoluteAdapterPosition() == position ? R.drawable.border_8886ff_10_ffffff : R.drawable.border_ffffff_10);

                holder.setGone(R.id.iv_play, !"0".equals(type) && !"3".equals(type) && !TextUtils.isEmpty(bean.getAnimation()));
                holder.addOnClickListener(R.id.iv_play);
                ImageUtils.displayImage((ImageView) holder.getView(R.id.iv_image), bean.getStatic_img());
                holder.setText(R.id.tv_title, bean.getName());
                holder.setText(R.id.tv_price, mActivity.isBackpack ? bean.getEnd_time() : String.format(Locale.CHINA, "%s/%s天", bean.getPrice(), bean.getTime()));
                holder.setGone(R.id.iv_1, !mActivity.isBackpack);
            }
        };
        return listAdapter;
    }

    /**
     * getItem returns null for an index outside the data, so a click on an empty list does
     * nothing; the shop path asks for confirmation before decorateBuy runs.
     */
    @OnClick({R.id.tv_buy})
    public void onViewClicked() {
        DecorateListModel.ListBean item = listAdapter.getItem(position);
        if (item == null) return;
        if (mActivity.isBackpack) {
            decorate(item, position);
        } else {
            showTipDialog(String.format(Locale.CHINA, "您将购买[%s]有效期%s天,是否继续", item.getName(), item.getTime()), "购买", () -> decorateBuy(String.valueOf(item.getDress_id())));
        }
    }

    /**
     * Success only shows a toast; the grid is not reloaded and failures are silent.
     */
    private void decorateBuy(String dressId) {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "decorate/buy")
                .addParam("dress_id", String.valueOf(dressId)))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        LazyFragment.showToast("购买成功");
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * Picks the cancel endpoint when the item is worn and the use endpoint otherwise.
     */
    private void decorate(DecorateListModel.ListBean listBean, int pos) {
        ViseHttp.BASE(new ApiPostRequest(mActivity, listBean.getIs_use() == 1 ? "decorate/cancel" : "decorate/use")
                .addParam("dress_id", String.valueOf(listBean.getDress_id())))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The success branch re-selects the row that was acted on.
                        position = pos;
                        // The toast reads is_use before the loop flips it, while the button below
                        // reads it after. Example: a worn item (1) toasts "取消穿戴", is set to 0, and
                        // the button then offers "穿戴".
                        LazyFragment.showToast(listBean.getIs_use() == 1 ? "取消穿戴" : "穿戴成功");
                        // Flips the chosen item and clears every other item, so at most one item
                        // is marked worn.
                        for (DecorateListModel.ListBean bean : listAdapter.getData()) {
                            if (listBean.getDress_id() == bean.getDress_id()) {
                                bean.setIs_use(listBean.getIs_use() != 1 ? 1 : 0);
                            } else {
                                bean.setIs_use(0);
                            }
                        }
                        listAdapter.notifyDataSetChanged();
                        tvBuy.setText(listBean.getIs_use() == 1 ? "取消穿戴" : "穿戴");
                        tvBuy.setBackgroundColor(ColorUtils.getColor(listBean.getIs_use() == 1 ? R.color.color_d5d4ff : R.color.color_8886ff));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * The null guard skips the request when a refresh comes before getAdapter has created the
     * adapter.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        if (listAdapter == null) return;
        getDecorateList();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getDecorateList();
    }

    /**
     * Backpack mode lists the user's own items, the shop the full catalogue, both paged by
     * pageIndex.
     */
    private void getDecorateList() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, mActivity.isBackpack ? "decorate/my" : "decorate/list")
                .addParam("type", type)
                .addParam("page", String.valueOf(pageIndex)))
                .request(new ACallback<DecorateListModel>() {
                    @Override
                    public void onSuccess(DecorateListModel data) {
                        // On a refresh the bar is set from the new first page before setNewData
                        // replaces the rows. In backpack mode, position moves to the first worn
                        // item: is_use values [0,0,1,1] give position 2 and a "取消穿戴" button.
                        if (isRefresh) {
                            position = 0;
                            refreshLayout.finishRefresh();
                            // An empty first page leaves the bar text and visibility untouched.
                            if (data.getList().size() > 0) {
                                if (mActivity.isBackpack) {
                                    boolean isUse = false;
                                    for (int i = 0; i < data.getList().size(); i++) {
                                        if (data.getList().get(i).getIs_use() == 1) {
                                            position = i;
                                            isUse = true;
                                            break;
                                        }
                                    }
                                    tvBuy.setText(isUse ? "取消穿戴" : "穿戴");
                                    tvBuy.setBackgroundColor(ColorUtils.getColor(isUse ? R.color.color_d5d4ff : R.color.color_8886ff));
                                    tvPrice.setText(String.format(Locale.CHINA, "剩余可穿戴时长:%s", data.getList().get(position).getEnd_time()));
                                } else {
                                    tvPrice.setText(String.format(Locale.CHINA, "%s币/%s天", data.getList().get(0).getPrice(), data.getList().get(0).getTime()));
                                    tvBuy.setText("购买");
                                }
                                if ("0".equals(type) || "3".equals(type)) mActivity.setHeadBg(data.getList().get(position).getAnimation());
                                tvPrice.setVisibility(View.VISIBLE);
                            }
                            listAdapter.setNewData(data.getList());
                            // Re-enables load-more after a refresh in case an earlier page ended
                            // the list.
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(data.getList());
                        }
                        // Example: with last 3, the response for pageIndex 3 ends paging;
                        // pageIndex is then increased so the next load asks for the following
                        // page.
                        if (pageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failure stops both indicators and disables load-more until a
                        // successful refresh resets it.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }
}
