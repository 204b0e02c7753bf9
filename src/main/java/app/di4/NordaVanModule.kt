/*
 * Supplies a Dagger binding that builds a GpsDisabledViewModel and exposes it only as the base
 * ViewModel type, so whoever injects it sees no concrete class.
 */
package app.di4

import androidx.lifecycle.ViewModel
import app.journey5.NordaVanActions
import app.user.CurrentUserUseCase
import app.viewstate.ViewStateWriter
import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dagger.Module
import dagger.Provides
import app.device.updates.SubscribeToGpsUpdatesUseCase
import resources.ResourceProvider
import ui.gpsdisabled.GpsDisabledViewModel
import app.categorybar.selection.GetCategoryBarSelection

@Module
class NordaVanModule {
    /**
     * Dagger resolves each parameter from the graph, and they are passed to the constructor by
     * position with the actions object ahead of the navigator, so reordering the constructor's
     * parameters changes which dependency lands where.
     */
    @Provides
    fun provideNordaVanViewModel(
        cyveZoNavigator: JourneyNavigator,
        saveNordaVanUI: NordaVanActions,
        subscribeToGpsUpdatesUseCase: SubscribeToGpsUpdatesUseCase,
        getCategoryBarSelection: GetCategoryBarSelection,
        getCurrentUser: CurrentUserUseCase,
        analyticsService: AnalyticsTrackerBase,
        resourcesProvider: ResourceProvider,
        viewStateSaver: ViewStateWriter
    ): ViewModel = GpsDisabledViewModel(
        saveNordaVanUI,
        cyveZoNavigator,
        subscribeToGpsUpdatesUseCase,
        getCategoryBarSelection,
        getCurrentUser,
        analyticsService,
        resourcesProvider,
        viewStateSaver
    )
}
