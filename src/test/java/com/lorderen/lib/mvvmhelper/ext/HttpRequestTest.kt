/*
 * Runs rxHttpRequest on a bare BaseViewModel with a request that always throws and watches the
 * model's loadingChange LiveData. When no onError is given, the failure must close the loading
 * dialog it opened and reach showError with the request's code, error code, message and refresh
 * flag. When an own onError is given, it gets the throwable and showError stays silent. The main
 * looper is idled so posted emissions arrive before the checks.
 */
package com.lorderen.lib.mvvmhelper.ext

import android.app.Application
import android.os.Looper
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.net.exception.CustomCodeException
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.errors.LoadingDialog2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A failed request closes its loading dialog and reaches the page with its code, or goes to its own onError. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpRequestTest {
    @Test
    fun failureClosesTheDialogAndReportsTheRequest() {
        val model = BaseViewModel()
        val dialogs = mutableListOf<LoadingDialog2>()
        var error: LoadStatusEntity? = null
        // Every loading emission is kept, so both opening and closing can be checked in order.
        model.loadingChange.loading.observeForever { dialogs += it }
        model.loadingChange.showError.observeForever { error = it }

        model.rxHttpRequest {
            onRequest = { throw CustomCodeException("token.loss.effectiveness", "请重新登录") }
            // loadingType 1 shows a loading dialog, whose open and close both appear in dialogs.
            loadingType = 1
            requestCode = "xuzhou-base-server/user/info"
            isRefreshRequest = true
        }
        shadowOf(Looper.getMainLooper()).idle()

        // One dialog shown, then one hidden, even though the request failed.
        assertEquals(listOf(true, false), dialogs.map { it.isShow })
        val status = error!!
        assertEquals("xuzhou-base-server/user/info", status.requestCode)
        assertEquals("token.loss.effectiveness", status.errorCode)
        assertEquals("请重新登录", status.errorMessage)
        // isRefresh mirrors isRefreshRequest from the request setup.
        assertEquals(true, status.isRefresh)
    }

    @Test
    fun ownOnErrorReplacesTheDefault() {
        val model = BaseViewModel()
        var error: LoadStatusEntity? = null
        var handled: Throwable? = null
        model.loadingChange.showError.observeForever { error = it }

        model.rxHttpRequest {
            onRequest = { throw IllegalStateException("offline") }
            onError = { handled = it }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("offline", handled?.message)
        // With an own onError, the default error report is never emitted.
        assertNull(error)
    }
}
