/*
 * Supplies the app name and version, reading each from Environment on every call.
 */
package analytics3

import environment.Environment
import identifiers.ApplicationInformationProvider

class AppInfoProvider(
    private val environment: Environment
) : ApplicationInformationProvider {

    override fun getName() = environment.getAppName()

    override fun getVersion() = environment.getAppVersion()
}
