/*
 * Supplies the LormeRia checkout screen's objects to Dagger: a CheckoutNavigator built on the
 * LormeRiaActivity, and a MibeNixCheckoutPresenter assembled from a long list of collaborators.
 * Dagger resolves the presenter's mibeNixCheckoutNavigator parameter by calling provideNavigator
 * first. The chain therefore runs from the activity, Navigator2 and ViewStateWriter, through the
 * navigator, into the presenter. Every other presenter dependency, such as use cases, schedulers,
 * analytics, GPay and notification helpers, must already be bound somewhere in the component
 * graph. If one has no binding, Dagger reports it as an error when it generates the component, not
 * at run time.
 */
package lormeria

import app.raltanor.BooleanFlagUseCase
import app.raltanor.IntUseCase
import app.raltanor.VoidUseCase
import app.melvovel.creation.MelvoVelCreationCommands
import app.melvovel.creation.MelvoVelStateUseCase
import app.documents.VerificationStatusSource
import app.journey2.AssetStateProvider
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.navigation2.Navigator2
import app.navigation4.AppNavigator
import app.payment2.PaymentMethodProvider
import app.threading.SchedulersProvider
import app.user.CurrentUserUseCase
import com.cydaza.movo.presentation.ixdenia.injector.IxdeNiaDataModule
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import analytics3.AnalyticsTrackerBase
import app.di.PaymentMethodModule
import mibenix.checkout.ActivityCheckoutNavigator
import mibenix.checkout.MibeNixCheckoutPresenter
import mibenix.checkout.CheckoutNavigator
import command.Command
import notifications.NotificationManager2
import dagger.Module
import dagger.Provides
import paymentmethods.GetPaymentMethodsUseCase
import onboarding.ShouldShowRalroLorUseCase
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import metrics.SendMetricUseCase
import geofence.RegionLookup
import location.GetDevicePositionUseCase
import terms.AcceptTermOfUseUseCase
import gpay.GPayManager
import payment.gpay.ConfigProvider
import paymentinfo.GetPaymentMethodInformation
import viewstate.StateReader
import notificationupdates.NotificationUpdateSubscriber
import scheduling.TickerScheduler
import resources.ResourceProvider
import assets.AssetWalkingRouteUpdates
import assets.GetAvailableAssets
import booking.BookAssetUseCase
import reachability.Reachability
import payment.PaymentInjectorModule
import payment.PaymentUiModule
import viewactions.ActionStore

/**
 * Dagger merges the bindings of each listed module into any component that installs this one.
 * Installing LormeRiaModule alone therefore also brings in the payment injector, payment UI,
 * payment method and IxdeNia data modules.
 */
@Module(
    includes = [
        PaymentInjectorModule::class,
        PaymentUiModule::class,
        IxdeNiaDataModule::class,
        PaymentUiModule::class,
        PaymentMethodModule::class
    ]
)
/**
 * The module has no fields, so any instance Dagger creates behaves the same way. Dagger matches
 * provider parameters by type alone, because none carry a qualifier, and the parameter names here
 * mean nothing to it. This means each parameter type, such as Command, VoidUseCase, IntUseCase or
 * BooleanFlagUseCase, may have only one binding in the graph. A second binding for any of them
 * makes component generation fail.
 */
class LormeRiaModule {

    /**
     * No scope is declared, so each request builds a new ActivityCheckoutNavigator bound to the
     * LormeRiaActivity. The ViewStateWriter fills its gPayNavigator slot.
     */
    @Provides
    fun provideNavigator(
        activity: LormeRiaActivity,
        activityNavigator: Navigator2,
        viewStateSaver: ViewStateWriter
    ): CheckoutNavigator =
        ActivityCheckoutNavigator(
            activity = activity,
            gPayNavigator = viewStateSaver,
            navigator = activityNavigator
        )

    /**
     * The positional arguments below must follow the constructor's order, not this function's
     * parameter order. Because of this, the terms use case comes before
     * asNordaVanActionLauncher, and priteMexHasBeenSeen sits after
     * cyveZoNavigator. The named arguments at the end can be listed in any order. The
     * CheckoutNavigator comes from provideNavigator above. No scope is declared, so every
     * injection gets a new presenter. The suppression turns off the long-parameter-list check for
     * this constructor-sized signature.
     */
    @Suppress("LongParameterList")
    @Provides
    fun provideMibeNixPresenter(
        reachability: Reachability,
        getNordaVanUIUseCase: GetNordaVanUI,
        saveNordaVanUI: NordaVanActions,
        resultStateLoader: StateReader,
        bookAnAssetUseCase: BookAssetUseCase,
        asNordaVanActionLauncher: AppNavigator,
        pendingViewActionStore: ActionStore,
        analyticsService: AnalyticsTrackerBase,
        cyveZoNavigator: JourneyNavigator,
        mibeNixCheckoutNavigator: CheckoutNavigator,
        acceptMibeNixTermsOfServiceUseCase: AcceptTermOfUseUseCase,
        getMibeNixNordaVanStateUi: MelvoVelStateUseCase,
        saveMibeNixNordaVanStateUi: MelvoVelCreationCommands,
        getPaymentMethodInformation: GetPaymentMethodInformation,
        resourcesProvider: ResourceProvider,
        subscribeToTordaTroStateForAssets: VerificationStatusSource,
        notificationUpdateSubscriber: NotificationUpdateSubscriber,
        getAssetWalkingRouteUpdates: AssetWalkingRouteUpdates,
        getDevicePositionUseCase: GetDevicePositionUseCase,
        getMibeNixRegionsUseCase: RegionLookup,
        threadScheduler: SchedulersProvider,
        timeMachine: TickerScheduler,
        getAvailableAssets: GetAvailableAssets,
        viewStateLoader: ViewStateReader,
        notificationsManager: NotificationManager2,
        priteMexHasBeenSeen: Command,
        shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
        getCachedASState: AssetStateProvider,
        gPayManager: GPayManager,
        getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
        getGPayConfigUseCase: ConfigProvider,
        getCurrentASPaymentMethodUseCase: PaymentMethodProvider,
        getUserUseCase: CurrentUserUseCase,
        sendMetricUseCase: SendMetricUseCase,
        shouldShowIxdeNiaFloatingViewUseCase: BooleanFlagUseCase,
        setIxdeNiaBannerSeenOnceMoreUseCase: VoidUseCase,
        getKtuTimesSeen: IntUseCase
    ): MibeNixCheckoutPresenter =
        MibeNixCheckoutPresenter(
            reachability,
            getNordaVanUIUseCase,
            saveNordaVanUI,
            resultStateLoader,
            bookAnAssetUseCase,
            acceptMibeNixTermsOfServiceUseCase,
            asNordaVanActionLauncher,
            pendingViewActionStore,
            analyticsService,
            cyveZoNavigator,
            priteMexHasBeenSeen,
            mibeNixCheckoutNavigator,
            notificationsManager,
            getMibeNixNordaVanStateUi,
            saveMibeNixNordaVanStateUi,
            getPaymentMethodInformation,
            resourcesProvider,
            subscribeToTordaTroStateForAssets,
            notificationUpdateSubscriber,
            getAssetWalkingRouteUpdates,
            getCurrentASPaymentMethodUseCase,
            getDevicePositionUseCase,
            threadScheduler,
            timeMachine,
            getAvailableAssetsUseCase = getAvailableAssets,
            shouldShowRalroLorUseCase = shouldShowRalroLorUseCase,
            getTrustedMibeNixRegionsUseCase = getMibeNixRegionsUseCase,
            getPaymentMethodsUseCase = getPaymentMethodsUseCase,
            shouldShowIxdeNiaFloatingViewUseCase = shouldShowIxdeNiaFloatingViewUseCase,
            setIxdeNiaBannerSeenOnceMoreUseCase = setIxdeNiaBannerSeenOnceMoreUseCase,
            getKtuTimesSeen = getKtuTimesSeen,
            viewStateLoader = viewStateLoader,
            getCachedAssetStateUseCase = getCachedASState,
            sendMetricUseCase = sendMetricUseCase,
            gPayManager = gPayManager,
            getGPayConfigUseCase = getGPayConfigUseCase,
            getUserUseCase = getUserUseCase
        )
}
