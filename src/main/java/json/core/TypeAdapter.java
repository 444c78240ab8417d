package json.core;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Converts one Java type to and from streamed JSON.
 */
public abstract class TypeAdapter<T> {

	/**
	 * Reads one JSON value and converts it to a Java object.
	 */
	public abstract T read(JsonReader in);

	/**
	 * Converts {@code value} to JSON and writes it to {@code out}.
	 */
	public abstract void write(JsonWriter out, T value);

}
