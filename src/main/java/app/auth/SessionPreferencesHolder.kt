/*
 * Wraps a SessionStore in a private constructor property.
 */
package app.auth

class SessionPreferencesHolder(
    private val sessionPreferences: SessionStore
)
