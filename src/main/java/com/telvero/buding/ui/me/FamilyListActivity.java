/*
 * Shows a paged, searchable list of families (guilds), plus a pinned card for the user's own
 * family and a title-bar button whose action depends on two server states. getData installs the
 * adapter and loads the first page. onRefresh and onLoadMore reload through getGuildList, which
 * sends the current keyword and pageIndex. onResume and onRefresh also query the real-name state
 * (isRealName, realNameMsg) and the family-application state (status, guildId). The right-button
 * handler reads both at tap time. getAdapter must have assigned listAdapter before getData runs.
 */
package com.telvero.buding.ui.me;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.ListActivity;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BindCheckModel;
import com.telvero.buding.model.GuildCheckStatusModel;
import com.telvero.buding.model.GuildListModel;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextWatcherWrap;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

/**
 * 家族广场
 */
public class FamilyListActivity extends ListActivity {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hot_value)
    TextView tvHotValue;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;


    // 家族id
    private int guildId;
    //家族状态 状态：0-审核中，1-审核通过，2-审核不通过，3-无
    private int status;

    /**
     * Trimmed search text sent as the "text" parameter on every list request, including paging
     * requests.
     */
    private String keyword = "";
    private BaseQuickAdapter<GuildListModel.ListBean, BaseViewHolder> listAdapter;

    /**
     * Real-name state from user/bind_check; 1 allows family actions, 2 and 3 block them, and any
     * other value, including the initial 0, leads to the authentication page.
     */
    private int isRealName;
    /**
     * Server message passed to the authentication-failed page when isRealName is 2.
     */
    private String realNameMsg = "";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_family_list;
    }


    @Override
    protected void initToolbar() {
        titleBar.setTitle("家族广场");
        titleBar.setRightTitle("创建家族");
        titleBar.setRightColor(ColorUtils.getColor(R.color.color_8886ff));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                // Real-name state is checked first, so the family status only matters once
                // isRealName is 1.
                if (isRealName == 1) {
                    // A status outside 0 to 3 matches no case, so the tap does nothing.
                    switch (status) {
                        case 0:
                            showSingleTipDialog("正在审核中，请耐心等待~", "确定", null);
                            break;
                        case 1:
                            ARouter.getInstance().build("/basics/path/family_details_path").withInt("id", guildId).navigation(mContext, new LoginNavigationCallbackImpl());
                            break;
                        case 2:
                            // A rejected application asks for confirmation before opening the
                            // create page again.
                            showTipDialog("审核未通过，是否再次申请？", "确定", () -> ARouter.getInstance().build("/basics/path/create_family_path").navigation(mContext, new LoginNavigationCallbackImpl()));
                            break;
                        case 3:
                            ARouter.getInstance().build("/basics/path/create_family_path").navigation(mContext, new LoginNavigationCallbackImpl());
                            break;
                    }
                } else if (isRealName == 2) {
                    ARouter.getInstance().build("/basics/path/real_name_authentication_fail_path").withString("content", realNameMsg).navigation(mContext, new LoginNavigationCallbackImpl());
                } else if (isRealName == 3) {
                    BaseActivity.showToast("请耐心等待实名认证审核");
                } else {
                    ARouter.getInstance().build("/basics/path/real_name_authentication_path").navigation(mContext, new LoginNavigationCallbackImpl());
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed length decides visibility, so input made only of whitespace counts as
                // empty and hides the clear icon.
                ivClear.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
                // Emptying the box, whether by typing or through iv_clear, resets the keyword and
                // reloads the full list without pressing search.
                if (s.toString().trim().length() == 0) {
                    keyword = "";
                    onRefresh();
                }
            }
        });
        // Only the IME search action starts a search, but the listener returns true in every case,
        // so the editor action is always consumed.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
                if (search())
                    return true;
            return true;
        });

    }


    @OnClick({R.id.cl_layout, R.id.iv_clear, R.id.tv_search})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.cl_layout:
                // Opens the details of the user's own family using guildId, which is set together
                // with this card's visibility.
                ARouter.getInstance().build("/basics/path/family_details_path").withInt("id", guildId).navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.iv_clear:
                // Setting empty text fires afterTextChanged above, which does the keyword reset
                // and refresh.
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                if (search()) return;
                break;
        }
    }


    @Override
    protected void getData() {
        // Each row opens details for its own item id; a null item (position out of range) is
        // ignored.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            GuildListModel.ListBean item = listAdapter.getItem(position);
            if (null == item) return;
            ARouter.getInstance().build("/basics/path/family_details_path").withInt("id", item.getId()).navigation(mContext, new LoginNavigationCallbackImpl());
        });
        listAdapter.bindToRecyclerView(recyclerView);
        // The empty view is attached after binding to the RecyclerView, so it has the list as its
        // parent.
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
        getGuildList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries both states on each return to the screen, so the right button reflects
        // changes made on the screens it opened.
        getBindCheck();
        guildCheckStatus();
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        // Row rendering follows the same hot-value and ranking rules as the pinned card in
        // getGuildList; a change to one should be made to both.
        listAdapter = new BaseQuickAdapter<GuildListModel.ListBean, BaseViewHolder>(R.layout.item_family_list) {
            @Override
            protected void convert(BaseViewHolder helper, GuildListModel.ListBean item) {
                ImageUtils.displayRoundImageCenterCrop(helper.getView(R.id.iv_image), item.getImg(), 5);
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_num, item.getNumber());
                helper.setText(R.id.tv_shaikh, String.format(Locale.CHINA, "族长：%s", item.getNickname()));
                // Hot values below 10000 print as they are, e.g. 9999 shows "9999" with no suffix;
                // from 10000 upward the value is passed with 10000 and 1 to BigDecimalUtil.div and
                // "W" is appended.
                helper.setText(R.id.tv_hot_value, String.format(Locale.CHINA, "%s%s\n火爆值", item.getHot() >= 10000 ? BigDecimalUtil.div(item.getHot(), 10000, 1) : item.getHot(), item.getHot() >= 10000 ? "W" : ""));
                // Ranks above 3 show the number as text on no background; any other rank shows an
                // image with empty text.
                if (item.getSort() > 3) {
                    helper.setTextColor(R.id.tv_hot_value, ColorUtils.getColor(R.color.color_141414));
                    helper.setBackgroundRes(R.id.tv_ranking, 0);
                    helper.setText(R.id.tv_ranking, String.valueOf(item.getSort()));
                } else {
                    helper.setTextColor(R.id.tv_hot_value, ColorUtils.getColor(R.color.color_ff5e5e));
                    // Only 1 and 2 get their own image, so every other rank that reaches this
                    // branch, including 0 or a negative rank, gets the rank-3 image.
                    helper.setBackgroundRes(R.id.tv_ranking, item.getSort() == 1 ? R.mipmap.ic_family_ranking_1 : item.getSort() == 2 ? R.mipmap.ic_family_ranking_2 : R.mipmap.ic_family_ranking_3);
                    helper.setText(R.id.tv_ranking, "");
                }
            }
        };
        return listAdapter;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getGuildList();
        getBindCheck();
        guildCheckStatus();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getGuildList();
    }


    /**
     * Returns true when nothing was searched (empty input, toast shown) and false after starting a
     * refresh. The keyword is stored even when empty.
     */
    private boolean search() {
        keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast("输入家族ID或昵称");
            return true;
        }
        onRefresh();
        KeyboardUtils.hideSoftInput(etSearch);
        return false;
    }

    /**
     * 家族列表
     */
    public void getGuildList() {
        // Page number comes from the shared pageIndex, which each successful response advances.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "guild/guild_list"))
                .addParam("text", keyword)
                .addParam("page", String.valueOf(pageIndex))
                .request(new ACallback<GuildListModel>() {
                    @Override
                    public void onSuccess(GuildListModel data) {
                        // On a refresh the list is replaced and the no-more-data flag is cleared;
                        // otherwise the page is appended.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                            listAdapter.setNewData(data.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(data.getList());
                        }
                        // With last = 3, a successful response for page 3 disables further
                        // loading. Since pageIndex is incremented after this check, a page 4
                        // request is never made.
                        if (pageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        pageIndex++;
                        // Exceptions while filling the own-family card are swallowed, so the list
                        // update above has already taken effect even if the card is left half
                        // filled.
                        try {
                            if (null != data.getUser_guild()) {
                                // A user_guild entry forces status 1 and sets guildId, overriding
                                // what guild_status reported if this response arrives later.
                                status = 1;
                                titleBar.setRightTitle("我的家族");
                                clLayout.setVisibility(View.VISIBLE);
                                guildId = data.getUser_guild().getId();
                                ImageUtils.displayRoundImageCenterCrop(ivImage, data.getUser_guild().getImg(), 5);
                                tvName.setText(data.getUser_guild().getName());
                                tvHotValue.setText(String.format(Locale.CHINA, "%s%s\n火爆值", data.getUser_guild().getHot() >= 10000 ? BigDecimalUtil.div(data.getUser_guild().getHot(), 10000, 1) : data.getUser_guild().getHot(), data.getUser_guild().getHot() >= 10000 ? "W" : ""));
                                if (data.getUser_guild().getSort() > 3) {
                                    tvHotValue.setTextColor(ColorUtils.getColor(R.color.color_141414));
                                    tvRanking.setBackgroundResource(0);
                                    tvRanking.setText(String.valueOf(data.getUser_guild().getSort()));
                                } else {
                                    tvHotValue.setTextColor(ColorUtils.getColor(R.color.color_ff5e5e));
                                    tvRanking.setBackgroundResource(data.getUser_guild().getSort() == 1 ? R.mipmap.ic_family_ranking_1 : data.getUser_guild().getSort() == 2 ? R.mipmap.ic_family_ranking_2 : R.mipmap.ic_family_ranking_3);
                                    tvRanking.setText("");
                                }
                            } else {
                                // Hiding the card leaves status and guildId untouched, so the
                                // title button still follows guild_status.
                                clLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failure ends both refresh and load-more and marks the list as
                        // finished. Loading more stays off until a later successful refresh resets
                        // the flag.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    /**
     * Failures are only logged, so isRealName and realNameMsg keep their previous values,
     * initially 0 and empty.
     */
    private void getBindCheck() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "user/bind_check"))
                .request(new ACallback<BindCheckModel>() {
                    @Override
                    public void onSuccess(BindCheckModel data) {
                        isRealName = data.getUser().getIs_real_name();
                        realNameMsg = data.getUser().getReal_auth().getMsg();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    private void guildCheckStatus() {
        // This endpoint is called with an extra App-Api-Version header, unlike the other requests
        // here.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "guild/guild_status").addHeader("App-Api-Version", "1001"))
                .request(new ACallback<GuildCheckStatusModel>() {
                    @Override
                    public void onSuccess(GuildCheckStatusModel data) {
                        // The raw status is stored before the switch, so a value outside 0 to 3 is
                        // kept even though it changes no title.
                        status = data.getStatus();
                        //状态：0-审核中，1-审核通过，2-审核不通过，3-无
                        switch (data.getStatus()) {
                            case 1:
                                titleBar.setRightTitle("我的家族");
                                // guildId is updated only for an approved application; other
                                // states keep the previous id.
                                guildId = data.getGuild_id();
                                break;
                            case 0:
                            case 2:
                            case 3:
                                titleBar.setRightTitle("创建家族");
                                break;
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }
}
