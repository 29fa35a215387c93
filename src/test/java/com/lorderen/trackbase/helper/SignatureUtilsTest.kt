/*
 * Checks SignatureUtils.generateSignedCode with Bouncy Castle. The Base64 result is turned into
 * upper-case hex and split into a payload, a "15" byte and 128 hex digits of signature. The
 * payload is the device ID followed by the current Unix seconds in hex. The signature is verified
 * with SM2 on sm2p256v1 against the public key of a fixed test private key.
 */
package com.lorderen.trackbase.helper

import java.math.BigInteger
import org.bouncycastle.asn1.gm.GMNamedCurves
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.params.ParametersWithID
import org.bouncycastle.crypto.signers.SM2Signer
import org.bouncycastle.crypto.signers.StandardDSAEncoding
import org.bouncycastle.util.Strings
import org.bouncycastle.util.encoders.Base64
import org.bouncycastle.util.encoders.Hex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SignatureUtilsTest {
    private val curve = GMNamedCurves.getByName("sm2p256v1")
    private val domain = ECDomainParameters(curve.curve, curve.g, curve.n)
    /**
     * The bytes are 01, 02, … 20 hex, read as an unsigned scalar below.
     */
    private val privateKey = ByteArray(32) { (it + 1).toByte() }

    private fun verifies(payloadHex: String, signatureHex: String): Boolean {
        // The public point is G times the private scalar, normalized to affine coordinates for
        // ECPublicKeyParameters.
        val q = curve.g.multiply(BigInteger(1, privateKey)).normalize()
        val verifier = SM2Signer()
        // init(false, …) puts the signer in verify mode. The SM2 user ID must match the signer's,
        // or verification fails.
        verifier.init(false, ParametersWithID(ECPublicKeyParameters(q, domain), Strings.toByteArray("1234567812345678")))
        val payload = Hex.decode(payloadHex)
        verifier.update(payload, 0, payload.size)
        // The signature is raw r||s, 64 hex digits each. StandardDSAEncoding re-encodes it as DER,
        // which verifySignature expects.
        val r = BigInteger(1, Hex.decode(signatureHex.substring(0, 64)))
        val s = BigInteger(1, Hex.decode(signatureHex.substring(64)))
        return verifier.verifySignature(StandardDSAEncoding.INSTANCE.encode(domain.n, r, s))
    }

    @Test
    fun signedCodeIsPayloadThen15ThenAnSm2SignatureOfThePayload() {
        val deviceId = byteArrayOf(0x81.toByte(), 0x01, 0x69, 0x24)
        val before = System.currentTimeMillis() / 1000
        val code = SignatureUtils.generateSignedCode(Base64.toBase64String(deviceId), Base64.toBase64String(privateKey))
        val hex = Hex.toHexString(Base64.decode(code)).uppercase()

        // The payload is everything before the last 130 hex digits: 2 for the marker and 128 for r
        // and s.
        val payload = hex.substring(0, hex.length - 2 - 128)
        assertTrue(payload.startsWith("81016924"))
        val seconds = payload.removePrefix("81016924").toLong(16)
        // The timestamp must fall between the clock readings taken before and after signing, in
        // whole seconds.
        assertTrue(seconds >= before && seconds <= System.currentTimeMillis() / 1000)
        assertEquals("15", hex.substring(payload.length, payload.length + 2))
        assertTrue(verifies(payload, hex.substring(payload.length + 2)))
    }
}
