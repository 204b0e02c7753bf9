/*
 * Builds the dependency graph behind WebActivity, with most objects coming from a parent
 * UserComponent. The builder checks that both the parent and the activity were given, then creates
 * fresh module instances and the component. The component's constructor wires provider fields in
 * two passes: initialize sets up navigation, deep links, permissions and URL handling, and
 * initialize2 sets up the authorization, header and view-model providers that read fields from the
 * first pass. inject() then writes a ViewModelFactory into the activity; that factory maps
 * WebViewModel to the provider assembled last, so creating the view model pulls the chain on
 * demand.
 */
package com.cydaza.rider.web.injector;

import analytics3.AnalyticsTrackerBase;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.link.AppLinkSaver;

import authorization.AuthorizationApi;
import authorization.AuthorizationResource;

import appbuild.AppBuildResource;

import clock.Clock;

import com.cydaza.rider.data.authorization.IAMGrantCodeApiDefinition;
import com.cydaza.rider.permission.PermissionRequester2;
import com.cydaza.rider.permission.PermissionRequester;
import com.cydaza.rider.web.WebActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import db.Database2;

import app.navigation5.DeeplinkRouter;
import app.navigation5.JourneyTrackers;

import app.di8.UserComponent;

import environment.Environment2;

import app.authorization.GrantCodeProvider;

import headers.PublicHeaders;

import app.user.AuthorizationUseCase;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.di.factories.AppLinkModule;
import app.di.factories.AuthModule;
import app.di.factories.StringResourceFactory;
import app.di.factories.DatabaseFactory;
import app.di.factories.DataSourceFactory;
import app.di.factories.SessionRepositoryFactory;
import app.di.factories.ApiKeyFactory;
import app.di.factories.StringConstantFactory;
import app.di.factories.HttpClientModule;
import app.di.factories.PublicHeadersFactory;
import app.di.factories.FeatureFlagFactory;

import app.navigation2.Navigator2;

import network.api.ApiClient;

import app.session2.UserSessionConfigurator;

import app.support.route.SupportUrlBuilder;

import app.threading.SchedulersProvider;

import urlaction.UrlActionParser;
import urlaction.UrlActionProcessor;

import urlparameter.UrlParameterProcessor;

import identifiers.UuidProvider;

import viewmodel.ViewModelFactory;

import app.viewstate.ViewStateReader;
import app.viewstate.ViewStateStore;
import app.viewstate.ViewStateWriter;

import webauth.GetWebAuthorizationCookies;
import webauthorization.ShouldAllowWebAuthorization;

import webview.WebActivityMembersInjector;
import app.webview2.WebViewModel;
import app.webview2.WebViewNavigator;

public final class DaggerWebActivityComponent {
    private DaggerWebActivityComponent() {
    }

    public static WebActivityComponent.WebActivityBuilder builder() {
        // The null argument only picks the public constructor, which calls the private no-argument
        // one; nothing reads its value.
        return new WebActivityComponentBuilder(null);
    }

    public static final class WebActivityComponentBuilder implements WebActivityComponent.WebActivityBuilder {
        public UserComponent parentComponent;
        public WebActivity activity;

        public WebActivityComponentBuilder(WebActivityBuilderMarker marker) {
            this();
        }

        @Override
        public WebActivityComponentBuilder activity(WebActivity activity) {
            // checkNotNull throws NullPointerException at once on a null activity, so build() can
            // only fail for a setter that was never called. Calling the setter twice keeps the
            // last value.
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public WebActivityComponent build() {
            // Throws IllegalStateException naming UserComponent or WebActivity when that setter
            // was skipped. The parent check runs first, so with both missing only the parent is
            // reported.
            dagger.internal.Preconditions.checkBuilderRequirement(this.parentComponent, UserComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.activity, WebActivity.class);
            // Every build() makes new module objects and a new component, so SingleCheck caches
            // and module state are not shared between two components. Objects fetched from the
            // parent may still be the same ones.
            return new WebActivityComponentImpl(new WebActivityModule(), new AppLinkModule(), new WebAuthorizationModule(), new HttpClientModule(), new AuthModule(), this.parentComponent, this.activity);
        }

        @Override
        public WebActivityComponentBuilder parentComponent(UserComponent parentComponent) {
            this.parentComponent = dagger.internal.Preconditions.checkNotNull(parentComponent);
            return this;
        }

        private WebActivityComponentBuilder() {
        }
    }

    /**
     * Holds one provider per binding. The fields start null and are filled once by the
     * constructor; after that, each get() asks the parent component, calls a module method through
     * a factory, or returns a cached value. Factories capture the provider objects passed to them
     * at creation, so reassigning a field after construction does not reach them; only
     * getViewModelFactory rereads its field on each call.
     */
    public static final class WebActivityComponentImpl implements WebActivityComponent {
        /**
         * Set at the end of initialize even though it is declared among the second-pass fields;
         * initialize2 reads it when building getWebAuthorizationCookiesProvider.
         */
        public dagger.internal.Provider<AuthorizationResource> authorizationResourceProvider;
        public dagger.internal.Provider<Environment2> environmentProvider;
        public dagger.internal.Provider<ApiClient> apiClientProvider;
        public dagger.internal.Provider<IAMGrantCodeApiDefinition> iamGrantCodeApiDefinitionProvider;
        public dagger.internal.Provider<AuthorizationApi> authorizationApiProvider;
        /**
         * Comes from RepositoryFactory, the end of the chain environment and API client to IAM
         * grant code API definition to AuthorizationApi to GrantCodeProvider.
         */
        public dagger.internal.Provider<GrantCodeProvider> grantCodeProviderProvider;
        public dagger.internal.Provider<AppBuildResource> appBuildResourceProvider;
        public dagger.internal.Provider<ShouldAllowWebAuthorization> webAuthorizationInteractorProvider;
        public dagger.internal.Provider<UuidProvider> uuidProviderProvider;
        /**
         * These three fields have the same type, dagger.internal.Provider<String>, and differ only by name. The
         * compiler will not catch a swap when they are passed on.
         */
        public dagger.internal.Provider<String> headerValueProvider;
        public dagger.internal.Provider<String> contextHeaderValueProvider;
        public dagger.internal.Provider<String> defaultHeaderValueProvider;
        /**
         * Filled by FeatureFlagFactory from the context; it is one of the inputs to
         * publicHeadersProvider.
         */
        public dagger.internal.Provider<Boolean> shouldAttachPublicHeadersQueryParamProvider;
        public dagger.internal.Provider<Clock> clockProvider;
        public dagger.internal.Provider<PublicHeaders> publicHeadersProvider;
        public dagger.internal.Provider<GetWebAuthorizationCookies> getWebAuthorizationCookiesProvider;
        public dagger.internal.Provider<SchedulersProvider> schedulersProviderProvider;
        /**
         * Typed as plain ViewModel so it can sit in the class-to-provider map used by the
         * ViewModelFactory; the value behind it comes from WebViewModelFactory.
         */
        public dagger.internal.Provider<ViewModel> webViewModelProvider;
        public dagger.internal.Provider<AppLinkSaver> appLinkSaverProvider;
        public dagger.internal.Provider<ViewStateStore> viewStateStoreProvider;
        public dagger.internal.Provider<WebActivity> activityProvider;
        /**
         * Not cached: every get() goes through ControllerFactory to the module. It feeds the deep
         * link router and the web view navigator.
         */
        public dagger.internal.Provider<Navigator2> navigatorProvider;
        public dagger.internal.Provider<Context> contextProvider;
        public dagger.internal.Provider<AuthorizationUseCase> authorizationUseCaseProvider;
        public dagger.internal.Provider<UserSessionConfigurator> userSessionConfiguratorProvider;
        public dagger.internal.Provider<SupportUrlBuilder> supportUrlBuilderProvider;
        public dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider;
        /**
         * Holds the SingleCheck wrapper, so within one component every get() after the first
         * returns the same JourneyTrackers.
         */
        public dagger.internal.Provider<JourneyTrackers> deeplinkTrackerProvider;
        public dagger.internal.Provider<Database2> databaseProvider;
        public dagger.internal.Provider<DeeplinkRouter> deeplinkRouterProvider;
        public dagger.internal.Provider<ViewStateWriter> viewStateWriterProvider;
        public dagger.internal.Provider<WebViewNavigator> webViewNavigatorProvider;
        public dagger.internal.Provider<ViewStateReader> viewStateReaderProvider;
        /**
         * The parent method read is getPermissionManager. The module-built PermissionRequester2 is
         * held in permissionManagerProvider instead.
         */
        public dagger.internal.Provider<PermissionRequester> permissionRequesterProvider;
        public dagger.internal.Provider<PermissionRequester2> permissionManagerProvider;
        /**
         * Four separate UrlActionParser providers, one per module parser method; they are used
         * only as members of urlActionParserSetProvider.
         */
        public dagger.internal.Provider<UrlActionParser> interceptorProvider;
        public dagger.internal.Provider<UrlActionParser> secondInterceptorProvider;
        public dagger.internal.Provider<UrlActionParser> thirdInterceptorProvider;
        public dagger.internal.Provider<UrlActionParser> fourthInterceptorProvider;
        public dagger.internal.Provider<Set<UrlActionParser>> urlActionParserSetProvider;
        public dagger.internal.Provider<UrlActionProcessor> urlActionProcessorProvider;
        public dagger.internal.Provider<UrlParameterProcessor> urlParameterProcessorProvider;
        public final WebActivityComponentImpl self = this;
        /**
         * The only module kept after construction. getViewModelFactory needs it on every call,
         * while the other modules are reached only through the factories that captured them.
         */
        public final WebActivityModule webActivityModule;

        public WebActivityComponentImpl(WebActivityModule webActivityModule, AppLinkModule appLinkModule,
                WebAuthorizationModule webAuthorizationModule, HttpClientModule httpClientModule, AuthModule authModule,
                UserComponent parentComponent, WebActivity activity) {
            this.webActivityModule = webActivityModule;
            // initialize must run before initialize2. The second pass hands contextProvider,
            // authorizationResourceProvider and the navigation, permission and URL providers from
            // the first pass to new factories. Swapping the order would give those factories null
            // providers that fail only on their first get().
            initialize(webActivityModule, appLinkModule, webAuthorizationModule, httpClientModule, authModule, parentComponent, activity);
            initialize2(webActivityModule, appLinkModule, webAuthorizationModule, httpClientModule, authModule, parentComponent, activity);
        }

        public final void initialize(WebActivityModule webActivityModule, AppLinkModule appLinkModule,
                WebAuthorizationModule webAuthorizationModule, HttpClientModule httpClientModule, AuthModule authModule,
                UserComponent parentComponent, WebActivity activity) {
            // Providers that read from the parent call its getter on every get() and reject a null
            // answer with NullPointerException; they keep nothing themselves.
            this.appLinkSaverProvider = new AppLinkSaverProvider(parentComponent);
            this.viewStateStoreProvider = new ViewStateStoreProvider(parentComponent);
            // Wraps the one activity given to the builder, so every consumer of activityProvider
            // receives that same instance.
            this.activityProvider = dagger.internal.InstanceFactory.create(activity);
            // Each provider is created after those it is passed, since create() stores the field
            // value at this moment. Moving this line above the three lines before it would store
            // null.
            this.navigatorProvider = ControllerFactory.create(webActivityModule, this.appLinkSaverProvider, this.viewStateStoreProvider, this.activityProvider);
            this.contextProvider = new ContextProvider(parentComponent);
            this.authorizationUseCaseProvider = new AuthorizationUseCaseProvider(parentComponent);
            this.userSessionConfiguratorProvider = new UserSessionConfiguratorProvider(parentComponent);
            this.supportUrlBuilderProvider = new SupportUrlBuilderProvider(parentComponent);
            this.analyticsTrackerProvider = new AnalyticsTrackerProvider(parentComponent);
            // Only the deeplink tracker, database and router are wrapped with SingleCheck.provider here. The
            // router takes the wrapped tracker and database, not the raw factories.
            this.deeplinkTrackerProvider = dagger.internal.SingleCheck.provider(SessionRepositoryFactory.create(appLinkModule, this.analyticsTrackerProvider, this.authorizationUseCaseProvider));
            this.databaseProvider = dagger.internal.SingleCheck.provider(DatabaseFactory.create(appLinkModule, this.contextProvider));
            // Only the first get() reaches DataSourceFactory; later calls return the cached
            // router.
            this.deeplinkRouterProvider = dagger.internal.SingleCheck.provider(DataSourceFactory.create(appLinkModule, this.navigatorProvider, this.contextProvider,
                    this.authorizationUseCaseProvider, this.userSessionConfiguratorProvider, this.viewStateStoreProvider,
                    this.appLinkSaverProvider, this.supportUrlBuilderProvider, this.deeplinkTrackerProvider, this.databaseProvider));
            this.viewStateWriterProvider = new ViewStateWriterProvider(parentComponent);
            // Not wrapped, so each get() reaches WebViewNavigatorFactory again, but the router
            // provider it holds is the cached one above.
            this.webViewNavigatorProvider = WebViewNavigatorFactory.create(webActivityModule, this.deeplinkRouterProvider, this.viewStateWriterProvider, this.navigatorProvider);
            this.viewStateReaderProvider = new ViewStateReaderProvider(parentComponent);
            this.permissionRequesterProvider = new PermissionRequesterProvider(parentComponent);
            // The analytics tracker and permission requester come from the parent, and the
            // activity is the builder's instance. The result is exposed as
            // permissionManagerProvider.
            this.permissionManagerProvider = PermissionManagerFactory.create(webActivityModule, this.analyticsTrackerProvider, this.permissionRequesterProvider, this.activityProvider);
            this.interceptorProvider = InterceptorFactory.create(webActivityModule);
            this.secondInterceptorProvider = SecondInterceptorFactory.create(webActivityModule);
            this.thirdInterceptorProvider = ThirdInterceptorFactory.create(webActivityModule);
            this.fourthInterceptorProvider = FourthInterceptorFactory.create(webActivityModule);
            // builder(4, 0) sizes for four single-element providers and no collection providers.
            // Each get() asks all four and collects the results into a new set, so parsers that
            // are equal under equals collapse into one, and a null parser raises
            // NullPointerException.
            this.urlActionParserSetProvider = dagger.internal.SetFactory.<UrlActionParser>builder(4, 0)
                    .addProvider(this.interceptorProvider)
                    .addProvider(this.secondInterceptorProvider)
                    .addProvider(this.thirdInterceptorProvider)
                    .addProvider(this.fourthInterceptorProvider)
                    .build();
            // Only this processor consumes the parser set.
            this.urlActionProcessorProvider = InterceptorRegistryFactory.create(webActivityModule, this.urlActionParserSetProvider);
            // Independent of every other provider, since the module method takes no arguments.
            this.urlParameterProcessorProvider = ConfigurationFactory.create(webActivityModule);
            this.authorizationResourceProvider = new AuthorizationResourceProvider(parentComponent);
        }

        public final void initialize2(WebActivityModule webActivityModule, AppLinkModule appLinkModule,
                WebAuthorizationModule webAuthorizationModule, HttpClientModule httpClientModule, AuthModule authModule,
                UserComponent parentComponent, WebActivity activity) {
            this.environmentProvider = new EnvironmentProvider(parentComponent);
            this.apiClientProvider = new ApiClientProvider(parentComponent);
            // The IAM grant code API definition is built from the parent's environment and API
            // client. The next two lines stack AuthorizationApi and GrantCodeProvider on top of
            // it, each through its own factory.
            this.iamGrantCodeApiDefinitionProvider = IamGrantCodeApiFactory.create(webAuthorizationModule, this.environmentProvider, this.apiClientProvider);
            this.authorizationApiProvider = ApiClientFactory.create(webAuthorizationModule, this.iamGrantCodeApiDefinitionProvider);
            this.grantCodeProviderProvider = RepositoryFactory.create(webAuthorizationModule, this.authorizationApiProvider);
            this.appBuildResourceProvider = new AppBuildResourceProvider(parentComponent);
            this.webAuthorizationInteractorProvider = InteractorFactory.create(webAuthorizationModule, this.appBuildResourceProvider);
            this.uuidProviderProvider = new UuidProviderProvider(parentComponent);
            // headerValueProvider takes no input, contextHeaderValueProvider reads the context
            // from the first pass, and defaultHeaderValueProvider takes no input; all three come
            // from authModule.
            this.headerValueProvider = StringConstantFactory.create(authModule);
            this.contextHeaderValueProvider = StringResourceFactory.create(authModule, this.contextProvider);
            this.defaultHeaderValueProvider = ApiKeyFactory.create(authModule);
            this.shouldAttachPublicHeadersQueryParamProvider = FeatureFlagFactory.create(authModule, this.contextProvider);
            this.clockProvider = new ClockProvider(parentComponent);
            // PublicHeadersFactory gets its arguments in the order UUID, the three strings, the
            // feature flag, then the clock. This provider is not wrapped in SingleCheck, so each
            // get() reaches PublicHeadersFactory again.
            this.publicHeadersProvider = PublicHeadersFactory.create(httpClientModule, this.uuidProviderProvider, this.headerValueProvider,
                    this.contextHeaderValueProvider, this.defaultHeaderValueProvider, this.shouldAttachPublicHeadersQueryParamProvider, this.clockProvider);
            // Joins the two passes: the authorization resource set at the end of initialize, plus
            // the grant code, ShouldAllowWebAuthorization and header providers from this pass.
            this.getWebAuthorizationCookiesProvider = PresenterFactory.create(webAuthorizationModule, this.authorizationResourceProvider,
                    this.grantCodeProviderProvider, this.webAuthorizationInteractorProvider, this.publicHeadersProvider);
            this.schedulersProviderProvider = new SchedulersProviderProvider(parentComponent);
            // Built last because it depends on nine providers from both passes. inject() reaches
            // the other bindings only through this one. Nothing caches it here, so each request to
            // this provider calls WebViewModelFactory again; any reuse of the view model is up to
            // the ViewModelFactory and its callers.
            this.webViewModelProvider = WebViewModelFactory.create(webActivityModule, this.webViewNavigatorProvider, this.viewStateReaderProvider,
                    this.permissionRequesterProvider, this.permissionManagerProvider, this.urlActionProcessorProvider,
                    this.urlParameterProcessorProvider, this.analyticsTrackerProvider, this.getWebAuthorizationCookiesProvider,
                    this.schedulersProviderProvider);
        }

        @CanIgnoreReturnValue
        public final WebActivity injectWebActivity(WebActivity instance) {
            // The factory is created fresh for each injection, not stored on the component.
            WebActivityMembersInjector.injectViewModelFactory(instance, getViewModelFactory());
            return instance;
        }

        public Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // ImmutableMap.of gives a one-entry map from WebViewModel.class to its provider, so a
            // request for any other ViewModel class finds no entry here.
            return ImmutableMap.of(WebViewModel.class, this.webViewModelProvider);
        }

        public ViewModelFactory getViewModelFactory() {
            // Builds a new factory and a new map on every call, passing the module kept in
            // webActivityModule.
            return ViewModelFactoryFactory.provideViewModelFactory(this.webActivityModule, getMapOfClassOfAndProviderOfViewModel());
        }

        @Override
        public void inject(WebActivity activity) {
            injectWebActivity(activity);
        }

        /**
         * Like the nested providers after it, this one adapts one parent-component method. get()
         * calls that method every time, keeps nothing, and throws NullPointerException through
         * checkNotNullFromComponent if the parent returns null.
         */
        public static final class AppLinkSaverProvider implements dagger.internal.Provider<AppLinkSaver> {
            public final UserComponent userComponent;

            public AppLinkSaverProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AppLinkSaver get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.getAppLinkSaver());
            }
        }

        public static final class ViewStateStoreProvider implements dagger.internal.Provider<ViewStateStore> {
            public final UserComponent userComponent;

            public ViewStateStoreProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public ViewStateStore get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.getViewStateStore());
            }
        }

        public static final class ContextProvider implements dagger.internal.Provider<Context> {
            public final UserComponent userComponent;

            public ContextProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public Context get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.getContext());
            }
        }

        public static final class AuthorizationUseCaseProvider implements dagger.internal.Provider<AuthorizationUseCase> {
            public final UserComponent userComponent;

            public AuthorizationUseCaseProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AuthorizationUseCase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.getAuthorizationUseCase());
            }
        }

        public static final class UserSessionConfiguratorProvider implements dagger.internal.Provider<UserSessionConfigurator> {
            public final UserComponent userComponent;

            public UserSessionConfiguratorProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public UserSessionConfigurator get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.getUserSessionConfigurator());
            }
        }

        public static final class SupportUrlBuilderProvider implements dagger.internal.Provider<SupportUrlBuilder> {
            public final UserComponent userComponent;

            public SupportUrlBuilderProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public SupportUrlBuilder get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.getSupportUrlBuilder());
            }
        }

        public static final class AnalyticsTrackerProvider implements dagger.internal.Provider<AnalyticsTrackerBase> {
            public final UserComponent userComponent;

            public AnalyticsTrackerProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AnalyticsTrackerBase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.getAnalyticsTracker());
            }
        }

        /**
         * Calls the parent's viewStateWriter(), not a get-prefixed getter; the reader provider
         * below does the same with viewStateReader().
         */
        public static final class ViewStateWriterProvider implements dagger.internal.Provider<ViewStateWriter> {
            public final UserComponent userComponent;

            public ViewStateWriterProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public ViewStateWriter get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.viewStateWriter());
            }
        }

        public static final class ViewStateReaderProvider implements dagger.internal.Provider<ViewStateReader> {
            public final UserComponent userComponent;

            public ViewStateReaderProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public ViewStateReader get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.viewStateReader());
            }
        }

        /**
         * Calls the parent's getPermissionManager, whose result is typed PermissionRequester. That
         * result is passed to the module through PermissionManagerFactory.
         */
        public static final class PermissionRequesterProvider implements dagger.internal.Provider<PermissionRequester> {
            public final UserComponent userComponent;

            public PermissionRequesterProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public PermissionRequester get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.getPermissionManager());
            }
        }

        public static final class AuthorizationResourceProvider implements dagger.internal.Provider<AuthorizationResource> {
            public final UserComponent userComponent;

            public AuthorizationResourceProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AuthorizationResource get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.authorizationResource());
            }
        }

        public static final class EnvironmentProvider implements dagger.internal.Provider<Environment2> {
            public final UserComponent userComponent;

            public EnvironmentProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public Environment2 get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.getEnvironment());
            }
        }

        /**
         * Supplies the ApiClient that IamGrantCodeApiFactory combines with the environment.
         */
        public static final class ApiClientProvider implements dagger.internal.Provider<ApiClient> {
            public final UserComponent userComponent;

            public ApiClientProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public ApiClient get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.apiClient());
            }
        }

        public static final class AppBuildResourceProvider implements dagger.internal.Provider<AppBuildResource> {
            public final UserComponent userComponent;

            public AppBuildResourceProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AppBuildResource get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.getAppBuildResource());
            }
        }

        public static final class UuidProviderProvider implements dagger.internal.Provider<UuidProvider> {
            public final UserComponent userComponent;

            public UuidProviderProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public UuidProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.getUuidProvider());
            }
        }

        /**
         * The clock from the parent is passed into PublicHeadersFactory alongside the UUID
         * provider.
         */
        public static final class ClockProvider implements dagger.internal.Provider<Clock> {
            public final UserComponent userComponent;

            public ClockProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public Clock get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.getClock());
            }
        }

        /**
         * Reaches only WebViewModelFactory in this component.
         */
        public static final class SchedulersProviderProvider implements dagger.internal.Provider<SchedulersProvider> {
            public final UserComponent userComponent;

            public SchedulersProviderProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public SchedulersProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.userComponent.getSchedulersProvider());
            }
        }
    }
}
