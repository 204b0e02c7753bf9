/*
 * Turns an API definition into a PhoneVerificationService: get() obtains the definition from its
 * nd0.f field and passes it to DataModule.providePhoneVerificationApi through the static
 * provideService. In the component it sits between the API definition factory and the gateway
 * factory.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import com.cydaza.rider.data.phoneverification.PhoneVerificationApiClient;
import im.PhoneVerificationService;

public final class PhoneVerificationServiceFactory implements nd0.c_2<PhoneVerificationService>
{
    public final nd0.f<PhoneVerificationApiClient.PhoneVerificationApiDefinition> definitionProvider;
    public final DataModule module;
    
    public PhoneVerificationServiceFactory(final DataModule module, final nd0.f<PhoneVerificationApiClient.PhoneVerificationApiDefinition> definitionProvider) {
        super();
        this.module = module;
        this.definitionProvider = definitionProvider;
    }
    
    public static PhoneVerificationServiceFactory create(final DataModule dataModule, final nd0.f<PhoneVerificationApiClient.PhoneVerificationApiDefinition> definitionProvider) {
        return new PhoneVerificationServiceFactory(dataModule, definitionProvider);
    }
    
    public static PhoneVerificationService provideService(final DataModule dataModule, final PhoneVerificationApiClient.PhoneVerificationApiDefinition phoneVerificationApiDefinition) {
        // The module method called here is providePhoneVerificationApi, and its result passes
        // through nd0.e_2.e before it is returned.
        return nd0.e_2.e(dataModule.providePhoneVerificationApi(phoneVerificationApiDefinition));
    }
    
    @Override
    public PhoneVerificationService get() {
        return provideService(this.module, this.definitionProvider.get());
    }
}
