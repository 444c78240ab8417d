/*
 * Lays out a collection's contents as one list: a header from TopLambda, the paged ContentDto
 * entries rendered by CollectionContentItem, at most one loading or error entry, and a closing
 * bottomItem. A dirty bitmask records a state for each of the five parameters, and when all five
 * read 2 the body is skipped. Afterwards a restart lambda is registered that calls
 * CollectionContents again with the same arguments.
 */
package app.collection.ui

import androidx.paging.compose.c_2
import app.channel.state.CollectionState
import com.lanlarix.channel.data.dto.ContentDto
import h0.e3_2
import t.b1_2
import t6.h0_2
import u.p0_2

fun CollectionContents(
    modifier: s0.f_2?,
    collection: e3_2<CollectionState>,
    contents: c_2<ContentDto>,
    updateContentsSet: cj.l_2<in MutableSet<ContentDto>, qi.w_2>,
    onItemClick: cj.l_2<in ContentDto, qi.w_2>,
    composer: h0.i_2,
    changed: Int,
    defaults: Int,
) {
    // dirty gives each parameter a 3-bit slot: modifier 0xe, collection 0x70, contents 0x380,
    // updateContentsSet 0x1c00 and onItemClick 0xe000. A defaulted parameter fills its slot with
    // 6, shifted into place. If the caller left the slot empty, a true result from composer.J
    // gives the slot 4 and a false result gives it 2; for collection that means 32 versus 16.
    var dirty = changed
    val restartableComposer = composer.q(1198785793)
    val modifierDefaulted = defaults and 1
    var currentModifier: s0.f_2?
    if (modifierDefaulted != 0) {
        dirty = changed or 6
        currentModifier = modifier
    } else if ((changed and 0xe) == 0) {
        currentModifier = modifier
        dirty = (if (restartableComposer.J(modifier)) 4 else 2) or changed
    } else {
        currentModifier = modifier
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (restartableComposer.J(collection)) 32 else 16
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or if (restartableComposer.J(contents)) 256 else 128
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (restartableComposer.J(updateContentsSet)) 2048 else 1024
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or if (restartableComposer.J(onItemClick)) 16384 else 8192
    }
    // With changed at 0 and every J false, dirty is 2 + 16 + 128 + 1024 + 8192 = 9362, so the body
    // is skipped if restartableComposer.t() also holds. Bit 0 lies inside the 0xb6db mask, so a
    // call whose changed has bit 0 set never matches 9362.
    if ((dirty and 0xb6db) == 9362 && restartableComposer.t()) {
        restartableComposer.y()
    } else {
        if (modifierDefaulted != 0) {
            // The default modifier is resolved only when the body runs. The restart below still
            // forwards the original defaults, so the default is resolved again there.
            currentModifier = s0.f_2.t_3
        }
        // A new set is created on each body run and shared by every CollectionContentItem made in
        // that run; LinkedHashSet keeps contents in the order they were added.
        val selectedContents = LinkedHashSet<ContentDto>()
        val bottomPadding = gc.q_2.I(s0.f_2.t_3, 0.0f, 0.0f, 0.0f, 100f, 7)
        val crossAxisAlignment = s0.a_2.a_3.k
        val horizontalPadding = 4f
        val verticalPadding = 32f
        // 4 is the horizontal and 32 the vertical content padding, and the same 4 is reused below
        // for t.e_2.g.
        val contentPadding = b1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        val verticalArrangement = t.e_2.g(horizontalPadding)
        val itemModifier = currentModifier
        val listContent =
            object : dj.n_2<Any?>(1), cj.l_2<Any?, Any?> {
                override fun invoke(scope: Any?): Any? {
                    val listScope = scope as p0_2
                    listScope.b(null, null, o0.b_2.c(2143743381, TopLambda(collection), true))
                    androidx.paging.compose.h_2.b(
                        listScope,
                        contents,
                        o0.b_2.c(
                            -576037010,
                            CollectionContentItem(selectedContents, collection, updateContentsSet, onItemClick, itemModifier),
                            true,
                        ),
                    )
                    val pagingItems = contents
                    // At most one loading or error row, chosen from the paging state
                    if (pagingItems.d().a is h0_2.b_2) {
                        listScope.b(null, null, CollectionContentsSingletons.refreshLoadingItem)
                    } else if (pagingItems.d().c is h0_2.b_2) {
                        listScope.b(null, null, CollectionContentsSingletons.appendLoadingItem)
                    } else if (pagingItems.d().a is h0_2.a_2 && pagingItems.c() == 0) {
                        val loadStateError = pagingItems.d().a as h0_2.a_2
                        listScope.b(null, null, o0.b_2.c(653374564, ErrorBannerItem(loadStateError, pagingItems), true))
                    } else if (pagingItems.d().a is h0_2.a_2) {
                        val loadStateError = pagingItems.d().a as h0_2.a_2
                        listScope.b(null, null, o0.b_2.c(1750692453, ErrorBannerPaddedItem(loadStateError, pagingItems), true))
                    } else if (pagingItems.d().c is h0_2.a_2) {
                        val loadStateError = pagingItems.d().c as h0_2.a_2
                        listScope.b(null, null, o0.b_2.c(-1446956954, ErrorBannerCompactItem(loadStateError, pagingItems), true))
                    }
                    // bottomItem is added after any status entry, whatever the paging state.
                    listScope.b(null, null, CollectionContentsSingletons.bottomItem)
                    return qi.w_2.a
                }
            }
        u.f_2.a(
            bottomPadding,
            null,
            contentPadding,
            false,
            verticalArrangement,
            crossAxisAlignment,
            null,
            false,
            listContent,
            restartableComposer,
            221190,
            202,
        )
    }
    // The registered lambda replays this call with the captured arguments and changed or 1, and
    // passes defaults unchanged.
    val scopeUpdate = restartableComposer.Y()
    if (scopeUpdate != null) {
        val restartModifier = currentModifier
        scopeUpdate.a(
            object : dj.n_2<Any?>(2), cj.p_2<Any?, Any?, Any?> {
                override fun z0(
                    composerArg: Any?,
                    changedArg: Any?,
                ): Any? {
                    CollectionContents(
                        restartModifier,
                        collection,
                        contents,
                        updateContentsSet,
                        onItemClick,
                        composerArg as h0.i_2,
                        changed or 1,
                        defaults,
                    )
                    return qi.w_2.a
                }
            },
        )
    }
}
