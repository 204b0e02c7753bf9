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

public final class WebViewModelFactory implements nd0.c_2<ViewModel> {
    public final WebActivityModule module;
    public final nd0.f<WebViewNavigator> webNavigatorProvider;
    public final nd0.f<ViewStateReader> viewStateLoaderProvider;
    public final nd0.f<PermissionRequester> permissionCheckerProvider;
    public final nd0.f<PermissionRequester2> permissionRequesterProvider;
    public final nd0.f<UrlActionProcessor> urlActionProcessorProvider;
    public final nd0.f<UrlParameterProcessor> urlParameterProcessorProvider;
    public final nd0.f<AnalyticsTrackerBase> analyticsServiceProvider;
    public final nd0.f<GetWebAuthorizationCookies> getWebAuthorizationConfigProvider;
    public final nd0.f<SchedulersProvider> threadSchedulerProvider;

    public WebViewModelFactory(WebActivityModule module, nd0.f<WebViewNavigator> webNavigatorProvider,
            nd0.f<ViewStateReader> viewStateLoaderProvider, nd0.f<PermissionRequester> permissionCheckerProvider,
            nd0.f<PermissionRequester2> permissionRequesterProvider, nd0.f<UrlActionProcessor> urlActionProcessorProvider,
            nd0.f<UrlParameterProcessor> urlParameterProcessorProvider, nd0.f<AnalyticsTrackerBase> analyticsServiceProvider,
            nd0.f<GetWebAuthorizationCookies> getWebAuthorizationConfigProvider, nd0.f<SchedulersProvider> threadSchedulerProvider) {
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

    public static WebViewModelFactory create(WebActivityModule module, nd0.f<WebViewNavigator> webNavigatorProvider,
            nd0.f<ViewStateReader> viewStateLoaderProvider, nd0.f<PermissionRequester> permissionCheckerProvider,
            nd0.f<PermissionRequester2> permissionRequesterProvider, nd0.f<UrlActionProcessor> urlActionProcessorProvider,
            nd0.f<UrlParameterProcessor> urlParameterProcessorProvider, nd0.f<AnalyticsTrackerBase> analyticsServiceProvider,
            nd0.f<GetWebAuthorizationCookies> getWebAuthorizationConfigProvider, nd0.f<SchedulersProvider> threadSchedulerProvider) {
        return new WebViewModelFactory(module, webNavigatorProvider, viewStateLoaderProvider, permissionCheckerProvider,
                permissionRequesterProvider, urlActionProcessorProvider, urlParameterProcessorProvider, analyticsServiceProvider,
                getWebAuthorizationConfigProvider, threadSchedulerProvider);
    }

    public static ViewModel provideWebViewModel(WebActivityModule module, WebViewNavigator webNavigator,
            ViewStateReader viewStateLoader, PermissionRequester permissionChecker, PermissionRequester2 permissionRequester,
            UrlActionProcessor urlActionProcessor, UrlParameterProcessor urlParameterProcessor,
            AnalyticsTrackerBase analyticsService, GetWebAuthorizationCookies getWebAuthorizationConfigUseCase,
            SchedulersProvider threadScheduler) {
        return nd0.e_2.e(module.provideWebViewModel(webNavigator, viewStateLoader, permissionChecker, permissionRequester,
                urlActionProcessor, urlParameterProcessor, analyticsService, getWebAuthorizationConfigUseCase, threadScheduler));
    }

    @Override
    public ViewModel get() {
        return provideWebViewModel(this.module, this.webNavigatorProvider.get(), this.viewStateLoaderProvider.get(),
                this.permissionCheckerProvider.get(), this.permissionRequesterProvider.get(), this.urlActionProcessorProvider.get(),
                this.urlParameterProcessorProvider.get(), this.analyticsServiceProvider.get(),
                this.getWebAuthorizationConfigProvider.get(), this.threadSchedulerProvider.get());
    }
}
