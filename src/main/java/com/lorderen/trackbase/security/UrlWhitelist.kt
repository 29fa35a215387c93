/*
 * isTrusted checks the scheme, then the host; the host set is rebuilt from four AppEnvironment
 * addresses on every read, so a change of environment counts at once.
 */
package com.lorderen.trackbase.security

import android.net.Uri
import com.lorderen.trackbase.config2.AppEnvironment

/**
 * Which pages may call the native abilities that hand out the user's tokens: the app's own
 * mini-program pages (a page path with no scheme) and http(s) pages on the app's own hosts or their
 * subdomains. An empty or unknown address is not trusted.
 */
object UrlWhitelist {
    private val trustedHosts: Set<String>
        get() = listOf(AppEnvironment.baseUrl, AppEnvironment.fallbackUrl, AppEnvironment.ossUrl, AppEnvironment.ossCdnUrl)
            .mapNotNull { Uri.parse(it).host?.lowercase() }.toSet()

    @JvmStatic
    fun isTrusted(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val uri = Uri.parse(url.trim())
        // An address starting with // has a host but no scheme, so it is refused rather than taken
        // as a page path.
        val scheme = uri.scheme?.lowercase() ?: return !url.trim().startsWith("//")
        if (scheme != "https" && scheme != "http") return false
        val host = uri.host?.lowercase() ?: return false
        // The leading dot keeps the match on label boundaries: with api.example.com listed,
        // a.api.example.com passes and xapi.example.com does not.
        return trustedHosts.any { host == it || host.endsWith(".$it") }
    }
}
