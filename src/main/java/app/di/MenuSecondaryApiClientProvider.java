package app.di;

import com.cydaza.rider.data.menu.secondary.MenuSecondaryApiClientDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the definition that SecondaryMenuUseCaseProvider consumes. Every get() resolves both
 * providers and calls MenuModule again.
 */
public final class MenuSecondaryApiClientProvider implements Factory<MenuSecondaryApiClientDefinition> {
  public final MenuModule module;

  public final Provider<ApiClient> retrofitProvider;

  /**
   * Supplies the Environment2, not a locale.
   */
  public final Provider<Environment2> localeProvider;

  public MenuSecondaryApiClientProvider(
      MenuModule module,
      Provider<ApiClient> retrofitProvider,
      Provider<Environment2> localeProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public MenuSecondaryApiClientDefinition get() {
    return provideMenuSecondaryApiClientDefinition(module, retrofitProvider.get(), localeProvider.get());
  }

  public static MenuSecondaryApiClientProvider create(
      MenuModule module,
      Provider<ApiClient> retrofitProvider,
      Provider<Environment2> localeProvider) {
    return new MenuSecondaryApiClientProvider(module, retrofitProvider, localeProvider);
  }

  /**
   * Takes ApiClient before Environment2, the reverse of the route and refinements definition
   * providers.
   */
  public static MenuSecondaryApiClientDefinition provideMenuSecondaryApiClientDefinition(
      MenuModule instance, ApiClient retrofit, Environment2 locale) {
    return Preconditions.checkNotNullFromProvides(instance.provideMenuSecondaryApiClientDefinition(retrofit, locale));
  }
}
