/*
 * Dagger factory that builds a ViewModel through ViewModelModule.provideViewModel from a
 * view-state reader, an analytics tracker, a web navigator, an analytics sender and a schedulers
 * provider. get() resolves every provider and delegates to the static proxy. The proxy wraps the
 * module call in Preconditions.checkNotNullFromProvides, so a null from the module fails with
 * NullPointerException. create() is a static route to the constructor.
 */
package app.di;

import analytics3.AnalyticsTrackerBase;
import androidx.lifecycle.ViewModel;
import app.analytics5.AnalyticsSender;
import app.navigation2.WebNavigator;
import app.threading.SchedulersProvider;
import app.viewstate.ViewStateReader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ViewModelFactory implements Factory<ViewModel> {
  /**
   * Module instance whose provideViewModel does the construction; it is held for the factory's
   * whole lifetime.
   */
  public final ViewModelModule module;

  public final Provider<ViewStateReader> viewStateReaderProvider;

  public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  public final Provider<WebNavigator> webNavigatorProvider;

  public final Provider<AnalyticsSender> analyticsSenderProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  public ViewModelFactory(ViewModelModule module,
      Provider<ViewStateReader> viewStateReaderProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<WebNavigator> webNavigatorProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.module = module;
    this.viewStateReaderProvider = viewStateReaderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.webNavigatorProvider = webNavigatorProvider;
    this.analyticsSenderProvider = analyticsSenderProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in this order before
    // the module runs; if one throws, the later ones are not called. No result is stored, so each
    // get() returns whatever the module builds from freshly resolved arguments.
    return proxyProvideViewModel(module, viewStateReaderProvider.get(), analyticsTrackerProvider.get(), webNavigatorProvider.get(), analyticsSenderProvider.get(), schedulersProvider.get());
  }

  public static ViewModelFactory create(ViewModelModule module,
      Provider<ViewStateReader> viewStateReaderProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<WebNavigator> webNavigatorProvider,
      Provider<AnalyticsSender> analyticsSenderProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // Nothing is checked here; a null provider only fails later, when get() dereferences it.
    return new ViewModelFactory(module, viewStateReaderProvider, analyticsTrackerProvider, webNavigatorProvider, analyticsSenderProvider, schedulersProvider);
  }

  public static ViewModel proxyProvideViewModel(ViewModelModule instance,
      ViewStateReader viewStateReader, AnalyticsTrackerBase analyticsTracker,
      WebNavigator webNavigator, AnalyticsSender analyticsSender,
      SchedulersProvider schedulersProvider) {
    // Being static, this can be called with dependencies already in hand, without any factory
    // instance.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(viewStateReader, analyticsTracker, webNavigator, analyticsSender, schedulersProvider));
  }
}
