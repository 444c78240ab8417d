package app.home.nav

import app.nav.NavActions

class ContentSelectAction(
    val contentId: String,
    val onSelect: NavActions?
) : () -> Unit {
    override fun invoke() {
        // Selecting "home_contents" does nothing; other ids go home, and a null onSelect also does
        // nothing.
        if (contentId == "home_contents") return // Don't navigate for home content
        onSelect?.navigateToHome()
    }
}
