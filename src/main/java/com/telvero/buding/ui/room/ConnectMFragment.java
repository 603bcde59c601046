/*
 * Builds a channel tab strip above a pager of room lists. initData requests room/get_channel_list;
 * on success initViewPager pads the channels with fixed entries and creates one RoomListFragment
 * per channel. It then links the horizontal tab list and the ViewPager2, so tapping a tab switches
 * pages and a page change restyles and scrolls the tabs. setCurrentItem lets callers switch pages
 * once the views exist.
 */
package com.telvero.buding.ui.room;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseFragment;
import com.telvero.buding.base.FragmentAdapter;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.ChannelListModel;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.List;

public class ConnectMFragment extends BaseFragment {

    public static ConnectMFragment newInstance() {
        return new ConnectMFragment();
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    /**
     * Fragments are appended in channel order, so index i in this list matches tab i.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {
        getChannel();
    }

    private void getChannel() {
        ViseHttp.BASE(new ApiPostRequest("room/get_channel_list"))
                .request(new ACallback<List<ChannelListModel>>() {
                    @Override
                    public void onSuccess(List<ChannelListModel> data) {
                        initViewPager(data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    private void initViewPager(List<ChannelListModel> list) {
        // The request may answer after the views are unbound, which nulls viewPager; in that case
        // nothing is built.
        if (viewPager == null) return;

        if (list == null) {
            list = new ArrayList<>();
        }
        // Fixed channels surround the server list, with ids -3 and -2 first and -1 last. For
        // example, server channels A and B become -3, -2, A, B, -1; because -2 is inserted at
        // index 0 before -3, -3 ends up ahead of it.
        if (list.size() == 0) {
            list.add(new ChannelListModel(-3, "关注"));
            list.add(new ChannelListModel(-2, "推荐"));
            list.add(new ChannelListModel(-1, "个人房"));
        } else {
            list.add(0, new ChannelListModel(-2, "推荐"));
            list.add(0, new ChannelListModel(-3, "关注"));
            list.add(new ChannelListModel(-1, "个人房"));
        }

        for (ChannelListModel model : list) {
            fragments.add(RoomListFragment.newInstance(model.getId()));
        }

        // A limit of size minus one keeps every page alive; with five channels the limit is four.
        viewPager.setOffscreenPageLimit(list.size() - 1);
        viewPager.setAdapter(new FragmentAdapter(mActivity, fragments));

        BaseQuickAdapter<ChannelListModel, BaseViewHolder> listAdapter = new BaseQuickAdapter<ChannelListModel, BaseViewHolder>(R.layout.item_room_layout_channel, list) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelListModel item) {
                TextView textView = helper.getView(R.id.tv_title);
                textView.setText(item.getName());
                // A tab is drawn black, bold and at 17 only when its position equals the pager's
                // current page, so every page change needs a redraw.
                if (viewPager.getCurrentItem() == helper.getAbsoluteAdapterPosition()) {
                    textView.setTextColor(ColorUtils.getColor(R.color.black));
                    textView.setTextSize(17);
                    textView.getPaint().setFakeBoldText(true);
                } else {
                    textView.setTextColor(ColorUtils.getColor(R.color.color666666));
                    textView.setTextSize(14);
                    textView.getPaint().setFakeBoldText(false);
                }
            }
        };
        recyclerView.setAdapter(listAdapter);
        // Tab taps jump to the page without animation.
        listAdapter.setOnItemClickListener((adapter, view, position) -> viewPager.setCurrentItem(position, false));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                recyclerView.smoothScrollToPosition(position);
                // The whole list is redrawn so both the previous tab and the newly selected tab
                // restyle.
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on index 1, which is the -2 channel in both branches above.
        viewPager.setCurrentItem(1);
    }

    public void setCurrentItem(int index) {
        // Calls made before the views are bound or after unbind are ignored.
        if (viewPager != null)
            viewPager.setCurrentItem(index, false);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_connect_m;
    }
}
