/*
 * Dagger module that supplies this flow's ViewModel as a CreateJourneyPresenter built from fifteen
 * injected dependencies. Because the provider returns the base ViewModel type, Dagger binds the
 * result under ViewModel rather than CreateJourneyPresenter. No scope is set, so each request
 * builds a new presenter.
 */
package nordavan

import analytics.CreateJourneyPresenter
import androidx.lifecycle.ViewModel
import app.navigation3.FlowNavigator
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dagger.Module
import dagger.Provides
import journey3.ErrorBranchStreamSource
import journey3.ErrorFStreamSource
import journey.checkout.NordaVanModule
import journey.checkout.NordaVanView
import app.journey4.JourneyRefreshUseCase
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.session2.PendingActionHandler
import psd2.Psd2Authenticator
import resources.ResourceProvider
import app.threading.SchedulersProvider
import analytics3.AnalyticsTrackerBase
import app.hire.VerificationNavigator
import viewstate.StateReader

/**
 * Including NordaVanModule installs its bindings wherever this module is installed.
 */
@Module(includes = [NordaVanModule::class])
class NordaVanViewModelModule {

    /**
     * Several parameter names do not match their types. For example, createJourneyViewModel is a
     * NordaVanView, resultLoader is a StateReader, and terminateCurrentJourneyLocallyUseCase is a
     * JourneyRefreshUseCase. When adding or reordering arguments, match them by type. Every
     * parameter is passed exactly once, so a new dependency must be added both here and in the
     * constructor call.
     */
    @Provides
    fun provideNordaVanViewModel(
        saveNordaVanUI: NordaVanActions,
        getNordaVanUIUseCase: GetNordaVanUI,
        cyveZoNavigator: JourneyNavigator,
        checkoutNavigator: FlowNavigator,
        analyticsService: AnalyticsTrackerBase,
        nordaVanPendingActionManager: PendingActionHandler,
        psd2Manager: Psd2Authenticator,
        terminateCurrentJourneyLocallyUseCase: JourneyRefreshUseCase,
        subscribeToSCAErrorsUseCase: ErrorFStreamSource,
        resultLoader: StateReader,
        threadScheduler: SchedulersProvider,
        createJourneyViewModel: NordaVanView,
        resourcesProvider: ResourceProvider,
        idVerificationErrorNavigator: VerificationNavigator,
        subscribeToIdVerificationErrorsUseCase: ErrorBranchStreamSource
    ): ViewModel {
        // Arguments are positional and do not follow the parameter order. For example,
        // getNordaVanUIUseCase comes before saveNordaVanUI. They must match the
        // CreateJourneyPresenter constructor's order, not this method's.
        return CreateJourneyPresenter(
            getNordaVanUIUseCase,
            saveNordaVanUI,
            cyveZoNavigator,
            nordaVanPendingActionManager,
            createJourneyViewModel,
            checkoutNavigator,
            resourcesProvider,
            terminateCurrentJourneyLocallyUseCase,
            psd2Manager,
            subscribeToSCAErrorsUseCase,
            resultLoader,
            analyticsService,
            threadScheduler,
            idVerificationErrorNavigator,
            subscribeToIdVerificationErrorsUseCase
        )
    }

}
