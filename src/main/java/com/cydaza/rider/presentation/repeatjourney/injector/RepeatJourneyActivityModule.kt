/*
 * Dagger module for the repeat-journey screen: one binding wraps the injected view model provider
 * in a factory keyed by RepeatJourneyViewModel, and the other builds that view model from
 * MiveRioRepository, NordaVanActions, the schedulers and the user's id, passing only the id rather
 * than the whole DomainUser.
 */
package com.cydaza.rider.presentation.repeatjourney.injector

import androidx.lifecycle.ViewModel
import app.journey5.NordaVanActions
import app.miverio.MiveRioRepository
import app.threading.SchedulersProvider
import com.cydaza.rider.domain.user.DomainUser
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import jw.RepeatJourneyViewModel
import viewmodel.ViewModelFactory

@Module
class RepeatJourneyActivityModule {

    @Provides
    fun provideViewModelFactory(repeatJourneyViewModel: Provider<ViewModel>): ViewModelFactory =
        ViewModelFactory(mapOf(RepeatJourneyViewModel::class.java to repeatJourneyViewModel))

    /** The rider's previous journeys are asked for by the signed-in user's id. */
    @Provides
    fun provideRepeatJourneyViewModel(
        miveRioRepository: MiveRioRepository,
        user: DomainUser,
        nordaVanActions: NordaVanActions,
        schedulersProvider: SchedulersProvider,
    ): ViewModel = RepeatJourneyViewModel(miveRioRepository, user.id, nordaVanActions, schedulersProvider)
}
