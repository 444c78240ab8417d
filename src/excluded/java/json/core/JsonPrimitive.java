/*
 * Wraps one JSON scalar in the public value field as a String, Boolean or Number, with a Character
 * stored as a one-character String. Each constructor goes through setValue, which converts and
 * checks its input. asBoolean, asNumber and asString convert between forms, and a string becomes a
 * lazily parsed number. equals and hashCode handle numbers by value, not by boxed type.
 */
package json.core;

import java.math.BigInteger;

import checks.Preconditions;
import numbers.LazilyParsedNumber;

public final class JsonPrimitive extends JsonElement {

	public static final Class<?>[] NUMBER_TYPES = {
			int.class, long.class, short.class, float.class, double.class, byte.class, boolean.class, char.class,
			Integer.class, Long.class, Short.class, Float.class, Double.class, Byte.class, Boolean.class,
			Character.class
	};

	public Object value;

	public JsonPrimitive(Boolean bool) {
		setValue(bool);
	}

	public JsonPrimitive(Number number) {
		setValue(number);
	}

	public JsonPrimitive(String string) {
		setValue(string);
	}

	/**
	 * True only for BigInteger, Long, Integer, Short or Byte; Float, Double, other Number types
	 * and numeric strings count as non-integral.
	 */
	public static boolean isIntegral(JsonPrimitive primitive) {
		if (primitive.value instanceof Number) {
			Number number = (Number) primitive.value;
			return number instanceof BigInteger ||
					number instanceof Long || number instanceof Integer ||
					number instanceof Short || number instanceof Byte;
		}
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		//noinspection ObjectEquality
		if (this == obj) {
			return true;
		}

		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		final JsonPrimitive other = (JsonPrimitive) obj;

		if (value == null) {
			return (other.value == null);
		}

		// Integral pairs compare as longs, so Integer 5 equals Long 5L.
		if (isIntegral(this) && isIntegral(other)) {
			return (asNumber().longValue() == other.asNumber().longValue());
		}

		// Other numeric pairs compare as doubles, so Float 1.5f equals Double 1.5, and two NaNs
		// count as equal although NaN == NaN is false.
		if (value instanceof Number && other.value instanceof Number) {
			double a = asNumber().doubleValue();
			double b = other.asNumber().doubleValue();
			return a == b || (Double.isNaN(a) && Double.isNaN(b));
		}

		// Only value.equals is left here, so the String "5" and Integer 5 are unequal.
		return value.equals(other.value);
	}

	@Override
	public int hashCode() {
		if (value == null) {
			return 31;
		}

		long temp;
		if (isIntegral(this)) {
			temp = asNumber().longValue();
		} else if (value instanceof Number) {
			// Non-integral numbers hash from their double's bits; the return folds the 64 bits to
			// an int by XORing the high and low halves.
			temp = Double.doubleToLongBits(asNumber().doubleValue());
		} else {
			return value.hashCode();
		}

		return (int) (temp ^ (temp >>> 32));
	}

	public boolean asBoolean() {
		if (value instanceof Boolean) {
			return ((Boolean) value);
		}
		// Non-Boolean values go through asString and parseBoolean, which ignores case, so "TRUE"
		// gives true and the number 1 gives false.
		return Boolean.parseBoolean(asString());
	}

	public Number asNumber() {
		// A Boolean value fails this cast with ClassCastException.
		return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
	}

	public String asString() {
		if (value instanceof Number) {
			return asNumber().toString();
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).toString();
		}
		return (String) value;
	}

	public final void setValue(Object primitive) {
		// Chars become one-character strings, so 'a' and "a" are stored and compared alike.
		if (primitive instanceof Character) {
			char c = (Character) primitive;
			value = String.valueOf(c);
		} else {
			// A null argument reaches getClass in isPrimitiveOrString and throws
			// NullPointerException.
			Preconditions.checkArgument(
					primitive instanceof Number ||
							isPrimitiveOrString(primitive));
			value = primitive;
		}
	}

	/**
	 * Returns true if the target is a string or an instance of one of {@link #NUMBER_TYPES}.
	 */
	private static boolean isPrimitiveOrString(Object target) {
		if (target instanceof Number || target instanceof String) {
			return true;
		}

		Class<?> classOfPrimitive = target.getClass();
		for (Class<?> standardPrimitive : NUMBER_TYPES) {
			if (standardPrimitive.isAssignableFrom(classOfPrimitive)) {
				return true;
			}
		}
		return false;
	}
}
