package json.core;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Handles JSON null itself, so the delegate never reads or writes a null.
 */
public final class NullSafeTypeAdapter extends TypeAdapter<Object> {

	public final TypeAdapter delegate;

	public NullSafeTypeAdapter(TypeAdapter delegate) {
		this.delegate = delegate;
	}

	@Override
	public Object read(JsonReader in) {
		if (in.peek() == JsonToken.NULL) {
			// Consumes the null token so the reader moves past it.
			in.nextNull();
			return null;
		}
		return delegate.read(in);
	}

	@Override
	public void write(JsonWriter out, Object value) {
		if (value == null) {
			out.nullValue();
		} else {
			delegate.write(out, value);
		}
	}
}
