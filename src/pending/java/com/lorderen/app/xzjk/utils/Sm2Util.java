/*
 * Builds SM2 signatures with BouncyCastle. buildSignature forms a hex plaintext from a Base64
 * token and the current Unix seconds, then signs it with a private key taken from a second Base64
 * value. It returns Base64 of what Hex.b yields from the plaintext joined with the signature.
 * sm2Sign does the signing with a random source and a fixed signer ID, and normalizeTo32Bytes
 * gives r and s fixed widths. printSignatureSample runs the same steps and prints each result to
 * standard output.
 */
package com.lorderen.app.xzjk.utils;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;
import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

/**
 * 生成签名加密字符串
 */
public class Sm2Util {

    /**
     * 使用 sm2 签名字符串
     * 获取 签名加密串
     *
     * @return params
     */
    public static String buildSignature(String tokenId, String referCode) {
        StringBuilder stringBuilder = new StringBuilder();
        // 拼接原文
        stringBuilder.append(Hex.toHexString(Base64.decode(tokenId)).toUpperCase());

        // The current time in whole Unix seconds is appended as unpadded uppercase hex (255 would
        // become "FF"), so every signature depends on the time.
        long currentSeconds = (System.currentTimeMillis() / 1000);
        stringBuilder.append(Long.toHexString(currentSeconds).toUpperCase());
        try {
            //参数值为base64 解码
            byte[] bytes = Base64.decode(referCode);
            String hexString = Hex.toHexString(bytes);
            // sm2 数字签名
            String smSign = sm2Sign(hexString, stringBuilder.toString().toUpperCase()).toUpperCase();
            // base64签名 字符串

            //hex字符串按16进制拆分出来
            byte[] bytes1 = Hex.b(stringBuilder.append("").append(smSign).toString());

            //对拼接字符串bytes进行base64转码
            return Base64.toBase64String(bytes1);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static void printSignatureSample(String[] args) throws NoSuchAlgorithmException {
        //产品私钥
        String smSecret = "";
        String privatekey = Hex.toHexString(Base64.decode(smSecret));
        System.out.println("" + privatekey);

        String plainText = "";

        long currentSeconds = (System.currentTimeMillis() / 1000);
        // Casts to int before the hex conversion, unlike the long form in buildSignature. Both
        // give the same digits while the seconds value fits in a positive int.
        String date = Integer.toHexString((int) currentSeconds).toUpperCase();


        // 私钥解密后的16进制字符串
        String key = privatekey;
        // 被签名的信息
        String plainText1 = plainText + date;

        // 获得签名之后的数据的16进制字符串
        String sigData = sm2Sign(key, plainText1);
        sigData = sigData.toUpperCase();
        System.out.println("" + sigData);

        //hex字符串按16进制拆分出来
        byte[] bytes = Hex.b(plainText1 + "" + sigData);
        //对拼接字符串bytes进行base64转码
        String lastParam = Base64.toBase64String(bytes);

        System.out.println("" + lastParam);
        System.out.println("" + plainText1 + "" + sigData);
    }


    /**
     * 签名结果 r s 统一为32字节
     * 不足补位0
     *
     * @param bytes 原始字节
     * @return 32字节数组
     */
    public static byte[] normalizeTo32Bytes(byte[] bytes) {
        // BigInteger.toByteArray gives two's complement bytes. A value with its top bit set gains
        // a leading 0x00 byte (33 bytes in all), and a small value may have fewer than 32 bytes.
        int offset;
        int length = bytes.length;//获取字节长度
        byte[] _32bBuff = new byte[32];//初始化 32字节数组
        // Shorter input is right-aligned with zero padding, so 31 bytes land in positions 1 to 31.
        // Longer input keeps its last 32 bytes, so a 33-byte array loses only its leading sign
        // byte.
        if (length < 32) {//字节长度小于32
            offset = 32 - length;
            System.arraycopy(bytes, 0, _32bBuff, offset, length);
        } else {
            offset = length - 32;
            System.arraycopy(bytes, offset, _32bBuff, 0, 32);
        }
        return _32bBuff;
    }

    /**
     * SM2数字签名
     *
     * @param priKey 产品私钥
     * @param hexPlainText 待签名的16进制字符串
     */
    public static String sm2Sign(String priKey, String hexPlainText) throws NoSuchAlgorithmException {
        byte[] bytesToSign = Hex.b(hexPlainText);
        X9ECParameters x9 = GMNamedCurves.getByName("");
        ECDomainParameters domainParameters = new ECDomainParameters(x9.k(), x9.n(),
                x9.q());
        // priKey is read as a base-16 integer and used directly as the private scalar d.
        BigInteger d = new BigInteger(priKey, 16);
        ECPrivateKeyParameters privatekey = new ECPrivateKeyParameters(
                d, domainParameters);

        SM2Signer signer = new SM2Signer();
        ParametersWithRandom pwr = new ParametersWithRandom(privatekey, SecureRandom.getInstance(""));
        // SM2Signer签名固定ID参数:1234567812345678
        ParametersWithID param = new ParametersWithID(pwr, Strings.h("1234567812345678"));
        // true selects signing mode. The random source makes the signature differ on each call,
        // even for the same input.
        signer.init(true, param);
        BigInteger[] bs = signer.generateSignature(bytesToSign);

        // r and s are fixed at 32 bytes each, giving the combined signature a constant layout.
        // Hex.toHexString gives lowercase digits, and both callers uppercase the result.
        byte[] r = normalizeTo32Bytes(bs[0].toByteArray());
        byte[] s = normalizeTo32Bytes(bs[1].toByteArray());
        byte[] sign = ByteUtils.b(r, s);

        return Hex.toHexString(sign);
    }

}
