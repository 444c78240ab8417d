/*
 * Creates threads with a fixed name for HeartBeatController's executor, without setting a daemon
 * flag or priority.
 */
package analytics.heartbeat;

import java.util.concurrent.ThreadFactory;

public final class HeartBeatThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
