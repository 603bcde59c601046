/*
 * Collects a room name and a channel choice in a bottom popup, then announces the new room over
 * EventBus. The channel list passed to the constructor feeds a tag flow layout. Tapping a tag
 * stores its index in position, which starts at 0 to match the tag preselected in onCreate. The
 * create button checks the trimmed name and, only after the popup has finished dismissing, posts a
 * CreateRoomEvent with 0, the name and the channel at position.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.telvero.buding.R;
import com.telvero.buding.event.CreateRoomEvent;
import com.telvero.buding.model.ChannelListModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateRoomDialog extends BottomPopupView {
    /**
     * Index into channelList of the chosen channel; 0 keeps the first channel when no tag is
     * tapped, so channelList needs at least one entry before create is pressed.
     */
    private int position = 0;
    private List<ChannelListModel> channelList;
    public CreateRoomDialog(Context context) {
        super(context);
    }

    public CreateRoomDialog(Context context,List<ChannelListModel> channelListModels) {
        super(context);
        channelList = channelListModels;
    }

    @Override
    protected void onCreate() {
        KeyboardUtils.hideSoftInput(this);
        TagFlowLayout flowLayout = findViewById(R.id.flow_layout);
        EditText et_room_name = findViewById(R.id.et_room_name);

        findViewById(R.id.bt_create_room).setOnClickListener(view->{
            String roomName = et_room_name.getText().toString().trim();
            // A blank or spaces-only name shows a toast and keeps the popup open.
            if(TextUtils.isEmpty(roomName)){
                ToastUtils.showShort("请输入房间名称");
                return;
            }
            // Posting inside dismissWith delays the event until the dismiss animation ends.
            dismissWith(()->EventBus.getDefault().post(new CreateRoomEvent(0,roomName,channelList.get(position))));
        });
        TagAdapter<ChannelListModel> adapter = new TagAdapter<ChannelListModel>(channelList) {
            @Override
            public View getView(FlowLayout parent, int position, ChannelListModel channelListModel) {
                LayoutInflater mInflater = LayoutInflater.from(getContext());
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tag_text,
                        flowLayout, false);
                tv.setText(channelListModel.getName());
                return tv;
            }
        };
        flowLayout.setAdapter(adapter);
        // Only the index is stored here; the tag's visual selection is left to TagFlowLayout.
        flowLayout.setOnTagClickListener((view, a, parent)->{
            position =a;
            return true;
        });
        // Preselects the first tag so the highlighted tag agrees with position's starting value of
        // 0.
        adapter.setSelectedList(0);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_create_room_dialog;
    }
}
