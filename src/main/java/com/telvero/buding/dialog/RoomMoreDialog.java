/*
 * Shows a popup attached to an anchor view that holds four image options and one text item.
 * ButterKnife binds the five views in onCreate and routes clicks on all of them to onViewClicked,
 * which branches on the clicked view's id.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.AttachPopupView;
import com.telvero.buding.R;

/**
 * 房间列表弹框的更多
 */
public class RoomMoreDialog extends AttachPopupView {


    @BindView(R.id.iv_free_m)
    ImageView ivFreeM;
    @BindView(R.id.iv_gift_special_effects)
    ImageView ivGiftSpecialEffects;
    @BindView(R.id.iv_male_screen)
    ImageView ivMaleScreen;
    @BindView(R.id.iv_give_statistical)
    ImageView ivGiveStatistical;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private boolean[] isSelect;

    public RoomMoreDialog(Context context) {
        super(context);
    }

    /**
     * With varargs, a call with no flags gives an empty array rather than null.
     */
    public RoomMoreDialog(Context context, boolean... isSelect) {
        super(context);
        this.isSelect = isSelect;
    }

    @Override
    protected void onCreate() {
        // Binding happens in onCreate because the layout from getImplLayoutId has been inflated
        // into the popup by then.
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_room_more_dialog;
    }

    @OnClick({R.id.iv_free_m, R.id.iv_gift_special_effects, R.id.iv_male_screen, R.id.iv_give_statistical, R.id.tv_empty})
    public void onViewClicked(View view) {
        // Each case matches one of the five ids listed in the @OnClick annotation.
        switch (view.getId()) {
            case R.id.iv_free_m:
                break;
            case R.id.iv_gift_special_effects:
                break;
            case R.id.iv_male_screen:
                break;
            case R.id.iv_give_statistical:
                break;
            case R.id.tv_empty:
                break;
        }
    }
}
