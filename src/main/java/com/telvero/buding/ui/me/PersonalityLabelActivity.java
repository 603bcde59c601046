/*
 * Lets the user pick up to 10 personality labels from server-provided groups and save the chosen
 * ids. initData builds the adapter first and then fetches the groups, since the fetch callback
 * hands its result to that adapter. While anything is selected, the list's first entry is a
 * synthetic "已选" group with cid 0 that holds the chosen labels. Taps in the flow layouts toggle a
 * label, keep that first group in step with selectedList and refresh the adapter. The save button
 * posts the ids as one comma-joined string and announces the change through EventBus before
 * closing.
 */
package com.telvero.buding.ui.me;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.adapter.me.PersonalLabelAdapter;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.event.PersonalDataEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.PersonalityLabelModel;
import com.telvero.buding.utils.OnTitleBarListener;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonalityLabelActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * 已选中的个性标签
     */
    public ArrayList<PersonalityLabelModel.ListBean> selectedList = new ArrayList<>();

    /**
     * 是否是编辑用户数据
     */
    public boolean isEditPersonalData;

    /**
     * Backing list given to the adapter: an optional "已选" group at index 0, followed by the
     * server's label groups.
     */
    private List<PersonalityLabelModel.ListBean> list = new ArrayList<>();
    private PersonalLabelAdapter labelAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_personality_label;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("个性标签");
        titleBar.setRightIcon(R.mipmap.ic_save_icon);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                save();
            }
        });
    }

    @Override
    protected void initData() {
        initAdapter();
        getUserLabelList();
    }

    private void initAdapter() {
        // groupPosition indexes the adapter's groups and childPosition the label inside that
        // group. A tap inside the "已选" group at index 0 therefore deselects the label shown there.
        // Every path returns false.
        labelAdapter = new PersonalLabelAdapter(list, (int groupPosition, View view, int childPosition, FlowLayout parent) -> {

            // 当前选中标签
            PersonalityLabelModel.ListBean item = labelAdapter.getItem(groupPosition);
            if (item == null) {
                return false;
            }
            PersonalityLabelModel.ListBean gChild = item.getList().get(childPosition);
            // 当前标签是选中状态，就取消选择
            if (selectedList.contains(gChild)) {
                gChild.setIs_select(0);
                selectedList.remove(gChild);
                // 把已选列表中的标签恢复成未选择
                for (PersonalityLabelModel.ListBean children1 : labelAdapter.getData().subList(1, labelAdapter.getData().size())) {
                    // gChild's cid was set to its group's cid on selection, or arrived that way
                    // from the server, which is what lets it be matched back here.
                    if (gChild.getCid() == children1.getCid()) {
                        for (PersonalityLabelModel.ListBean children2 : children1.getList()) {
                            if (gChild.getId() == children2.getId()) {
                                children2.setIs_select(0);
                                break;
                            }
                        }
                        break;
                    }
                }
                // 如果所有选择的标签都取消，则直接清空已选列表数据
                if (selectedList.size() == 0) {
                    // With nothing left, the "已选" group is removed rather than kept empty, so the
                    // source groups shift back to start at index 0.
                    labelAdapter.remove(0);
                    labelAdapter.notifyDataSetChanged();
                    return false;
                }
                // 更新已选列表数据
                labelAdapter.getData().get(0).setList(selectedList);
            } else {
                // The cap is checked before any state changes: with 10 labels already chosen, the
                // tap only shows a toast.
                if (selectedList.size() == 10) {
                    showToast("最多添加10个标签");
                    return false;
                }
                // Stamps the group's cid on the label so a later deselect from the "已选" group can
                // find its source group.
                gChild.setCid(item.getCid());
                gChild.setIs_select(1);
                selectedList.add(gChild);
                // 把第一次选择的数据添加到已选列表
                if (selectedList.size() == 1) {
                    PersonalityLabelModel.ListBean bean = new PersonalityLabelModel.ListBean();
                    bean.setCid(0);
                    bean.setCid_name("已选");
                    bean.setList(selectedList);
                    labelAdapter.addData(0, bean);
                    labelAdapter.notifyDataSetChanged();
                    return false;
                }

                // 更新已选列表的数据
                PersonalityLabelModel.ListBean bean = labelAdapter.getItem(0);
                if (bean == null) {
                    return false;
                }
                bean.setList(selectedList);
                labelAdapter.setData(0, bean);
            }
            labelAdapter.notifyDataSetChanged();
            return false;
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(labelAdapter);
    }

    /**
     * 获取个性标签列表
     */
    private void getUserLabelList() {
        // On success, list is built as an optional "已选" group followed by all server groups, and
        // the adapter receives it through setNewData. On failure a toast is shown and the screen
        // closes.
        ViseHttp.BASE(new ApiPostRequest(this, "user/personality"))
                .request(new ACallback<PersonalityLabelModel>() {
                    @Override
                    public void onSuccess(PersonalityLabelModel data) {

                        if(selectedList == null)
                            selectedList = new ArrayList<>();

                        // A selection passed in through the intent takes precedence; the server's
                        // user_select is used only when nothing was passed.
                        if (selectedList.size() > 0) {
                            PersonalityLabelModel.ListBean bean = new PersonalityLabelModel.ListBean();
                            bean.setCid(0);
                            bean.setCid_name("已选");
                            bean.setList(selectedList);
                            list.add(bean);
                        } else {
                            // 已选列表数据
                            if (data.getUser_select().size() > 0) {
                                selectedList.addAll(data.getUser_select());
                                PersonalityLabelModel.ListBean bean = new PersonalityLabelModel.ListBean();
                                bean.setCid(0);
                                bean.setCid_name("已选");
                                // The group holds the server's list object while selectedList
                                // holds the same entries in a separate list; later taps rebind the
                                // group to selectedList.
                                bean.setList(data.getUser_select());
                                list.add(bean);
                            }
                        }

                        // 标签列表数据
                        list.addAll(data.getList());
                        labelAdapter.setNewData(list);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showToast("数据出错");
                        finish();
                    }
                });
    }

    /**
     * 保存个性标签
     */
    private void save() {
        // Null is possible when the intent had no "list" extra and no successful fetch has
        // replaced it.
        if (selectedList == null || selectedList.size() == 0) {
            showToast("请至少选择一个标签");
            return;
        }
        // Ids are joined with a trailing comma each and the last comma is dropped, e.g. ids 3, 7
        // and 12 give "3,7,12"; the list is non-empty here, so deleteCharAt always has a character
        // to remove.
        StringBuilder ids = new StringBuilder();
        for (PersonalityLabelModel.ListBean bean : selectedList) {
            ids.append(bean.getId()).append(",");
        }
        ViseHttp.BASE(new ApiPostRequest(mActivity, "user/update_user_info", "保存中...")
                .addParam("personality", ids.deleteCharAt(ids.length() - 1).toString()))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Event 1 follows every successful save, and event 4 carrying the
                        // selection follows only in edit mode. The screen closes only on success;
                        // a failure is just logged.
                        EventBus.getDefault().post(new PersonalDataEvent(1));
                        if (isEditPersonalData) {
                            EventBus.getDefault().post(new PersonalDataEvent(4, selectedList));
                        }
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * 个性化标签背景
     *
     * @param i 用户个性化标签
     */
    public static int getBackground(int i) {
        // Maps 2, 3 and 4 to their own border drawables; any other value, including 0 and
        // negatives, falls back to the default border.
        int res;
        switch (i) {
            case 2:
                res = R.drawable.border_9645ee;
                break;
            case 3:
                res = R.drawable.border_83e3b2;
                break;
            case 4:
                res = R.drawable.border_f967b3;
                break;
            default:
                res = R.drawable.border_ffc15c;
                break;
        }
        return res;
    }

}
