/*
 * Fetches article-list pages from a StubServer over plain HTTP, parses them with Gson into
 * ApiResponse envelopes, and checks how ApiPagerResponse classifies page 0 against page 1. Each
 * test gets its own server on a free port, stopped afterwards.
 */
package com.lorderen.app.xzjk.model.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubserver.StubServer

/**
 * The article list's pages as the server sends them: the first page is the refresh page (an
 * empty one there is the "no data" case), a later empty page is only the end of the list.
 */
class ApiPagerResponseTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0)
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun page(index: Int): ApiPagerResponse<AriticleResponse> {
        val request = Request.Builder().url(server.baseUrl() + "xuzhou-base-server/article/list/$index/json").build()
        val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        // The TypeToken keeps the nested generic type, so Gson builds AriticleResponse items
        // rather than maps; data is the page inside the envelope.
        val type = object : TypeToken<ApiResponse<ApiPagerResponse<AriticleResponse>>>() {}.type
        return Gson().fromJson<ApiResponse<ApiPagerResponse<AriticleResponse>>>(body, type).data
    }

    @Test
    fun firstPageIsTheRefreshPageAndALaterEmptyPageIsNot() {
        val first = page(0)
        assertTrue(first.isRefresh())
        assertFalse(first.isEmpty())
        assertFalse(first.hasMore())
        assertEquals("如何开通乘车码", first.getPageData()[0].title)

        // Page 1 is checked only for being not a refresh and being empty, the end of the list.
        val after = page(1)
        assertFalse(after.isRefresh())
        assertTrue(after.isEmpty())
    }
}
