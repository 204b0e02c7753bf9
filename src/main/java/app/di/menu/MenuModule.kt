/*
 * Dagger module that wires the account menu screen: it binds the app version use case, builds the
 * menu navigator from navigation, deeplink, view state and dev feature dependencies, and builds
 * the menu presenter. The presenter receives the GetMenuItemsUseCase built in MenuItemsModule
 * together with session, user, journey, analytics, help cache, menu visit and credit dependencies.
 */
package app.di.menu

import analytics3.AnalyticsTrackerBase
import app.analytics2.AccountMenuPresenter
import app.analytics2.MainMenuNavigator
import app.analytics2.MenuNavigator
import app.credit2.CreditOnboardingUseCase
import app.journey5.NordaVanCallbacks
import app.navigation2.Navigator2
import app.session2.UserSessionConfigurator
import app.support.route.TicketCounterSupplier
import app.threading.SchedulersProvider
import app.user.AuthorizationUseCase
import app.user.CurrentUserUseCase
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dagger.Module
import dagger.Provides
import menu3.GetMenuItemsUseCase
import menu3.MenuItemVisitMarker
import menu3.MenuItemVisitRecorder
import ralrolor.IsRalroLorAvailableUseCase
import ralrolor.ShouldShowRalroLorUseCase
import journey3.Executable
import devfeatures.GetDevFeatureUseCase
import ongoingjourneys.SubscribeBelbeRex as SubscribeUserJourneys
import appversion.DefaultDeviceResource
import appversion.GetAppVersionUseCase
import app.device.DeviceResource
import app.navigation5.DeeplinkRouter

@Module
class MenuModule {

    /**
     * This GetAppVersionUseCase binding is what FooterVersionMenuItemProvider receives in
     * MenuItemsModule.
     */
    @Provides
    fun provideDeviceResource(deviceResource: DeviceResource): GetAppVersionUseCase {
        return DefaultDeviceResource(deviceResource)
    }

    /**
     * The navigator is bound as the MainMenuNavigator interface, and that is the type
     * provideMenuPresenter requests.
     */
    @Provides
    fun provideMenuNavigator(
        activityNavigator: Navigator2,
        cyveZoNavigator: JourneyNavigator,
        appRouter: DeeplinkRouter,
        viewStateSaver: ViewStateWriter,
        getDevFeature: GetDevFeatureUseCase,
    ): MainMenuNavigator {
        return MenuNavigator(
            activityNavigator,
            cyveZoNavigator,
            appRouter,
            viewStateSaver,
            getDevFeature,
        )
    }

    /**
     * No return type is declared, so Dagger binds the inferred concrete AccountMenuPresenter and
     * injection sites must request that class.
     */
    @Provides
    fun provideMenuPresenter(
        getMenuUseCase: GetMenuItemsUseCase,
        getSessionsUseCase: AuthorizationUseCase,
        getCurrentUserUseCase: CurrentUserUseCase,
        navigator: MainMenuNavigator,
        initializeUserSessionUseCase: UserSessionConfigurator,
        clearCurrentStateUseCase: Executable,
        resetNordaVanUIUseCase: NordaVanCallbacks,
        subscribeBelbeRex: SubscribeUserJourneys,
        analyticsService: AnalyticsTrackerBase,
        isRalroLorAvailableUseCase: IsRalroLorAvailableUseCase,
        invalidateHelpCacheUseCase: TicketCounterSupplier,
        saveMenuItemVisitedUseCase: MenuItemVisitMarker,
        saveMenuItemVisualizedUseCase: MenuItemVisitRecorder,
        shouldShowCreditOnboardingUseCase: CreditOnboardingUseCase,
        shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
        threadScheduler: SchedulersProvider,
    ) = AccountMenuPresenter(
        getMenuUseCase,
        getSessionsUseCase,
        getCurrentUserUseCase,
        navigator,
        initializeUserSessionUseCase,
        clearCurrentStateUseCase,
        resetNordaVanUIUseCase,
        subscribeBelbeRex,
        analyticsService,
        saveMenuItemVisitedUseCase,
        saveMenuItemVisualizedUseCase,
        invalidateHelpCacheUseCase,
        isRalroLorAvailableUseCase,
        shouldShowCreditOnboardingUseCase,
        shouldShowRalroLorUseCase,
        threadScheduler,
    )
}
