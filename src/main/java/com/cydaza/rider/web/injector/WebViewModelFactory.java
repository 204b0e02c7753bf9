/*
 * A Dagger factory for the web screen's view model. It holds one provider per parameter of
 * WebActivityModule.provideWebViewModel, and get() resolves each of them and passes them to the
 * module in that parameter order. The static create and provideWebViewModel let a component build
 * the factory, or call the binding directly, without going through the constructor. Whether each
 * get() returns a new view model depends on the module method and on how the providers are scoped.
 */
package com.cydaza.rider.web.injector;

import analytics3.AnalyticsTrackerBase;

import androidx.lifecycle.ViewModel;

import app.threading.SchedulersProvider;
import app.viewstate.ViewStateReader;
import app.webview2.WebViewNavigator;

import com.cydaza.rider.permission.PermissionRequester;
import com.cydaza.rider.permission.PermissionRequester2;

import urlaction.UrlActionProcessor;
import urlparameter.UrlParameterProcessor;
import webauth.GetWebAuthorizationCookies;

public final class WebViewModelFactory implements dagger.internal.Factory<ViewModel> {
    /**
     * The module does the construction; this factory never builds the view model itself.
     */
    public final WebActivityModule module;
    /**
     * Providers are stored unresolved, so creating the factory creates none of the dependencies.
     */
    public final dagger.internal.Provider<WebViewNavigator> webNavigatorProvider;
    public final dagger.internal.Provider<ViewStateReader> viewStateLoaderProvider;
    /**
     * This provider feeds the PermissionRequester parameter, and the next one feeds the
     * PermissionRequester2 parameter.
     */
    public final dagger.internal.Provider<PermissionRequester> permissionCheckerProvider;
    public final dagger.internal.Provider<PermissionRequester2> permissionRequesterProvider;
    public final dagger.internal.Provider<UrlActionProcessor> urlActionProcessorProvider;
    public final dagger.internal.Provider<UrlParameterProcessor> urlParameterProcessorProvider;
    public final dagger.internal.Provider<AnalyticsTrackerBase> analyticsServiceProvider;
    public final dagger.internal.Provider<GetWebAuthorizationCookies> getWebAuthorizationConfigProvider;
    public final dagger.internal.Provider<SchedulersProvider> threadSchedulerProvider;

    public WebViewModelFactory(WebActivityModule module, dagger.internal.Provider<WebViewNavigator> webNavigatorProvider,
            dagger.internal.Provider<ViewStateReader> viewStateLoaderProvider, dagger.internal.Provider<PermissionRequester> permissionCheckerProvider,
            dagger.internal.Provider<PermissionRequester2> permissionRequesterProvider, dagger.internal.Provider<UrlActionProcessor> urlActionProcessorProvider,
            dagger.internal.Provider<UrlParameterProcessor> urlParameterProcessorProvider, dagger.internal.Provider<AnalyticsTrackerBase> analyticsServiceProvider,
            dagger.internal.Provider<GetWebAuthorizationCookies> getWebAuthorizationConfigProvider, dagger.internal.Provider<SchedulersProvider> threadSchedulerProvider) {
        // The constructor only stores its arguments and checks none of them for null.
        this.module = module;
        this.webNavigatorProvider = webNavigatorProvider;
        this.viewStateLoaderProvider = viewStateLoaderProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.permissionRequesterProvider = permissionRequesterProvider;
        this.urlActionProcessorProvider = urlActionProcessorProvider;
        this.urlParameterProcessorProvider = urlParameterProcessorProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.getWebAuthorizationConfigProvider = getWebAuthorizationConfigProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
    }

    /**
     * This is the static entry point in place of the constructor, with the same arguments in the
     * same order.
     */
    public static WebViewModelFactory create(WebActivityModule module, dagger.internal.Provider<WebViewNavigator> webNavigatorProvider,
            dagger.internal.Provider<ViewStateReader> viewStateLoaderProvider, dagger.internal.Provider<PermissionRequester> permissionCheckerProvider,
            dagger.internal.Provider<PermissionRequester2> permissionRequesterProvider, dagger.internal.Provider<UrlActionProcessor> urlActionProcessorProvider,
            dagger.internal.Provider<UrlParameterProcessor> urlParameterProcessorProvider, dagger.internal.Provider<AnalyticsTrackerBase> analyticsServiceProvider,
            dagger.internal.Provider<GetWebAuthorizationCookies> getWebAuthorizationConfigProvider, dagger.internal.Provider<SchedulersProvider> threadSchedulerProvider) {
        return new WebViewModelFactory(module, webNavigatorProvider, viewStateLoaderProvider, permissionCheckerProvider,
                permissionRequesterProvider, urlActionProcessorProvider, urlParameterProcessorProvider, analyticsServiceProvider,
                getWebAuthorizationConfigProvider, threadSchedulerProvider);
    }

    public static ViewModel provideWebViewModel(WebActivityModule module, WebViewNavigator webNavigator,
            ViewStateReader viewStateLoader, PermissionRequester permissionChecker, PermissionRequester2 permissionRequester,
            UrlActionProcessor urlActionProcessor, UrlParameterProcessor urlParameterProcessor,
            AnalyticsTrackerBase analyticsService, GetWebAuthorizationCookies getWebAuthorizationConfigUseCase,
            SchedulersProvider threadScheduler) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // callers never receive a null view model.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWebViewModel(webNavigator, viewStateLoader, permissionChecker, permissionRequester,
                urlActionProcessor, urlParameterProcessor, analyticsService, getWebAuthorizationConfigUseCase, threadScheduler));
    }

    @Override
    public ViewModel get() {
        // Every get() calls each provider once, in the module's parameter order, and then calls
        // the module. If a provider throws, the remaining providers are not called.
        return provideWebViewModel(this.module, this.webNavigatorProvider.get(), this.viewStateLoaderProvider.get(),
                this.permissionCheckerProvider.get(), this.permissionRequesterProvider.get(), this.urlActionProcessorProvider.get(),
                this.urlParameterProcessorProvider.get(), this.analyticsServiceProvider.get(),
                this.getWebAuthorizationConfigProvider.get(), this.threadSchedulerProvider.get());
    }
}
