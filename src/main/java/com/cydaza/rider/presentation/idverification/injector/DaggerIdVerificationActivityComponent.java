/*
 * Builds the ID verification screen's dependencies from a UserComponent and the activity, then
 * injects the screen's presenter. The Builder collects the two required inputs, and build creates
 * one instance of each of the five modules and passes everything to
 * IdVerificationActivityComponentImpl. Nothing is held between calls: inject calls
 * backPressListener, which builds the navigator, deeplink router, web authorization cookies and
 * public headers by calling the module methods again. provideActivityNavigator runs twice per
 * inject, once directly for the ID verification navigator and once inside deeplinkRouter.
 */
package com.cydaza.rider.presentation.idverification.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import com.cydaza.rider.presentation.idverification.IdVerificationActivity;
import com.cydaza.rider.web.injector.WebAuthorizationModule;

import app.di.factories.ApiKeyFactory;
import app.di.factories.AppLinkModule;
import app.di.factories.AuthModule;
import app.di.factories.FeatureFlagFactory;
import app.di.factories.HttpClientModule;
import app.di.factories.PublicHeadersFactory;
import app.di.factories.SessionRepositoryFactory;
import app.di.factories.StringConstantFactory;
import app.di.factories.StringResourceFactory;
import app.di8.UserComponent;
import app.navigation2.Navigator2;
import app.navigation5.DeeplinkRouter;
import headers.PublicHeaders;
import verification.BackPressListener;
import verification.IdVerificationNavigator;
import webauth.GetWebAuthorizationCookies;

/**
 * Entry point for the ID verification screen's object graph, in the shape Dagger generates for
 * IdVerificationActivityComponent (IdVerificationModule with its included AppLinkModule, for the
 * router of the app's links, and WebAuthorizationModule with HttpClientModule and AuthModule, for
 * the rider's web authorization).
 */
public final class DaggerIdVerificationActivityComponent {

    /**
     * Not instantiable; callers start from builder().
     */
    private DaggerIdVerificationActivityComponent() {
    }

    public static IdVerificationActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements IdVerificationActivityComponent.Builder {
        /**
         * Both fields are filled only through the setters below, which reject null, and build
         * refuses to run while either is unset.
         */
        public UserComponent userComponent;
        public IdVerificationActivity activity;

        private Builder() {
        }

        @Override
        public Builder userComponent(UserComponent userComponent) {
            // checkNotNull throws a NullPointerException at once, so a null is reported here
            // rather than later at build.
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(IdVerificationActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public IdVerificationActivityComponent build() {
            // Throws an IllegalStateException naming the missing type when userComponent or
            // activity was never set.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, IdVerificationActivity.class);
            // The module arguments follow the order of the Impl constructor's parameters; a new
            // set of modules is made for each built component.
            return new IdVerificationActivityComponentImpl(new IdVerificationModule(), new AppLinkModule(),
                    new WebAuthorizationModule(), new HttpClientModule(), new AuthModule(), userComponent, activity);
        }
    }

    public static final class IdVerificationActivityComponentImpl implements IdVerificationActivityComponent {
        public final IdVerificationModule idVerificationModule;
        public final AppLinkModule appLinkModule;
        public final WebAuthorizationModule webAuthorizationModule;
        public final HttpClientModule httpClientModule;
        public final AuthModule authModule;
        public final UserComponent userComponent;
        public final IdVerificationActivity activity;

        public IdVerificationActivityComponentImpl(IdVerificationModule idVerificationModuleParam,
                                                   AppLinkModule appLinkModuleParam,
                                                   WebAuthorizationModule webAuthorizationModuleParam,
                                                   HttpClientModule httpClientModuleParam, AuthModule authModuleParam,
                                                   UserComponent userComponentParam, IdVerificationActivity activityParam) {
            this.idVerificationModule = idVerificationModuleParam;
            this.appLinkModule = appLinkModuleParam;
            this.webAuthorizationModule = webAuthorizationModuleParam;
            this.httpClientModule = httpClientModuleParam;
            this.authModule = authModuleParam;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
        }

        @Override
        public void inject(IdVerificationActivity instance) {
            // Only the presenter field is set. Each inject call builds a whole new presenter
            // graph.
            instance.presenter = backPressListener();
        }

        public Navigator2 navigator2() {
            // Each call produces its navigator from the app link saver, the view state store and
            // the activity. checkNotNullFromComponent throws a NullPointerException if
            // UserComponent returns null for any of these.
            return idVerificationModule.provideActivityNavigator(
                    checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()),
                    activity);
        }

        public DeeplinkRouter deeplinkRouter() {
            // Calls navigator2() itself, so the router is handed a navigator from a separate
            // provideActivityNavigator call. The session repository and the database also come
            // from appLinkModule, and the context is fetched from UserComponent twice.
            return appLinkModule.provideDeeplinkRouter(
                    navigator2(),
                    checkNotNullFromComponent(userComponent.getContext()),
                    checkNotNullFromComponent(userComponent.getAuthorizationUseCase()),
                    checkNotNullFromComponent(userComponent.getUserSessionConfigurator()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()),
                    checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
                    SessionRepositoryFactory.provideSessionRepository(appLinkModule,
                            checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                            checkNotNullFromComponent(userComponent.getAuthorizationUseCase())),
                    appLinkModule.provideDatabase(checkNotNullFromComponent(userComponent.getContext())));
        }

        public IdVerificationNavigator idVerificationNavigator() {
            // navigator2() is called here apart from the call inside deeplinkRouter, so this
            // navigator and the router's come from two provideActivityNavigator calls.
            return idVerificationModule.provideNavigator(
                    checkNotNullFromComponent(userComponent.resultStateWriter()), navigator2(), deeplinkRouter());
        }

        public PublicHeaders publicHeaders() {
            // The string constant, string resource, API key and feature flag come from static
            // factory helpers that each take authModule. The context is read once for the string
            // resource and again for the feature flag.
            return PublicHeadersFactory.providePublicHeaders(httpClientModule,
                    checkNotNullFromComponent(userComponent.getUuidProvider()),
                    StringConstantFactory.provideString(authModule),
                    StringResourceFactory.provideStringResource(authModule, checkNotNullFromComponent(userComponent.getContext())),
                    ApiKeyFactory.provideApiKey(authModule),
                    FeatureFlagFactory.provideFeatureFlag(authModule, checkNotNullFromComponent(userComponent.getContext())),
                    checkNotNullFromComponent(userComponent.getClock()));
        }

        public GetWebAuthorizationCookies getWebAuthorizationCookies() {
            // The grant-code chain runs from the inside out: the IAM grant-code API is built from
            // the environment and the API client, then wrapped as the web grant-code API, then as
            // its use case. The permission flag comes from the app build resource, and fresh
            // public headers are added last.
            return webAuthorizationModule.provideWebAuthorizationConfig(
                    checkNotNullFromComponent(userComponent.authorizationResource()),
                    webAuthorizationModule.provideGetWebGrantCodeUseCase(webAuthorizationModule.provideWebGrantCodeApi(
                            webAuthorizationModule.provideIamGrantCodeApi(
                                    checkNotNullFromComponent(userComponent.getEnvironment()),
                                    checkNotNullFromComponent(userComponent.apiClient())))),
                    webAuthorizationModule.provideShouldAllowWebAuthorization(
                            checkNotNullFromComponent(userComponent.getAppBuildResource())),
                    publicHeaders());
        }

        public BackPressListener backPressListener() {
            // The presenter combines the view state reader, a fresh navigator, the URL use case
            // from the module, analytics, schedulers and the web authorization cookies built just
            // above.
            return idVerificationModule.providePresenter(
                    checkNotNullFromComponent(userComponent.viewStateReader()),
                    idVerificationNavigator(),
                    idVerificationModule.provideGetIdVerificationUrlActionUseCase(),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                    getWebAuthorizationCookies());
        }
    }
}
