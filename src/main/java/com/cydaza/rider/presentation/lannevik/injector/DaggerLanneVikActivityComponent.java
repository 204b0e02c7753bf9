/*
 * Assembles the selfie verification screen's objects from a UserComponent and the activity, then
 * fills the activity's host presenter and a map of page presenters keyed by fragment class. Four
 * DoubleCheck providers hold the capture manager, the navigator and the two stores (partial
 * results and request parameters). Each of the four is built at most once per component and shared
 * between the host presenter and the page presenters. Everything else is built anew at each call,
 * and the Builder needs both inputs before build creates the five modules.
 */
package com.cydaza.rider.presentation.lannevik.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import com.cydaza.rider.injector.perUser.ProfileVerificationEventModule;
import com.cydaza.rider.presentation.lannevik.LanneVikActivity;
import com.google.common.collect.ImmutableMap;

import app.di.UserResourceModule;
import app.di8.UserComponent;
import app.lannevik.LanneVikNavigator;
import app.lannevik.welcome.LanneVikWelcomeFragment;
import app.navigation2.Navigator2;
import app.selfie.result.IncodeSelfieController;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import lannevik.LanneVikFailedFragment;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;
import selfiedomain.PartialResultResource;
import solrador.LanneVikSuccessFragment;
import verification.VerificationRequestParamsResource;

/**
 * Entry point for the selfie verification screen's object graph, in the shape Dagger generates for
 * LanneVikActivityComponent (LanneVikScreenModule with its included LanneVikModule,
 * ProfileVerificationEventModule and UserResourceModule, and LanneVikHandlerModule for the pages).
 */
public final class DaggerLanneVikActivityComponent {

    /**
     * Not instantiable; callers start from builder().
     */
    private DaggerLanneVikActivityComponent() {
    }

    public static LanneVikActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements LanneVikActivityComponent.Builder {
        public UserComponent userComponent;
        public LanneVikActivity activity;

        private Builder() {
        }

        @Override
        public Builder userComponent(UserComponent userComponent) {
            // A null argument fails here with a NullPointerException instead of at build.
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(LanneVikActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public LanneVikActivityComponent build() {
            // Throws an IllegalStateException naming the type if userComponent or activity was
            // never set.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, LanneVikActivity.class);
            // The argument order matches the Impl constructor, whose second parameter is the
            // handler module.
            return new LanneVikActivityComponentImpl(new LanneVikScreenModule(), new LanneVikHandlerModule(),
                    new LanneVikModule(), new ProfileVerificationEventModule(), new UserResourceModule(), userComponent, activity);
        }
    }

    /**
     * The capture manager (@Reusable) is one per component: the host's presenter follows the
     * capture that the pages start. The navigator and the stored results are kept per component too.
     */
    public static final class LanneVikActivityComponentImpl implements LanneVikActivityComponent {
        public final LanneVikScreenModule lanneVikScreenModule;
        public final LanneVikHandlerModule lanneVikHandlerModule;
        public final LanneVikModule lanneVikModule;
        public final ProfileVerificationEventModule profileVerificationEventModule;
        public final UserResourceModule userResourceModule;
        public final UserComponent userComponent;
        public final LanneVikActivity activity;
        /**
         * The four provider fields are the only state kept between calls. Every other accessor
         * calls its module again each time.
         */
        public final Provider<IncodeSelfieController> captureManagerProvider;
        public final Provider<LanneVikNavigator> navigatorProvider;
        public final Provider<PartialResultResource> partialResultResourceProvider;
        public final Provider<VerificationRequestParamsResource> paramsResourceProvider;

        public LanneVikActivityComponentImpl(LanneVikScreenModule lanneVikScreenModuleParam,
                                             LanneVikHandlerModule lanneVikHandlerModuleParam, LanneVikModule lanneVikModuleParam,
                                             ProfileVerificationEventModule profileVerificationEventModuleParam,
                                             UserResourceModule userResourceModuleParam, UserComponent userComponentParam,
                                             LanneVikActivity activityParam) {
            this.lanneVikScreenModule = lanneVikScreenModuleParam;
            this.lanneVikHandlerModule = lanneVikHandlerModuleParam;
            this.lanneVikModule = lanneVikModuleParam;
            this.profileVerificationEventModule = profileVerificationEventModuleParam;
            this.userResourceModule = userResourceModuleParam;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
            // DoubleCheck.provider runs the wrapped function on the first get and returns the
            // stored result on later gets, so the activity's capture manager is created once. The
            // lambdas read the module and activity fields only when get is first called.
            this.captureManagerProvider = DoubleCheck.provider((Provider<IncodeSelfieController>) () ->
                    lanneVikScreenModule.provideCaptureManager(activity));
            // A method reference, so the memoized navigator comes from lanneVikNavigator(). A
            // direct call to that method instead of navigatorProvider.get() runs the module method
            // again.
            this.navigatorProvider = DoubleCheck.provider((Provider<LanneVikNavigator>) this::lanneVikNavigator);
            this.partialResultResourceProvider = DoubleCheck.provider((Provider<PartialResultResource>) this::partialResultResource);
            this.paramsResourceProvider = DoubleCheck.provider((Provider<VerificationRequestParamsResource>) this::paramsResource);
        }

        @Override
        public void inject(LanneVikActivity instance) {
            // Each page entry is a method reference, so each get builds a new page presenter. All
            // of them receive the same memoized navigator, and the welcome and failed pages also
            // share the capture manager.
            instance.presenters = ImmutableMap.<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>>of(
                    LanneVikWelcomeFragment.class, this::welcomePresenter,
                    LanneVikFailedFragment.class, this::failedPresenter,
                    LanneVikSuccessFragment.class, this::successPresenter);
            // The save, get-last and clear use cases all receive the same memoized partial result
            // store. The profile verification event and the request params source share one params
            // store, so what one writes the other can read. The profile event API definition takes
            // the API client before the environment, the reverse of provideLanneVikApi.
            instance.presenter = lanneVikScreenModule.providePresenter(
                    navigatorProvider.get(),
                    captureManagerProvider.get(),
                    lanneVikModule.provideUploadResultUseCase(
                            lanneVikModule.provideApiResource(lanneVikModule.provideApiAdapter(lanneVikModule.provideLanneVikApi(
                                    checkNotNullFromComponent(userComponent.getEnvironment()),
                                    checkNotNullFromComponent(userComponent.apiClient())))),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    lanneVikModule.provideSavePartialResultUseCase(partialResultResourceProvider.get(),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    lanneVikModule.provideGetLastPartialResultUseCase(partialResultResourceProvider.get(),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    lanneVikModule.provideClearPartialResultUseCase(partialResultResourceProvider.get(),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    checkNotNullFromComponent(userComponent.resultStateReader()),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    profileVerificationEventModule.provideProfileVerificationEvent(
                            profileVerificationEventModule.provideProfileVerificationEventResource(
                                    profileVerificationEventModule.provideProfileVerificationEventApi(
                                            profileVerificationEventModule.provideProfileVerificationEventApiDefinition(
                                                    checkNotNullFromComponent(userComponent.apiClient()),
                                                    checkNotNullFromComponent(userComponent.getEnvironment())))),
                            checkNotNullFromComponent(userComponent.userRepository()),
                            paramsResourceProvider.get()),
                    profileVerificationEventModule.provideVerificationRequestParamsSource(paramsResourceProvider.get()),
                    userResourceModule.provideAppUserSync(
                            checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                            checkNotNullFromComponent(userComponent.getAppUserResource()),
                            checkNotNullFromComponent(userComponent.userRepository())),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()));
        }

        /**
         * Not memoized, but its only caller here is lanneVikNavigator, which the memoized
         * navigatorProvider calls once per component.
         */
        public Navigator2 navigator2() {
            return lanneVikScreenModule.provideActivityNavigator(
                    checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()),
                    activity);
        }

        /**
         * Combines the activity, the result state writer, the view state writer and a fresh
         * navigator2().
         */
        public LanneVikNavigator lanneVikNavigator() {
            return lanneVikScreenModule.provideNavigator(activity,
                    checkNotNullFromComponent(userComponent.resultStateWriter()),
                    checkNotNullFromComponent(userComponent.viewStateWriter()),
                    navigator2());
        }

        /**
         * The cache repository joins a database data source (cache database helper, serializer,
         * clock) with an in-memory data source. Both sources get a clock from UserComponent.
         */
        public PartialResultResource partialResultResource() {
            return lanneVikModule.providePartialResultResource(lanneVikModule.provideCacheRepository(
                    lanneVikModule.provideDatabaseCacheDataSource(
                            checkNotNullFromComponent(userComponent.cacheDatabaseHelper()),
                            lanneVikModule.providePartialResultSerializer(),
                            checkNotNullFromComponent(userComponent.getClock())),
                    lanneVikModule.provideMemoryCacheDataSource(checkNotNullFromComponent(userComponent.getClock()))));
        }

        /**
         * Built the same way as the partial result store, but from the profile verification event
         * module and its own serializer.
         */
        public VerificationRequestParamsResource paramsResource() {
            return profileVerificationEventModule.provideVerificationRequestParamsResource(
                    profileVerificationEventModule.provideVerificationRequestParamsRepository(
                            profileVerificationEventModule.provideDatabaseCacheDataSource(
                                    checkNotNullFromComponent(userComponent.cacheDatabaseHelper()),
                                    profileVerificationEventModule.providesVerificationRequestParamsDataSerializer(),
                                    checkNotNullFromComponent(userComponent.getClock())),
                            profileVerificationEventModule.provideInMemoryCacheDataSource(
                                    checkNotNullFromComponent(userComponent.getClock()))));
        }

        /**
         * The welcome page's presenter comes from provideRetryHandler and shares the memoized
         * navigator and capture manager with the host.
         */
        public BasePresenter<?> welcomePresenter() {
            return lanneVikHandlerModule.provideRetryHandler(
                    checkNotNullFromComponent(userComponent.viewStateReader()), navigatorProvider.get(),
                    captureManagerProvider.get(), checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
        }

        /**
         * The failed page's presenter comes from provideCaptureStateHandler with the same four
         * inputs as the welcome page.
         */
        public BasePresenter<?> failedPresenter() {
            return lanneVikHandlerModule.provideCaptureStateHandler(
                    checkNotNullFromComponent(userComponent.viewStateReader()), navigatorProvider.get(),
                    captureManagerProvider.get(), checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
        }

        /**
         * Takes no capture manager; it uses the ticker scheduler from UserComponent instead.
         */
        public BasePresenter<?> successPresenter() {
            return lanneVikHandlerModule.provideTimeMachineHandler(
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()), navigatorProvider.get(),
                    checkNotNullFromComponent(userComponent.getTickerScheduler()));
        }
    }
}
