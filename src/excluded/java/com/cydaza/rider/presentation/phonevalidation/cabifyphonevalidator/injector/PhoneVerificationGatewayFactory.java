/*
 * Produces the PhoneValidationResource by asking its nd0.f for a PhoneVerificationService and
 * passing it to DataModule.providePhoneVerificationResource. The component wraps this factory in
 * nd0.i.a before handing it to the use case and validator factories.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import im.PhoneValidationResource;
import im.PhoneVerificationService;

public final class PhoneVerificationGatewayFactory implements nd0.c_2<PhoneValidationResource>
{
    public final nd0.f<PhoneVerificationService> serviceProvider;
    public final DataModule module;
    
    public PhoneVerificationGatewayFactory(final DataModule module, final nd0.f<PhoneVerificationService> serviceProvider) {
        super();
        this.module = module;
        this.serviceProvider = serviceProvider;
    }
    
    public static PhoneVerificationGatewayFactory create(final DataModule dataModule, final nd0.f<PhoneVerificationService> serviceProvider) {
        return new PhoneVerificationGatewayFactory(dataModule, serviceProvider);
    }
    
    public static PhoneValidationResource provideGateway(final DataModule dataModule, final PhoneVerificationService phoneVerificationService) {
        return nd0.e_2.e(dataModule.providePhoneVerificationResource(phoneVerificationService));
    }
    
    @Override
    public PhoneValidationResource get() {
        // Fetches a service on each call, so the chain beneath it (service, API definition,
        // environment and HTTP client) is asked again every time.
        return provideGateway(this.module, this.serviceProvider.get());
    }
}
