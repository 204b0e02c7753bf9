package com.cydaza.rider.presentation.states.injector;

import adsdependencies.AdsDependenciesModule;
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
          new RatingModule(), new HomeModule(), userComponent, activity);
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

    public final UserComponent userComponent;

    public final LormeRiaActivity activity;

    // @Reusable bindings: one instance for the component's life.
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
          e_2.e(ralroLorModule.provideRalroLorStore(e_2.d(userComponent.ralroLorResource()),
              e_2.e(ralroLorModule.provideRalroLorFlag(e_2.d(userComponent.eventCounterResource()))),
              e_2.d(userComponent.getSchedulersProvider()))),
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
          .put(EltaRexDialog.class, this::eltaRexPresenter)
          .put(UserBlacklistedInfoFragment.class, this::userBlacklistPresenter)
          .put(PhonePrefixSelectorDialog.class, presenterModule::provideEmptyPresenter)
          .put(SyreVanFragment.class, this::syreVanPresenter)
          .put(GalmeTraFragment.class, this::galmeTraPresenter)
          .put(FeedbackOptionsPickerFragment.class, this::ratingFeedbackPresenter)
          .build();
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
      return e_2.e(viewModelModule.provideViewModelFactory(ImmutableMap.of()));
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
  }
}
