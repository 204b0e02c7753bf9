/*
 * Builds a Navigator2 for the activity by taking an AppLinkSaver, a ViewStateStore and the
 * activity from three providers and passing them to ActivityModule.provideActivityNavigator. get()
 * reads all three providers on every call, and the static providePresenter lets a component call
 * the module with values it already holds.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.CydazaPhoneValidatorActivity;

import app.link.AppLinkSaver;
import app.viewstate.ViewStateStore;
import app.navigation2.Navigator2;

public final class CydazaPhoneValidatorPresenterFactory implements dagger.internal.Factory<Navigator2>
{
    public final dagger.internal.Provider<AppLinkSaver> appLinkSaverProvider;
    public final ActivityModule module;
    public final dagger.internal.Provider<ViewStateStore> viewStateStoreProvider;
    public final dagger.internal.Provider<CydazaPhoneValidatorActivity> activityProvider;
    
    /**
     * Parameter order (saver, store, activity) matches the module method, and create takes the
     * same order.
     */
    public CydazaPhoneValidatorPresenterFactory(final ActivityModule module, final dagger.internal.Provider<AppLinkSaver> appLinkSaverProvider, final dagger.internal.Provider<ViewStateStore> viewStateStoreProvider, final dagger.internal.Provider<CydazaPhoneValidatorActivity> activityProvider) {
        super();
        this.module = module;
        this.appLinkSaverProvider = appLinkSaverProvider;
        this.viewStateStoreProvider = viewStateStoreProvider;
        this.activityProvider = activityProvider;
    }
    
    public static CydazaPhoneValidatorPresenterFactory create(final ActivityModule module, final dagger.internal.Provider<AppLinkSaver> appLinkSaverProvider, final dagger.internal.Provider<ViewStateStore> viewStateStoreProvider, final dagger.internal.Provider<CydazaPhoneValidatorActivity> activityProvider) {
        return new CydazaPhoneValidatorPresenterFactory(module, appLinkSaverProvider, viewStateStoreProvider, activityProvider);
    }
    
    public static Navigator2 providePresenter(final ActivityModule activityModule, final AppLinkSaver appLinkSaver, final ViewStateStore viewStateStore, final CydazaPhoneValidatorActivity cydazaPhoneValidatorActivity) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // missing navigator surfaces here rather than in the view factory that consumes it.
        return dagger.internal.Preconditions.checkNotNullFromProvides(activityModule.provideActivityNavigator(appLinkSaver, viewStateStore, cydazaPhoneValidatorActivity));
    }
    
    @Override
    public Navigator2 get() {
        return providePresenter(this.module, this.appLinkSaverProvider.get(), this.viewStateStoreProvider.get(), this.activityProvider.get());
    }
}
