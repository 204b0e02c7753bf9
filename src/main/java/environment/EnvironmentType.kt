package environment

/** The backends the app can talk to; [key] is the name the build and the settings use. */
enum class EnvironmentType(val key: String) {
    PRODUCTION("production"),
    STAGING("staging"),
}
