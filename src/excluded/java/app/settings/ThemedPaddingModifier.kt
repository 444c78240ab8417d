/*
 * Builds a modifier factory for Modifier.composed that reads padding values from the theme's
 * custom colors and chains the result of H onto the incoming modifier.
 */
package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import theme.CustomColor
import theme.LocalCustomColor

class ThemedPaddingModifier : Function3<Modifier, Composer, Int, Modifier> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ): Modifier {
        // This start must stay paired with the end call below, or the composer's group structure
        // becomes unbalanced.
        composer.startReplaceableGroup(102551908)
        // Reads the current CustomColor from the composition, so the padding follows whatever
        // theme is provided above.
        val customColor: CustomColor = composer.consume(LocalCustomColor)
        val paddingValues2 = customColor.paddingValues()

        val result = modifier.then(androidx.appcompat.app.u_2.H(paddingValues2,
            true,
            false,
            true,
            false,
            composer,
            0b111100100))
        // The group is closed before returning, so the modifier is computed inside it.
        composer.endReplaceableGroup()
        return result

    }
}
