package app.auth2

/**
 * Screens of the auth flow, switched by state instead of navigation.
 */
enum class AuthState { SignUp, Login }
