/*
 * Wires the web screen's object graph for WebActivity. It builds the navigator chain, a set of URL
 * action parsers fed into one UrlActionProcessor, permission handling and the WebViewModel. Web
 * authorization cookies and app link saving come from the two included modules. No binding carries
 * a scope, so Dagger creates a new instance for each request.
 */
package com.cydaza.rider.web.injector

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.deeplink2.CydazaUrlHandler
import app.deeplink2.CloseUrlHandler
import app.deeplink2.SupportChatUrlHandler
import app.deeplink2.TelUrlHandler
import app.di.factories.AppLinkModule
import app.link.AppLinkSaver
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.navigation5.DeeplinkRouter
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter
import app.webview2.WebViewModel
import app.webview2.WebViewNavigator
import app.webview2.WebViewNavigatorImpl
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.permission.DexterPermissionRequester as PermissionRequester3
import com.cydaza.rider.web.WebActivity
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider
import urlactions.UrlActionParser
import urlactions.UrlActionProcessor
import urlactions.UrlActionProcessorImpl
import urlparameters.UrlParameterProcessor
import urlparameters.UrlParameterProcessorImpl
import viewmodel.ViewModelFactory
import webauthorization.GetWebAuthorizationCookies

/**
 * Included modules add their bindings to any component that installs this one; the view model's
 * GetWebAuthorizationCookies comes from WebAuthorizationModule.
 */
@Module(
    includes = [
        AppLinkModule::class,
        WebAuthorizationModule::class
    ]
)
class WebActivityModule {

    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: WebActivity
    ): Navigator2 {
        // The activity here is the instance bound by the component builder.
        return ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)
    }

    @Provides
    @IntoSet
    fun provideTelUrlParser() : UrlActionParser = TelUrlHandler()

    @Provides
    @IntoSet
    fun provideCloseUrlParser() : UrlActionParser = CloseUrlHandler()

    @Provides
    @IntoSet
    fun provideCydazaUrlParser() : UrlActionParser = CydazaUrlHandler()
    @Provides
    @IntoSet
    fun provideSupportChatUrlParser() : UrlActionParser = SupportChatUrlHandler()

    @Provides
    fun providePermissionRequester(
        analyticsService: AnalyticsTrackerBase,
        permissionCheckerUseCase: PermissionRequester,
        activity: WebActivity
    ): PermissionRequester2 {
        return PermissionRequester3(
            activity,
            analyticsService,
            permissionCheckerUseCase
        )
    }

    @Provides
    fun provideUrlActionProcessor(parsers: Set<@JvmSuppressWildcards UrlActionParser>): UrlActionProcessor {
        return UrlActionProcessorImpl(parsers)
    }

    @Provides
    fun provideUrlParameterProcessor(): UrlParameterProcessor {
        return UrlParameterProcessorImpl()
    }

    /**
     * Uses the same wildcard suppression for the map of ViewModel providers; this module adds
     * nothing to that map itself.
     */
    @Provides
    fun provideViewModelFactory(creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelFactory {
        return ViewModelFactory(creators)
    }

    /**
     * Combines deep-link routing, view-state writing and the activity navigator from
     * provideActivityNavigator.
     */
    @Provides
    fun provideWebNavigator(appRouter: DeeplinkRouter, viewStateSaver: ViewStateWriter, activityNavigator: Navigator2): WebViewNavigator {
        return WebViewNavigatorImpl(appRouter, viewStateSaver, activityNavigator)
    }

    /**
     * Returned as a plain ViewModel, so each injection of ViewModel in this graph gets a new
     * WebViewModel; PermissionRequester is passed as the checker and PermissionRequester2 as the
     * requester.
     */
    @Provides
    fun provideWebViewModel(
        webNavigator: WebViewNavigator,
        viewStateLoader: ViewStateReader,
        permissionChecker: PermissionRequester,
        permissionRequester: PermissionRequester2,
        urlActionProcessor: UrlActionProcessor,
        urlParameterProcessor: UrlParameterProcessor,
        analyticsService: AnalyticsTrackerBase,
        getWebAuthorizationConfigUseCase: GetWebAuthorizationCookies,
        threadScheduler: SchedulersProvider
    ): ViewModel {
        return WebViewModel(
            webNavigator,
            viewStateLoader,
            permissionChecker,
            permissionRequester,
            urlActionProcessor,
            urlParameterProcessor,
            analyticsService,
            getWebAuthorizationConfigUseCase,
            threadScheduler
        )
    }
}
