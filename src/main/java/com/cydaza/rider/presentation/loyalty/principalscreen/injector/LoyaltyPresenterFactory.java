/*
 * Supplies the screen's Navigator2 from the activity through the activity module. The component
 * does not wrap this factory in a cache, so every get() produces the result of a new
 * provideNavigator call for the same activity.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity;

import app.navigation2.Navigator2;

public final class LoyaltyPresenterFactory implements dagger.internal.Factory<Navigator2> {

    /**
     * In the component this is an InstanceFactory, so it always returns the activity given to the
     * builder.
     */
    public final dagger.internal.Provider<LoyaltyActivity> activityProvider;

    public final LoyaltyActivityModule module;

    public LoyaltyPresenterFactory(LoyaltyActivityModule module, dagger.internal.Provider<LoyaltyActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public Navigator2 get() {
        return providePresenter(module, activityProvider.get());
    }

    public static LoyaltyPresenterFactory create(LoyaltyActivityModule module, dagger.internal.Provider<LoyaltyActivity> activityProvider) {
        return new LoyaltyPresenterFactory(module, activityProvider);
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static Navigator2 providePresenter(LoyaltyActivityModule instance, LoyaltyActivity activity) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNavigator(activity));
    }
}
