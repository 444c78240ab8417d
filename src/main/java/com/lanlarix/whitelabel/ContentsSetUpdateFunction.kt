/*
 * Pushes a set of selected contents into the activity's selected contents state, replacing the
 * previous value.
 */
package com.lanlarix.whitelabel

import com.lanlarix.channel.data.dto.ContentDto

class ContentsSetUpdateFunction(private val activity: WhiteLabelActivity) : (Set<ContentDto>) -> Unit {
    override fun invoke(contents: Set<ContentDto>) {
        activity.selectedContentsState.value = contents
    }
}
