package validation

/**
 * The account name is the e-mail address; the pattern is the one the server checks.
 */
class NameValidator {
    val regex = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
}
