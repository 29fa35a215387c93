/*
 * Runs UmsFaceSdk.bindFace under Robolectric against an HttpServer that plays both platform
 * endpoints. /handshake decrypts the client's RSA-encrypted key seed with the test's private key.
 * It then answers with a session id in the header and another one inside a body encrypted with
 * that seed. /face/bindLF decrypts the action with the seed and the header's session id, then
 * returns a token. The two tests differ only in whether the body's session id matches the
 * header's.
 */
package com.chinaums.opensdk.net

import android.app.Application
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chinaums.face.sdk.UmsFaceSdk
import com.chinaums.opensdk.manager.OpenNetManager
import com.chinaums.opensdk.util.OpenSDKCrypto
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import javax.crypto.Cipher

/**
 * Every face action goes through UmsConnection's handshake: the key seed goes to the platform under
 * its RSA key, the session id it answers must match the one inside the encrypted answer, and only
 * then is the action sent, encrypted with the session. The platform here is the test's own server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UmsConnectionHandshakeTest {
    /**
     * The public half is handed to OpenNetManager as hex; the private half decrypts the handshake
     * here.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    /**
     * Port 0 lets the system pick a free port, which is read back when the platform URL is set.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var seed = ""
    /**
     * The session id placed inside the encrypted handshake answer; a test changes it so it
     * disagrees with the header.
     */
    private var bodySessionId = "session-1"
    private val actions = mutableListOf<JSONObject>()

    @Before
    fun start() {
        server.createContext("/handshake") { exchange ->
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, keys.private as RSAPrivateKey)
            val body = exchange.requestBody.readBytes()
            val plain = ByteArrayOutputStream()
            // A 1024-bit key gives 128-byte ciphertext blocks, so the body is cut into 128-byte
            // pieces that are each decrypted and then joined.
            body.toList().chunked(128).forEach { plain.write(cipher.doFinal(it.toByteArray())) }
            seed = JSON.parseObject(String(plain.toByteArray())).getString("keySeed")
            exchange.responseHeaders.add("X-Session-ID", "session-1")
            // Encrypted under session-1 even when the body names another id, so the client can
            // read the answer before comparing the two ids.
            reply(exchange, OpenSDKCrypto.encrypt(seed, "session-1", """{"sessionId":"$bodySessionId"}""".toByteArray()))
        }
        server.createContext("/face/bindLF") { exchange ->
            val sessionId = exchange.requestHeaders.getFirst("X-Session-ID")
            val request = JSON.parseObject(String(OpenSDKCrypto.decrypt(seed, sessionId, exchange.requestBody.readBytes())))
            actions.add(request)
            // The returned token is the request's bizData token with a face- prefix, so t1 comes
            // back as face-t1.
            val token = "face-" + request.getJSONObject("bizData").getString("token")
            reply(exchange, OpenSDKCrypto.encrypt(seed, sessionId, """{"errCode":"0000","token":"$token"}""".toByteArray()))
        }
        server.start()
        val public = keys.public as RSAPublicKey
        // The exponent and modulus go over as hex text; for example, an exponent of 65537 is
        // passed as 10001.
        OpenNetManager.Builder(RuntimeEnvironment.getApplication(), "test-client",
            public.publicExponent.toString(16), public.modulus.toString(16))
            .setOpenPlatformUrl("http://127.0.0.1:${server.address.port}").init()
        // Forgets any session left by an earlier test, so every bindFace starts with a handshake.
        UmsConnection.clearSessionId()
    }

    @After
    fun stop() {
        server.stop(0)
        UmsConnection.clearSessionId()
    }

    private fun reply(exchange: HttpExchange, body: ByteArray) {
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun bindFace(): List<String?> {
        var answer: List<String?>? = null
        UmsFaceSdk.getInstance().bindFace("t1", "11010519491231002X", "张三", "13800000000", "") { code, info, token ->
            answer = listOf(code, info, token)
        }
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper every 10 ms until the callback has answered or 10 s have passed;
        // on timeout the !! below throws.
        while (answer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return answer!!
    }

    @Test
    fun bindFaceRunsOverTheHandshakeSession() {
        assertEquals(listOf("0000", null, "face-t1"), bindFace())
        assertEquals(1, actions.size)
        assertEquals("张三", actions[0].getJSONObject("bizData").getString("realName"))
    }

    @Test
    fun mismatchedSessionIdStopsTheAction() {
        bodySessionId = "session-2"
        // In this SDK 9999 is the failure code. The handshake is rejected before any action goes
        // out, so bindLF never sees a request.
        assertEquals(listOf("9999", "无法建立安全连接。", null), bindFace())
        assertEquals(0, actions.size)
    }
}
