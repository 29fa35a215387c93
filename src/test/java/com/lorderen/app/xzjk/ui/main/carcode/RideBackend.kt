/*
 * Runs the StubServer that the app talks to, at the address in the StubServer.PROPERTY system
 * property, once per JVM. It also calls the server the way other systems would. call() posts JSON
 * in the app's request format and unwraps the response. signIn() builds on call() to register a
 * user and fill UserSession. settle() pumps the paused main looper while background calls finish.
 * scan() reads the bytes of the QR code an ImageView shows. restart() lets a test act while the
 * server is down and then brings a new one up at the same address.
 */
package com.lorderen.app.xzjk.ui.main.carcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.ResultMetadataType
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lorderen.app.xzjk.model.data.UserInfo
import com.lorderen.trackbase.helper.UserSession
import java.net.BindException
import java.net.URI
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The backend stand-in for the ride-code tests, at the address the app reads (xzjk.server): one per
 * JVM, as the app reads that address once. Calls made here are the ones other parts of the system
 * make (registration, the mini program's ride-code opening, a scanner reading the code).
 */
object RideBackend {
    /**
     * Replaced only by restart(); other code reads it through this property, never a cached copy.
     */
    var server: StubServer = start()
        private set

    /**
     * At the address already set, if it is free (its server was stopped); else at a new one, which
     * the app classes of this test class loader have not read yet.
     */
    private fun start(): StubServer {
        // A null property means no server has run in this JVM yet, and port 0 then lets the system
        // pick a free port.
        val url = System.getProperty(StubServer.PROPERTY)
        val started = try {
            // Reuses the port of the address already set, so an address the app has already read
            // stays valid.
            StubServer.start(if (url == null) 0 else URI(url).port)
        } catch (e: BindException) {
            StubServer.start(0)
        }
        // Records the actual address, so the next start() and the app both read the same one.
        System.setProperty(StubServer.PROPERTY, started.baseUrl())
        return started
    }

    /** Stops the server (the app then gets no answer) and starts an empty one at the same address. */
    fun restart(whileStopped: () -> Unit) {
        // The finally block brings a server back up even when whileStopped throws. start() tries
        // the old port first, because the property still holds the old address.
        server.stop()
        try {
            whileStopped()
        } finally {
            server = start()
        }
    }

    /**
     * One client is shared by every call().
     */
    private val http = OkHttpClient()

    /** A call with the app's envelope; returns its data, failing on a refused request. */
    fun call(path: String, token: String?, vararg params: Pair<String, String>): JsonObject {
        // Every parameter is sent as a string property of a flat JSON object.
        val body = JsonObject().apply { params.forEach { addProperty(it.first, it.second) } }
        val request = Request.Builder().url(server.baseUrl() + path)
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("authorization", token) }.build()
        // use() closes the response. The body is parsed as one JSON object, the envelope.
        val envelope = http.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        // Any basicCode other than "10000" throws IllegalStateException, with the path and the
        // whole envelope in its message.
        check(envelope["basicCode"].asString == "10000") { "$path: $envelope" }
        // Only data is kept, wrapped under "data", so callers read it with getAsJsonObject("data")
        // or ["data"].
        return JsonObject().apply { add("data", envelope["data"]) }
    }

    /** Registers the mobile and leaves the app's session as sign-in does: token and user info. */
    fun signIn(mobile: String, realName: Boolean): String {
        call("xuzhou-base-server/sms/sendSms", null, "mobile" to mobile, "smsType" to "REGISTER")
        // The SMS code is read back from the server, because sendSms only hands it to the server.
        val code = server.lastSmsCode(mobile)
        val token = call("xuzhou-base-server/user/register", null, "mobile" to mobile, "password" to "pw123456", "code" to code)
            .getAsJsonObject("data")["authToken"].asString
        if (realName) {
            call("xuzhou-base-server/user/realName", token, "fullName" to "张三", "identityCard" to "320301199001011234")
        }
        // Token first, then the user info that getUserInfo returns, converted with fastjson into
        // UserInfo the way the app stores it.
        UserSession.saveAuthToken(token)
        val info = call("xuzhou-base-server/user/getUserInfo", token)["data"].toString()
        UserSession.saveUser(JSON.parseObject(info, UserInfo::class.java))
        return token
    }

    /**
     * Runs the main thread's queue, its clock moving on as the wall clock does, while the app's
     * background calls come back, until done() holds.
     */
    fun settle(timeoutMillis: Long = 8000, done: () -> Boolean) {
        // The deadline is wall-clock time, and settle returns quietly when it passes, so callers
        // assert afterwards. With the default 8000 ms and 60 ms a round (30 ms idle plus 30 ms
        // sleep), that is about 133 rounds.
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            // Moves the paused main looper's clock on by 30 ms, running every task that falls due
            // in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
            if (done()) return
            // The sleep gives background threads, such as network calls, real time to finish and
            // post back.
            Thread.sleep(30)
        }
    }

    /** Every fragment the activity holds, nested ones included. */
    fun pages(activity: FragmentActivity): List<Fragment> {
        // Pre-order walk: each fragment comes before the fragments of its child manager,
        // recursively.
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    /** The bytes a scanner reads from the QR code the image view shows, or null when it shows none. */
    fun scan(image: ImageView): ByteArray? {
        // Only a BitmapDrawable can be read; any other drawable, or none, gives null.
        val shown = (image.drawable as? BitmapDrawable)?.bitmap ?: return null
        // A quiet zone around the code, as the white card gives it on screen.
        val margin = shown.width / 8
        val bitmap = Bitmap.createBitmap(shown.width + 2 * margin, shown.height + 2 * margin, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE); drawBitmap(shown, margin.toFloat(), margin.toFloat(), null) }
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val hints = mapOf(DecodeHintType.TRY_HARDER to true)
        // zxing's finder search misses a few codes; a scanner reading the screen straight on gets them.
        val result = listOf<() -> BinaryBitmap>({ BinaryBitmap(HybridBinarizer(source)) }, { BinaryBitmap(GlobalHistogramBinarizer(source)) })
            .firstNotNullOfOrNull { binary -> try { QRCodeReader().decode(binary(), hints) } catch (e: ReaderException) { null } }
            ?: try {
                // PURE_BARCODE tells zxing that the image is only the code, so it skips the finder
                // search that failed above.
                QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), hints + (DecodeHintType.PURE_BARCODE to true))
            } catch (e: ReaderException) {
                // Returning here leaves scan() with null when nothing decodes.
                return null // a placeholder picture, not yet the code
            }
        // The byte segments are joined in order, which gives the raw bytes of the code even when
        // they span more than one segment.
        @Suppress("UNCHECKED_CAST")
        return (result.resultMetadata[ResultMetadataType.BYTE_SEGMENTS] as List<ByteArray>).reduce { a, b -> a + b }
    }
}
