/*
 * Converts a byte array into lowercase hex characters, two per byte, with the high digit first.
 */
package app.crypto

public object Hex {
    private val sha1Algorithm = "SHA-1"
    private val sha256Algorithm = "SHA-256"
    private val hexDigits =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    public fun toHex(bytes: ByteArray): CharArray {
        var index = 0
        val result = CharArray(bytes.size * 2)
        for (bt in bytes) {
            val n = bt.toInt()
            // Infix calls group left to right, so this is (n and 0xf0) ushr 4. For byte -1 that
            // gives 15, which is 'f'.
            result[index++] = hexDigits[n.toInt() and 0xf0 ushr 4]
            result[index++] = hexDigits[n.toInt() and 0xf]
        }
        return result
    }
}
