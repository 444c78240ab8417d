/*
 * Wraps a category click callback so that invoking it passes the stored category.
 */
package app.category.ui

import com.lanlarix.channel.data.dto.CategoryDto

class CategoryClickAction(
    val onClick: (CategoryDto) -> Unit,
    val category: CategoryDto,
) : () -> Unit {
    override fun invoke() {
        onClick(category)
    }
}
