/*
 * Holds DEFAULT_LEVEL, set to 0 once during class initialization.
 */
package cast.support;

import java.util.logging.Logger;

public final class LogConstants {
	public static final int DEFAULT_LEVEL;

	static {
		DEFAULT_LEVEL = 0;
		Logger.getLogger(LogConstants.class.getName());
	}
}
