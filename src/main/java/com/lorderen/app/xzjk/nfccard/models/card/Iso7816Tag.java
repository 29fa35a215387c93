/*
 * Wraps an Android IsoDep link to a contactless card, sending command APDUs that callers supply as
 * hex strings and reading the two trailing status bytes of each reply. Callers first call connect,
 * which also sets a 3000 ms timeout, and then send commands. The read, select and init methods
 * return data only when the status is 0x9000 and return null otherwise. purchase always returns a
 * PurchaseResult with a success flag. transceive swallows every exception and returns null, and
 * ResponseApdu turns that null into a failure status, so card errors reach callers as failures and
 * not as exceptions.
 */
package com.lorderen.app.xzjk.nfccard.models.card;

import android.nfc.tech.IsoDep;
import android.text.TextUtils;

import com.lorderen.trackbase.bytes.ByteUtils;
import com.lorderen.trackbase.util.DensityUtils;

import java.io.Serializable;
import java.util.Arrays;

public class Iso7816Tag implements Serializable {
    /**
     * Stored as a short, so 0x9000 becomes negative; getStatusWord also casts to short, which
     * makes the equality test in matchesStatus hold for bytes 0x90 0x00.
     */
    public static final short SW_NO_ERROR = (short) 0x9000;

    /**
     * Transceive timeout in milliseconds; it is applied only when connect opens a new connection.
     */
    private static final int TIMEOUT = 3000;

    private IsoDep nfcTag;

    public Iso7816Tag(IsoDep nfcTag) {
        this.nfcTag = nfcTag;
    }

    public void close() {
        if (nfcTag == null) {
            return;
        }
        // Errors while closing are ignored, so closing a tag that is already closed or out of
        // range does nothing.
        try {
            nfcTag.close();
        } catch (Exception e) {
        }
    }

    /**
     * 连接测试
     */
    public boolean connect() {
        if (nfcTag == null) {
            return false;
        }
        // An existing connection is reused as is, and the timeout is not reapplied.
        if (nfcTag.isConnected()) {
            return true;
        }
        try {
            nfcTag.connect();
            nfcTag.setTimeout(TIMEOUT);
            return true;
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 初始化圈存
     *
     * @param APDU_0050 安全认证的APDU，不带MAC
     * @param APDU_8050 带MAC的APDU
     */
    public InitPurchaseResult initPurchase(String APDU_0050, String APDU_8050, int amount) {
        int length;
        String hex;
        // The amount is turned into bytes, then into hex text; the loop left-pads it with zeros to
        // at least 8 digits, so "3E8" becomes "000003E8" and longer text is left unchanged.
        hex = ByteUtils.bytesToHex(ByteUtils.intToBytes(amount));
        // 金额左补0到8位十六进制
        for (length = hex.length(); length < 8; length++) {
            hex = "0" + hex;
        }
        // The command is built as APDU_0050, then the 8-digit amount, then APDU_8050, all joined
        // before the hex is converted to bytes.
        byte[] data = ByteUtils.hexToBytes(APDU_0050 + hex + APDU_8050);
        ResponseApdu response = new ResponseApdu(transceive(data));
        // Any status other than 0x9000, including a failed transceive, returns null instead of a
        // result object.
        if (!response.isSuccess()) {
            return null;
        }
        return new InitPurchaseResult(response.getData());
    }

    public boolean isConnected() {
        if (nfcTag == null) {
            return false;
        }
        try {
            return nfcTag.isConnected();
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 圈存
     *
     * @param APDU_0070Prefix 0070认证前半部分
     * @param APDU_0070Fix    0070认证后半部分
     * @param secResult       安全认证返回的结果
     * @param TAC             圈存返回的TAC值
     */
    public PurchaseResult purchase(String APDU_0070Prefix, String APDU_0070Fix, String secResult, String TAC) {
        // Parts are joined in this order: prefix, secResult, TAC, then the fixed suffix. Swapping
        // them changes the command the card receives.
        byte[] data = ByteUtils.hexToBytes(APDU_0070Prefix + secResult + TAC + APDU_0070Fix);
        ResponseApdu response = new ResponseApdu(transceive(data));
        // A result object is returned even on failure; callers must check its success flag.
        return new PurchaseResult(response);
    }

    /**
     * 读公共区域
     */
    public byte[] readBalance(String APDU_READ_PUBLIC_AREA) {
        byte[] data = ByteUtils.hexToBytes(APDU_READ_PUBLIC_AREA);
        ResponseApdu response = new ResponseApdu(transceive(data));
        // On failure this returns null; on success it returns the reply without its two status
        // bytes, which is an empty array if the card sent only the status.
        if (!response.isSuccess()) {
            return null;
        }
        return response.getData();
    }

    /**
     * 读15文件
     */
    public byte[] readCard15(String APDU_15) {
        byte[] data = ByteUtils.hexToBytes(APDU_15);
        ResponseApdu response = new ResponseApdu(transceive(data));
        if (!response.isSuccess()) {
            return null;
        }
        return response.getData();
    }

    /**
     * 读17文件
     */
    public byte[] readCard17(String APDU_17) {
        byte[] data = ByteUtils.hexToBytes(APDU_17);
        ResponseApdu response = new ResponseApdu(transceive(data));
        if (!response.isSuccess()) {
            return null;
        }
        return response.getData();
    }

    /**
     * 选择电子钱包ADF
     */
    public byte[] selectWalletAID(String APDU_SELECT_WALLET_AID) {
        byte[] data = ByteUtils.hexToBytes(APDU_SELECT_WALLET_AID);
        ResponseApdu response = new ResponseApdu(transceive(data));
        if (!response.isSuccess()) {
            return null;
        }
        return response.getData();
    }

    /**
     * 验证PIN码
     */
    public boolean verifyPin(String APDU_VERIFY_PIN) {
        byte[] data = ByteUtils.hexToBytes(APDU_VERIFY_PIN);
        // Only the status matters here, and any reply data is ignored.
        return new ResponseApdu(transceive(data)).isSuccess();
    }

    /**
     * Every exception, including a lost tag or a null nfcTag, ends in null, which ResponseApdu
     * maps to its default failure status.
     */
    public final byte[] transceive(byte[] data) {
        try {
            return nfcTag.transceive(data);
        } catch (Exception e) {
        }
        return null;
    }

    public byte[] getId() {
        return nfcTag.getTag().getId();
    }

    /**
     * Holds a raw card reply whose last two bytes are SW1 and SW2, with any data before them.
     */
    public static final class ResponseApdu {

        public static final byte[] DEFAULT_SW_BYTES = new byte[]{0x6f, 0x0}; //交易失败
        public static final byte[] EMPTY_DATA = new byte[0];
        public byte[] data;

        public ResponseApdu(byte[] data) {

            // A null or one-byte reply is replaced with the default failure bytes, so the status
            // accessors always have two bytes to index.
            if ((data == null) || (data.length < 2)) {
                data = DEFAULT_SW_BYTES;
            }
            this.data = data;
        }

        public byte[] getData() {
            if (isSuccess()) {
                // Drops the two status bytes; for example {0x01, 0x02, 0x90, 0x00} gives {0x01,
                // 0x02}.
                return Arrays.copyOfRange(data, 0, this.getDataLength());
            }
            return EMPTY_DATA;
        }

        public short getStatusWord() {
            // SW1 becomes the high byte and SW2 the low byte. Masking with 0xFF stops sign
            // extension, so 0x90 and 0x00 give 0x9000.
            return (short) (((0xFF & data[data.length - 2]) << 8) | (0xFF & data[data.length - 1]));
        }

        public boolean matchesStatus(short statusCode) {
            short sw = getStatusWord();

            return sw == statusCode;
        }

        public byte getSw1() {
            return data[data.length - 2];
        }

        public byte getSw2() {
            return data[data.length - 1];
        }

        public boolean isSuccess() {
            return matchesStatus(SW_NO_ERROR);
        }

        public int getDataLength() {
            return data.length - 2;
        }
    }

    /**
     * 初始化圈存成功后所需的参数
     */
    public static class InitPurchaseResult {
        /**
         * Parsed from a fixed layout: bytes 0–3 are balance, 4–5 appType, 6 keyVersion, 7
         * algorithmIndex, 8–11 cardSequence and 12–15 mac. All but balance are hex text.
         */
        public int balance;
        public String appType;
        public String keyVersion;//密钥版本
        public String algorithmIndex;//算法标识
        public String cardSequence;
        public String mac;

        /**
         * Leaves every field at its default value: 0 or null.
         */
        public InitPurchaseResult() {
        }

        public InitPurchaseResult(byte[] result) {
            if (result != null) {
                try {
                    balance = ByteUtils.bytesToInt(result, 0, 4);
                    appType = ByteUtils.toHexString(result, 4, 2);
                    keyVersion = ByteUtils.toHexString(result, 6, 1);
                    algorithmIndex = ByteUtils.toHexString(result, 7, 1);
                    cardSequence = ByteUtils.toHexString(result, 8, 4);
                    mac = ByteUtils.toHexString(result, 12, 4);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


    public static class PurchaseResult {
        public String result;
        public boolean success;
        public String errorMessage;

        /**
         * On a bad status, errorMessage comes from the status word and result is null. On 0x9000,
         * result is the reply data as hex.
         */
        public PurchaseResult(ResponseApdu response) {
            this.success = response.isSuccess();
            if (!this.success) {
                this.errorMessage = DensityUtils.codeToMessage(response.getStatusWord());
                this.result = null;
            } else {
                this.result = ByteUtils.bytesToHex(response.getData());
                // A successful status with null or empty hex data is still treated as a failure,
                // with a fixed error code.
                if (TextUtils.isEmpty(this.result)) {
                    this.success = false;
                    errorMessage = "1234";
                }
            }
        }
    }
}
