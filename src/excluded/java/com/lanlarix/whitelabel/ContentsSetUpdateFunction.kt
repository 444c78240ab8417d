package com.lanlarix.whitelabel

class ContentsSetUpdateFunction(private val activity: WhiteLabelActivity) : (Set<Any>) -> Unit {
    override fun invoke(contents: Set<Any>) {
        // This replaces the whole selection with the given set rather than merging it.
        activity.selectedContentsState.value = contents
    }
}
