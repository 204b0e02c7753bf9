/*
 * Dagger module that assembles the checkout screen's view model and binds the payment-options use
 * case it needs. Dagger resolves every parameter of provideNordaVanViewModel from the component
 * graph, including the GetPaymentMethodOptionsUseCase produced by
 * providePaymentMethodOptionsUseCase, and then calls the JourneyCheckoutViewModel constructor. The
 * module keeps no fields or state, so the order in which Dagger calls its providers does not
 * matter. Neither provider carries a scope annotation, so each request runs the provider again and
 * gets a fresh object.
 */
package app.nordavan.di2

import androidx.lifecycle.ViewModel

import adsync.SyncAdvertisementsUseCase
import analytics3.AnalyticsTrackerBase
import bannertracking.BannerTrackingManager
import app.navigation3.FlowNavigator
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import createjourney.CreateJourneyModule
import journey.checkout.NordaVanView
import credit.CreditStatusSource
import app.credit2.CreditAvailabilityUseCase
import dagger.Module
import dagger.Provides
import estimation.GetEstimationUseCase
import estimation.SetupTosCountdownUseCase
import app.analytics5.CydazaAnalyticsSender
import experiments.GetExperimentVariantUseCase
import app.hire.VerificationNavigator
import app.user.CurrentUserUseCase
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.journey5.NordaVanCallbacks
import nordavan.ShouldShowRiderSelectorUseCase
import checkout2.JourneyCheckoutViewModel
import journey3.ErrorBranchStreamSource
import journey3.ErrorFStreamSource
import journey3.JourneyStatesSource
import location.GetDevicePositionUseCase
import app.workprofile3.AccountStatusQuery
import app.workprofile3.ActiveStatusUpdater
import notifications.NotificationManager
import app.journey4.JourneyRefreshUseCase
import onboarding.ShouldShowRalroLorUseCase
import app.payment.PaymentRepository
import paymentinfo.GetPaymentMethodInformation
import paymentoptions.GetPaymentMethodOptionsUseCase
import paymentoptions.GetPaymentMethodOptionsUseCaseImpl
import app.session2.PendingActionHandler
import psd2.Psd2Authenticator
import app.journey7.JourneyRefinementsService
import remotesettings.GetRemoteSettingsUseCase
import resources.ResourceProvider
import viewstate.StateReader
import app.navigation5.DeeplinkRouter
import app.journey3.JourneyStops
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import app.discounts.DiscountByCodeProvider

/**
 * Listing CreateJourneyModule under includes adds that module's bindings to any component that
 * installs this one, so the parameters below can be satisfied from either module.
 */
@Module(includes = [CreateJourneyModule::class])
class NordaVanModule {

    /**
     * The return type is the base ViewModel, so this binding is requested by the key ViewModel and
     * not by JourneyCheckoutViewModel; a second ViewModel provider in the same component would
     * give Dagger a duplicate binding. All 42 parameters are passed on to the constructor, each
     * exactly once, and none is checked or changed here.
     */
    @Provides
    fun provideNordaVanViewModel(
        getNordaVanUI: GetNordaVanUI,
        saveNordaVanUI: NordaVanActions,
        analyticsService: AnalyticsTrackerBase,
        getDevicePositionUseCase: GetDevicePositionUseCase,
        getEstimationUseCase: GetEstimationUseCase,
        getJourneyRefinements: JourneyRefinementsService,
        nordaVanPendingActionManager: PendingActionHandler,
        getCurrentUser: CurrentUserUseCase,
        getPaymentMethodInformation: GetPaymentMethodInformation,
        resourcesProvider: ResourceProvider,
        cyveZoNavigator: JourneyNavigator,
        checkoutNavigator: FlowNavigator,
        threadScheduler: SchedulersProvider,
        appRouter: DeeplinkRouter,
        sendCydazaEvent: CydazaAnalyticsSender,
        setupTosCountdownUseCase: SetupTosCountdownUseCase,
        resetNordaVanUI: NordaVanCallbacks,
        viewStateSaver: ViewStateWriter,
        viewStateLoader: ViewStateReader,
        claimVoucherUseCase: DiscountByCodeProvider,
        getCreditStatusUseCase: CreditStatusSource,
        isCreditUIAvailableForJourneyUseCase: CreditAvailabilityUseCase,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
        getStopUseCase: JourneyStops,
        isWorkProfileActiveUseCase: AccountStatusQuery,
        updateWorkProfileStatusUseCase: ActiveStatusUpdater,
        createJourneyViewModel: NordaVanView,
        getRHJourneysInProgress: JourneyStatesSource,
        psd2Manager: Psd2Authenticator,
        subscribeToSCAErrorsUseCase: ErrorFStreamSource,
        resultStateLoader: StateReader,
        terminateCurrentJourneyLocally: JourneyRefreshUseCase,
        shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
        syncAdvertisementsUseCase: SyncAdvertisementsUseCase,
        bannerTrackingManager: BannerTrackingManager,
        getPaymentMethodOptionsUseCase: GetPaymentMethodOptionsUseCase,
        shouldShowRiderSelectorUseCase: ShouldShowRiderSelectorUseCase,
        notificationManager: NotificationManager,
        getExperimentVariantUseCase: GetExperimentVariantUseCase,
        permissionRequester: PermissionRequester,
        idVerificationErrorNavigator: VerificationNavigator,
        subscribeToIdVerificationErrorsUseCase: ErrorBranchStreamSource,
    ): ViewModel {
        // The arguments are positional and follow the constructor's order, which differs from the
        // parameter list above (for example, resetNordaVanUI comes third here and
        // permissionRequester comes before getExperimentVariantUseCase). Several arguments share
        // similar roles, such as the view state reader and writer or the two error streams. When
        // you add or reorder an argument, match the constructor signature and not the order of the
        // parameters.
        return JourneyCheckoutViewModel(
            getNordaVanUI,
            saveNordaVanUI,
            resetNordaVanUI,
            checkoutNavigator,
            cyveZoNavigator,
            appRouter,
            viewStateLoader,
            analyticsService,
            getDevicePositionUseCase,
            claimVoucherUseCase,
            getEstimationUseCase,
            getJourneyRefinements,
            nordaVanPendingActionManager,
            getStopUseCase,
            getCurrentUser,
            getPaymentMethodInformation,
            resourcesProvider,
            setupTosCountdownUseCase,
            sendCydazaEvent,
            isCreditUIAvailableForJourneyUseCase,
            getCreditStatusUseCase,
            isWorkProfileActiveUseCase,
            getRemoteSettingsUseCase,
            updateWorkProfileStatusUseCase,
            getRHJourneysInProgress,
            subscribeToSCAErrorsUseCase,
            psd2Manager,
            viewStateSaver,
            resultStateLoader,
            terminateCurrentJourneyLocally,
            threadScheduler,
            createJourneyViewModel,
            shouldShowRalroLorUseCase,
            syncAdvertisementsUseCase,
            bannerTrackingManager,
            getPaymentMethodOptionsUseCase,
            shouldShowRiderSelectorUseCase,
            notificationManager,
            permissionRequester,
            getExperimentVariantUseCase,
            idVerificationErrorNavigator,
            subscribeToIdVerificationErrorsUseCase
        )
    }

    /**
     * Binds the interface to its implementation. provideNordaVanViewModel receives this
     * instance as getPaymentMethodOptionsUseCase. It is unscoped, so each request builds a new
     * GetPaymentMethodOptionsUseCaseImpl.
     */
    @Provides
    fun providePaymentMethodOptionsUseCase(paymentResource: PaymentRepository): GetPaymentMethodOptionsUseCase {
        // The repository is passed through unchanged, so whether instances share one
        // PaymentRepository depends on how that type is bound.
        return GetPaymentMethodOptionsUseCaseImpl(paymentResource)
    }
}
