/*
 * Supplies an OtpHandshakeUseCase by passing a WhatsAppOTPResource to the module's
 * provideWhatsAppStateUseCase. The resource comes from the stored f provider at get() time. The
 * static provideCredentialsRepository, used by get(), passes the module result through e_2.e.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import nd0.c_2;
import nd0.e_2;
import nd0.f;
import phonecode.OtpHandshakeUseCase;
import whatsapp.WhatsAppOTPResource;

public final class CredentialsRepositoryFactory implements c_2<OtpHandshakeUseCase> {
    public final AuthenticatorCommonModule component;
    public final f<WhatsAppOTPResource> credentialsSourceProvider;

    public CredentialsRepositoryFactory(AuthenticatorCommonModule authenticatorCommonModule, f<WhatsAppOTPResource> lazyProvider) {
        this.component = authenticatorCommonModule;
        this.credentialsSourceProvider = lazyProvider;
    }

    public static CredentialsRepositoryFactory create(AuthenticatorCommonModule authenticatorCommonModule, f<WhatsAppOTPResource> lazyProvider) {
        return new CredentialsRepositoryFactory(authenticatorCommonModule, lazyProvider);
    }

    /**
     * Callable directly with a resource already in hand, skipping the provider.
     */
    public static OtpHandshakeUseCase provideCredentialsRepository(AuthenticatorCommonModule authenticatorCommonModule, WhatsAppOTPResource valvoNexResource) {
        return e_2.e(authenticatorCommonModule.provideWhatsAppStateUseCase(valvoNexResource));
    }

    @Override
    public OtpHandshakeUseCase get() {
        // The resource is read on every call, so each get() invokes the module afresh.
        return provideCredentialsRepository(this.component, this.credentialsSourceProvider.get());
    }
}
