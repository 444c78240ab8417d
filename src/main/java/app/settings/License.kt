package app.settings

/** The licence an acknowledged library is provided under, shown by its name. */
enum class License(private val title: String) {
    APACHE_2("Apache 2.0");

    /**
     * String templates show "Apache 2.0" rather than the constant name.
     */
    override fun toString() = title
}
