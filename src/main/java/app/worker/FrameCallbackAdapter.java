/*
 * Adapts a Runnable to a Choreographer frame callback, so each delivered frame runs the task once
 * and the frame time is ignored.
 */
package app.worker;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Runnable task;

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.task.run();
    }

    public FrameCallbackAdapter(Runnable task) {
        this.task = task;
    }
}
