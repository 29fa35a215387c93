/*
 * Feeds hand-built OkHttp responses to ApiResponseParser.onParse. basicCode 10000 or code 200 give
 * the data, and basicCode 10001 passes only with subCode freeze.ride. Any other code throws
 * ParseException, carrying the code and subDesc. Session subCodes throw CustomCodeException
 * instead and start SingletonPopup on the top activity. user.login.invalid.status also clears the
 * saved token.
 */
package com.lorderen.trackbase.network

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.lorderen.app.xzjk.model.response.ApiPagerResponse
import com.lorderen.app.xzjk.widget.dialog.SingletonPopup
import com.lorderen.lib.mvvmhelper.net.exception.CustomCodeException
import com.lorderen.trackbase.helper.UserSession
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rxhttp.wrapper.exception.ParseException

/** Every request's answer goes through the "Response" parser: its codes decide data or error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiResponseParserTest {
    /**
     * Always status 200, so only the JSON body decides the outcome; the URL is never contacted.
     */
    private fun response(json: String): Response = Response.Builder()
        .request(Request.Builder().url("http://127.0.0.1/api").build())
        .protocol(Protocol.HTTP_1_1).code(200).message("OK")
        .body(json.toResponseBody("application/json".toMediaType()))
        .build()

    private val stringParser = ApiResponseParser<String>(String::class.java)

    @Test
    fun successCodesGiveTheDataAndOtherCodesThrowThem() {
        assertEquals("d", stringParser.onParse(response("""{"basicCode":"10000","data":"d"}""")))
        // When data is absent, a String result comes back as "", not null.
        assertEquals("", stringParser.onParse(response("""{"code":"200"}""")))
        assertEquals("frozen", stringParser.onParse(response("""{"basicCode":"10001","subCode":"freeze.ride","data":"frozen"}""")))

        val byBasicCode = assertThrows(ParseException::class.java) {
            stringParser.onParse(response("""{"basicCode":"10001","subCode":"order.fail","subDesc":"下单失败"}"""))
        }
        // errorCode comes from basicCode and the message from subDesc.
        assertEquals("10001", byBasicCode.errorCode)
        assertEquals("下单失败", byBasicCode.message)
        val byCode = assertThrows(ParseException::class.java) {
            stringParser.onParse(response("""{"code":"500","message":"busy"}"""))
        }
        // Without basicCode, the plain code field is used as the error code.
        assertEquals("500", byCode.errorCode)
    }

    @Test
    fun anEmptyFirstPageIsError99999() {
        // TypeToken builds the runtime type ApiPagerResponse<String>, so the parser decodes the
        // page wrapper.
        val type = TypeToken.getParameterized(ApiPagerResponse::class.java, String::class.java).type
        val e = assertThrows(ParseException::class.java) {
            ApiResponseParser<ApiPagerResponse<String>>(type)
                .onParse(response("""{"basicCode":"10000","subDesc":"暂无数据","data":{"datas":[],"offset":0,"over":true}}"""))
        }
        assertEquals("99999", e.errorCode)
    }

    @Test
    fun sessionErrorsOpenTheLoginPopupAndAnInvalidAccountLogsOut() {
        Utils.init(RuntimeEnvironment.getApplication()) // the start does this; the parser opens the popup on its top activity
        // The resumed FragmentActivity is the top activity, so the popup's start is recorded
        // against it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dead = assertThrows(CustomCodeException::class.java) {
            stringParser.onParse(response("""{"basicCode":"10001","subCode":"token.loss.effectiveness","basicDesc":"失效"}"""))
        }
        assertEquals("token.loss.effectiveness", dead.errCode)
        val popup = shadowOf(activity).nextStartedActivity
        assertEquals(SingletonPopup::class.java.name, popup.component?.className)
        assertEquals(SingletonPopup.INTENT_KEY_LOGIN_INVALID, popup.getStringExtra("type"))

        // A token is saved first, so its removal by the invalid-account code can be seen.
        UserSession.saveAuthToken("token-1")
        assertThrows(CustomCodeException::class.java) {
            stringParser.onParse(response("""{"basicCode":"10001","subCode":"user.login.invalid.status","subDesc":"账号异常"}"""))
        }
        assertFalse(UserSession.isLoggedIn())
    }
}
