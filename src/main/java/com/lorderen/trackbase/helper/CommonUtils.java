/*
 * Static helpers that work independently and share no state. They turn an object's fields or a
 * JSON object into a map or a key=value&key=value string, show an amount given in hundredths as a
 * two-decimal price, and open a store page or a URL through view intents. They also check a phone
 * number pattern and whether NFC is on, and render a timestamp as relative text.
 */
package com.lorderen.trackbase.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.text.TextUtils;

import com.lorderen.trackbase.util.DateUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 公共工具类
 */
public class CommonUtils {

    /**
     * 对象转Map
     *
     * @throws IllegalAccessException
     */
    public static Map<String, Object> objectToMap(Object object) throws IllegalAccessException {
        // Only fields declared on the object's own runtime class are read, so inherited fields are
        // left out, and fields holding null are kept as entries with a null value.
        Map<String, Object> map = new HashMap<>();
        for (Field field : object.getClass().getDeclaredFields()) {
            // Needed for private fields; without it field.get throws IllegalAccessException.
            field.setAccessible(true); // 设置属性可访问
            map.put(field.getName(), field.get(object));
        }
        return map;
    }

    /**
     * 将对象转换为参数格式
     */
    public static String objectToQueryString(Object object) throws IllegalAccessException {
        // Any exception during reflection or appending is caught below and turns into an empty
        // string.
        try {
            StringBuilder queryString = new StringBuilder();
            boolean isFirst = true;

            for (Field field : object.getClass().getDeclaredFields()) {
                field.setAccessible(true); // 设置属性可访问
                Object value = field.get(object);

                // Null fields add neither a key nor a separator, so fields a=1, b=null, c="x" give
                // "a=1&c=x".
                if (value != null) {
                    if (isFirst) {
                        isFirst = false;
                    } else {
                        queryString.append("&");
                    }

                    // Values are written with toString and no URL escaping, so a value containing
                    // & or = changes how the string splits.
                    queryString.append(field.getName()).append("=").append(value.toString());
                }
            }

            return queryString.toString();
        }catch (Exception eq){
            return "";
        }
    }


    /**
     * JSON字符串转参数格式
     */
    public static String jsonToQueryString(String requestData) {
        try{
            // Gson reads untyped JSON numbers as Double, so {"page":1,"q":"a"} becomes
            // "page=1.0&q=a"; a null or empty input, or any null value, ends in the catch and
            // returns "".
            Map<String, Object> keyValues = new Gson().fromJson(requestData, new TypeToken<Map<String, Object>>() {}.getType());
            StringBuilder queryString = new StringBuilder();

            for (Map.Entry<String, Object> entry : keyValues.entrySet()) {
                // A non-empty builder means at least one pair is already written, which decides
                // whether a separator is needed.
                if (queryString.length() > 0) {
                    queryString.append("&");
                }

                queryString.append(entry.getKey()).append("=").append(entry.getValue().toString());
            }

            return queryString.toString();
        }catch (Exception eq){
            return "";
        }
    }


    /**
     * 价格格式化-元
     *
     * @throws Exception
     */
    public static String formatPrice(String money) throws Exception {
        // A null or empty input returns "0.00" without parsing; a non-numeric string throws
        // NumberFormatException to the caller.
        if(TextUtils.isEmpty(money)){
            return "0.00";
        }
        BigDecimal bigDecimal = new BigDecimal(money);
        // Dividing by 100 always terminates, so this exact divide cannot throw; "12345" becomes
        // 123.45, and "1234.5" becomes 12.345, which HALF_UP formats as "12.35".
        bigDecimal = bigDecimal.divide(new BigDecimal("100"));
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(bigDecimal);
    }

    /**
     * 跳转商店
     *
     * @param packageName 包名
     */
    public static void goToMarket(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        try {
            com.blankj.utilcode.util.ActivityUtils.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // If launching throws ActivityNotFoundException, for example when no app handles the
            // market scheme, it is only logged and the call returns normally.
            LogUtils.eTag("Utils", "goMarket err:" + e.getMessage());
        }
    }


    /**
     * 检查手机号
     */
    public static boolean isPhoneNumber(String phone) {
        // Accepts exactly 11 digits starting with 13 through 19, so "13812345678" matches and
        // "12812345678" does not; a null phone throws from matcher.
        String REGEX_MOBILE_SIMPLE = "^(13|14|15|16|17|18|19)\\d{9}$";
        return java.util.regex.Pattern.compile(REGEX_MOBILE_SIMPLE).matcher(phone).matches();
    }

    /**
     * 检查手机NFC功能是否已开启
     */
    public static boolean isNfcEnabled(Context context) {
        // getDefaultAdapter returns null on devices without NFC hardware, which is reported as
        // false.
        NfcAdapter nfcAdap = NfcAdapter.getDefaultAdapter(context);
        return nfcAdap != null && nfcAdap.isEnabled();
    }

    /**
     * 打开网址
     */
    public static void openUri(String uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        // Unlike goToMarket, nothing is caught here.
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    /**
     * 相对时间（刚刚、分钟前、小时前），超过一天为 09-19 17:19 式的时间
     */
    public static String formatRelativeTime(long currentTimeMillis) {
        Date tmpDate;
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        String messageTime = "";
        //更新时间
        try {
            tmpDate = DateUtils.millisToDate(currentTimeMillis);
            // Elapsed milliseconds since the timestamp: 59999 gives "刚刚", 125000 gives "2分钟前",
            // 7200000 gives "2小时前", and 30 hours gives the MM-dd HH:mm form.
            long instance = new Date().getTime() - tmpDate.getTime();
            if (instance < 3600000) {
                if (instance / 1000 / 60 == 0) {
                    messageTime = "刚刚";
                } else {
                    messageTime = instance / 1000 / 60 + "分钟前";
                }
            } else if (instance > 3600000) {
                if (instance < 24 * 3600000) {
                    messageTime = instance / 1000 / 60 / 60 + "小时前";
                } else {
                    messageTime = format.format(tmpDate);
                }
            }
        } catch (Exception e) {
            // On failure the trace is printed and the initial empty string is returned.
            e.printStackTrace();
        }
        return messageTime;
    }

}
