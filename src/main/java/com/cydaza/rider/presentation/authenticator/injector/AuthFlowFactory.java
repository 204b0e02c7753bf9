/*
 * Dagger factory that combines the WhatsApp and SMS code subscriptions into one
 * SubscribeToPhoneCodes through the module's provideSubscribeToPhoneCodesUseCase. Both inputs come
 * from Providers read inside get(). The static provideAuthFlow wraps the module result in
 * Preconditions.checkNotNullFromProvides, so a null return fails with a NullPointerException.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import phonecode.SubscribeToPhoneCodes;
import phonecode.SubscribeToWhatsappCodes;
import sms.SubscribeToSMSCodes;

public final class AuthFlowFactory implements Factory<SubscribeToPhoneCodes> {
    public final AuthenticatorCommonModule component;
    /**
     * Yields SubscribeToWhatsappCodes, which AuthFlowParamsFactory produces.
     */
    public final Provider<SubscribeToWhatsappCodes> subscribeToWhatsappCodesProvider;
    /**
     * Supplies the SMS half, which get() reads after the WhatsApp provider.
     */
    public final Provider<SubscribeToSMSCodes> subscribeToSMSCodesProvider;

    /**
     * lazyProvider must yield the WhatsApp subscription and lazyProvider2 the SMS one. Their types
     * differ, so swapping them fails to compile.
     */
    public AuthFlowFactory(AuthenticatorCommonModule authenticatorCommonModule, Provider<SubscribeToWhatsappCodes> lazyProvider, Provider<SubscribeToSMSCodes> lazyProvider2) {
        this.component = authenticatorCommonModule;
        this.subscribeToWhatsappCodesProvider = lazyProvider;
        this.subscribeToSMSCodesProvider = lazyProvider2;
    }

    public static AuthFlowFactory create(AuthenticatorCommonModule authenticatorCommonModule, Provider<SubscribeToWhatsappCodes> lazyProvider, Provider<SubscribeToSMSCodes> lazyProvider2) {
        return new AuthFlowFactory(authenticatorCommonModule, lazyProvider, lazyProvider2);
    }

    public static SubscribeToPhoneCodes provideAuthFlow(AuthenticatorCommonModule authenticatorCommonModule, SubscribeToWhatsappCodes subscribeToWhatsappCodes, SubscribeToSMSCodes subscribeToSMSCodes) {
        return Preconditions.checkNotNullFromProvides(authenticatorCommonModule.provideSubscribeToPhoneCodesUseCase(subscribeToWhatsappCodes, subscribeToSMSCodes));
    }

    @Override
    public SubscribeToPhoneCodes get() {
        // Each get() reads both providers and calls the module again.
        return provideAuthFlow(this.component, this.subscribeToWhatsappCodesProvider.get(), this.subscribeToSMSCodesProvider.get());
    }
}
