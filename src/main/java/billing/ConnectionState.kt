/*
 * Names the four states a billing connection can be in.
 */
package billing

enum class ConnectionState {
    DISCONNECTED, CONNECTING, FAILED, CONNECTED
}
