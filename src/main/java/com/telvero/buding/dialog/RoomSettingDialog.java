/*
 * Shows a room menu as a popup attached to an anchor view, listing items chosen in the constructor
 * from type and, for type 2, from role. onCreate renders the shared list through a
 * BaseQuickAdapter. A tap dismisses the popup first and then reports the tapped position and title
 * to OnSelectListener.
 */
package com.telvero.buding.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.telvero.buding.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间设置
 */
public class RoomSettingDialog extends AttachPopupView {

    /**
     * Filled once in the constructor and read both by the adapter and by the click handler, so
     * both always agree on positions.
     */
    private List<RoomSettingModel> list = new ArrayList<>();

    private OnSelectListener onSelectListener;

    public RoomSettingDialog(Context context) {
        super(context);
    }

    /**
     * @param type 类型模式 0：普通用户   1：管理  2：房主
     */
    public RoomSettingDialog(Context context, int role, int type, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;

        switch (type) {
            case 0:
                list.add(new RoomSettingModel(R.mipmap.ic_room_send_red_envelope, "发红包"));
                list.add(new RoomSettingModel(R.mipmap.ic_room_red_envelope_detail, "红包明细"));
                list.add(new RoomSettingModel(R.mipmap.ic_room_minimize, "收起房间"));
                list.add(new RoomSettingModel(R.mipmap.ic_room_exit_room, "退出房间"));
                break;
            case 1:
                list.add(new RoomSettingModel(R.mipmap.ic_room_edit_room, "房间修改"));
                list.add(new RoomSettingModel(R.mipmap.ic_room_management_room, "房间管理"));
                list.add(new RoomSettingModel(R.mipmap.ic_room_music_library, "音乐库"));
                list.add(new RoomSettingModel(R.mipmap.ic_room_send_red_envelope, "发红包"));
                list.add(new RoomSettingModel(R.mipmap.ic_room_red_envelope_detail, "红包明细"));
                list.add(new RoomSettingModel(R.mipmap.ic_room_minimize, "收起房间"));
                list.add(new RoomSettingModel(R.mipmap.ic_room_exit_room, "退出房间"));
                break;
            case 2:
                list.add(new RoomSettingModel(R.mipmap.ic_room_edit_room, "房间修改"));
                list.add(new RoomSettingModel(R.mipmap.ic_room_management_room, "房间管理"));
                list.add(new RoomSettingModel(R.mipmap.ic_room_music_library, "音乐库"));
                list.add(new RoomSettingModel(R.mipmap.ic_room_send_red_envelope, "发红包"));
                list.add(new RoomSettingModel(R.mipmap.ic_room_red_envelope_detail, "红包明细"));
                list.add(new RoomSettingModel(R.mipmap.ic_room_add_group, "全麦加群"));
                list.add(new RoomSettingModel(R.mipmap.ic_room_minimize, "收起房间"));
                // Only type 2 with role 2 gets the exit item, which moves "关闭房间" from position 7
                // to position 8.
                if (role == 2) {
                    list.add(new RoomSettingModel(R.mipmap.ic_room_exit_room, "退出房间"));
                }
                list.add(new RoomSettingModel(R.mipmap.ic_room_close_room, "关闭房间"));

                break;
        }
    }

    @Override
    protected void onCreate() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        BaseQuickAdapter adapter = new BaseQuickAdapter<RoomSettingModel, BaseViewHolder>(R.layout.item_room_setting, list) {
            @Override
            protected void convert(BaseViewHolder helper, RoomSettingModel item) {
                // icon holds a mipmap drawable resource id, used directly as the image.
                helper.setImageResource(R.id.iv_image, item.icon);
                helper.setText(R.id.tv_title, item.title);
            }
        };
        recyclerView.setAdapter(adapter);
        // The position comes from the adapter and indexes the same list the rows were built from.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Dismisses before calling the listener, so the menu is gone before the selected
            // action starts.
            dismissWith(() -> onSelectListener.onSelect(position, list.get(position).title));
        });
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_room_setting_dialog;
    }

    /**
     * A plain holder pairing an icon resource id with its label. Its public fields are read
     * directly by the adapter and the click handler.
     */
    public static class RoomSettingModel {
        public RoomSettingModel(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        public int icon;
        public String title;
    }

}
