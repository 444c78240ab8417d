/*
 * Runs one of several actions chosen by an integer tag fixed at construction, casting the stored
 * target to the type that branch expects. The branches invoke a function object, step the emoji
 * loader, hand a null result to a DRM listener, update playback, reconnect a legacy media
 * controller, request layouts, or tell network listeners that a network was lost.
 */
package androidx.activity;

import android.content.Context;
import android.view.View;

import androidx.media3.session.MediaControllerImplLegacy;

import actions.ScheduledTask;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.search.SearchView;

import drm.ResultListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import monitoring.Watcher;

import app.media.MainThreadNetworkCallback;
import app.media.NetworkMonitor;

import platform.PlatformInfo;

import playback.PlaybackController;

import state.StateHolder;

public final class k_2 implements Runnable {
    public final int s;
    public final Object B;

    public k_2(Object obj, int id) {
        this.s = id;
        this.B = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Tags 0 and 6 have no case, so like any unlisted value they reach the default branch and
        // need a NetworkMonitor target.
        switch (this.s) {
            case 1:
                cj.a_2 action = (cj.a_2) this.B;
                dj.m_2.f("$tmp0", action);
                // Calls the stored function object with no arguments.
                action.invoke();
                return;
            case 2:
                ((androidx.emoji2.text.m_2.b_2) this.B).c();
                return;
            case 3:
                l_2.b(this.B);
                int sdkLevel = PlatformInfo.sdkLevel;
                throw null;
            case 4:
                ((ResultListener) this.B).onResult(null);
                return;
            case 5:
                PlaybackController controller = (PlaybackController) this.B;
                Set<Integer> states = PlaybackController.STATES;
                controller.update();
                return;
            case 7:
                MediaControllerImplLegacy legacy = (MediaControllerImplLegacy) this.B;
                // T0 runs only when g reports that the session is not ready.
                if (!legacy.g.isSessionReady()) {
                    legacy.T0();
                }
                return;
            case 8:
                ((ScheduledTask) this.B).execute();
                return;
            case 9:
                ((androidx.mediarouter.media.i_2.f_2) this.B).b();
                return;
            case 10:
                Context context = (Context) this.B;
                // With core size 0, at most one thread and zero keep-alive, the worker thread ends
                // as soon as the unbounded queue empties, so this executor is never shut down
                // explicitly.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                        .execute(new androidx.compose.ui.platform.s_2(context, 9));
                return;
            case 11:
                ((w6.n_2) this.B).getClass();
                Collections.emptyList();
                throw null;
            case 12:
                ((Watcher) this.B).getClass();
                throw null;
            case 13:
                ((StateHolder) this.B).refresh();
                return;
            case 14:
                View view = (View) this.B;
                int fabAlignment = BottomAppBar.V0;
                // Asks the view to be laid out again on the next layout pass.
                view.requestLayout();
                return;
            case 15:
                ((SearchView) this.B).d();
                return;
            default:
                NetworkMonitor monitor = (NetworkMonitor) this.B;
                int defaultState = MainThreadNetworkCallback.DEFAULT_STATE;
                dj.m_2.f("this$0", monitor);
                // Notifies every listener in the monitor's list that the network was lost.
                for (NetworkMonitor.Listener listener : (ArrayList<NetworkMonitor.Listener>) monitor.listeners) {
                    listener.onNetworkLost();
                }
                return;
        }
    }
}
