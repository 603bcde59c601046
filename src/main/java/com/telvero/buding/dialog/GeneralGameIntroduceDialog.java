/*
 * Centered popup that shows a block of scrollable text. Its background image, close icon and text
 * color are chosen by gameType. Text and game type arrive through the three-argument constructor
 * and are applied once in onCreate, after the views are bound. Tapping the close icon dismisses
 * the popup.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;

public class GeneralGameIntroduceDialog extends CenterPopupView {

    private String text;
    private String gameType;

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    public GeneralGameIntroduceDialog(Context context) {
        super(context);
    }

    public GeneralGameIntroduceDialog(Context context, String text, String gameType) {
        super(context);
        this.text = text;
        this.gameType = gameType;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must happen before the switch below, which writes to the bound image and text
        // views.
        ButterKnife.bind(this);

        // Only "mh", "nd" and "sdcdj" are matched, and any other value keeps the layout's own
        // images and text color. "nd" uses white text, while the other two use the same dark
        // color.
        switch (gameType) {
            case "mh": {
                ivBg.setImageResource(R.mipmap.ic_mh_bg_3);
                ivClose.setImageResource(R.mipmap.ic_mh_icon_11);
                tvContent.setTextColor(ColorUtils.getColor(R.color.color_141414));
                break;
            }
            case "nd": {
                ivBg.setImageResource(R.mipmap.ic_nd_bg_3);
                ivClose.setImageResource(R.mipmap.ic_nd_icon_11);
                tvContent.setTextColor(ColorUtils.getColor(R.color.white));
                break;
            }
            case "sdcdj": {
                ivBg.setImageResource(R.mipmap.ic_sd_bg_3);
                ivClose.setImageResource(R.mipmap.ic_sd_icon_11);
                tvContent.setTextColor(ColorUtils.getColor(R.color.color_141414));
                break;
            }
        }

        // The scrolling movement method lets text taller than the view scroll inside the TextView
        // instead of being cut off.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setText(text);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        this.dismiss();
    }

    /**
     * The popup base inflates this layout, which must hold iv_bg, tv_content and iv_close for
     * binding to succeed.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_general_game_introduce_dialog;
    }

}
