/*
 * A four-slot verification-code input that routes typing through one EditText and shows each
 * accepted entry in its own TextView, with an underline View beneath each slot. The text watcher
 * turns each non-empty change into an entry in codes and clears the field, while the key listener
 * pops the last entry on delete. After either change, showCode redraws the slots, recolours the
 * underlines and, once four entries are held, reports the joined code to the listener.
 */
package com.telvero.buding.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.telvero.buding.R;
import com.telvero.buding.utils.TextWatcherWrap;

import java.util.ArrayList;
import java.util.List;

public class PhoneCode extends RelativeLayout {

    private Context context;
    private TextView tv_code1, tv_code2, tv_code3, tv_code4;
    private View v1, v2, v3, v4;
    private EditText et_code;
    /**
     * Entries in typing order, capped at four by the watcher; the slot views and getPhoneCode are
     * both derived from this list.
     */
    private List<String> codes = new ArrayList<>();
    /**
     * Zero in either field means no style was set, so setColor falls back to the default colours
     * and leaves the text size alone.
     */
    private int color, size;
    private OnInputListener onInputListener;

    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        loadView();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadView();
    }

    private void loadView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_phone_code, this);
        initView(view);
        initEvent();

    }

    private void initView(View view) {
        tv_code1 = (TextView) view.findViewById(R.id.tv_code1);
        tv_code2 = (TextView) view.findViewById(R.id.tv_code2);
        tv_code3 = (TextView) view.findViewById(R.id.tv_code3);
        tv_code4 = (TextView) view.findViewById(R.id.tv_code4);
        et_code = (EditText) view.findViewById(R.id.et_code);
        v1 = view.findViewById(R.id.v1);
        v2 = view.findViewById(R.id.v2);
        v3 = view.findViewById(R.id.v3);
        v4 = view.findViewById(R.id.v4);
    }

    private void initEvent() {
        et_code.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field below fires this watcher again with empty text, and this
                // guard ends that nested call.
                if (null == editable || editable.length() <= 0) {
                    return;
                }
                // The field is emptied so each new character arrives as a fresh change.
                et_code.setText("");
                // A fifth entry is dropped, but the field is still cleared.
                if (codes.size() < 4) {
                    codes.add(editable.toString());
                    showCode();
                }
            }
        });

        et_code.setOnKeyListener((view, keyCode, event) -> {
            // Only ACTION_DOWN is handled, so one press removes one entry rather than one for the
            // down event and one for the up event. With no entries it returns false and the
            // EditText handles the key itself.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && codes.size() > 0) {
                codes.remove(codes.size() - 1);
                showCode();
                return true;
            } else {
                return false;
            }
        });
    }

    private void showCode() {
        String code1 = codes.size() >= 1 ? codes.get(0) : "";
        String code2 = codes.size() >= 2 ? codes.get(1) : "";
        String code3 = codes.size() >= 3 ? codes.get(2) : "";
        String code4 = codes.size() >= 4 ? codes.get(3) : "";
        tv_code1.setText(code1);
        tv_code2.setText(code2);
        tv_code3.setText(code3);
        tv_code4.setText(code4);
        // Underline colours and the callback depend on the new entry count, so they run after the
        // slot texts are set.
        setColor();
        callBack();
    }

    private void setColor() {
        int codeNullColor;
        int codeSelectColor;
        // Here color is a colour resource id, not a colour value, so it is resolved through
        // ColorUtils.getColor before use.
        if (color == 0) {
            codeNullColor = ColorUtils.getColor(R.color.color_bababa);
            codeSelectColor = ColorUtils.getColor(R.color.color_8886ff);
        } else {
            codeNullColor = ColorUtils.getColor(color);
            codeSelectColor = ColorUtils.getColor(color);
            tv_code1.setTextColor(ColorUtils.getColor(color));
            tv_code2.setTextColor(ColorUtils.getColor(color));
            tv_code3.setTextColor(ColorUtils.getColor(color));
            tv_code4.setTextColor(ColorUtils.getColor(color));
        }
        if (size != 0) {
            tv_code1.setTextSize(size);
            tv_code2.setTextSize(size);
            tv_code3.setTextSize(size);
            tv_code4.setTextSize(size);
        }
        // All underlines are reset first; the branches below then highlight the first codes.size()
        // of them. For example, two entries highlight v1 and v2 and leave v3 and v4 in the empty
        // colour.
        v1.setBackgroundColor(codeNullColor);
        v2.setBackgroundColor(codeNullColor);
        v3.setBackgroundColor(codeNullColor);
        v4.setBackgroundColor(codeNullColor);
        if (codes.size() == 1) {
            v1.setBackgroundColor(codeSelectColor);
        } else if (codes.size() == 2) {
            v1.setBackgroundColor(codeSelectColor);
            v2.setBackgroundColor(codeSelectColor);
        } else if (codes.size() == 3) {
            v1.setBackgroundColor(codeSelectColor);
            v2.setBackgroundColor(codeSelectColor);
            v3.setBackgroundColor(codeSelectColor);
        } else if (codes.size() == 4) {
            v1.setBackgroundColor(codeSelectColor);
            v2.setBackgroundColor(codeSelectColor);
            v3.setBackgroundColor(codeSelectColor);
            v4.setBackgroundColor(codeSelectColor);
        }

    }

    private void callBack() {
        if (null == onInputListener) {
            return;
        }
        // Only an add can bring the count to four, so onSuccess fires once each time the fourth
        // entry arrives.
        if (codes.size() == 4) {
            onInputListener.onSuccess(getPhoneCode());
        }
    }

    public EditText getEtCode() {
        return et_code;
    }

    //颜色为颜色资源 id（R.color..），字体大小为sp
    public void setStyle(int color, int spSize) {
        this.color = color;
        this.size = spSize;
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public String getPhoneCode() {
        StringBuilder phoneCode = new StringBuilder();
        for (String code : codes) {
            phoneCode.append(code);
        }
        return phoneCode.toString();
    }

    public interface OnInputListener {
        void onSuccess(String phoneCode);
    }
}
