/*
 * Shows a bottom popup where the user picks a gift from tabbed pages (gifts, an optional blind-box
 * page, and a backpack) and picks recipients among the host and the mic users. It does not send
 * anything itself: it posts a GiftGivingEvent on EventBus for others to handle. Constructor
 * arguments are stored in fields and read in onCreate, which binds views and builds the pages and
 * the recipient row, so they must be set before the popup is shown. Recipient selection lives in
 * two places: each mic user's select flag, and Boolean tags on the host background and all-mic
 * views, which the multi-recipient giving paths read. Before posting, the give button checks the
 * coin balance for bought gifts and the owned quantity for backpack items.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.telvero.buding.R;
import com.telvero.buding.base.FragmentAdapter;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.event.GiftGivingEvent;
import com.telvero.buding.model.GiftListModel;
import com.telvero.buding.model.WheatUserListModel;
import com.telvero.buding.ui.room.GiftFragment;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.MagicIndicatorUtil;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends XPopup's BottomPopupView, so the views below are bound by ButterKnife in onCreate and
 * are null before that.
 */
public class GiftDialog extends BottomPopupView {

    /**
     * Spacer at the bottom, resized in onCreate to the navigation bar height.
     */
    @BindView(R.id.view_bottom)
    View viewBottom;
    /**
     * Its Boolean tag holds whether the host is selected as a recipient; it starts true and is
     * flipped by host head clicks or copied from the all-mic button.
     */
    @BindView(R.id.iv_homeowners_head_bg)
    ImageView ivHomeownersHeadBg;
    @BindView(R.id.iv_homeowners_head)
    ImageView ivHomeownersHead;
    @BindView(R.id.iv_head_bg)
    ImageView ivHeadBg;
    @BindView(R.id.tv_m_sequence)
    TextView tvMSequence;
    /**
     * Its Boolean tag holds whether the host and every mic user are selected; the view is hidden
     * in single-user mode.
     */
    @BindView(R.id.iv_all_m)
    ImageView ivAllM;
    /**
     * Horizontal row of mic users, filled only in multi-recipient mode.
     */
    @BindView(R.id.recycler_view_m)
    RecyclerView recyclerViewM;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Shown only on the backpack page.
     */
    @BindView(R.id.tv_clear_all)
    TextView tvClearAll;
    /**
     * Its text is the quantity to give and is parsed as an int in getWheatList, so it must stay a
     * plain integer string.
     */
    @BindView(R.id.tv_giving_num)
    TextView tvGivingNum;
    @BindView(R.id.tv_all_giving)
    TextView tvAllGiving;

    /**
     * Shown only on the blind-box page; a click opens the rule tip.
     */
    @BindView(R.id.iv_blind_box)
    ImageView ivBlindBox;

    /**
     * Pages in tab order: gifts, then the blind box when isShowBox, then the backpack; indexes
     * here match viewPager positions.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Blind-box rule text set by setRule and shown by the blind-box tip dialog; empty until then.
     */
    private String rule = "";
    /**
     * Mic users whose select flags mark recipients; also the list given to the adapter, and the
     * one sent in events in single-user mode.
     */
    private List<WheatUserListModel.ListBean> wheatList = new ArrayList<>();
    /**
     * Created only in multi-recipient mode by initAdapter; stays null when a single user is
     * targeted.
     */
    private BaseQuickAdapter<WheatUserListModel.ListBean, BaseViewHolder> listAdapter;
    private boolean isGivingSingleUser = false; // 是否是给单个用户打赏礼物
    private String hostAvatar; // 房主头像
    private boolean isShowBox; // 是否有盲盒
    private ArrayList<GiftListModel.ListBean> list; // 礼物列表
    private long coin; // 余额
    private String roomId;


    /**
     * Leaves list, hostAvatar and roomId null and wheatList empty, so onCreate takes the
     * multi-recipient branch with no mic users.
     */
    public GiftDialog(Context context) {
        super(context);
    }

    /**
     * Only stores its arguments; wheatList is kept by reference, so select flags changed here are
     * seen in the caller's list.
     */
    public GiftDialog(Context context, long coin, String roomId, boolean isShowBox, String hostAvatar, List<WheatUserListModel.ListBean> wheatList, ArrayList<GiftListModel.ListBean> list) {
        super(context);
        this.hostAvatar = hostAvatar;
        this.wheatList = wheatList;
        this.isShowBox = isShowBox;
        this.list = list;
        this.coin = coin;
        this.roomId = roomId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come first because every BindView field is null until this call.
        ButterKnife.bind(this);

        // 初始化数据
        ivHomeownersHeadBg.setTag(true);
        // Both tags are seeded here, before initAdapter and isAllM read them, because those reads
        // cast the tag to boolean and a null tag would throw on unboxing; the host starts selected
        // and all-mic starts unselected.
        ivAllM.setTag(false);
        ImageUtils.displayHead(ivHomeownersHead, hostAvatar);
        // Shows the balance passed in; setCoin updates it later.
        tvBalance.setText(String.valueOf(coin));

        // 礼物列表
        initViewPager();

        // 麦上用户
        if (wheatList.size() == 1 && wheatList.get(0).isSelect()) {
            // Single-user mode holds only when exactly one mic user is passed and it is already
            // selected; two users, or one unselected user, go to the else branch. The host head
            // view then shows that user's avatar and the host background is hidden.
            isGivingSingleUser = true;
            WheatUserListModel.ListBean bean = wheatList.get(0);
            ivHomeownersHeadBg.setVisibility(View.INVISIBLE);
            ivAllM.setVisibility(View.GONE);
            ivHeadBg.setVisibility(View.VISIBLE);
            tvMSequence.setVisibility(View.VISIBLE);
            // Label by seat: 0 shows the host text, 9 the user text, and any other value its
            // number with the mic suffix, e.g. 3 gives "3麦".
            tvMSequence.setText(bean.getWheat() == 0 ? "房主" :
                    bean.getWheat() == 9 ? "用户" : String.format(Locale.CHINA, "%s麦", bean.getWheat()));
            ImageUtils.displayHead(ivHomeownersHead, bean.getAvatar());
        } else {
            isGivingSingleUser = false;
            // Multi-recipient mode: builds the mic row, then sets the all-mic state from the
            // current flags.
            initAdapter();
            isAllM();
        }

        // Only navigation bars taller than 25dp resize the spacer; shorter ones keep the layout
        // height. The cast expects the spacer's parent to be a LinearLayout.
        if (MyApplication.navigationBarHeight > SizeUtils.dp2px(25)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBottom.getLayoutParams();
            layoutParams.height = MyApplication.navigationBarHeight;
            viewBottom.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns before updating the field when views are not bound yet, so a call made before
     * onCreate is dropped and the constructor's coin stays in use.
     */
    public void setCoin(long coin) {
        if (tvBalance == null) return;
        this.coin = coin;
        tvBalance.setText(String.valueOf(coin));
    }

    /**
     * Binds wheatList to a horizontal adapter. Each row shows a seat label, an avatar and a
     * background chosen by the item's select flag. A row click flips that flag, redraws the row
     * and recomputes the all-mic state.
     */
    private void initAdapter() {
        recyclerViewM.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewM.setHasFixedSize(true);
        listAdapter = new BaseQuickAdapter<WheatUserListModel.ListBean, BaseViewHolder>(R.layout.item_gift_m_list,
                wheatList) {
            @Override
            protected void convert(BaseViewHolder helper, WheatUserListModel.ListBean item) {
                // 麦序文案
                String text = String.format(Locale.CHINA, "%s麦", item.getWheat());
                helper.setText(R.id.tv_m_sequence, text);
                // 加载头像
                ImageUtils.displayHead(helper.getView(R.id.iv_head), item.getAvatar());
                // 头像背景
                helper.setImageResource(R.id.iv_head_bg, item.isSelect() ? R.mipmap.ic_gift_m_bg_selected
                        : R.mipmap.ic_gift_m_bg_default);
            }
        };
        recyclerViewM.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            WheatUserListModel.ListBean item = listAdapter.getItem(position);
            if (item == null) return;
            item.setSelect(!item.isSelect());
            // setData puts the item back at its position, which redraws the row so the background
            // follows the new flag.
            listAdapter.setData(position, item);
            isAllM();
        });
    }

    // 是否全麦
    private void isAllM() {
        // All-mic is true only when the selected count equals the item count and the host tag is
        // true. E.g. 4 of 4 users plus the host gives true, and 3 of 4 gives false. With no mic
        // users, it follows the host tag alone.
        int num = 0;
        for (WheatUserListModel.ListBean bean : listAdapter.getData()) {
            if (bean.isSelect()) {
                ++num;
            }
        }
        boolean isAllM = num == listAdapter.getItemCount() && (boolean) ivHomeownersHeadBg.getTag();
        ivAllM.setImageResource(isAllM ? R.mipmap.ic_all_m_default
                : R.mipmap.ic_all_m_selected);
        // The tag, not the image, is what the all-mic click handler reads and flips next.
        ivAllM.setTag(isAllM);
    }

    private void initViewPager() {
        // Builds the fragments and the tab titles in the same order, so index 1 is the blind box
        // only when isShowBox and is otherwise the backpack. Only the first page receives the gift
        // list; the others get null.
        fragments.add(GiftFragment.newInstance(list, "礼物", roomId));

        List<String> mDataList;
        if (isShowBox) {
            fragments.add(GiftFragment.newInstance(null, "盲盒", roomId));
            mDataList = Arrays.asList("礼物", "盲盒", "背包");
        } else {
            mDataList = Arrays.asList("礼物", "背包");
        }

        fragments.add(GiftFragment.newInstance(null, "背包", roomId));
        FragmentAdapter fragmentAdapter = new FragmentAdapter((FragmentActivity) getContext(), fragments);

        // A limit of page count minus one keeps every page alive, so each fragment keeps its
        // selection while tabs change; e.g. 3 pages give a limit of 2.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Swiping is off; pages change only through tab clicks on the indicator.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(fragmentAdapter);

        magicIndicator.setNavigator(MagicIndicatorUtil.getCommonNavigator(getContext(),
                true, mDataList, -1,
                -1, 15, 15, false, true,
                MagicIndicatorUtil.getIPagerIndicator(getContext()), (view, position) -> viewPager.setCurrentItem(position)));
        // Forwards the pager callbacks so the indicator stays in step with the current page.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                // Page indexes differ by mode: with the blind box, page 1 shows its rule button
                // and page 2 is the backpack; without it, page 1 is the backpack. The backpack
                // total and the give-all-backpack button appear only on the backpack page.
                if (isShowBox) {
                    ivBlindBox.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                    tvTotal.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                    tvClearAll.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                } else {
                    tvTotal.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                    tvClearAll.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * One handler for all the listed clickable views, dispatched by view id.
     */
    @OnClick({R.id.view_top_bg, R.id.iv_homeowners_head, R.id.tv_recharge, R.id.tv_giving,
            R.id.tv_giving_num, R.id.tv_all_giving, R.id.tv_clear_all, R.id.iv_all_m, R.id.iv_blind_box})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_top_bg:
                dismiss();
                break;

            case R.id.iv_all_m:
                // Flips the all-mic tag, copies it to the host tag and sets every mic user's flag
                // to match, so one tap selects or clears all recipients together.
                ivAllM.setTag(!(boolean) ivAllM.getTag());
                ivAllM.setImageResource((boolean) ivAllM.getTag() ? R.mipmap.ic_all_m_default
                        : R.mipmap.ic_all_m_selected);
                ivHomeownersHeadBg.setTag(ivAllM.getTag());
                ivHomeownersHeadBg.setImageResource(!(boolean) ivHomeownersHeadBg.getTag() ? R.mipmap.ic_gift_homeowners_bg_default
                        : R.mipmap.ic_gift_homeowners_bg_selected);
                for (WheatUserListModel.ListBean bean : wheatList) {
                    bean.setSelect((boolean) ivAllM.getTag());
                }
                // The whole row redraws because any item's flag may have changed.
                listAdapter.notifyDataSetChanged();
                break;

            case R.id.iv_homeowners_head:
                // Ignored in single-user mode, where this view shows the chosen user rather than a
                // selectable host.
                if (isGivingSingleUser) return;
                ivHomeownersHeadBg.setTag(!(boolean) ivHomeownersHeadBg.getTag());
                ivHomeownersHeadBg.setImageResource(!(boolean) ivHomeownersHeadBg.getTag() ? R.mipmap.ic_gift_homeowners_bg_default
                        : R.mipmap.ic_gift_homeowners_bg_selected);
                isAllM();
                break;

            case R.id.tv_recharge:
                // Opens the wallet route with is_room set, through the login navigation callback,
                // then closes the popup.
                ARouter.getInstance().build("/basics/path/me_wallet_path").withBoolean("is_room", true)
                        .navigation(getContext(), new LoginNavigationCallbackImpl());
                dismiss();
                break;

            case R.id.tv_giving: // 赠送
                // The selected gift comes from the fragment on the current page, so the tab in
                // view decides what is given; null means nothing is picked there.
                GiftListModel.ListBean giftInfo = ((GiftFragment) fragments.get(viewPager.getCurrentItem())).getGiftInfo();
                if (giftInfo == null) {
                    ToastUtils.showLong("请先选择礼物");
                    return;
                }

                List<WheatUserListModel.ListBean> wheatUserList = null;
                if (isShowBox) {
                    // With the blind box, pages 0 and 1 are paid with coins: the type is 3 when
                    // the gift is a blind box or the page is not 0, otherwise 1. E.g. a normal
                    // gift on page 0 gives 1, and any gift on page 1 gives 3.
                    if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 1) { // 礼物，盲盒
                        wheatUserList = getWheatList(giftInfo, giftInfo.getIs_manghe() == 1 || viewPager.getCurrentItem() != 0 ?
                                3 : 1);
                        // Null means getWheatList has already posted the event in single-user
                        // mode, so nothing more is done here.
                        if (wheatUserList == null) return;

                        // Cost is recipients times price times quantity, with a selected host
                        // counted as one recipient; e.g. 3 recipients, price 10 and quantity 5
                        // give 150, refused when the balance is below 150.
                        long totalCoin = Long.parseLong(BigDecimalUtil.mul(String.valueOf(wheatUserList.size()), BigDecimalUtil.mul(giftInfo.getPrice(), giftInfo.getNum(), 0), 0));
                        if (totalCoin > coin) {
                            ToastUtils.showLong("余额不足");
                            return;
                        }

                        EventBus.getDefault().post(new GiftGivingEvent(giftInfo.getIs_manghe() == 1 || viewPager.getCurrentItem() != 0 ?
                                3 : 1, wheatUserList, giftInfo));

                    } else { // 背包
                        // Backpack items use type 2 and are limited by the owned count from
                        // getNumber instead of the balance; e.g. quantity 5 with 3 owned is
                        // refused.
                        wheatUserList = getWheatList(giftInfo, 2);
                        if (wheatUserList == null) return;

                        if (giftInfo.getNum() > giftInfo.getNumber()) {
                            ToastUtils.showLong("礼物数量不足");
                            return;
                        }
                        EventBus.getDefault().post(new GiftGivingEvent(2,
                                wheatUserList, giftInfo));
                    }
                } else {
                    // Without the blind box, only page 0 is paid with coins; the type is 3 for a
                    // blind-box gift, otherwise 1.
                    if (viewPager.getCurrentItem() == 0) { // 礼物
                        wheatUserList = getWheatList(giftInfo, giftInfo.getIs_manghe() == 1 ?
                                3 : 1);
                        if (wheatUserList == null) return;

                        long totalCoin = Long.parseLong(BigDecimalUtil.mul(String.valueOf(wheatUserList.size()), BigDecimalUtil.mul(giftInfo.getPrice(), giftInfo.getNum(), 0), 0));
                        if (totalCoin > coin) {
                            ToastUtils.showLong("余额不足");
                            return;
                        }
                        EventBus.getDefault().post(new GiftGivingEvent(giftInfo.getIs_manghe() == 1 ?
                                3 : 1, wheatUserList, giftInfo));

                    } else { // 背包
                        // Same backpack rule as above: type 2, with the quantity checked against
                        // getNumber.
                        wheatUserList = getWheatList(giftInfo, 2);
                        if (wheatUserList == null) return;

                        if (giftInfo.getNum() > giftInfo.getNumber()) {
                            ToastUtils.showLong("礼物数量不足");
                            return;
                        }
                        EventBus.getDefault().post(new GiftGivingEvent(2,
                                wheatUserList, giftInfo));
                    }
                }
                break;

            case R.id.tv_giving_num: // 赠送礼物数量
                // Opens the quantity picker anchored to this view; its callback writes the chosen
                // text into tvGivingNum, which getWheatList later parses.
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .atView(view)
                        .hasShadowBg(false)
                        .offsetX(SizeUtils.dp2px(-30))
                        .asCustom(new GivingGiftNumDialog(getContext(), (num, text) ->
                                tvGivingNum.setText(text)))
                        .show();
                break;

            case R.id.tv_all_giving: // 全部赠送
                allGiving();
                break;

            case R.id.tv_clear_all: // 背包全部赠送
                clearAll();
                break;

            case R.id.iv_blind_box:
                // Shows the stored rule text, which is empty if setRule has not been called.
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .popupWidth(SizeUtils.dp2px(330))
                        .asCustom(new MangHeGiftTipDialog(getContext(), rule))
                        .show();
                break;

            default:
                break;
        }
    }

    /**
     * Copies the quantity from tvGivingNum into giftInfo first, so every send uses the number on
     * screen; parseInt throws if the text is not an integer. In single-user mode it posts the
     * event with giftType and wheatList itself and returns null so callers stop. Otherwise it
     * returns a new list: a host entry when the host tag is true, then each selected mic user in
     * adapter order.
     */
    private List<WheatUserListModel.ListBean> getWheatList(GiftListModel.ListBean giftInfo, int giftType) {
        giftInfo.setNum(Integer.parseInt(tvGivingNum.getText().toString()));

        if (isGivingSingleUser) {
            EventBus.getDefault().post(new GiftGivingEvent(giftType, wheatList, giftInfo));
            return null;
        } else {
            List<WheatUserListModel.ListBean> wheatUserList = new ArrayList<>();
            if ((boolean) ivHomeownersHeadBg.getTag()) { // 房主
                // The host has no bean in wheatList, so a new bean built from 0 represents the
                // host.
                wheatUserList.add(new WheatUserListModel.ListBean(0));
            }
            // 麦上用户
            for (WheatUserListModel.ListBean bean : listAdapter.getData()) {
                if (!bean.isSelect()) continue;
                wheatUserList.add(bean);
            }
            return wheatUserList;
        }
    }

    // 全部赠送
    private void allGiving() {
        // Gives the whole owned quantity of the selected gift: num is set to getNumber before
        // confirming, and both posts below use type 2 whatever page is shown.
        GiftListModel.ListBean giftInfo = ((GiftFragment) fragments.get(viewPager.getCurrentItem())).getGiftInfo();
        if (giftInfo == null) {
            ToastUtils.showLong("暂无礼物送出");
            return;
        }
        giftInfo.setNum(giftInfo.getNumber());
        // 确定将 xxx 全部送出吗？
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .asConfirm(
                        "提示",
                        TextProcessing.setSizeAndColor(String.format(Locale.CHINA,
                                "确定要将 %s 全部送出吗？\n全部送出只能指定一名用户送出", giftInfo.getName()), giftInfo.getName(),
                                0, R.color.color_8886ff, true),
                        "取消", "确定",
                        () -> {
                            // 如果是给一个麦位的用户赠送
                            if (isGivingSingleUser) {
                                // Single-user mode sends to that user directly, without the
                                // recipient count check.
                                EventBus.getDefault().post(new GiftGivingEvent(2, wheatList, giftInfo));
                                return;
                            }

                            // 如果是多个麦位送，需要选一个用户送
                            int num = 0;
                            for (WheatUserListModel.ListBean bean : listAdapter.getData()) {
                                if (bean.isSelect()) {
                                    ++num;
                                }
                            }
                            // Exactly one recipient is required. No user and no host is refused
                            // here. One user without the host goes to that user, and the host
                            // alone goes to the host. One user plus the host, or two or more
                            // users, reach the final toast.
                            if (num == 0 && !(boolean) ivHomeownersHeadBg.getTag()) { // 未选中用户
                                ToastUtils.showLong("需要指定一名用户哦~");
                                return;
                            }
                            if (!(num > 1 || (num == 1 && (boolean) ivHomeownersHeadBg.getTag()))) { // 选中单个送（必定是选中了）
                                List<WheatUserListModel.ListBean> list = new ArrayList<>();
                                if (num == 1) {
                                    WheatUserListModel.ListBean listBean = null;
                                    // Keeps the last selected bean; with num equal to 1 it is the
                                    // only one.
                                    for (WheatUserListModel.ListBean bean : listAdapter.getData()) {
                                        if (bean.isSelect()) {
                                            listBean = bean;
                                        }
                                    }
                                    if (listBean != null) {
                                        list.add(listBean);
                                        EventBus.getDefault().post(new GiftGivingEvent(2, list, giftInfo));
                                    } else {
                                        ToastUtils.showLong("需要指定一名用户哦~");
                                    }
                                } else if (num == 0 && (boolean) ivHomeownersHeadBg.getTag()) { // 选择了房主
                                    list.add(new WheatUserListModel.ListBean(0));
                                    EventBus.getDefault().post(new GiftGivingEvent(2, list, giftInfo));
                                }
                            } else {
                                ToastUtils.showLong("全部送出只能指定一名用户送出哦~");
                            }
                        },
                        null, false, R.layout.layout_default_dialog)
                .show();
    }

    // 背包送出
    private void clearAll() {
        // Sends every backpack gift listed by the current fragment to one recipient, as type 6
        // carrying the whole list; the button is shown only on the backpack page. Recipients are
        // chosen by the same rules as in allGiving.
        List<GiftListModel.ListBean> giftInfoList = ((GiftFragment) fragments.get(viewPager.getCurrentItem())).getGiftInfoList();
        // Only null is rejected here; an empty list still reaches the confirm dialog.
        if (giftInfoList == null) {
            ToastUtils.showLong("暂无礼物送出");
            return;
        }
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .asConfirm(
                        "提示",
                        "确定要将背包中的礼物全部送出吗？\n全部送出只能指定一名用户送出",
                        "取消", "确定",
                        () -> {
                            // 如果是给一个麦位的用户赠送
                            if (isGivingSingleUser) {
                                EventBus.getDefault().post(new GiftGivingEvent(6,
                                        wheatList, giftInfoList));
                                return;
                            }

                            // 如果是多个麦位送，需要选一个用户送
                            int num = 0;
                            for (WheatUserListModel.ListBean bean : listAdapter.getData()) {
                                if (bean.isSelect()) {
                                    ++num;
                                }
                            }
                            if (num == 0 && !(boolean) ivHomeownersHeadBg.getTag()) { // 未选中用户
                                ToastUtils.showLong("需要指定一名用户哦~");
                                return;
                            }
                            if (!(num > 1 || (num == 1 && (boolean) ivHomeownersHeadBg.getTag()))) { // 选中单个送（必定是选中了）
                                List<WheatUserListModel.ListBean> list = new ArrayList<>();
                                if (num == 1) {
                                    WheatUserListModel.ListBean listBean = null;
                                    for (WheatUserListModel.ListBean bean : listAdapter.getData()) {
                                        if (bean.isSelect()) {
                                            listBean = bean;
                                        }
                                    }
                                    if (listBean != null) {
                                        list.add(listBean);
                                        EventBus.getDefault().post(new GiftGivingEvent(6,
                                                list, giftInfoList));
                                    } else {
                                        ToastUtils.showLong("需要指定一名用户哦~");
                                    }
                                } else if (num == 0 && (boolean) ivHomeownersHeadBg.getTag()) { // 选择了房主
                                    list.add(new WheatUserListModel.ListBean(0));
                                    EventBus.getDefault().post(new GiftGivingEvent(6,
                                            list, giftInfoList));
                                }
                            } else {
                                ToastUtils.showLong("全部送出只能指定一名用户送出哦~");
                            }
                        },
                        null, false, R.layout.layout_default_dialog)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_gift_dialog;
    }

    @Override
    protected List<String> getInternalFragmentNames() {
        // Names the fragment class hosted in this popup, so the XPopup base can handle those
        // fragments when the popup goes away.
        List<String> fragments = new ArrayList<>();
        fragments.add(GiftFragment.class.getSimpleName());
        return fragments;
    }

    // 显示背包总价值
    public void showTotal(long number) {
        // 背包总价值：xxx
        if (tvTotal != null) tvTotal.setText(String.format(Locale.CHINA, "背包总价值：%s", number));
    }

    // 刷新背包
    public void refreshBackpack() {
        // The backpack is the last page, index 2 with the blind box and 1 without. The size check
        // skips the call when the page list lacks the expected count, e.g. before onCreate when it
        // is still empty.
        if (isShowBox) {
            if (fragments == null || fragments.size() != 3) return;
            ((GiftFragment) fragments.get(2)).refreshBackpack();
        } else {
            if (fragments == null || fragments.size() != 2) return;
            ((GiftFragment) fragments.get(1)).refreshBackpack();
        }
    }

    // 设置盲盒规则
    public void setRule(String response) {
        // Only stored; it is read when the blind-box button opens the tip dialog.
        rule = response;
    }
}
