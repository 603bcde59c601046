/*
 * Shows one tab of a room's gift panel as a paged list with a dot per page and one selected item.
 * The type argument picks the data. For "礼物" it shows the list passed in the arguments; for "背包"
 * it loads the user's backpack from the server; "礼物" and "盲盒" both also request the 盲盒 list, whose
 * rule is posted on EventBus rather than shown. initData relies on getArgument having filled list,
 * type and roomId. The selection is read back through getGiftInfo and getGiftInfoList.
 */
package com.telvero.buding.ui.room;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.event.GiftGivingEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.GiftListModel;
import com.telvero.buding.utils.HorizontalPageLayoutManager;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.PagingScrollHelper;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class GiftFragment extends LazyFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.indicator)
    LinearLayout indicator;
    /**
     * Pages the recycler view and reports the current page index, which drives the dot indicator.
     */
    private PagingScrollHelper scrollHelper = new PagingScrollHelper();
    /**
     * One dot per page, in page order, so a page index is also an index into this list.
     */
    private List<ImageView> mPointViews = new ArrayList<>();

    private BaseQuickAdapter<GiftListModel.ListBean, BaseViewHolder> listAdapter;

    private ArrayList<GiftListModel.ListBean> list;
    private String type = "礼物";
    /**
     * Adapter position of the selected item across all pages; it starts at 0, so the first item is
     * selected, and it is not reset when the data is replaced.
     */
    private int position = 0;
    private String roomId;

    public static GiftFragment newInstance(ArrayList<GiftListModel.ListBean> list, String type, String roomId) {
        GiftFragment fragment = new GiftFragment();
        Bundle args = new Bundle();
        // A null list is left out of the bundle, so getArgument then reads null for "list".
        if (list != null) {
            args.putParcelableArrayList("list", list);
        }
        args.putString("type", type);
        args.putString("room_id", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_gift;
    }

    @Override
    public void getArgument() {
        if (getArguments() == null) {
            return;
        }
        list = getArguments().getParcelableArrayList("list");
        type = getArguments().getString("type");
        roomId = getArguments().getString("room_id");
    }

    @Override
    protected void initData() {
        HorizontalPageLayoutManager pageLayoutManager = new HorizontalPageLayoutManager(2, 4);
        recyclerView.setLayoutManager(pageLayoutManager);
        listAdapter = new BaseQuickAdapter<GiftListModel.ListBean, BaseViewHolder>(R.layout.item_gift_list) {
            @Override
            protected void convert(BaseViewHolder helper, GiftListModel.ListBean item) {
                // Every bind sets the background, with 0 clearing it, so a recycled holder does
                // not keep the highlight of another item.
                helper.itemView.setBackgroundResource(GiftFragment.this.position == helper.getAbsoluteAdapterPosition() ? R.mipmap.ic_gift_selected_bg : 0);

                ImageUtils.displayImage(helper.getView(R.id.iv_image), item.getIcon());
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_price, String.format(Locale.CHINA, "%s币", item.getPrice()));
                // The count is only shown on the "背包" tab, though its text is set on every tab.
                helper.setVisible(R.id.tv_num, "背包".equals(GiftFragment.this.type));
                helper.setText(R.id.tv_num, String.format(Locale.CHINA, "x%s", item.getNumber()));
            }
        };
        recyclerView.setAdapter(listAdapter);

        // The lambda's position shadows the field; a full refresh is needed so the old item loses
        // its highlight and the new one gains it.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            GiftFragment.this.position = position;
            listAdapter.notifyDataSetChanged();
        });

        scrollHelper.setUpRecycleView(recyclerView);
        // On each page change the dots are recoloured: with 3 pages and index 1, dot 1 turns white
        // and dots 0 and 2 turn gray.
        scrollHelper.setOnPageChangeListener(index -> {

            listAdapter.notifyDataSetChanged();
            for (int i = 0; i < mPointViews.size(); i++) {
                mPointViews.get(index).setImageResource(R.drawable.gift_white_shape);
                if (index != i) {
                    mPointViews.get(i).setImageResource(R.drawable.gift_gray_shape);
                }
            }
        });
        scrollHelper.updateLayoutManger();
        recyclerView.setHorizontalScrollBarEnabled(true);

        // Any other type leaves the adapter empty and sends no request.
        switch (type) {
            case "礼物":
                listAdapter.setNewData(list);
                listAdapter.notifyDataSetChanged();
                scrollHelper.scrollToPosition(0);
                // Posted so the page count is read after the new data has been laid out.
                recyclerView.post(() -> setPageIndicator(scrollHelper.getPageCount()));
                getMangHeList();
                break;
            case "盲盒":
                getMangHeList();
                break;
            case "背包":
                getUserBackPackList();
                break;
        }
    }

    /**
     * Rebuilds the dots with the first one white, matching the scroll to page 0 that comes before
     * each call; any exception, such as one from a view already gone, is swallowed and leaves the
     * dots partly built.
     */
    private void setPageIndicator(final int count) {
        try {
            indicator.removeAllViews();
            mPointViews.clear();
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setPadding(5, 0, 5, 0);
                if (mPointViews.isEmpty()) {
                    imageView.setImageResource(R.drawable.gift_white_shape);
                } else {
                    imageView.setImageResource(R.drawable.gift_gray_shape);
                }

                mPointViews.add(imageView);
                indicator.addView(imageView);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the item at the selected position, or null when the adapter is not yet built or has
     * no data.
     */
    public GiftListModel.ListBean getGiftInfo() {
        if (listAdapter == null || listAdapter.getData().size() == 0) {
            return null;
        }
        return listAdapter.getItem(position);
    }

    /**
     * Returns the adapter's current data, or null in the same two cases as getGiftInfo.
     */
    public List<GiftListModel.ListBean> getGiftInfoList() {
        if (listAdapter == null || listAdapter.getData().size() == 0) {
            return null;
        }
        return listAdapter.getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取用户背包列表
     */
    private void getUserBackPackList() {
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "user/backpack")
                .addParam("room_id", roomId))
                .request(new ACallback<GiftListModel>() {
                    @Override
                    public void onSuccess(GiftListModel data) {
                        // A null recycler view means the view is gone, so the reply is dropped
                        // before the adapter or dots are touched.
                        if (recyclerView == null) {
                            return;
                        }

                        listAdapter.setNewData(data.getList());
                        scrollHelper.scrollToPosition(0);
                        recyclerView.post(() -> setPageIndicator(scrollHelper.getPageCount()));

                        // Event code 4 carries the backpack total to EventBus subscribers.
                        EventBus.getDefault().post(new GiftGivingEvent(4, data.getTotal()));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * 获取盲盒礼物列表
     */
    private void getMangHeList() {
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "manghe/list")
                .addParam("room_id", roomId))
                .request(new ACallback<GiftListModel>() {
                    @Override
                    public void onSuccess(GiftListModel data) {
                        // Only the rule is used, posted under event code 5; the list in the reply
                        // is not shown here.
                        EventBus.getDefault().post(new GiftGivingEvent(5, data.getRule()));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * 刷新背包
     */
    public void refreshBackpack() {
        // Replaces the adapter data with the backpack list whatever this tab's type is.
        getUserBackPackList();
    }
}
