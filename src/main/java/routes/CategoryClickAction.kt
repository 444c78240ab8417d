/*
 * Navigates to a category when one is clicked, passing along the current page type and the
 * URL-encoded title.
 */
package routes

import androidx.compose.runtime.State
import com.lanlarix.channel.data.dto.CategoryDto
import app.nav.NavActions

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class CategoryClickAction(
    private val pageState: State<String?>,
    private val repository: NavActions,
) : (CategoryDto) -> Unit {
    override operator fun invoke(category: CategoryDto) {
        val categoryId = category.id
        val title = category.title
        // A category lacking either an ID or a title is ignored, and no navigation happens.
        if (categoryId != null && title != null) {
            repository.navigateToCategory(
                null,
                false,
                pageState.value.toString(),
                categoryId,
                URLEncoder.encode(
                    title,
                    StandardCharsets.UTF_8.toString()
                )
            )
        }
    }
}
