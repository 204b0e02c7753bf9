/*
 * Adapts UserModule's provides method to Dagger's Factory interface. get() and the static
 * provideCompositeDisposable both end in the same null-checked module call, so injected and direct
 * callers behave identically.
 */
package app.di8;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import disposal.DisposeBag;

/**
 * Supplies DisposeBag from UserModule.provideCompositeDisposable. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class CompositeDisposableFactory implements Factory<DisposeBag> {
  public final UserModule module;

  public CompositeDisposableFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public DisposeBag get() {
    return provideCompositeDisposable(module);
  }

  public static CompositeDisposableFactory create(UserModule module) {
    return new CompositeDisposableFactory(module);
  }

  public static DisposeBag provideCompositeDisposable(UserModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so no
    // caller ever receives a null DisposeBag from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeDisposable());
  }
}
