package app.auth2

/**
 * Screens of the auth flow, switched by state instead of navigation.
 * Which auth form is shown; AuthScreen switches its animated content on this value.
 */
enum class AuthState {
    Login,
    SignUp
}
