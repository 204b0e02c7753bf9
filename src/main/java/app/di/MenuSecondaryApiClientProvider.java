/*
 * Supplies the MenuSecondaryApiClientDefinition that SecondaryMenuUseCaseProvider takes in.
 * MenuModule builds it from an ApiClient and an Environment2.
 */
package app.di;

import com.cydaza.rider.data.menu.secondary.MenuSecondaryApiClientDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MenuSecondaryApiClientProvider implements Factory<MenuSecondaryApiClientDefinition> {
  public final MenuModule module;

  /**
   * Here the ApiClient comes before the Environment2 in the constructor, in create and in the
   * module call, the reverse of the route and refinements definition providers. Because the two
   * types differ, swapping them fails to compile rather than binding the wrong value.
   */
  public final Provider<ApiClient> apiClientProvider;

  public final Provider<Environment2> environmentProvider;

  public MenuSecondaryApiClientProvider(
      MenuModule module,
      Provider<ApiClient> apiClientProvider,
      Provider<Environment2> environmentProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public MenuSecondaryApiClientDefinition get() {
    return provideMenuSecondaryApiClientDefinition(module, apiClientProvider.get(), environmentProvider.get());
  }

  public static MenuSecondaryApiClientProvider create(
      MenuModule module,
      Provider<ApiClient> apiClientProvider,
      Provider<Environment2> environmentProvider) {
    return new MenuSecondaryApiClientProvider(module, apiClientProvider, environmentProvider);
  }

  /**
   * A null module result throws NullPointerException.
   */
  public static MenuSecondaryApiClientDefinition provideMenuSecondaryApiClientDefinition(
      MenuModule instance, ApiClient apiClient, Environment2 environment) {
    return Preconditions.checkNotNullFromProvides(instance.provideMenuSecondaryApiClientDefinition(apiClient, environment));
  }
}
