/*
 * Dagger module with one binding: it builds ReservationConfirmationViewModel from five injected
 * dependencies, which are passed in constructor order.
 */
package app.presentation.viewmodels

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.loyalty2.LoyaltyBenefitAvailability
import app.reservation.confirmation.ReservationConfirmationViewModel
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader
import dagger.Module
import dagger.Provides
import resources.ResourceProvider

@Module
class ViewModelModule {

    /**
     * The binding is declared as the plain ViewModel type, so anyone injecting ViewModel from this
     * component gets this class. It has no scope annotation, so each request builds a new
     * instance.
     */
    @Provides
    fun provideViewModel(viewStateLoader: ViewStateReader,
                         analyticsService: AnalyticsTrackerBase,
                         resourcesProvider: ResourceProvider,
                         isLoyaltyBenefitEnabled: LoyaltyBenefitAvailability,
                         threadScheduler: SchedulersProvider): ViewModel =
        ReservationConfirmationViewModel(viewStateLoader,
                                         analyticsService,
                                         resourcesProvider,
                                         isLoyaltyBenefitEnabled,
                                         threadScheduler)
}
