/*
 * Supplies a TextValidator from AuthenticatorCommonModule.provideTextValidator, which takes no
 * arguments, so the factory holds only the module and get() just passes it on.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import validation.TextValidator;

public final class NavigatorFactory implements Factory<TextValidator> {
  public final AuthenticatorCommonModule module;

  public NavigatorFactory(AuthenticatorCommonModule module) {
    this.module = module;
  }

  public static NavigatorFactory create(AuthenticatorCommonModule module) {
    return new NavigatorFactory(module);
  }

  public static TextValidator provideNavigator(AuthenticatorCommonModule instance) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTextValidator());
  }

  @Override
  public TextValidator get() {
    return provideNavigator(module);
  }
}
