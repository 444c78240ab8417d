/*
 * An IOException subtype with no members, so only the default constructor exists.
 */
package cast.support;

import java.io.IOException;

@SuppressWarnings("serial")
public final class ProtoParseException extends IOException {
}
