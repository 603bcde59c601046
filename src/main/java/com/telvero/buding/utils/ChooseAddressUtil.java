/*
 * Shows a two-level province and city picker from a lazily created singleton. The first show call
 * reads province.json from assets and parses it with Gson into provinceModelList. It also builds
 * cityModelList, which holds the city names for each province. Later calls reuse both lists.
 * showOptionsPickerView finds the positions of the given names, builds an OptionsPickerView with a
 * custom layout, and reports the confirmed names through OnConfirmListener. The picker is held in
 * pvOptions until it is dismissed.
 */
package com.telvero.buding.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvero.buding.R;
import com.telvero.buding.model.ProvinceModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择省市区单例
 */
public class ChooseAddressUtil {
    /**
     * Entry i of provinceModelList pairs with entry i of cityModelList. The initial-selection
     * lookup and the picker callback both rely on this pairing.
     */
    private List<ProvinceModel> provinceModelList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityModelList = new ArrayList<>();
    /**
     * Holds the last confirmed names. The picker callback writes them just before it calls the
     * listener.
     */
    private String province = "";
    private String city = "";
    /**
     * Set for each picker that is built and cleared on dismiss. The layout's buttons read it to
     * return data or to close the picker.
     */
    private OptionsPickerView pvOptions;

    public interface OnConfirmListener {
        void onConfirm(String province, String city);
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile ChooseAddressUtil chooseAddressUtil;

    private ChooseAddressUtil() {
    }

    public static ChooseAddressUtil getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating one.
        if (chooseAddressUtil == null) {
            synchronized (ChooseAddressUtil.class) {
                if (chooseAddressUtil == null) {
                    chooseAddressUtil = new ChooseAddressUtil();
                }
            }
        }
        return chooseAddressUtil;
    }

    /**
     * 显示选择器
     *
     * @param context   上下文
     * @param province  当前选中的省
     * @param city      当前选中的市
     * @param onConfirm 选择器回调
     */
    public void show(Context context, String province, String city, OnConfirmListener onConfirm) {
        // 如果list长度为0,去加载json
        if (provinceModelList.size() == 0) {
            // An empty list means the data has not been loaded yet. init parses the data first and
            // then shows the picker, so the first picker appears only after loading.
            init(context, province, city, onConfirm);
        } else {
            showOptionsPickerView(context, province, city, onConfirm);
        }
    }

    /**
     * 创建并显示选择器
     *
     * @param context   上下文
     * @param province  当前选中的省
     * @param city      当前选中的市
     * @param onConfirm 选择器回调
     */
    private void showOptionsPickerView(Context context, String province, String city, OnConfirmListener onConfirm) {
        // 获取选中省份和城市在列表的位置
        int provincePosition = 0;
        // Both positions stay 0 when either name is empty or not found, so the picker opens on the
        // first province and its first city.
        int cityPosition = 0;
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            for (int i = 0; i < provinceModelList.size(); i++) {
                if (province.equals(provinceModelList.get(i).getName())) {
                    provincePosition = i;
                    break;
                }
            }
            // The city is searched only within the matched province's city list.
            for (int i = 0; i < cityModelList.get(provincePosition).size(); i++) {
                if (city.equals(cityModelList.get(provincePosition).get(i))) {
                    cityPosition = i;
                    break;
                }
            }
        }
        // 创建选择器
        pvOptions = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            // 列表为空时返回空字符串
            ChooseAddressUtil.this.province = provinceModelList.size() > 0
                    ? provinceModelList.get(options1).getPickerViewText() : "";
            // options1 is the province index and options2 is the city within it. Each guard
            // returns "" when the lists, or the chosen province's cities, are empty.
            ChooseAddressUtil.this.city = cityModelList.size() > 0
                    && cityModelList.get(options1).size() > 0 ? cityModelList.get(options1).get(options2) : "";
            onConfirm.onConfirm(ChooseAddressUtil.this.province, ChooseAddressUtil.this.city);

        }).setLayoutRes(R.layout.layout_choose_address_dialog, layoutView -> {
            layoutView.findViewById(R.id.tv_cancel).setOnClickListener(v -> pvOptions.dismiss());
            layoutView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                // returnData runs before dismiss, which delivers the selection while pvOptions
                // still refers to this picker; the dismiss listener sets the field to null.
                pvOptions.returnData();
                pvOptions.dismiss();
            });
        }).setSelectOptions(provincePosition, cityPosition).setLineSpacingMultiplier(2f)
                .build();
        // Passing two lists links the columns, so the city column shows the list at the selected
        // province's index.
        pvOptions.setPicker(provinceModelList, cityModelList);
        // Clearing the field on dismiss drops the reference to the closed picker and its context.
        pvOptions.setOnDismissListener(o -> pvOptions = null);
        pvOptions.show();
    }

    /**
     * 加载省市数据后显示选择器
     *
     * @param context   上下文
     * @param province  当前选中的省
     * @param city      当前选中的市
     * @param onConfirm 选择器回调
     */
    private void init(Context context, String province, String city, OnConfirmListener onConfirm) {
        // There is no scheduler, so the body runs on the calling thread during subscribe, and
        // parsing finishes before the picker is shown.
        Observable.create((ObservableOnSubscribe<String>) e -> {
            String JsonData = getJson(context);//获取assets目录下的json文件数据
            Gson gson = new Gson();
            // Replaces the province list. The city lists are appended in the same order, which
            // keeps the index pairing.
            provinceModelList = gson.fromJson(JsonData, new TypeToken<List<ProvinceModel>>() {
            }.getType());
            for (int i = 0; i < provinceModelList.size(); i++) {
                ArrayList<String> city_AreaList = new ArrayList<>();
                for (int i1 = 0; i1 < provinceModelList.get(i).getCityList().size(); i1++) {
                    city_AreaList.add(provinceModelList.get(i).getCityList().get(i1).getName());
                }
                cityModelList.add(city_AreaList);
            }
            // The empty string is only a signal to reach onNext. If loading throws, the error goes
            // to onError, which does nothing, so no picker is shown.
            e.onNext("");
        }).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                showOptionsPickerView(context, province, city, onConfirm);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 读取assets目录下的province.json
     *
     * @param context 上下文
     * @return json
     */
    public String getJson(Context context) {
        // Lines are joined without separators, which is harmless for JSON. After an IOException
        // the method returns whatever was read so far, possibly "".
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // try-with-resources closes the reader and the asset stream. InputStreamReader uses
            // the platform default charset, which is UTF-8 on Android.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("province.json")))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
