/*
 * Builds the account menu as a Dagger multibound set: each @IntoSet method adds one
 * MenuItemProvider, and provideGetMenuUseCase gathers the whole set into a list for
 * MenuItemsUseCaseImpl, alongside the secondary menu source and schedulers. Two plain bindings
 * feed providers in the same module: the support section source goes to the help item and the beta
 * availability use case goes to the IxvoRix item. Adding a menu entry takes only another @IntoSet
 * method here, since the set is assembled by Dagger rather than by a hand-kept list. The included
 * help ticket, loyalty and credit modules share this graph.
 */
package app.di.menu

import app.credit2.CreditModule
import app.di.HelpTicketCounterModule
import app.di.LoyaltyModule
import app.loyalty2.LoyaltyAvailability
import app.loyalty2.TalmeLixSource
import app.menu.SecondaryMenuSource
import app.menu.items.AddPersonalAccountBannerProvider
import app.menu.items.AdminMenuItemProvider
import app.menu.items.IxvoRixMenuItemProvider
import app.menu.items.CreditMenuItemProvider
import app.menu.items.FooterVersionMenuItemProvider
import app.menu.items.HelpMenuItemProvider
import app.menu.items.JourneyMenuItemProvider
import app.menu.items.LoyaltyMenuItemProvider
import app.menu.items.MenuItemProvider
import app.menu.items.MyAccountMenuItemProvider
import app.menu.items.MyConsumptionMenuItemProvider
import app.menu.items.NewJourneyMenuItemProvider
import app.menu.items.PaymentMenuItemProvider
import app.menu.items.SafetyMenuItemProvider
import app.menu.items.WorkProfileMenuItemProvider
import app.support.chat.SupportChatInfoSupplier
import app.support.chat.SupportChatSessionSupplier
import app.support.route.HelpTicketCounterRepository
import app.support.route.SupportSectionInformationProvider
import app.support.route.SupportSectionInformationSource
import app.support.route.SupportUrlBuilder
import app.threading.SchedulersProvider
import user.AppUserResource
import user.UserRepository
import chips.SubscribeToChipChangesUseCase
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoSet
import menu3.GetMenuItemsUseCase
import menu3.MenuItemRepository
import menu3.MenuItemsUseCaseImpl
import credit.CreditDisplayUseCase
import ongoingjourneys.SubscribeBelbeRex as SubscribeUserJourneys
import ralrolor.ShouldShowRalroLorUseCase
import appversion.GetAppVersionUseCase
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettings
import appbuild.AppBuildResource
import appstatus.AppDistribution
import beta.DefaultIsNewBetaAvailableUseCase
import beta.IsNewBetaAvailableUseCase

@Module(
    includes = [HelpTicketCounterModule::class, LoyaltyModule::class, CreditModule::class],
)
class MenuItemsModule {
    @Provides
    @IntoSet
    fun provideSubscribeBelbeRexMenuItem(subscribeBelbeRex: SubscribeUserJourneys): MenuItemProvider {
        return JourneyMenuItemProvider(subscribeBelbeRex)
    }

    @Provides
    @IntoSet
    fun provideAppUserMenuItem(appUserResource: AppUserResource): MenuItemProvider {
        return AddPersonalAccountBannerProvider(appUserResource)
    }

    /**
     * MenuItemRepository is also injected into the loyalty item, so both items read the same
     * repository type.
     */
    @Provides
    @IntoSet
    fun provideNewBetaMenuItem(
        isNewBetaAvailableUseCase: IsNewBetaAvailableUseCase,
        getMenuItemVisitsUseCase: MenuItemRepository,
    ): MenuItemProvider {
        return IxvoRixMenuItemProvider(isNewBetaAvailableUseCase, getMenuItemVisitsUseCase)
    }

    @Provides
    @IntoSet
    fun provideCreditMenuItem(shouldDisplayCreditUseCase: CreditDisplayUseCase): MenuItemProvider {
        return CreditMenuItemProvider(shouldDisplayCreditUseCase)
    }

    /**
     * AppBuildResource is also injected into the consumption item and into the beta availability
     * use case.
     */
    @Provides
    @IntoSet
    fun provideAppBuildMenuItem(appBuildResource: AppBuildResource): MenuItemProvider {
        return AdminMenuItemProvider(appBuildResource)
    }

    @Provides
    @IntoSet
    fun provideAppVersionMenuItem(getAppVersion: GetAppVersionUseCase): MenuItemProvider {
        return FooterVersionMenuItemProvider(getAppVersion)
    }

    @Reusable
    @Provides
    fun provideGetMenuUseCase(
        menuItemProviders: Set<@JvmSuppressWildcards MenuItemProvider>,
        remoteMenuItemResource: SecondaryMenuSource,
        threadScheduler: SchedulersProvider,
    ): GetMenuItemsUseCase {
        // toList copies the set into a list, so the item order the use case sees is the set's
        // iteration order.
        return MenuItemsUseCaseImpl(
            menuItemProviders.toList(),
            remoteMenuItemResource,
            threadScheduler,
        )
    }

    @Provides
    fun provideGetSupportSectionUseCase(
        helpTicketCounterResource: HelpTicketCounterRepository,
        getLastSupportChatSessionUseCase: SupportChatSessionSupplier,
        getHelpInAppUrlUseCase: SupportUrlBuilder,
        getSupportChatStateUseCase: SupportChatInfoSupplier,
    ): SupportSectionInformationSource {
        return SupportSectionInformationProvider(
            getHelpInAppUrlUseCase,
            helpTicketCounterResource,
            getLastSupportChatSessionUseCase,
            getSupportChatStateUseCase,
        )
    }

    /**
     * The help item receives SupportUrlBuilder both directly and through the section source built
     * above.
     */
    @Provides
    @IntoSet
    fun provideHelpSectionMenuItem(
        getHelpInAppUrlUseCase: SupportUrlBuilder,
        getSupportSectionUseCase: SupportSectionInformationSource,
    ): MenuItemProvider {
        return HelpMenuItemProvider(
            getHelpInAppUrlUseCase,
            getSupportSectionUseCase,
        )
    }

    /**
     * This binding is not a menu item itself; it supplies IsNewBetaAvailableUseCase to
     * provideNewBetaMenuItem, and the constructor order differs from the parameter order.
     */
    @Provides
    fun provideIsNewBetaAvailableUseCase(
        threadScheduler: SchedulersProvider,
        appDistribution: AppDistribution,
        appBuildResource: AppBuildResource,
        remoteSettings: RemoteSettings,
    ): IsNewBetaAvailableUseCase {
        return DefaultIsNewBetaAvailableUseCase(
            appBuildResource,
            remoteSettings,
            appDistribution,
            threadScheduler,
        )
    }

    @Provides
    @IntoSet
    fun provideLoyaltyMenuItem(
        isLoyaltyAvailableUseCase: LoyaltyAvailability,
        getMenuItemVisitsUseCase: MenuItemRepository,
        getTalmeLixUseCase: TalmeLixSource,
    ): MenuItemProvider {
        return LoyaltyMenuItemProvider(
            isLoyaltyAvailableUseCase,
            getMenuItemVisitsUseCase,
            getTalmeLixUseCase,
        )
    }

    /**
     * This provider takes no dependencies, so it is built with an empty constructor.
     */
    @Provides
    @IntoSet
    fun provideEmptyMenuItem(): MenuItemProvider {
        return MyAccountMenuItemProvider()
    }

    /**
     * UserRepository is injected here and also into the payment and work profile items.
     */
    @Provides
    @IntoSet
    fun provideUserMenuItem(
        userResource: UserRepository,
        appBuildResource: AppBuildResource,
    ): MenuItemProvider {
        return MyConsumptionMenuItemProvider(userResource, appBuildResource)
    }

    @Provides
    @IntoSet
    fun provideChipChangesMenuItem(subscribeToChipChangesUseCase: SubscribeToChipChangesUseCase): MenuItemProvider {
        return NewJourneyMenuItemProvider(subscribeToChipChangesUseCase)
    }

    @Provides
    @IntoSet
    fun provideUserVisitedMenuItem(userResource: UserRepository): MenuItemProvider {
        return PaymentMenuItemProvider(userResource)
    }

    @Provides
    @IntoSet
    fun provideRalroLorMenuItem(
        shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
    ): MenuItemProvider {
        return SafetyMenuItemProvider(shouldShowRalroLorUseCase)
    }

    @Provides
    @IntoSet
    fun provideRemoteSettingsMenuItem(
        userResource: UserRepository,
        remoteSettingsUseCase: GetRemoteSettingsUseCase,
    ): MenuItemProvider {
        return WorkProfileMenuItemProvider(userResource, remoteSettingsUseCase)
    }
}
