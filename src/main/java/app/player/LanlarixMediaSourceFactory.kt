/*
 * Supplies Media3 with media sources by sending each item to one of two inner factories. Items
 * tagged as LANLARIX content, or whose URI contains a listed host, go to an OkHttp-backed default
 * factory. All other items go to a progressive factory backed by a plain HTTP data source. DRM and
 * load-error settings are passed to both factories, so they apply whichever one is picked later.
 */
package app.player

import android.util.Log
import androidx.media3.common.MediaItem
import com.lanlarix.localsource.entity.channel.ContentSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.extractor.DefaultExtractorsFactory

class LanlarixMediaSourceFactory(
    defaultDataSourceFactory: OkHttpDataSource.Factory,
    progressiveDataSourceFactory: DefaultHttpDataSource.Factory,
) :
    MediaSource.Factory {
    /**
     * Handles plain single-file streams only, with its own extractor set.
     */
    private val progressiveFactory =
        ProgressiveMediaSource.Factory(progressiveDataSourceFactory, DefaultExtractorsFactory())
    /**
     * DefaultMediaSourceFactory picks the source type from the item's MIME type or URI, so
     * adaptive streams are handled here.
     */
    private val defaultFactory =
        DefaultMediaSourceFactory(
            defaultDataSourceFactory, DefaultExtractorsFactory()
        )

    /**
     * A missing URI falls back to the progressive path, which then throws on
     * mediaItem.localConfiguration!! if localConfiguration is null too.
     */
    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        // Assigned exactly once on each branch below, so it stays a val.
        val useDefaultFactory: Boolean

        if (mediaItem.requestMetadata.mediaUri == null) {
            Log.d("SPPlayer", "AAAaaarggh null mediaItem url!!")
            useDefaultFactory = false
        } else {
            // If extras are missing or lack the key, contentSource is null and never equals the
            // enum name, so routing then depends on the URI alone.
            val contentSource = mediaItem.mediaMetadata.extras?.getString("EXTRAS_CONTENT_SOURCE")

            // LANLARIX content, or a URI on either listed host, uses the default factory;
            // everything else goes progressive.
            useDefaultFactory = (contentSource == ContentSource.LANLARIX.name
                    || mediaItem.requestMetadata.mediaUri.toString().contains("streaming.example")
                    || mediaItem.requestMetadata.mediaUri.toString().contains("environments.example"))
        }

        // The host checks are plain substring matches on the whole URI text, so a path or query
        // that contains the text also picks the default factory.
        return if (useDefaultFactory) defaultFactory.createMediaSource(mediaItem) else {
            // Fails fast with a NullPointerException when localConfiguration is null, before the
            // progressive source is built.
            mediaItem.localConfiguration!!
            this.progressiveFactory.createMediaSource(mediaItem)
        }
    }

    /**
     * Set on both factories because the choice between them is made per item, after configuration.
     */
    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory {
        this.progressiveFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)
        this.defaultFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)
        return this
    }

    /**
     * Same fan-out as DRM; returns this so calls can be chained.
     */
    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): MediaSource.Factory {
        this.progressiveFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
        this.defaultFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
        return this
    }

    /**
     * Only the default factory's types are reported, even though progressive items are also
     * served.
     */
    override fun getSupportedTypes(): IntArray = defaultFactory.supportedTypes
}
