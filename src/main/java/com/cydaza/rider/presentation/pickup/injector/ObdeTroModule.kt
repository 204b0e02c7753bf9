/*
 * Supplies the pickup screen's bindings: a ViewModelFactory over a map of ViewModel providers, a
 * HeadersProvider wrapping HeadersResource, and a PickupViewModel fed those headers and the
 * analytics tracker. None of these provides is scoped, so every request builds a new instance.
 */
package com.cydaza.rider.presentation.pickup.injector

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import authentication.HeadersResource
import com.cydaza.rider.presentation.pickup.PickupViewModel
import dagger.Module
import dagger.Provides
import app.journey.navigation.DefaultHeadersProvider
import app.journey.navigation.HeadersProvider
import javax.inject.Provider
import viewmodel.ViewModelFactory

@Module
class ObdeTroModule {

    @Provides
    fun provideViewModelFactory(creators: MutableMap<Class<out ViewModel>, Provider<ViewModel>>): ViewModelFactory =
        ViewModelFactory(creators)

    @Provides
    fun provideImageAuthenticator(headersResource: HeadersResource): HeadersProvider =
        DefaultHeadersProvider(headersResource)

    /**
     * The declared type is plain ViewModel with no map key, so this binding satisfies injections
     * of ViewModel itself rather than joining the creators map.
     */
    @Provides
    fun provideViewModel(
        imageAuthenticatorProvider: HeadersProvider,
        analyticsService: AnalyticsTrackerBase
    ): ViewModel {
        return PickupViewModel(imageAuthenticatorProvider, analyticsService)
    }
}
