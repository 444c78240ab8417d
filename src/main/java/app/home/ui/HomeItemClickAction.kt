/*
 * A no-argument callback that passes its stored item to onClick.
 */
package app.home.ui

import com.lanlarix.channel.data.dto.HomeItemDto

class HomeItemClickAction(
    val onClick: (HomeItemDto) -> Unit,
    val dto: HomeItemDto
) : Function0<Unit> {
    override fun invoke() {
        onClick(dto)
    }
}
