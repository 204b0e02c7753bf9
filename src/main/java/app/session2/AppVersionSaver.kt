/*
 * Contract for persisting an app version string, handed over as given.
 */
package app.session2

interface AppVersionSaver {
    fun saveAppVersion(appVersion: String)
}
