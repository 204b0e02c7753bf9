/*
 * Dagger factory for an IncrementalSignUpSMSReceiver created by the module's argument-free
 * provideIncrementalSignUpSmsReceiver. get() needs no Providers and delegates to the static
 * method. That method wraps the module result in Preconditions.checkNotNullFromProvides, so a null
 * receiver throws a NullPointerException.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import com.cydaza.rider.presentation.verificationSms.IncrementalSignUpSMSReceiver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IncrementalSignUpSmsReceiverFactory implements Factory<IncrementalSignUpSMSReceiver> {
    public final AuthenticatorCommonModule component;

    public IncrementalSignUpSmsReceiverFactory(AuthenticatorCommonModule authenticatorCommonModule) {
        this.component = authenticatorCommonModule;
    }

    public static IncrementalSignUpSmsReceiverFactory create(AuthenticatorCommonModule authenticatorCommonModule) {
        return new IncrementalSignUpSmsReceiverFactory(authenticatorCommonModule);
    }

    public static IncrementalSignUpSMSReceiver provideIncrementalSignUpSmsReceiver(AuthenticatorCommonModule authenticatorCommonModule) {
        return Preconditions.checkNotNullFromProvides(authenticatorCommonModule.provideIncrementalSignUpSmsReceiver());
    }

    @Override
    public IncrementalSignUpSMSReceiver get() {
        // Invokes the module on every call, so any reuse of one receiver instance has to come from
        // the module itself.
        return provideIncrementalSignUpSmsReceiver(this.component);
    }
}
