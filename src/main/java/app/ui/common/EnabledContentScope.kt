/*
 * Implements ContentScope with a fixed flag that isEnabled returns.
 */
package app.ui.common

class EnabledContentScope(
    private val enabled: Boolean,
) : ContentScope {
    override fun isEnabled(): Boolean = enabled
}
