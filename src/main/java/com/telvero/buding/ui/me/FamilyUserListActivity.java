/*
 * Shows a paged, searchable member list for one family (guild), which is identified by id, with
 * the member count num shown in a header and a remove action offered to the shaikh. Searching, or
 * clearing the search box, sets keyword and calls onRefresh; onRefresh and onLoadMore both ask
 * guild/guild_user for page pageIndex. The reply either replaces or extends the adapter rows,
 * depending on isRefresh. Tapping a row opens that user's profile. Tapping a row's setting button
 * offers removal through guild/remove_guild_user, after which the row and the count are updated
 * locally.
 */
package com.telvero.buding.ui.me;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.ListActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.GuildUserListModel;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextWatcherWrap;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

/**
 * 家族用户列表
 */
public class FamilyUserListActivity extends ListActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_family_num)
    TextView tv_family_num;

    /**
     * Guild id, sent as guild_id in both requests and filled from the "id" launch extra.
     */
    @Autowired
    public int id;

    /**
     * Member count shown in the header; it is lowered by one after each successful removal.
     */
    @Autowired
    public int num;

    /**
     * When true, every row except the first shows the setting button that leads to removal.
     */
    @Autowired(name = "is_shaikh")
    public boolean isShaikh;

    private BaseQuickAdapter<GuildUserListModel.ListBean, BaseViewHolder> listAdapter;

    /**
     * Search term sent as keywords; an empty value means the whole member list.
     */
    private String keyword = "";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_family_user_list;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("家族成员");
        titleBar.setRightColor(ColorUtils.getColor(R.color.color_8886ff));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {

            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        etSearch.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);

                // Emptying the box, by typing or through the clear icon, resets the search and
                // reloads the full list. Non-empty text is searched only on the keyboard's search
                // action.
                if (s.toString().trim().length() == 0) {
                    keyword = "";
                    onRefresh();
                }
            }
        });
        // Returns true in both branches, so the search action is always reported as handled,
        // whatever search() returns.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 搜索功能在此处理
                if (search()) {
                    return true;
                }
            }
            return true;
        });
    }

    @Override
    protected void getData() {
        // With num = 12, the header text ends in (12).
        tv_family_num.setText(String.format(Locale.CHINA, "家族成员(%s)", num));

        // Row taps open the profile page; is_me is true only when the row's user id equals the
        // logged-in user's id.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            GuildUserListModel.ListBean listBean = listAdapter.getItem(position);
            if (listBean == null) {
                return;
            }

            ARouter.getInstance().build("/basics/path/personal_data_path")
                    .withBoolean("is_me", listBean.getUser_id() == MyApplication.getLoginUserId())
                    .withInt("user_id", listBean.getUser_id())
                    .navigation(mActivity, new LoginNavigationCallbackImpl());
        });

        // Fires for the tv_setting button registered in convert; the menu's single entry removes
        // that row's user.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GuildUserListModel.ListBean listBean = listAdapter.getItem(position);
            if (listBean == null) {
                return;
            }

            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .asBottomList("操作选项", new String[]{"请出家族"}, null, -1, (position1, text) -> removeGuildUser(String.valueOf(listBean.getUser_id()), position), R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view)
                    .show();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);

        // Loads the first page once the listeners and the layout manager are in place.
        onRefresh();
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        // getData dereferences listAdapter, so this method must have run before getData.
        listAdapter = new BaseQuickAdapter<GuildUserListModel.ListBean, BaseViewHolder>(R.layout.item_family_user_list) {
            @Override
            protected void convert(BaseViewHolder helper, GuildUserListModel.ListBean item) {
                ImageUtils.displayRoundImage(helper.getView(R.id.iv_head), item.getAvatar(), 5);
                helper.addOnClickListener(R.id.tv_setting);
                // Adapter position 0 is treated as the shaikh: only that row shows the shaikh
                // badge, and it never gets the setting button.
                helper.setGone(R.id.iv_shaikh, helper.getAbsoluteAdapterPosition() == 0);
                if (isShaikh) {
                    helper.setGone(R.id.tv_setting, helper.getAbsoluteAdapterPosition() != 0);
                } else {
                    helper.setGone(R.id.tv_setting, false);
                }
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_id, String.valueOf(item.getUser_id()));

                TextView tv_sex = helper.getView(R.id.tv_sex);
                // The sex badge shows the birth value. Sex 1 gives border_7e4ef0 with the man
                // icon, any other positive value gives the woman icon, and 0 or less gives no
                // icon; both non-1 cases use border_ff667b.
                tv_sex.setText(String.valueOf(item.getBirth()));
                tv_sex.setBackgroundResource(item.getSex() == 1 ?
                        R.drawable.border_7e4ef0 : R.drawable.border_ff667b);
                tv_sex.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getSex() > 0 ?
                        (item.getSex() == 1 ? R.mipmap.ic_white_man : R.mipmap.ic_white_woman) : 0, 0, 0, 0);

                // The medal and noble images are shown only when their URL is non-empty.
                helper.setGone(R.id.iv_label_2, !TextUtils.isEmpty(item.getMedal_url()));
                ImageUtils.displayImage(helper.getView(R.id.iv_label_2), item.getMedal_url());

                helper.setGone(R.id.iv_label_3, !TextUtils.isEmpty(item.getNoble_img()));
                ImageUtils.displayImage(helper.getView(R.id.iv_label_3), item.getNoble_img());
            }
        };

        return listAdapter;
    }

    @OnClick({R.id.iv_clear})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.iv_clear) {
            // Setting empty text fires afterTextChanged, which resets keyword and reloads the
            // list.
            etSearch.setText("");
            ivClear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // The base call comes first; getGuildUserList then reads pageIndex and isRefresh, neither
        // of which is declared in this class.
        super.onRefresh();
        getGuildUserList();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getGuildUserList();
    }

    //搜索
    private boolean search() {
        // Returns true when the trimmed box is empty, in which case a hint toast is shown and
        // nothing loads. Returns false after starting a refreshed search.
        keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast("输入家族ID或昵称");
            return true;
        }

        onRefresh();
        KeyboardUtils.hideSoftInput(etSearch);
        return false;
    }

    public void getGuildUserList() {
        ApiPostRequest request = new ApiPostRequest(mActivity, "guild/guild_user");
        request.addHeader("App-Api-Version", "1001");
        request.addParam("guild_id", String.valueOf(id));
        request.addParam("keywords", keyword);
        // pageIndex is advanced only in onSuccess, so after a failed call the next request asks
        // for the same page.
        request.addParam("page", String.valueOf(pageIndex));

        ViseHttp.BASE(request)
                .request(new ACallback<GuildUserListModel>() {

                    @Override
                    public void onSuccess(GuildUserListModel data) {
                        // A refresh replaces all rows and clears the no-more-data state; a
                        // load-more appends rows.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                            listAdapter.setNewData(data.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(data.getList());
                        }
                        // Compares the page just loaded with the server's last page. With last =
                        // 3, loading page 3 ends paging, and pageIndex then becomes 4.
                        if (pageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        pageIndex++;
                    }

                    // Failures leave the rows as they were and only end the running indicator.
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    public void removeGuildUser(String user_id, int pos) {
        ApiPostRequest request = new ApiPostRequest(mActivity, "guild/remove_guild_user");
        request.addHeader("App-Api-Version", "1001");
        request.addParam("guild_id", String.valueOf(id));
        request.addParam("user_id", user_id);

        ViseHttp.BASE(request)
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Removes the row of the removed member as it stands now, then
                        // lowers and redraws the count.
                        for (int i = 0; i < listAdapter.getData().size(); i++) {
                            if (String.valueOf(listAdapter.getData().get(i).getUser_id()).equals(user_id)) {
                                listAdapter.remove(i);
                                break;
                            }
                        }
                        // The count drops by one even when no matching row was found.
                        num--;
                        tv_family_num.setText(String.format(Locale.CHINA, "家族成员(%s)", num));

                        showToast("已经请出家族");
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }
}
