/*
 * Supplies the AppBuildResource from fixed literal values rather than injected ones; the open
 * class and method let a subclass substitute another resource for every consumer, such as
 * EnvironmentModule.
 */
package app.di.factories

import dagger.Module
import dagger.Provides
import dagger.Reusable
import appbuild.AppBuildResource
import appbuild.AppBuildResourceImpl

@Module
open class AppBuildModule {
    @Provides
    @Reusable
    open fun provideAppBuildResource(): AppBuildResource {
        return AppBuildResourceImpl(
            "store",
            "example",
            "production",
            false
        )
    }
}
