package com.chinaums.opensdk.util;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.ParametersWithRandom;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the China UMS open SDK's OpenSDKCrypto (not served), written from what
 * UmsConnection needs of it. The handshake body goes to the server under its public key: RSA
 * (PKCS#1) from the hex modulus and exponent, or SM2 (with SM3) from the hex SM2 point. After the
 * handshake (in blocks of keySize/8 - 11 bytes for RSA) both sides key the session from the client's seed and the session id: AES-128-CBC
 * with key and IV the two halves of SHA-256(seed + sessionId), or SM4-CBC with the halves of
 * SM3(seed + sessionId); PKCS#7 padding throughout.
 */
public class OpenSDKCrypto {

    public static byte[] encryptKeyStr(String plain, String modulusHex, String exponentHex, int keySize) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new RSAPublicKeySpec(new BigInteger(modulusHex, 16), new BigInteger(exponentHex, 16)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] data = plain.getBytes(StandardCharsets.UTF_8);
        int block = keySize / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int from = 0; from < data.length; from += block) {
            out.write(cipher.doFinal(data, from, Math.min(block, data.length - from)));
        }
        return out.toByteArray();
    }

    public static byte[] encrypt(String seed, String sessionId, byte[] data) throws Exception {
        return aes(Cipher.ENCRYPT_MODE, seed, sessionId, data);
    }

    public static byte[] decrypt(String seed, String sessionId, byte[] data) throws Exception {
        return aes(Cipher.DECRYPT_MODE, seed, sessionId, data);
    }

    private static byte[] aes(int mode, String seed, String sessionId, byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((seed + sessionId).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
        return cipher.doFinal(data);
    }

    public static byte[] encryptSM(String seed, String sessionId, byte[] data) throws InvalidCipherTextException {
        return sm4(true, seed, sessionId, data);
    }

    public static byte[] decryptSM(String seed, String sessionId, byte[] data) throws InvalidCipherTextException {
        return sm4(false, seed, sessionId, data);
    }

    private static byte[] sm4(boolean encrypt, String seed, String sessionId, byte[] data) throws InvalidCipherTextException {
        byte[] input = (seed + sessionId).getBytes(StandardCharsets.UTF_8);
        SM3Digest sm3 = new SM3Digest();
        sm3.update(input, 0, input.length);
        byte[] digest = new byte[sm3.getDigestSize()];
        sm3.doFinal(digest, 0);
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SM4Engine()));
        cipher.init(encrypt, new ParametersWithIV(new KeyParameter(Arrays.copyOfRange(digest, 0, 16)),
                Arrays.copyOfRange(digest, 16, 32)));
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int n = cipher.processBytes(data, 0, data.length, out, 0);
        n += cipher.doFinal(out, n);
        return Arrays.copyOf(out, n);
    }

    /** SM2 encryption of the first len bytes under the public point (uncompressed, 04||x||y). */
    public static byte[] sm2EncryptWithSm3(byte[] data, int len, byte[] publicKey) throws InvalidCipherTextException {
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
        ECPublicKeyParameters key = new ECPublicKeyParameters(curve.getCurve().decodePoint(publicKey), domain);
        SM2Engine engine = new SM2Engine(new SM3Digest());
        engine.init(true, new ParametersWithRandom(key, new SecureRandom()));
        return engine.processBlock(data, 0, len);
    }
}
