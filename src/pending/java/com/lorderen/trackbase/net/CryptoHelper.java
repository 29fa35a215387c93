/*
 * Encrypts and decrypts text with the project's crypto classes and encodes ciphertext as text
 * through CodecUtil. It also has helpers for random digit strings and for long log messages. The
 * single instance is created when InstanceHolder is first used, normally through getInstance.
 * encryptText picks its key by environment via getKey, while encryptWithKey and decryptAndLog take
 * the key from the caller.
 */
package com.lorderen.trackbase.net;

import com.lorderen.trackbase.crypto.CodecUtil;
import com.lorderen.trackbase.crypto.CryptoUtil;
import com.lorderen.trackbase.crypto.DataCipher;
import com.chinaums.face.sdk.config.Common;
import com.chinaums.opensdk.cons.OpenNetConst;

import java.nio.charset.Charset;
import java.util.Random;

public class CryptoHelper {
    private static final int LOG_CHUNK_SIZE = 3 * 1024;
    public final String TAG = CryptoHelper.class.getName();
    public final String key = "", iv = "";

    public CryptoHelper() {

    }

    public static CryptoHelper getInstance() {
        return CryptoHelper.InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final CryptoHelper INSTANCE = new CryptoHelper();

        //获取单例类的方法
        public static CryptoHelper getInstance() {
            return CryptoHelper.InstanceHolder.INSTANCE;
        }
    }

    public static void truncateLog(String tag, String content) {
        truncateToLimit(tag, content);
    }

    public static void truncateToLimit(String tag, String msg) {
        // Returns at once when the tag or the message is null or empty.
        if (null == tag || tag.length() == 0 || null == msg || msg.length() == 0) return;
        if (msg.length() > LOG_CHUNK_SIZE) {
            while (msg.length() > LOG_CHUNK_SIZE) {
                String logContent = msg.substring(0, LOG_CHUNK_SIZE);
                msg = msg.replace(logContent, "");

            }
        }
    }

    public String getKey() {
        // Compares with the SDK's TEST constant; any other value, PROD included, takes the else
        // branch.
        if (Common.currentEnvironment.equals(OpenNetConst.Environment.TEST)) {

            return "";//测试环境
        } else {
            return "";
        }
    }

    public void decryptAndLog(String key, String value) {
        // key passes through CodecUtil.decode before use, so callers hand it over in encoded form.
        byte[] bytes1 = CryptoUtil.decrypt(CodecUtil.decode(key), value);
        String json = new String(bytes1, Charset.forName("UTF-8"));
        StringBuilder builder3 = new StringBuilder();
        builder3.append("");
        builder3.append(json);
    }

    public String encryptWithKey(String value, String key) {
        // value.getBytes() uses the platform default charset, while encryptText encodes with UTF-8
        // explicitly.
        byte[] bytes1 = CryptoUtil.encrypt(value.getBytes(), key);
        String result = CodecUtil.encode(bytes1);
        return result;
    }

    public String encryptText(String value) {
        try {
            // Any exception from encryption or encoding is printed and becomes a null return, so
            // callers must handle null.
            byte[] bytes = DataCipher.encrypt(value.getBytes(Charset.forName("UTF-8")), getKey());
            return CodecUtil.encode(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Appends numLen characters, each chosen from the digit string with java.util.Random. A numLen
     * of 0 or less gives an empty string.
     */
    public String randomDigits(int numLen) {
        String chars = "1234567890";
        Random rnd = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < numLen; i++) {
            sb.append(chars.charAt(rnd.nextInt(chars.length() - 1)));
        }
        return sb.toString();
    }
}
