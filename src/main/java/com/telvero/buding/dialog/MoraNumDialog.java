/*
 * Centered popup that asks for a coin amount and checks it against an inclusive minimum and
 * maximum given at construction. An accepted value is passed as text to a MoraNumListener, and
 * then the popup closes. Cancel just closes it. Confirm shows a toast and leaves the popup open
 * for each empty or out-of-range entry.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;

import java.math.BigInteger;
import java.util.Locale;

public class MoraNumDialog extends CenterPopupView {
    @BindView(R.id.et_num)
    EditText etNum;
    private MoraNumListener moraNumListener;
    private int maxNum;
    private int minNum;

    public MoraNumDialog(@NonNull Context context) {
        super(context);
    }

    public MoraNumDialog(@NonNull Context context, int maxNum, int minNum, MoraNumListener moraNumListener) {
        super(context);
        this.moraNumListener = moraNumListener;
        this.maxNum = maxNum;
        this.minNum = minNum;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);

        // Only the maximum appears in the hint. The minimum is enforced only when confirm is
        // tapped.
        etNum.setHint(String.format(Locale.CHINA, "最大可输入%s", maxNum));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                String num = etNum.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.showLong("请输入金币数值");
                    return;
                }
                // BigInteger compares numbers of any length, so an entry beyond int range is
                // compared without overflow. With a min of 10 and a max of 100, 5 is rejected, 10
                // and 100 are accepted, and 150 is rejected.
                if (new BigInteger(num).compareTo(BigInteger.valueOf(minNum)) < 0) {
                    ToastUtils.showLong("低于最小数值");
                    return;
                }
                if (new BigInteger(num).compareTo(BigInteger.valueOf(maxNum)) > 0) {
                    ToastUtils.showLong("高于最大数值");
                    return;
                }
                // The listener receives the raw entered text rather than a parsed number, so an
                // entry such as 007 reaches it unchanged. It runs before the popup closes.
                moraNumListener.getNum(num);
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_mora_num_dialog;
    }


    public interface MoraNumListener {
        void getNum(String num);
    }
}
