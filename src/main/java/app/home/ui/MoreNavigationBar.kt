/*
 * Lays out a top- and start-aligned column with one always-visible ContentActionBar per navigation
 * item, each followed by an 8 dp gap. A click routes by the item's content type: MORE opens the
 * more screen, and any other type opens categories from the home contents route.
 */
package app.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.NavActions
import app.nav.NavRoute
import com.lanlarix.localsource.entity.channel.ContentNavigation
import com.lanlarix.localsource.entity.channel.ContentType

@Composable
fun MoreNavigationBar(
    modifier: Modifier = Modifier,
    navItems:List<ContentNavigation>,
    router: NavActions
) {
    Column(
        modifier =modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty list yields an empty column; items appear in the order given.
        navItems.forEach { s->
            ContentActionBar(
                visible = true,
                onClick = {
                    if (s.contentType == ContentType.MORE) {
                        router.navigateToMore()
                    } else {
                        // The category argument is the content type's toString() text, so changing
                        // that text changes what the categories route receives.
                        router.navigateToCategories(
                            NavRoute.HomeContentsRoute, s.contentType.toString(), false)
                    }
                },
                contentNavigation = s
            )
            // The spacer follows every item, the last one included, so the column ends with an 8
            // dp gap.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
