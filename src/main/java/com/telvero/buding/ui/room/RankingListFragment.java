/*
 * Lazily loads one ranking page for a numeric type code and shows three parts: the ranked list,
 * the current user's own row, and the previous period's champion. getArgument reads the code and
 * picks the value label. initData builds the adapter and then posts rank/index_rank with the code.
 * The success callback fills all three parts. refreshData swaps the code and label and reloads,
 * but only once the adapter exists; before then, the first load simply uses the new code.
 */
package com.telvero.buding.ui.room;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.RankListModel;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.TextProcessing;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class RankingListFragment extends LazyFragment {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_value_text)
    TextView tvValueText;
    @BindView(R.id.iv_head_me)
    ImageView ivHeadMe;
    @BindView(R.id.tv_me_name)
    TextView tvMeName;
    @BindView(R.id.tv_me_value)
    TextView tvMeValue;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Stays null until initData runs, and refreshData treats null as a sign that the views are not
     * ready yet.
     */
    private BaseQuickAdapter<RankListModel.LastInfoBean, BaseViewHolder> listAdapter;
    private int type;
    private String text;

    public static RankingListFragment newInstance(int type) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getArgument() {
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getInt("type");
        // Codes 1, 2 and 3 get the charm label and every other code gets the wealth label.
        // refreshData repeats this mapping, so the two must stay in step.
        text = 1 == type || 2 == type || 3 == type ? "魅力值" : "财富值";
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    protected void initData() {
        initAdapter();
        getRankList();
    }

    private void initAdapter() {

        listAdapter = new BaseQuickAdapter<RankListModel.LastInfoBean, BaseViewHolder>(R.layout.item_ranking_user_list) {
            @Override
            protected void convert(BaseViewHolder helper, RankListModel.LastInfoBean item) {
                ImageUtils.displayHead((ImageView) helper.getView(R.id.iv_head), item.getAvatar());

                // The sex icon is hidden when sex is 0 or below. A value of 1 shows the man icon
                // and any other positive value shows the woman icon.
                helper.setGone(R.id.iv_sex, item.getSex() > 0);
                helper.setImageResource(R.id.iv_sex, item.getSex() == 1 ? R.mipmap.ic_man_bg : R.mipmap.ic_woman_bg);
                helper.setText(R.id.tv_name, item.getNickname());
                ImageUtils.displayImage((ImageView) helper.getView(R.id.iv_level_1), item.getLevel_img());

                // Totals of 10000 or more are shown in units of ten thousand with one decimal and
                // a W suffix, so 25000 becomes 2.5W, while 9999 stays 9999.
                String value = item.getTotal_num() >= 10000 ?
                        String.format(Locale.CHINA, "%sW", BigDecimalUtil.div(item.getTotal_num(), 10000, 1)) : String.valueOf(item.getTotal_num());
                // The value sits above the label on a second line, and only the value part is
                // restyled at size 14 in color_141414.
                helper.setText(R.id.tv_value, TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "%s\n%s", value, text), value, 14.0F, R.color.color_141414, true));

                // Rows are recycled, so the background is reset here. Positions 0 to 2 get medal
                // images and empty text, and from position 3 on the rank number is the position
                // plus one, so position 3 shows 4.
                if (helper.getAbsoluteAdapterPosition() > 2) {
                    helper.setBackgroundRes(R.id.tv_ranking, 0);
                    helper.setText(R.id.tv_ranking, String.valueOf(helper.getAbsoluteAdapterPosition() + 1));
                } else {
                    helper.setBackgroundRes(R.id.tv_ranking, helper.getAbsoluteAdapterPosition() == 0 ? R.mipmap.ic_ranking_1 :
                            helper.getAbsoluteAdapterPosition() == 1 ? R.mipmap.ic_ranking_2 : R.mipmap.ic_ranking_3);
                    helper.setText(R.id.tv_ranking, "");

                }
            }
        };

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
        });

        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        listAdapter.bindToRecyclerView(recyclerView);
        // The placeholder built against the recycler view is shown whenever the list has no items.
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
    }

    private void getRankList() {
        // The host activity must be a BaseActivity, and the current type is sent as the type
        // parameter.
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "rank/index_rank")
                .addParam("type", String.valueOf(type)))
                .request(new ACallback<RankListModel>() {
                    @Override
                    public void onSuccess(RankListModel data) {

                        listAdapter.setNewData(data.getList());

                        if (data.getUser_info() != null) {
                            ImageUtils.displayHead(ivHeadMe, data.getUser_info().getAvatar());
                            tvMeName.setText(data.getUser_info().getNickname());
                            // Uses the same ten-thousand rule as the list rows, so a total of
                            // 25000 appears as the label followed by 2.5W.
                            tvMeValue.setText(String.format(Locale.CHINA, "%s：%s%s", text,
                                    data.getUser_info().getTotal_num() >= 10000 ? BigDecimalUtil.div(data.getUser_info().getTotal_num(), 10000, 1) : Long.valueOf(data.getUser_info().getTotal_num()),
                                    data.getUser_info().getTotal_num() >= 10000 ? "W" : ""));

                            // Rank 0 shows the string_20 text, ranks 4 to 20 show their number,
                            // anything above 20 shows 20+, and ranks 1 to 3 show a medal.
                            // Backgrounds are cleared because an earlier response may have set a
                            // medal.
                            if (data.getUser_info().getRank() == 0) {
                                tvRanking.setBackgroundResource(0);
                                tvRanking.setText(R.string.string_20);
                            } else if (data.getUser_info().getRank() > 3) {
                                tvRanking.setBackgroundResource(0);
                                tvRanking.setText(data.getUser_info().getRank() > 20 ? "20+" : String.valueOf(data.getUser_info().getRank()));
                            } else {
                                tvRanking.setText("");
                                tvRanking.setBackgroundResource(data.getUser_info().getRank() == 1 ? R.mipmap.ic_ranking_1 :
                                        data.getUser_info().getRank() == 2 ? R.mipmap.ic_ranking_2 : R.mipmap.ic_ranking_3);
                            }

                            // The gap line is hidden for rank 1. Ranks 2 to 20 show the gap to the
                            // one above, and any other rank shows the gap to getting on the list,
                            // using the same ten-thousand rule for the shang value.
                            tvValueText.setVisibility(data.getUser_info().getRank() == 1 ? View.GONE : View.VISIBLE);
                            tvValueText.setText(String.format(Locale.CHINA, "距离%s还差：%s%s",
                                    data.getUser_info().getRank() > 1 && data.getUser_info().getRank() <= 20 ? "上一名" : "上榜",
                                    data.getUser_info().getShang() >= 10000 ? BigDecimalUtil.div(data.getUser_info().getShang(), 10000, 1) : Long.valueOf(data.getUser_info().getShang()),
                                    data.getUser_info().getShang() >= 10000 ? "W" : ""));
                        }


                        // With no previous champion, the header shows the default head, a
                        // placeholder name, no sex icon and a value of 0.
                        if (data.getLast_info() == null) {
                            ivHead.setImageResource(R.mipmap.ic_default_head);
                            tvName.setText("榜上无人");
                            ivSex.setImageResource(0);
                            tvValue.setText(String.format(Locale.CHINA, "%s：0", text));
                        } else {
                            ImageUtils.displayHead(ivHead, data.getLast_info().getAvatar());
                            tvName.setText(String.format(Locale.CHINA, "上期冠军：%s", data.getLast_info().getNickname()));
                            // Sex 0 clears the icon, 1 shows the man icon and any other value the
                            // woman icon.
                            ivSex.setImageResource(data.getLast_info().getSex() == 0 ? 0 :
                                    data.getLast_info().getSex() == 1 ? R.mipmap.ic_man_bg : R.mipmap.ic_woman_bg);
                            if (data.getLast_info().getTotal_num() >= 10000) {
                                tvValue.setText(String.format(Locale.CHINA, "%s：%sW", text, BigDecimalUtil.div(data.getLast_info().getTotal_num(), 10000, 1)));
                            } else {
                                tvValue.setText(String.format(Locale.CHINA, "%s：%s", text, data.getLast_info().getTotal_num()));
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * Updates the code and label even before the views exist, so a page that has not loaded yet
     * still requests the new type when initData runs.
     */
    public void refreshData(int type) {
        this.type = type;
        this.text = 1 == type || 2 == type || 3 == type ? "魅力值" : "财富值";
        if (listAdapter == null) {
            return;
        }
        getRankList();
    }
}
