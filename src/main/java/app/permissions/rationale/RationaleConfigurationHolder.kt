/*
 * Process-wide holder for the rationale configuration, which must be assigned before configuration
 * is read.
 */
package app.permissions.rationale

object RationaleConfigurationHolder {
    lateinit var rationaleConfiguration: RationaleConfiguration

    val configuration: RationaleConfiguration
        get() {
            // Reading before assignment throws IllegalStateException naming the injector, instead
            // of lateinit's generic error.
            if (!::rationaleConfiguration.isInitialized) {
                throw IllegalStateException("Permissions rationale configuration has not been yet initialized (RationaleConfigurationInjector.kt)")
            }
            return rationaleConfiguration
        }
}
