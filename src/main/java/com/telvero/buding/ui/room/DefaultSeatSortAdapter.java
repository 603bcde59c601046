/*
 * Binds room seat entries into a grid using three row layouts chosen by each entry's item type.
 * Each seat shows a lock icon, a placeholder or the occupant's avatar, nickname and frame, along
 * with charm, status and a short-lived gift image. Binding also fills two shared lists that
 * callers read through the getters: sound-wave views, and up to seven hidden countdown labels
 * overlaid on the host activity's clLayoutCountdown. Binding also writes each seat's gift anchor
 * screen position into the activity's startLocationList. onAttachedToRecyclerView makes the first
 * two seats wider than the rest.
 */
package com.telvero.buding.ui.room;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.model.RoomDetailModel;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.view.HeadDecorationView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

public class DefaultSeatSortAdapter extends BaseMultiItemQuickAdapter<RoomDetailModel.WheatListBean, BaseViewHolder> {
    /**
     * Overlay countdown labels, appended in the order their posted runnables run. The list is
     * capped at seven and is never rebuilt.
     */
    private List<TextView> textViewList = new ArrayList<>();
    /**
     * Sound-wave views: the first seven binds append, and later binds replace the entry at the
     * row's absolute adapter position.
     */
    private List<SVGAImageView> svgaImageViewList = new ArrayList<>();
    /**
     * Host fragment whose mActivity supplies startLocationList and clLayoutCountdown.
     */
    private RoomMainFragment roomMainFragment;

    /**
     * Registers layouts for item types 1, 2 and 3; each entry's item type picks which one
     * inflates.
     */
    public DefaultSeatSortAdapter(List<RoomDetailModel.WheatListBean> data, RoomMainFragment roomMainFragment) {
        super(data);
        addItemType(1, R.layout.item_default_seat_sort_1);
        addItemType(2, R.layout.item_default_seat_sort_2);
        addItemType(3, R.layout.item_default_seat_sort_3);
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
        // Registers the row's click target so the adapter's child-click listener receives taps on
        // it.
        baseViewHolder.addOnClickListener(R.id.view_click);
        HeadDecorationView headView = baseViewHolder.getView(R.id.iv_head_decoration);
        SVGAImageView svgaImageView = baseViewHolder.getView(R.id.iv_sound_waves);
        // Reset on every bind so a recycled view does not keep the tag value set for an earlier
        // row.
        svgaImageView.setTag(false);
        // Index matches position only if the first seven binds were rows 0 to 6 in order; e.g.
        // rebinding row 3 then replaces index 3.
        if (svgaImageViewList.size() < 7) {
            svgaImageViewList.add(svgaImageView);
        } else {
            svgaImageViewList.set(baseViewHolder.getAbsoluteAdapterPosition(), svgaImageView);
        }

        // The lock check wins over occupancy, so a locked seat shows the lock even with a user in
        // it. An empty row 1 gets the alternate placeholder, and rows 0 and 2 and up get the
        // default one.
        if (wheatListBean.getUser_info() == null || wheatListBean.getIs_wheat_lock() == 1) {
            if (baseViewHolder.getAbsoluteAdapterPosition() > 1) {
                if (wheatListBean.getIs_wheat_lock() == 1) {
                    headView.setImageResource(R.mipmap.ic_room_lock_seat);
                } else {
                    headView.setImageResource(R.mipmap.ic_m_icon_default);
                }
            } else {
                if (wheatListBean.getIs_wheat_lock() == 1) {
                    headView.setImageResource(R.mipmap.ic_room_lock_seat);
                } else if (baseViewHolder.getAbsoluteAdapterPosition() == 0) {
                    headView.setImageResource(R.mipmap.ic_m_icon_default);
                } else {
                    headView.setImageResource(R.mipmap.ic_2_m_icon_default);
                }
            }
            // Row 1 gets one fixed label and every other empty or locked row another. The empty
            // string clears the frame.
            baseViewHolder.setText(R.id.tv_m_name, baseViewHolder.getAbsoluteAdapterPosition() == 1 ? "贵宾位" : "虚位以待");
            headView.setHeadBg("");
            
        } else {
            // Occupied, unlocked seat: avatar, nickname and frame come from the user info.
            if (wheatListBean.getUser_info() != null) {
                headView.setHead(wheatListBean.getUser_info().getAvatar());
                baseViewHolder.setText(R.id.tv_m_name, wheatListBean.getUser_info().getNickname());
                headView.setHeadBg(wheatListBean.getUser_info().getSeat_url());
            }

        }
        // Status icon is gone when the flag is 0; charm text shows only when charm status is 1,
        // else it keeps its space invisibly.
        baseViewHolder.setGone(R.id.iv_m_status, wheatListBean.getIs_wheat_fashen() == 0);
        baseViewHolder.setVisible(R.id.tv_m_charm, wheatListBean.getIs_charm_status() == 1);
        baseViewHolder.setText(R.id.tv_m_charm, String.valueOf(wheatListBean.getCharm()));
        ImageView view = baseViewHolder.getView(R.id.view_gift_location);
        // Posted so it runs after layout, when screen coordinates are real. It stores [x, y] at
        // the seat's wheat index, overwriting on every rebind.
        view.post(() -> {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            roomMainFragment.mActivity.startLocationList.set(wheatListBean.getWheat(), location);
        });
        TextView tvCountdown = baseViewHolder.getView(R.id.tv_countdown);
        // Overlay countdown label placed at the seat's on-screen position
        tvCountdown.post(() -> {
            // After seven overlays exist, rebinds create none, so each overlay keeps the position
            // measured on its first layout.
            if (textViewList.size() >= 7) {
                return;
            }
            int[] location = new int[2];
            tvCountdown.getLocationOnScreen(location);
            // Copies the countdown view's measured size and starts hidden.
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

            // Added before reading params so the ConstraintLayout supplies
            // ConstraintLayout.LayoutParams. Pinned to the parent's top and start (0 is the parent
            // id), with screen coordinates as margins.
            roomMainFragment.mActivity.clLayoutCountdown.addView(textView);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.topMargin = location[1];
            layoutParams.leftMargin = location[0];
            layoutParams.topToTop = 0;
            layoutParams.startToStart = 0;
            textView.setLayoutParams(layoutParams);
        });
        // Shows the gift for 2500 ms, then hides it and clears the bean's gif so a later rebind
        // does not replay it.
        if (!TextUtils.isEmpty(wheatListBean.getGif())){
            view.setVisibility(View.VISIBLE);
            ImageUtils.displayImage(view, wheatListBean.getGif());
            view.postDelayed(() -> {
                view.setVisibility(View.GONE);
                wheatListBean.setGif("");
            }, 2500);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The cast throws if the layout manager is not a GridLayoutManager; a null manager skips
        // span setup.
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (manager != null) {
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The first two seats take a wider span than the rest
                    if (position == 0 || position == 1) {
                        // Span 5 against 2 makes each of rows 0 and 1 two and a half times as wide
                        // as a later seat.
                        return 5;
                    }
                    return 2;
                }
            });
        }
    }
}
