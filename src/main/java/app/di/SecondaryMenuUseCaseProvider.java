/*
 * Supplies a MenuSecondaryApi, built by MenuModule.provideMenuSecondaryApi from a
 * MenuSecondaryApiClientDefinition and an analytics tracker. The definition is the type
 * MenuSecondaryApiClientProvider builds from an ApiClient and an Environment2, so the chain runs
 * from those two to the definition, then to the API.
 */
package app.di;

import com.cydaza.rider.data.menu.secondary.MenuSecondaryApiClientDefinition;
import app.menu.MenuSecondaryApi;
import analytics3.AnalyticsTrackerBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SecondaryMenuUseCaseProvider implements Factory<MenuSecondaryApi> {
  public final MenuModule module;

  public final Provider<MenuSecondaryApiClientDefinition> definitionProvider;

  public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  public SecondaryMenuUseCaseProvider(
      MenuModule module,
      Provider<MenuSecondaryApiClientDefinition> definitionProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider) {
    this.module = module;
    this.definitionProvider = definitionProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Asks definitionProvider before analyticsTrackerProvider on every call. If resolving the
   * definition throws, the tracker is not resolved for that call.
   */
  @Override
  public MenuSecondaryApi get() {
    return provideMenuSecondaryApi(module, definitionProvider.get(), analyticsTrackerProvider.get());
  }

  public static SecondaryMenuUseCaseProvider create(
      MenuModule module,
      Provider<MenuSecondaryApiClientDefinition> definitionProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider) {
    return new SecondaryMenuUseCaseProvider(module, definitionProvider, analyticsTrackerProvider);
  }

  /**
   * A null MenuSecondaryApi from the module throws NullPointerException.
   */
  public static MenuSecondaryApi provideMenuSecondaryApi(
      MenuModule instance, MenuSecondaryApiClientDefinition definition, AnalyticsTrackerBase analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideMenuSecondaryApi(definition, analyticsTracker));
  }
}
