/*
 * Shared Material shape set: 8dp, 4dp and square corners for small, medium and large components.
 */
package theme

import androidx.compose.material.Shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

val shape = Shapes(
    RoundedCornerShape(8.dp),
    RoundedCornerShape(4.dp),
    RoundedCornerShape(0.dp)
)
