/*
 * Creates a UserBlacklistPresenter through NavigationModule.provideBaseStatePresenter from ten
 * injected dependencies. The factory holds one Provider per dependency plus the module; get()
 * reads every provider and passes the values, in a fixed order, through the static provide method
 * to the module. A null presenter from the module is rejected with NullPointerException.
 */
package app.factories.feature;

import analytics3.AnalyticsTrackerBase;
import app.blacklist.ContactFormNavigator;
import app.blacklist.UserBlacklistPresenter;
import app.session2.LocationStateSource;
import app.threading.SchedulersProvider;
import app.user.UserFetcher;
import app.viewstate.ViewStateReader;
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator;
import app.reachability.Reachability;
import position.GetDevicePositionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import scheduling.TickerScheduler;

public final class FeatureScreenPresenterFactory implements Factory<UserBlacklistPresenter> {
  /**
   * The module whose provide method actually builds the presenter; get() passes it as the receiver
   * for the static call.
   */
  public final NavigationModule module;

  public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  /**
   * This provider yields the same ContactFormNavigator type that FeatureResultFactory's get()
   * returns.
   */
  public final Provider<ContactFormNavigator> navigatorProvider;

  public final Provider<LocationStateSource> locationStateSourceProvider;

  public final Provider<GetDevicePositionUseCase> devicePositionProvider;

  public final Provider<UserFetcher> userFetcherProvider;

  public final Provider<JourneyNavigator> journeyNavigatorProvider;

  public final Provider<ViewStateReader> viewStateReaderProvider;

  public final Provider<TickerScheduler> tickerSchedulerProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  public final Provider<Reachability> reachabilityProvider;

  /**
   * The constructor only stores references; no provider is read until get(), so building the
   * factory creates none of the dependencies.
   */
  public FeatureScreenPresenterFactory(NavigationModule module,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<ContactFormNavigator> navigatorProvider, Provider<LocationStateSource> locationStateSourceProvider,
      Provider<GetDevicePositionUseCase> devicePositionProvider,
      Provider<UserFetcher> userFetcherProvider, Provider<JourneyNavigator> journeyNavigatorProvider,
      Provider<ViewStateReader> viewStateReaderProvider, Provider<TickerScheduler> tickerSchedulerProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<Reachability> reachabilityProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.navigatorProvider = navigatorProvider;
    this.locationStateSourceProvider = locationStateSourceProvider;
    this.devicePositionProvider = devicePositionProvider;
    this.userFetcherProvider = userFetcherProvider;
    this.journeyNavigatorProvider = journeyNavigatorProvider;
    this.viewStateReaderProvider = viewStateReaderProvider;
    this.tickerSchedulerProvider = tickerSchedulerProvider;
    this.schedulersProvider = schedulersProvider;
    this.reachabilityProvider = reachabilityProvider;
  }

  public static FeatureScreenPresenterFactory create(NavigationModule module,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<ContactFormNavigator> navigatorProvider, Provider<LocationStateSource> locationStateSourceProvider,
      Provider<GetDevicePositionUseCase> devicePositionProvider,
      Provider<UserFetcher> userFetcherProvider, Provider<JourneyNavigator> journeyNavigatorProvider,
      Provider<ViewStateReader> viewStateReaderProvider, Provider<TickerScheduler> tickerSchedulerProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<Reachability> reachabilityProvider) {
    return new FeatureScreenPresenterFactory(module, analyticsTrackerProvider, navigatorProvider, locationStateSourceProvider, devicePositionProvider, userFetcherProvider, journeyNavigatorProvider, viewStateReaderProvider, tickerSchedulerProvider, schedulersProvider, reachabilityProvider);
  }

  /**
   * The parameter order here matches the module call below one for one, so adding a dependency
   * means updating the fields, the constructor, create(), this signature, the module call and
   * get() together.
   */
  public static UserBlacklistPresenter provideScreenPresenter(NavigationModule instance,
      AnalyticsTrackerBase analyticsTracker, ContactFormNavigator navigator,
      LocationStateSource locationStateSource, GetDevicePositionUseCase devicePosition,
      UserFetcher userFetcher, JourneyNavigator journeyNavigator,
      ViewStateReader viewStateReader, TickerScheduler tickerScheduler,
      SchedulersProvider schedulers, Reachability reachability) {
    // Throws NullPointerException if provideBaseStatePresenter returns null; otherwise returns its
    // presenter unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseStatePresenter(analyticsTracker, navigator, locationStateSource, devicePosition, userFetcher, journeyNavigator, viewStateReader, tickerScheduler, schedulers, reachability));
  }

  @Override
  public UserBlacklistPresenter get() {
    // All ten providers are read on every call, left to right in field order; a provider that
    // throws stops the call before later providers are read, and no presenter is kept between
    // calls.
    return provideScreenPresenter(module, analyticsTrackerProvider.get(), navigatorProvider.get(), locationStateSourceProvider.get(), devicePositionProvider.get(), userFetcherProvider.get(), journeyNavigatorProvider.get(), viewStateReaderProvider.get(), tickerSchedulerProvider.get(), schedulersProvider.get(), reachabilityProvider.get());
  }
}
