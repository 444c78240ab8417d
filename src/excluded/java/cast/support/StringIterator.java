/*
 * A read-only iterator over a StringListWrapper's values. hasNext and next delegate to their
 * iterator, next casts each element to String, and remove always throws
 * UnsupportedOperationException.
 */
package cast.support;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator delegate;

    public StringIterator(StringListWrapper list) {
        delegate = list.values.iterator();
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        return (String) delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
