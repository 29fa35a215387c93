/*
 * Produces SM2 signatures with Bouncy Castle and packs them together with the signed data into a
 * Base64 string. generateSignedCode turns the Base64 device ID into hex and appends the current
 * Unix seconds as uppercase hex. It signs that hex text's bytes with the Base64-decoded key
 * through sm2Sign, then Base64-encodes the data bytes, the hex marker 15 and the signature.
 * sm2Sign returns r and s, each fixed to 32 bytes by padTo32Bytes. printSignatureDemo applies the
 * same layout to a fixed message and prints each stage.
 */
package com.lorderen.trackbase.helper;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.signers.StandardDSAEncoding;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.bouncycastle.util.Strings;

public class SignatureUtils {
    public static String generateSignedCode(String deviceId, String privateKey) {
        StringBuilder hexDeviceId = new StringBuilder();
        hexDeviceId.append(Hex.toHexString(Base64.decode(deviceId)).toUpperCase());
        hexDeviceId.append(Long.toHexString(System.currentTimeMillis() / 1000).toUpperCase());
        // The key is turned into hex because sm2Sign parses it with new BigInteger(hex, 16) as the
        // private scalar.
        String privateKeyStr = Hex.toHexString(Base64.decode(privateKey));
        try {
            // sm2Sign hex-decodes this text, so the signature covers the raw device ID bytes
            // followed by the timestamp bytes.
            String sign = sm2Sign(privateKeyStr, hexDeviceId.toString().toUpperCase());
            sign = sign.toUpperCase();
            // The StringBuilder is extended in place, so the output is data, then marker, then r
            // and s, all hex-decoded before Base64 encoding.
            return Base64.toBase64String(Hex.decode(hexDeviceId.append("15").append(sign).toString()));
        } catch (NoSuchAlgorithmException exception) {
            return "";
        }
    }

    /**
     * Prints each intermediate value for a fixed message plus the current seconds as hex; args is
     * never read.
     */
    public static void printSignatureDemo(String[] args) throws NoSuchAlgorithmException {
        String localDevice = "PRIVATE_KEY_BASE64_PLACEHOLDER";

        String privateKey = Hex.toHexString(Base64.decode(localDevice));

        System.out.println("原始私钥：" + privateKey);

        String plainText = "810169240101000001120032030412290000010404002102B67D4AD232170BDF261DE4DD9DB381CA7AA7F02F78FDAF47E05E07AEB1C8D99D090559DE9EF9FDF713140DFF6EC3969236F7CD3270BCCA9DC6B8BAE4C17EBFA39E5AE75F731982A755B1F965E16CA5AE785202128AAB2F4340CF8FAC1ACEE94333323033303430303033373835343532320304201400000000180032030400320304010000050282d5ecf9252c72dac5791d8875c640c27cc03c3270f3bc145f1a38614bafb6c864C89C44012C202014800100000000000000000000000000000000000000000000000000000000159642BB61E99A58BAA5221847C098B18232A6BCD5782024F3CD1AF6DFAE41714EEF4E181DD849DA278460E6F2138234FA895F978D1C32497F2BB91936347F7EAF"
                + Integer.toHexString((int) (System.currentTimeMillis() / 1000)).toUpperCase();

        String sign = sm2Sign(privateKey, plainText).toUpperCase();

        System.out.println("私钥签名：" + sign);
        String qrCode = Base64.toBase64String(Hex.decode(plainText + "15" + sign));
        System.out.println("二维码：" + qrCode);
        System.out.println("原始二维码：" + plainText + "15" + sign);
    }

    // 左侧补零或截取末尾 32 字节,得到定长 32 字节
    public static byte[] padTo32Bytes(byte[] bytes) {
        // Example: BigInteger.toByteArray returns 33 bytes when the top bit is set, because of a
        // leading zero sign byte, so the last 32 are kept; a 31-byte value gets one zero byte in
        // front, and an empty array gives 32 zero bytes.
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

        byte[] message = Hex.decode(data);
        // Curve, generator G and order n come from Bouncy Castle's GM named curves; the
        // three-argument constructor leaves the cofactor at its default.
        X9ECParameters x9ECParameters = org.bouncycastle.asn1.gm.GMNamedCurves.getByName("sm2p256v1");

        ECDomainParameters ecDomainParameters
                = new ECDomainParameters(x9ECParameters.getCurve(),
                x9ECParameters.getG(),
                x9ECParameters.getN());
        // Non-hex input throws NumberFormatException.
        BigInteger d = new BigInteger(privateKey, 16);
        ECPrivateKeyParameters ecPrivateKeyParameters = new ECPrivateKeyParameters(d, ecDomainParameters);

        // 数字签名
        SM2Signer signer = new SM2Signer();

        // 用户 ID 为 1234567812345678
        ParametersWithID typeParameterWithId = new ParametersWithID(
                new ParametersWithRandom(ecPrivateKeyParameters, SecureRandom.getInstance("SHA1PRNG")),
                Strings.toByteArray("1234567812345678")
        );
        // true selects signing; SM2Signer hashes the user ID into its Z value ahead of the
        // message, so a verifier must supply the same ID.
        signer.init(true, typeParameterWithId);

        signer.update(message, 0, message.length);
        BigInteger[] rsValues;
        try {
            // generateSignature yields a DER-encoded pair; decoding it against order n recovers r
            // and s so they can be laid out as fixed-width raw bytes, and decode or signing
            // failures become IllegalStateException.
            rsValues = StandardDSAEncoding.INSTANCE.decode(ecDomainParameters.getN(), signer.generateSignature());
        } catch (org.bouncycastle.crypto.CryptoException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] r = padTo32Bytes(rsValues[0].toByteArray());
        byte[] s = padTo32Bytes(rsValues[1].toByteArray());

        // r followed by s gives 64 bytes, returned as 128 lowercase hex characters that callers
        // uppercase.
        byte[] signature = Arrays.concatenate(r, s);
        String signatureStr = Hex.toHexString(signature);

        return signatureStr;
    }
}
