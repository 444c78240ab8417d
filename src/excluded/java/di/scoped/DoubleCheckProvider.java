/*
 * Wraps a provider so that its value is created at most once and then cached, using double-checked
 * locking on volatile fields. The uninitialized sentinel marks "no value yet", so a null result
 * can still be cached. After the first successful get the delegate is dropped.
 */
package di.scoped;

public final class DoubleCheckProvider<T> implements pi.a_2<T> {
    public static final Object uninitialized = new Object();
    public volatile pi.a_2<T> provider;
    public volatile Object instance = uninitialized;

    public DoubleCheckProvider(pi.a_2<T> delegate) {
        this.provider = delegate;
    }

    public static <P extends pi.a_2<T>, T> pi.a_2<T> wrapProvider(P delegate) {
        // Returns an existing wrapper as is, because it already caches.
        if (delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        return new DoubleCheckProvider<>(delegate);
    }

    public static void checkRecursiveResult(Object currentInstance, Object newInstance) {
        boolean z = currentInstance != uninitialized;
        if (z && currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
        }
    }

    @Override
    public final T get() {
        Object result = this.instance;
        Object obj = uninitialized;
        if (result == obj) {
            synchronized (this) {
                result = this.instance;
                if (result == obj) {
                    result = this.provider.get();
                    // If the delegate's get re-entered this get on the same thread (the monitor is
                    // reentrant) and stored a value, this value must be the same object.
                    checkRecursiveResult(this.instance, result);
                    this.instance = result;
                    // Releases the delegate; later calls read only instance.
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }
}
