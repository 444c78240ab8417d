package app.auth2

/**
 * Which auth form is shown; AuthScreen switches its animated content on this value.
 */
enum class AuthState {
    Login,
    SignUp
}
