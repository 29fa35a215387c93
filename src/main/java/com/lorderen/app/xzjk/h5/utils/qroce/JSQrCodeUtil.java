/*
 * Runs QR work for the web bridge on a new background thread per call and answers through the
 * given CompletionHandler with a JsResultBean JSON payload. Decoding reads text from a Base64
 * image, and encoding draws the text as a 200-pixel QR bitmap and returns it as Base64.
 */
package com.lorderen.app.xzjk.h5.utils.qroce;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.alibaba.fastjson.JSONObject;
import com.lorderen.trackbase.helper.QrCodeUtils;
import com.lorderen.app.xzjk.h5.bdbridge.CompletionHandler;
import com.lorderen.app.xzjk.h5.utils.JsResultBean;
import com.lorderen.trackbase.helper.ImageUtils2;

public class JSQrCodeUtil {
    /**
     * 二维码解码
     */
    public static void decodeQrCode(String content, CompletionHandler<JSONObject> callback) {
        // The callback is completed from this worker thread, not the caller's, so handlers that
        // touch UI must switch threads themselves.
        new Thread(){
            public void run(){
                try {
                    Bitmap bitmap = ImageUtils2.decodeBase64Bitmap(content);
                    String result = QRCodeDecoder.syncDecodeQRCode(bitmap);
                    // A null or empty decode result is reported as 9998 with a parse-failure
                    // message, not as 9999.
                    if(!TextUtils.isEmpty(result)){
                        JsResultBean jsResultBean = new JsResultBean(9999, "", result);
                        callback.complete(jsResultBean.getJson());
                        return;
                    }
                    JsResultBean jsResultBean = new JsResultBean(9998, "解析失败", "");
                    callback.complete(jsResultBean.getJson());
                }catch (Exception e){
                    // Any exception from building the bitmap or reading the code lands here, so
                    // the caller still gets a 9998 reply instead of none.
                    JsResultBean jsResultBean = new JsResultBean(9998, "解析异常", "");
                    callback.complete(jsResultBean.getJson());
                }
            }
        }.start();
    }

    /**
     * 二维码编码
     */
    public static void generateQrCode(String content, CompletionHandler<JSONObject> callback) {
        new Thread() {
            public void run() {
                Bitmap bitmap = QrCodeUtils.createQrCode(content, 200);
                String base64 = ImageUtils2.encodeBitmapToBase64(bitmap);
                JsResultBean jsResultBean = new JsResultBean(9999, "", base64);
                callback.complete(jsResultBean.getJson());
            }
        }.start();
    }
}
