package app.player

import android.util.Log
import androidx.media3.common.MediaItem
import com.lanlarix.localsource.entity.channel.ContentSource
import f5.f0_2
import f5.n_2
import f5.w_2
import k5.j_2
import media.listeners.i_2

/**
 * Chooses between the default and progressive media source factories for each media item.
 */
class LanlarixMediaSourceFactory(
    defaultDataSourceFactory: s4.b_2.a_2,
    progressiveDataSourceFactory: r4.j_2.a_2,
) :
    w_2.a_2 {
    private val progressiveFactory =
        f0_2.b_2(progressiveDataSourceFactory, o5.j_2())
    private val defaultFactory =
        n_2(
            defaultDataSourceFactory, o5.j_2()
        )

    /**
     * A missing URI falls back to the progressive path, which then throws on mediaItem.B!! if B is
     * null too.
     */
    override fun b(mediaItem: MediaItem): w_2 {
        val useDefaultFactory: Boolean

        if (mediaItem.F.s == null) {
            Log.d("SPPlayer", "AAAaaarggh null mediaItem url!!")
            useDefaultFactory = false
        } else {
            val contentSource = mediaItem.D.h0?.getString("EXTRAS_CONTENT_SOURCE")

            // LANLARIX content, or a URI on either listed host, uses the default factory;
            // everything else goes progressive.
            useDefaultFactory = (contentSource == ContentSource.LANLARIX.name
                    || mediaItem.F.s.toString().contains("streaming.example")
                    || mediaItem.F.s.toString().contains("environments.example"))
        }

        return if (useDefaultFactory) defaultFactory.b(mediaItem) else {
            // Fails fast with a NullPointerException when B is null, before the progressive source
            // is built.
            mediaItem.B!!
            f0_2(
                mediaItem,
                this.progressiveFactory.a,
                this.progressiveFactory.b,
                this.progressiveFactory.c.a(mediaItem),
                this.progressiveFactory.d,
                this.progressiveFactory.e
            )
        }
    }

    /**
     * Both factories get the same DRM provider so either path applies it.
     */
    override fun c(drmSessionManagerProvider: i_2): w_2.a_2 {
        this.progressiveFactory.c = drmSessionManagerProvider
        this.defaultFactory.f(drmSessionManagerProvider)
        return this
    }

    /**
     * Both factories get the same error policy so either path applies it.
     */
    override fun a(loadErrorHandlingPolicy: j_2): w_2.a_2 {
        this.progressiveFactory.d = loadErrorHandlingPolicy
        this.defaultFactory.g(loadErrorHandlingPolicy)
        return this
    }
}
