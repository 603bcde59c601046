/*
 * Binds room seat entries with one shared row layout, showing a lock icon, a placeholder or the
 * occupant's avatar, nickname and frame, plus charm, status and a 2.5-second gift image. While
 * binding it fills shared sound-wave and countdown-overlay lists capped at eight, exposed through
 * getters. It also writes each seat's gift anchor screen position into the host activity's
 * startLocationList. Row 7 gets its own placeholder icon and label, and the name gets a leading
 * icon chosen by absolute position 0 to 7.
 */
package com.telvero.buding.ui.room;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.model.RoomDetailModel;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.view.HeadDecorationView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

public class DefaultSeatSortAdapter1 extends BaseQuickAdapter<RoomDetailModel.WheatListBean, BaseViewHolder> {
    /**
     * Overlay countdown labels in creation order, capped at eight and never rebuilt.
     */
    private List<TextView> textViewList = new ArrayList<>();
    /**
     * Sound-wave views: the first eight binds append, then binds replace the entry at the row's
     * absolute position.
     */
    private List<SVGAImageView> svgaImageViewList = new ArrayList<>();
    /**
     * Host fragment whose mActivity supplies startLocationList and clLayoutCountdown.
     */
    private RoomMainFragment roomMainFragment;

    /**
     * Every row inflates the same layout.
     */
    public DefaultSeatSortAdapter1(RoomMainFragment roomMainFragment) {
        super(R.layout.item_default_seat_sort_0);
        this.roomMainFragment = roomMainFragment;
    }

    public List<TextView> getTextViewList() {
        return textViewList;
    }

    public List<SVGAImageView> getSvgaImageViewList() {
        return svgaImageViewList;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoomDetailModel.WheatListBean wheatListBean) {
        HeadDecorationView headView = baseViewHolder.getView(R.id.iv_head_decoration);
        SVGAImageView svgaImageView = baseViewHolder.getView(R.id.iv_sound_waves);
        // Reset each bind so a recycled view drops an earlier row's tag value.
        svgaImageView.setTag(false);
        // Index matches position only if the first eight binds were rows 0 to 7 in order.
        if (svgaImageViewList.size() < 8) {
            svgaImageViewList.add(svgaImageView);
        } else {
            svgaImageViewList.set(baseViewHolder.getAbsoluteAdapterPosition(), svgaImageView);
        }

        // Kept in a local because both the label and the position icon below are set on it.
        TextView tvName = baseViewHolder.getView(R.id.tv_m_name);
        if (wheatListBean.getUser_info() == null || wheatListBean.getIs_wheat_lock() == 1) {
            // The lock icon wins; otherwise an empty row 7 gets the alternate placeholder. For
            // example, empty row 3 shows the default and locked row 7 shows the lock.
            headView.setImageResource(wheatListBean.getIs_wheat_lock() == 1 ? R.mipmap.ic_room_lock_seat : (baseViewHolder.getAbsoluteAdapterPosition() == 7 ? R.mipmap.ic_2_m_icon_default : R.mipmap.ic_m_icon_default));
            // Row 7 gets one fixed label and every other row another, whether locked or empty.
            tvName.setText(baseViewHolder.getAbsoluteAdapterPosition() == 7 ? "老板位" : "麦位");
            headView.setHeadBg("");

        } else {
            // Occupied, unlocked seat: avatar, nickname and frame come from the user info.
            if (wheatListBean.getUser_info() != null) {
                headView.setHead(wheatListBean.getUser_info().getAvatar());
                tvName.setText(wheatListBean.getUser_info().getNickname());
                headView.setHeadBg(wheatListBean.getUser_info().getSeat_url());
            }

        }
        // Status icon is gone when the flag is 0; charm shows only when charm status is 1, else it
        // stays invisible.
        baseViewHolder.setGone(R.id.iv_m_status, wheatListBean.getIs_wheat_fashen() == 0);
        baseViewHolder.setVisible(R.id.tv_m_charm, wheatListBean.getIs_charm_status() == 1);
        baseViewHolder.setText(R.id.tv_m_charm, String.valueOf(wheatListBean.getCharm()));
        ImageView view = baseViewHolder.getView(R.id.view_gift_location);
        // Posted until after layout; stores [x, y] at the seat's wheat index, overwriting on each
        // rebind.
        view.post(() -> {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            roomMainFragment.mActivity.startLocationList.set(wheatListBean.getWheat(), location);
        });
        TextView tvCountdown = baseViewHolder.getView(R.id.tv_countdown);
        // Overlay countdown label placed at the seat's on-screen position
        tvCountdown.post(() -> {
            // Once eight overlays exist no more are made, so each keeps its first measured
            // position.
            if (textViewList.size() >= 8) {
                return;
            }
            int[] location = new int[2];
            tvCountdown.getLocationOnScreen(location);
            TextView textView = new TextView(mContext);
            textViewList.add(textView);
            textView.setWidth(tvCountdown.getWidth());
            textView.setHeight(tvCountdown.getHeight());
            textView.setBackgroundColor(Color.RED);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.border_40_000000);
            textView.setTextColor(ColorUtils.getColor(R.color.white));
            textView.setTextSize(9);
            textView.setVisibility(View.GONE);

            // Added first so the parent supplies ConstraintLayout.LayoutParams, then pinned to the
            // parent's top and start with screen coordinates as margins.
            roomMainFragment.mActivity.clLayoutCountdown.addView(textView);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.topMargin = location[1];
            layoutParams.leftMargin = location[0];
            layoutParams.topToTop = 0;
            layoutParams.startToStart = 0;
            textView.setLayoutParams(layoutParams);
        });
        // Gift shows for 2500 ms, then hides and the bean's gif is cleared so rebinding does not
        // replay it.
        if (!TextUtils.isEmpty(wheatListBean.getGif())) {
            view.setVisibility(View.VISIBLE);
            ImageUtils.displayImage(view, wheatListBean.getGif());
            view.postDelayed(() -> {
                        view.setVisibility(View.GONE);
                        wheatListBean.setGif("");
                    }
                    , 2500);
        }
        // The icon is chosen by position plus one, e.g. row 3 gets ic_room_wheat_4; positions past
        // 7 match no case and leave the icon unchanged.
        switch (baseViewHolder.getAbsoluteAdapterPosition()) {
            case 0:
                tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_room_wheat_1, 0, 0, 0);
                break;
            case 1:
                tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_room_wheat_2, 0, 0, 0);
                break;
            case 2:
                tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_room_wheat_3, 0, 0, 0);
                break;
            case 3:
                tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_room_wheat_4, 0, 0, 0);
                break;
            case 4:
                tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_room_wheat_5, 0, 0, 0);
                break;
            case 5:
                tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_room_wheat_6, 0, 0, 0);
                break;
            case 6:
                tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_room_wheat_7, 0, 0, 0);
                break;
            case 7:
                tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_room_wheat_8, 0, 0, 0);
                break;
        }
    }
}
