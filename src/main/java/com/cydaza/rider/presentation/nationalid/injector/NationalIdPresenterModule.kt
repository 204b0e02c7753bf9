/*
 * Supplies a BasePresenter<*> built as AddNationalIdPresenter from the IdPromptNavigator, the
 * current-user use case, a GetUserByNationalIdUseCase and the analytics tracker. The use case is
 * also provided here, as a GetUserByNationalIdInteractor over UserRepository, SchedulersProvider
 * and ProfileResource. UserResourceModule and ProfileModule are included in the graph alongside
 * this module.
 */
package com.cydaza.rider.presentation.nationalid.injector

import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.domain.profile.ProfileResource
import com.cydaza.rider.presentation.profile.injector.ProfileModule
import dagger.Module
import dagger.Provides
import app.idnumber.IdPromptNavigator
import app.di.UserResourceModule
import nationalid.AddNationalIdPresenter
import presentation.base2.BasePresenter
import app.threading.SchedulersProvider
import app.user.CurrentUserUseCase
import app.user.GetUserByNationalIdInteractor
import app.user.GetUserByNationalIdUseCase
import user.UserRepository

@Module(
    includes = [
        UserResourceModule::class,
        ProfileModule::class
    ]
)
class NationalIdPresenterModule {

    /**
     * The return type is the broad BasePresenter<*>, so injection sites receive it by that type
     * rather than as AddNationalIdPresenter.
     */
    @Provides
    fun providePresenter(
        nationalIdNavigator: IdPromptNavigator,
        getCurrentUserUseCase: CurrentUserUseCase,
        updateNationalIdUseCase: GetUserByNationalIdUseCase,
        analyticsService: AnalyticsTrackerBase
    ): BasePresenter<*> {
        // Arguments are passed by position, so their order must match the AddNationalIdPresenter
        // constructor.
        return AddNationalIdPresenter(
            nationalIdNavigator,
            getCurrentUserUseCase,
            updateNationalIdUseCase,
            analyticsService
        )
    }

    /**
     * This satisfies the updateNationalIdUseCase parameter of providePresenter.
     */
    @Provides
    fun provideUpdateNationalIdUseCase(
        userResource: UserRepository,
        threadScheduler: SchedulersProvider,
        profileResource: ProfileResource
    ): GetUserByNationalIdUseCase = GetUserByNationalIdInteractor(
        userResource = userResource,
        threadScheduler = threadScheduler,
        profileResource = profileResource
    )
}
