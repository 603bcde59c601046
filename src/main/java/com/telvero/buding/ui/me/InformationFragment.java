/*
 * Shows a profile's detail tab: age, region, birthday, personality tags in a flow layout, and a
 * list of the user's rooms. initData reads isMe from the host PersonalDataActivity and uses it to
 * toggle the edit icon, the room caption and the empty layout, then sets up the room list. The
 * profile values arrive only through setData. Tapping a room hands its id to the host's joinRoom,
 * and the edit icon routes to the personality label screen.
 */
package com.telvero.buding.ui.me;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.telvero.buding.R;
import com.telvero.buding.adapter.me.MeRoomListAdapter;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.model.PersonalityLabelModel;
import com.telvero.buding.model.UserInfoModel;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Locale;

public class InformationFragment extends LazyFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_room_text)
    TextView tvRoomText;

    private MeRoomListAdapter listAdapter;

    /**
     * Cast of mActivity, set in initData; initAdapter reads its isMe, so it must be assigned
     * first.
     */
    private PersonalDataActivity activity;

    public static InformationFragment newInstance() {
        return new InformationFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initData() {
        // Assigned before initAdapter runs, because choosing the empty layout depends on
        // activity.isMe.
        activity = (PersonalDataActivity) mActivity;

        ivEdit.setVisibility(activity.isMe ? View.VISIBLE : View.GONE);
        tvRoomText.setText(activity.isMe ? "我的房间" : "TA的房间");

        initAdapter();
    }

    @OnClick(R.id.iv_edit)
    public void onViewClicked() {
        ARouter.getInstance().build("/basics/path/personality_label_path").navigation(mContext, new LoginNavigationCallbackImpl());
    }

    /**
     * Installs a new TagAdapter on every call, so each setData rebuilds all tags from the given
     * list.
     */
    private void initFlowLayout(List<PersonalityLabelModel.ListBean> personality_label) {
        flowLayout.setAdapter(new TagAdapter<PersonalityLabelModel.ListBean>(personality_label) {
            @Override
            public View getView(FlowLayout parent, int position, PersonalityLabelModel.ListBean listBean) {
                // Inflated with the flow layout as parent but not attached (false). The layout
                // params therefore come from the parent, while TagFlowLayout adds the returned
                // view itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_personal_label_text, flowLayout, false);
                tv.setText(listBean.getName());
                tv.setTextColor(ColorUtils.getColor(R.color.white));
                // Text is always white; the background is picked from the label's category id
                // through PersonalityLabelActivity.getBackground.
                tv.setBackgroundResource(PersonalityLabelActivity.getBackground(listBean.getCid()));
                return tv;
            }
        });
    }

    private void initAdapter() {
        listAdapter = new MeRoomListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 房间列表item点击
            UserInfoModel.RoomBean room = listAdapter.getItem(position);
            // Skips positions that have no item.
            if (room == null) return;
            ((PersonalDataActivity) mActivity).joinRoom(room.getRoom_id());
        });
        recyclerView.setHasFixedSize(true);

        // The viewer's own profile and other profiles use different empty layouts. The chosen
        // layout shows while the room list is empty, which includes the time before setData.
        listAdapter.setEmptyView(
                activity.isMe ? R.layout.layout_not_room_empty_1 : R.layout.layout_not_room_empty_2,
                recyclerView);
    }

    /**
     * Returns without changes while tvAge is null, i.e. while the views are not bound. Otherwise
     * it fills the three labels, replaces the room list and rebuilds the tags.
     */
    public void setData(UserInfoModel data) {
        // 详细信息
        if (tvAge == null) return;
        // Each line is a fixed label, a run of spaces, and then the value, e.g. age 20 ends in
        // "20".
        tvAge.setText(String.format(Locale.CHINA, "年龄        %d", data.getAge()));
        tvAddress.setText(String.format(Locale.CHINA, "地区        %s", data.getCity()));
        tvBirthday.setText(String.format(Locale.CHINA, "生日        %s", data.getBirth()));
        // 房间列表
        listAdapter.setNewData(data.getRoom());
        // 性格标签
        initFlowLayout(data.getPersonality());
    }

}
