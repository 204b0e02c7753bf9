/*
 * A Dagger factory for the web screen's WebViewNavigator. It keeps providers for the deeplink
 * router, the view-state writer and the activity Navigator2. get() resolves each provider and
 * hands the results to WebActivityModule.provideWebNavigator. A null navigator from the module
 * fails with a NullPointerException.
 */
package com.cydaza.rider.web.injector;

import app.navigation2.Navigator2;
import app.navigation5.DeeplinkRouter;
import app.viewstate.ViewStateWriter;
import app.webview2.WebViewNavigator;

public final class WebViewNavigatorFactory implements dagger.internal.Factory<WebViewNavigator> {
    public final WebActivityModule module;
    public final dagger.internal.Provider<DeeplinkRouter> appRouterProvider;
    public final dagger.internal.Provider<ViewStateWriter> viewStateSaverProvider;
    public final dagger.internal.Provider<Navigator2> activityNavigatorProvider;

    public WebViewNavigatorFactory(WebActivityModule module, dagger.internal.Provider<DeeplinkRouter> appRouterProvider,
            dagger.internal.Provider<ViewStateWriter> viewStateSaverProvider, dagger.internal.Provider<Navigator2> activityNavigatorProvider) {
        this.module = module;
        this.appRouterProvider = appRouterProvider;
        this.viewStateSaverProvider = viewStateSaverProvider;
        this.activityNavigatorProvider = activityNavigatorProvider;
    }

    /**
     * This is the static entry point in place of the constructor, with the same arguments in the
     * same order.
     */
    public static WebViewNavigatorFactory create(WebActivityModule module, dagger.internal.Provider<DeeplinkRouter> appRouterProvider,
            dagger.internal.Provider<ViewStateWriter> viewStateSaverProvider, dagger.internal.Provider<Navigator2> activityNavigatorProvider) {
        return new WebViewNavigatorFactory(module, appRouterProvider, viewStateSaverProvider, activityNavigatorProvider);
    }

    public static WebViewNavigator provideWebNavigator(WebActivityModule module, DeeplinkRouter appRouter,
            ViewStateWriter viewStateSaver, Navigator2 activityNavigator) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWebNavigator(appRouter, viewStateSaver, activityNavigator));
    }

    @Override
    public WebViewNavigator get() {
        // The providers resolve only here, on each call, in the order router, writer, navigator.
        return provideWebNavigator(this.module, this.appRouterProvider.get(), this.viewStateSaverProvider.get(), this.activityNavigatorProvider.get());
    }
}
