/*
 * Supplies, as a Dagger Factory, the ActiveStatusUpdater that WorkProfileModule's
 * provideUpdateWorkProfileStatusUseCase builds. Its single ActiveStatusApi input is the same type
 * ModuleBookingServiceFactory takes; get() resolves it from userSource and calls the static
 * provideInstance.
 */
package app.journey.di;

import app.workprofile3.ActiveStatusApi;
import app.workprofile3.ActiveStatusUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ModuleTravelServiceFactory implements Factory<ActiveStatusUpdater> {
  public final WorkProfileModule module;

  public final Provider<ActiveStatusApi> userSource;

  public ModuleTravelServiceFactory(WorkProfileModule module,
      Provider<ActiveStatusApi> userSource) {
    this.module = module;
    this.userSource = userSource;
  }

  public static ModuleTravelServiceFactory create(WorkProfileModule module,
      Provider<ActiveStatusApi> userSource) {
    return new ModuleTravelServiceFactory(module, userSource);
  }

  public static ActiveStatusUpdater provideInstance(WorkProfileModule module,
                                                    ActiveStatusApi userSource) {
    // A null return from the module throws NullPointerException through checkNotNullFromProvides
    // instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(module.provideUpdateWorkProfileStatusUseCase(userSource));
  }

  @Override
  public ActiveStatusUpdater get() {
    return provideInstance(module, userSource.get());
  }
}
