/*
 * Registers UpdatePhoneNumberViewModel in the class-keyed ViewModel map, which is the map the
 * ViewModelFactory from UpdatePhoneNumberModule is built on. Its six dependencies come from the
 * graph, and ProfileModule is included alongside this module.
 */
package com.cydaza.rider.presentation.profile.updatephonenumber.injector

import androidx.lifecycle.ViewModel
import analytics3.AnalyticsTrackerBase
import app.link.AppLinkLoader
import app.navigation5.DeeplinkRouter
import app.session2.UserProfileSource
import app.threading.SchedulersProvider
import app.updatephonenumber.UpdatePhoneNumberViewModel
import app.user.UpdateUserUseCase
import com.cydaza.rider.presentation.profile.injector.ProfileModule
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap

/**
 * Because ProfileModule is included, any component that installs this module also gets
 * ProfileModule's bindings.
 */
@Module(includes = [ProfileModule::class])
class UpdatePhoneNumberViewModelModule {

    /**
     * Bound as plain ViewModel into the class-keyed map. Arguments are passed by name, so reordering the constructor's
     * parameters leaves this call unchanged.
     */
    @Provides
    @IntoMap
    @ClassKey(UpdatePhoneNumberViewModel::class)
    fun provideViewModel (
        updateUser: UpdateUserUseCase,
        appRouter: DeeplinkRouter,
        getProfileUseCase: UserProfileSource,
        analytics: AnalyticsTrackerBase,
        appLinkStateLoader: AppLinkLoader,
        threadScheduler: SchedulersProvider
    ): ViewModel {
        // The binding is unscoped, so each get() on this map entry's Provider builds a new view
        // model instance.
        return UpdatePhoneNumberViewModel(
            updateUser = updateUser,
            appRouter = appRouter,
            getProfileUseCase = getProfileUseCase,
            analytics = analytics,
            appLinkStateLoader = appLinkStateLoader,
            threadScheduler = threadScheduler
        )
    }
}
