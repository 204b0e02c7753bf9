/*
 * Turns a Navigator2 and the activity into a PhoneVerificationNavigator through
 * ActivityModule.provideNavigator. get() reads both providers afresh each time and defers to the
 * static provideView, which a component can also call with values in hand. Its output is the
 * navigator that the router factory and the presenter factories take.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.CydazaPhoneValidatorActivity;

import phoneverification.PhoneVerificationNavigator;
import app.navigation2.Navigator2;

public final class CydazaPhoneValidatorViewFactory implements dagger.internal.Factory<PhoneVerificationNavigator>
{
    public final ActivityModule module;
    public final dagger.internal.Provider<CydazaPhoneValidatorActivity> activityProvider;
    public final dagger.internal.Provider<Navigator2> navigatorProvider;
    
    /**
     * The constructor takes the navigator before the activity, matching provideView's order.
     */
    public CydazaPhoneValidatorViewFactory(final ActivityModule module, final dagger.internal.Provider<Navigator2> navigatorProvider, final dagger.internal.Provider<CydazaPhoneValidatorActivity> activityProvider) {
        super();
        this.module = module;
        this.navigatorProvider = navigatorProvider;
        this.activityProvider = activityProvider;
    }
    
    public static CydazaPhoneValidatorViewFactory create(final ActivityModule activityModule, final dagger.internal.Provider<Navigator2> navigatorProvider, final dagger.internal.Provider<CydazaPhoneValidatorActivity> activityProvider) {
        return new CydazaPhoneValidatorViewFactory(activityModule, navigatorProvider, activityProvider);
    }
    
    public static PhoneVerificationNavigator provideView(final ActivityModule activityModule, final Navigator2 navigator2, final CydazaPhoneValidatorActivity cydazaPhoneValidatorActivity) {
        // A null from the module becomes a NullPointerException thrown by
        // checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(activityModule.provideNavigator(navigator2, cydazaPhoneValidatorActivity));
    }
    
    @Override
    public PhoneVerificationNavigator get() {
        return provideView(this.module, this.navigatorProvider.get(), this.activityProvider.get());
    }
}
