/*
 * Provides four small helpers. The first is a DRM backend factory that falls back to a no-op
 * backend, the second a check that accepts only null, the third a name lookup for location codes,
 * and the fourth a mapper that wraps a time source in an event collector.
 */
package androidx.activity;

import android.media.UnsupportedSchemeException;

import analytics.EventCollector;

import drm.DrmBackend;
import drm.DrmCreationException;
import drm.NoOpDrmBackend;
import drm.PlatformDrmBackend;

import functions.Mapper;

import java.util.UUID;

import mediautil.DebugLog;
import mediautil.TimeSource;

public final class l_2 implements Mapper, DrmBackend.Factory {
    // Falls back to a no-op backend when the platform DRM can't be created.
    @Override // drm.DrmBackend.Factory
    public DrmBackend a(UUID uuid) {
        DrmCreationException error;
        try {
            return new PlatformDrmBackend(uuid);
        } catch (UnsupportedSchemeException e) {
            error = new DrmCreationException(e);
        } catch (Exception e) {
            error = new DrmCreationException(e);
        }
        DebugLog.warn("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        return new NoOpDrmBackend();
    }

    // Throws unless the argument is null.
    public static void b(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static String c(int location) {
        // Maps 1 to MEMORY, 2 to DISK, 3 to NETWORK and 4 to UNKNOWN. Any other code, such as 0 or
        // 5, yields the text "null" rather than a null reference.
        return location != 1 ? location != 2 ? location != 3 ? location != 4 ? "null" : "UNKNOWN" : "NETWORK" : "DISK" : "MEMORY";
    }

    @Override // functions.Mapper
    public Object apply(Object obj) {
        // The argument must be a TimeSource, or the cast throws ClassCastException.
        return new EventCollector((TimeSource) obj);
    }
}
