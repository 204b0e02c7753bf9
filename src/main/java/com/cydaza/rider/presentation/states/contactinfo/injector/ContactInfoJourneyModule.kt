/*
 * Provides the NordaVan journey presenter for the contact info graph. It reuses the
 * ContactInfoNavigator bound in ContactInfoModule, so journey steps navigate through the same
 * activity-backed navigator.
 */
package com.cydaza.rider.presentation.states.contactinfo.injector

import analytics3.AnalyticsTrackerBase
import app.contactinfo.ContactInfoNavigator
import dagger.Module
import dagger.Provides
import app.user.CurrentUserUseCase
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.journey.stops.NordaVanPresenter
import presentation.base2.BasePresenter
import app.viewstate.ViewStateReader

@Module
class ContactInfoJourneyModule {

    /**
     * The return type is widened to BasePresenter<*>, so consumers receive it through that type
     * and not as a NordaVanPresenter. Because the binding is unscoped, each request builds a new
     * presenter.
     */
    @Provides
    fun provideNordaVanPresenter(
        viewStateLoader: ViewStateReader,
        getNordaVanUI: GetNordaVanUI,
        saveNordaVanUI: NordaVanActions,
        getCurrentUserUseCase: CurrentUserUseCase,
        analyticsService: AnalyticsTrackerBase,
        navigator: ContactInfoNavigator
    ): BasePresenter<*> = NordaVanPresenter(
        viewStateLoader,
        getNordaVanUI,
        saveNordaVanUI,
        getCurrentUserUseCase,
        analyticsService,
        navigator
    )

}
