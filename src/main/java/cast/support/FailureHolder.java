/*
 * Holds a Throwable in a final field. The constructor's getClass() call rejects null with
 * NullPointerException before assignment, so every constructed holder has a non-null exception.
 */
package cast.support;

/**
 * A wrapper around a failure.
 */
public final class FailureHolder {
    static {
        new FailureHolder(
                new Throwable("Failure occurred while trying to finish a future.") {
                    @Override
                    public final synchronized Throwable fillInStackTrace() {
                        return this; // no stack trace
                    }
                });
    }

    public final Throwable exception;

    public FailureHolder(Throwable exception) {
        exception.getClass();
        this.exception = exception;
    }
}
