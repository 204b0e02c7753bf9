/*
 * Resolves the single Environment2 for the component and, where allowed, swaps its hosts for a
 * selected Host.
 */
package app.di.factories

import com.cydaza.rider.domain.admin.belribex.Host
import dagger.Module
import dagger.Provides
import environment.Environment2
import environment.EnvironmentType
import hosts.HostResource
import environmentconfig.EnvironmentTypeResolver
import appbuild.AppBuildResource
import javax.inject.Singleton

@Module
open class EnvironmentModule {
    @Provides
    @Singleton
    open fun provideEnvironment(hostResource: HostResource, appBuildResource: AppBuildResource): Environment2 {
        // The type always comes from the fixed name passed here, so only the override below can
        // change the hosts.
        val environmentType = EnvironmentTypeResolver.resolve("production")
        val resource = Environment2.forType(environmentType)

        // Debug builds and staging may replace the hosts with the one picked in the hosts panel.
        if (appBuildResource.isDebug() || resource.type == EnvironmentType.STAGING) {
            // A null current host skips the override and leaves the resolved environment
            // unchanged.
            val hostOverride = hostResource.currentHost()
            hostOverride?.let {
                return withHostOverride(
                    hostOverride = it,
                    originalEnvironment = resource
                ) ?: resource
            }
        }

        return resource
    }

    /**
     * Keeps the type, name, display name and settings of the original and takes the host, public
     * URL, OAuth client id and states socket URL from the override. For example, picking a host
     * changes the client id that ApiModule later reads.
     */
    fun withHostOverride(
        hostOverride: Host,
        originalEnvironment: Environment2
    ) = originalEnvironment.run {
        Environment2(
            type,
            name,
            displayName,
            hostOverride.host,
            hostOverride.publicURL,
            hostOverride.oAuthClientId,
            hostOverride.statesSocketUrl,
            settings
        )
    }
}
