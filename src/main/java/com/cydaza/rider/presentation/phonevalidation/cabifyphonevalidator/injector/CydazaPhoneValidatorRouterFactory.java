/*
 * Offers only the static provideRouter, which wraps a PhoneVerificationNavigator with
 * ActivityModule.providePresenter and turns a null result into a NullPointerException. The class
 * has no get(), so components call it directly.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import phoneverification.PhoneVerificationLaunchViewModel;
import phoneverification.PhoneVerificationNavigator;

public final class CydazaPhoneValidatorRouterFactory
{
    public CydazaPhoneValidatorRouterFactory() {
        super();
    }
    
    public static PhoneVerificationLaunchViewModel provideRouter(final ActivityModule activityModule, final PhoneVerificationNavigator phoneVerificationNavigator) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(activityModule.providePresenter(phoneVerificationNavigator));
    }
}
