/*
 * Wires the help web screen for Dagger. It builds the URL action processor from a multibound set
 * of parsers, plus a parameter processor and the help-section navigator. It then builds the
 * presenter that depends on all of them, along with permissions, analytics, reachability,
 * schedulers and authorization cookies. WebAuthorizationModule is included so its bindings join
 * this graph whenever this module is installed. None of the provider methods carries a scope, so
 * Dagger calls them again for each injection.
 */
package app.web.di

import dagger.Provides
import dagger.multibindings.IntoSet
import com.cydaza.rider.web.injector.WebAuthorizationModule
import analytics3.AnalyticsTrackerBase
import app.userhelp.UserHelpSectionNavigator
import app.userhelp.UserHelpSectionPresenter
import app.userhelp.UserHelpSectionRouter
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import app.navigation2.Navigator2 as Navigator
import app.navigation5.DeeplinkRouter
import app.deeplink2.CydazaUrlHandler
import app.deeplink2.CloseUrlHandler
import app.deeplink2.SupportChatUrlHandler
import app.deeplink2.TelUrlHandler
import app.threading.SchedulersProvider
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionRequester2
import app.reachability.Reachability
import webauth.GetWebAuthorizationCookies
import urlaction.UrlActionParser
import urlaction.UrlActionProcessor
import urlactions.UrlActionProcessorImpl as DefaultUrlActionProcessor
import urlparameter.UrlParameterProcessor
import urlparameter.UrlParameterProcessorImpl as DefaultUrlParameterProcessor

@dagger.Module(
    includes = [
        WebAuthorizationModule::class
    ]
)
class WebModule {

    @Provides
    fun provideUrlActionProcessor(parsers: Set<@JvmSuppressWildcards UrlActionParser>): UrlActionProcessor =
        DefaultUrlActionProcessor(parsers)

    @Provides
    fun provideUrlParameterProcessor(): UrlParameterProcessor =
        DefaultUrlParameterProcessor()

    @Provides
    fun provideWebNavigator(appRouter: DeeplinkRouter,
                            viewStateSaver: ViewStateWriter,
                            activityNavigator: Navigator): UserHelpSectionNavigator =
        UserHelpSectionRouter(appRouter, viewStateSaver, activityNavigator)

    @Provides
    @IntoSet
    fun provideSchemeParser(): UrlActionParser =
        TelUrlHandler()

    @Provides
    @IntoSet
    fun provideHostParser(): UrlActionParser =
        CloseUrlHandler()

    @Provides
    @IntoSet
    fun provideQueryParser(): UrlActionParser =
        CydazaUrlHandler()

    @Provides
    @IntoSet
    fun provideFragmentParser(): UrlActionParser =
        SupportChatUrlHandler()

    /**
     * The injected GetWebAuthorizationCookies is handed to the presenter's
     * getWebAuthorizationConfig parameter. The two permission types bind to permissionChecker and
     * permissionRequester respectively.
     */
    @Provides
    fun provideWebPresenter(viewStateLoader: ViewStateReader,
                            navigator: UserHelpSectionNavigator,
                            permissionChecker: PermissionRequester,
                            permissionRequester: PermissionRequester2,
                            urlActionProcessor: UrlActionProcessor,
                            urlParameterProcessor: UrlParameterProcessor,
                            analyticsService: AnalyticsTrackerBase,
                            reachability: Reachability,
                            threadScheduler: SchedulersProvider,
                            getWebAuthorizationCookies: GetWebAuthorizationCookies): UserHelpSectionPresenter =
        UserHelpSectionPresenter(
            navigator = navigator,
            viewStateLoader = viewStateLoader,
            permissionChecker = permissionChecker,
            permissionRequester = permissionRequester,
            analyticsService = analyticsService,
            reachability = reachability,
            urlActionProcessor = urlActionProcessor,
            urlParameterProcessor = urlParameterProcessor,
            threadScheduler = threadScheduler,
            getWebAuthorizationConfig = getWebAuthorizationCookies
        )
}
