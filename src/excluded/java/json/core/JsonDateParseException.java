/*
 * A JsonParseException subtype whose constructors pass a message, a message with its
 * ParseException cause, or a cause alone straight to the parent.
 */
package json.core;

import java.text.ParseException;

public final class JsonDateParseException extends JsonParseException {

	private static final long serialVersionUID = 1L;

	public JsonDateParseException(String msg) {
		super(msg);
	}

	public JsonDateParseException(String msg, ParseException cause) {
		super(msg, cause);
	}

	public JsonDateParseException(Exception cause) {
		super(cause);
	}

}
