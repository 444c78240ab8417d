// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (android-database-sqlcipher),
// because SQLCipher's native library does not load on this host. Only what the app calls is here:
// loadLibs at start, and getBytes to turn its passphrase into the bytes SupportFactory takes.
package net.sqlcipher.database;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {
    private SQLiteDatabase() {
    }

    /** SQLCipher loads its native libraries here; the platform SQLite that the stand-in uses needs none. */
    public static void loadLibs(android.content.Context context) {
    }

    /** The passphrase's characters as UTF-8 bytes, as SQLCipher's getBytes gives them. */
    public static byte[] getBytes(char[] data) {
        if (data == null || data.length == 0) return null;
        ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(bytes.array(), bytes.limit());
    }
}
