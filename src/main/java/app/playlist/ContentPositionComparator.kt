/*
 * Orders content ascending by position, smallest position first.
 */
package app.playlist

import com.lanlarix.channel.data.dto.ContentDto

class ContentPositionComparator : Comparator<ContentDto> {
    override fun compare(o1: ContentDto, o2: ContentDto) = compareValues(o1.position, o2.position)
}
