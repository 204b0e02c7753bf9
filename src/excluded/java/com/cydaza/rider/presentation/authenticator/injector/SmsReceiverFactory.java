/*
 * Supplies an SmsCodeManager by passing an Android Context and an IncrementalSignUpSMSReceiver to
 * AuthenticatorCommonModule.provideSmsManager. get() resolves both providers, Context first, and
 * delegates to the static provideSmsReceiver. The resulting SmsCodeManager type is the input that
 * SmsCoordinatorFactory turns into a SubscribeToSMSCodes.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import android.content.Context;

import com.cydaza.rider.presentation.verificationSms.IncrementalSignUpSMSReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import sms.SmsCodeManager;

public final class SmsReceiverFactory implements Factory<SmsCodeManager> {
  public final AuthenticatorCommonModule module;

  public final Provider<Context> context;

  /**
   * Provider for the receiver class from the verificationSms package, resolved on each get()
   * alongside the Context.
   */
  public final Provider<IncrementalSignUpSMSReceiver> receiver;

  public SmsReceiverFactory(AuthenticatorCommonModule module,
      Provider<Context> context, Provider<IncrementalSignUpSMSReceiver> receiver) {
    this.module = module;
    this.context = context;
    this.receiver = receiver;
  }

  public static SmsReceiverFactory create(AuthenticatorCommonModule module,
      Provider<Context> context, Provider<IncrementalSignUpSMSReceiver> receiver) {
    return new SmsReceiverFactory(module, context, receiver);
  }

  public static SmsCodeManager provideSmsReceiver(AuthenticatorCommonModule instance,
      Context context, IncrementalSignUpSMSReceiver receiver) {
    // A null result from provideSmsManager throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSmsManager(context, receiver));
  }

  @Override
  public SmsCodeManager get() {
    return provideSmsReceiver(module, context.get(), receiver.get());
  }
}
