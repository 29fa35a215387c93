/*
 * Shows DialogX pickers for the web bridge. When the user picks a value, each picker completes the
 * callback with a 9999 JsResultBean whose data is a JSON string of the selection. A blank btnText
 * falls back to a default title. Each call builds a new dialog, and only a select handler is set
 * here, so the callback fires on selection alone.
 */
package com.lorderen.app.xzjk.h5.utils.ui;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lorderen.app.xzjk.h5.bdbridge.CompletionHandler;
import com.lorderen.app.xzjk.h5.utils.JsResultBean;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.kongzue.dialogx.citypicker.CityPickerDialog;
import com.kongzue.dialogx.citypicker.interfaces.OnCitySelected;
import com.kongzue.dialogx.datepicker.DatePickerDialog;
import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected;

public class UIUtil {
    public static void showCityPicker(Context context, String btnText, CompletionHandler<JSONObject> callback){
        CityPickerDialog.build()
                .setTitle(StringUtils.isEmpty(btnText) ? "请选择地址" : btnText)
                .show(new OnCitySelected() {
                    @Override
                    public void onSelect(String text, String province, String city, String area) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("text", text);
                        jsonObject.put("province", province);
                        jsonObject.put("city", city);
                        // The picker's area value is sent under the key "district", so web code
                        // reads that name, not "area".
                        jsonObject.put("district", area);
                        JsResultBean jsResultBean = new JsResultBean(9999, "", jsonObject.toString());
                        callback.complete(jsResultBean.getJson());
                    }
                });
    }

    public static void showDatePicker(Context context, String btnText, CompletionHandler<JSONObject> callback){
        DatePickerDialog.build()
                .setTitle(StringUtils.isEmpty(btnText) ? "请选择日期" : btnText)
                .setMinTime(TimeUtils.getValueByCalendarField(1) -  110, 1, 1)
                .setMaxTime(TimeUtils.getValueByCalendarField(1), TimeUtils.getValueByCalendarField(2)  + 1, TimeUtils.getValueByCalendarField(5))
                .setDefaultSelect(TimeUtils.getValueByCalendarField(1) -  15, TimeUtils.getValueByCalendarField(2)  + 1, TimeUtils.getValueByCalendarField(5))
                .show(new OnDateSelected() {
                    @Override
                    public void onSelect(String text, int year, int month, int day) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("text", text);
                        // The numbers are stored as strings, so the JSON carries "year":"<n>"
                        // rather than a numeric value.
                        jsonObject.put("year", String.valueOf(year));
                        jsonObject.put("month", String.valueOf(month));
                        jsonObject.put("day", String.valueOf(day));
                        JsResultBean jsResultBean = new JsResultBean(9999, "", jsonObject.toString());
                        callback.complete(jsResultBean.getJson());
                    }
                });
    }
}
