package com.lorderen.trackbase.helper;

import com.lorderen.trackbase.co.l;
import com.lorderen.trackbase.mr.c;
import com.lorderen.trackbase.or.a;
import com.lorderen.trackbase.or.f;
import com.lorderen.trackbase.vo.b0;
import com.lorderen.trackbase.vo.d1;
import com.lorderen.trackbase.vo.f1;
import com.lorderen.trackbase.vo.x;
import com.lorderen.trackbase.zo.r;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.bouncycastle.util.Strings;

public class SignatureUtils {
    /**
     * Builds the payload from the processed device ID, then the current Unix time in seconds as
     * uppercase hex; for example, 1700000000 becomes 6553F100. That string is signed, then the
     * literal "15" and the uppercased signature are appended. Returns "" when the SHA1PRNG random
     * source is unavailable.
     */
    public static String generateSignedCode(String deviceId, String privateKey) {
        StringBuilder hexDeviceId = new StringBuilder();
        hexDeviceId.append(f.h(a.c(deviceId)).toUpperCase());
        hexDeviceId.append(Long.toHexString(System.currentTimeMillis() / 1000).toUpperCase());
        String privateKeyStr = f.h(a.c(privateKey));
        try {
            String sign = sm2Sign(privateKeyStr, hexDeviceId.toString().toUpperCase());
            sign = sign.toUpperCase();
            return a.i(f.b(hexDeviceId.append("15").append(sign).toString()));
        } catch (NoSuchAlgorithmException exception) {
            return "";
        }
    }

    /**
     * Prints the key, signature and code to standard output, using the same payload + "15" +
     * signature layout as generateSignedCode.
     */
    public static void printSignatureDemo(String[] args) throws NoSuchAlgorithmException {
        String localDevice = "PRIVATE_KEY_BASE64_PLACEHOLDER";

        String privateKey = f.h(a.c(localDevice));

        System.out.println("原始私钥：" + privateKey);

        String plainText = "810169240101000001120032030412290000010404002102B67D4AD232170BDF261DE4DD9DB381CA7AA7F02F78FDAF47E05E07AEB1C8D99D090559DE9EF9FDF713140DFF6EC3969236F7CD3270BCCA9DC6B8BAE4C17EBFA39E5AE75F731982A755B1F965E16CA5AE785202128AAB2F4340CF8FAC1ACEE94333323033303430303033373835343532320304201400000000180032030400320304010000050282d5ecf9252c72dac5791d8875c640c27cc03c3270f3bc145f1a38614bafb6c864C89C44012C202014800100000000000000000000000000000000000000000000000000000000159642BB61E99A58BAA5221847C098B18232A6BCD5782024F3CD1AF6DFAE41714EEF4E181DD849DA278460E6F2138234FA895F978D1C32497F2BB91936347F7EAF"
                + Integer.toHexString((int) (System.currentTimeMillis() / 1000)).toUpperCase();

        String sign = sm2Sign(privateKey, plainText).toUpperCase();

        System.out.println("私钥签名：" + sign);
        String qrCode = a.i(f.b(plainText + "15" + sign));
        System.out.println("二维码：" + qrCode);
        System.out.println("原始二维码：" + plainText + "15" + sign);
    }

    // 左侧补零或截取末尾 32 字节,得到定长 32 字节
    public static byte[] padTo32Bytes(byte[] bytes) {
        // BigInteger.toByteArray is big-endian with a sign byte, so a 32-byte value with its top
        // bit set comes back as 33 bytes, and a small value comes back shorter. For example, 33
        // bytes drop the leading byte, and 31 bytes get one zero byte in front. Only the last 32
        // bytes of a longer input are kept.
        int originalLength = bytes.length;
        byte[] result = new byte[32];

        if (originalLength < 32) {
            System.arraycopy(bytes, 0, result, 32 - originalLength, originalLength);
        } else {
            System.arraycopy(bytes, originalLength - 32, result, 0, 32);
        }

        return result;
    }

    // SM2 签名,返回 r、s 拼接后的十六进制串
    public static String sm2Sign(String privateKey,
                                 String data) throws NoSuchAlgorithmException {

        byte[] message = f.b(data);
        // Domain parameters come from the named curve sm2p256v1.
        l x9ECParameters = com.lorderen.trackbase.ym.a.f("sm2p256v1");

        x ecDomainParameters
                = new x(x9ECParameters.k(),
                x9ECParameters.n(),
                x9ECParameters.q());
        // privateKey must be hex text; a non-hex value throws NumberFormatException.
        BigInteger d = new BigInteger(privateKey, 16);
        b0 ecPrivateKeyParameters = new b0(d, ecDomainParameters);

        // 数字签名
        r signer = new r();

        // 用户 ID 为 1234567812345678
        d1 typeParameterWithId = new d1(
                new f1(ecPrivateKeyParameters, SecureRandom.getInstance("SHA1PRNG")),
                Strings.h("1234567812345678")
        );
        signer.a(true, typeParameterWithId);

        BigInteger[] rsValues = signer.b(message);
        byte[] r = padTo32Bytes(rsValues[0].toByteArray());
        byte[] s = padTo32Bytes(rsValues[1].toByteArray());

        // Both values are padded to exactly 32 bytes before being combined, so neither width
        // varies with leading zeros.
        byte[] signature = c.b(r, s);
        String signatureStr = f.h(signature);

        return signatureStr;
    }
}
