/*
 * Lets the user pick one of three dating purposes in a bottom popup and reports the choice
 * together with a matching border drawable. The purpose passed in preselects its option. Each
 * option click overwrites datingPurpose and selects only its own view, and confirm hands the label
 * and drawable to OnDatingPurposeListener after dismissal. The static getPurpose and getId convert
 * between the codes 1, 2, 3 and the labels, each falling back to code 1 and its label for anything
 * unknown.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.telvero.buding.R;

public class DatingPurposeDialog extends BottomPopupView {

    private OnDatingPurposeListener onDatingPurposeListener;
    /**
     * Holds the selected label and doubles as the initial selection; the switch in onCreate throws
     * if it is null.
     */
    private String datingPurpose;

    public DatingPurposeDialog(Context context) {
        super(context);
    }

    public DatingPurposeDialog(Context context, String datingPurpose,OnDatingPurposeListener onDatingPurposeListener) {
        super(context);
        this.datingPurpose = datingPurpose;
        this.onDatingPurposeListener = onDatingPurposeListener;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
        });

        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Null or empty means nothing was chosen, so confirm refuses with a toast.
            if(TextUtils.isEmpty(datingPurpose)){
                ToastUtils.showLong("请至少选择一项");
                return;
            }
            dismissWith(()->{
                // The first two labels get their own drawables; the third label, or any other
                // text, falls through to border_6e97ff.
                onDatingPurposeListener.onDatingPurpose(datingPurpose,  "交友处CP".equals(datingPurpose)?R.drawable.border_fc86a4:"扩列找伙伴".equals(datingPurpose)?R.drawable.border_a8a7ff:R.drawable.border_6e97ff);
            });
        });

        TextView tv_cp = findViewById(R.id.tv_cp);
        TextView tv_friend = findViewById(R.id.tv_friend);
        TextView tv_teammates = findViewById(R.id.tv_teammates);

        // A value matching none of the labels leaves all three options unselected until one is
        // tapped.
        switch (datingPurpose){
            case "交友处CP":
                tv_cp.setSelected(true);
                break;
            case "扩列找伙伴":
                tv_friend.setSelected(true);
                break;
            case "开黑找朋友":
                tv_teammates.setSelected(true);
                break;
        }

        tv_cp.setOnClickListener(v -> {
            datingPurpose = "交友处CP";
            tv_cp.setSelected(true);
            tv_friend.setSelected(false);
            tv_teammates.setSelected(false);
        });

        tv_friend.setOnClickListener(v -> {
            datingPurpose = "扩列找伙伴";
            tv_cp.setSelected(false);
            tv_friend.setSelected(true);
            tv_teammates.setSelected(false);
        });

        tv_teammates.setOnClickListener(v -> {
            datingPurpose = "开黑找朋友";
            tv_cp.setSelected(false);
            tv_friend.setSelected(false);
            tv_teammates.setSelected(true);
        });
    }

    public interface OnDatingPurposeListener{
        void onDatingPurpose(String datingPurpose,int resId);
    }

    /**
     * Maps a code to its label: for example, 2 gives the second label, 3 the third, and 1, 0 or
     * any other number gives the first.
     */
    public static String getPurpose(int purpose){
        switch (purpose){

            case 2:
                return "扩列找伙伴";
            case 3:
                return "开黑找朋友";
            case 1:
            default:
                return "交友处CP";
        }
    }

    /**
     * Inverse of getPurpose, returning the code as a string; the first label or any unknown label
     * yields "1", and a null argument throws.
     */
    public static String getId(String purpose){
        switch (purpose){

            case "扩列找伙伴":
                return "2";
            case "开黑找朋友":
                return "3";
            default:
                return "1";
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dating_purpose_dialog;
    }
}
