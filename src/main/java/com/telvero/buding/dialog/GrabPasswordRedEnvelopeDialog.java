/*
 * Centered popup for claiming a password-protected red envelope. One layout holds two panes:
 * clGrab for entering the password and clLayout for showing the result. onCreate binds the views
 * and shows the grab pane for the list item passed in, and the PhoneCode input stores the typed
 * password in code. The grab button sends the item id and code through RoomNetworkUtils together
 * with this dialog. showDetail switches to the result pane for a RobRedPacketModel, and the detail
 * link requests the envelope's details and closes the popup.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.model.RedPacketListModel;
import com.telvero.buding.model.RobRedPacketModel;
import com.telvero.buding.ui.room.RoomNetworkUtils;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.view.PhoneCode;

import java.util.Locale;

public class GrabPasswordRedEnvelopeDialog extends CenterPopupView {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.phone_code)
    PhoneCode phoneCode;
    @BindView(R.id.tv_password_text)
    TextView tvPasswordText;
    @BindView(R.id.cl_grab)
    ConstraintLayout clGrab;
    @BindView(R.id.tv_get_tip)
    TextView tvGetTip;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_head_1)
    ImageView ivHead1;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;

    /**
     * Envelope from the list. It supplies the avatar, nickname and id for the grab pane.
     */
    private RedPacketListModel.ListBean listBean;
    /**
     * Set by showDetail. Its id is used for the detail request when listBean is null.
     */
    private RobRedPacketModel model;
    /**
     * Latest text from the PhoneCode input. It stays null until the input reports something.
     */
    private String code;

    public GrabPasswordRedEnvelopeDialog(@NonNull Context context) {
        super(context);
    }

    public GrabPasswordRedEnvelopeDialog(@NonNull Context context, RedPacketListModel.ListBean listBean) {
        super(context);
        this.listBean = listBean;
    }

    @Override
    protected void onCreate() {
        // ButterKnife.bind fills the @BindView fields and click handlers through
        // GrabPasswordRedEnvelopeDialog_ViewBinding. It must run before showGrab touches those
        // fields.
        ButterKnife.bind(this);
        showGrab();
    }

    private void showGrab() {
        clGrab.setVisibility(VISIBLE);
        clLayout.setVisibility(GONE);
        ImageUtils.displayHead(ivHead, listBean.getAvatar());
        tvTitle.setText(listBean.getNickname());
        phoneCode.setVisibility(VISIBLE);
        phoneCode.setStyle(R.color.color_ffe7c8, 18);
        tvPasswordText.setVisibility(VISIBLE);
        phoneCode.setOnInputListener(text -> {
            code = text;
        });
    }

    /**
     * The tip and amount are hidden first so that only status 0 shows them. Statuses 2 and 3
     * change only the background, and any other status keeps the layout's own background.
     */
    public void showDetail(RobRedPacketModel model) {
        this.model = model;
        clGrab.setVisibility(GONE);
        clLayout.setVisibility(VISIBLE);
        tvGetTip.setVisibility(GONE);
        tvNum.setVisibility(GONE);
        ImageUtils.displayHead(ivHead1, model.getAvatar());
        tvTitle1.setText(model.getNickname());
        switch (model.getStatus()) {
            case 0:
                clLayout.setBackgroundResource(R.mipmap.ic_red_envelope_bg_1);
                // Number and unit are joined and the number part is styled. For example, num 50
                // with type 1 gives "50金币", and any other type uses "积分".
                tvNum.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "%s%s", model.getNum(), model.getType() == 1 ? "金币" : "积分"), String.valueOf(model.getNum()), 30, 0));
                tvGetTip.setVisibility(VISIBLE);
                tvNum.setVisibility(VISIBLE);
                break;
            case 2:
                clLayout.setBackgroundResource(R.mipmap.ic_red_envelope_bg_3);
                break;
            case 3:
                clLayout.setBackgroundResource(R.mipmap.ic_red_envelope_bg_2);
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_grab_password_red_envelope_dialog;
    }

    @OnClick({R.id.iv_grab, R.id.tv_get_detail})
    public void onViewClicked(View view) {
        // Checked in addition to the binding's debouncing listener. A click that isFastClick flags
        // does nothing.
        if (BaseActivity.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_grab:
                // The keyboard is hidden before the empty check, so it closes even when no
                // password was typed.
                KeyboardUtils.hideSoftInput(this);
                if (TextUtils.isEmpty(code)) {
                    // No request is sent without a password. A toast asks the user to enter one.
                    ToastUtils.showLong("请输入密码");
                    return;
                }
                RoomNetworkUtils.getInstance().robRedPacketPassword(listBean.getId(), code, this);
                break;
            case R.id.tv_get_detail:
                // Prefers the list item's id and falls back to the grab result's id.
                RoomNetworkUtils.getInstance().redPacketDetail(listBean != null ? listBean.getId() : model.getId());
                dismiss();
                break;
        }
    }

}
