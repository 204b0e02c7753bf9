/*
 * Supplies the ApiTrustOverrideProvider, built from the application context and the build
 * resource; it is unscoped, so each injection point receives a new instance.
 */
package app.di.factories

import android.content.Context
import dagger.Module
import dagger.Provides
import httpclient.ApiTrustOverrideProvider
import httpclient.ApiTrustOverrideProviderImpl
import appbuild.AppBuildResource

@Module
class ApiTrustModule {
    @Provides
    fun provideApiTrustOverrideProvider(
        context: Context,
        appBuildResourceInterface: AppBuildResource
    ): ApiTrustOverrideProvider {
        return ApiTrustOverrideProviderImpl(context, appBuildResourceInterface)
    }
}
