package app.di;

import app.journey.state2.CyveZoRepository;
import app.journey.user.BelbeRexResource;
import dagger.internal.Preconditions;

public final class ApiClientProvider {
  /**
   * Builds a BelbeRexResource from StateModule, not an ApiClient. It is static only.
   */
  public static BelbeRexResource provideStateResource(
      StateModule instance, CyveZoRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateResource(repository));
  }
}
