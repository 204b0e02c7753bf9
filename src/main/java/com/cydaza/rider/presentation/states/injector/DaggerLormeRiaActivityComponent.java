package com.cydaza.rider.presentation.states.injector;

import adsdependencies.AdsDependenciesModule;
import app.di.factories.ApiKeyFactory;
import app.di.factories.FeatureFlagFactory;
import app.di.factories.PublicHeadersFactory;
import app.di.factories.StringConstantFactory;
import app.di.factories.StringResourceFactory;
import app.userhelp.UserHelpSectionFragment;
import com.cydaza.rider.web.injector.ApiClientFactory;
import com.cydaza.rider.web.injector.IamGrantCodeApiFactory;
import com.cydaza.rider.web.injector.InteractorFactory;
import com.cydaza.rider.web.injector.PresenterFactory;
import com.cydaza.rider.web.injector.RepositoryFactory;
import com.cydaza.rider.web.injector.WebAuthorizationModule;
import webauth.GetWebAuthorizationCookies;
import rallelio.RalleLioFragment;
import rallelio.RalleLioPresenter;
import acknowledgments.FeedbackAcknowledgmentsFragment;
import com.cydaza.rider.presentation.category_bar.CategoryBar;
import app.analytics2.MainMenuFragment;
import credit.CreditResource;
import app.loyalty2.LoyaltyAvailability;
import app.menu.SecondaryMenuSource;
import app.support.route.HelpTicketCounterRepository;
import app.user.CurrentUserUseCase;
import com.cydaza.rider.presentation.toolbar.Toolbar;
import com.google.common.collect.ImmutableSet;
import java.util.Set;
import menu3.GetMenuItemsUseCase;
import app.menu.items.MenuItemProvider;
import menu3.MenuItemRepository;
import menu3.MenuVisitedDataSource;
import ralrolor.ShouldShowRalroLorUseCase;
import app.support.route.SupportSectionInformationSource;
import app.blacklist.UserBlacklistedInfoFragment;
import app.factories.feature.NavigationModule;
import app.injection.HomeModule;
import app.phoneprefix.PhonePrefixSelectorDialog;
import app.rating.RatingModule;
import di.module.JourneyModule;
import eltarex.EltaRexDialog;
import feedback2.FeedbackOptionsPickerFragment;
import position.GetDevicePositionUseCase;
import galmetra.GalmeTraFragment;
import quamefen.di.QuameFenModule;
import quanevan.JourneyPresentationModule;
import syrevan.SyreVanFragment;

import app.di.factories.AppLinkModule;
import app.di.factories.SessionRepositoryFactory;
import app.di8.UserComponent;
import app.journey.state2.CyveZoStream;
import app.navigation2.Navigator2;
import app.navigation5.DeeplinkRouter;
import app.quanezo.QuaneZoModule;

import lh.AccessibilityOptionsStore;

import assets.AssetsMarkerOwner;

import com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule;
import com.cydaza.rider.presentation.authenticator.injector.AuthenticatorCommonModule;
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator;
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity;
import com.cydaza.rider.presentation.states.lormeria.LormeRiaPresenter;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import cyvezo.TravelStatesUiSource;

import dordalio.IntentResultLauncher;

import geofence.GeofenceRegionRepository;

import java.util.Map;

import javax.inject.Provider;

import nd0.e_2;

import nordavan.GetActiveNordaVanUiUseCaseImpl;

import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;

import viewmodel.ViewModelFactory;

import ads.banner.AdBannerStore;
import app.advertising.AdvertisingModule;
import app.di2.AdsModule2;
import app.journey.termination.ReportProblemMibeNixFragment;
import app.journey.termination.TerminateJourneyPresenter;
import asset.journey.paused.MibeNixPausedFragment;
import com.cydaza.mibenix.data.action.MibeNixActionApiDefinition;
import journey.action.JourneyActionHandler;
import journey.action.JourneyActionRepository;
import journey.control.JourneyActionDispatcher;
import journey.control.JourneyActionDispatcherImpl;
import journey.control.JourneyStopper;
import journey.control.JourneyStopperImpl;
import kotlin.jvm.JvmClassMappingKt;
import mibenix.action.MibeNixActionSender;
import mibenix.running.MibeNixRunningFragment;
import network.api.ApiServiceFactory;

/**
 * Component for LormeRiaActivity, the home. The constructor is private, so builder() is the only
 * way to get one. The presenters' map pairs each presenter of LormeRiaPresenterModule with the
 * screen that looks it up (PresenterProvider.findPresenter goes by the fragment's exact class).
 */
public final class DaggerLormeRiaActivityComponent {
  private DaggerLormeRiaActivityComponent() {}

  public static LormeRiaActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements LormeRiaActivityComponent.Builder {
    public UserComponent userComponent;

    public LormeRiaActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = e_2.b(userComponent);
      return this;
    }

    @Override
    public Builder dependencyComponent(UserComponent component) {
      return userComponent(component);
    }

    @Override
    public Builder activity(LormeRiaActivity activity) {
      this.activity = e_2.b(activity);
      return this;
    }

    @Override
    public LormeRiaActivityComponent build() {
      e_2.a(userComponent, UserComponent.class);
      e_2.a(activity, LormeRiaActivity.class);
      return new LormeRiaActivityComponentImpl(new LormeRiaModule2(), new LormeRiaModule(),
          new ViewModelModule(), new SharedAppModule(), new AccessibilityModule(),
          new PromotionalBadgeModule(), new RalroLorModule(), new NordaVanModule(),
          new AuthenticatorCommonModule(), new AppLinkModule(), new QuaneZoModule(),
          new AdsDependenciesModule(), new LormeRiaPresenterModule(), new JourneyModule(),
          new NavigationModule(), new JourneyPresentationModule(), new QuameFenModule(),
          new RatingModule(), new HomeModule(), new app.di5.ToolbarModule(),
          new app.di.menu.MenuModule(), new app.di.MenuModule(), new app.di.menu.MenuItemsModule(),
          new app.di.UserResourceModule(), new app.di.HelpTicketCounterModule(),
          new app.di.LoyaltyModule(), new app.credit2.CreditModule(),
          new app.categorybar.di.CategoryBarModule(),
          new app.categorybar.di.SelectCategoryBarItemUseCaseModule(),
          new app.di7.PresenterModule(), new EndJourneyModule(), new app.web.di.WebModule(),
          new WebAuthorizationModule(), new app.di.factories.HttpClientModule(),
          new app.di.factories.AuthModule(), userComponent, activity);
    }

    private Builder() {}
  }

  public static final class LormeRiaActivityComponentImpl implements LormeRiaActivityComponent {
    public final LormeRiaModule2 module;

    public final LormeRiaModule lormeRiaModule;

    public final ViewModelModule viewModelModule;

    public final SharedAppModule sharedAppModule;

    public final AccessibilityModule accessibilityModule;

    public final PromotionalBadgeModule promotionalBadgeModule;

    public final RalroLorModule ralroLorModule;

    public final NordaVanModule nordaVanModule;

    public final AuthenticatorCommonModule authenticatorCommonModule;

    public final AppLinkModule appLinkModule;

    public final QuaneZoModule quaneZoModule;

    public final AdsDependenciesModule adsDependenciesModule;

    public final LormeRiaPresenterModule presenterModule;

    public final JourneyModule journeyModule;

    public final NavigationModule navigationModule;

    public final JourneyPresentationModule journeyPresentationModule;

    public final QuameFenModule quameFenModule;

    public final RatingModule ratingModule;

    public final HomeModule homeModule;

    public final app.di5.ToolbarModule toolbarModule;

    public final app.di.menu.MenuModule menuModule;

    public final app.di.MenuModule userMenuModule;

    public final app.di.menu.MenuItemsModule menuItemsModule;

    public final app.di.UserResourceModule userResourceModule;

    public final app.di.HelpTicketCounterModule helpTicketCounterModule;

    public final app.di.LoyaltyModule loyaltyModule;

    public final app.credit2.CreditModule creditModule;

    public final app.categorybar.di.CategoryBarModule categoryBarModule;

    public final app.categorybar.di.SelectCategoryBarItemUseCaseModule selectCategoryBarItemUseCaseModule;

    public final app.di7.PresenterModule feedbackPresenterModule;

    public final EndJourneyModule endJourneyModule;

    public final app.web.di.WebModule webModule;

    public final WebAuthorizationModule webAuthorizationModule;

    public final app.di.factories.HttpClientModule httpClientModule;

    public final app.di.factories.AuthModule authModule;

    public final UserComponent userComponent;

    public final LormeRiaActivity activity;

    // @Reusable bindings: one instance for the component's life.
    private GetMenuItemsUseCase getMenuItemsUseCase;

    private SecondaryMenuSource secondaryMenuSource;

    private MenuVisitedDataSource menuVisitedDataSource;

    private HelpTicketCounterRepository helpTicketCounterRepository;

    private DeeplinkRouter deeplinkRouter;

    private GeofenceRegionRepository geofenceRegionRepository;

    public LormeRiaActivityComponentImpl(LormeRiaModule2 module, LormeRiaModule lormeRiaModule,
        ViewModelModule viewModelModule, SharedAppModule sharedAppModule,
        AccessibilityModule accessibilityModule, PromotionalBadgeModule promotionalBadgeModule,
        RalroLorModule ralroLorModule, NordaVanModule nordaVanModule,
        AuthenticatorCommonModule authenticatorCommonModule, AppLinkModule appLinkModule,
        QuaneZoModule quaneZoModule, AdsDependenciesModule adsDependenciesModule,
        LormeRiaPresenterModule presenterModule, JourneyModule journeyModule,
        NavigationModule navigationModule, JourneyPresentationModule journeyPresentationModule,
        QuameFenModule quameFenModule, RatingModule ratingModule, HomeModule homeModule,
        app.di5.ToolbarModule toolbarModule, app.di.menu.MenuModule menuModule,
        app.di.MenuModule userMenuModule, app.di.menu.MenuItemsModule menuItemsModule,
        app.di.UserResourceModule userResourceModule,
        app.di.HelpTicketCounterModule helpTicketCounterModule, app.di.LoyaltyModule loyaltyModule,
        app.credit2.CreditModule creditModule,
        app.categorybar.di.CategoryBarModule categoryBarModule,
        app.categorybar.di.SelectCategoryBarItemUseCaseModule selectCategoryBarItemUseCaseModule,
        app.di7.PresenterModule feedbackPresenterModule, EndJourneyModule endJourneyModule,
        app.web.di.WebModule webModule, WebAuthorizationModule webAuthorizationModule,
        app.di.factories.HttpClientModule httpClientModule, app.di.factories.AuthModule authModule,
        UserComponent userComponent, LormeRiaActivity activity) {
      this.module = module;
      this.lormeRiaModule = lormeRiaModule;
      this.viewModelModule = viewModelModule;
      this.sharedAppModule = sharedAppModule;
      this.accessibilityModule = accessibilityModule;
      this.promotionalBadgeModule = promotionalBadgeModule;
      this.ralroLorModule = ralroLorModule;
      this.nordaVanModule = nordaVanModule;
      this.authenticatorCommonModule = authenticatorCommonModule;
      this.appLinkModule = appLinkModule;
      this.quaneZoModule = quaneZoModule;
      this.adsDependenciesModule = adsDependenciesModule;
      this.presenterModule = presenterModule;
      this.journeyModule = journeyModule;
      this.navigationModule = navigationModule;
      this.journeyPresentationModule = journeyPresentationModule;
      this.quameFenModule = quameFenModule;
      this.ratingModule = ratingModule;
      this.homeModule = homeModule;
      this.webModule = webModule;
      this.webAuthorizationModule = webAuthorizationModule;
      this.httpClientModule = httpClientModule;
      this.authModule = authModule;
      this.selectCategoryBarItemUseCaseModule = selectCategoryBarItemUseCaseModule;
      this.feedbackPresenterModule = feedbackPresenterModule;
      this.endJourneyModule = endJourneyModule;
      this.toolbarModule = toolbarModule;
      this.menuModule = menuModule;
      this.userMenuModule = userMenuModule;
      this.menuItemsModule = menuItemsModule;
      this.userResourceModule = userResourceModule;
      this.helpTicketCounterModule = helpTicketCounterModule;
      this.loyaltyModule = loyaltyModule;
      this.creditModule = creditModule;
      this.categoryBarModule = categoryBarModule;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    @Override
    public void inject(LormeRiaActivity lormeRiaActivity) {
      injectLormeRiaActivity(lormeRiaActivity);
    }

    @CanIgnoreReturnValue
    public final LormeRiaActivity injectLormeRiaActivity(LormeRiaActivity instance) {
      instance.lormeRiaPresenter = lormeRiaPresenter();
      instance.assetsMarkerOwner = new AssetsMarkerOwner();
      instance.presenters = presenters();
      instance.riderViewModelFactory = viewModelFactory();
      instance.headersProvider = e_2.e(lormeRiaModule.providesHeadersPresenter(
          e_2.d(userComponent.headersResource())));
      instance.resultLauncher = new IntentResultLauncher(activity.getActivityResultRegistry());
      return instance;
    }

    public LormeRiaPresenter lormeRiaPresenter() {
      return e_2.e(module.provideLormeRiaState(
          e_2.d(userComponent.cyveZoSource()),
          e_2.e(lormeRiaModule.providesQuaneVanObserver(e_2.d(userComponent.journeyRepository()),
              e_2.d(userComponent.getSchedulersProvider()))),
          e_2.e(lormeRiaModule.providesNordaVanStateProvider(
              e_2.d(userComponent.cyveZoRepository()), e_2.d(userComponent.nordaVanUIResource()))),
          e_2.d(userComponent.journeyIdSource()),
          new GetActiveNordaVanUiUseCaseImpl(e_2.d(userComponent.nordaVanUIResource())),
          e_2.d(userComponent.nordaVanActions()),
          e_2.e(lormeRiaModule.providesStateMapper(e_2.d(userComponent.cyveZoRepository()))),
          e_2.e(accessibilityModule.provideGetAccessibilityOptionsUseCase(
              e_2.d(userComponent.getSchedulersProvider()), accessibilityOptionsStore())),
          e_2.d(userComponent.fallbackStateHolder()),
          e_2.e(lormeRiaModule.providesFragmentNavigator(navigator2(),
              e_2.e(module.provideFragmentManager(activity)),
              e_2.d(userComponent.viewStateWriter()))),
          e_2.d(userComponent.getAppLinkLoader()),
          e_2.d(userComponent.getReachability()),
          e_2.d(userComponent.viewStateWriter()),
          e_2.d(userComponent.viewStateReader()),
          e_2.d(userComponent.journeyErrorStreamSource()),
          e_2.e(module.provideInitReconnectionSubscription(e_2.d(userComponent.cyveZoRepository()))),
          e_2.e(promotionalBadgeModule.providePromotionalBadgeUseCase(
              e_2.e(promotionalBadgeModule.providePromotionalBadgeResource(
                  e_2.e(promotionalBadgeModule.providePromotionalBadgeApi(
                      e_2.d(userComponent.getRemoteSettings()))))))),
          e_2.d(userComponent.getAnalyticsTracker()),
          e_2.d(userComponent.getNordaVanUI()),
          e_2.e(lormeRiaModule.providesRemoteSettingsResource(
              e_2.d(userComponent.getRemoteSettingsUseCase()))),
          deeplinkRouter(),
          e_2.d(userComponent.getAnnouncer()),
          journeyNavigator(),
          // CyveZoStreamImpl is the TravelStatesUiSource too: the module's stream serves both.
          (TravelStatesUiSource) cyveZoStream(),
          e_2.d(userComponent.getResourceProvider()),
          e_2.e(nordaVanModule.providePendingActionUseCase(e_2.d(userComponent.resultStateReader()),
              e_2.d(userComponent.nordaVanActions()), e_2.d(userComponent.getActionStore()))),
          e_2.e(quaneZoModule.provideRegionLoader(geofenceRegionRepository(),
              e_2.d(userComponent.getSchedulersProvider()))),
          e_2.e(ralroLorModule.provideRalroLorUseCase(e_2.d(userComponent.ralroLorResource()),
              e_2.d(userComponent.getSchedulersProvider()))),
          shouldShowRalroLorUseCase(),
          e_2.e(lormeRiaModule.providesNordaVanHandler(e_2.d(userComponent.cyveZoRepository()),
              e_2.d(userComponent.getSchedulersProvider()))),
          e_2.e(lormeRiaModule.providesUserActionHandler(e_2.d(userComponent.getAppUserResource()),
              e_2.d(userComponent.userActionLoader()), e_2.d(userComponent.getSchedulersProvider()))),
          e_2.e(quaneZoModule.provideRegionResource(geofenceRegionRepository())),
          e_2.e(sharedAppModule.providesHelpInAppUrlResource(
              e_2.d(userComponent.getSupportUrlBuilder()),
              e_2.d(userComponent.mibeNixConfigurationSource()))),
          e_2.d(userComponent.getSupportUrlBuilder()),
          e_2.e(sharedAppModule.providesMibeNixNordaVanState(e_2.d(userComponent.cyveZoRepository()),
              e_2.d(userComponent.melvoVelCreationStore()))),
          e_2.d(userComponent.getBetaStatusUseCase()),
          e_2.d(userComponent.userFetcher()),
          e_2.d(userComponent.melvoVelCreationCommands()),
          e_2.e(authenticatorCommonModule.provideAuthenticatorStatusUseCase(
              e_2.e(authenticatorCommonModule.provideAuthenticatorDataSource(
                  e_2.d(userComponent.getContext()))))),
          e_2.d(userComponent.getAdsRepository()),
          e_2.e(lormeRiaModule.providesAssetPresenter(e_2.e(lormeRiaModule.providesAssetDownloader(
              activity, e_2.d(userComponent.getSchedulersProvider()))))),
          e_2.d(userComponent.getDevFeatureUseCase()),
          e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.getRemoteSettingsUseCase()),
          e_2.e(adsDependenciesModule.providePostAdvertisementImpression(
              e_2.d(userComponent.getDomainAdsResource())))));
    }

    public Map<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>> presenters() {
      return ImmutableMap.<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>>builder()
          .put(Toolbar.class, this::toolbarPresenter)
          .put(MainMenuFragment.class, this::accountMenuPresenter)
          .put(CategoryBar.class, this::categoryBarPresenter)
          .put(FeedbackAcknowledgmentsFragment.class, this::feedbackAcknowledgmentsPresenter)
          .put(RalleLioFragment.class, this::ralleLioPresenter)
          .put(UserHelpSectionFragment.class, this::userHelpSectionPresenter)
          .put(EltaRexDialog.class, this::eltaRexPresenter)
          .put(UserBlacklistedInfoFragment.class, this::userBlacklistPresenter)
          .put(PhonePrefixSelectorDialog.class, presenterModule::provideEmptyPresenter)
          .put(SyreVanFragment.class, this::syreVanPresenter)
          .put(GalmeTraFragment.class, this::galmeTraPresenter)
          .put(FeedbackOptionsPickerFragment.class, this::ratingFeedbackPresenter)
          .put(app.welvedex.WelveDexDialog.class, this::welveDexPresenter)
          .put(MibeNixRunningFragment.class, this::mibeNixPresenter)
          .put(MibeNixPausedFragment.class, this::journeyPausedPresenter)
          .put(ReportProblemMibeNixFragment.class, this::terminateJourneyPresenter)
          // The booked-vehicle start sheet, the safety kit and the cancel reasons (part journeystart).
          .put(mibenix.booked.MibeNixBookedFragment.class, this::journeyStartPresenter)
          .put(renveno.RenveNoFragment.class, this::renveNoPresenter)
          .put(app.rallelio.RalleLioReasonSheet.class, this::ralleLioReasonPresenter)
          .put(app.analytics.events.PredictionsFragment.class, this::predictionsPresenter)
          .put(app.telsalia.PredictionsDeliveryFragment.class, this::predictionsDeliveryPresenter)
          // Hire: the searching sheet.
          .put(app.searching.SearchingFragment.class, this::hirePresenter)
          // The checkout part: the shared-vehicle stop confirmation and checkout sheets.
          .put(app.mivevel.MibeNixStopConfirmationFragment.class, this::miveVelConfirmationPresenter)
          .put(mibenix.checkout.MibeNixCheckoutFragment.class, this::mibeNixCheckoutPresenter)
          // End of journey: the drop-off rating sheet.
          .put(dropoff.DropOffFragment.class, this::dropOffPresenter)
          // Asset sharing: the rating sheet after a shared vehicle's ride.
          .put(app.beldalin.MibeNixRatingFragment.class, this::mibeNixRatingPresenter)
          // End of journey: the thanks that the unrated journey's rating sheet opens.
          .put(app.feedback.acknowledgments.FeedbackAcknowledgmentsIsolatedFragment.class, this::ratingThanksPresenter)
          // The checkout's vehicle selector.
          .put(com.cydaza.rider.presentation.states.vehicle_selector.VehicleSelectorFragment.class, this::vehicleSelectorPresenter)
          .build();
    }

    public BasePresenter<?> toolbarPresenter() {
      return e_2.e(presenterModule.provideToolbarPresenter(e_2.e(toolbarModule.provideToolbarPresenter(
          currentUserUseCase(), getMenuItemsUseCase(), e_2.d(userComponent.getAccountsUseCase()),
          e_2.d(userComponent.getSchedulersProvider()),
          e_2.e(toolbarModule.provideDevelopmentModeUseCase(e_2.d(userComponent.getAppBuildResource())))))));
    }

    public BasePresenter<?> accountMenuPresenter() {
      return e_2.e(presenterModule.provideSharePresenter(e_2.e(menuModule.provideMenuPresenter(
          getMenuItemsUseCase(), e_2.d(userComponent.getAuthorizationUseCase()), currentUserUseCase(),
          e_2.e(menuModule.provideMenuNavigator(navigator2(), journeyNavigator(), deeplinkRouter(),
              e_2.d(userComponent.viewStateWriter()), e_2.d(userComponent.getDevFeatureUseCase()))),
          e_2.d(userComponent.getUserSessionConfigurator()),
          e_2.e(lormeRiaModule.providesQuaneVanHandler(e_2.d(userComponent.cyveZoRepository()),
              e_2.d(userComponent.getSchedulersProvider()))),
          e_2.d(userComponent.nordaVanCallbacks()),
          e_2.e(userMenuModule.provideBelbeRex(e_2.d(userComponent.belbeRexResource()))),
          e_2.d(userComponent.getAnalyticsTracker()),
          e_2.e(ralroLorModule.provideRalroLorResource(e_2.d(userComponent.ralroLorResource()),
              e_2.d(userComponent.getSchedulersProvider()))),
          e_2.e(categoryBarModule.provideInvalidateHelpCacheUseCase(helpTicketCounterRepository(),
              e_2.d(userComponent.getSchedulersProvider()))),
          e_2.e(userMenuModule.provideNewsDatasource(menuVisitedDataSource())),
          e_2.e(userMenuModule.provideMenuItemDatasource(menuVisitedDataSource())),
          e_2.e(creditModule.provideCreditOnboardingUseCase(shouldShowRalroLorUseCase(),
              e_2.e(loyaltyModule.provideLoyaltyGate(loyaltyAvailability(),
                  e_2.d(userComponent.loyaltyService()))))),
          shouldShowRalroLorUseCase(), e_2.d(userComponent.getSchedulersProvider())))));
    }

    public CurrentUserUseCase currentUserUseCase() {
      return e_2.e(userResourceModule.provideAppUserSync(e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.getAppUserResource()), e_2.d(userComponent.userRepository())));
    }

    public GetMenuItemsUseCase getMenuItemsUseCase() {
      GetMenuItemsUseCase local = getMenuItemsUseCase;
      if (local == null) {
        local = e_2.e(menuItemsModule.provideGetMenuUseCase(menuItemProviders(), secondaryMenuSource(),
            e_2.d(userComponent.getSchedulersProvider())));
        getMenuItemsUseCase = local;
      }
      return local;
    }

    public Set<MenuItemProvider> menuItemProviders() {
      return ImmutableSet.<MenuItemProvider>of(
          e_2.e(menuItemsModule.provideSubscribeBelbeRexMenuItem(
              e_2.e(userMenuModule.provideBelbeRex(e_2.d(userComponent.belbeRexResource()))))),
          e_2.e(menuItemsModule.provideAppUserMenuItem(e_2.d(userComponent.getAppUserResource()))),
          e_2.e(menuItemsModule.provideNewBetaMenuItem(e_2.e(menuItemsModule.provideIsNewBetaAvailableUseCase(
              e_2.d(userComponent.getSchedulersProvider()), e_2.d(userComponent.getAppDistribution()),
              e_2.d(userComponent.getAppBuildResource()), e_2.d(userComponent.getRemoteSettings()))),
              menuItemRepository())),
          e_2.e(menuItemsModule.provideCreditMenuItem(
              e_2.e(creditModule.provideShouldDisplayCreditUseCase(creditResource())))),
          e_2.e(menuItemsModule.provideAppBuildMenuItem(e_2.d(userComponent.getAppBuildResource()))),
          e_2.e(menuItemsModule.provideAppVersionMenuItem(
              e_2.e(menuModule.provideDeviceResource(e_2.d(userComponent.getDeviceResource()))))),
          e_2.e(menuItemsModule.provideHelpSectionMenuItem(e_2.d(userComponent.getSupportUrlBuilder()),
              supportSectionInformationSource())),
          e_2.e(menuItemsModule.provideLoyaltyMenuItem(loyaltyAvailability(), menuItemRepository(),
              e_2.e(loyaltyModule.provideGetTalmeLix(loyaltyAvailability(),
                  e_2.d(userComponent.loyaltyService()))))),
          e_2.e(menuItemsModule.provideEmptyMenuItem()),
          e_2.e(menuItemsModule.provideUserMenuItem(e_2.d(userComponent.userRepository()),
              e_2.d(userComponent.getAppBuildResource()))),
          e_2.e(menuItemsModule.provideChipChangesMenuItem(e_2.e(userMenuModule.provideSubscribeBelbeRexUseCase(
              e_2.e(userMenuModule.provideBelbeRex(e_2.d(userComponent.belbeRexResource()))))))),
          e_2.e(menuItemsModule.provideUserVisitedMenuItem(e_2.d(userComponent.userRepository()))),
          e_2.e(menuItemsModule.provideRalroLorMenuItem(shouldShowRalroLorUseCase())),
          e_2.e(menuItemsModule.provideRemoteSettingsMenuItem(e_2.d(userComponent.userRepository()),
              e_2.d(userComponent.getRemoteSettingsUseCase()))));
    }

    public SecondaryMenuSource secondaryMenuSource() {
      SecondaryMenuSource local = secondaryMenuSource;
      if (local == null) {
        local = e_2.e(userMenuModule.provideSecondaryMenuResource(
            e_2.e(userMenuModule.provideMenuSecondaryApi(
                e_2.e(userMenuModule.provideMenuSecondaryApiClientDefinition(e_2.d(userComponent.apiClient()),
                    e_2.d(userComponent.getEnvironment()))),
                e_2.d(userComponent.getAnalyticsTracker()))),
            e_2.e(userMenuModule.provideSecondaryMenuRepository(e_2.d(userComponent.secondaryMenus()))),
            e_2.e(userMenuModule.provideUnreadNewsCount(e_2.d(userComponent.getContext()))),
            menuItemRepository(), e_2.d(userComponent.getMyCompanyPendingNotificationsUseCase())));
        secondaryMenuSource = local;
      }
      return local;
    }

    public MenuVisitedDataSource menuVisitedDataSource() {
      MenuVisitedDataSource local = menuVisitedDataSource;
      if (local == null) {
        local = e_2.e(userMenuModule.provideMenuItemVisitsDatasource(e_2.d(userComponent.getContext())));
        menuVisitedDataSource = local;
      }
      return local;
    }

    public MenuItemRepository menuItemRepository() {
      return e_2.e(userMenuModule.provideMenuItemVisitsUseCase(menuVisitedDataSource()));
    }

    public SupportSectionInformationSource supportSectionInformationSource() {
      return e_2.e(menuItemsModule.provideGetSupportSectionUseCase(helpTicketCounterRepository(),
          e_2.d(userComponent.supportChatSessionSupplier()), e_2.d(userComponent.getSupportUrlBuilder()),
          e_2.e(userMenuModule.provideSupportChatSession(e_2.d(userComponent.supportChatSessionResource())))));
    }

    public HelpTicketCounterRepository helpTicketCounterRepository() {
      HelpTicketCounterRepository local = helpTicketCounterRepository;
      if (local == null) {
        local = e_2.e(helpTicketCounterModule.provideHelpTicketCounter(
            e_2.e(helpTicketCounterModule.provideHelpTicketCounterApi(
                e_2.e(helpTicketCounterModule.provideHelpTicketCounterApiClientDefinition(
                    e_2.d(userComponent.apiClient()), e_2.d(userComponent.getEnvironment()))))),
            e_2.e(helpTicketCounterModule.provideHelpTicketCounterCacheRepository(
                e_2.e(helpTicketCounterModule.provideHelpTicketCounterCache(e_2.d(userComponent.getClock())))))));
        helpTicketCounterRepository = local;
      }
      return local;
    }

    public CreditResource creditResource() {
      return e_2.e(creditModule.provideCreditResource(
          e_2.e(creditModule.provideCreditApiDataSource(e_2.e(creditModule.provideCreditApiDefinition(
              e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClient()))))),
          e_2.e(creditModule.provideCreditCacheRepository(
              e_2.e(creditModule.provideCreditCache(e_2.d(userComponent.getClock())))))));
    }

    public LoyaltyAvailability loyaltyAvailability() {
      return e_2.e(loyaltyModule.provideLoyaltyAvailability(e_2.d(userComponent.loyaltyService()),
          e_2.d(userComponent.getRemoteSettingsUseCase())));
    }

    public ShouldShowRalroLorUseCase shouldShowRalroLorUseCase() {
      return e_2.e(ralroLorModule.provideRalroLorStore(e_2.d(userComponent.ralroLorResource()),
          e_2.e(ralroLorModule.provideRalroLorFlag(e_2.d(userComponent.eventCounterResource()))),
          e_2.d(userComponent.getSchedulersProvider())));
    }

    public BasePresenter<?> categoryBarPresenter() {
      return e_2.e(presenterModule.provideCategoryBarPresenter(e_2.e(categoryBarModule.provideCategoryBarPresenter(
          e_2.e(selectCategoryBarItemUseCaseModule.provideSelectCategoryBarItemUseCase(
              e_2.d(userComponent.uiScheduler()))),
          e_2.e(categoryBarModule.provideGetCategoryBarItemsUseCase(
              e_2.e(categoryBarModule.provideAvailableSectionsUseCase(e_2.d(userComponent.hereStream()))),
              e_2.d(userComponent.uiScheduler()), e_2.d(userComponent.getLocationStateSource()),
              e_2.d(userComponent.getSchedulersProvider()))),
          journeyNavigator(), e_2.e(categoryBarModule.provideCategoryBarNavigator(navigator2())),
          e_2.d(userComponent.getAnalyticsTracker()), e_2.d(userComponent.actionReader()),
          shouldShowRalroLorUseCase(), e_2.d(userComponent.getSupportUrlBuilder()),
          supportSectionInformationSource(),
          e_2.e(categoryBarModule.provideInvalidateHelpCacheUseCase(helpTicketCounterRepository(),
              e_2.d(userComponent.getSchedulersProvider())))))));
    }

    public BasePresenter<?> feedbackAcknowledgmentsPresenter() {
      return e_2.e(presenterModule.provideRatingPresenter(e_2.e(feedbackPresenterModule.providePresenter(
          e_2.d(userComponent.fallbackStateHolder()),
          journeyEndHandler(),
          e_2.e(lormeRiaModule.providesQuaneVanHandler(e_2.d(userComponent.cyveZoRepository()),
              e_2.d(userComponent.getSchedulersProvider()))),
          e_2.d(userComponent.getReachability()), e_2.d(userComponent.getAnalyticsTracker()),
          e_2.e(loyaltyModule.provideLoyaltyGate(loyaltyAvailability(), e_2.d(userComponent.loyaltyService()))),
          e_2.e(loyaltyModule.provideGetTalmeLix(loyaltyAvailability(), e_2.d(userComponent.loyaltyService()))),
          e_2.d(userComponent.getSupportUrlBuilder()),
          e_2.e(module.provideActivityNavigationResource(e_2.d(userComponent.viewStateWriter()), navigator2())),
          e_2.d(userComponent.getSchedulersProvider())))));
    }

    public BasePresenter<?> ralleLioPresenter() {
      return e_2.e(presenterModule.provideProfilePresenter(new RalleLioPresenter(
          e_2.d(userComponent.fallbackStateHolder()), journeyNavigator(),
          journeyEndHandler(),
          e_2.e(lormeRiaModule.providesNordaVanActions(e_2.d(userComponent.nordaVanUIResource()))),
          e_2.e(lormeRiaModule.providesNordaVanResource(e_2.d(userComponent.nordaVanUIResource()))),
          e_2.d(userComponent.nordaVanActions()), e_2.d(userComponent.getReachability()))));
    }

    public BasePresenter<?> userHelpSectionPresenter() {
      return e_2.e(presenterModule.provideMapPresenter(e_2.e(webModule.provideWebPresenter(
          e_2.d(userComponent.viewStateReader()),
          e_2.e(webModule.provideWebNavigator(deeplinkRouter(), e_2.d(userComponent.viewStateWriter()),
              navigator2())),
          e_2.d(userComponent.getPermissionManager()),
          e_2.e(module.provideLocationPermission(e_2.d(userComponent.getAnalyticsTracker()),
              e_2.d(userComponent.getPermissionManager()), activity)),
          e_2.e(webModule.provideUrlActionProcessor(ImmutableSet.of(webModule.provideSchemeParser(),
              webModule.provideHostParser(), webModule.provideQueryParser(),
              webModule.provideFragmentParser()))),
          e_2.e(webModule.provideUrlParameterProcessor()),
          e_2.d(userComponent.getAnalyticsTracker()), e_2.d(userComponent.getReachability()),
          e_2.d(userComponent.getSchedulersProvider()), getWebAuthorizationCookies()))));
    }

    public GetWebAuthorizationCookies getWebAuthorizationCookies() {
      return PresenterFactory.providePresenter(webAuthorizationModule,
          e_2.d(userComponent.authorizationResource()),
          RepositoryFactory.provideRepository(webAuthorizationModule,
              ApiClientFactory.provideApiClient(webAuthorizationModule,
                  IamGrantCodeApiFactory.provideIamGrantCodeApi(webAuthorizationModule,
                      e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClient())))),
          InteractorFactory.provideInteractor(webAuthorizationModule,
              e_2.d(userComponent.getAppBuildResource())),
          PublicHeadersFactory.providePublicHeaders(httpClientModule,
              e_2.d(userComponent.getUuidProvider()), StringConstantFactory.provideString(authModule),
              StringResourceFactory.provideStringResource(authModule, e_2.d(userComponent.getContext())),
              ApiKeyFactory.provideApiKey(authModule),
              FeatureFlagFactory.provideFeatureFlag(authModule, e_2.d(userComponent.getContext())),
              e_2.d(userComponent.getClock())));
    }

    public BasePresenter<?> eltaRexPresenter() {
      return e_2.e(presenterModule.provideCategoryPresenter(e_2.e(journeyModule.provideStateSubscriber(
          e_2.e(sharedAppModule.providesCyveZoAdapter(e_2.d(userComponent.cyveZoRepository()))),
          cyveZoStream(), e_2.d(userComponent.getResourceProvider()),
          e_2.d(userComponent.getSchedulersProvider()), e_2.d(userComponent.getTickerScheduler())))));
    }

    public BasePresenter<?> userBlacklistPresenter() {
      return e_2.e(presenterModule.provideRoutePresenter(e_2.e(navigationModule.provideBaseStatePresenter(
          e_2.d(userComponent.getAnalyticsTracker()),
          e_2.e(navigationModule.provideNavigator(navigator2(), e_2.d(userComponent.viewStateWriter()))),
          e_2.d(userComponent.getLocationStateSource()), getDevicePositionUseCase(),
          e_2.d(userComponent.userFetcher()), journeyNavigator(), e_2.d(userComponent.viewStateReader()),
          e_2.d(userComponent.getTickerScheduler()), e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.getReachability())))));
    }

    public BasePresenter<?> syreVanPresenter() {
      return e_2.e(presenterModule.provideChatPresenter(e_2.e(journeyPresentationModule.provideCyveZoPresenter(
          e_2.d(userComponent.getAnalyticsTracker()), e_2.d(userComponent.getLocationStateSource()),
          getDevicePositionUseCase(), journeyNavigator(), deeplinkRouter(),
          e_2.d(userComponent.getTickerScheduler()), e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.getReachability())))));
    }

    public BasePresenter<?> galmeTraPresenter() {
      return e_2.e(presenterModule.provideCancelPresenter(e_2.e(quameFenModule.provideNordaVanInteractor(
          e_2.d(userComponent.getReachability()), e_2.d(userComponent.getNordaVanUI()),
          e_2.d(userComponent.nordaVanActions()), journeyNavigator(),
          e_2.e(quameFenModule.provideQuameFenNavigator(navigator2())), getDevicePositionUseCase(),
          e_2.d(userComponent.getAnalyticsTracker())))));
    }

    public BasePresenter<?> ratingFeedbackPresenter() {
      return e_2.e(presenterModule.provideReceiptPresenter(e_2.e(ratingModule.provideRatingFeedbackPresenter(
          e_2.e(ratingModule.provideCommentSink(navigator2())), e_2.d(userComponent.getAnalyticsTracker()),
          e_2.d(userComponent.viewStateReader())))));
    }

    public GetDevicePositionUseCase getDevicePositionUseCase() {
      return e_2.e(homeModule.provideDevicePositionUseCase(e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.getDevicePositionResource())));
    }

    public ViewModelFactory viewModelFactory() {
      return e_2.e(viewModelModule.provideViewModelFactory(viewModels()));
    }

    public AccessibilityOptionsStore accessibilityOptionsStore() {
      return e_2.e(accessibilityModule.provideAccessibilityOptionsUseCase(
          e_2.e(accessibilityModule.provideCacheRepository(
              e_2.e(accessibilityModule.provideDatabaseCache(e_2.d(userComponent.cacheDatabaseHelper()),
                  e_2.e(accessibilityModule.provideAccessibilityOptionSerializer()),
                  e_2.d(userComponent.getClock()))),
              e_2.e(accessibilityModule.provideMemoryCache(e_2.d(userComponent.getClock()))))),
          e_2.e(accessibilityModule.provideAccessibilityApiDataSource(
              e_2.e(accessibilityModule.provideAccessibilityApi(e_2.d(userComponent.getEnvironment()),
                  e_2.d(userComponent.apiClient())))))));
    }

    public Navigator2 navigator2() {
      return e_2.e(module.provideActivityNavigator(e_2.d(userComponent.getAppLinkSaver()),
          e_2.d(userComponent.getViewStateStore()), activity));
    }

    public JourneyNavigator journeyNavigator() {
      return e_2.e(module.provideCyveZoNavigator(activity, e_2.d(userComponent.fallbackStateHolder()),
          e_2.d(userComponent.viewStateWriter()),
          e_2.d(userComponent.getExperimentVariantUseCase())));
    }

    public CyveZoStream cyveZoStream() {
      return e_2.e(lormeRiaModule.providesCyveZoResource(e_2.d(userComponent.cyveZoRepository()),
          e_2.e(lormeRiaModule.providesCyveZoUiMapper()), e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.mibeNixConfigurationSource())));
    }

    public DeeplinkRouter deeplinkRouter() {
      DeeplinkRouter local = deeplinkRouter;
      if (local == null) {
        local = appLinkModule.provideDeeplinkRouter(navigator2(), e_2.d(userComponent.getContext()),
            e_2.d(userComponent.getAuthorizationUseCase()),
            e_2.d(userComponent.getUserSessionConfigurator()),
            e_2.d(userComponent.getViewStateStore()), e_2.d(userComponent.getAppLinkSaver()),
            e_2.d(userComponent.getSupportUrlBuilder()),
            SessionRepositoryFactory.provideSessionRepository(appLinkModule,
                e_2.d(userComponent.getAnalyticsTracker()),
                e_2.d(userComponent.getAuthorizationUseCase())),
            appLinkModule.provideDatabase(e_2.d(userComponent.getContext())));
        deeplinkRouter = local;
      }
      return local;
    }

    public GeofenceRegionRepository geofenceRegionRepository() {
      GeofenceRegionRepository local = geofenceRegionRepository;
      if (local == null) {
        local = e_2.e(quaneZoModule.provideRegionStore(
            e_2.e(quaneZoModule.provideCachedRepository(
                e_2.e(quaneZoModule.provideCacheDataSource(e_2.d(userComponent.getClock()))))),
            e_2.e(quaneZoModule.provideRegionsApi(e_2.e(quaneZoModule.provideRegionsApiDefinition(
                e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClient())))))));
        geofenceRegionRepository = local;
      }
      return local;
    }

    private final app.map2.MapModule mapModule = new app.map2.MapModule();

    private final app.modules.ResourceModule resourceModule = new app.modules.ResourceModule();

    private final app.modules.AssetsModule assetsModule = new app.modules.AssetsModule();

    private BasePresenter<?> welveDexPresenter() {
      return e_2.e(presenterModule.provideBannerPresenter(e_2.e(mapModule.provideAssetMapUseCase(
          e_2.d(userComponent.getTickerScheduler()), getDevicePositionUseCase(),
          e_2.e(resourceModule.provideResourceProvider(
              e_2.e(assetsModule.provideAssetsResource(e_2.e(assetsModule.provideAssetsService(
                  e_2.e(assetsModule.provideAssetsApi(e_2.d(userComponent.getEnvironment()),
                      e_2.d(userComponent.apiClient()))))))),
              e_2.d(userComponent.mibeNixConfigurationSource()),
              e_2.d(userComponent.getSchedulersProvider())))))));
    }

    // The active journey sheets: the shared-vehicle presenters and what they send.
    private JourneyActionDispatcher journeyActionDispatcher() {
      return new JourneyActionDispatcherImpl(e_2.d(userComponent.cyveZoRepository()),
          e_2.d(userComponent.getSchedulersProvider()));
    }

    private JourneyStopper journeyStopper() {
      return new JourneyStopperImpl(e_2.d(userComponent.cyveZoRepository()), e_2.d(userComponent.clearable()),
          e_2.d(userComponent.getSchedulersProvider()));
    }

    private JourneyActionHandler journeyActionHandler() {
      return new JourneyActionRepository(new MibeNixActionSender(new ApiServiceFactory(
          e_2.d(userComponent.getEnvironment()).baseUrl(), e_2.d(userComponent.apiClient()), null)
          .createService(JvmClassMappingKt.getKotlinClass(MibeNixActionApiDefinition.class))),
          e_2.d(userComponent.getSchedulersProvider()));
    }

    private AdBannerStore adBannerStore() {
      AdvertisingModule advertisingModule = new AdvertisingModule();
      AdsModule2 adsModule2 = new AdsModule2();
      return e_2.e(advertisingModule.provideAdsInteractor(e_2.d(userComponent.getAdsRepository()),
          e_2.e(adsDependenciesModule.providePostAdvertisementImpression(
              e_2.d(userComponent.getDomainAdsResource()))),
          e_2.d(userComponent.getSchedulersProvider()),
          e_2.e(advertisingModule.provideAdsNavigator(activity, e_2.d(userComponent.viewStateWriter()))),
          e_2.e(adsDependenciesModule.provideCydazaAnalyticsSender(
              e_2.e(adsDependenciesModule.provideCydazaAnalyticsApi(e_2.d(userComponent.getEnvironment()),
                  e_2.d(userComponent.apiClient()))),
              e_2.d(userComponent.getSchedulersProvider()))),
          e_2.e(adsModule2.provideAdsSettings(
              e_2.e(adsModule2.provideAdUnitDataProvider(activity.getApplication())),
              e_2.d(userComponent.getRemoteSettingsUseCase()), currentUserUseCase(),
              e_2.e(nordaVanModule.provideQuaneVanUseCase(e_2.d(userComponent.getSchedulersProvider()),
                  e_2.d(userComponent.cyveZoRepository())))))));
    }

    private BasePresenter<?> mibeNixPresenter() {
      return e_2.e(presenterModule.provideMibeNixPresenter(e_2.e(new app.journey9.LormeRiaModule()
          .provideLormeRiaInteractor(e_2.d(userComponent.getReachability()), cyveZoStream(),
              journeyActionDispatcher(), e_2.d(userComponent.getTickerScheduler()),
              e_2.d(userComponent.getAnalyticsTracker()), journeyNavigator(), journeyStopper(),
              journeyActionHandler(), e_2.d(userComponent.getClock()),
              e_2.e(sharedAppModule.providesCyveZoAdapter(e_2.d(userComponent.cyveZoRepository()))),
              adBannerStore(), e_2.d(userComponent.getSchedulersProvider())))));
    }

    private BasePresenter<?> journeyPausedPresenter() {
      return e_2.e(presenterModule.provideFarePresenter(e_2.e(new cyvezo.di.CyveZoModule().provideCyveZo(
          e_2.d(userComponent.getReachability()), journeyNavigator(), e_2.d(userComponent.getAnalyticsTracker()),
          journeyActionDispatcher(), cyveZoStream(), e_2.d(userComponent.getTickerScheduler()),
          journeyStopper(), e_2.d(userComponent.getClock()),
          e_2.e(sharedAppModule.providesCyveZoAdapter(e_2.d(userComponent.cyveZoRepository()))),
          e_2.d(userComponent.getResourceProvider()), e_2.d(userComponent.getSchedulersProvider()),
          adBannerStore()))));
    }

    private BasePresenter<?> terminateJourneyPresenter() {
      return e_2.e(presenterModule.providePaymentPresenter(new TerminateJourneyPresenter(
          e_2.d(userComponent.getReachability()), e_2.d(userComponent.viewStateReader()),
          e_2.d(userComponent.getAnalyticsTracker()),
          e_2.e(module.provideActivityNavigationResource(e_2.d(userComponent.viewStateWriter()), navigator2())),
          journeyActionDispatcher())));
    }

    // The checkout part: the stop confirmation (the travel module) and checkout sheets.
    private BasePresenter<?> miveVelConfirmationPresenter() {
      return e_2.e(presenterModule.provideSafetyPresenter(e_2.e(new app.travel.di.CyveZoModule().provideTravelViewModel(
          e_2.d(userComponent.getReachability()), journeyNavigator(), e_2.d(userComponent.getAnalyticsTracker()),
          journeyStopper(), e_2.d(userComponent.viewStateReader()), cyveZoStream(),
          e_2.e(module.provideActivityNavigationResource(e_2.d(userComponent.viewStateWriter()), navigator2())),
          e_2.d(userComponent.getDevicePositionResource()), journeyActionHandler(),
          e_2.e(sharedAppModule.providesHelpInAppUrlResource(e_2.d(userComponent.getSupportUrlBuilder()),
              e_2.d(userComponent.mibeNixConfigurationSource()))),
          e_2.e(sharedAppModule.providesMibeNixNordaVanState(e_2.d(userComponent.cyveZoRepository()),
              e_2.d(userComponent.melvoVelCreationStore()))),
          adBannerStore(), e_2.d(userComponent.getSchedulersProvider())))));
    }

    // The checkout sheet: its arguments as lormeria.LormeRiaModule's
    // provideMibeNixPresenter passes them (that module stays out with its IxdeNiaDataModule include).
    private gpay.GPayResource gPayResource() {
      com.cydaza.rider.payments.gpay.injector.GPayNetworkModule gPayNetworkModule =
          new com.cydaza.rider.payments.gpay.injector.GPayNetworkModule();
      return e_2.e(gPayNetworkModule.provideGPayResource(gPayNetworkModule.provideGPayApiDefinition(
          e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClient()))));
    }

    private app.raltanor.IxdeNiaResource ixdeNiaResource() {
      return new app.raltanor.IxdeNiaResource(new com.cydaza.movo.data.ixdenia.IxdeNiaApiClient(
          service(com.cydaza.movo.data.ixdenia.IxdeNiaApiDefinition.class)),
          new wallet.storage.WalletBannerStorage(e_2.d(userComponent.getContext())),
          new wallet.storage.WalletTermsStorage(e_2.d(userComponent.getContext())));
    }

    private BasePresenter<?> mibeNixCheckoutPresenter() {
      mibenix.di.MibeNixModule mibeNixModule = new mibenix.di.MibeNixModule();
      app.di.RouteModule routeModule = new app.di.RouteModule();
      return e_2.e(presenterModule.provideDriverPresenter(new mibenix.checkout.MibeNixCheckoutPresenter(
          e_2.d(userComponent.getReachability()), e_2.d(userComponent.getNordaVanUI()),
          e_2.d(userComponent.nordaVanActions()), e_2.d(userComponent.resultStateReader()),
          new booking.BookAssetUseCaseImpl(e_2.d(userComponent.cyveZoRepository()),
              e_2.d(userComponent.getSchedulersProvider())),
          new terms.AcceptTermOfUseUseCaseImpl(new app.mibenix.termsofservice.TermsOfServiceAcceptor(
              service(com.cydaza.mibenix.data.termsofservice.MibeNixTermsOfServiceApiDefinition.class))),
          e_2.e(sharedAppModule.providesAppNavigator(navigator2(), e_2.d(userComponent.viewStateWriter()),
              deeplinkRouter())),
          e_2.d(userComponent.getActionStore()), e_2.d(userComponent.getAnalyticsTracker()), journeyNavigator(),
          e_2.e(new pritemex.PriteMexModule().providePriteMex(
              e_2.e(userMenuModule.provideLocalStorage(e_2.d(userComponent.getContext()))))),
          new mibenix.checkout.ActivityCheckoutNavigator(activity, e_2.d(userComponent.viewStateWriter()), navigator2()),
          e_2.d(userComponent.getNotificationManager()), e_2.d(userComponent.melvoVelStateUseCase()),
          e_2.d(userComponent.melvoVelCreationCommands()),
          e_2.e(new com.cydaza.rider.presentation.payment.injector.StringResourceModule()
              .provideStringResource(e_2.d(userComponent.userRepository()))),
          e_2.d(userComponent.getResourceProvider()),
          e_2.e(mibeNixModule.provideMelvoVelCreationWatcher(e_2.d(userComponent.filteredStateSource()),
              e_2.e(mibeNixModule.provideDocumentValidationResource(e_2.e(mibeNixModule.provideDocumentStateRepository(
                  e_2.e(mibeNixModule.provideDocumentStateApiDefinition(e_2.d(userComponent.getEnvironment()),
                      e_2.d(userComponent.apiClient()))))))),
              e_2.d(userComponent.getSchedulersProvider()))),
          new notificationupdates.StreamNotificationUpdateSubscriber(e_2.d(userComponent.getStreamProcessor())),
          new assets.AssetWalkingRouteUpdatesImpl(e_2.e(routeModule.provideRouteApi(e_2.e(
              routeModule.provideRouteApiDefinition(e_2.d(userComponent.getEnvironment()),
                  e_2.d(userComponent.apiClient()))))), getDevicePositionUseCase()),
          e_2.e(new app.di.PaymentStatesModule().providePaymentMethodProvider(paymentRepository(),
              e_2.d(userComponent.userRepository()))),
          getDevicePositionUseCase(), e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.getTickerScheduler()),
          e_2.e(resourceModule.provideResourceProvider(
              e_2.e(assetsModule.provideAssetsResource(e_2.e(assetsModule.provideAssetsService(
                  e_2.e(assetsModule.provideAssetsApi(e_2.d(userComponent.getEnvironment()),
                      e_2.d(userComponent.apiClient()))))))),
              e_2.d(userComponent.mibeNixConfigurationSource()), e_2.d(userComponent.getSchedulersProvider()))),
          shouldShowRalroLorUseCase(), e_2.e(quaneZoModule.provideRegionResource(geofenceRegionRepository())),
          e_2.e(new payment.list.PaymentMethodModule().googlePayUseCase(gPayResource(),
              paymentRepository(), e_2.d(userComponent.getSchedulersProvider()))),
          new app.raltanor.KtuExperienceBannerUseCase(ixdeNiaResource(), e_2.d(userComponent.featureFlagResource())),
          new app.raltanor.DismissBannerUseCase(ixdeNiaResource()), new app.raltanor.BannerCountUseCase(ixdeNiaResource()),
          e_2.d(userComponent.viewStateReader()),
          e_2.e(sharedAppModule.providesCyveZoAdapter(e_2.d(userComponent.cyveZoRepository()))),
          new metrics.SendMetricUseCase(e_2.d(userComponent.metricsManager())),
          new app.googlepay.PaymentDataLoader(activity, e_2.d(userComponent.paymentsClient())),
          new payment.gpay.ResourceConfigProvider(gPayResource()), currentUserUseCase())));
    }
    // Hire: the searching sheet's presenter and what it reaches.
    private final app.injector.modules.CounterOfferModule counterOfferModule =
        new app.injector.modules.CounterOfferModule();

    private auctiondomain.AuctionResource auctionResource;

    private cache.RxTieredCache<String, com.cydaza.rider.domain.cabifyanalytics.CydazaAnalyticsEventKey> cydazaAnalyticsEventRepository;

    private BasePresenter<?> hirePresenter() {
      environment.Environment2 environment = e_2.d(userComponent.getEnvironment());
      return e_2.e(presenterModule.provideTipPresenter(e_2.e(counterOfferModule.provideHireViewModel(
          e_2.d(userComponent.fallbackStateHolder()),
          e_2.e(counterOfferModule.provideHireNavigator(navigator2())),
          e_2.e(module.provideActivityNavigationResource(e_2.d(userComponent.viewStateWriter()), navigator2())),
          e_2.d(userComponent.nordaVanActions()), e_2.d(userComponent.getAnalyticsTracker()),
          e_2.d(userComponent.getReachability()), e_2.d(userComponent.nordaVanCallbacks()),
          e_2.d(userComponent.getTickerScheduler()), journeyCreator(), e_2.d(userComponent.errorStreamSource()),
          psd2Authenticator(), e_2.d(userComponent.getResourceProvider()),
          e_2.d(userComponent.journeyRefreshUseCase()), e_2.d(userComponent.resultStateReader()),
          e_2.d(userComponent.resultStateWriter()), deeplinkRouter(), cyveZoStream(),
          e_2.d(userComponent.getNotificationManager()),
          e_2.e(new auction.AuctionResourceModule().provideAuctionHandle(auctionResource())),
          e_2.d(userComponent.getPermissionManager()),
          e_2.e(module.provideLocationPermission(e_2.d(userComponent.getAnalyticsTracker()),
              e_2.d(userComponent.getPermissionManager()), activity)),
          e_2.e(counterOfferModule.provideSendCounterOfferAction(e_2.d(userComponent.getSchedulersProvider()),
              e_2.e(counterOfferModule.provideCounterOfferClient(
                  counterOfferModule.provideCounterOfferApiDefinition(environment, e_2.d(userComponent.apiClient())))))),
          e_2.d(userComponent.viewStateWriter()), e_2.d(userComponent.getRemoteSettingsUseCase()),
          keyedAnalyticsSender(), currentUserUseCase(), e_2.d(userComponent.journeyRepository()),
          e_2.e(loyaltyModule.provideLoyaltyGate(loyaltyAvailability(), e_2.d(userComponent.loyaltyService()))),
          lorbeTraPresenter(), adBannerStore(), e_2.d(userComponent.getSchedulersProvider()),
          e_2.e(adsDependenciesModule.provideCydazaAnalyticsSender(
              e_2.e(adsDependenciesModule.provideCydazaAnalyticsApi(environment, e_2.d(userComponent.apiClient()))),
              e_2.d(userComponent.getSchedulersProvider()))),
          e_2.d(userComponent.getLocalizationResource()), e_2.d(userComponent.getExperimentVariantUseCase()),
          e_2.e(new alsalor.di.AlsalorModule().provideAlsalorFlagUseCase(alsalorResource())),
          e_2.e(new alsalor.di.AlsalorModule().provideUpsellJourneyUseCase(alsalorResource())),
          e_2.e(counterOfferModule.provideTransitionInfoRepository(e_2.d(userComponent.eventCounterResource()))),
          e_2.e(counterOfferModule.provideTransitionInfoShownStore(e_2.d(userComponent.eventCounterResource()))),
          e_2.e(lormeRiaModule.providesViewStateNavigator(navigator2(), e_2.d(userComponent.viewStateWriter()))),
          e_2.d(userComponent.errorBranchStreamSource())))));
    }

    private journey3.JourneyCreator journeyCreator() {
      return e_2.e(nordaVanModule.provideNordaVanUseCase(e_2.d(userComponent.getJourneyResource()),
          e_2.d(userComponent.nordaVanUIResource()),
          e_2.e(new StopModule().provideStopUseCase(e_2.d(userComponent.stopResource()),
              e_2.d(userComponent.getSchedulersProvider()))),
          e_2.e(nordaVanModule.provideIdGenerator()),
          e_2.e(nordaVanModule.provideNationalIdUseCase(e_2.d(userComponent.userRepository()))),
          e_2.d(userComponent.userRepository()), e_2.d(userComponent.getClock()),
          e_2.d(userComponent.getRemoteSettingsUseCase()),
          gPayResource(),
          // The app graph's AdminFlagStore is both admin flag resources; the home's getter names the other.
          e_2.e(nordaVanModule.provideAdminFlagUseCase((admin.AdminFlagResource) e_2.d(userComponent.getAdminFlagResource()))),
          auctionResource()));
    }

    private auctiondomain.AuctionResource auctionResource() {
      auctiondomain.AuctionResource local = auctionResource;
      if (local == null) {
        auction.AuctionModule auctionModule = new auction.AuctionModule();
        local = auctionModule.provideAuctionResource(e_2.e(auctionModule.provideAuctionApi(
            e_2.e(auctionModule.provideAuctionApiDefinition(e_2.d(userComponent.getEnvironment()),
                e_2.d(userComponent.apiClient()))))), e_2.d(userComponent.eventCounterResource()));
        auctionResource = local;
      }
      return local;
    }

    private psd2.Psd2Authenticator psd2Authenticator() {
      app.payment.di.Psd2ConfirmModule psd2ConfirmModule = new app.payment.di.Psd2ConfirmModule();
      return e_2.e(psd2ConfirmModule.providePsd2Authenticator(
          e_2.e(psd2ConfirmModule.providePsd2Api(e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClient()))),
          e_2.e(module.provideAppBuildInfo(activity, e_2.d(userComponent.getAppBuildResource()))),
          e_2.d(userComponent.getSchedulersProvider()), e_2.d(userComponent.metricsManager())));
    }

    private app.analytics5.KeyedAnalyticsSender keyedAnalyticsSender() {
      com.cydaza.rider.presentation.states.hire.injector.CydazaEventsModule cydazaEventsModule =
          new com.cydaza.rider.presentation.states.hire.injector.CydazaEventsModule();
      cache.RxTieredCache<String, com.cydaza.rider.domain.cabifyanalytics.CydazaAnalyticsEventKey> local = cydazaAnalyticsEventRepository;
      if (local == null) {
        local = cydazaEventsModule.providesAnalyticsEventRepository(
            e_2.e(cydazaEventsModule.providesAnalyticsInMemoryCacheDataSource(e_2.d(userComponent.getClock()))),
            e_2.e(cydazaEventsModule.providesAnalyticsDatabaseCacheDataSource(e_2.d(userComponent.getClock()),
                e_2.d(userComponent.cacheDatabaseHelper()),
                e_2.e(cydazaEventsModule.providesAnalyticsDataDataSerializer()))));
        cydazaAnalyticsEventRepository = local;
      }
      return e_2.e(cydazaEventsModule.providesAnalyticsResource(local,
          new app.analytics5.CydazaAnalyticsResource(e_2.e(adsDependenciesModule.provideCydazaAnalyticsApi(
              e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClient())))),
          e_2.d(userComponent.getSchedulersProvider())));
    }

    private lorbeTra.LorbeTraPresenter lorbeTraPresenter() {
      CancelBadPracticesModule cancelBadPracticesModule = new CancelBadPracticesModule();
      ChangeDriverModule changeDriverModule = new ChangeDriverModule();
      return e_2.e(new app.di.cancel.LorbeTraModule().provideLorbeTraPresenter(
          e_2.e(lormeRiaModule.providesQuaneVanRepository(e_2.d(userComponent.cyveZoRepository()))),
          e_2.d(userComponent.getAnalyticsTracker()),
          e_2.e(cancelBadPracticesModule.provideCancelBadPracticesUseCase(
              e_2.e(cancelBadPracticesModule.provideCancelBadPracticesResource(
                  e_2.e(cancelBadPracticesModule.provideCancelBadPracticesApi(
                      e_2.e(cancelBadPracticesModule.provideCancelBadPracticesApiDefinition(
                          e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClient()))))))))),
          e_2.d(userComponent.getResourceProvider()),
          e_2.e(changeDriverModule.provideChangeDriverUseCase(
              e_2.e(changeDriverModule.provideChangeDriverResource(
                  e_2.e(changeDriverModule.provideChangeDriverApi(
                      e_2.e(changeDriverModule.provideChangeDriverApiDefinition(
                          e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClient()))))))),
              e_2.d(userComponent.getSchedulersProvider()))),
          e_2.d(userComponent.getSchedulersProvider())));
    }

    private alsalor.AlsalorResource alsalorResource() {
      alsalor.di.AlsalorModule alsalorModule = new alsalor.di.AlsalorModule();
      return e_2.e(alsalorModule.provideAlsalorResource(
          e_2.e(alsalorModule.provideAlsalorDataSource(e_2.d(userComponent.getContext()))),
          e_2.e(alsalorModule.provideAlsalorApi(e_2.e(alsalorModule.provideAlsalorApiDefinition(
              e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClient())))))));
    }

    // The booked-vehicle start sheet, the safety kit and the cancel reasons (part journeystart).
    private final di.module.ServicesModule servicesModule = new di.module.ServicesModule();

    private BasePresenter<?> journeyStartPresenter() {
      app.di.RouteModule routeModule = new app.di.RouteModule();
      return e_2.e(presenterModule.provideInvoicePresenter(e_2.e(servicesModule.provideJourneyViewModel(
          e_2.e(servicesModule.provideViewStateNavigator(navigator2(), e_2.d(userComponent.viewStateWriter()))),
          journeyNavigator(), e_2.d(userComponent.getReachability()),
          new assets.AssetWalkingRouteUpdatesImpl(e_2.e(routeModule.provideRouteApi(e_2.e(
              routeModule.provideRouteApiDefinition(e_2.d(userComponent.getEnvironment()),
                  e_2.d(userComponent.apiClient()))))), getDevicePositionUseCase()),
          cyveZoStream(), e_2.d(userComponent.getAnalyticsTracker()), e_2.d(userComponent.getTickerScheduler()),
          journeyActionDispatcher(),
          e_2.e(servicesModule.provideCyveZoUpdater(e_2.d(userComponent.cyveZoRepository()),
              e_2.d(userComponent.getSchedulersProvider()))),
          journeyActionHandler(), getDevicePositionUseCase(),
          e_2.e(sharedAppModule.providesCyveZoAdapter(e_2.d(userComponent.cyveZoRepository()))),
          e_2.e(new com.cydaza.rider.presentation.payment.injector.StringResourceModule()
              .provideStringResource(e_2.d(userComponent.userRepository()))),
          e_2.d(userComponent.getClock()), e_2.d(userComponent.getResourceProvider()), adBannerStore(),
          e_2.d(userComponent.getSchedulersProvider())))));
    }

    private <T> T service(Class<T> definition) {
      return new ApiServiceFactory(e_2.d(userComponent.getEnvironment()).baseUrl(), e_2.d(userComponent.apiClient()),
          null).createService(JvmClassMappingKt.getKotlinClass(definition));
    }

    private app.payment.PaymentRepository paymentRepository() {
      return new app.payment.PaymentRepository(
          new paymentdata.PaymentApiImpl(service(com.cydaza.rider.data.payment.PaymentMethodApiDefinition.class)),
          new paymentdata.PaymentMethodOptionsApiImpl(
              service(com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition.class)),
          new com.cydaza.rider.data.payment.direct.AddPaymentApiClient(
              service(com.cydaza.rider.data.payment.direct.AddPaymentApiDefinition.class)),
          new paymentdata.LocalPaymentMethodDataSourceImpl(e_2.d(userComponent.getContext())),
          e_2.d(userComponent.userRepository()));
    }

    private BasePresenter<?> renveNoPresenter() {
      app.analytics5.CydazaAnalyticsSender sender = e_2.e(adsDependenciesModule.provideCydazaAnalyticsSender(
          e_2.e(adsDependenciesModule.provideCydazaAnalyticsApi(e_2.d(userComponent.getEnvironment()),
              e_2.d(userComponent.apiClient()))),
          e_2.d(userComponent.getSchedulersProvider())));
      panicbutton.GetPanicButtonActionUseCase panicButtonAction = new panicbutton.GetPanicButtonActionUseCase(
          e_2.d(userComponent.fallbackStateHolder()), e_2.d(userComponent.getClock()));
      return e_2.e(presenterModule.provideMessagePresenter(new renveno.RenveNoPresenter(
          new panicbutton.GetSafetyKitOptionsUseCase(), panicButtonAction, sender,
          e_2.d(userComponent.getAnalyticsTracker()), new renveno.RenveNoNavigatorImpl(navigator2()),
          e_2.e(new panicbutton.di.PanicButtonModule().providePanicButtonAction(
              new panicaction.PanicButtonActionUseCase(panicButtonAction, e_2.d(userComponent.fallbackStateHolder()),
                  e_2.d(userComponent.getContext())),
              sender, currentUserUseCase(), e_2.d(userComponent.getAnalyticsTracker()),
              e_2.d(userComponent.getSchedulersProvider()))),
          e_2.d(userComponent.fallbackStateHolder()), cyveZoStream())));
    }

    private BasePresenter<?> ralleLioReasonPresenter() {
      app.rallelio.RalleLioReasonModule ralleLioReasonModule = new app.rallelio.RalleLioReasonModule();
      cancelreason.RiderCancelReasonResource resource = e_2.e(ralleLioReasonModule.provideRalleLioReasonResource(
          e_2.e(ralleLioReasonModule.provideRalleLioReasonApi(e_2.e(ralleLioReasonModule.provideRalleLioReasonApiDefinition(
              e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClient())))))));
      return e_2.e(presenterModule.provideWalletPresenter(e_2.e(ralleLioReasonModule.provideRalleLioReasonPresenter(
          e_2.e(ralleLioReasonModule.provideSendRalleLioReasonUseCase(resource,
              e_2.d(userComponent.getSchedulersProvider()))),
          e_2.e(ralleLioReasonModule.provideGetRalleLioReasonsUseCase(resource,
              e_2.d(userComponent.getSchedulersProvider()))),
          e_2.d(userComponent.getAnalyticsTracker())))));
    }

    // The predictions sheets (HomeModule's two presenters) and the bindings they take.
    private final app.injection.TaxiModule taxiModule = new app.injection.TaxiModule();

    private final app.injection.BannerModule bannerModule = new app.injection.BannerModule();

    private final com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule homeServicesModule =
        new com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule();

    private final com.cydaza.rider.presentation.states.travelhome.injector.LocationPopupModule locationPopupModule =
        new com.cydaza.rider.presentation.states.travelhome.injector.LocationPopupModule();

    public BasePresenter<?> predictionsPresenter() {
      com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule homeServices = homeServicesModule;
      com.cydaza.rider.domain.homeservices.HomeServiceRepository homeServiceResource = e_2.e(homeServices.provideHomeServicesResource(
          e_2.e(homeServices.provideHomeServicesApi(e_2.e(homeServices.provideHomeServicesApiDefinition(
              e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClient()))))),
          e_2.e(homeServices.provideHomeServicesRepository(
              e_2.e(homeServices.provideDatabaseCacheDataSource(e_2.d(userComponent.getClock()),
                  e_2.e(homeServices.providesDataSerializer()), e_2.d(userComponent.getCacheDatabase()))),
              e_2.e(homeServices.provideInMemoryCacheDataSource(e_2.d(userComponent.getClock())))))));
      app.user.ShowToolTipUseCase showToolTip = new app.user.ShowToolTipInteractor(
          e_2.d(userComponent.toolTipRepository()), e_2.d(userComponent.getSchedulersProvider()));
      return e_2.e(presenterModule.provideLostItemPresenter(e_2.e(homeModule.providePredictionsPresenter(
          getDevicePositionUseCase(), availableTaxisUseCase(), predictionsRepository(), getLocationUseCase(),
          e_2.d(userComponent.getNordaVanUI()), e_2.d(userComponent.nordaVanActions()), journeyNavigator(),
          homeNavigator(), e_2.d(userComponent.getAnalyticsTracker()),
          e_2.d(userComponent.getLocationStateSource()), currentUserUseCase(),
          e_2.e(promotionalBadgeModule.providePromotionalBadgeUseCase(
              e_2.e(promotionalBadgeModule.providePromotionalBadgeResource(
                  e_2.e(promotionalBadgeModule.providePromotionalBadgeApi(
                      e_2.d(userComponent.getRemoteSettings()))))))),
          e_2.d(userComponent.getTickerScheduler()), e_2.d(userComponent.getReachability()),
          e_2.d(userComponent.getSchedulersProvider()),
          new accessibility.HasAccessibilityBeenShowedImpl(e_2.d(userComponent.eventCounterResource())),
          new accessibility.MarkAccessibilityAsSeenImpl(e_2.d(userComponent.eventCounterResource())),
          e_2.d(userComponent.melvoVelCreationCommands()), deeplinkRouter(), bannerProvider(),
          e_2.d(userComponent.getAnnouncer()), e_2.d(userComponent.melvoVelStateUseCase()),
          e_2.e(resourceModule.provideResourceProvider(
              e_2.e(assetsModule.provideAssetsResource(e_2.e(assetsModule.provideAssetsService(
                  e_2.e(assetsModule.provideAssetsApi(e_2.d(userComponent.getEnvironment()),
                      e_2.d(userComponent.apiClient()))))))),
              e_2.d(userComponent.mibeNixConfigurationSource()), e_2.d(userComponent.getSchedulersProvider()))),
          shouldShowRalroLorUseCase(),
          e_2.e(homeServices.provideHomeServiceUseCase(e_2.d(userComponent.getSchedulersProvider()),
              homeServiceResource)),
          e_2.e(homeServices.provideHomeServiceInteractor(homeServiceResource,
              e_2.d(userComponent.getSchedulersProvider()))),
          e_2.e(homeModule.provideRalroLor(e_2.e(locationPopupModule.provideLocationPopupUseCase(
              e_2.e(locationPopupModule.provideLocationPopupRepository(
                  e_2.e(locationPopupModule.provideLocationPopupDatabaseCache(e_2.d(userComponent.getClock()),
                      e_2.e(locationPopupModule.providesLocationPopupDataSerializer()),
                      e_2.d(userComponent.getCacheDatabase()))),
                  e_2.e(locationPopupModule.provideLocationPopupInMemoryCache(e_2.d(userComponent.getClock()))))))),
              e_2.d(userComponent.getClock()), e_2.d(userComponent.getSchedulersProvider()))),
          e_2.d(userComponent.getResourceProvider()), locationPermission(),
          e_2.d(userComponent.getRemoteSettingsUseCase()), showToolTip, e_2.d(userComponent.toolTipRepository()),
          e_2.d(userComponent.getExperimentVariantUseCase()), e_2.d(userComponent.resultStateReader()),
          loyaltyAvailability(),
          e_2.e(loyaltyModule.provideTooltipVariant(showToolTip, e_2.d(userComponent.getExperimentVariantUseCase()),
              e_2.d(userComponent.userRepository()))),
          e_2.d(userComponent.syncAdvertisementsUseCase()), e_2.d(userComponent.viewStateWriter()),
          new bannertracking.BannerTrackingManager(e_2.d(userComponent.getAnalyticsTracker()))))));
    }

    public BasePresenter<?> predictionsDeliveryPresenter() {
      return e_2.e(presenterModule.provideSupportPresenter(e_2.e(homeModule.provideHomePresenter(
          getDevicePositionUseCase(), availableTaxisUseCase(), predictionsRepository(), getLocationUseCase(),
          e_2.d(userComponent.getNordaVanUI()), e_2.d(userComponent.nordaVanActions()), journeyNavigator(),
          homeNavigator(), e_2.d(userComponent.getAnalyticsTracker()),
          e_2.d(userComponent.getLocationStateSource()), currentUserUseCase(),
          e_2.d(userComponent.getTickerScheduler()), e_2.d(userComponent.getReachability()),
          e_2.d(userComponent.getSchedulersProvider()), loyaltyAvailability(), deeplinkRouter(), bannerProvider(),
          locationPermission(), e_2.d(userComponent.viewStateWriter())))));
    }

    public availabletaxis.SubscribeToAvailableTaxisUseCase availableTaxisUseCase() {
      return e_2.e(taxiModule.provideTaxiSubscription(e_2.d(userComponent.getSchedulersProvider()),
          e_2.e(taxiModule.provideTaxiResource(e_2.e(taxiModule.provideTaxiApi(
              e_2.e(taxiModule.provideTaxiRequestDefinition(e_2.d(userComponent.getEnvironment()),
                  e_2.d(userComponent.apiClient())))))))));
    }

    public predictions.GetPredictions predictionsRepository() {
      // The user graph's FloatAnimator is its PredictionsResource (the suggestions repository).
      return e_2.e(bannerModule.provideGetPredictions(e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.floatAnimator())));
    }

    public app.banner.BannerProvider bannerProvider() {
      return e_2.e(bannerModule.provideGetBanners(e_2.e(bannerModule.provideBannerResource(
          e_2.e(bannerModule.provideBannerApi(e_2.e(bannerModule.provideBannerApiDefinition(
              e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClientBuilder())))))))));
    }

    public geolocation.GetLocationUseCase getLocationUseCase() {
      // No module of the home's graph binds it: built as the place screens' modules build it.
      return new geolocation.GetLocationUseCaseImpl(e_2.d(userComponent.getLocationsResource()),
          e_2.d(userComponent.hereResource()), e_2.d(userComponent.getSchedulersProvider()));
    }

    public app.analytics.events.HomeNavigator homeNavigator() {
      return e_2.e(homeModule.providePredictionsNavigator(navigator2(), e_2.d(userComponent.viewStateWriter())));
    }

    public com.cydaza.rider.permission.PermissionRequester2 locationPermission() {
      return e_2.e(module.provideLocationPermission(e_2.d(userComponent.getAnalyticsTracker()),
          e_2.d(userComponent.getPermissionManager()), activity));
    }

    // The home's view models (the no-location, GPS-disabled and no-service sheets), keyed by the class each screen asks for.
    private final app.nordavan.di.NordaVanViewModelModule noLocationModule = new app.nordavan.di.NordaVanViewModelModule();

    private final app.di4.NordaVanModule gpsDisabledModule = new app.di4.NordaVanModule();

    private Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> viewModels() {
      return ImmutableMap.<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>>builder()
          .put(app.nolocation.NoLocationPermissionsViewModel.class, this::noLocationPermissionsViewModel)
          .put(ui.gpsdisabled.GpsDisabledViewModel.class, this::gpsDisabledViewModel)
          .put(app.nordavan.NordaVanPresenter.class, this::noServiceHereViewModel)
          // Journey setup: the setup screen.
          .put(dravatec.DravaTecViewModel.class, this::dravaTecViewModel)
          // End of journey: the tips sheet.
          .put(app.tips.TipsViewModel.class, this::tipsViewModel)
          // The no-driver-found sheet.
          .put(notfound.NotFoundViewModel.class, this::notFoundViewModel)
          // The setup's rider selector.
          .put(app.journey.guestriders.GuestRidersPresenter.class, this::guestRidersPresenter)
          // The confirm-pickup sheet.
          .put(presentation.confirmpickup.ConfirmPickupPresenter.class, this::confirmPickupPresenter)
          // The confirm-price sheet that the confirm-pickup sheet opens.
          .put(analytics.CreateJourneyPresenter.class, this::createJourneyPresenter)
          // End of journey: the rating sheet of a journey left unrated.
          .put(rating.state.RatingViewModel.class, this::ratingViewModel)
          // The checkout's high-demand sheet.
          .put(analytics2.DralaFenViewModel.class, this::dralaFenViewModel)
          // The hired sheet.
          .put(app.journey10.HiredJourneyViewModel.class, this::hiredJourneyViewModel)
          // The beta enrollment dialog.
          .put(appdistribution.enrollment.AppDistributionEnrollmentViewModel.class, this::appDistributionEnrollmentViewModel)
          // The checkout.
          .put(checkout.ConfirmPricePresenter.class, this::confirmPricePresenter)
          // The driver-cancel, no-show and paused sheets.
          .put(app.drivercancel.DriverCancelViewModel.class, this::driverCancelViewModel)
          .put(app.noshow.NoShowViewModel.class, this::noShowViewModel)
          .put(journey.paused.JourneyPausedViewModel.class, this::journeyPausedViewModel)
          // The driver's public profile, the arrived and the on-board sheets.
          .put(app.analytics.driverprofile.DriverProfileViewModel.class, this::driverProfileViewModel)
          .put(app.journey.arrived.ConfirmPickupViewModel.class, this::arrivedJourneyViewModel)
          .put(app.journey.pickup.JourneyPickupPresenter.class, this::journeyPickupPresenter)
          // The checkout's payment method sheet and the booking confirmation of a reservation.
          .put(app.payment.mapping.SelectPaymentMethodViewModel.class, this::selectPaymentMethodViewModel)
          .put(app.reservation.confirmation.ReservationConfirmationViewModel.class, this::reservationConfirmationViewModel)
          .build();
    }

    private androidx.lifecycle.ViewModel noLocationPermissionsViewModel() {
      return e_2.e(noLocationModule.provideViewModel(e_2.d(userComponent.getNordaVanUI()),
          e_2.d(userComponent.nordaVanActions()), journeyNavigator(), locationPermission(), currentUserUseCase(),
          e_2.e(noLocationModule.provideNavigator(navigator2())), e_2.d(userComponent.getAnalyticsTracker()),
          e_2.d(userComponent.getResourceProvider()), e_2.d(userComponent.viewStateWriter())));
    }

    private androidx.lifecycle.ViewModel gpsDisabledViewModel() {
      return e_2.e(gpsDisabledModule.provideNordaVanViewModel(journeyNavigator(), e_2.d(userComponent.nordaVanActions()),
          e_2.e(homeModule.provideDevicePositionLocation(e_2.d(userComponent.getDevicePositionResource()),
              e_2.d(userComponent.getSchedulersProvider()))),
          categoryBarSelection(), currentUserUseCase(), e_2.d(userComponent.getAnalyticsTracker()),
          e_2.d(userComponent.getResourceProvider()), e_2.d(userComponent.viewStateWriter())));
    }

    private androidx.lifecycle.ViewModel noServiceHereViewModel() {
      // No module of the first commit provides it: built as its constructor asks.
      return new app.nordavan.NordaVanPresenter(e_2.d(userComponent.nordaVanActions()), journeyNavigator(),
          getDevicePositionUseCase(), categoryBarSelection(), e_2.d(userComponent.getAnalyticsTracker()),
          e_2.d(userComponent.viewStateWriter()), e_2.d(userComponent.getResourceProvider()),
          e_2.d(userComponent.getSchedulersProvider()));
    }

    private app.categorybar.selection.GetCategoryBarSelection categoryBarSelection() {
      return e_2.e(selectCategoryBarItemUseCaseModule.provideSelectCategoryBarItemUseCaseImpl(
          e_2.d(userComponent.uiScheduler()), e_2.d(userComponent.getSchedulersProvider())));
    }

    // Journey request, vehicle, price and booking: the rider selector's view model (the
    // setup's RiderSelectorBottomSheetFragment); no module of the first commit provides it: built as its
    // constructor asks, the guests read from the session's guest store.
    private androidx.lifecycle.ViewModel guestRidersPresenter() {
      return new app.journey.guestriders.GuestRidersPresenter(new app.journey.guestriders.model.GuestRidersState(),
          currentUserUseCase(), (app.guests.GuestRidersUseCase) e_2.d(userComponent.ralnoRioLoaderSource()),
          e_2.d(userComponent.getSchedulersProvider()));
    }

    // Asset sharing: the rating sheet, as RatingModule builds it; its navigator opens the parking photo.
    private BasePresenter<?> mibeNixRatingPresenter() {
      rating.RatingApiClient ratingApi = new rating.RatingApiClient(
          service(com.cydaza.rider.data.rating.RatingApiDefinition.class));
      return e_2.e(presenterModule.provideAddressPresenter(e_2.e(ratingModule.provideMibeNixRatingPresenter(
          e_2.d(userComponent.getReachability()), e_2.d(userComponent.getAnalyticsTracker()),
          new ratings.GetRatingOptions(ratingApi), new ratings.RatingUseCase(ratingApi), journeyActionDispatcher(),
          journeyNavigator(), new app.beldalin.MibeNixNavigatorImpl(navigator2()), activity,
          e_2.d(userComponent.getResourceProvider()), cyveZoStream(),
          new app.journey2.CyveZoCall(e_2.d(userComponent.cyveZoRepository())), adBannerStore(),
          e_2.d(userComponent.getSchedulersProvider())))));
    }

    // Active journey and tracking: the no-driver-found sheet's view model, from its module.
    private final app.accessibility.di.AccessibilityProviders notFoundModule = new app.accessibility.di.AccessibilityProviders();

    private androidx.lifecycle.ViewModel notFoundViewModel() {
      return e_2.e(notFoundModule.provideAccessibilityViewModel(e_2.d(userComponent.fallbackStateHolder()),
          e_2.d(userComponent.journeyWaiter()),
          journeyEndHandler(), e_2.d(userComponent.getAnalyticsTracker()), e_2.d(userComponent.actionReader()),
          e_2.e(accessibilityModule.provideGetAccessibilityOptionsUseCase(
              e_2.d(userComponent.getSchedulersProvider()), accessibilityOptionsStore())),
          e_2.d(userComponent.getAnnouncer()), e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.getResourceProvider())));
    }

    // End of journey: the drop-off rating sheet's presenter and the tips sheet's view model.
    private app.journey4.JourneyEndHandler journeyEndHandler() {
      return e_2.e(endJourneyModule.provideEndJourneyUseCase(e_2.d(userComponent.journeyTerminationUseCase()),
          e_2.d(userComponent.journeyRefreshUseCase()), e_2.d(userComponent.getSchedulersProvider())));
    }

    private BasePresenter<?> dropOffPresenter() {
      rating.RatingApiClient ratings = new rating.RatingApiClient(
          service(com.cydaza.rider.data.rating.RatingApiDefinition.class));
      return e_2.e(ratingModule.provideDropOffPresenter(e_2.d(userComponent.fallbackStateHolder()),
          new ratings.GetRatingOptions(ratings), new ratings.RatingUseCase(ratings), ratingTicketActions(),
          e_2.e(ratingModule.provideCommentNavigator(navigator2(), e_2.d(userComponent.viewStateWriter()), activity)),
          e_2.d(userComponent.resultStateReader()), journeyEndHandler(), journeyNavigator(),
          e_2.d(userComponent.viewStateWriter()), tipOptions(),
          e_2.e(module.provideActivityNavigationResource(e_2.d(userComponent.viewStateWriter()), navigator2())),
          e_2.d(userComponent.getResourceProvider()), e_2.d(userComponent.getAnalyticsTracker()),
          e_2.d(userComponent.getSchedulersProvider()), e_2.d(userComponent.getReachability())));
    }

    private androidx.lifecycle.ViewModel tipsViewModel() {
      tips.di.TipsModule tipsModule = new tips.di.TipsModule();
      return e_2.e(tipsModule.provideTipsViewModel(e_2.d(userComponent.fallbackStateHolder()), journeyEndHandler(),
          e_2.d(userComponent.journeyRefreshUseCase()), e_2.d(userComponent.viewStateReader()),
          tipsModule.provideTipsSender(tipsResource(tipsModule)),
          e_2.d(userComponent.getAnalyticsTracker()), e_2.d(userComponent.getSchedulersProvider())));
    }

    // Journey setup: the setup screen's view model, built through its @Inject constructor.
    private androidx.lifecycle.ViewModel dravaTecViewModel() {
      return new dravatec.DravaTecViewModel(e_2.d(userComponent.nordaVanActions()),
          new suggestion.GetSuggestedLocationsUseCase(e_2.d(userComponent.floatAnimator())), journeyNavigator());
    }
    // The confirm-pickup sheet, as ralbelia/NordaVanModule builds it, over the journey creation view
    // (journey.checkout.NordaVanModule) and the estimate data layer.
    private final presentation.base.SavedStateStore savedStateStore = new presentation.base.SavedStateStore();

    private androidx.lifecycle.ViewModel confirmPickupPresenter() {
      app.di.RouteModule routeModule = new app.di.RouteModule();
      return new presentation.confirmpickup.ConfirmPickupPresenter(e_2.d(userComponent.getNordaVanUI()),
          e_2.d(userComponent.nordaVanActions()), journeyNavigator(), flowNavigator(),
          e_2.e(new StopModule().provideStopUseCase(e_2.d(userComponent.stopResource()),
              e_2.d(userComponent.getSchedulersProvider()))),
          pendingActionHandler(), e_2.d(userComponent.journeyRefreshUseCase()),
          e_2.e(nordaVanModule.provideAdminFlagUseCase((admin.AdminFlagResource) e_2.d(userComponent.getAdminFlagResource()))),
          new app.walking.WalkingRouteUseCaseImpl(e_2.e(routeModule.provideRouteApi(e_2.e(
              routeModule.provideRouteApiDefinition(e_2.d(userComponent.getEnvironment()),
                  e_2.d(userComponent.apiClient()))))), getDevicePositionUseCase()),
          nordaVanView(), e_2.d(userComponent.getResourceProvider()), savedStateStore, psd2Authenticator(),
          e_2.d(userComponent.errorStreamSource()), e_2.d(userComponent.resultStateReader()),
          e_2.d(userComponent.getAnalyticsTracker()), e_2.d(userComponent.getSchedulersProvider()),
          e_2.e(lormeRiaModule.providesViewStateNavigator(navigator2(), e_2.d(userComponent.viewStateWriter()))),
          e_2.d(userComponent.errorBranchStreamSource()));
    }

    // The confirm-price sheet's presenter, as the first commit's nordavan/NordaVanViewModelModule builds it.
    private androidx.lifecycle.ViewModel createJourneyPresenter() {
      return new nordavan.NordaVanViewModelModule().provideNordaVanViewModel(e_2.d(userComponent.nordaVanActions()),
          e_2.d(userComponent.getNordaVanUI()), journeyNavigator(), flowNavigator(), e_2.d(userComponent.getAnalyticsTracker()),
          pendingActionHandler(), psd2Authenticator(), e_2.d(userComponent.journeyRefreshUseCase()),
          (journey3.ErrorFStreamSource) e_2.d(userComponent.errorStreamSource()), e_2.d(userComponent.resultStateReader()),
          e_2.d(userComponent.getSchedulersProvider()), nordaVanView(), e_2.d(userComponent.getResourceProvider()),
          e_2.e(lormeRiaModule.providesViewStateNavigator(navigator2(), e_2.d(userComponent.viewStateWriter()))),
          e_2.d(userComponent.errorBranchStreamSource()));
    }

    private journey.checkout.NordaVanView nordaVanView() {
      return e_2.e(new journey.checkout.NordaVanModule().provideNordaVanView(
          new com.cydaza.rider.domain.estimate.GetEstimationUseCaseImpl(e_2.d(userComponent.estimateResource()),
              e_2.d(userComponent.userRepository())),
          e_2.d(userComponent.getRemoteSettingsUseCase()), e_2.d(userComponent.getExperimentVariantUseCase()),
          e_2.d(userComponent.nordaVanActions()),
          new journey3.JourneyStatesLoader(e_2.d(userComponent.getSchedulersProvider()), e_2.d(userComponent.cyveZoRepository())),
          new journey3.JourneyUiResourceUpdater(e_2.d(userComponent.cyveZoRepository()),
              java.util.Collections.singletonList(e_2.d(userComponent.nordaVanUIResource()))),
          e_2.d(userComponent.getNordaVanUI()),
          new app.googlepay.PaymentDataLoader(activity, e_2.d(userComponent.paymentsClient())),
          new payment.gpay.ResourceConfigProvider(gPayResource()), e_2.d(userComponent.getAnalyticsTracker()),
          journeyCreator(), e_2.d(userComponent.getEnvironment()), journeyNavigator(), flowNavigator(),
          pendingActionHandler(), e_2.d(userComponent.getSchedulersProvider()),
          e_2.e(adsDependenciesModule.provideCydazaAnalyticsSender(
              e_2.e(adsDependenciesModule.provideCydazaAnalyticsApi(e_2.d(userComponent.getEnvironment()),
                  e_2.d(userComponent.apiClient()))),
              e_2.d(userComponent.getSchedulersProvider()))),
          e_2.d(userComponent.getLocalizationResource()),
          new metrics.SendMetricUseCase(e_2.d(userComponent.metricsManager()))));
    }

    private app.navigation3.FlowNavigator flowNavigator() {
      return new app.navigation3.FragmentFlowNavigator(activity, e_2.d(userComponent.viewStateWriter()), navigator2());
    }

    private app.session2.PendingActionHandler pendingActionHandler() {
      return e_2.e(nordaVanModule.providePendingActionUseCase(e_2.d(userComponent.resultStateReader()),
          e_2.d(userComponent.nordaVanActions()), e_2.d(userComponent.getActionStore())));
    }

    // The drop-off sheet's tip amounts, the unrated journey's rating sheet (Finished.Rating) and its thanks.
    private tips.TipsResource tipsResource;

    private tips.TipOptionsRepository tipOptions() {
      tips.di.TipsModule tipsModule = new tips.di.TipsModule();
      return tipsModule.provideTipsFormatter(tipsResource(tipsModule));
    }

    /** The tips sheet's sender and the drop-off sheet's amounts share one resource over the tips API. */
    private tips.TipsResource tipsResource(tips.di.TipsModule tipsModule) {
      if (tipsResource == null) {
        tipsResource = tipsModule.provideTipsResource(tipsModule.provideTipsApi(
            tipsModule.provideTipsApiClientDefinition(e_2.d(userComponent.getEnvironment()),
                e_2.d(userComponent.apiClientBuilder()))));
      }
      return tipsResource;
    }

    private rating.ticket.RatingTicketActionRepository ratingTicketActions() {
      return new rating.ticket.RatingTicketActionRepositoryImpl(new rating.ticket.RatingTicketActionService(
          new ratingticket.RatingTicketActionApiClient(service(
              com.cydaza.rider.data.support.rating.RatingTicketActionApiDefinition.class))),
          e_2.d(userComponent.userRepository()));
    }

    private androidx.lifecycle.ViewModel ratingViewModel() {
      rating.RatingApiClient ratings = new rating.RatingApiClient(
          service(com.cydaza.rider.data.rating.RatingApiDefinition.class));
      return new com.cydaza.rider.presentation.belberex.detail.previous.injector.ElraLixDetailViewModelModule()
          .provideRatingViewModel(e_2.d(userComponent.getAnalyticsTracker()), new ratings.GetRatingOptions(ratings),
          e_2.d(userComponent.resultStateReader()), new app.rating.RatingFragmentModule().provideRatingNavigator(
              navigator2(), e_2.d(userComponent.viewStateWriter()), activity.getSupportFragmentManager()),
          e_2.d(userComponent.getResourceProvider()), e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.getActionStore()), new ratings.RatingUseCase(ratings), ratingTicketActions());
    }

    private BasePresenter<?> ratingThanksPresenter() {
      return new app.di7.HelpModule().provideHelpPresenter(e_2.d(userComponent.getAnalyticsTracker()),
          e_2.d(userComponent.getSupportUrlBuilder()),
          e_2.e(module.provideActivityNavigationResource(e_2.d(userComponent.viewStateWriter()), navigator2())));
    }

    // The high-demand sheet's view model, as VelbeRenModule builds it.
    private androidx.lifecycle.ViewModel dralaFenViewModel() {
      velberen.VelbeRenModule velbeRen = new velberen.VelbeRenModule();
      return velbeRen.provideEstimatedVelbeRenViewModel(velbeRen.provideGetEstimatedVelbeRenUseCase(
          velbeRen.provideVelbeRenRepository(velbeRen.provideVelbeRenApi(
              service(com.cydaza.rider.data.velberen.VelbeRenApiDefinition.class))),
          e_2.d(userComponent.getSchedulersProvider())), e_2.d(userComponent.getAnalyticsTracker()));
    }

    // The hired sheet's view model as ixbemex.CyveZoModule builds it, with the searching sheet's cancel flow, the
    // disclaimers' seen status as DisclaimerTypeContentSeenStatusModule builds it, and the arrived sheet's walking
    // route, ads and driver chat; nothing provides the auction check, which has no members.
    private androidx.lifecycle.ViewModel hiredJourneyViewModel() {
      ixbemex.CyveZoModule hired = new ixbemex.CyveZoModule();
      DisclaimerTypeContentSeenStatusModule disclaimers = new DisclaimerTypeContentSeenStatusModule();
      disclaimer.DisclaimerSeenStatusResource seen = disclaimers.providesDisclaimerSeenStatusResource(
          disclaimers.providesDisclaimerSeenStatusRepository(
              disclaimers.providesDisclaimerSeenStatusInMemoryCacheDataSource(e_2.d(userComponent.getClock())),
              disclaimers.providesDisclaimerSeenStatusDatabaseCacheDataSource(e_2.d(userComponent.getClock()),
                  e_2.d(userComponent.cacheDatabaseHelper()), disclaimers.providesDisclaimerTypeContentStatusDataSerializer())));
      app.di.RouteModule routeModule = new app.di.RouteModule();
      app.walking.WalkingRouteUseCaseImpl walkingRoute = new app.walking.WalkingRouteUseCaseImpl(
          e_2.e(routeModule.provideRouteApi(e_2.e(routeModule.provideRouteApiDefinition(
              e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClient()))))), getDevicePositionUseCase());
      return hired.provideViewModel(e_2.d(userComponent.fallbackStateHolder()), hired.provideNavigator(navigator2(),
              new app.navigation2.ActivityWebNavigator(navigator2(), e_2.d(userComponent.viewStateWriter()))),
          journeyNavigator(), e_2.d(userComponent.getAnalyticsTracker()), e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.actionReader()), e_2.d(userComponent.getResourceProvider()), cyveZoStream(),
          accessibilityOptions(), e_2.d(userComponent.getAnnouncer()), deeplinkRouter(),
          disclaimers.providesDisclaimerSeenStatusMapper(seen), disclaimers.providesDisclaimerSeenStatusPresenter(seen),
          walkingRoute::getRoute, new app.ui.banner.BannerQueueImpl(), e_2.d(userComponent.viewStateReader()),
          e_2.d(userComponent.resultStateReader()), e_2.d(userComponent.getRemoteSettings()),
          new auction.IsJourneyWithAuctionProductUseCase() {}, lorbeTraPresenter(),
          new driverroute.DriverRouteUpdatesController(cyveZoStream()), adBannerStore(), chatController());
    }

    // The checkout's vehicle selector, pricing over the estimate data layer and requesting through the
    // journey creation view, as the confirm-pickup sheet does.
    private BasePresenter<?> vehicleSelectorPresenter() {
      return new com.cydaza.rider.presentation.states.vehicle_selector.VehicleSelectorPresenter(
          e_2.d(userComponent.getNordaVanUI()), e_2.d(userComponent.nordaVanActions()),
          new com.cydaza.rider.domain.estimate.GetEstimationUseCaseImpl(e_2.d(userComponent.estimateResource()),
              e_2.d(userComponent.userRepository())),
          nordaVanView(), journeyNavigator(), e_2.d(userComponent.getResourceProvider()),
          e_2.d(userComponent.getSchedulersProvider()), e_2.d(userComponent.getReachability()), priceDropAlert(),
          flowNavigator(), new paymentmethod.GetPaymentMethodInformationImpl(e_2.d(userComponent.userRepository())),
          new app.journey7.DefaultJourneyRefinementsService(e_2.d(userComponent.refinementsSource()), e_2.d(userComponent.userRepository())),
          pendingActionHandler());
    }

    // The checkout's payment method sheet, as SelectPaymentMethodModule builds it.
    private androidx.lifecycle.ViewModel selectPaymentMethodViewModel() {
      payment.list.PaymentMethodModule payments = new payment.list.PaymentMethodModule();
      com.cydaza.rider.presentation.profile.injector.ProfileModule profileModule =
          new com.cydaza.rider.presentation.profile.injector.ProfileModule();
      com.cydaza.rider.injector.application.MobileDataModule mobileDataModule =
          new com.cydaza.rider.injector.application.MobileDataModule();
      com.cydaza.rider.domain.profile.ProfileResource profiles = profileModule.provideProfileResource(
          profileModule.provideProfileApi(profileModule.provideProfileApiDefinition(
              e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClientBuilder()))),
          mobileDataModule.provideMobileDataCacheRepository(
              mobileDataModule.provideInMemoryMobileDataCache(e_2.d(userComponent.getClock())),
              mobileDataModule.provideDatabaseMobileDataCache(e_2.d(userComponent.getClock()),
                  e_2.d(userComponent.getCacheDatabase()), mobileDataModule.providesMobileDataDataSerializer())),
          profileModule.provideProfileRepository(e_2.d(userComponent.userProfiles())));
      return new app.payment.mapping.SelectPaymentMethodModule().provideSelectPaymentMethodViewModel(
          e_2.d(userComponent.viewStateReader()), flowNavigator(), e_2.d(userComponent.getAnalyticsTracker()),
          currentUserUseCase(),
          payments.paymentMethodsListUseCase(e_2.d(userComponent.getSchedulersProvider()),
              e_2.d(userComponent.userRepository()), profiles, paymentRepository()),
          payments.googlePayUseCase(gPayResource(), paymentRepository(), e_2.d(userComponent.getSchedulersProvider())),
          creditModule.provideGetCreditStatusUseCase(creditResource()), e_2.d(userComponent.getSchedulersProvider()),
          creditModule.provideCreditBenefitUseCase(creditResource()),
          new app.credit2.CreditAvailabilityUseCaseImpl(creditModule.provideShouldDisplayCreditUseCase(creditResource()),
              creditModule.provideGetCreditStatusUseCase(creditResource()),
              userMenuModule.provideBelbeRex(e_2.d(userComponent.belbeRexResource()))));
    }

    // The booking confirmation of a reserved journey, as ViewModelModule builds it.
    private androidx.lifecycle.ViewModel reservationConfirmationViewModel() {
      return new app.presentation.viewmodels.ViewModelModule().provideViewModel(e_2.d(userComponent.viewStateReader()),
          e_2.d(userComponent.getAnalyticsTracker()), e_2.d(userComponent.getResourceProvider()),
          loyaltyModule.provideLoyaltyGate(loyaltyAvailability(), e_2.d(userComponent.loyaltyService())),
          e_2.d(userComponent.getSchedulersProvider()));
    }

    // The beta enrollment dialog's view model, enrolling through App Distribution's tester sign-in.
    private androidx.lifecycle.ViewModel appDistributionEnrollmentViewModel() {
      return new appdistribution.enrollment.AppDistributionEnrollmentViewModel(
          new usecase.DefaultEnrollOnAppDistribution(e_2.d(userComponent.getAppDistribution())),
          e_2.d(userComponent.getSchedulersProvider()));
    }

    // The checkout's view model over the journey creation view.
    private androidx.lifecycle.ViewModel confirmPricePresenter() {
      return new checkout.ConfirmPricePresenter(e_2.d(userComponent.getNordaVanUI()), journeyNavigator(), nordaVanView());
    }

    // The price-drop alert the vehicle selector's price-watcher hint sets.
    private countdown.GroupSource priceDropAlert() {
      app.pricedrop.di.PriceDropModule priceDrop = new app.pricedrop.di.PriceDropModule();
      return priceDrop.provideDropInteractor(priceDrop.providePriceDropRepository(priceDrop.providePriceDropApi(
          priceDrop.providePriceDropDefinition(e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClient())))));
    }

    // The driver-cancel and no-show sheets as DriverCancelViewModelModule builds them; the paused sheet's
    // view model (no module builds it) with the driver chat as SupportModule builds it and the panic button's handler.
    private final drivercancel.di.DriverCancelViewModelModule driverCancelModule = new drivercancel.di.DriverCancelViewModelModule();

    private androidx.lifecycle.ViewModel driverCancelViewModel() {
      return driverCancelModule.provideDriverCancelViewModel(e_2.d(userComponent.fallbackStateHolder()),
          journeyEndHandler(), journeyNavigator(), e_2.d(userComponent.getAnalyticsTracker()),
          new nordavan.GetElraLixCreationUIUseCaseImpl(e_2.d(userComponent.nordaVanUIResource())),
          new nordavan.ClearElraLixCreationUIUseCaseImpl(e_2.d(userComponent.nordaVanUIResource())),
          e_2.d(userComponent.nordaVanActions()), e_2.d(userComponent.getResourceProvider()), deeplinkRouter());
    }

    private androidx.lifecycle.ViewModel noShowViewModel() {
      return driverCancelModule.provideViewModel(e_2.d(userComponent.fallbackStateHolder()), journeyEndHandler(),
          e_2.d(userComponent.getAnalyticsTracker()));
    }

    private androidx.lifecycle.ViewModel journeyPausedViewModel() {
      SupportEventModule supportEvents = new SupportEventModule();
      app.analytics5.CydazaAnalyticsSender sender = e_2.e(adsDependenciesModule.provideCydazaAnalyticsSender(
          e_2.e(adsDependenciesModule.provideCydazaAnalyticsApi(e_2.d(userComponent.getEnvironment()),
              e_2.d(userComponent.apiClient()))),
          e_2.d(userComponent.getSchedulersProvider())));
      panicbutton.GetPanicButtonActionUseCase panicButtonAction = new panicbutton.GetPanicButtonActionUseCase(
          e_2.d(userComponent.fallbackStateHolder()), e_2.d(userComponent.getClock()));
      return new journey.paused.JourneyPausedViewModel(e_2.d(userComponent.fallbackStateHolder()),
          e_2.d(userComponent.actionReader()), e_2.d(userComponent.getAnalyticsTracker()),
          e_2.d(userComponent.getTickerScheduler()), e_2.d(userComponent.getResourceProvider()),
          new app.di.usecase.SupportModule().provideSupportViewModel(supportEvents.provideSupportEventUseCase(
              supportEvents.provideSupportEventResource(supportEvents.provideSupportEventApi(
                  supportEvents.provideSupportEventApiDefinition(e_2.d(userComponent.getEnvironment()),
                      e_2.d(userComponent.apiClient())))),
              e_2.d(userComponent.getSchedulersProvider())),
              e_2.d(userComponent.chatRoomCreator()), e_2.d(userComponent.chatActions()),
              new com.cydaza.rider.presentation.contactdriver.ContactDriverNavigatorImpl(navigator2()),
              e_2.d(userComponent.getAnalyticsTracker()), e_2.d(userComponent.getSchedulersProvider())),
          adBannerStore(),
          new panicbutton.di.PanicButtonModule().providePanicButtonAction(
              new panicaction.PanicButtonActionUseCase(panicButtonAction, e_2.d(userComponent.fallbackStateHolder()),
                  e_2.d(userComponent.getContext())),
              sender, currentUserUseCase(), e_2.d(userComponent.getAnalyticsTracker()),
              e_2.d(userComponent.getSchedulersProvider())),
          new journey.paused.SmsSender(navigator2()));
    }

    // The driver's public profile as DriverProfileModule builds it; the arrived sheet as
    // zalneto.NavigationModule builds it and the on-board sheet as JourneyViewModelModule does, with the driver chat as
    // SupportModule builds it and the panic button's handler.
    private androidx.lifecycle.ViewModel driverProfileViewModel() {
      app.driverprofile2.DriverProfileModule profiles = new app.driverprofile2.DriverProfileModule();
      return profiles.provideViewModel(profiles.provideGetPublicDriverProfileUseCase(profiles.provideDriverProfileRepository(
          profiles.provideDriverProfileApi(profiles.providePublicDriverProfileApiDefinition(
              e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClient()))),
          profiles.provideCacheRepository(profiles.provideMemoryCache(e_2.d(userComponent.getClock()))))),
          e_2.d(userComponent.getAnalyticsTracker()), e_2.d(userComponent.getSchedulersProvider()));
    }

    private androidx.lifecycle.ViewModel arrivedJourneyViewModel() {
      zalneto.NavigationModule arrived = new zalneto.NavigationModule();
      app.di.RouteModule routeModule = new app.di.RouteModule();
      app.walking.WalkingRouteUseCaseImpl walkingRoute = new app.walking.WalkingRouteUseCaseImpl(
          e_2.e(routeModule.provideRouteApi(e_2.e(routeModule.provideRouteApiDefinition(
              e_2.d(userComponent.getEnvironment()), e_2.d(userComponent.apiClient()))))), getDevicePositionUseCase());
      return arrived.provideViewModel(arrived.provideNavigator(navigator2(),
              new app.navigation2.ActivityWebNavigator(navigator2(), e_2.d(userComponent.viewStateWriter()))),
          deeplinkRouter(), e_2.d(userComponent.fallbackStateHolder()), e_2.d(userComponent.getAnalyticsTracker()),
          e_2.d(userComponent.getSchedulersProvider()), e_2.d(userComponent.actionReader()),
          e_2.d(userComponent.getResourceProvider()), e_2.d(userComponent.getTickerScheduler()), accessibilityOptions(),
          e_2.d(userComponent.getClock()), e_2.d(userComponent.getAnnouncer()), walkingRoute::getRoute,
          new app.ui.banner.BannerQueueImpl(), e_2.d(userComponent.getRemoteSettings()), lorbeTraPresenter(),
          adBannerStore(), chatController(), new driverroute.DriverRouteUpdatesController(cyveZoStream()),
          panicActionHandler());
    }

    private androidx.lifecycle.ViewModel journeyPickupPresenter() {
      tips.di.TipsModule tipsModule = new tips.di.TipsModule();
      return new presentation.journey.JourneyViewModelModule().provideJourneyViewModel(
          e_2.d(userComponent.fallbackStateHolder()), e_2.d(userComponent.actionReader()),
          e_2.d(userComponent.getAnalyticsTracker()), accessibilityOptions(), e_2.d(userComponent.getAnnouncer()),
          cyveZoStream(), e_2.d(userComponent.getResourceProvider()), e_2.d(userComponent.getRemoteSettingsUseCase()),
          tipsModule.provideTipsCalculator(tipsResource(tipsModule)), tipsModule.provideTipsValidator(tipsResource(tipsModule)),
          adBannerStore(), chatController(), new driverroute.DriverRouteUpdatesController(cyveZoStream()),
          panicActionHandler(), new app.journey.pickup.SmsNavigator(navigator2()), e_2.d(userComponent.getClock()),
          e_2.d(userComponent.getSchedulersProvider()));
    }

    private accessibilityoptions.GetAccessibilityOptionsUseCase accessibilityOptions() {
      return e_2.e(accessibilityModule.provideGetAccessibilityOptionsUseCase(
          e_2.d(userComponent.getSchedulersProvider()), accessibilityOptionsStore()));
    }

    private support.chat.ChatController chatController() {
      SupportEventModule supportEvents = new SupportEventModule();
      return new app.di.usecase.SupportModule().provideSupportViewModel(supportEvents.provideSupportEventUseCase(
          supportEvents.provideSupportEventResource(supportEvents.provideSupportEventApi(
              supportEvents.provideSupportEventApiDefinition(e_2.d(userComponent.getEnvironment()),
                  e_2.d(userComponent.apiClient())))),
          e_2.d(userComponent.getSchedulersProvider())),
          e_2.d(userComponent.chatRoomCreator()), e_2.d(userComponent.chatActions()),
          new com.cydaza.rider.presentation.contactdriver.ContactDriverNavigatorImpl(navigator2()),
          e_2.d(userComponent.getAnalyticsTracker()), e_2.d(userComponent.getSchedulersProvider()));
    }

    private app.panic.PanicActionHandler panicActionHandler() {
      panicbutton.GetPanicButtonActionUseCase panicButtonAction = new panicbutton.GetPanicButtonActionUseCase(
          e_2.d(userComponent.fallbackStateHolder()), e_2.d(userComponent.getClock()));
      return new panicbutton.di.PanicButtonModule().providePanicButtonAction(
          new panicaction.PanicButtonActionUseCase(panicButtonAction, e_2.d(userComponent.fallbackStateHolder()),
              e_2.d(userComponent.getContext())),
          e_2.e(adsDependenciesModule.provideCydazaAnalyticsSender(
              e_2.e(adsDependenciesModule.provideCydazaAnalyticsApi(e_2.d(userComponent.getEnvironment()),
                  e_2.d(userComponent.apiClient()))),
              e_2.d(userComponent.getSchedulersProvider()))),
          currentUserUseCase(), e_2.d(userComponent.getAnalyticsTracker()), e_2.d(userComponent.getSchedulersProvider()));
    }
  }
}
