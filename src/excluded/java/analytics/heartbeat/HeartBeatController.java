/*
 * Works out whether a heartbeat for the given type, and one under the shared "fire-global" key, is
 * the first of the current day, and folds the two answers into a code from 1 to 4. Storage comes
 * from the provider built over the context in the constructor, and the observer set is stored as
 * given.
 */
package analytics.heartbeat;

import android.content.Context;

import ge.r_2;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HeartBeatController implements HeartBeatChecker {
    public final Set<HeartBeatObserver> observers;
    public qe.a_2<HeartBeatStorage> storageProvider;
    public static final HeartBeatThreadFactory threadFactory = new HeartBeatThreadFactory();

    public HeartBeatController(Context context, Set<HeartBeatObserver> observers) {
        r_2 provider = new r_2(new ge.e_2(context, 1));
        new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        this.storageProvider = provider;
        this.observers = observers;
    }

    @Override
    public final int getHeartBeatCode(String type) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both records use the same timestamp, so the type check and the global check compare
        // against one instant.
        boolean typeRecorded = this.storageProvider.get().recordHeartBeat(currentTimeMillis, type);
        HeartBeatStorage storage = this.storageProvider.get();
        boolean globalRecorded;
        // recordHeartBeat is itself synchronized on the storage, so this block takes the same
        // monitor.
        synchronized (storage) {
            globalRecorded = storage.recordHeartBeat(currentTimeMillis, "fire-global");
        }
        // Codes: 4 when both are new today, 3 when only global is new, 2 when only the type is
        // new, 1 when neither is. For example, if the type was seen earlier today but global was
        // not, typeRecorded is false and globalRecorded is true, giving 3.
        if (typeRecorded && globalRecorded) {
            return 4;
        }
        if (globalRecorded) {
            return 3;
        }
        return typeRecorded ? 2 : 1;
    }
}
