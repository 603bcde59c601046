/*
 * Shows a room's announcement text in a centered popup that offers either a report action or an
 * edit action, depending on isShowEdit. Both actions navigate through ARouter routes, with
 * LoginNavigationCallbackImpl as the navigation callback, and the close icon dismisses the popup.
 * onCreate reads roomInfoBean, so the dialog needs the three-argument constructor before it is
 * shown.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.model.RoomDetailModel;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;

/**
 * 房间公告弹框
 */
public class RoomAnnouncementDialog extends CenterPopupView {

    private RoomDetailModel.RoomInfoBean roomInfoBean;
    private boolean isShowEdit;

    public RoomAnnouncementDialog(Context context) {
        super(context);
    }

    public RoomAnnouncementDialog(Context context, boolean isShowEdit, RoomDetailModel.RoomInfoBean roomInfoBean) {
        super(context);
        this.roomInfoBean = roomInfoBean;

        this.isShowEdit = isShowEdit;
    }

    @Override
    protected void onCreate() {
        TextView tvReport = findViewById(R.id.tv_report);
        TextView tvEdit = findViewById(R.id.tv_edit);
        TextView tvContent = findViewById(R.id.tv_content);

        // Exactly one of the two actions is visible: edit when isShowEdit is true, report
        // otherwise.
        tvReport.setVisibility(isShowEdit ? View.GONE : View.VISIBLE);
        tvEdit.setVisibility(isShowEdit ? View.VISIBLE : View.GONE);

        // 举报
        tvReport.setOnClickListener(v -> {
            // The report route is opened with is_report set to true.
            ARouter.getInstance().build("/basics/path/kicked_out_room_path")
                    .withBoolean("is_report", true)
                    .navigation(getContext(), new LoginNavigationCallbackImpl());
        });

        // 编辑
        tvEdit.setOnClickListener(v -> {
            // Hands the current room info to the edit route as a Parcelable under the key "model".
            ARouter.getInstance().build("/basics/path/edit_room_path")
                    .withParcelable("model", roomInfoBean)
                    .navigation(getContext(), new LoginNavigationCallbackImpl());
        });
        /*关闭*/
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });

        // Fills the body with the note from the room info passed in at construction.
        tvContent.setText(roomInfoBean.getNote());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_room_announcement_dialog;
    }

}
