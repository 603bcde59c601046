/*
 * Fills a centered popup from a VoiceTemperamentModel. The model passed to the constructor is read
 * only inside onCreate, which writes it into the avatar and text views and makes the close icon
 * dismiss the popup. Nothing rebinds the views later, so changes to the model after onCreate do
 * not appear.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.model.VoiceTemperamentModel;
import com.telvero.buding.utils.ImageUtils;

import java.util.List;
import java.util.Locale;

/**
 * 声音鉴定结果
 * Shows the user, the main temperament with its share, the secondary ones, the four scores and the
 * appraisal text.
 */
public class VoiceTemperamentDialog extends CenterPopupView {

    private VoiceTemperamentModel model;

    public VoiceTemperamentDialog(@NonNull Context context, VoiceTemperamentModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected int getImplLayoutId() {
        // The popup base class inflates this layout, and every id looked up in onCreate must exist
        // in it.
        return R.layout.layout_voice_temperament_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageUtils.displayHead((ImageView) findViewById(R.id.iv_head), model.getAvatar());
        ((TextView) findViewById(R.id.tv_name)).setText(model.getNickname());
        ((TextView) findViewById(R.id.tv_temperament)).setText(String.format(Locale.CHINA, "%s %s%%", model.getZ(), model.getNumber_z()));

        // f and number_f are paired by index, up to the shorter of the two.
        StringBuilder others = new StringBuilder();
        List<String> f = model.getF();
        List<Integer> numberF = model.getNumber_f();
        // If either list is missing, the secondary line is left empty instead of failing.
        if (f != null && numberF != null) {
            for (int i = 0; i < f.size() && i < numberF.size(); i++) {
                // The separator goes before every pair except the first, so there is no trailing
                // gap: ["A","B"] with [30,10] gives "A 30%  B 10%".
                if (others.length() > 0) others.append("  ");
                others.append(String.format(Locale.CHINA, "%s %s%%", f.get(i), numberF.get(i)));
            }
        }
        ((TextView) findViewById(R.id.tv_temperament_other)).setText(others);

        ((TextView) findViewById(R.id.tv_xindong)).setText(String.format(Locale.CHINA, "心动值：%s", model.getXindong()));
        ((TextView) findViewById(R.id.tv_shichang)).setText(String.format(Locale.CHINA, "市场价：%s", model.getShichang()));
        ((TextView) findViewById(R.id.tv_hudong)).setText(String.format(Locale.CHINA, "互动值：%s", model.getHudong()));
        ((TextView) findViewById(R.id.tv_jiaoyou)).setText(String.format(Locale.CHINA, "交友值：%s", model.getJiaoyou()));
        ((TextView) findViewById(R.id.tv_content)).setText(model.getContent());

        ImageView ivClose = findViewById(R.id.iv_close);
        // The icon image is set in code, which replaces any image the layout itself specifies.
        ivClose.setImageResource(R.mipmap.ic_white_close);
        ivClose.setOnClickListener(v -> dismiss());
    }
}
