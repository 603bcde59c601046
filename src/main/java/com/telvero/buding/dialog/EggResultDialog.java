/*
 * Presents the rewards of a draw in a center popup and lets the user draw again without closing
 * it. onCreate shows a separate BigEggResultDialog for each reward priced at 3344 or more, plays
 * sounds, shows the total coin text and fills a four-column grid. The continue button clears the
 * grid, shows a LoadingPopup and posts the saved request parameters. On success it relays each new
 * reward as a room chat message, refreshes the wallet, and redraws the total, the grid and the
 * popups from the response. The host context is cast to both BaseActivity and RoomIndexActivity,
 * so it must be a RoomIndexActivity.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.EggListModel;
import com.telvero.buding.model.RewardListModel;
import com.telvero.buding.ui.room.ChatUtils;
import com.telvero.buding.ui.room.RoomIndexActivity;
import com.telvero.buding.ui.room.RoomNetworkUtils;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.LoadingPopup;
import com.telvero.buding.utils.SoundTools;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class EggResultDialog extends CenterPopupView {
    /**
     * Rewards currently shown; replaced by the result of each repeated draw.
     */
    private List<RewardListModel> list;
    /**
     * Total shown in tvTotalPrice, kept as the text the server returned.
     */
    private String coin;
    private OnDismissListener onDismissListener;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    private BaseQuickAdapter adapter;
    /**
     * Loading popup shown while a repeat request runs; both request callbacks dismiss it.
     */
    public BasePopupView xpopup;
    /**
     * Request spec for a repeat draw, holding the url plus room_id, num, egg_tag and notice; when
     * null, ContinueWithTheGacha sends nothing.
     */
    HashMap<String, String> map;
    String gameType;
    /**
     * Sound selector: 1 plays playLuckDraw99Down and any other value plays playLuckDraw99Up.
     */
    private int yinxiao_st;
    public EggResultDialog(Context context, List<RewardListModel> list, String coin,HashMap<String, String> map,String gameType,int yinxiao_st, OnDismissListener onDismissListener) {
        super(context);
        this.list = list;
        this.coin = coin;
        this.onDismissListener = onDismissListener;
        this.map=map;
        this.gameType=gameType;
        this.yinxiao_st=yinxiao_st;
    }

    public EggResultDialog(Context context) {
        super(context);
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills recyclerView and tvTotalPrice and wires onViewClicked through
        // EggResultDialog_ViewBinding; both fields are null until this runs.
        ButterKnife.bind(this);
        // Several expensive rewards can open stacked BigEggResultDialogs. The loop stops at the
        // first reward with notice 1 after the winning sound plays, so expensive rewards after it
        // get no popup.
        for (RewardListModel model : list) {
            if (model.getPrice() >= 3344) {
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置这个
                        .shadowBgColor(ColorUtils.getColor(R.color.color_85_000000))
                        .dismissOnTouchOutside(true)
                        .asCustom(new BigEggResultDialog(getContext(), model))
                        .show();
            }
            if (model.getNotice() == 1){
                SoundTools.Winning(getContext());
                break;
            }
        }
        if (yinxiao_st==1){
            SoundTools.playLuckDraw99Down(getContext());
        }else {
            SoundTools.playLuckDraw99Up(getContext());
        }


        tvTotalPrice.setText(String.format(Locale.CHINA, "%s", coin));
        // An empty result hides the grid and leaves adapter null, which the continue handler
        // checks before clearing.
        if (list.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            adapter = new BaseQuickAdapter<RewardListModel, BaseViewHolder>(R.layout.item_egg_result_list, list) {
                @Override
                protected void convert(BaseViewHolder holder, RewardListModel item) {
                    View view = holder.getView(R.id.tv_num);
                    // Picks the count badge by column: layout positions 0, 4, 8 use bg_num_1,
                    // positions 3, 7 use bg_num_3, and positions 1, 2, 5, 6 use bg_num_2.
                    switch (holder.getLayoutPosition() % 4) {
                        case 0:
                            view.setBackgroundResource(R.mipmap.bg_num_1);
                            break;
                        case 3:
                            view.setBackgroundResource(R.mipmap.bg_num_3);
                            break;
                        default:
                            view.setBackgroundResource(R.mipmap.bg_num_2);
                            break;
                    }
                    holder.setText(R.id.tv_name, item.getName());
                    holder.setText(R.id.tv_num, String.format(Locale.CHINA, "x%s", item.getNumber()));
                    holder.setText(R.id.tv_price, String.valueOf(item.getPrice()));
                    ImageView imageView = holder.getView(R.id.iv_image);
                    ImageUtils.displayImage(imageView, item.getIcon());
                }
            };
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            recyclerView.setHasFixedSize(true);
            recyclerView.setVisibility(View.VISIBLE);

        }
    }


    @OnClick({R.id.iv_continue, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_continue:
                SoundTools.play(getContext());
                if (adapter!=null){
                    // Empties the grid so the old rewards disappear while the new draw loads.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }

                // Back and outside touches cannot close this popup; only the request callbacks
                // dismiss it.
                xpopup = new XPopup.Builder(getContext())
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(new LoadingPopup(getContext()))
                        .show();
                ContinueWithTheGacha();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void ContinueWithTheGacha() {
        if(map!=null){
            // The context is cast to BaseActivity for the request, and the url and every parameter
            // value are read from the same map.
            ViseHttp.BASE(new ApiPostRequest<EggListModel>((BaseActivity) getContext(),map.get("url"))
                    .addParam("room_id",map.get("room_id"))
                    .addParam("num",map.get("num"))
                    .addParam("egg_tag",map.get("egg_tag"))
                    .addParam("notice",map.get("notice"))
            ).request(new ACallback<EggListModel>() {
                @Override
                public void onSuccess(EggListModel data) {
                    // onDismissListener is notified first on every success, before any response
                    // data is examined.
                    onDismissListener.onDismiss();
                    if (xpopup != null) {
                        xpopup.dismiss();
                    }
                    // Any exception while applying the response is caught and ignored, so a
                    // failure partway through keeps whatever updates already ran.
                    try {
                        if (data.getReward_list().size() > 0) {
                            for (RewardListModel bean : data.getReward_list()) {
                                // 發送自定義消息
                                CustomMessageModel customMessage = new CustomMessageModel("ROOM_LOTTERY", ((RoomIndexActivity)getContext()).roomDetailModel.getUser_info(), bean);
                                ChatUtils.getInstance().sendCustomMessage(customMessage);
                            }
                        }
                        //修改房间财富
                        RoomNetworkUtils.getInstance().getWalletInfo();
                        // The new rewards replace list before the popup loop, so the loop and the
                        // grid work from the same data.
                        list  = data.getReward_list();  // rewardList
                        coin = data.getTotal_out_coin();

                        // Here the sound choice comes from the response rather than from
                        // yinxiao_st.
                        if (data.getYinxiao_st()==1){
                            SoundTools.playLuckDraw99Down(getContext());
                        }else {
                            SoundTools.playLuckDraw99Up(getContext());
                        }


                        tvTotalPrice.setText(String.format(Locale.CHINA, "%s", coin));
                        // Same rules as onCreate: one BigEggResultDialog per reward at 3344 or
                        // more, stopping at the first reward with notice 1.
                        for (RewardListModel model : list) {
                            if (model.getPrice() >= 3344) {
                                new XPopup.Builder(getContext())
                                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置这个
                                        .shadowBgColor(ColorUtils.getColor(R.color.color_85_000000))
                                        .dismissOnTouchOutside(true)
                                        .asCustom(new BigEggResultDialog(getContext(), model))
                                        .show();
                            }
                            if (model.getNotice() == 1) {
                                SoundTools.Winning(getContext());
                                break;
                            }
                        }
                        if (list.size() == 0) {
                            RewardListModel model = list.get(0);
                        } else {
                            // adapter is null when the first draw returned nothing, and then the
                            // grid is left as it is; otherwise setNewData swaps in the new list
                            // and redraws.
                            if (adapter != null) {
                                adapter.setNewData(list);
                            }


                        }
                    }catch (Exception e){

                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // A failed request only closes the loading popup; the grid stays cleared and
                    // onDismissListener is not called.
                    if (xpopup != null) {
                        xpopup.dismiss();
                    }
                }
            });
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_egg_result_dialog;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
