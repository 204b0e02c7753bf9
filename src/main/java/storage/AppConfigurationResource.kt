package storage

/**
 * What the app keeps about its own installation: the version last run and whether it has been
 * opened before.
 */
interface AppConfigurationResource {
    fun saveAppVersion(appVersion: String)

    /** True until [saveFirstOpenDone] is called on this installation. */
    fun isFirstOpen(): Boolean

    fun saveFirstOpenDone()
}
