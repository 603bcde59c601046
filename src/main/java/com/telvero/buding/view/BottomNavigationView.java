/*
 * A bottom tab bar that inflates four tab texts, an unread dot and a create-room button. It only
 * works after bind supplies the activity and ViewPager2. Clicks move the pager to the matching
 * page, and the pager's page-selected callback then repaints every tab, so the highlight follows
 * the pager whether pages change by tap, swipe or code.
 */
package com.telvero.buding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.githang.statusbar.StatusBarCompat;
import com.telvero.buding.R;
import com.telvero.buding.ui.MainActivity;

public class BottomNavigationView extends FrameLayout {

    private Context mContext;
    /**
     * Both this and viewPager stay null until bind is called; clicks before that throw.
     */
    private MainActivity activity;
    private ViewPager2 viewPager;


    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_dating)
    TextView tvDating;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_me)
    TextView tvMe;
    @BindView(R.id.view_unread)
    View viewUnread;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_bottom_navigation, this);
        ButterKnife.bind(this);
    }

    /**
     * Tab taps jump to pages 0 to 3 without smooth scrolling; the create-room button calls the
     * activity instead of changing page.
     */
    @OnClick({R.id.tv_room, R.id.tv_dating, R.id.tv_message, R.id.tv_me, R.id.iv_create_room})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_room:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.tv_dating:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.tv_message:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.tv_me:
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.iv_create_room:
                // Uses the activity passed to bind, so this button depends on bind just as the
                // tabs do.
                activity.getChannel();
                break;
        }
    }

    public void bind(MainActivity activity, ViewPager2 viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;

        // Every tab's look is set only from this callback, so onViewClicked never touches icons or
        // colours directly.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Positions outside 0 to 3 match no case and leave the tabs unchanged; each
                // handled case requests light status bar styling and highlights exactly one tab.
                switch (position) {
                    case 0:
                        StatusBarCompat.setLightStatusBar(activity.getWindow(), true);
                        selected(R.mipmap.tab_room_selected, R.mipmap.tab_dating_default, R.mipmap.tab_message_default, R.mipmap.tab_me_default, R.color.color_FE579B, R.color.color_B4B4B4, R.color.color_B4B4B4, R.color.color_B4B4B4);
                        break;
                    case 1:
                        StatusBarCompat.setLightStatusBar(activity.getWindow(), true);
                        selected(R.mipmap.tab_room_default, R.mipmap.tab_dating_selected, R.mipmap.tab_message_default, R.mipmap.tab_me_default, R.color.color_B4B4B4, R.color.color_FE579B, R.color.color_B4B4B4, R.color.color_B4B4B4);
                        break;
                    case 2:
                        StatusBarCompat.setLightStatusBar(activity.getWindow(), true);
                        selected(R.mipmap.tab_room_default, R.mipmap.tab_dating_default, R.mipmap.tab_message_selected, R.mipmap.tab_me_default, R.color.color_B4B4B4, R.color.color_B4B4B4, R.color.color_FE579B, R.color.color_B4B4B4);
                        break;
                    case 3:
                        StatusBarCompat.setLightStatusBar(activity.getWindow(), true);
                        selected(R.mipmap.tab_room_default, R.mipmap.tab_dating_default, R.mipmap.tab_message_default, R.mipmap.tab_me_selected, R.color.color_B4B4B4, R.color.color_B4B4B4, R.color.color_B4B4B4, R.color.color_FE579B);
                        break;
                }
            }
        });
    }

    /**
     * Arguments run in tab order room, dating, message, me: four icon resources, then four colour
     * resources. For page 2 the message tab gets its selected icon and colour_FE579B while the
     * others get their default icon and colour_B4B4B4.
     */
    private void selected(int icon1, int icon2, int icon3, int icon4, int textColor1, int textColor2, int textColor3, int textColor4) {
        // The icon goes in the top slot of the relative drawables (start, top, end, bottom), with
        // zeros leaving the other slots empty.
        tvRoom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, icon1, 0, 0);
        tvDating.setCompoundDrawablesRelativeWithIntrinsicBounds(0, icon2, 0, 0);
        tvMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, icon3, 0, 0);
        tvMe.setCompoundDrawablesRelativeWithIntrinsicBounds(0, icon4, 0, 0);
        tvRoom.setTextColor(ColorUtils.getColor(textColor1));
        tvDating.setTextColor(ColorUtils.getColor(textColor2));
        tvMessage.setTextColor(ColorUtils.getColor(textColor3));
        tvMe.setTextColor(ColorUtils.getColor(textColor4));
    }

    public void unread(int unread) {
        // Any count above zero shows the dot; zero or a negative count removes it with GONE so it
        // takes no layout space.
        viewUnread.setVisibility(unread > 0 ? VISIBLE : GONE);
    }
}
