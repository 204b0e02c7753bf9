/*
 * Supplies a StageStore from AuthenticatorCommonModule.provideAuthenticatorGoogleStageResource,
 * which takes no arguments, so the factory holds only the module.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.StageStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GatewayFactory implements Factory<StageStore> {
  public final AuthenticatorCommonModule module;

  public GatewayFactory(AuthenticatorCommonModule module) {
    this.module = module;
  }

  public static GatewayFactory create(AuthenticatorCommonModule module) {
    return new GatewayFactory(module);
  }

  public static StageStore provideGateway(AuthenticatorCommonModule instance) {
    // A null StageStore from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticatorGoogleStageResource());
  }

  @Override
  public StageStore get() {
    // Each get() calls the module method again, so any reuse of one StageStore is up to the
    // module.
    return provideGateway(module);
  }
}
