/*
 * Supplies, as a Dagger Factory, the AccountStatusQuery that WorkProfileModule's
 * provideIsWorkProfileActiveUseCase builds from an ActiveStatusApi. get() resolves the api from
 * userSource and passes it to the static provideInstance.
 */
package app.journey.di;

import app.workprofile3.AccountStatusQuery;
import app.workprofile3.ActiveStatusApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ModuleBookingServiceFactory implements Factory<AccountStatusQuery> {
  public final WorkProfileModule module;

  public final Provider<ActiveStatusApi> userSource;

  public ModuleBookingServiceFactory(WorkProfileModule module,
      Provider<ActiveStatusApi> userSource) {
    this.module = module;
    this.userSource = userSource;
  }

  public static ModuleBookingServiceFactory create(WorkProfileModule module,
      Provider<ActiveStatusApi> userSource) {
    return new ModuleBookingServiceFactory(module, userSource);
  }

  public static AccountStatusQuery provideInstance(WorkProfileModule module,
                                                   ActiveStatusApi userSource) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // path never hands out a null AccountStatusQuery.
    return Preconditions.checkNotNullFromProvides(module.provideIsWorkProfileActiveUseCase(userSource));
  }

  @Override
  public AccountStatusQuery get() {
    return provideInstance(module, userSource.get());
  }
}
