package config

import environment.AppEnvironment

/**
 * Holds the current environment's API hostname, read once on first object access.
 */
object ApiConfig {
    val baseUrl = AppEnvironment.current().apiHostname
}
