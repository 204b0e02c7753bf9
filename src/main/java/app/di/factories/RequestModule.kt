/*
 * Binds SupportUrlBuilder to a HelpInAppUrlBuilder made from the user resource and the
 * environment; it is unscoped, so every injection gets a new builder.
 */
package app.di.factories

import app.support.route.HelpInAppUrlBuilder
import app.support.route.SupportUrlBuilder
import dagger.Module
import dagger.Provides
import environment.Environment2
import user.AppUserResource

@Module
class RequestModule {

    @Provides
    fun provideSupportUrlBuilder(appUserResource: AppUserResource, environment: Environment2): SupportUrlBuilder =
        HelpInAppUrlBuilder(appUserResource, environment)
}
