/*
 * Turns each loader state into an ImageStateHolder, writes it to the shared MutableState, then
 * runs one branch per state. Success and Error call plugin lifecycle hooks and the optional caller
 * callback. Loading resumes plugins, then either hands off to onLoading or draws the placeholder
 * drawable itself, passing its painter through every ScreenFactory plugin. Each composable call
 * gets the composer plus change bits rebuilt from the outer changedBits, so every branch must keep
 * its start and end group calls balanced.
 */
package telvanor

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.core.graphics.drawable.toBitmap
import app.image.load.DrawablePainter
import app.image.load.ImageOptions
import app.image.load.ImageState
import app.image.load.PainterContent
import coil.request.ImageRequest
import imageplugins.ImagePlugin.ScreenFactory
import kotlin.jvm.internal.Lambda
import plugins.ImageLoaderHolder
import plugins.PluginHolder
import plugins.PluginLifecycle
import scope.ImageRequestScope

// Maps the loader state to an ImageStateHolder, stores it and draws it,
// passing the composer and its change bits on by hand.
internal class ImageContent(
    val request: ImageLoaderHolder,
    val modifier: Modifier,
    val imageOptions: ImageOptions,
    val changedBits: Int,
    val onSuccess: ((ImageRequestScope, ImageStateHolder.Success, Composer, Int) -> Unit)?,
    val onError: ((ImageRequestScope, ImageStateHolder.Error, Composer, Int) -> Unit)?,
    val loaderProvider: () -> ImageRequest,
    val onLoading: ((ImageRequestScope, ImageStateHolder.Loading, Composer, Int) -> Unit)?,
    val state: MutableState<ImageStateHolder>
) : Lambda<Unit>(4), (ImageRequestScope, ImageState, Composer, Int) -> Unit {
    /**
     * Runs on each recomposition of the loader content; changed holds per-argument bits, three
     * bits per slot, starting at bit 1 for imageRequest and bit 4 for imageState.
     */
    override fun invoke(
        imageRequest: ImageRequestScope,
        imageState: ImageState,
        composer: Composer,
        changed: Int
    ) {
        // When the caller left a slot's bits at zero, the composer is asked directly: 4 means the
        // first argument changed and 2 means it is the same, with 32 and 16 for the second.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = dirty or (if (composer.changed(imageRequest)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(imageState)) 32 else 16)
        }
        // Skips only when the masked bits equal 146 (for example 2 and 16 for two unchanged
        // arguments plus 128) and the composer allows skipping, so the previous output and state
        // stay as they were.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Success keeps no painter or data, while Loading and Error keep their painter only when
        // it is an Android Drawable and null otherwise; the result is stored in state before any
        // branch composes.
        val currentState: ImageStateHolder = when (imageState) {
            is ImageState.Empty -> {
                ImageStateHolder.Empty
            }

            is ImageState.Loading -> {
                val loading: ImageState.Loading = imageState
                ImageStateHolder.Loading(
                    loading.painter as? Drawable,
                    loading.dataSource
                )
            }

            is ImageState.Success -> {
                ImageStateHolder.Success
            }

            is ImageState.Error -> {
                val error: ImageState.Error = imageState
                ImageStateHolder.Error(
                    error.painter as? Drawable,
                    error.throwable
                )
            }

        }.also { currentState ->
            state.value = currentState
        }
        // Each branch opens its own replaceable group, so moving between states swaps that group's
        // slots instead of reusing positions from the previous branch.
        when (currentState) {
            is ImageStateHolder.Success -> {
                composer.startReplaceableGroup(-2069193467)
                // The bits for request, modifier and imageOptions are picked out of changedBits by
                // shifting; for example, bits 10 to 12 shifted right by 9 fill the first slot
                // (mask 0xe), and bits 4 to 6 stay in place.
                PluginLifecycle.stopPlugins(
                    request, modifier, imageOptions, composer,
                    (changedBits shr 6 and 0x380) or (changedBits shr 9 and 0xe) or (changedBits and 0x70)
                )
                // onSuccess gets the scope's bits straight from dirty and its third slot from
                // changedBits shifted right by 15; when it is null the branch draws nothing beyond
                // the plugin call.
                onSuccess?.invoke(
                    imageRequest, currentState, composer,
                    (dirty and 0xe) or (changedBits shr 15 and 0x380)
                )
                composer.endReplaceableGroup()
            }

            is ImageStateHolder.Error -> {
                composer.startReplaceableGroup(-2069193251)
                // Uses the same slot mapping as the success branch, with the throwable passed as
                // an extra argument and a fixed 0x1000 added to the bits.
                PluginLifecycle.startPlugins(
                    request, modifier, imageOptions,
                    currentState.throwable, composer,
                    (changedBits shr 9 and 0xe) or 0x1000 or (changedBits and 0x70) or (changedBits shr 6 and 0x380)
                )
                onError?.invoke(
                    imageRequest, currentState, composer,
                    (dirty and 0xe) or (changedBits shr 21 and 0x380)
                )
                composer.endReplaceableGroup()
            }

            is ImageStateHolder.Loading -> {
                composer.startReplaceableGroup(-2069192993)
                // The request provider is called on every loading pass so its data can be handed
                // to plugins as the model.
                val model = loaderProvider().data
                // Rasterises the placeholder and copies it to a mutable ARGB_8888 bitmap for
                // plugins; with no Drawable painter, imageBitmap is null.
                val imageBitmap = currentState.painter?.toBitmap()
                    ?.copy(Bitmap.Config.ARGB_8888, true)
                    ?.asImageBitmap()

                PluginLifecycle.resumePlugins(
                    request,
                    modifier, model, imageOptions, imageBitmap, composer,
                    (changedBits shr 3 and 0x1c00) or 0x8200 or (changedBits shr 9 and 0xe) or (changedBits and 0x70)
                )

                // A caller-supplied onLoading replaces the default placeholder drawing entirely.
                if (onLoading != null) {
                    composer.startReplaceableGroup(-2069192658)
                    onLoading.invoke(
                        imageRequest,
                        currentState,
                        composer, (dirty and 0xe) or (changedBits shr 18 and 0x380)
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-2069192594)
                    val drawable = currentState.painter
                    if (drawable != null) {
                        // A request that is not a PluginHolder gives an empty list, so the painter
                        // is drawn unchanged.
                        val plugins = (request as? PluginHolder)
                            ?.mutablePlugins
                            ?: emptyList()
                        // Re-create the painter only when the drawable or the plugins change.
                        composer.startReplaceableGroup(1910293252)
                        composer.startReplaceableGroup(511388516)
                        val invalid = composer.changed(drawable) or composer.changed(plugins)
                        var painter = composer.rememberedValue()
                        // A ColorDrawable becomes a solid ColorPainter and a BitmapDrawable wraps
                        // its bitmap; any other drawable is wrapped after mutate(), so changes to
                        // its state do not spread to other drawables that share its constant
                        // state.
                        if (invalid || painter == Composer.Empty) {
                            painter = when (drawable) {
                                is ColorDrawable -> ColorPainter(Color(drawable.color))
                                is BitmapDrawable -> BitmapPainter(drawable.bitmap.asImageBitmap())
                                else -> DrawablePainter(drawable.mutate())
                            }
                            composer.updateRememberedValue(painter)
                        }
                        composer.endReplaceableGroup()
                        var finalPainter = painter as Painter
                        // Unlike the painter, this bitmap is rebuilt on every pass, and every
                        // plugin receives this same bitmap of the original drawable.
                        val bitmap = drawable.toBitmap()
                        val pluginBitmap = bitmap.asImageBitmap()
                        composer.startReplaceableGroup(1134167668)
                        // Plugins run in list order, each wrapping the painter returned by the one
                        // before; with plugins A then B, the drawn painter is B's output around
                        // A's.
                        plugins.filterIsInstance<ScreenFactory>().forEach { plugin ->
                            finalPainter = plugin.create(
                                imageBitmap = pluginBitmap,
                                painter = finalPainter, composer = composer
                            )
                        }
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        // Drawing happens only for a non-null drawable; a Loading state without
                        // one leaves this group empty.
                        PainterContent(
                            imageOptions, modifier,
                            finalPainter, composer,
                            (changedBits and 0x70) or (changedBits shr 12 and 0xe) or 0x200
                        )
                    }
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
            }

            // The empty group keeps group calls balanced across all four states and replaces
            // whatever a previous state had drawn.
            ImageStateHolder.Empty -> {
                composer.startReplaceableGroup(-2069193507)
                composer.endReplaceableGroup()
            }
        }

    }

}
