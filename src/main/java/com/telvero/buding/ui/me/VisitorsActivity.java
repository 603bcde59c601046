/*
 * Lists the people who visited the user's home page, along with the total visitor count and the
 * new visitor count. initData builds the adapter, with its click handlers and empty view, and then
 * requests the visit list. The total comes from the response. The new count is the number passed
 * in the route extra, not a value from the response. Tapping a row opens that visitor's profile,
 * and tapping the chat icon opens a chat with them.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.VisitorsModel;
import com.telvero.buding.ui.message.ChatActivity;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

public class VisitorsActivity extends BaseActivity {

    @Autowired(name = "new_visitor_num")
    public int newVisitorNum;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_total_visitors)
    TextView tvTotalVisitors;
    @BindView(R.id.tv_new_visitors)
    TextView tvNewVisitors;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private BaseQuickAdapter<VisitorsModel.ListBean, BaseViewHolder> listAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_visitors;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("我的主页访客");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter must exist before the request, because the success callback fills
        // listAdapter.
        initAdapter();
        getData();
    }

    private void getData() {
        ApiPostRequest request = new ApiPostRequest(mActivity, "user/visit_list");
        ViseHttp.BASE(request).request(new ACallback<VisitorsModel>() {
            @Override
            public void onSuccess(VisitorsModel data) {
                // Both counters are written only on success, so after a failed request they keep
                // their layout text.
                listAdapter.setNewData(data.getList());
                tvTotalVisitors.setText(String.valueOf(data.getTotal()));
                // Shows the injected count, which is 0 when the route passed none.
                tvNewVisitors.setText(String.valueOf(newVisitorNum));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    private void initAdapter() {
        listAdapter = new BaseQuickAdapter<VisitorsModel.ListBean, BaseViewHolder>(R.layout.item_visitors_list) {
            @Override
            protected void convert(BaseViewHolder helper, VisitorsModel.ListBean item) {
                ImageUtils.displayHead((ImageView) helper.getView(R.id.iv_head), item.getAvatar());
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_content, item.getType());
                helper.setText(R.id.tv_time, item.getCreated_at());
                TextView ageView = helper.getView(R.id.tv_age);
                ageView.setText(String.valueOf(item.getAge()));
                // A sex of 1 gets the purple border and male icon; any other value gets the pink
                // border and female icon.
                ageView.setBackgroundResource(item.getSex() == 1 ? R.drawable.border_7e4ef0 : R.drawable.border_ff667b);
                ageView.setCompoundDrawablesRelativeWithIntrinsicBounds
                        (item.getSex() == 1 ? R.mipmap.ic_white_man : R.mipmap.ic_white_woman, 0, 0, 0);

                // Registering the chat icon sends its taps to the child click listener below
                // instead of the row click listener.
                helper.addOnClickListener(R.id.iv_chat);
            }
        };

        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VisitorsModel.ListBean item = listAdapter.getItem(position);
            // The handler does nothing when getItem yields null for the tapped position.
            if (item == null) return;

            ChatActivity.launchChat(mContext, item.getUser_id(), item.getNickname());
        });

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            VisitorsModel.ListBean item = listAdapter.getItem(position);
            if (item == null) return;

            // is_me is true only when the visitor's id equals the logged-in user's id, so visiting
            // your own entry opens your own profile view.
            ARouter.getInstance().build("/basics/path/personal_data_path")
                    .withBoolean("is_me", item.getUser_id() == MyApplication.getLoginUserId())
                    .withInt("user_id", item.getUser_id())
                    .navigation(mContext, new LoginNavigationCallbackImpl());
        });


        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        // Binding the adapter to the RecyclerView lets the empty view below be attached to it.
        listAdapter.bindToRecyclerView(recyclerView);
        // The empty view shows whenever the adapter holds no items, including before the first
        // response arrives.
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
    }
}
