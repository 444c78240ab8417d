/*
 * Renders one entry of the paged collection list for each non-null ContentDto passed to b0. The
 * entry is an outer row holding a cover image, an 8-unit spacer and an inner title row. Each
 * rendered content is added to the shared selectedContents set before the row is built. That same
 * set, with collectionState, updateContentsSet and onItemClick, goes into the
 * ContentSelectionAction attached to the row. The image URL also feeds three logger objects, so
 * load start, success and failure are each reported with the URL and content they concern.
 */
package app.collection.ui

import android.content.Context
import androidx.compose.ui.platform.b2_2
import androidx.compose.ui.platform.l1_2
import androidx.compose.ui.platform.r0_2
import app.channel.state.CollectionState
import b0.p7_2
import b0.r7_2
import b0.s7_2
import com.lanlarix.channel.data.dto.ContentDto
import com.lanlarix.whitelabel.R
import h0.e3_2
import q.p1_2
import t.h1_2
import t.o1_2
import t.u0_2

/**
 * One instance is created per body run of CollectionContents, and selectedContents is the
 * LinkedHashSet built there. All entries of that run therefore write into the same set, and an
 * equal content shown twice is kept once.
 */
class CollectionContentItem(
    @JvmField val selectedContents: MutableSet<ContentDto>,
    @JvmField val collectionState: e3_2<CollectionState>,
    @JvmField val updateContentsSet: cj.l_2<in MutableSet<ContentDto>, qi.w_2>,
    @JvmField val onItemClick: cj.l_2<in ContentDto, qi.w_2>,
    @JvmField val modifier: s0.f_2?,
) : dj.n_2<Any?>(4),
    cj.r_2<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Gets its four arguments untyped through cj.r_2 and casts them. A null item emits nothing and
     * only returns qi.w_2.a, and changed is never read.
     */
    override fun b0(
        scope: Any?,
        item: Any?,
        composerArg: Any?,
        changed: Any?,
    ): Any? {
        val itemScope = scope as u.g_2
        val content = item as ContentDto?
        val composer = composerArg as h0.i_2
        if (content != null) {
            // Added on every call with non-null content, before the row is built, so the set gains
            // each content as it is rendered.
            selectedContents.add(content)
            val centerVertically = s0.a_2.a_3.i
            val companion = s0.f_2.t_3
            val rowModifier =
                u.g_2.c(
                    itemScope,
                    q.u_2.d(
                        o1_2.g(companion, 1.0f),
                        ContentSelectionAction(collectionState, updateContentsSet, selectedContents, onItemClick, content),
                    ),
                )

            // Row: cover image, spacer, title
            composer.e(693286680)
            // The outer row's policy is built from t.e_2.a and centerVertically, while the title
            // row below builds its own from t.e_2.g and s0.a_2.a_3.h.
            val rowPolicy = h1_2.a(t.e_2.a, centerVertically, composer)
            composer.e(-1323940314)
            val localDensity = l1_2.e_4
            val density = composer.C(localDensity) as k2.c_2
            val localLayoutDirection = l1_2.k_3
            val layoutDirection = composer.C(localLayoutDirection) as k2.l_2
            val localViewConfiguration = l1_2.p_3
            val viewConfiguration = composer.C(localViewConfiguration) as androidx.compose.ui.platform.e3_2
            val nodeConstructor = m1.g_2.a_2.b_4
            val rowContent = k1.u_2.a(rowModifier)
            // Building the row node requires composer.x() to be an h0.d_2; otherwise a0.g_2.B()
            // runs and a NullPointerException is thrown.
            if (composer.x() !is h0.d_2) {
                a0.g_2.B()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.B(nodeConstructor)
            } else {
                composer.A()
            }
            composer.v()
            val setMeasurePolicy = m1.g_2.a_2.e_4
            // Density, layout direction and view configuration were read from the l1_2 locals
            // above and are each handed over with their m1.g_2.a_2 setter. The title row repeats
            // these reads and reuses the same setters.
            gc.q_2.Q(composer, rowPolicy, setMeasurePolicy)
            val setDensity = m1.g_2.a_2.d_4
            gc.q_2.Q(composer, density, setDensity)
            val setLayoutDirection = m1.g_2.a_2.f_4
            gc.q_2.Q(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = m1.g_2.a_2.g
            rowContent.O(
                android.support.v4.media.a_2.a(composer, viewConfiguration, setViewConfiguration, composer),
                composer,
                0,
            )
            composer.e(2058660585)

            // The cover image falls back to the collection's image
            val coverImageURL =
                content.coverImage?.url ?: collectionState.value?.collection?.collectionImage?.url

            // When neither the content's cover image nor the collection image has a URL,
            // coverImageURL is null and that null goes to sb.b_2.K.
            val imageUrl = sb.b_2.K(coverImageURL)
            val imageRequest = l8.g_2.a_2(composer.C(r0_2.b_4) as Context)
            imageRequest.c = imageUrl
            imageRequest.b()

            // The same imageUrl is given to the request and to all three loggers, so log entries
            // match what was requested. R.drawable.placeholder_cover_image is passed alongside the
            // request.
            val painter =
                gc.q_2.P(
                    imageRequest.a(),
                    p1.b_2.a(R.drawable.placeholder_cover_image, composer),
                    ImageLoadStartLogger(imageUrl, content),
                    ImageLoadSuccessLogger(imageUrl, content),
                    ImageLoadFailureLogger(imageUrl, content),
                    composer,
                    4104,
                    390,
                )
            val contentScale = k1.f_2.a_2.a
            // The modifier field is used only here, where o1_2.i applies 90f and o1_2.m applies
            // 160f to it for the image.
            p1_2.a(painter, null, o1_2.m(o1_2.i(modifier, 90f), 160f), null, contentScale, 0.0f, null, composer, 24624, 104)

            // One value serves two places: the spacer after the image and the fourth padding slot
            // of the title row's modifier.
            val paddingByHorizontal = 8f
            a0.g_2.e(o1_2.m(companion, paddingByHorizontal), composer, 6)
            val endPadding = gc.q_2.I(o1_2.h(companion), 0.0f, 0.0f, paddingByHorizontal, 0.0f, 11)
            val spaceBetween = t.e_2.g

            composer.e(693286680)
            val titleRowPolicy = h1_2.a(spaceBetween, s0.a_2.a_3.h, composer)
            composer.e(-1323940314)
            val titleDensity = composer.C(localDensity) as k2.c_2
            val titleLayoutDirection = composer.C(localLayoutDirection) as k2.l_2
            val titleViewConfiguration = composer.C(localViewConfiguration) as androidx.compose.ui.platform.e3_2
            val titleRowContent = k1.u_2.a(endPadding)
            if (composer.x() !is h0.d_2) {
                a0.g_2.B()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.B(nodeConstructor)
            } else {
                composer.A()
            }
            a7.c_2.e(
                0,
                titleRowContent,
                android.support.v4.media.e_2.a(
                    composer,
                    composer,
                    titleRowPolicy,
                    setMeasurePolicy,
                    composer,
                    titleDensity,
                    setDensity,
                    composer,
                    titleLayoutDirection,
                    setLayoutDirection,
                    composer,
                    titleViewConfiguration,
                    setViewConfiguration,
                    composer,
                ),
                composer,
                2058660585,
            )
            if (!(1.0f > 0.0f)) {
                val message = androidx.appcompat.widget.u_2.d("invalid weight ", 1.0f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // The title text receives this u0_2, built from weight 1.0f and true, as its modifier.
            val weight = u0_2(1.0f, true, b2_2.a_5)
            companion.G0(weight)

            p7_2.b(
                content.title,
                weight,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                (composer.C(s7_2.a_5) as r7_2).l,
                composer,
                0,
                0,
                65532,
            )
            // These closing calls pair with the openings made above for the title row and the
            // outer row, so adding or removing an opening call requires a matching change here.
            composer.H()
            composer.I()
            composer.H()
            composer.H()
            composer.H()
            composer.I()
            composer.H()
            composer.H()
        }
        return qi.w_2.a
    }
}
