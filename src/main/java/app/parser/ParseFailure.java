/*
 * Unchecked exception that carries an IOException as its cause.
 */
package app.parser;

import java.io.IOException;

public final class ParseFailure extends RuntimeException {
    public ParseFailure(IOException cause) {
        super(cause);
    }
}
