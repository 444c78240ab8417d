/*
 * Runs one of several unrelated actions chosen by an integer tag fixed at construction, casting
 * the single stored target to the type that branch expects. Both the tag and the target are final,
 * so an instance repeats the same action each time it runs. The longest branch loads a font,
 * builds emoji metadata from it and reports success or failure to a callback held by the loader
 * under its lock. The other branches forward to player, session, network, search and text-field
 * objects, fan events out to listener lists, or wire the audiobook activity's controls.
 */
package androidx.activity;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Typeface;

import androidx.media3.session.c3_2;
import androidx.media3.session.r1_2;
import androidx.media3.ui.PlayerControlView;

import actions.ButtonClickListener;
import actions.ControlClickListener;
import actions.ViewClickListener;

import bindings.AudiobookBinding;

import callbacks.EmptyCallback;

import clicks.ActionClickListener;

import collections.CollectionHelper;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import fontload.FontResult;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import loading.LoadTask;

import app.media.MainThreadNetworkCallback;
import app.media.NetworkMonitor;

import org.readium.r2.navigator.audiobook.R2AudiobookActivity;
import org.readium.r2.navigator.audiobook.R2AudiobookActivity$a;

import pipeline.Pipeline;

import playback.PlaybackController;
import playback.PlaybackHandler;

import playerevents.PlayerListener;

import tracing.TraceHelper;

import typeface.FontFiles;
import typeface.TypefaceFactory;

import youtube.PlayerBridge;

public final class i_2 implements Runnable {
    /**
     * Selects the branch in run. Tags 0 to 13 have their own case, and any other value reaches the
     * audiobook default branch.
     */
    public final int s;
    /**
     * Its runtime type must match the cast in the selected branch, or run throws
     * ClassCastException.
     */
    public final Object B;

    public i_2(Object obj, int id) {
        this.s = id;
        this.B = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.s) {
            case 0:
                j_2.a((j_2) this.B);
                return;
            case 1:
                androidx.emoji2.text.m_2.b_2 loader = (androidx.emoji2.text.m_2.b_2) this.B;
                // If no callback is registered under the loader's lock, the font fetch is skipped
                // because there is nowhere to deliver a result.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontResult fontResult = loader.d();
                    int resultCode = fontResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any nonzero code ends here, including 2. The outer catch routes the
                    // exception to the callback, so code 1 delivers "fetchFonts result is not OK.
                    // (1)" to callback.a.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.o_2 metadata;
                    try {
                        int traceLevel = TraceHelper.level;
                        // Each begin has a matching end on the normal path and on the exception
                        // path, so trace sections stay balanced.
                        TraceHelper.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.m_2.a_2 helper = loader.c;
                        Context context = loader.a;
                        helper.getClass();
                        // The font result is wrapped in a one-element array, and index 0 is passed
                        // with it.
                        Typeface typeface = TypefaceFactory.impl.createFromFontResults(context, new FontResult[]{fontResult}, 0);
                        MappedByteBuffer buffer = FontFiles.mapFile(loader.a, fontResult.uri);
                        // Both the typeface and the memory-mapped font file are required, and a
                        // missing one is reported to the callback as a failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceHelper.Section.begin("EmojiCompat.MetadataRepo.create");
                            // If this throws, the inner catch ends the inner section and rethrows.
                            // The outer catch then ends the outer section, so both opened sections
                            // are closed.
                            metadata = new androidx.emoji2.text.o_2(typeface, androidx.emoji2.text.n_2.a(buffer));
                        } catch (Throwable error) {
                            int innerTraceLevel = TraceHelper.level;
                            TraceHelper.Section.end();
                            throw error;
                        }
                        TraceHelper.Section.end();
                    } catch (Throwable error) {
                        int outerTraceLevel = TraceHelper.level;
                        TraceHelper.Section.end();
                        throw error;
                    }
                    // Closes the outer buildTypeface section once the inner MetadataRepo section
                    // has been closed at the line above.
                    TraceHelper.Section.end();
                    synchronized (loader.d) {
                        // The callback is read again under the lock because it was released after
                        // the first check, and it may have become null since.
                        androidx.emoji2.text.f_2.i_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(metadata);
                        }
                    }
                    // The loader's b() follows delivery on both the success path and the failure
                    // path.
                    loader.b();
                } catch (Throwable error) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.f_2.i_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(error);
                        }
                    }
                    loader.b();
                }
                return;
            case 2:
                ((PlaybackHandler.CallbackImpl) ((PlaybackController.Callback) this.B)).dispatch();
                return;
            case 3:
                ((Pipeline) this.B).signalled = true;
                return;
            case 4:
                r1_2 connector = (r1_2) this.B;
                // Unbinds only when a connection is held, then clears it so a later run skips the
                // unbind. The c.B collection is cleared in either case.
                r1_2.d_2 connection = connector.m;
                if (connection != null) {
                    connector.d.unbindService(connection);
                    connector.m = null;
                }
                connector.c.B.clear();
                return;
            case 5:
                c3_2 session = (c3_2) this.B;
                // Forwards the pending callback to p.q0 only when one is stored in r.
                c3_2.b_2 pendingCallback = session.r;
                if (pendingCallback == null) {
                    return;
                }
                session.p.q0(pendingCallback);
                return;
            case 6:
                ((PlayerControlView) this.B).o();
                return;
            case 7:
                com.google.android.exoplayer2.drm.b_2.a_2 reference = (com.google.android.exoplayer2.drm.b_2.a_2) this.B;
                if (reference.s) {
                    return;
                }
                throw null;
            case 8:
                ((LoadTask) this.B).signalled = true;
                return;
            case 9:
                ((StyledPlayerControlView) this.B).o();
                return;
            case 10:
                com.google.android.material.search.o_2 animationHelper = (com.google.android.material.search.o_2) this.B;
                // The listener is attached before start so it receives the animation's events from
                // the beginning.
                AnimatorSet animator = animationHelper.c(true);
                animator.addListener(new com.google.android.material.search.k_2(animationHelper));
                animator.start();
                return;
            case 11:
                com.google.android.material.textfield.k_2 delegate = (com.google.android.material.textfield.k_2) this.B;
                // The popup state is read once, so t and the stored field m get the same value.
                boolean popupShowing = delegate.h.isPopupShowing();
                delegate.t(popupShowing);
                delegate.m = popupShowing;
                return;
            case 12:
                PlayerBridge bridge = (PlayerBridge) this.B;
                dj.m_2.f("this$0", bridge);
                // Each registered listener receives the player instance, fetched again for every
                // call.
                Iterator<PlayerListener> iterator = bridge.player.getListeners().iterator();
                while (iterator.hasNext()) {
                    iterator.next().onPlayerEvent(bridge.player.getInstance());
                }
                return;
            case 13:
                NetworkMonitor monitor = (NetworkMonitor) this.B;
                int defaultState = MainThreadNetworkCallback.DEFAULT_STATE;
                dj.m_2.f("this$0", monitor);
                // Notifies every listener in the monitor's list that a network became available.
                for (NetworkMonitor.Listener listener : (ArrayList<NetworkMonitor.Listener>) monitor.listeners) {
                    listener.onNetworkAvailable();
                }
                return;
            default:
                R2AudiobookActivity activity = (R2AudiobookActivity) this.B;
                int activityState = R2AudiobookActivity.n0;
                dj.m_2.f("this$0", activity);
                // Nothing is wired unless the activity's lifecycle check against RESUMED passes.
                if (activity.D.d.e(androidx.lifecycle.s_2.b_2.RESUMED)) {
                    // When j0 is false, P is first called with a list built from O().d.D, the flag
                    // false and the empty callback.
                    if (!activity.j0) {
                        activity.P(CollectionHelper.toList(activity.O().d.D), false, EmptyCallback.INSTANCE);
                    }
                    // b0 is re-read and null-checked before each use, so a missing binding stops
                    // the wiring at that point.
                    AudiobookBinding binding = activity.b0;
                    if (binding == null) {
                        dj.m_2.l("binding");
                        throw null;
                    }
                    // Gives the seek bar a listener bound to this activity.
                    binding.seekBar.setOnSeekBarChangeListener(new R2AudiobookActivity$a(activity));
                    binding = activity.b0;
                    if (binding == null) {
                        dj.m_2.l("binding");
                        throw null;
                    }
                    binding.playPauseButton.setOnClickListener(new ViewClickListener(activity, 7));
                    binding = activity.b0;
                    if (binding == null) {
                        dj.m_2.l("binding");
                        throw null;
                    }
                    // Applies the initial play/pause state through the listener just set
                    binding.playPauseButton.callOnClick();
                    binding = activity.b0;
                    if (binding == null) {
                        dj.m_2.l("binding");
                        throw null;
                    }
                    // The fast-forward, rewind, next-chapter and previous-chapter buttons each get
                    // a listener built from the activity and its own integer argument.
                    binding.fastForwardButton.setOnClickListener(new ButtonClickListener(activity, 6));
                    binding = activity.b0;
                    if (binding == null) {
                        dj.m_2.l("binding");
                        throw null;
                    }
                    binding.rewindButton.setOnClickListener(new ActionClickListener(activity, 1));
                    binding = activity.b0;
                    if (binding == null) {
                        dj.m_2.l("binding");
                        throw null;
                    }
                    binding.nextChapterButton.setOnClickListener(new ControlClickListener(activity, 5));
                    binding = activity.b0;
                    if (binding == null) {
                        dj.m_2.l("binding");
                        throw null;
                    }
                    binding.previousChapterButton.setOnClickListener(new com.google.android.material.textfield.s_2(activity, 2));
                }
                return;
        }
    }
}
