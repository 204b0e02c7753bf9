/*
 * Supplies MobileData by fetching the configuration for this build's client name through
 * GetConfiguration, then mapping each emitted Configuration to its mobileData property.
 */
package app.authentication

import appbuild.AppBuildResource
import com.cydaza.rider.domain.configuration.Configuration
import com.cydaza.rider.domain.mobiledata.MobileData
import configuration.ConfigurationRequest
import configuration.GetConfiguration
import io.reactivex.Observable

class ConfigurationMobileDataProvider(private val getConfiguration: GetConfiguration,
                                      private val appBuildResource: AppBuildResource) : MobileDataProvider {

    /**
     * The first argument is the literal false, and the request is built from the client name that
     * AppBuildResource reports.
     */
    override fun execute(): Observable<MobileData> =
            getConfiguration.execute(false, ConfigurationRequest.create(appBuildResource.appBuild().clientName))
                    .map(ConfigurationMobileDataProvider::extractMobileData)

    companion object {

        private fun extractMobileData(configuration: Configuration): MobileData = configuration.mobileData
    }
}
