package app.cookies

import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * In-memory cookie jar keyed by cookie domain; nothing survives the process.
 */
class CookieStore : CookieJar {
    /**
     * The map is concurrent but the lists inside it are not, so access to them is synchronized on
     * the map.
     */
    private val cookieCache = ConcurrentHashMap<String, MutableList<Cookie>>()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookies.forEach {
            val cookiestoadd = """
                |cookiestoadd 
                |domain = ${it.domain}
                |name = ${it.name}
                |path${it.path}
                |value length ${it.value.length}
            """.trimMargin()
            // This logs cookie metadata only, not the values.
            Log.d("COOKIES", cookiestoadd)

        }
        // Cookies are bucketed by their own domain, not by the response URL.
        val cookiesMap = cookies.groupBy { it.domain }

        synchronized(cookieCache) {
            for ((domain, cookieList) in cookiesMap) {
                // getOrDefault does not insert, so the put below is needed for a new domain.
                val existingCookies = cookieCache.getOrDefault(domain, mutableListOf())
                val cookiesToAdd = mutableListOf<Cookie>()
                for (cookie in cookieList) {
                    if (existingCookies.isNotEmpty()) {
                        // A new cookie replaces a stored one with the same name and path
                        val existingCookie = existingCookies.find { it.name == cookie.name && it.path == cookie.path }
                        if (existingCookie != null) {
                            existingCookies.remove(existingCookie)
                        }
                    }
                    cookiesToAdd += cookie
                }
                existingCookies.addAll(cookiesToAdd)

                cookieCache[domain] = existingCookies
            }
        }

    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Lookup is by exact host, so a cookie set for a parent domain is never sent to a
        // subdomain.
        return synchronized(cookieCache) { cookieCache[url.host]?.toList() } ?: emptyList()
    }
}
