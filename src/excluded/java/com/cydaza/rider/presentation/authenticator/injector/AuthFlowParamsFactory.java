/*
 * Supplies a SubscribeToWhatsappCodes by handing a WhatsAppOTPResource to the module's
 * provideSubscribeToWhatsappCodes method. get() first pulls the resource from the stored f
 * provider. It then runs the static provideAuthFlowParams, which passes the module result through
 * e_2.e before returning it.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import nd0.c_2;
import nd0.e_2;
import nd0.f;
import phonecode.SubscribeToWhatsappCodes;
import whatsapp.WhatsAppOTPResource;

public final class AuthFlowParamsFactory implements c_2<SubscribeToWhatsappCodes> {
    public final AuthenticatorCommonModule component;
    public final f<WhatsAppOTPResource> credentialsProvider;

    public AuthFlowParamsFactory(AuthenticatorCommonModule authenticatorCommonModule, f<WhatsAppOTPResource> lazyProvider) {
        this.component = authenticatorCommonModule;
        this.credentialsProvider = lazyProvider;
    }

    public static AuthFlowParamsFactory create(AuthenticatorCommonModule authenticatorCommonModule, f<WhatsAppOTPResource> lazyProvider) {
        return new AuthFlowParamsFactory(authenticatorCommonModule, lazyProvider);
    }

    public static SubscribeToWhatsappCodes provideAuthFlowParams(AuthenticatorCommonModule authenticatorCommonModule, WhatsAppOTPResource valvoNexResource) {
        return e_2.e(authenticatorCommonModule.provideSubscribeToWhatsappCodes(valvoNexResource));
    }

    @Override
    public SubscribeToWhatsappCodes get() {
        // The resource is fetched on every call, so each get() runs the module method anew and
        // nothing is cached here.
        return provideAuthFlowParams(this.component, this.credentialsProvider.get());
    }
}
