/*
 * Turns a tap on a home-section item into navigation. Content items open the content destination
 * with their id, content type name and collection id. Collection items open the collection
 * destination with id and type name, and any other type is ignored.
 */
package app.home.ui

import com.lanlarix.channel.data.dto.HomeItemDto
import com.lanlarix.channel.data.dto.HomeItemTypeDto
import app.nav.NavActions

class HomeSectionItemClick(val actions: NavActions): (HomeItemDto)-> Unit {
    override fun invoke(homeSectionItem: HomeItemDto) {
        when(homeSectionItem.type) {
            HomeItemTypeDto.CONTENT -> {
                NavActions.NavActionDefaults.navigateToContentsDefault(
                    actions,
                    homeSectionItem.data.id,
                    homeSectionItem.data.contentType.name,
                    homeSectionItem.data.collectionId
                )
            }
            HomeItemTypeDto.COLLECTION -> {
                // Argument order differs from the content call: the id comes before actions here.
                NavActions.NavActionDefaults.navigateToCollectionsDefault(
                    homeSectionItem.data.id,
                    actions,
                    homeSectionItem.data.contentType.name
                )
            }
            else -> {}
        }
    }
}
