// Stand-in for the Readium kotlin-toolkit, which the registry does not serve: only the members
// the app calls (app/readium, app/epub/reader, com.lanlarix.whitelabel.ui.readium), doing the work plainly.
package org.readium.r2.navigator.epub

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import org.readium.r2.navigator.epub.css.MutableFontFamilyDeclaration
import org.readium.r2.navigator.preferences.FontFamily
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

/**
 * Shows the current reading-order XHTML in a WebView, with previous/next buttons, and applies the
 * preferences as a style sheet injected into the page.
 */
class EpubNavigatorFragment private constructor(
    private val publication: Publication,
    initialLocator: Locator?,
    private val config: Configuration,
    initialPreferences: EpubPreferences
) : Fragment() {

    interface Listener
    interface PaginationListener

    class Configuration {
        /** Regular expressions of the asset paths the pages may load (file:///android_asset/...). */
        var servedAssets: List<String> = emptyList()
        internal val fontFamilies = mutableMapOf<FontFamily, MutableFontFamilyDeclaration>()

        fun addFontFamilyDeclaration(fontFamily: FontFamily, builder: MutableFontFamilyDeclaration.() -> Unit) {
            fontFamilies[fontFamily] = MutableFontFamilyDeclaration().apply(builder)
        }
    }

    private val _settings = MutableStateFlow(EpubSettings(initialPreferences))
    val settings: StateFlow<EpubSettings> = _settings
    private val _currentLocator = MutableStateFlow(
        initialLocator?.takeIf { l -> publication.readingOrder.any { it.href == l.href } }
            ?: publication.readingOrder.first().let { Locator(it.href, it.type) }
    )
    val currentLocator: StateFlow<Locator> = _currentLocator
    private var webView: WebView? = null

    /**
     * A scrolling WebView with two buttons stands in for Readium's paginated reader: each
     * reading-order resource is one continuously scrolled page loaded from a file URL, and the
     * buttons step through the reading order.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val web = WebView(requireContext())
        web.settings.javaScriptEnabled = true
        web.settings.allowFileAccess = true
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                applyCss()
                val progression = _currentLocator.value.locations.progression ?: 0.0
                view.evaluateJavascript("window.scrollTo(0, document.documentElement.scrollHeight * $progression)", null)
            }
        }
        web.setOnScrollChangeListener { _, _, y, _, _ ->
            val range = web.contentHeight * resources.displayMetrics.density - web.height
            if (range > 0) _currentLocator.value = _currentLocator.value.copy(locations = Locator.Locations(y / range.toDouble()))
        }
        webView = web
        val buttons = LinearLayout(requireContext())
        buttons.addView(Button(requireContext()).apply { text = "‹"; setOnClickListener { goBy(-1) } }, LinearLayout.LayoutParams(0, -2, 1f))
        buttons.addView(Button(requireContext()).apply { text = "›"; setOnClickListener { goBy(1) } }, LinearLayout.LayoutParams(0, -2, 1f))
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(web, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(buttons, LinearLayout.LayoutParams(-1, -2))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        go(_currentLocator.value)
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }

    /** Shows the locator's resource, scrolled to its progression; false if the publication lacks it. */
    fun go(locator: Locator): Boolean {
        if (publication.readingOrder.none { it.href == locator.href }) return false
        _currentLocator.value = locator
        webView?.loadUrl(Uri.fromFile(File(publication.baseDir, locator.href)).toString())
        return true
    }

    private fun goBy(step: Int) {
        val index = publication.readingOrder.indexOfFirst { it.href == _currentLocator.value.href } + step
        publication.readingOrder.getOrNull(index)?.let { go(Locator(it.href, it.type)) }
    }

    fun submitPreferences(preferences: EpubPreferences) {
        _settings.value = EpubSettings(preferences)
        applyCss()
    }

    /**
     * Preferences become one style element with id r2-prefs, replaced on each call and after each
     * page load, rather than the ReadiumCSS settings Readium's navigator applies.
     */
    private fun applyCss() {
        val s = _settings.value
        val faces = config.fontFamilies.flatMap { (family, declaration) ->
            declaration.faces.mapNotNull { face ->
                val source = face.sources.firstOrNull { src -> config.servedAssets.any { Regex(it).matches(src) } }
                    ?: return@mapNotNull null
                "@font-face{font-family:'${family.value}';src:url('file:///android_asset/$source');" +
                    "font-style:${face.style.name.lowercase()};" +
                    (face.weights?.let { "font-weight:${it.first} ${it.last};" } ?: "") + "}"
            }
        }.joinToString("")
        val background = s.backgroundColor?.let { String.format("#%06X", it.int and 0xFFFFFF) } ?: s.theme.background
        val body = "background:$background !important;color:${s.theme.text} !important;" +
            "font-size:${(s.fontSize.coerceIn(0.5, 5.0) * 100).toInt()}% !important;" +
            (s.fontFamily?.let { "font-family:'${it.value}' !important;" } ?: "") +
            (s.fontWeight?.takeIf { it > 0 }?.let { "font-weight:${(400 * it).toInt().coerceIn(100, 900)} !important;" } ?: "") +
            (s.textAlign?.let { "text-align:${it.name.lowercase()} !important;" } ?: "")
        val css = "$faces html,body{$body} body :not(a){color:inherit;" +
            (if (s.fontFamily != null) "font-family:inherit;" else "") + "}"
        webView?.evaluateJavascript(
            "(function(){var s=document.getElementById('r2-prefs')||document.head.appendChild(document.createElement('style'));" +
                "s.id='r2-prefs';s.textContent=${JSONObject.quote(css)};})()", null
        )
    }

    companion object {
        fun createFactory(
            publication: Publication,
            baseUrl: String?,
            initialLocator: Locator?,
            listener: Listener?,
            paginationListener: PaginationListener?,
            config: Configuration,
            initialPreferences: EpubPreferences
        ): FragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) =
                if (className == EpubNavigatorFragment::class.java.name)
                    // baseUrl, listener and paginationListener are dropped and both listener
                    // interfaces are empty, so no callback reaches the app, where Readium's
                    // navigator reports page changes and link taps through them.
                    EpubNavigatorFragment(publication, initialLocator, config, initialPreferences)
                else super.instantiate(classLoader, className)
        }
    }
}
