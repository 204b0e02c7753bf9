/*
 * Supplies the WebNavigator for the loyalty screen by passing the view-state writer and Navigator2
 * to the activity module. The component passes the unscoped Navigator2 provider, so each get()
 * here also triggers a new provideNavigator call.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import app.viewstate.ViewStateWriter;

public final class LoyaltyInteractorFactory implements dagger.internal.Factory<WebNavigator> {

    public final LoyaltyActivityModule module;

    public final dagger.internal.Provider<ViewStateWriter> viewStateWriterProvider;

    public final dagger.internal.Provider<Navigator2> presenterProvider;

    /**
     * Keeps providers, not values, so nothing is resolved until get().
     */
    public LoyaltyInteractorFactory(LoyaltyActivityModule module, dagger.internal.Provider<ViewStateWriter> viewStateWriterProvider, dagger.internal.Provider<Navigator2> presenterProvider) {
        this.module = module;
        this.viewStateWriterProvider = viewStateWriterProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public WebNavigator get() {
        return provideInteractor(module, viewStateWriterProvider.get(), presenterProvider.get());
    }

    public static LoyaltyInteractorFactory create(LoyaltyActivityModule module, dagger.internal.Provider<ViewStateWriter> viewStateWriterProvider, dagger.internal.Provider<Navigator2> presenterProvider) {
        return new LoyaltyInteractorFactory(module, viewStateWriterProvider, presenterProvider);
    }

    /**
     * Usable without a factory instance when both values are already at hand; a null result throws
     * NullPointerException.
     */
    public static WebNavigator provideInteractor(LoyaltyActivityModule instance, ViewStateWriter viewStateWriter, Navigator2 presenter) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideWebNavigator(viewStateWriter, presenter));
    }
}
