/*
 * Shows the update notes and one action button whose label and tap behaviour follow a state
 * number. In state 1 a tap starts the download through VersionUploadUtils and switches to state 2.
 * In state 3 a tap asks for the install, and in any other state a tap does nothing. Outside code
 * reports progress through setProgress, which stores the text and state and then redraws through
 * showState, the one place that turns the state into a label.
 */
package com.telvero.buding.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.telvero.buding.R;
import com.telvero.buding.model.VersionUpdateModel;
import com.telvero.buding.utils.VersionUploadUtils;

/**
 * 功能：版本更新dialog
 * state 1 offers the update, 2 shows the download percentage, 3 (download done) offers to install.
 */
public class VersionUpdateDialog extends Dialog {

    private final VersionUpdateModel model;
    private TextView tvUpdate;
    /**
     * Starts at 1, so the first display offers the update.
     */
    private int state = 1;
    private String progressText = "";

    public VersionUpdateDialog(Activity activity, VersionUpdateModel model) {
        super(activity, R.style.CustomDialog);
        this.model = model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_version_update_dialog);

        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(model.getContent());
        tvUpdate = findViewById(R.id.tv_update);
        tvUpdate.setOnClickListener(v -> {
            switch (state) {
                case 1:
                    // The state switches to 2 before the download starts. The user sees "0%" at
                    // once, and a second tap falls through the switch and is ignored.
                    setProgress("0%", 2);
                    VersionUploadUtils.getInstance().start(model.getUrl());
                    break;
                case 3:
                    VersionUploadUtils.getInstance().installApp();
                    break;
            }
        });
        // Closing during a download lets it finish; VersionUploadUtils then installs at once.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        showState();
    }

    /**
     * @param text  the percentage, e.g. "42%"
     * @param state 2 while downloading, 3 when the apk is ready
     */
    public void setProgress(String text, int state) {
        this.progressText = text;
        this.state = state;
        showState();
    }

    private void showState() {
        // setProgress can run before onCreate has found the button. The values are still stored,
        // and the showState call at the end of onCreate applies them.
        if (tvUpdate == null) return;
        switch (state) {
            case 2:
                tvUpdate.setText(String.format("下载中 %s", progressText));
                break;
            case 3:
                tvUpdate.setText("立即安装");
                break;
            // Covers 1 and any unexpected value, so an unknown state shows the update label.
            default:
                tvUpdate.setText("立即更新");
                break;
        }
    }
}
