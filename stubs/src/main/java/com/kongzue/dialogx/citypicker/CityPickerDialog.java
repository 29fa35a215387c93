// Stand-in for DialogX's CityPicker add-on: a DialogX BottomDialog with province, city and area
// wheels (Android NumberPickers) over the regions listed in res (array stubsui_regions, one
// "province|city|area,area,..." entry per city).
package com.kongzue.dialogx.citypicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.blankj.utilcode.util.Utils;
import com.kongzue.dialogx.citypicker.interfaces.OnCitySelected;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lorderen.app.xzjk.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityPickerDialog {
    private CharSequence title = "请选择地址";
    private final Map<String, Map<String, String[]>> regions = new LinkedHashMap<>();
    private NumberPicker province, city, area;

    public static CityPickerDialog build() {
        return new CityPickerDialog();
    }

    public CityPickerDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public CityPickerDialog show(OnCitySelected listener) {
        Context context = Utils.getApp();
        for (String entry : context.getResources().getStringArray(R.array.stubsui_regions)) {
            String[] parts = entry.split("\\|");
            Map<String, String[]> cities = regions.get(parts[0]);
            if (cities == null) regions.put(parts[0], cities = new LinkedHashMap<>());
            cities.put(parts[1], parts[2].split(","));
        }
        LinearLayout wheels = new LinearLayout(context);
        province = wheel(wheels);
        city = wheel(wheels);
        area = wheel(wheels);
        fill(province, new ArrayList<>(regions.keySet()));
        province.setOnValueChangedListener((picker, oldValue, newValue) -> provinceChanged());
        city.setOnValueChangedListener((picker, oldValue, newValue) -> cityChanged());
        provinceChanged();
        BottomDialog.build().setTitle(title)
                .setCustomView(new OnBindView<BottomDialog>(wheels) {
                    @Override
                    public void onBind(BottomDialog dialog, android.view.View v) {
                    }
                })
                .setCancelButton("取消")
                .setOkButton("确定", (dialog, v) -> {
                    String p = value(province), c = value(city), a = value(area);
                    listener.onSelect(p + " " + c + " " + a, p, c, a);
                    return false;
                })
                .show();
        return this;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static void fill(NumberPicker picker, List<String> values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[0]));
        picker.setValue(0);
    }

    private static String value(NumberPicker picker) {
        return picker.getDisplayedValues()[picker.getValue()];
    }

    private void provinceChanged() {
        fill(city, new ArrayList<>(regions.get(value(province)).keySet()));
        cityChanged();
    }

    private void cityChanged() {
        List<String> areas = new ArrayList<>();
        for (String name : regions.get(value(province)).get(value(city))) areas.add(name);
        fill(area, areas);
    }
}
