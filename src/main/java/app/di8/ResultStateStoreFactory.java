/*
 * Exposes the module's ViewStateStore binding as a Factory that needs no other dependencies. The
 * reader and writer factories can take this store through their store providers.
 */
package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import viewstate.ViewStateStore;

/**
 * Supplies ViewStateStore from UserModule.provideResultStateStore. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ResultStateStoreFactory implements Factory<ViewStateStore> {
  public final UserModule module;

  public ResultStateStoreFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public ViewStateStore get() {
    return provideResultStateStore(module);
  }

  public static ResultStateStoreFactory create(UserModule module) {
    return new ResultStateStoreFactory(module);
  }

  public static ViewStateStore provideResultStateStore(UserModule instance) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideResultStateStore());
  }
}
