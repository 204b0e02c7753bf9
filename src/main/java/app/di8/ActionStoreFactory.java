/*
 * Dagger factory for InMemoryStateStore. get() calls UserModule.provideActionStore through a
 * static helper that throws on a null result, and with no providers the module alone decides how
 * the store is made.
 */
package app.di8;

import app.navigation5.InMemoryStateStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies InMemoryStateStore from UserModule.provideActionStore. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ActionStoreFactory implements Factory<InMemoryStateStore> {
  public final UserModule module;

  public ActionStoreFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public InMemoryStateStore get() {
    return provideActionStore(module);
  }

  public static ActionStoreFactory create(UserModule module) {
    return new ActionStoreFactory(module);
  }

  /**
   * Code holding the module can call this without a factory instance.
   */
  public static InMemoryStateStore provideActionStore(UserModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActionStore());
  }
}
