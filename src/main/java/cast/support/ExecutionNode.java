/*
 * A linked-list node pairing a Runnable with an Executor. next is mutable for chaining, and the
 * shared EMPTY node holds null for both fields.
 */
package cast.support;

import java.util.concurrent.Executor;

public final class ExecutionNode {
    public final Runnable runnable;
    public final Executor executor;

    public ExecutionNode next;

    public ExecutionNode() {
        runnable = null;
        executor = null;
    }

    public ExecutionNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }

    public static final ExecutionNode EMPTY = new ExecutionNode();
}
