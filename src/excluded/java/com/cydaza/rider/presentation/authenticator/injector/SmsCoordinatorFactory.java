/*
 * Supplies a SubscribeToSMSCodes by giving a resolved SmsCodeManager to
 * AuthenticatorCommonModule.provideSubscribeToSMSCodesUseCase. SmsCodeManager is the type that
 * SmsReceiverFactory produces, so that factory's output type is this one's input. get() resolves
 * the manager on each call, and the static provideSmsCoordinator rejects a null result.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import sms.SmsCodeManager;
import sms.SubscribeToSMSCodes;

public final class SmsCoordinatorFactory implements Factory<SubscribeToSMSCodes> {
  public final AuthenticatorCommonModule module;

  public final Provider<SmsCodeManager> smsReceiver;

  public SmsCoordinatorFactory(AuthenticatorCommonModule module,
      Provider<SmsCodeManager> smsReceiver) {
    this.module = module;
    this.smsReceiver = smsReceiver;
  }

  public static SmsCoordinatorFactory create(AuthenticatorCommonModule module,
      Provider<SmsCodeManager> smsReceiver) {
    return new SmsCoordinatorFactory(module, smsReceiver);
  }

  public static SubscribeToSMSCodes provideSmsCoordinator(AuthenticatorCommonModule instance,
      SmsCodeManager smsReceiver) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscribeToSMSCodesUseCase(smsReceiver));
  }

  @Override
  public SubscribeToSMSCodes get() {
    return provideSmsCoordinator(module, smsReceiver.get());
  }
}
