package app.home.nav

import app.nav.NavActions

class ContentSelectAction(
    val contentId: String,
    val onSelect: NavActions?
) : () -> Unit {
    override fun invoke() {
        // Selecting "home_content" does nothing; other ids go home, and a null onSelect also does
        // nothing.
        if (contentId == "home_content") return // Don't navigate for home content
        onSelect?.navigateToHome()
    }
}
