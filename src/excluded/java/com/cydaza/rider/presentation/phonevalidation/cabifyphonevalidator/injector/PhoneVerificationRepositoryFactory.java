/*
 * Supplies the PhoneValidator from DataModule.providePhoneValidator, which takes no arguments, so
 * the factory holds only the module and get() calls it afresh each time.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import phonevalidation.PhoneValidator;

public final class PhoneVerificationRepositoryFactory implements nd0.c_2<PhoneValidator>
{
    public final DataModule module;
    
    public PhoneVerificationRepositoryFactory(final DataModule module) {
        super();
        this.module = module;
    }
    
    public static PhoneVerificationRepositoryFactory create(final DataModule dataModule) {
        return new PhoneVerificationRepositoryFactory(dataModule);
    }
    
    public static PhoneValidator provideRepository(final DataModule dataModule) {
        // The module's value passes through nd0.e_2.e before it is returned.
        return nd0.e_2.e(dataModule.providePhoneValidator());
    }
    
    @Override
    public PhoneValidator get() {
        return provideRepository(this.module);
    }
}
