/*
 * Assembles the home activity's object graph by hand, in the shape of Dagger's generated code. The
 * builder takes the user component, under either of two setter names, and the activity; build()
 * checks both and creates every module. inject() fills the activity's home presenter, a map from
 * screen class to presenter provider, a view model factory, a headers provider and a result
 * launcher. Both maps hold method references, so a sheet's presenter or view model is built only
 * when its screen asks, and most provision methods rebuild their chain on each call while a few
 * fields keep one instance for the component's life.
 */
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

import dagger.internal.Preconditions;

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

  /**
   * Its two fields are public and set only through the setters, each of which rejects null at once
   * with checkNotNull's NullPointerException; nothing checks that both are set until build(), so
   * the setters can run in any order.
   */
  public static final class Builder implements LormeRiaActivityComponent.Builder {
    public UserComponent userComponent;

    public LormeRiaActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * An alias of userComponent(): both names write the same field, so whichever of them runs last
     * decides which user component the home graph reads from.
     */
    @Override
    public Builder dependencyComponent(UserComponent component) {
      return userComponent(component);
    }

    @Override
    public Builder activity(LormeRiaActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public LormeRiaActivityComponent build() {
      // checkBuilderRequirement throws an IllegalStateException for the first unset value, the
      // user component before the activity. Every module is then created with new and handed over
      // in the constructor's parameter order, so no module instance is shared between two
      // components, and a second build() from the same builder gives a second set.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, LormeRiaActivity.class);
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

  /**
   * Every provision method reads external services through user component getters wrapped in
   * checkNotNullFromComponent, which throws a NullPointerException when a getter returns null;
   * module results go through checkNotNullFromProvides, which does the same for a module method
   * returning null. Both checks run while a presenter is being built, so a null surfaces when its
   * screen first asks, not at build().
   */
  public static final class LormeRiaActivityComponentImpl implements LormeRiaActivityComponent {
    /**
     * LormeRiaModule2, kept under the short name module; lormeRiaModule below is a separate class.
     * The home presenter, the activity and journey navigators, the location permission and the
     * activity navigation resource all come from this one.
     */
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

    /**
     * LormeRiaPresenterModule: its provide methods take a presenter built elsewhere before it goes
     * into the presenters() map, except the empty presenter, which takes nothing.
     */
    public final LormeRiaPresenterModule presenterModule;

    public final JourneyModule journeyModule;

    public final NavigationModule navigationModule;

    public final JourneyPresentationModule journeyPresentationModule;

    public final QuameFenModule quameFenModule;

    public final RatingModule ratingModule;

    public final HomeModule homeModule;

    public final app.di5.ToolbarModule toolbarModule;

    public final app.di.menu.MenuModule menuModule;

    /**
     * app.di.MenuModule, stored as userMenuModule to keep it apart from menuModule, which is
     * app.di.menu.MenuModule; BelbeRex, the visited data source and the secondary menu chain come
     * from this one.
     */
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

    /**
     * Only stores its arguments; nothing is built until inject() or a provision method runs. The
     * fields declared further down with initializers, such as mapModule, savedStateStore and
     * driverCancelModule, get their instances before this body runs, as Java runs field
     * initializers first, so every provision method can use them.
     */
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

    /**
     * Fills the activity's fields in a fixed order: the home presenter, a new AssetsMarkerOwner,
     * the presenter map, the view model factory, the headers provider and a result launcher.
     * Building the home presenter first means a null getter behind it throws before any other
     * field is set.
     */
    @CanIgnoreReturnValue
    public final LormeRiaActivity injectLormeRiaActivity(LormeRiaActivity instance) {
      instance.lormeRiaPresenter = lormeRiaPresenter();
      instance.assetsMarkerOwner = new AssetsMarkerOwner();
      instance.presenters = presenters();
      instance.riderViewModelFactory = viewModelFactory();
      // The headers provider is built inline from the headers resource through lormeRiaModule,
      // with no provision method of its own, so nothing else in this component can reach it.
      instance.headersProvider = Preconditions.checkNotNullFromProvides(lormeRiaModule.providesHeadersPresenter(
          Preconditions.checkNotNullFromComponent(userComponent.headersResource())));
      // The launcher takes the result registry of the activity given to the builder, not of the
      // argument; the two match only when inject gets that same activity.
      instance.resultLauncher = new IntentResultLauncher(activity.getActivityResultRegistry());
      return instance;
    }

    /**
     * Builds the home presenter through LormeRiaModule2's provideLormeRiaState, its many arguments
     * evaluated left to right in that method's order. Nothing is cached at this level: the journey
     * navigator, the fragment navigator over navigator2() and the activity's fragment manager, the
     * accessibility use case and the stream are all asked of their modules on this call.
     * deeplinkRouter() and geofenceRegionRepository() return the component's cached instances, and
     * the region loader and the region resource both wrap that one repository.
     */
    public LormeRiaPresenter lormeRiaPresenter() {
      return Preconditions.checkNotNullFromProvides(module.provideLormeRiaState(
          Preconditions.checkNotNullFromComponent(userComponent.cyveZoSource()),
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesQuaneVanObserver(Preconditions.checkNotNullFromComponent(userComponent.journeyRepository()),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesNordaVanStateProvider(
              Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()), Preconditions.checkNotNullFromComponent(userComponent.nordaVanUIResource()))),
          Preconditions.checkNotNullFromComponent(userComponent.journeyIdSource()),
          new GetActiveNordaVanUiUseCaseImpl(Preconditions.checkNotNullFromComponent(userComponent.nordaVanUIResource())),
          Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()),
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesStateMapper(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()))),
          Preconditions.checkNotNullFromProvides(accessibilityModule.provideGetAccessibilityOptionsUseCase(
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), accessibilityOptionsStore())),
          Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()),
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesFragmentNavigator(navigator2(),
              Preconditions.checkNotNullFromProvides(module.provideFragmentManager(activity)),
              Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()))),
          Preconditions.checkNotNullFromComponent(userComponent.getAppLinkLoader()),
          Preconditions.checkNotNullFromComponent(userComponent.getReachability()),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()),
          Preconditions.checkNotNullFromComponent(userComponent.journeyErrorStreamSource()),
          Preconditions.checkNotNullFromProvides(module.provideInitReconnectionSubscription(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()))),
          Preconditions.checkNotNullFromProvides(promotionalBadgeModule.providePromotionalBadgeUseCase(
              Preconditions.checkNotNullFromProvides(promotionalBadgeModule.providePromotionalBadgeResource(
                  Preconditions.checkNotNullFromProvides(promotionalBadgeModule.providePromotionalBadgeApi(
                      Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettings()))))))),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(userComponent.getNordaVanUI()),
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesRemoteSettingsResource(
              Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase()))),
          deeplinkRouter(),
          Preconditions.checkNotNullFromComponent(userComponent.getAnnouncer()),
          journeyNavigator(),
          // CyveZoStreamImpl is the TravelStatesUiSource too: the module's stream serves both.
          (TravelStatesUiSource) cyveZoStream(),
          Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()),
          Preconditions.checkNotNullFromProvides(nordaVanModule.providePendingActionUseCase(Preconditions.checkNotNullFromComponent(userComponent.resultStateReader()),
              Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()), Preconditions.checkNotNullFromComponent(userComponent.getActionStore()))),
          Preconditions.checkNotNullFromProvides(quaneZoModule.provideRegionLoader(geofenceRegionRepository(),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromProvides(ralroLorModule.provideRalroLorUseCase(Preconditions.checkNotNullFromComponent(userComponent.ralroLorResource()),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          shouldShowRalroLorUseCase(),
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesNordaVanHandler(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesUserActionHandler(Preconditions.checkNotNullFromComponent(userComponent.getAppUserResource()),
              Preconditions.checkNotNullFromComponent(userComponent.userActionLoader()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromProvides(quaneZoModule.provideRegionResource(geofenceRegionRepository())),
          Preconditions.checkNotNullFromProvides(sharedAppModule.providesHelpInAppUrlResource(
              Preconditions.checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
              Preconditions.checkNotNullFromComponent(userComponent.mibeNixConfigurationSource()))),
          Preconditions.checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
          Preconditions.checkNotNullFromProvides(sharedAppModule.providesMibeNixNordaVanState(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()),
              Preconditions.checkNotNullFromComponent(userComponent.melvoVelCreationStore()))),
          Preconditions.checkNotNullFromComponent(userComponent.getBetaStatusUseCase()),
          Preconditions.checkNotNullFromComponent(userComponent.userFetcher()),
          Preconditions.checkNotNullFromComponent(userComponent.melvoVelCreationCommands()),
          Preconditions.checkNotNullFromProvides(authenticatorCommonModule.provideAuthenticatorStatusUseCase(
              Preconditions.checkNotNullFromProvides(authenticatorCommonModule.provideAuthenticatorDataSource(
                  Preconditions.checkNotNullFromComponent(userComponent.getContext()))))),
          Preconditions.checkNotNullFromComponent(userComponent.getAdsRepository()),
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesAssetPresenter(Preconditions.checkNotNullFromProvides(lormeRiaModule.providesAssetDownloader(
              activity, Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))))),
          Preconditions.checkNotNullFromComponent(userComponent.getDevFeatureUseCase()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase()),
          Preconditions.checkNotNullFromProvides(adsDependenciesModule.providePostAdvertisementImpression(
              Preconditions.checkNotNullFromComponent(userComponent.getDomainAdsResource())))));
    }

    /**
     * Guava's ImmutableMap.Builder.build() throws an IllegalArgumentException on a duplicate key,
     * so a screen class may appear only once. The values are method references used as Providers:
     * building the map builds no presenter, and each get() runs the method again, so a screen that
     * looks its presenter up twice gets two. PhonePrefixSelectorDialog alone maps to the presenter
     * module's empty presenter, which takes no dependencies.
     */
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

    /**
     * The toolbar module builds the presenter and the presenter module wraps it.
     * getMenuItemsUseCase() returns the component's cached use case, the same one the account menu
     * holds, while currentUserUseCase() and the development mode use case over the app build
     * resource are asked of their modules again on each call.
     */
    public BasePresenter<?> toolbarPresenter() {
      return Preconditions.checkNotNullFromProvides(presenterModule.provideToolbarPresenter(Preconditions.checkNotNullFromProvides(toolbarModule.provideToolbarPresenter(
          currentUserUseCase(), getMenuItemsUseCase(), Preconditions.checkNotNullFromComponent(userComponent.getAccountsUseCase()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromProvides(toolbarModule.provideDevelopmentModeUseCase(Preconditions.checkNotNullFromComponent(userComponent.getAppBuildResource())))))));
    }

    /**
     * The menu presenter gets shouldShowRalroLorUseCase() twice, inside the credit onboarding use
     * case and as its own argument, and each call goes back to the RalroLor module. Its help cache
     * invalidation wraps the cached help ticket counter, and the news and menu item data sources
     * wrap the cached visited data source, so those pieces act on the same instances the menu
     * items and the support section read. The menu navigator takes the cached deeplink router
     * beside new navigator2() and journeyNavigator() calls.
     */
    public BasePresenter<?> accountMenuPresenter() {
      return Preconditions.checkNotNullFromProvides(presenterModule.provideSharePresenter(Preconditions.checkNotNullFromProvides(menuModule.provideMenuPresenter(
          getMenuItemsUseCase(), Preconditions.checkNotNullFromComponent(userComponent.getAuthorizationUseCase()), currentUserUseCase(),
          Preconditions.checkNotNullFromProvides(menuModule.provideMenuNavigator(navigator2(), journeyNavigator(), deeplinkRouter(),
              Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), Preconditions.checkNotNullFromComponent(userComponent.getDevFeatureUseCase()))),
          Preconditions.checkNotNullFromComponent(userComponent.getUserSessionConfigurator()),
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesQuaneVanHandler(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromComponent(userComponent.nordaVanCallbacks()),
          Preconditions.checkNotNullFromProvides(userMenuModule.provideBelbeRex(Preconditions.checkNotNullFromComponent(userComponent.belbeRexResource()))),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromProvides(ralroLorModule.provideRalroLorResource(Preconditions.checkNotNullFromComponent(userComponent.ralroLorResource()),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromProvides(categoryBarModule.provideInvalidateHelpCacheUseCase(helpTicketCounterRepository(),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromProvides(userMenuModule.provideNewsDatasource(menuVisitedDataSource())),
          Preconditions.checkNotNullFromProvides(userMenuModule.provideMenuItemDatasource(menuVisitedDataSource())),
          Preconditions.checkNotNullFromProvides(creditModule.provideCreditOnboardingUseCase(shouldShowRalroLorUseCase(),
              Preconditions.checkNotNullFromProvides(loyaltyModule.provideLoyaltyGate(loyaltyAvailability(),
                  Preconditions.checkNotNullFromComponent(userComponent.loyaltyService()))))),
          shouldShowRalroLorUseCase(), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())))));
    }

    /**
     * Not cached: each call goes back to provideAppUserSync with the schedulers, the app user
     * resource and the user repository. The toolbar, the account menu, the ad settings, the panic
     * handlers and several sheets each make their own call, so whether they share one use case is
     * decided by the module alone.
     */
    public CurrentUserUseCase currentUserUseCase() {
      return Preconditions.checkNotNullFromProvides(userResourceModule.provideAppUserSync(Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getAppUserResource()), Preconditions.checkNotNullFromComponent(userComponent.userRepository())));
    }

    /**
     * Built on the first call and kept in the field, so the item providers, the secondary menu
     * source and the schedulers are read only then, and the toolbar and account menu share the
     * result. The local copy lets the field be read once per call and written once, before the
     * value is returned.
     */
    public GetMenuItemsUseCase getMenuItemsUseCase() {
      GetMenuItemsUseCase local = getMenuItemsUseCase;
      if (local == null) {
        local = Preconditions.checkNotNullFromProvides(menuItemsModule.provideGetMenuUseCase(menuItemProviders(), secondaryMenuSource(),
            Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
        getMenuItemsUseCase = local;
      }
      return local;
    }

    /**
     * Guava's ImmutableSet.of keeps insertion order and drops any element equal to an earlier one,
     * so the order written here is the order the set yields. The BelbeRex chain,
     * loyaltyAvailability() and menuItemRepository() are asked again for every item that takes
     * them, though each menu item repository wraps the one cached visited data source. In this
     * class only the first getMenuItemsUseCase() call builds the set.
     */
    public Set<MenuItemProvider> menuItemProviders() {
      return ImmutableSet.<MenuItemProvider>of(
          Preconditions.checkNotNullFromProvides(menuItemsModule.provideSubscribeBelbeRexMenuItem(
              Preconditions.checkNotNullFromProvides(userMenuModule.provideBelbeRex(Preconditions.checkNotNullFromComponent(userComponent.belbeRexResource()))))),
          Preconditions.checkNotNullFromProvides(menuItemsModule.provideAppUserMenuItem(Preconditions.checkNotNullFromComponent(userComponent.getAppUserResource()))),
          Preconditions.checkNotNullFromProvides(menuItemsModule.provideNewBetaMenuItem(Preconditions.checkNotNullFromProvides(menuItemsModule.provideIsNewBetaAvailableUseCase(
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), Preconditions.checkNotNullFromComponent(userComponent.getAppDistribution()),
              Preconditions.checkNotNullFromComponent(userComponent.getAppBuildResource()), Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettings()))),
              menuItemRepository())),
          Preconditions.checkNotNullFromProvides(menuItemsModule.provideCreditMenuItem(
              Preconditions.checkNotNullFromProvides(creditModule.provideShouldDisplayCreditUseCase(creditResource())))),
          Preconditions.checkNotNullFromProvides(menuItemsModule.provideAppBuildMenuItem(Preconditions.checkNotNullFromComponent(userComponent.getAppBuildResource()))),
          Preconditions.checkNotNullFromProvides(menuItemsModule.provideAppVersionMenuItem(
              Preconditions.checkNotNullFromProvides(menuModule.provideDeviceResource(Preconditions.checkNotNullFromComponent(userComponent.getDeviceResource()))))),
          Preconditions.checkNotNullFromProvides(menuItemsModule.provideHelpSectionMenuItem(Preconditions.checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
              supportSectionInformationSource())),
          Preconditions.checkNotNullFromProvides(menuItemsModule.provideLoyaltyMenuItem(loyaltyAvailability(), menuItemRepository(),
              Preconditions.checkNotNullFromProvides(loyaltyModule.provideGetTalmeLix(loyaltyAvailability(),
                  Preconditions.checkNotNullFromComponent(userComponent.loyaltyService()))))),
          Preconditions.checkNotNullFromProvides(menuItemsModule.provideEmptyMenuItem()),
          Preconditions.checkNotNullFromProvides(menuItemsModule.provideUserMenuItem(Preconditions.checkNotNullFromComponent(userComponent.userRepository()),
              Preconditions.checkNotNullFromComponent(userComponent.getAppBuildResource()))),
          Preconditions.checkNotNullFromProvides(menuItemsModule.provideChipChangesMenuItem(Preconditions.checkNotNullFromProvides(userMenuModule.provideSubscribeBelbeRexUseCase(
              Preconditions.checkNotNullFromProvides(userMenuModule.provideBelbeRex(Preconditions.checkNotNullFromComponent(userComponent.belbeRexResource()))))))),
          Preconditions.checkNotNullFromProvides(menuItemsModule.provideUserVisitedMenuItem(Preconditions.checkNotNullFromComponent(userComponent.userRepository()))),
          Preconditions.checkNotNullFromProvides(menuItemsModule.provideRalroLorMenuItem(shouldShowRalroLorUseCase())),
          Preconditions.checkNotNullFromProvides(menuItemsModule.provideRemoteSettingsMenuItem(Preconditions.checkNotNullFromComponent(userComponent.userRepository()),
              Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase()))));
    }

    /**
     * Cached like getMenuItemsUseCase(): the first call builds the secondary menu API from its
     * definition and the analytics tracker, the repository over the user component's secondary
     * menus, the unread news count from the context and a menu item repository, and later calls
     * return that one source. Its API definition takes the API client before the environment,
     * where most definitions here take the environment first.
     */
    public SecondaryMenuSource secondaryMenuSource() {
      SecondaryMenuSource local = secondaryMenuSource;
      if (local == null) {
        local = Preconditions.checkNotNullFromProvides(userMenuModule.provideSecondaryMenuResource(
            Preconditions.checkNotNullFromProvides(userMenuModule.provideMenuSecondaryApi(
                Preconditions.checkNotNullFromProvides(userMenuModule.provideMenuSecondaryApiClientDefinition(Preconditions.checkNotNullFromComponent(userComponent.apiClient()),
                    Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()))),
                Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()))),
            Preconditions.checkNotNullFromProvides(userMenuModule.provideSecondaryMenuRepository(Preconditions.checkNotNullFromComponent(userComponent.secondaryMenus()))),
            Preconditions.checkNotNullFromProvides(userMenuModule.provideUnreadNewsCount(Preconditions.checkNotNullFromComponent(userComponent.getContext()))),
            menuItemRepository(), Preconditions.checkNotNullFromComponent(userComponent.getMyCompanyPendingNotificationsUseCase())));
        secondaryMenuSource = local;
      }
      return local;
    }

    /**
     * One visited data source per component, built from the context on first use.
     * menuItemRepository(), the news data source and the menu item data source all wrap this
     * instance, so every view of menu visits in the graph reads the same source.
     */
    public MenuVisitedDataSource menuVisitedDataSource() {
      MenuVisitedDataSource local = menuVisitedDataSource;
      if (local == null) {
        local = Preconditions.checkNotNullFromProvides(userMenuModule.provideMenuItemVisitsDatasource(Preconditions.checkNotNullFromComponent(userComponent.getContext())));
        menuVisitedDataSource = local;
      }
      return local;
    }

    /**
     * Asks the module for a repository on every call, but always over the cached visited data
     * source; the secondary menu, the new-beta item and the loyalty item each call it.
     */
    public MenuItemRepository menuItemRepository() {
      return Preconditions.checkNotNullFromProvides(userMenuModule.provideMenuItemVisitsUseCase(menuVisitedDataSource()));
    }

    /**
     * Not cached; the support section source is rebuilt on each call over the cached help ticket
     * counter, the chat session supplier, the support URL builder and a chat session the menu
     * module builds from its resource. Because the counter is cached, the category bar's source
     * and the help menu item's source count tickets from the same repository.
     */
    public SupportSectionInformationSource supportSectionInformationSource() {
      return Preconditions.checkNotNullFromProvides(menuItemsModule.provideGetSupportSectionUseCase(helpTicketCounterRepository(),
          Preconditions.checkNotNullFromComponent(userComponent.supportChatSessionSupplier()), Preconditions.checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
          Preconditions.checkNotNullFromProvides(userMenuModule.provideSupportChatSession(Preconditions.checkNotNullFromComponent(userComponent.supportChatSessionResource())))));
    }

    /**
     * Cached for the component's life, with the API chain and the clock-based cache built only on
     * the first call. The account menu's and the category bar's invalidation use cases and every
     * support section source wrap this one counter, so an invalidation from either menu acts on
     * what the others read.
     */
    public HelpTicketCounterRepository helpTicketCounterRepository() {
      HelpTicketCounterRepository local = helpTicketCounterRepository;
      if (local == null) {
        local = Preconditions.checkNotNullFromProvides(helpTicketCounterModule.provideHelpTicketCounter(
            Preconditions.checkNotNullFromProvides(helpTicketCounterModule.provideHelpTicketCounterApi(
                Preconditions.checkNotNullFromProvides(helpTicketCounterModule.provideHelpTicketCounterApiClientDefinition(
                    Preconditions.checkNotNullFromComponent(userComponent.apiClient()), Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()))))),
            Preconditions.checkNotNullFromProvides(helpTicketCounterModule.provideHelpTicketCounterCacheRepository(
                Preconditions.checkNotNullFromProvides(helpTicketCounterModule.provideHelpTicketCounterCache(Preconditions.checkNotNullFromComponent(userComponent.getClock())))))));
        helpTicketCounterRepository = local;
      }
      return local;
    }

    /**
     * Not cached: each call asks the credit module for a new API definition, data source, cache
     * and cache repository. The credit menu item makes one call, and
     * selectPaymentMethodViewModel() makes four, one for each credit use case it passes.
     */
    public CreditResource creditResource() {
      return Preconditions.checkNotNullFromProvides(creditModule.provideCreditResource(
          Preconditions.checkNotNullFromProvides(creditModule.provideCreditApiDataSource(Preconditions.checkNotNullFromProvides(creditModule.provideCreditApiDefinition(
              Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))),
          Preconditions.checkNotNullFromProvides(creditModule.provideCreditCacheRepository(
              Preconditions.checkNotNullFromProvides(creditModule.provideCreditCache(Preconditions.checkNotNullFromComponent(userComponent.getClock())))))));
    }

    /**
     * Not cached: each call goes back to the loyalty module with the loyalty service and the
     * remote settings use case. Gates, TalmeLix use cases and menu items each take the result of
     * their own call, even within one presenter.
     */
    public LoyaltyAvailability loyaltyAvailability() {
      return Preconditions.checkNotNullFromProvides(loyaltyModule.provideLoyaltyAvailability(Preconditions.checkNotNullFromComponent(userComponent.loyaltyService()),
          Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase())));
    }

    /**
     * Not cached: each call asks the RalroLor module for a store over the RalroLor resource, a
     * flag built again from the event counter resource, and the schedulers. Presenters that take
     * it twice, such as the account menu, hold the results of two calls.
     */
    public ShouldShowRalroLorUseCase shouldShowRalroLorUseCase() {
      return Preconditions.checkNotNullFromProvides(ralroLorModule.provideRalroLorStore(Preconditions.checkNotNullFromComponent(userComponent.ralroLorResource()),
          Preconditions.checkNotNullFromProvides(ralroLorModule.provideRalroLorFlag(Preconditions.checkNotNullFromComponent(userComponent.eventCounterResource()))),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
    }

    /**
     * The UI scheduler is read twice, for the item selection use case and for loading the bar's
     * items, beside the regular schedulers provider. The bar also takes a support section source
     * and the invalidation use case, both over the cached help ticket counter, so invalidating
     * from the bar acts on the counter its own support source reads.
     */
    public BasePresenter<?> categoryBarPresenter() {
      return Preconditions.checkNotNullFromProvides(presenterModule.provideCategoryBarPresenter(Preconditions.checkNotNullFromProvides(categoryBarModule.provideCategoryBarPresenter(
          Preconditions.checkNotNullFromProvides(selectCategoryBarItemUseCaseModule.provideSelectCategoryBarItemUseCase(
              Preconditions.checkNotNullFromComponent(userComponent.uiScheduler()))),
          Preconditions.checkNotNullFromProvides(categoryBarModule.provideGetCategoryBarItemsUseCase(
              Preconditions.checkNotNullFromProvides(categoryBarModule.provideAvailableSectionsUseCase(Preconditions.checkNotNullFromComponent(userComponent.hereStream()))),
              Preconditions.checkNotNullFromComponent(userComponent.uiScheduler()), Preconditions.checkNotNullFromComponent(userComponent.getLocationStateSource()),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          journeyNavigator(), Preconditions.checkNotNullFromProvides(categoryBarModule.provideCategoryBarNavigator(navigator2())),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.actionReader()),
          shouldShowRalroLorUseCase(), Preconditions.checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
          supportSectionInformationSource(),
          Preconditions.checkNotNullFromProvides(categoryBarModule.provideInvalidateHelpCacheUseCase(helpTicketCounterRepository(),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())))))));
    }

    /**
     * The loyalty gate and the TalmeLix use case each come from their own loyaltyAvailability()
     * call. The activity navigation resource pairs the view state writer with a new navigator2()
     * call, and the presenter module wraps the feedback module's presenter through
     * provideRatingPresenter.
     */
    public BasePresenter<?> feedbackAcknowledgmentsPresenter() {
      return Preconditions.checkNotNullFromProvides(presenterModule.provideRatingPresenter(Preconditions.checkNotNullFromProvides(feedbackPresenterModule.providePresenter(
          Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()),
          journeyEndHandler(),
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesQuaneVanHandler(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromComponent(userComponent.getReachability()), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromProvides(loyaltyModule.provideLoyaltyGate(loyaltyAvailability(), Preconditions.checkNotNullFromComponent(userComponent.loyaltyService()))),
          Preconditions.checkNotNullFromProvides(loyaltyModule.provideGetTalmeLix(loyaltyAvailability(), Preconditions.checkNotNullFromComponent(userComponent.loyaltyService()))),
          Preconditions.checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
          Preconditions.checkNotNullFromProvides(module.provideActivityNavigationResource(Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2())),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())))));
    }

    /**
     * The presenter is constructed directly rather than through a module; both lormeRiaModule
     * providers read the NordaVan UI resource getter, and journeyEndHandler() and
     * journeyNavigator() are asked again. The presenter module wraps the result through
     * provideProfilePresenter.
     */
    public BasePresenter<?> ralleLioPresenter() {
      return Preconditions.checkNotNullFromProvides(presenterModule.provideProfilePresenter(new RalleLioPresenter(
          Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()), journeyNavigator(),
          journeyEndHandler(),
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesNordaVanActions(Preconditions.checkNotNullFromComponent(userComponent.nordaVanUIResource()))),
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesNordaVanResource(Preconditions.checkNotNullFromComponent(userComponent.nordaVanUIResource()))),
          Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()), Preconditions.checkNotNullFromComponent(userComponent.getReachability()))));
    }

    /**
     * The URL action processor takes an ImmutableSet of the scheme, host, query and fragment
     * parsers, which iterates in that order. The location permission is built over the builder's
     * activity, and getWebAuthorizationCookies(), the last argument, is evaluated after all the
     * others.
     */
    public BasePresenter<?> userHelpSectionPresenter() {
      return Preconditions.checkNotNullFromProvides(presenterModule.provideMapPresenter(Preconditions.checkNotNullFromProvides(webModule.provideWebPresenter(
          Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()),
          Preconditions.checkNotNullFromProvides(webModule.provideWebNavigator(deeplinkRouter(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()),
              navigator2())),
          Preconditions.checkNotNullFromComponent(userComponent.getPermissionManager()),
          Preconditions.checkNotNullFromProvides(module.provideLocationPermission(Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
              Preconditions.checkNotNullFromComponent(userComponent.getPermissionManager()), activity)),
          Preconditions.checkNotNullFromProvides(webModule.provideUrlActionProcessor(ImmutableSet.of(webModule.provideSchemeParser(),
              webModule.provideHostParser(), webModule.provideQueryParser(),
              webModule.provideFragmentParser()))),
          Preconditions.checkNotNullFromProvides(webModule.provideUrlParameterProcessor()),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getReachability()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), getWebAuthorizationCookies()))));
    }

    /**
     * Each step goes through a static factory class with its module as the first argument: an IAM
     * grant code API from the environment and the API client, its API client and repository, an
     * interactor over the app build resource, and public headers from the UUID provider, a string
     * constant, a string resource and a feature flag over the context, an API key and the clock.
     * Nothing is cached, so every help section presenter gets its own chain.
     */
    public GetWebAuthorizationCookies getWebAuthorizationCookies() {
      return PresenterFactory.providePresenter(webAuthorizationModule,
          Preconditions.checkNotNullFromComponent(userComponent.authorizationResource()),
          RepositoryFactory.provideRepository(webAuthorizationModule,
              ApiClientFactory.provideApiClient(webAuthorizationModule,
                  IamGrantCodeApiFactory.provideIamGrantCodeApi(webAuthorizationModule,
                      Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient())))),
          InteractorFactory.provideInteractor(webAuthorizationModule,
              Preconditions.checkNotNullFromComponent(userComponent.getAppBuildResource())),
          PublicHeadersFactory.providePublicHeaders(httpClientModule,
              Preconditions.checkNotNullFromComponent(userComponent.getUuidProvider()), StringConstantFactory.provideString(authModule),
              StringResourceFactory.provideStringResource(authModule, Preconditions.checkNotNullFromComponent(userComponent.getContext())),
              ApiKeyFactory.provideApiKey(authModule),
              FeatureFlagFactory.provideFeatureFlag(authModule, Preconditions.checkNotNullFromComponent(userComponent.getContext())),
              Preconditions.checkNotNullFromComponent(userComponent.getClock())));
    }

    /**
     * The journey module's state subscriber over the CyveZo adapter, a cyveZoStream() call of its
     * own, the resource provider, the schedulers and the ticker scheduler; the presenter module
     * wraps it through provideCategoryPresenter.
     */
    public BasePresenter<?> eltaRexPresenter() {
      return Preconditions.checkNotNullFromProvides(presenterModule.provideCategoryPresenter(Preconditions.checkNotNullFromProvides(journeyModule.provideStateSubscriber(
          Preconditions.checkNotNullFromProvides(sharedAppModule.providesCyveZoAdapter(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()))),
          cyveZoStream(), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), Preconditions.checkNotNullFromComponent(userComponent.getTickerScheduler())))));
    }

    /**
     * The navigation module builds both the navigator, over a navigator2() call and the view state
     * writer, and the base state presenter. The position use case, the user fetcher and the
     * journey navigator come from separate calls, with the ticker scheduler read before the
     * regular schedulers provider.
     */
    public BasePresenter<?> userBlacklistPresenter() {
      return Preconditions.checkNotNullFromProvides(presenterModule.provideRoutePresenter(Preconditions.checkNotNullFromProvides(navigationModule.provideBaseStatePresenter(
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromProvides(navigationModule.provideNavigator(navigator2(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()))),
          Preconditions.checkNotNullFromComponent(userComponent.getLocationStateSource()), getDevicePositionUseCase(),
          Preconditions.checkNotNullFromComponent(userComponent.userFetcher()), journeyNavigator(), Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()),
          Preconditions.checkNotNullFromComponent(userComponent.getTickerScheduler()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getReachability())))));
    }

    /**
     * The CyveZo presenter takes the cached deeplink router beside its own
     * getDevicePositionUseCase() and journeyNavigator() calls; the argument order follows
     * provideCyveZoPresenter, with the ticker before the regular schedulers and reachability last.
     */
    public BasePresenter<?> syreVanPresenter() {
      return Preconditions.checkNotNullFromProvides(presenterModule.provideChatPresenter(Preconditions.checkNotNullFromProvides(journeyPresentationModule.provideCyveZoPresenter(
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getLocationStateSource()),
          getDevicePositionUseCase(), journeyNavigator(), deeplinkRouter(),
          Preconditions.checkNotNullFromComponent(userComponent.getTickerScheduler()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getReachability())))));
    }

    /**
     * The QuameFen navigator wraps a navigator2() call of its own; the interactor also takes the
     * NordaVan UI and the NordaVan actions straight from the user component.
     */
    public BasePresenter<?> galmeTraPresenter() {
      return Preconditions.checkNotNullFromProvides(presenterModule.provideCancelPresenter(Preconditions.checkNotNullFromProvides(quameFenModule.provideNordaVanInteractor(
          Preconditions.checkNotNullFromComponent(userComponent.getReachability()), Preconditions.checkNotNullFromComponent(userComponent.getNordaVanUI()),
          Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()), journeyNavigator(),
          Preconditions.checkNotNullFromProvides(quameFenModule.provideQuameFenNavigator(navigator2())), getDevicePositionUseCase(),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker())))));
    }

    /**
     * The comment sink wraps a navigator2() call, and the presenter module wraps the rating
     * module's presenter through provideReceiptPresenter.
     */
    public BasePresenter<?> ratingFeedbackPresenter() {
      return Preconditions.checkNotNullFromProvides(presenterModule.provideReceiptPresenter(Preconditions.checkNotNullFromProvides(ratingModule.provideRatingFeedbackPresenter(
          Preconditions.checkNotNullFromProvides(ratingModule.provideCommentSink(navigator2())), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateReader())))));
    }

    /**
     * Not cached: each call goes back to the home module with the schedulers and the device
     * position resource. Several presenters call it more than once while being built, as the
     * checkout and journey start sheets do for their walking routes and for themselves.
     */
    public GetDevicePositionUseCase getDevicePositionUseCase() {
      return Preconditions.checkNotNullFromProvides(homeModule.provideDevicePositionUseCase(Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getDevicePositionResource())));
    }

    /**
     * viewModels() builds its map on each call, and injection calls this once; the map holds
     * providers, so no view model exists until the factory calls one.
     */
    public ViewModelFactory viewModelFactory() {
      return Preconditions.checkNotNullFromProvides(viewModelModule.provideViewModelFactory(viewModels()));
    }

    /**
     * Not cached: each call builds a two-tier cache repository, a database tier over the cache
     * database helper, a serializer and the clock, and a memory tier over the clock, plus an API
     * data source from the environment and the API client. The home presenter, the no-driver sheet
     * and accessibilityOptions() each hold a store from a separate call.
     */
    public AccessibilityOptionsStore accessibilityOptionsStore() {
      return Preconditions.checkNotNullFromProvides(accessibilityModule.provideAccessibilityOptionsUseCase(
          Preconditions.checkNotNullFromProvides(accessibilityModule.provideCacheRepository(
              Preconditions.checkNotNullFromProvides(accessibilityModule.provideDatabaseCache(Preconditions.checkNotNullFromComponent(userComponent.cacheDatabaseHelper()),
                  Preconditions.checkNotNullFromProvides(accessibilityModule.provideAccessibilityOptionSerializer()),
                  Preconditions.checkNotNullFromComponent(userComponent.getClock()))),
              Preconditions.checkNotNullFromProvides(accessibilityModule.provideMemoryCache(Preconditions.checkNotNullFromComponent(userComponent.getClock()))))),
          Preconditions.checkNotNullFromProvides(accessibilityModule.provideAccessibilityApiDataSource(
              Preconditions.checkNotNullFromProvides(accessibilityModule.provideAccessibilityApi(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
                  Preconditions.checkNotNullFromComponent(userComponent.apiClient())))))));
    }

    /**
     * Not cached: each call asks LormeRiaModule2 for an activity navigator over the app link
     * saver, the view state store and the builder's activity, so a single presenter often holds
     * navigators from several calls.
     */
    public Navigator2 navigator2() {
      return Preconditions.checkNotNullFromProvides(module.provideActivityNavigator(Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver()),
          Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore()), activity));
    }

    /**
     * Not cached; each call asks LormeRiaModule2 for a navigator over the builder's activity, the
     * fallback state holder, the view state writer and the experiment variant use case.
     */
    public JourneyNavigator journeyNavigator() {
      return Preconditions.checkNotNullFromProvides(module.provideCyveZoNavigator(activity, Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()),
          Preconditions.checkNotNullFromComponent(userComponent.getExperimentVariantUseCase())));
    }

    /**
     * Not cached: each call asks lormeRiaModule for a resource over the CyveZo repository, a UI
     * mapper, the schedulers and the configuration source. The home presenter casts one of these
     * to TravelStatesUiSource, so a module result that does not implement that interface throws a
     * ClassCastException during injection.
     */
    public CyveZoStream cyveZoStream() {
      return Preconditions.checkNotNullFromProvides(lormeRiaModule.providesCyveZoResource(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()),
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesCyveZoUiMapper()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.mibeNixConfigurationSource())));
    }

    /**
     * Cached: the first call builds the router with a session repository from the analytics
     * tracker and the authorization use case and an app link database from the context, and every
     * menu, presenter and sheet that takes a router gets this one. It keeps the navigator2() from
     * that first call, built over the builder's activity.
     */
    public DeeplinkRouter deeplinkRouter() {
      DeeplinkRouter local = deeplinkRouter;
      if (local == null) {
        local = appLinkModule.provideDeeplinkRouter(navigator2(), Preconditions.checkNotNullFromComponent(userComponent.getContext()),
            Preconditions.checkNotNullFromComponent(userComponent.getAuthorizationUseCase()),
            Preconditions.checkNotNullFromComponent(userComponent.getUserSessionConfigurator()),
            Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore()), Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver()),
            Preconditions.checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
            SessionRepositoryFactory.provideSessionRepository(appLinkModule,
                Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                Preconditions.checkNotNullFromComponent(userComponent.getAuthorizationUseCase())),
            appLinkModule.provideDatabase(Preconditions.checkNotNullFromComponent(userComponent.getContext())));
        deeplinkRouter = local;
      }
      return local;
    }

    /**
     * Cached: one region store over a clock-based cache and the regions API, built on first use.
     * The home presenter's region loader and region resource and the checkout's region resource
     * all wrap this repository, so the three share it.
     */
    public GeofenceRegionRepository geofenceRegionRepository() {
      GeofenceRegionRepository local = geofenceRegionRepository;
      if (local == null) {
        local = Preconditions.checkNotNullFromProvides(quaneZoModule.provideRegionStore(
            Preconditions.checkNotNullFromProvides(quaneZoModule.provideCachedRepository(
                Preconditions.checkNotNullFromProvides(quaneZoModule.provideCacheDataSource(Preconditions.checkNotNullFromComponent(userComponent.getClock()))))),
            Preconditions.checkNotNullFromProvides(quaneZoModule.provideRegionsApi(Preconditions.checkNotNullFromProvides(quaneZoModule.provideRegionsApiDefinition(
                Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient())))))));
        geofenceRegionRepository = local;
      }
      return local;
    }

    /**
     * These module fields are not part of the builder: field initializers create them once per
     * component. mapModule serves only welveDexPresenter(), while resourceModule and assetsModule
     * also build the resource providers of the checkout and predictions presenters.
     */
    private final app.map2.MapModule mapModule = new app.map2.MapModule();

    private final app.modules.ResourceModule resourceModule = new app.modules.ResourceModule();

    private final app.modules.AssetsModule assetsModule = new app.modules.AssetsModule();

    /**
     * The asset map use case takes the ticker scheduler, a device position use case and a resource
     * provider over an assets API, assets service and resource, the configuration source and the
     * schedulers; the presenter module wraps it through provideBannerPresenter.
     */
    private BasePresenter<?> welveDexPresenter() {
      return Preconditions.checkNotNullFromProvides(presenterModule.provideBannerPresenter(Preconditions.checkNotNullFromProvides(mapModule.provideAssetMapUseCase(
          Preconditions.checkNotNullFromComponent(userComponent.getTickerScheduler()), getDevicePositionUseCase(),
          Preconditions.checkNotNullFromProvides(resourceModule.provideResourceProvider(
              Preconditions.checkNotNullFromProvides(assetsModule.provideAssetsResource(Preconditions.checkNotNullFromProvides(assetsModule.provideAssetsService(
                  Preconditions.checkNotNullFromProvides(assetsModule.provideAssetsApi(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
                      Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))))),
              Preconditions.checkNotNullFromComponent(userComponent.mibeNixConfigurationSource()),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())))))));
    }

    // The active journey sheets: the shared-vehicle presenters and what they send.
    private JourneyActionDispatcher journeyActionDispatcher() {
      // Constructed directly over the CyveZo repository and the schedulers, not through a module;
      // each call makes a new dispatcher, so the running, paused, terminate, journey start and
      // rating sheets each hold their own.
      return new JourneyActionDispatcherImpl(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    /**
     * A new stopper per call over the CyveZo repository, the user component's clearable and the
     * schedulers; the running, paused and stop confirmation sheets each get one.
     */
    private JourneyStopper journeyStopper() {
      return new JourneyStopperImpl(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()), Preconditions.checkNotNullFromComponent(userComponent.clearable()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    /**
     * Creates the action API service inline: an ApiServiceFactory over the environment's base URL,
     * the API client and a null third argument, with getKotlinClass turning the Java class into
     * the KClass that createService takes. The service is wrapped in a new sender and a new
     * repository on the schedulers on every call; service() below does the same for any
     * definition.
     */
    private JourneyActionHandler journeyActionHandler() {
      return new JourneyActionRepository(new MibeNixActionSender(new ApiServiceFactory(
          Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()).baseUrl(), Preconditions.checkNotNullFromComponent(userComponent.apiClient()), null)
          .createService(JvmClassMappingKt.getKotlinClass(MibeNixActionApiDefinition.class))),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    /**
     * Creates both modules and the whole ads chain on every call, so each sheet that takes an ad
     * store holds the result of its own call. The chain reads the ads repository, an impression
     * poster, a navigator over the builder's activity, an analytics sender, and ad settings whose
     * ad unit data comes from the activity's Application, beside currentUserUseCase() and the
     * QuaneVan use case.
     */
    private AdBannerStore adBannerStore() {
      AdvertisingModule advertisingModule = new AdvertisingModule();
      AdsModule2 adsModule2 = new AdsModule2();
      return Preconditions.checkNotNullFromProvides(advertisingModule.provideAdsInteractor(Preconditions.checkNotNullFromComponent(userComponent.getAdsRepository()),
          Preconditions.checkNotNullFromProvides(adsDependenciesModule.providePostAdvertisementImpression(
              Preconditions.checkNotNullFromComponent(userComponent.getDomainAdsResource()))),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromProvides(advertisingModule.provideAdsNavigator(activity, Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()))),
          Preconditions.checkNotNullFromProvides(adsDependenciesModule.provideCydazaAnalyticsSender(
              Preconditions.checkNotNullFromProvides(adsDependenciesModule.provideCydazaAnalyticsApi(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
                  Preconditions.checkNotNullFromComponent(userComponent.apiClient()))),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromProvides(adsModule2.provideAdsSettings(
              Preconditions.checkNotNullFromProvides(adsModule2.provideAdUnitDataProvider(activity.getApplication())),
              Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase()), currentUserUseCase(),
              Preconditions.checkNotNullFromProvides(nordaVanModule.provideQuaneVanUseCase(Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                  Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository())))))));
    }

    /**
     * A new app.journey9.LormeRiaModule is created for each call, apart from the builder's
     * lormeRiaModule field; its interactor gets a new dispatcher, stopper and action handler plus
     * its own ad store, stream and journey navigator, and the presenter module wraps it through
     * provideMibeNixPresenter.
     */
    private BasePresenter<?> mibeNixPresenter() {
      return Preconditions.checkNotNullFromProvides(presenterModule.provideMibeNixPresenter(Preconditions.checkNotNullFromProvides(new app.journey9.LormeRiaModule()
          .provideLormeRiaInteractor(Preconditions.checkNotNullFromComponent(userComponent.getReachability()), cyveZoStream(),
              journeyActionDispatcher(), Preconditions.checkNotNullFromComponent(userComponent.getTickerScheduler()),
              Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), journeyNavigator(), journeyStopper(),
              journeyActionHandler(), Preconditions.checkNotNullFromComponent(userComponent.getClock()),
              Preconditions.checkNotNullFromProvides(sharedAppModule.providesCyveZoAdapter(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()))),
              adBannerStore(), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())))));
    }

    /**
     * A new cyvezo.di.CyveZoModule per call builds the paused sheet's presenter with its own
     * dispatcher, stopper, stream and ad store, none of them shared with the running sheet, and
     * the presenter module wraps it through provideFarePresenter.
     */
    private BasePresenter<?> journeyPausedPresenter() {
      return Preconditions.checkNotNullFromProvides(presenterModule.provideFarePresenter(Preconditions.checkNotNullFromProvides(new cyvezo.di.CyveZoModule().provideCyveZo(
          Preconditions.checkNotNullFromComponent(userComponent.getReachability()), journeyNavigator(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          journeyActionDispatcher(), cyveZoStream(), Preconditions.checkNotNullFromComponent(userComponent.getTickerScheduler()),
          journeyStopper(), Preconditions.checkNotNullFromComponent(userComponent.getClock()),
          Preconditions.checkNotNullFromProvides(sharedAppModule.providesCyveZoAdapter(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()))),
          Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          adBannerStore()))));
    }

    /**
     * The terminate presenter is constructed directly over reachability, the view state reader,
     * the analytics tracker, an activity navigation resource over the view state writer and a
     * navigator2() call, and a new dispatcher; the presenter module wraps it through
     * providePaymentPresenter.
     */
    private BasePresenter<?> terminateJourneyPresenter() {
      return Preconditions.checkNotNullFromProvides(presenterModule.providePaymentPresenter(new TerminateJourneyPresenter(
          Preconditions.checkNotNullFromComponent(userComponent.getReachability()), Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromProvides(module.provideActivityNavigationResource(Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2())),
          journeyActionDispatcher())));
    }

    // The checkout part: the stop confirmation (the travel module) and checkout sheets.
    private BasePresenter<?> miveVelConfirmationPresenter() {
      // A new app.travel.di.CyveZoModule per call builds the view model. The help URL resource and
      // the NordaVan state come from sharedAppModule with the same getters the home presenter
      // gives it, and the device position resource is passed as the getter returns it, not as a
      // use case.
      return Preconditions.checkNotNullFromProvides(presenterModule.provideSafetyPresenter(Preconditions.checkNotNullFromProvides(new app.travel.di.CyveZoModule().provideTravelViewModel(
          Preconditions.checkNotNullFromComponent(userComponent.getReachability()), journeyNavigator(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          journeyStopper(), Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()), cyveZoStream(),
          Preconditions.checkNotNullFromProvides(module.provideActivityNavigationResource(Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2())),
          Preconditions.checkNotNullFromComponent(userComponent.getDevicePositionResource()), journeyActionHandler(),
          Preconditions.checkNotNullFromProvides(sharedAppModule.providesHelpInAppUrlResource(Preconditions.checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
              Preconditions.checkNotNullFromComponent(userComponent.mibeNixConfigurationSource()))),
          Preconditions.checkNotNullFromProvides(sharedAppModule.providesMibeNixNordaVanState(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()),
              Preconditions.checkNotNullFromComponent(userComponent.melvoVelCreationStore()))),
          adBannerStore(), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())))));
    }

    // The checkout sheet: its arguments as lormeria.LormeRiaModule's
    // provideMibeNixPresenter passes them (that module stays out with its IxdeNiaDataModule include).
    private gpay.GPayResource gPayResource() {
      // Not cached: a new network module, API definition and resource on each call.
      // journeyCreator(), nordaVanView(), the checkout and the payment method sheet each call it,
      // the checkout twice, so they hold the results of separate calls.
      com.cydaza.rider.payments.gpay.injector.GPayNetworkModule gPayNetworkModule =
          new com.cydaza.rider.payments.gpay.injector.GPayNetworkModule();
      return Preconditions.checkNotNullFromProvides(gPayNetworkModule.provideGPayResource(gPayNetworkModule.provideGPayApiDefinition(
          Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient()))));
    }

    /**
     * Constructs a new resource on each call, with an API client from service() and a wallet
     * banner storage and a wallet terms storage, both over the context. The checkout presenter
     * calls it three times, once per banner use case, so those three hold separate resources and
     * storages.
     */
    private app.raltanor.IxdeNiaResource ixdeNiaResource() {
      return new app.raltanor.IxdeNiaResource(new com.cydaza.movo.data.ixdenia.IxdeNiaApiClient(
          service(com.cydaza.movo.data.ixdenia.IxdeNiaApiDefinition.class)),
          new wallet.storage.WalletBannerStorage(Preconditions.checkNotNullFromComponent(userComponent.getContext())),
          new wallet.storage.WalletTermsStorage(Preconditions.checkNotNullFromComponent(userComponent.getContext())));
    }

    /**
     * The checkout presenter is constructed directly, its arguments in constructor order, with new
     * MibeNixModule and RouteModule instances per call. paymentRepository() and gPayResource()
     * each run twice, so the payment method provider and the Google Pay use case sit on separate
     * payment repositories, while the region resource wraps the cached geofence repository and the
     * app navigator takes the cached deeplink router. The terms acceptor and the banner API client
     * go through service().
     */
    private BasePresenter<?> mibeNixCheckoutPresenter() {
      mibenix.di.MibeNixModule mibeNixModule = new mibenix.di.MibeNixModule();
      app.di.RouteModule routeModule = new app.di.RouteModule();
      return Preconditions.checkNotNullFromProvides(presenterModule.provideDriverPresenter(new mibenix.checkout.MibeNixCheckoutPresenter(
          Preconditions.checkNotNullFromComponent(userComponent.getReachability()), Preconditions.checkNotNullFromComponent(userComponent.getNordaVanUI()),
          Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()), Preconditions.checkNotNullFromComponent(userComponent.resultStateReader()),
          new booking.BookAssetUseCaseImpl(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())),
          new terms.AcceptTermOfUseUseCaseImpl(new app.mibenix.termsofservice.TermsOfServiceAcceptor(
              service(com.cydaza.mibenix.data.termsofservice.MibeNixTermsOfServiceApiDefinition.class))),
          Preconditions.checkNotNullFromProvides(sharedAppModule.providesAppNavigator(navigator2(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()),
              deeplinkRouter())),
          Preconditions.checkNotNullFromComponent(userComponent.getActionStore()), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), journeyNavigator(),
          Preconditions.checkNotNullFromProvides(new pritemex.PriteMexModule().providePriteMex(
              Preconditions.checkNotNullFromProvides(userMenuModule.provideLocalStorage(Preconditions.checkNotNullFromComponent(userComponent.getContext()))))),
          new mibenix.checkout.ActivityCheckoutNavigator(activity, Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2()),
          Preconditions.checkNotNullFromComponent(userComponent.getNotificationManager()), Preconditions.checkNotNullFromComponent(userComponent.melvoVelStateUseCase()),
          Preconditions.checkNotNullFromComponent(userComponent.melvoVelCreationCommands()),
          Preconditions.checkNotNullFromProvides(new com.cydaza.rider.presentation.payment.injector.StringResourceModule()
              .provideStringResource(Preconditions.checkNotNullFromComponent(userComponent.userRepository()))),
          Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()),
          Preconditions.checkNotNullFromProvides(mibeNixModule.provideMelvoVelCreationWatcher(Preconditions.checkNotNullFromComponent(userComponent.filteredStateSource()),
              Preconditions.checkNotNullFromProvides(mibeNixModule.provideDocumentValidationResource(Preconditions.checkNotNullFromProvides(mibeNixModule.provideDocumentStateRepository(
                  Preconditions.checkNotNullFromProvides(mibeNixModule.provideDocumentStateApiDefinition(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
                      Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))))),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          new notificationupdates.StreamNotificationUpdateSubscriber(Preconditions.checkNotNullFromComponent(userComponent.getStreamProcessor())),
          new assets.AssetWalkingRouteUpdatesImpl(Preconditions.checkNotNullFromProvides(routeModule.provideRouteApi(Preconditions.checkNotNullFromProvides(
              routeModule.provideRouteApiDefinition(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
                  Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))), getDevicePositionUseCase()),
          Preconditions.checkNotNullFromProvides(new app.di.PaymentStatesModule().providePaymentMethodProvider(paymentRepository(),
              Preconditions.checkNotNullFromComponent(userComponent.userRepository()))),
          getDevicePositionUseCase(), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getTickerScheduler()),
          Preconditions.checkNotNullFromProvides(resourceModule.provideResourceProvider(
              Preconditions.checkNotNullFromProvides(assetsModule.provideAssetsResource(Preconditions.checkNotNullFromProvides(assetsModule.provideAssetsService(
                  Preconditions.checkNotNullFromProvides(assetsModule.provideAssetsApi(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
                      Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))))),
              Preconditions.checkNotNullFromComponent(userComponent.mibeNixConfigurationSource()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          shouldShowRalroLorUseCase(), Preconditions.checkNotNullFromProvides(quaneZoModule.provideRegionResource(geofenceRegionRepository())),
          Preconditions.checkNotNullFromProvides(new payment.list.PaymentMethodModule().googlePayUseCase(gPayResource(),
              paymentRepository(), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          new app.raltanor.KtuExperienceBannerUseCase(ixdeNiaResource(), Preconditions.checkNotNullFromComponent(userComponent.featureFlagResource())),
          new app.raltanor.DismissBannerUseCase(ixdeNiaResource()), new app.raltanor.BannerCountUseCase(ixdeNiaResource()),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()),
          Preconditions.checkNotNullFromProvides(sharedAppModule.providesCyveZoAdapter(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()))),
          new metrics.SendMetricUseCase(Preconditions.checkNotNullFromComponent(userComponent.metricsManager())),
          new app.googlepay.PaymentDataLoader(activity, Preconditions.checkNotNullFromComponent(userComponent.paymentsClient())),
          new payment.gpay.ResourceConfigProvider(gPayResource()), currentUserUseCase())));
    }
    // Hire: the searching sheet's presenter and what it reaches.
    private final app.injector.modules.CounterOfferModule counterOfferModule =
        new app.injector.modules.CounterOfferModule();

    /**
     * Cache for auctionResource(), null until the first journey creator or hire sheet builds one;
     * nothing in this class resets it.
     */
    private auctiondomain.AuctionResource auctionResource;

    /**
     * Cache for the event repository inside keyedAnalyticsSender(), null until that method first
     * runs.
     */
    private cache.RxTieredCache<String, com.cydaza.rider.domain.cabifyanalytics.CydazaAnalyticsEventKey> cydazaAnalyticsEventRepository;

    /**
     * Reads the environment once into a local used by the counter offer and analytics API
     * definitions. alsalorResource() runs twice, so the flag use case and the upsell use case sit
     * on separate resources built by two new AlsalorModule instances. The auction handle wraps the
     * cached auction resource, the one journeyCreator(), also called here, passes on as well.
     */
    private BasePresenter<?> hirePresenter() {
      environment.Environment2 environment = Preconditions.checkNotNullFromComponent(userComponent.getEnvironment());
      return Preconditions.checkNotNullFromProvides(presenterModule.provideTipPresenter(Preconditions.checkNotNullFromProvides(counterOfferModule.provideHireViewModel(
          Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()),
          Preconditions.checkNotNullFromProvides(counterOfferModule.provideHireNavigator(navigator2())),
          Preconditions.checkNotNullFromProvides(module.provideActivityNavigationResource(Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2())),
          Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(userComponent.getReachability()), Preconditions.checkNotNullFromComponent(userComponent.nordaVanCallbacks()),
          Preconditions.checkNotNullFromComponent(userComponent.getTickerScheduler()), journeyCreator(), Preconditions.checkNotNullFromComponent(userComponent.errorStreamSource()),
          psd2Authenticator(), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.journeyRefreshUseCase()), Preconditions.checkNotNullFromComponent(userComponent.resultStateReader()),
          Preconditions.checkNotNullFromComponent(userComponent.resultStateWriter()), deeplinkRouter(), cyveZoStream(),
          Preconditions.checkNotNullFromComponent(userComponent.getNotificationManager()),
          Preconditions.checkNotNullFromProvides(new auction.AuctionResourceModule().provideAuctionHandle(auctionResource())),
          Preconditions.checkNotNullFromComponent(userComponent.getPermissionManager()),
          Preconditions.checkNotNullFromProvides(module.provideLocationPermission(Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
              Preconditions.checkNotNullFromComponent(userComponent.getPermissionManager()), activity)),
          Preconditions.checkNotNullFromProvides(counterOfferModule.provideSendCounterOfferAction(Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
              Preconditions.checkNotNullFromProvides(counterOfferModule.provideCounterOfferClient(
                  counterOfferModule.provideCounterOfferApiDefinition(environment, Preconditions.checkNotNullFromComponent(userComponent.apiClient())))))),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase()),
          keyedAnalyticsSender(), currentUserUseCase(), Preconditions.checkNotNullFromComponent(userComponent.journeyRepository()),
          Preconditions.checkNotNullFromProvides(loyaltyModule.provideLoyaltyGate(loyaltyAvailability(), Preconditions.checkNotNullFromComponent(userComponent.loyaltyService()))),
          lorbeTraPresenter(), adBannerStore(), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromProvides(adsDependenciesModule.provideCydazaAnalyticsSender(
              Preconditions.checkNotNullFromProvides(adsDependenciesModule.provideCydazaAnalyticsApi(environment, Preconditions.checkNotNullFromComponent(userComponent.apiClient()))),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromComponent(userComponent.getLocalizationResource()), Preconditions.checkNotNullFromComponent(userComponent.getExperimentVariantUseCase()),
          Preconditions.checkNotNullFromProvides(new alsalor.di.AlsalorModule().provideAlsalorFlagUseCase(alsalorResource())),
          Preconditions.checkNotNullFromProvides(new alsalor.di.AlsalorModule().provideUpsellJourneyUseCase(alsalorResource())),
          Preconditions.checkNotNullFromProvides(counterOfferModule.provideTransitionInfoRepository(Preconditions.checkNotNullFromComponent(userComponent.eventCounterResource()))),
          Preconditions.checkNotNullFromProvides(counterOfferModule.provideTransitionInfoShownStore(Preconditions.checkNotNullFromComponent(userComponent.eventCounterResource()))),
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesViewStateNavigator(navigator2(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()))),
          Preconditions.checkNotNullFromComponent(userComponent.errorBranchStreamSource())))));
    }

    /**
     * The admin flag getter's result is cast to admin.AdminFlagResource, so a user component whose
     * flag resource does not implement it throws a ClassCastException when a journey creator is
     * first built. The stop use case comes from a new StopModule, and the auction resource is the
     * component's cached one.
     */
    private journey3.JourneyCreator journeyCreator() {
      return Preconditions.checkNotNullFromProvides(nordaVanModule.provideNordaVanUseCase(Preconditions.checkNotNullFromComponent(userComponent.getJourneyResource()),
          Preconditions.checkNotNullFromComponent(userComponent.nordaVanUIResource()),
          Preconditions.checkNotNullFromProvides(new StopModule().provideStopUseCase(Preconditions.checkNotNullFromComponent(userComponent.stopResource()),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromProvides(nordaVanModule.provideIdGenerator()),
          Preconditions.checkNotNullFromProvides(nordaVanModule.provideNationalIdUseCase(Preconditions.checkNotNullFromComponent(userComponent.userRepository()))),
          Preconditions.checkNotNullFromComponent(userComponent.userRepository()), Preconditions.checkNotNullFromComponent(userComponent.getClock()),
          Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase()),
          gPayResource(),
          // The app graph's AdminFlagStore is both admin flag resources; the home's getter names the other.
          Preconditions.checkNotNullFromProvides(nordaVanModule.provideAdminFlagUseCase((admin.AdminFlagResource) Preconditions.checkNotNullFromComponent(userComponent.getAdminFlagResource()))),
          auctionResource()));
    }

    /**
     * Cached: the first call makes an AuctionModule, builds the auction API from the environment
     * and the API client, and builds the resource over that API and the event counter. The module
     * is not kept, and later calls return the stored resource.
     */
    private auctiondomain.AuctionResource auctionResource() {
      auctiondomain.AuctionResource local = auctionResource;
      if (local == null) {
        auction.AuctionModule auctionModule = new auction.AuctionModule();
        local = auctionModule.provideAuctionResource(Preconditions.checkNotNullFromProvides(auctionModule.provideAuctionApi(
            Preconditions.checkNotNullFromProvides(auctionModule.provideAuctionApiDefinition(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
                Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))), Preconditions.checkNotNullFromComponent(userComponent.eventCounterResource()));
        auctionResource = local;
      }
      return local;
    }

    /**
     * Not cached; a new confirm module per call builds the authenticator over its own API, app
     * build info from the builder's activity and the app build resource, the schedulers and the
     * metrics manager.
     */
    private psd2.Psd2Authenticator psd2Authenticator() {
      app.payment.di.Psd2ConfirmModule psd2ConfirmModule = new app.payment.di.Psd2ConfirmModule();
      return Preconditions.checkNotNullFromProvides(psd2ConfirmModule.providePsd2Authenticator(
          Preconditions.checkNotNullFromProvides(psd2ConfirmModule.providePsd2Api(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient()))),
          Preconditions.checkNotNullFromProvides(module.provideAppBuildInfo(activity, Preconditions.checkNotNullFromComponent(userComponent.getAppBuildResource()))),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), Preconditions.checkNotNullFromComponent(userComponent.metricsManager())));
    }

    /**
     * The event repository is cached in a field, built from an in-memory and a database cache
     * source on the clock, but the events module, the analytics resource and its API are made
     * again on each call. Every sender built here thus shares one repository of event keys, while
     * the rest of the chain differs per call.
     */
    private app.analytics5.KeyedAnalyticsSender keyedAnalyticsSender() {
      com.cydaza.rider.presentation.states.hire.injector.CydazaEventsModule cydazaEventsModule =
          new com.cydaza.rider.presentation.states.hire.injector.CydazaEventsModule();
      cache.RxTieredCache<String, com.cydaza.rider.domain.cabifyanalytics.CydazaAnalyticsEventKey> local = cydazaAnalyticsEventRepository;
      if (local == null) {
        local = cydazaEventsModule.providesAnalyticsEventRepository(
            Preconditions.checkNotNullFromProvides(cydazaEventsModule.providesAnalyticsInMemoryCacheDataSource(Preconditions.checkNotNullFromComponent(userComponent.getClock()))),
            Preconditions.checkNotNullFromProvides(cydazaEventsModule.providesAnalyticsDatabaseCacheDataSource(Preconditions.checkNotNullFromComponent(userComponent.getClock()),
                Preconditions.checkNotNullFromComponent(userComponent.cacheDatabaseHelper()),
                Preconditions.checkNotNullFromProvides(cydazaEventsModule.providesAnalyticsDataDataSerializer()))));
        cydazaAnalyticsEventRepository = local;
      }
      return Preconditions.checkNotNullFromProvides(cydazaEventsModule.providesAnalyticsResource(local,
          new app.analytics5.CydazaAnalyticsResource(Preconditions.checkNotNullFromProvides(adsDependenciesModule.provideCydazaAnalyticsApi(
              Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient())))),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
    }

    /**
     * Creates new bad-practice and change-driver modules on each call, both with API chains from
     * the environment and the API client; the hire, hired and arrived sheets each call it, so each
     * holds its own presenter chain.
     */
    private lorbeTra.LorbeTraPresenter lorbeTraPresenter() {
      CancelBadPracticesModule cancelBadPracticesModule = new CancelBadPracticesModule();
      ChangeDriverModule changeDriverModule = new ChangeDriverModule();
      return Preconditions.checkNotNullFromProvides(new app.di.cancel.LorbeTraModule().provideLorbeTraPresenter(
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesQuaneVanRepository(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()))),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromProvides(cancelBadPracticesModule.provideCancelBadPracticesUseCase(
              Preconditions.checkNotNullFromProvides(cancelBadPracticesModule.provideCancelBadPracticesResource(
                  Preconditions.checkNotNullFromProvides(cancelBadPracticesModule.provideCancelBadPracticesApi(
                      Preconditions.checkNotNullFromProvides(cancelBadPracticesModule.provideCancelBadPracticesApiDefinition(
                          Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))))))),
          Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()),
          Preconditions.checkNotNullFromProvides(changeDriverModule.provideChangeDriverUseCase(
              Preconditions.checkNotNullFromProvides(changeDriverModule.provideChangeDriverResource(
                  Preconditions.checkNotNullFromProvides(changeDriverModule.provideChangeDriverApi(
                      Preconditions.checkNotNullFromProvides(changeDriverModule.provideChangeDriverApiDefinition(
                          Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))))),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
    }

    /**
     * Not cached: a new AlsalorModule per call builds a data source from the context and an API
     * from the environment and the API client.
     */
    private alsalor.AlsalorResource alsalorResource() {
      alsalor.di.AlsalorModule alsalorModule = new alsalor.di.AlsalorModule();
      return Preconditions.checkNotNullFromProvides(alsalorModule.provideAlsalorResource(
          Preconditions.checkNotNullFromProvides(alsalorModule.provideAlsalorDataSource(Preconditions.checkNotNullFromComponent(userComponent.getContext()))),
          Preconditions.checkNotNullFromProvides(alsalorModule.provideAlsalorApi(Preconditions.checkNotNullFromProvides(alsalorModule.provideAlsalorApiDefinition(
              Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient())))))));
    }

    // The booked-vehicle start sheet, the safety kit and the cancel reasons (part journeystart).
    private final di.module.ServicesModule servicesModule = new di.module.ServicesModule();

    /**
     * Uses the servicesModule field, made once per component, and a new RouteModule.
     * getDevicePositionUseCase() runs twice, for the walking route updates and for the view model,
     * and the payment string resource comes from a new StringResourceModule over the user
     * repository.
     */
    private BasePresenter<?> journeyStartPresenter() {
      app.di.RouteModule routeModule = new app.di.RouteModule();
      return Preconditions.checkNotNullFromProvides(presenterModule.provideInvoicePresenter(Preconditions.checkNotNullFromProvides(servicesModule.provideJourneyViewModel(
          Preconditions.checkNotNullFromProvides(servicesModule.provideViewStateNavigator(navigator2(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()))),
          journeyNavigator(), Preconditions.checkNotNullFromComponent(userComponent.getReachability()),
          new assets.AssetWalkingRouteUpdatesImpl(Preconditions.checkNotNullFromProvides(routeModule.provideRouteApi(Preconditions.checkNotNullFromProvides(
              routeModule.provideRouteApiDefinition(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
                  Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))), getDevicePositionUseCase()),
          cyveZoStream(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getTickerScheduler()),
          journeyActionDispatcher(),
          Preconditions.checkNotNullFromProvides(servicesModule.provideCyveZoUpdater(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          journeyActionHandler(), getDevicePositionUseCase(),
          Preconditions.checkNotNullFromProvides(sharedAppModule.providesCyveZoAdapter(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()))),
          Preconditions.checkNotNullFromProvides(new com.cydaza.rider.presentation.payment.injector.StringResourceModule()
              .provideStringResource(Preconditions.checkNotNullFromComponent(userComponent.userRepository()))),
          Preconditions.checkNotNullFromComponent(userComponent.getClock()), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), adBannerStore(),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())))));
    }

    /**
     * Creates an API service for any definition class: a new ApiServiceFactory over the
     * environment's base URL, the API client and a null third argument, with the Java class
     * converted to the KClass that createService takes. Nothing is cached, and each call creates a
     * new factory.
     */
    private <T> T service(Class<T> definition) {
      return new ApiServiceFactory(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()).baseUrl(), Preconditions.checkNotNullFromComponent(userComponent.apiClient()),
          null).createService(JvmClassMappingKt.getKotlinClass(definition));
    }

    /**
     * Constructs a new repository per call over three API clients built through service(), a local
     * payment method data source on the context and the user repository.
     */
    private app.payment.PaymentRepository paymentRepository() {
      return new app.payment.PaymentRepository(
          new paymentdata.PaymentApiImpl(service(com.cydaza.rider.data.payment.PaymentMethodApiDefinition.class)),
          new paymentdata.PaymentMethodOptionsApiImpl(
              service(com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition.class)),
          new com.cydaza.rider.data.payment.direct.AddPaymentApiClient(
              service(com.cydaza.rider.data.payment.direct.AddPaymentApiDefinition.class)),
          new paymentdata.LocalPaymentMethodDataSourceImpl(Preconditions.checkNotNullFromComponent(userComponent.getContext())),
          Preconditions.checkNotNullFromComponent(userComponent.userRepository()));
    }

    /**
     * One analytics sender and one panic button action are built first and each is used twice: the
     * sender by the presenter and the panic handler, the action by the presenter and the panic use
     * case. The fallback state holder is read three times, and the presenter module wraps the
     * result through provideMessagePresenter.
     */
    private BasePresenter<?> renveNoPresenter() {
      app.analytics5.CydazaAnalyticsSender sender = Preconditions.checkNotNullFromProvides(adsDependenciesModule.provideCydazaAnalyticsSender(
          Preconditions.checkNotNullFromProvides(adsDependenciesModule.provideCydazaAnalyticsApi(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
              Preconditions.checkNotNullFromComponent(userComponent.apiClient()))),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
      panicbutton.GetPanicButtonActionUseCase panicButtonAction = new panicbutton.GetPanicButtonActionUseCase(
          Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()), Preconditions.checkNotNullFromComponent(userComponent.getClock()));
      return Preconditions.checkNotNullFromProvides(presenterModule.provideMessagePresenter(new renveno.RenveNoPresenter(
          new panicbutton.GetSafetyKitOptionsUseCase(), panicButtonAction, sender,
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), new renveno.RenveNoNavigatorImpl(navigator2()),
          Preconditions.checkNotNullFromProvides(new panicbutton.di.PanicButtonModule().providePanicButtonAction(
              new panicaction.PanicButtonActionUseCase(panicButtonAction, Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()),
                  Preconditions.checkNotNullFromComponent(userComponent.getContext())),
              sender, currentUserUseCase(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()), cyveZoStream())));
    }

    /**
     * Builds the reason resource once per call from a new module and shares it between the send
     * and get use cases; the presenter module wraps the result through provideWalletPresenter.
     */
    private BasePresenter<?> ralleLioReasonPresenter() {
      app.rallelio.RalleLioReasonModule ralleLioReasonModule = new app.rallelio.RalleLioReasonModule();
      cancelreason.RiderCancelReasonResource resource = Preconditions.checkNotNullFromProvides(ralleLioReasonModule.provideRalleLioReasonResource(
          Preconditions.checkNotNullFromProvides(ralleLioReasonModule.provideRalleLioReasonApi(Preconditions.checkNotNullFromProvides(ralleLioReasonModule.provideRalleLioReasonApiDefinition(
              Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient())))))));
      return Preconditions.checkNotNullFromProvides(presenterModule.provideWalletPresenter(Preconditions.checkNotNullFromProvides(ralleLioReasonModule.provideRalleLioReasonPresenter(
          Preconditions.checkNotNullFromProvides(ralleLioReasonModule.provideSendRalleLioReasonUseCase(resource,
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromProvides(ralleLioReasonModule.provideGetRalleLioReasonsUseCase(resource,
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker())))));
    }

    // The predictions sheets (HomeModule's two presenters) and the bindings they take.
    private final app.injection.TaxiModule taxiModule = new app.injection.TaxiModule();

    /**
     * Made once per component by its initializer; bannerModule builds both the predictions getter
     * and the banner provider, and taxiModule the available taxis subscription.
     */
    private final app.injection.BannerModule bannerModule = new app.injection.BannerModule();

    /**
     * homeServicesModule and locationPopupModule are likewise made once per component, and only
     * predictionsPresenter() uses them.
     */
    private final com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule homeServicesModule =
        new com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule();

    private final com.cydaza.rider.presentation.states.travelhome.injector.LocationPopupModule locationPopupModule =
        new com.cydaza.rider.presentation.states.travelhome.injector.LocationPopupModule();

    /**
     * The home services resource is built once per call over an API and a two-tier cache and then
     * shared by the home service use case and interactor; showToolTip is likewise passed both to
     * the presenter and into the tooltip variant. The location popup use case sits on its own
     * database and memory caches, homeModule.provideRalroLor wraps it, and the arguments follow
     * providePredictionsPresenter's order.
     */
    public BasePresenter<?> predictionsPresenter() {
      com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule homeServices = homeServicesModule;
      com.cydaza.rider.domain.homeservices.HomeServiceRepository homeServiceResource = Preconditions.checkNotNullFromProvides(homeServices.provideHomeServicesResource(
          Preconditions.checkNotNullFromProvides(homeServices.provideHomeServicesApi(Preconditions.checkNotNullFromProvides(homeServices.provideHomeServicesApiDefinition(
              Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))),
          Preconditions.checkNotNullFromProvides(homeServices.provideHomeServicesRepository(
              Preconditions.checkNotNullFromProvides(homeServices.provideDatabaseCacheDataSource(Preconditions.checkNotNullFromComponent(userComponent.getClock()),
                  Preconditions.checkNotNullFromProvides(homeServices.providesDataSerializer()), Preconditions.checkNotNullFromComponent(userComponent.getCacheDatabase()))),
              Preconditions.checkNotNullFromProvides(homeServices.provideInMemoryCacheDataSource(Preconditions.checkNotNullFromComponent(userComponent.getClock())))))));
      app.user.ShowToolTipUseCase showToolTip = new app.user.ShowToolTipInteractor(
          Preconditions.checkNotNullFromComponent(userComponent.toolTipRepository()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()));
      return Preconditions.checkNotNullFromProvides(presenterModule.provideLostItemPresenter(Preconditions.checkNotNullFromProvides(homeModule.providePredictionsPresenter(
          getDevicePositionUseCase(), availableTaxisUseCase(), predictionsRepository(), getLocationUseCase(),
          Preconditions.checkNotNullFromComponent(userComponent.getNordaVanUI()), Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()), journeyNavigator(),
          homeNavigator(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(userComponent.getLocationStateSource()), currentUserUseCase(),
          Preconditions.checkNotNullFromProvides(promotionalBadgeModule.providePromotionalBadgeUseCase(
              Preconditions.checkNotNullFromProvides(promotionalBadgeModule.providePromotionalBadgeResource(
                  Preconditions.checkNotNullFromProvides(promotionalBadgeModule.providePromotionalBadgeApi(
                      Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettings()))))))),
          Preconditions.checkNotNullFromComponent(userComponent.getTickerScheduler()), Preconditions.checkNotNullFromComponent(userComponent.getReachability()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          new accessibility.HasAccessibilityBeenShowedImpl(Preconditions.checkNotNullFromComponent(userComponent.eventCounterResource())),
          new accessibility.MarkAccessibilityAsSeenImpl(Preconditions.checkNotNullFromComponent(userComponent.eventCounterResource())),
          Preconditions.checkNotNullFromComponent(userComponent.melvoVelCreationCommands()), deeplinkRouter(), bannerProvider(),
          Preconditions.checkNotNullFromComponent(userComponent.getAnnouncer()), Preconditions.checkNotNullFromComponent(userComponent.melvoVelStateUseCase()),
          Preconditions.checkNotNullFromProvides(resourceModule.provideResourceProvider(
              Preconditions.checkNotNullFromProvides(assetsModule.provideAssetsResource(Preconditions.checkNotNullFromProvides(assetsModule.provideAssetsService(
                  Preconditions.checkNotNullFromProvides(assetsModule.provideAssetsApi(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
                      Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))))),
              Preconditions.checkNotNullFromComponent(userComponent.mibeNixConfigurationSource()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          shouldShowRalroLorUseCase(),
          Preconditions.checkNotNullFromProvides(homeServices.provideHomeServiceUseCase(Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
              homeServiceResource)),
          Preconditions.checkNotNullFromProvides(homeServices.provideHomeServiceInteractor(homeServiceResource,
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromProvides(homeModule.provideRalroLor(Preconditions.checkNotNullFromProvides(locationPopupModule.provideLocationPopupUseCase(
              Preconditions.checkNotNullFromProvides(locationPopupModule.provideLocationPopupRepository(
                  Preconditions.checkNotNullFromProvides(locationPopupModule.provideLocationPopupDatabaseCache(Preconditions.checkNotNullFromComponent(userComponent.getClock()),
                      Preconditions.checkNotNullFromProvides(locationPopupModule.providesLocationPopupDataSerializer()),
                      Preconditions.checkNotNullFromComponent(userComponent.getCacheDatabase()))),
                  Preconditions.checkNotNullFromProvides(locationPopupModule.provideLocationPopupInMemoryCache(Preconditions.checkNotNullFromComponent(userComponent.getClock()))))))),
              Preconditions.checkNotNullFromComponent(userComponent.getClock()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), locationPermission(),
          Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase()), showToolTip, Preconditions.checkNotNullFromComponent(userComponent.toolTipRepository()),
          Preconditions.checkNotNullFromComponent(userComponent.getExperimentVariantUseCase()), Preconditions.checkNotNullFromComponent(userComponent.resultStateReader()),
          loyaltyAvailability(),
          Preconditions.checkNotNullFromProvides(loyaltyModule.provideTooltipVariant(showToolTip, Preconditions.checkNotNullFromComponent(userComponent.getExperimentVariantUseCase()),
              Preconditions.checkNotNullFromComponent(userComponent.userRepository()))),
          Preconditions.checkNotNullFromComponent(userComponent.syncAdvertisementsUseCase()), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()),
          new bannertracking.BannerTrackingManager(Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()))))));
    }

    /**
     * Takes the same first arguments as predictionsPresenter() through the same helper methods,
     * each called again, but goes through provideHomePresenter with a shorter list, and the
     * presenter module wraps it through provideSupportPresenter.
     */
    public BasePresenter<?> predictionsDeliveryPresenter() {
      return Preconditions.checkNotNullFromProvides(presenterModule.provideSupportPresenter(Preconditions.checkNotNullFromProvides(homeModule.provideHomePresenter(
          getDevicePositionUseCase(), availableTaxisUseCase(), predictionsRepository(), getLocationUseCase(),
          Preconditions.checkNotNullFromComponent(userComponent.getNordaVanUI()), Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()), journeyNavigator(),
          homeNavigator(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(userComponent.getLocationStateSource()), currentUserUseCase(),
          Preconditions.checkNotNullFromComponent(userComponent.getTickerScheduler()), Preconditions.checkNotNullFromComponent(userComponent.getReachability()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), loyaltyAvailability(), deeplinkRouter(), bannerProvider(),
          locationPermission(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter())))));
    }

    /**
     * Not cached: each call asks taxiModule for the request definition, API, resource and
     * subscription over the environment, the API client and the schedulers.
     */
    public availabletaxis.SubscribeToAvailableTaxisUseCase availableTaxisUseCase() {
      return Preconditions.checkNotNullFromProvides(taxiModule.provideTaxiSubscription(Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromProvides(taxiModule.provideTaxiResource(Preconditions.checkNotNullFromProvides(taxiModule.provideTaxiApi(
              Preconditions.checkNotNullFromProvides(taxiModule.provideTaxiRequestDefinition(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
                  Preconditions.checkNotNullFromComponent(userComponent.apiClient())))))))));
    }

    /**
     * Not cached; each call asks bannerModule for the predictions getter with the schedulers.
     */
    public predictions.GetPredictions predictionsRepository() {
      // The user graph's FloatAnimator is its PredictionsResource (the suggestions repository).
      return Preconditions.checkNotNullFromProvides(bannerModule.provideGetPredictions(Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.floatAnimator())));
    }

    /**
     * Not cached; the banner API definition takes the API client builder rather than the API
     * client, then bannerModule builds the API, the resource and the banner provider in turn.
     */
    public app.banner.BannerProvider bannerProvider() {
      return Preconditions.checkNotNullFromProvides(bannerModule.provideGetBanners(Preconditions.checkNotNullFromProvides(bannerModule.provideBannerResource(
          Preconditions.checkNotNullFromProvides(bannerModule.provideBannerApi(Preconditions.checkNotNullFromProvides(bannerModule.provideBannerApiDefinition(
              Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClientBuilder())))))))));
    }

    public geolocation.GetLocationUseCase getLocationUseCase() {
      // No module of the home's graph binds it: built as the place screens' modules build it.
      return new geolocation.GetLocationUseCaseImpl(Preconditions.checkNotNullFromComponent(userComponent.getLocationsResource()),
          Preconditions.checkNotNullFromComponent(userComponent.hereResource()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    /**
     * Not cached; each call pairs a navigator2() call with the view state writer through
     * homeModule.
     */
    public app.analytics.events.HomeNavigator homeNavigator() {
      return Preconditions.checkNotNullFromProvides(homeModule.providePredictionsNavigator(navigator2(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter())));
    }

    /**
     * Not cached; built over the analytics tracker, the permission manager and the builder's
     * activity, the same call the help section and hire presenters make inline.
     */
    public com.cydaza.rider.permission.PermissionRequester2 locationPermission() {
      return Preconditions.checkNotNullFromProvides(module.provideLocationPermission(Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(userComponent.getPermissionManager()), activity));
    }

    // The home's view models (the no-location, GPS-disabled and no-service sheets), keyed by the class each screen asks for.
    private final app.nordavan.di.NordaVanViewModelModule noLocationModule = new app.nordavan.di.NordaVanViewModelModule();

    /**
     * Made once per component like noLocationModule above; the no-location and GPS-disabled view
     * models use them.
     */
    private final app.di4.NordaVanModule gpsDisabledModule = new app.di4.NordaVanModule();

    /**
     * Guava's builder throws an IllegalArgumentException on a duplicate key. The map is built on
     * each viewModelFactory() call, but no view model is: each value is a method reference the
     * factory calls as a Provider, and each such call runs the method again.
     */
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

    /**
     * Not cached; the view model gets a navigator built by noLocationModule over a navigator2()
     * call and a location permission over the builder's activity.
     */
    private androidx.lifecycle.ViewModel noLocationPermissionsViewModel() {
      return Preconditions.checkNotNullFromProvides(noLocationModule.provideViewModel(Preconditions.checkNotNullFromComponent(userComponent.getNordaVanUI()),
          Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()), journeyNavigator(), locationPermission(), currentUserUseCase(),
          Preconditions.checkNotNullFromProvides(noLocationModule.provideNavigator(navigator2())), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter())));
    }

    /**
     * The device position here comes from homeModule.provideDevicePositionLocation, not from
     * getDevicePositionUseCase(), and the category bar selection from categoryBarSelection();
     * gpsDisabledModule builds the view model.
     */
    private androidx.lifecycle.ViewModel gpsDisabledViewModel() {
      return Preconditions.checkNotNullFromProvides(gpsDisabledModule.provideNordaVanViewModel(journeyNavigator(), Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()),
          Preconditions.checkNotNullFromProvides(homeModule.provideDevicePositionLocation(Preconditions.checkNotNullFromComponent(userComponent.getDevicePositionResource()),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          categoryBarSelection(), currentUserUseCase(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter())));
    }

    /**
     * Constructed directly, so its result skips checkNotNullFromProvides; it takes
     * getDevicePositionUseCase() where the GPS-disabled sheet takes the home module's position
     * location.
     */
    private androidx.lifecycle.ViewModel noServiceHereViewModel() {
      // No module of the first commit provides it: built as its constructor asks.
      return new app.nordavan.NordaVanPresenter(Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()), journeyNavigator(),
          getDevicePositionUseCase(), categoryBarSelection(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    /**
     * Not cached; reads the UI scheduler and the regular schedulers provider, and the GPS-disabled
     * and no-service sheets each hold the result of their own call.
     */
    private app.categorybar.selection.GetCategoryBarSelection categoryBarSelection() {
      return Preconditions.checkNotNullFromProvides(selectCategoryBarItemUseCaseModule.provideSelectCategoryBarItemUseCaseImpl(
          Preconditions.checkNotNullFromComponent(userComponent.uiScheduler()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
    }

    // Journey request, vehicle, price and booking: the rider selector's view model (the
    // setup's RiderSelectorBottomSheetFragment); no module of the first commit provides it: built as its
    // constructor asks, the guests read from the session's guest store.
    private androidx.lifecycle.ViewModel guestRidersPresenter() {
      // The ralnoRioLoaderSource getter's result is cast to app.guests.GuestRidersUseCase, so a
      // user component whose source does not implement it throws a ClassCastException when this
      // sheet is first built; each call starts from a new GuestRidersState.
      return new app.journey.guestriders.GuestRidersPresenter(new app.journey.guestriders.model.GuestRidersState(),
          currentUserUseCase(), (app.guests.GuestRidersUseCase) Preconditions.checkNotNullFromComponent(userComponent.ralnoRioLoaderSource()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    // Asset sharing: the rating sheet, as RatingModule builds it; its navigator opens the parking photo.
    private BasePresenter<?> mibeNixRatingPresenter() {
      // One rating API client per call, built through service(), is shared by the rating options
      // and the rating use case; the rating module also gets the builder's activity and a new
      // MibeNix navigator over navigator2().
      rating.RatingApiClient ratingApi = new rating.RatingApiClient(
          service(com.cydaza.rider.data.rating.RatingApiDefinition.class));
      return Preconditions.checkNotNullFromProvides(presenterModule.provideAddressPresenter(Preconditions.checkNotNullFromProvides(ratingModule.provideMibeNixRatingPresenter(
          Preconditions.checkNotNullFromComponent(userComponent.getReachability()), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          new ratings.GetRatingOptions(ratingApi), new ratings.RatingUseCase(ratingApi), journeyActionDispatcher(),
          journeyNavigator(), new app.beldalin.MibeNixNavigatorImpl(navigator2()), activity,
          Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), cyveZoStream(),
          new app.journey2.CyveZoCall(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository())), adBannerStore(),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())))));
    }

    // Active journey and tracking: the no-driver-found sheet's view model, from its module.
    private final app.accessibility.di.AccessibilityProviders notFoundModule = new app.accessibility.di.AccessibilityProviders();

    /**
     * The accessibility options use case wraps its own accessibilityOptionsStore() call; the view
     * model also takes the journey waiter, a journeyEndHandler() call and the action reader, in
     * provideAccessibilityViewModel's order.
     */
    private androidx.lifecycle.ViewModel notFoundViewModel() {
      return Preconditions.checkNotNullFromProvides(notFoundModule.provideAccessibilityViewModel(Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()),
          Preconditions.checkNotNullFromComponent(userComponent.journeyWaiter()),
          journeyEndHandler(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.actionReader()),
          Preconditions.checkNotNullFromProvides(accessibilityModule.provideGetAccessibilityOptionsUseCase(
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), accessibilityOptionsStore())),
          Preconditions.checkNotNullFromComponent(userComponent.getAnnouncer()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider())));
    }

    // End of journey: the drop-off rating sheet's presenter and the tips sheet's view model.
    private app.journey4.JourneyEndHandler journeyEndHandler() {
      // Not cached; each call goes back to the end journey module with the termination and refresh
      // use cases and the schedulers. The feedback, RalleLio, drop-off, tips, no-driver,
      // driver-cancel and no-show sheets each call it.
      return Preconditions.checkNotNullFromProvides(endJourneyModule.provideEndJourneyUseCase(Preconditions.checkNotNullFromComponent(userComponent.journeyTerminationUseCase()),
          Preconditions.checkNotNullFromComponent(userComponent.journeyRefreshUseCase()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
    }

    /**
     * One rating API client per call feeds both the rating options and the rating use case. The
     * tip amounts come from tipOptions(), over the cached tips resource, and the comment navigator
     * takes the builder's activity; the rating module's presenter goes into the map without a
     * presenter module wrapper.
     */
    private BasePresenter<?> dropOffPresenter() {
      rating.RatingApiClient ratings = new rating.RatingApiClient(
          service(com.cydaza.rider.data.rating.RatingApiDefinition.class));
      return Preconditions.checkNotNullFromProvides(ratingModule.provideDropOffPresenter(Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()),
          new ratings.GetRatingOptions(ratings), new ratings.RatingUseCase(ratings), ratingTicketActions(),
          Preconditions.checkNotNullFromProvides(ratingModule.provideCommentNavigator(navigator2(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), activity)),
          Preconditions.checkNotNullFromComponent(userComponent.resultStateReader()), journeyEndHandler(), journeyNavigator(),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), tipOptions(),
          Preconditions.checkNotNullFromProvides(module.provideActivityNavigationResource(Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2())),
          Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), Preconditions.checkNotNullFromComponent(userComponent.getReachability())));
    }

    /**
     * A new TipsModule per call; the sender wraps whatever tipsResource() returns, which after the
     * first call is the stored resource whatever module is passed.
     */
    private androidx.lifecycle.ViewModel tipsViewModel() {
      tips.di.TipsModule tipsModule = new tips.di.TipsModule();
      return Preconditions.checkNotNullFromProvides(tipsModule.provideTipsViewModel(Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()), journeyEndHandler(),
          Preconditions.checkNotNullFromComponent(userComponent.journeyRefreshUseCase()), Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()),
          tipsModule.provideTipsSender(tipsResource(tipsModule)),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
    }

    // Journey setup: the setup screen's view model, built through its @Inject constructor.
    private androidx.lifecycle.ViewModel dravaTecViewModel() {
      // Constructed directly; its suggested locations use case reads floatAnimator from the user
      // component, as predictionsRepository() does.
      return new dravatec.DravaTecViewModel(Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()),
          new suggestion.GetSuggestedLocationsUseCase(Preconditions.checkNotNullFromComponent(userComponent.floatAnimator())), journeyNavigator());
    }
    // The confirm-pickup sheet, as ralbelia/NordaVanModule builds it, over the journey creation view
    // (journey.checkout.NordaVanModule) and the estimate data layer.
    private final presentation.base.SavedStateStore savedStateStore = new presentation.base.SavedStateStore();

    /**
     * Constructed directly in constructor order. Every confirm-pickup presenter shares the
     * component's one savedStateStore, while flowNavigator(), pendingActionHandler(),
     * psd2Authenticator() and nordaVanView() are called anew, and the nordaVanView() call builds
     * its own flow navigator and pending action handler besides these. The admin flag cast is the
     * same as in journeyCreator() and fails the same way.
     */
    private androidx.lifecycle.ViewModel confirmPickupPresenter() {
      app.di.RouteModule routeModule = new app.di.RouteModule();
      return new presentation.confirmpickup.ConfirmPickupPresenter(Preconditions.checkNotNullFromComponent(userComponent.getNordaVanUI()),
          Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()), journeyNavigator(), flowNavigator(),
          Preconditions.checkNotNullFromProvides(new StopModule().provideStopUseCase(Preconditions.checkNotNullFromComponent(userComponent.stopResource()),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          pendingActionHandler(), Preconditions.checkNotNullFromComponent(userComponent.journeyRefreshUseCase()),
          Preconditions.checkNotNullFromProvides(nordaVanModule.provideAdminFlagUseCase((admin.AdminFlagResource) Preconditions.checkNotNullFromComponent(userComponent.getAdminFlagResource()))),
          new app.walking.WalkingRouteUseCaseImpl(Preconditions.checkNotNullFromProvides(routeModule.provideRouteApi(Preconditions.checkNotNullFromProvides(
              routeModule.provideRouteApiDefinition(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
                  Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))), getDevicePositionUseCase()),
          nordaVanView(), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), savedStateStore, psd2Authenticator(),
          Preconditions.checkNotNullFromComponent(userComponent.errorStreamSource()), Preconditions.checkNotNullFromComponent(userComponent.resultStateReader()),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesViewStateNavigator(navigator2(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()))),
          Preconditions.checkNotNullFromComponent(userComponent.errorBranchStreamSource()));
    }

    // The confirm-price sheet's presenter, as the first commit's nordavan/NordaVanViewModelModule builds it.
    private androidx.lifecycle.ViewModel createJourneyPresenter() {
      // A new nordavan.NordaVanViewModelModule per call. The error stream source is cast to
      // journey3.ErrorFStreamSource, so a user component whose source does not implement it throws
      // a ClassCastException when this sheet is first built; the confirm-pickup sheet passes the
      // same getter without a cast.
      return new nordavan.NordaVanViewModelModule().provideNordaVanViewModel(Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()),
          Preconditions.checkNotNullFromComponent(userComponent.getNordaVanUI()), journeyNavigator(), flowNavigator(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          pendingActionHandler(), psd2Authenticator(), Preconditions.checkNotNullFromComponent(userComponent.journeyRefreshUseCase()),
          (journey3.ErrorFStreamSource) Preconditions.checkNotNullFromComponent(userComponent.errorStreamSource()), Preconditions.checkNotNullFromComponent(userComponent.resultStateReader()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), nordaVanView(), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()),
          Preconditions.checkNotNullFromProvides(lormeRiaModule.providesViewStateNavigator(navigator2(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()))),
          Preconditions.checkNotNullFromComponent(userComponent.errorBranchStreamSource()));
    }

    /**
     * Not cached: each call builds an estimate use case, a states loader, a UI resource updater
     * over a one-element list, a payment data loader over the builder's activity, a
     * journeyCreator() and its own flow navigator and pending action handler.
     * confirmPickupPresenter(), createJourneyPresenter(), confirmPricePresenter() and
     * vehicleSelectorPresenter() each call it, so they hold separate chains.
     */
    private journey.checkout.NordaVanView nordaVanView() {
      return Preconditions.checkNotNullFromProvides(new journey.checkout.NordaVanModule().provideNordaVanView(
          new com.cydaza.rider.domain.estimate.GetEstimationUseCaseImpl(Preconditions.checkNotNullFromComponent(userComponent.estimateResource()),
              Preconditions.checkNotNullFromComponent(userComponent.userRepository())),
          Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase()), Preconditions.checkNotNullFromComponent(userComponent.getExperimentVariantUseCase()),
          Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()),
          new journey3.JourneyStatesLoader(Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository())),
          new journey3.JourneyUiResourceUpdater(Preconditions.checkNotNullFromComponent(userComponent.cyveZoRepository()),
              java.util.Collections.singletonList(Preconditions.checkNotNullFromComponent(userComponent.nordaVanUIResource()))),
          Preconditions.checkNotNullFromComponent(userComponent.getNordaVanUI()),
          new app.googlepay.PaymentDataLoader(activity, Preconditions.checkNotNullFromComponent(userComponent.paymentsClient())),
          new payment.gpay.ResourceConfigProvider(gPayResource()), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          journeyCreator(), Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), journeyNavigator(), flowNavigator(),
          pendingActionHandler(), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromProvides(adsDependenciesModule.provideCydazaAnalyticsSender(
              Preconditions.checkNotNullFromProvides(adsDependenciesModule.provideCydazaAnalyticsApi(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
                  Preconditions.checkNotNullFromComponent(userComponent.apiClient()))),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          Preconditions.checkNotNullFromComponent(userComponent.getLocalizationResource()),
          new metrics.SendMetricUseCase(Preconditions.checkNotNullFromComponent(userComponent.metricsManager()))));
    }

    /**
     * A new fragment flow navigator per call over the builder's activity, the view state writer
     * and a navigator2() call.
     */
    private app.navigation3.FlowNavigator flowNavigator() {
      return new app.navigation3.FragmentFlowNavigator(activity, Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2());
    }

    /**
     * Not cached; the home presenter builds the same use case inline from nordaVanModule with
     * these three getters.
     */
    private app.session2.PendingActionHandler pendingActionHandler() {
      return Preconditions.checkNotNullFromProvides(nordaVanModule.providePendingActionUseCase(Preconditions.checkNotNullFromComponent(userComponent.resultStateReader()),
          Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()), Preconditions.checkNotNullFromComponent(userComponent.getActionStore())));
    }

    // The drop-off sheet's tip amounts, the unrated journey's rating sheet (Finished.Rating) and its thanks.
    private tips.TipsResource tipsResource;

    /**
     * A new TipsModule per call; the formatter wraps the resource from tipsResource(), so the
     * drop-off sheet's amounts come from the stored resource.
     */
    private tips.TipOptionsRepository tipOptions() {
      tips.di.TipsModule tipsModule = new tips.di.TipsModule();
      return tipsModule.provideTipsFormatter(tipsResource(tipsModule));
    }

    /** The tips sheet's sender and the drop-off sheet's amounts share one resource over the tips API. */
    private tips.TipsResource tipsResource(tips.di.TipsModule tipsModule) {
      // Only the first call's module is used: once the field is set, later calls ignore the module
      // they pass and return the stored resource. The API definition takes the API client builder,
      // not the API client.
      if (tipsResource == null) {
        tipsResource = tipsModule.provideTipsResource(tipsModule.provideTipsApi(
            tipsModule.provideTipsApiClientDefinition(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
                Preconditions.checkNotNullFromComponent(userComponent.apiClientBuilder()))));
      }
      return tipsResource;
    }

    /**
     * Not cached; each call constructs an API client through service(), a service and a repository
     * over the user repository, and the drop-off and rating sheets each build their own.
     */
    private rating.ticket.RatingTicketActionRepository ratingTicketActions() {
      return new rating.ticket.RatingTicketActionRepositoryImpl(new rating.ticket.RatingTicketActionService(
          new ratingticket.RatingTicketActionApiClient(service(
              com.cydaza.rider.data.support.rating.RatingTicketActionApiDefinition.class))),
          Preconditions.checkNotNullFromComponent(userComponent.userRepository()));
    }

    /**
     * One rating API client per call feeds both the rating options and the rating use case; the
     * rating navigator gets the builder activity's support fragment manager, read when this method
     * runs.
     */
    private androidx.lifecycle.ViewModel ratingViewModel() {
      rating.RatingApiClient ratings = new rating.RatingApiClient(
          service(com.cydaza.rider.data.rating.RatingApiDefinition.class));
      return new com.cydaza.rider.presentation.belberex.detail.previous.injector.ElraLixDetailViewModelModule()
          .provideRatingViewModel(Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), new ratings.GetRatingOptions(ratings),
          Preconditions.checkNotNullFromComponent(userComponent.resultStateReader()), new app.rating.RatingFragmentModule().provideRatingNavigator(
              navigator2(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), activity.getSupportFragmentManager()),
          Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getActionStore()), new ratings.RatingUseCase(ratings), ratingTicketActions());
    }

    /**
     * A new HelpModule per call builds the thanks presenter over an activity navigation resource,
     * the same pairing of view state writer and navigator2() the other sheets use.
     */
    private BasePresenter<?> ratingThanksPresenter() {
      return new app.di7.HelpModule().provideHelpPresenter(Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
          Preconditions.checkNotNullFromProvides(module.provideActivityNavigationResource(Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2())));
    }

    // The high-demand sheet's view model, as VelbeRenModule builds it.
    private androidx.lifecycle.ViewModel dralaFenViewModel() {
      // A new VelbeRenModule per call builds the API through service(), then the repository, the
      // use case and the view model in one chain.
      velberen.VelbeRenModule velbeRen = new velberen.VelbeRenModule();
      return velbeRen.provideEstimatedVelbeRenViewModel(velbeRen.provideGetEstimatedVelbeRenUseCase(
          velbeRen.provideVelbeRenRepository(velbeRen.provideVelbeRenApi(
              service(com.cydaza.rider.data.velberen.VelbeRenApiDefinition.class))),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
    }

    // The hired sheet's view model as ixbemex.CyveZoModule builds it, with the searching sheet's cancel flow, the
    // disclaimers' seen status as DisclaimerTypeContentSeenStatusModule builds it, and the arrived sheet's walking
    // route, ads and driver chat; nothing provides the auction check, which has no members.
    private androidx.lifecycle.ViewModel hiredJourneyViewModel() {
      // The disclaimer seen-status resource is built once per call over a memory and a database
      // cache and shared by its mapper and presenter. walkingRoute::getRoute passes the route
      // method as a function rather than the use case object, and the anonymous auction check is a
      // new instance on each call. The navigator pairs one navigator2() call with a web navigator
      // over another.
      ixbemex.CyveZoModule hired = new ixbemex.CyveZoModule();
      DisclaimerTypeContentSeenStatusModule disclaimers = new DisclaimerTypeContentSeenStatusModule();
      disclaimer.DisclaimerSeenStatusResource seen = disclaimers.providesDisclaimerSeenStatusResource(
          disclaimers.providesDisclaimerSeenStatusRepository(
              disclaimers.providesDisclaimerSeenStatusInMemoryCacheDataSource(Preconditions.checkNotNullFromComponent(userComponent.getClock())),
              disclaimers.providesDisclaimerSeenStatusDatabaseCacheDataSource(Preconditions.checkNotNullFromComponent(userComponent.getClock()),
                  Preconditions.checkNotNullFromComponent(userComponent.cacheDatabaseHelper()), disclaimers.providesDisclaimerTypeContentStatusDataSerializer())));
      app.di.RouteModule routeModule = new app.di.RouteModule();
      app.walking.WalkingRouteUseCaseImpl walkingRoute = new app.walking.WalkingRouteUseCaseImpl(
          Preconditions.checkNotNullFromProvides(routeModule.provideRouteApi(Preconditions.checkNotNullFromProvides(routeModule.provideRouteApiDefinition(
              Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))), getDevicePositionUseCase());
      return hired.provideViewModel(Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()), hired.provideNavigator(navigator2(),
              new app.navigation2.ActivityWebNavigator(navigator2(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()))),
          journeyNavigator(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.actionReader()), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), cyveZoStream(),
          accessibilityOptions(), Preconditions.checkNotNullFromComponent(userComponent.getAnnouncer()), deeplinkRouter(),
          disclaimers.providesDisclaimerSeenStatusMapper(seen), disclaimers.providesDisclaimerSeenStatusPresenter(seen),
          walkingRoute::getRoute, new app.ui.banner.BannerQueueImpl(), Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()),
          Preconditions.checkNotNullFromComponent(userComponent.resultStateReader()), Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettings()),
          new auction.IsJourneyWithAuctionProductUseCase() {}, lorbeTraPresenter(),
          new driverroute.DriverRouteUpdatesController(cyveZoStream()), adBannerStore(), chatController());
    }

    // The checkout's vehicle selector, pricing over the estimate data layer and requesting through the
    // journey creation view, as the confirm-pickup sheet does.
    private BasePresenter<?> vehicleSelectorPresenter() {
      // Constructed directly; its estimate use case is separate from the one its nordaVanView()
      // call builds, though both read the same estimate resource and user repository getters. The
      // price-drop alert, the flow navigator and the pending action handler are its own calls.
      return new com.cydaza.rider.presentation.states.vehicle_selector.VehicleSelectorPresenter(
          Preconditions.checkNotNullFromComponent(userComponent.getNordaVanUI()), Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()),
          new com.cydaza.rider.domain.estimate.GetEstimationUseCaseImpl(Preconditions.checkNotNullFromComponent(userComponent.estimateResource()),
              Preconditions.checkNotNullFromComponent(userComponent.userRepository())),
          nordaVanView(), journeyNavigator(), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), Preconditions.checkNotNullFromComponent(userComponent.getReachability()), priceDropAlert(),
          flowNavigator(), new paymentmethod.GetPaymentMethodInformationImpl(Preconditions.checkNotNullFromComponent(userComponent.userRepository())),
          new app.journey7.DefaultJourneyRefinementsService(Preconditions.checkNotNullFromComponent(userComponent.refinementsSource()), Preconditions.checkNotNullFromComponent(userComponent.userRepository())),
          pendingActionHandler());
    }

    // The checkout's payment method sheet, as SelectPaymentMethodModule builds it.
    private androidx.lifecycle.ViewModel selectPaymentMethodViewModel() {
      // Builds a profile resource along the same chain DaggerProfileActivityComponent uses, but
      // with new profile and mobile data modules and without its DoubleCheck caches, so the cache
      // objects come from this call. paymentRepository() runs twice and creditResource() four
      // times, once for each use case that takes them.
      payment.list.PaymentMethodModule payments = new payment.list.PaymentMethodModule();
      com.cydaza.rider.presentation.profile.injector.ProfileModule profileModule =
          new com.cydaza.rider.presentation.profile.injector.ProfileModule();
      com.cydaza.rider.injector.application.MobileDataModule mobileDataModule =
          new com.cydaza.rider.injector.application.MobileDataModule();
      com.cydaza.rider.domain.profile.ProfileResource profiles = profileModule.provideProfileResource(
          profileModule.provideProfileApi(profileModule.provideProfileApiDefinition(
              Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClientBuilder()))),
          mobileDataModule.provideMobileDataCacheRepository(
              mobileDataModule.provideInMemoryMobileDataCache(Preconditions.checkNotNullFromComponent(userComponent.getClock())),
              mobileDataModule.provideDatabaseMobileDataCache(Preconditions.checkNotNullFromComponent(userComponent.getClock()),
                  Preconditions.checkNotNullFromComponent(userComponent.getCacheDatabase()), mobileDataModule.providesMobileDataDataSerializer())),
          profileModule.provideProfileRepository(Preconditions.checkNotNullFromComponent(userComponent.userProfiles())));
      return new app.payment.mapping.SelectPaymentMethodModule().provideSelectPaymentMethodViewModel(
          Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()), flowNavigator(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          currentUserUseCase(),
          payments.paymentMethodsListUseCase(Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
              Preconditions.checkNotNullFromComponent(userComponent.userRepository()), profiles, paymentRepository()),
          payments.googlePayUseCase(gPayResource(), paymentRepository(), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())),
          creditModule.provideGetCreditStatusUseCase(creditResource()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          creditModule.provideCreditBenefitUseCase(creditResource()),
          new app.credit2.CreditAvailabilityUseCaseImpl(creditModule.provideShouldDisplayCreditUseCase(creditResource()),
              creditModule.provideGetCreditStatusUseCase(creditResource()),
              userMenuModule.provideBelbeRex(Preconditions.checkNotNullFromComponent(userComponent.belbeRexResource()))));
    }

    // The booking confirmation of a reserved journey, as ViewModelModule builds it.
    private androidx.lifecycle.ViewModel reservationConfirmationViewModel() {
      // A new app.presentation.viewmodels.ViewModelModule, not the builder's viewModelModule
      // field; the loyalty gate takes its own loyaltyAvailability() call.
      return new app.presentation.viewmodels.ViewModelModule().provideViewModel(Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()),
          loyaltyModule.provideLoyaltyGate(loyaltyAvailability(), Preconditions.checkNotNullFromComponent(userComponent.loyaltyService())),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    // The beta enrollment dialog's view model, enrolling through App Distribution's tester sign-in.
    private androidx.lifecycle.ViewModel appDistributionEnrollmentViewModel() {
      // Constructed directly over a new enrolment use case on the user component's app
      // distribution and the schedulers.
      return new appdistribution.enrollment.AppDistributionEnrollmentViewModel(
          new usecase.DefaultEnrollOnAppDistribution(Preconditions.checkNotNullFromComponent(userComponent.getAppDistribution())),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    // The checkout's view model over the journey creation view.
    private androidx.lifecycle.ViewModel confirmPricePresenter() {
      // Takes a nordaVanView() call of its own, separate from those of the other three presenters
      // that call it.
      return new checkout.ConfirmPricePresenter(Preconditions.checkNotNullFromComponent(userComponent.getNordaVanUI()), journeyNavigator(), nordaVanView());
    }

    // The price-drop alert the vehicle selector's price-watcher hint sets.
    private countdown.GroupSource priceDropAlert() {
      // A new PriceDropModule per call builds the definition, API, repository and interactor from
      // the environment and the API client.
      app.pricedrop.di.PriceDropModule priceDrop = new app.pricedrop.di.PriceDropModule();
      return priceDrop.provideDropInteractor(priceDrop.providePriceDropRepository(priceDrop.providePriceDropApi(
          priceDrop.providePriceDropDefinition(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient())))));
    }

    // The driver-cancel and no-show sheets as DriverCancelViewModelModule builds them; the paused sheet's
    // view model (no module builds it) with the driver chat as SupportModule builds it and the panic button's handler.
    private final drivercancel.di.DriverCancelViewModelModule driverCancelModule = new drivercancel.di.DriverCancelViewModelModule();

    /**
     * Uses the driverCancelModule field shared with noShowViewModel(); the get and clear creation
     * UI use cases are constructed directly over the same NordaVan UI resource getter, and the
     * cached deeplink router comes last.
     */
    private androidx.lifecycle.ViewModel driverCancelViewModel() {
      return driverCancelModule.provideDriverCancelViewModel(Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()),
          journeyEndHandler(), journeyNavigator(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          new nordavan.GetElraLixCreationUIUseCaseImpl(Preconditions.checkNotNullFromComponent(userComponent.nordaVanUIResource())),
          new nordavan.ClearElraLixCreationUIUseCaseImpl(Preconditions.checkNotNullFromComponent(userComponent.nordaVanUIResource())),
          Preconditions.checkNotNullFromComponent(userComponent.nordaVanActions()), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), deeplinkRouter());
    }

    /**
     * The same module field as the driver-cancel sheet, with a journeyEndHandler() call of its
     * own.
     */
    private androidx.lifecycle.ViewModel noShowViewModel() {
      return driverCancelModule.provideViewModel(Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()), journeyEndHandler(),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
    }

    /**
     * Builds the chat controller inline along the same chain as chatController(), then a sender
     * and a panic button action used only by the panic handler built here. The fallback state
     * holder is read three times, and the SMS sender wraps a navigator2() call.
     */
    private androidx.lifecycle.ViewModel journeyPausedViewModel() {
      SupportEventModule supportEvents = new SupportEventModule();
      app.analytics5.CydazaAnalyticsSender sender = Preconditions.checkNotNullFromProvides(adsDependenciesModule.provideCydazaAnalyticsSender(
          Preconditions.checkNotNullFromProvides(adsDependenciesModule.provideCydazaAnalyticsApi(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
              Preconditions.checkNotNullFromComponent(userComponent.apiClient()))),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
      panicbutton.GetPanicButtonActionUseCase panicButtonAction = new panicbutton.GetPanicButtonActionUseCase(
          Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()), Preconditions.checkNotNullFromComponent(userComponent.getClock()));
      return new journey.paused.JourneyPausedViewModel(Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()),
          Preconditions.checkNotNullFromComponent(userComponent.actionReader()), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(userComponent.getTickerScheduler()), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()),
          new app.di.usecase.SupportModule().provideSupportViewModel(supportEvents.provideSupportEventUseCase(
              supportEvents.provideSupportEventResource(supportEvents.provideSupportEventApi(
                  supportEvents.provideSupportEventApiDefinition(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
                      Preconditions.checkNotNullFromComponent(userComponent.apiClient())))),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())),
              Preconditions.checkNotNullFromComponent(userComponent.chatRoomCreator()), Preconditions.checkNotNullFromComponent(userComponent.chatActions()),
              new com.cydaza.rider.presentation.contactdriver.ContactDriverNavigatorImpl(navigator2()),
              Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())),
          adBannerStore(),
          new panicbutton.di.PanicButtonModule().providePanicButtonAction(
              new panicaction.PanicButtonActionUseCase(panicButtonAction, Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()),
                  Preconditions.checkNotNullFromComponent(userComponent.getContext())),
              sender, currentUserUseCase(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())),
          new journey.paused.SmsSender(navigator2()));
    }

    // The driver's public profile as DriverProfileModule builds it; the arrived sheet as
    // zalneto.NavigationModule builds it and the on-board sheet as JourneyViewModelModule does, with the driver chat as
    // SupportModule builds it and the panic button's handler.
    private androidx.lifecycle.ViewModel driverProfileViewModel() {
      // A new DriverProfileModule per call builds the public profile API, a cache repository over
      // a memory cache on the clock, the repository, the use case and the view model.
      app.driverprofile2.DriverProfileModule profiles = new app.driverprofile2.DriverProfileModule();
      return profiles.provideViewModel(profiles.provideGetPublicDriverProfileUseCase(profiles.provideDriverProfileRepository(
          profiles.provideDriverProfileApi(profiles.providePublicDriverProfileApiDefinition(
              Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient()))),
          profiles.provideCacheRepository(profiles.provideMemoryCache(Preconditions.checkNotNullFromComponent(userComponent.getClock()))))),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    /**
     * New navigation and route modules per call; the walking route is passed as a method
     * reference, the navigator pairs one navigator2() call with a web navigator over another, and
     * the chat controller and panic handler are their own calls.
     */
    private androidx.lifecycle.ViewModel arrivedJourneyViewModel() {
      zalneto.NavigationModule arrived = new zalneto.NavigationModule();
      app.di.RouteModule routeModule = new app.di.RouteModule();
      app.walking.WalkingRouteUseCaseImpl walkingRoute = new app.walking.WalkingRouteUseCaseImpl(
          Preconditions.checkNotNullFromProvides(routeModule.provideRouteApi(Preconditions.checkNotNullFromProvides(routeModule.provideRouteApiDefinition(
              Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))), getDevicePositionUseCase());
      return arrived.provideViewModel(arrived.provideNavigator(navigator2(),
              new app.navigation2.ActivityWebNavigator(navigator2(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()))),
          deeplinkRouter(), Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), Preconditions.checkNotNullFromComponent(userComponent.actionReader()),
          Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), Preconditions.checkNotNullFromComponent(userComponent.getTickerScheduler()), accessibilityOptions(),
          Preconditions.checkNotNullFromComponent(userComponent.getClock()), Preconditions.checkNotNullFromComponent(userComponent.getAnnouncer()), walkingRoute::getRoute,
          new app.ui.banner.BannerQueueImpl(), Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettings()), lorbeTraPresenter(),
          adBannerStore(), chatController(), new driverroute.DriverRouteUpdatesController(cyveZoStream()),
          panicActionHandler());
    }

    /**
     * tipsResource() is called twice with the same new TipsModule, for the calculator and the
     * validator, and both get the one cached resource; the SMS navigator wraps a navigator2()
     * call.
     */
    private androidx.lifecycle.ViewModel journeyPickupPresenter() {
      tips.di.TipsModule tipsModule = new tips.di.TipsModule();
      return new presentation.journey.JourneyViewModelModule().provideJourneyViewModel(
          Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()), Preconditions.checkNotNullFromComponent(userComponent.actionReader()),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), accessibilityOptions(), Preconditions.checkNotNullFromComponent(userComponent.getAnnouncer()),
          cyveZoStream(), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase()),
          tipsModule.provideTipsCalculator(tipsResource(tipsModule)), tipsModule.provideTipsValidator(tipsResource(tipsModule)),
          adBannerStore(), chatController(), new driverroute.DriverRouteUpdatesController(cyveZoStream()),
          panicActionHandler(), new app.journey.pickup.SmsNavigator(navigator2()), Preconditions.checkNotNullFromComponent(userComponent.getClock()),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    /**
     * Not cached; each call wraps a new accessibilityOptionsStore() call through
     * accessibilityModule.
     */
    private accessibilityoptions.GetAccessibilityOptionsUseCase accessibilityOptions() {
      return Preconditions.checkNotNullFromProvides(accessibilityModule.provideGetAccessibilityOptionsUseCase(
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), accessibilityOptionsStore()));
    }

    /**
     * Not cached: a new SupportEventModule and SupportModule per call, over the support event API,
     * the chat room creator, the chat actions and a contact driver navigator over navigator2().
     */
    private support.chat.ChatController chatController() {
      SupportEventModule supportEvents = new SupportEventModule();
      return new app.di.usecase.SupportModule().provideSupportViewModel(supportEvents.provideSupportEventUseCase(
          supportEvents.provideSupportEventResource(supportEvents.provideSupportEventApi(
              supportEvents.provideSupportEventApiDefinition(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
                  Preconditions.checkNotNullFromComponent(userComponent.apiClient())))),
          Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())),
          Preconditions.checkNotNullFromComponent(userComponent.chatRoomCreator()), Preconditions.checkNotNullFromComponent(userComponent.chatActions()),
          new com.cydaza.rider.presentation.contactdriver.ContactDriverNavigatorImpl(navigator2()),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }

    /**
     * Not cached; builds its own panic button action and analytics sender on each call, the same
     * chain the paused sheet and the RenveNo presenter write out inline.
     */
    private app.panic.PanicActionHandler panicActionHandler() {
      panicbutton.GetPanicButtonActionUseCase panicButtonAction = new panicbutton.GetPanicButtonActionUseCase(
          Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()), Preconditions.checkNotNullFromComponent(userComponent.getClock()));
      return new panicbutton.di.PanicButtonModule().providePanicButtonAction(
          new panicaction.PanicButtonActionUseCase(panicButtonAction, Preconditions.checkNotNullFromComponent(userComponent.fallbackStateHolder()),
              Preconditions.checkNotNullFromComponent(userComponent.getContext())),
          Preconditions.checkNotNullFromProvides(adsDependenciesModule.provideCydazaAnalyticsSender(
              Preconditions.checkNotNullFromProvides(adsDependenciesModule.provideCydazaAnalyticsApi(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()),
                  Preconditions.checkNotNullFromComponent(userComponent.apiClient()))),
              Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()))),
          currentUserUseCase(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()));
    }
  }
}
