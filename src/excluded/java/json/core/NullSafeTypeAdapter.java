/*
 * Wraps another TypeAdapter so JSON null reads as Java null and Java null writes as JSON null
 * without reaching the delegate; an IOException from the stream or the delegate is rethrown as
 * UncheckedIOException.
 */
package json.core;

import java.io.IOException;
import java.io.UncheckedIOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class NullSafeTypeAdapter extends TypeAdapter<Object> {

	public final TypeAdapter delegate;

	public NullSafeTypeAdapter(TypeAdapter delegate) {
		this.delegate = delegate;
	}

	@Override
	public Object read(JsonReader in) {
		try {
			if (in.peek() == JsonToken.NULL) {
				// Consumes the null token so the reader moves past it.
				in.nextNull();
				return null;
			}
			return delegate.read(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public void write(JsonWriter out, Object value) {
		try {
			if (value == null) {
				out.nullValue();
			} else {
				delegate.write(out, value);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
