/*
 * Shows a user's received gifts in a four-column grid, under a header line that carries the total
 * count. initData builds the adapter first and then requests the gift wall. The request uses the
 * user id held by the host PersonalDataActivity. The success callback fills the header and
 * replaces the adapter's data. Because the request reads mActivity.userId and mActivity.isMe,
 * getArgument must have set mActivity before getMeGiftList runs.
 */
package com.telvero.buding.ui.me;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.MeGiftListModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.TextProcessing;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class GiftListFragment extends LazyFragment {

    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created once in initAdapter; each successful response replaces its whole list through
     * setNewData.
     */
    private BaseQuickAdapter<MeGiftListModel.ListBean, BaseViewHolder> listAdapter;

    /**
     * Host activity, cast in getArgument; supplies the requested user id and whether the profile
     * is the viewer's own.
     */
    private PersonalDataActivity mActivity;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_gift_list;
    }

    public static GiftListFragment newInstance() {
        return new GiftListFragment();
    }

    @Override
    protected void initData() {
        initAdapter();
        getMeGiftList();
    }

    private void initAdapter() {
        // Each cell binds one gift: its icon, its name, and its count prefixed with X, so a number
        // of 3 renders as "X3".
        listAdapter = new BaseQuickAdapter<MeGiftListModel.ListBean, BaseViewHolder>(R.layout.item_received_gift_list) {
            @Override
            protected void convert(BaseViewHolder holder, MeGiftListModel.ListBean item) {
                ImageView ivImage = holder.getView(R.id.iv_image);
                ImageUtils.displayImage(ivImage, item.getIcon());
                // Gifts not yet received are shown in grayscale
                if (item.getIs_received() == 0) {
                    ColorMatrix colorMatrix = new ColorMatrix();
                    // Saturation 0 removes all color and keeps only brightness, which produces the
                    // gray look.
                    colorMatrix.setSaturation(0f);
                    ivImage.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                } else {
                    // The filter must be cleared here because view holders are recycled. Without
                    // this, a received gift could land in a cell that was grayed for an earlier
                    // item and stay gray.
                    ivImage.setColorFilter(null);
                }
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_num, String.format(Locale.CHINA, "X%s", item.getNumber()));
            }
        };
        // A tap shows a toast only when the position has an item and that item's message is
        // non-empty; otherwise nothing happens.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            MeGiftListModel.ListBean listBean = listAdapter.getItem(position);
            if (listBean != null && !TextUtils.isEmpty(listBean.getMsg())) {
                showToast(listBean.getMsg());
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(listAdapter);
        recyclerView.setHasFixedSize(true);
        listAdapter.bindToRecyclerView(recyclerView);
        // The empty view is shown while the adapter holds no items. That includes the time before
        // the response arrives and after a failed request.
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView, "你还没有收到过礼物"));
    }

    @Override
    public void getArgument() {
        super.getArgument();
        mActivity = (PersonalDataActivity) getActivity();
    }

    private void getMeGiftList() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "user/gift_wall_info")
                .addParam("user_id", String.valueOf(mActivity.userId)))
                .request(new ACallback<MeGiftListModel>() {
                    @Override
                    public void onSuccess(MeGiftListModel data) {
                        // The header starts with "我" on the viewer's own profile and "TA"
                        // otherwise, followed by the total in parentheses, e.g. a total of 12 ends
                        // in "(12)".
                        String string = String.format(Locale.CHINA, "%s收到的礼物(%s)", mActivity.isMe ? "我" : "TA", data.getTotal_num());
                        // The "(12)" part is rebuilt with the same format string, so it matches
                        // the substring inside the header. It is passed to setSizeAndColor
                        // together with the gray color resource.
                        tvText.setText(TextProcessing.setSizeAndColor(string, String.format(Locale.CHINA, "(%s)", data.getTotal_num()), 0f, R.color.color_929292));
                        listAdapter.setNewData(data.getList());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Only logs the message; the header and list keep whatever they showed
                        // before.
                        LogUtils.d(errMsg);
                    }
                });
    }
}
