package app.ui.main

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

/**
 * loadedState only ever becomes true here; it is never reset to false.
 */
class LoadStateWebViewClient(val loadedState: MutableState<Boolean>) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        loadedState.value = true
    }

    /**
     * Returning false lets this WebView carry out the navigation itself, which keeps every
     * navigation, including links, inside this WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }

    /**
     * The request overload handles the same redirect on newer API levels; both overloads must
     * agree.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest,
    ): Boolean {
        return false
    }
}
