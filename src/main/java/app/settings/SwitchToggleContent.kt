/*
 * Displays a switch whose null onCheckedChange means it does not respond to taps itself.
 */
package app.settings

import androidx.compose.material.Switch
import androidx.compose.runtime.Composable

@Composable
fun SwitchToggleContent(checked: Boolean) {
    Switch(checked = checked, onCheckedChange = null)
}
