/*
 * Builds the WelvoLorViewModel on demand from seven dependency providers. create() only stores the
 * module and the providers. Each get() pulls one value from every provider and passes them to the
 * static provide(), which calls the module's provideWelvoLorViewModel. Nothing is cached here, so
 * each get() returns whatever the module gives for the values the providers hold at that moment.
 */
package com.cydaza.rider.presentation.welvolor.injector;

import analytics3.AnalyticsTrackerBase;

import androidx.lifecycle.ViewModel;

import app.user.CurrentUserUseCase;
import app.user.UpdateUserUseCase;

import app.navigation2.Navigator2;

import dagger.internal.Provider;

import resources.ResourceProvider;

import app.session2.UserProfileSource;

import app.threading.SchedulersProvider;

/**
 * Builds the WelvoLorViewModel through the module. The field names do not match their types:
 * presenterProvider holds the Navigator2, baseDataProvider the schedulers, navigatorProvider the
 * UserProfileSource, foProvider the UpdateUserUseCase, activityNavigatorProvider the
 * CurrentUserUseCase, trackerProvider the ResourceProvider and configProvider the analytics
 * tracker.
 */
public final class ViewModelInstanceFactory implements dagger.internal.Factory<ViewModel> {
    /**
     * The fields are declared in a different order from the constructor parameters. The
     * constructor and get() match values by parameter position, so the field order has no effect.
     */
    public final Provider<SchedulersProvider> baseDataProvider;
    public final Provider<AnalyticsTrackerBase> configProvider;
    public final Provider<UpdateUserUseCase> foProvider;
    public final Provider<UserProfileSource> navigatorProvider;
    public final WelvoLorModule module;
    public final Provider<CurrentUserUseCase> activityNavigatorProvider;
    public final Provider<Navigator2> presenterProvider;
    public final Provider<ResourceProvider> trackerProvider;

    /**
     * All seven providers have distinct element types, so swapping two arguments here or in
     * create() fails to compile instead of wiring the wrong values.
     */
    public ViewModelInstanceFactory(WelvoLorModule welvoLorModule, Provider<Navigator2> presenterProvider, Provider<SchedulersProvider> baseDataProvider, Provider<UserProfileSource> navigatorProvider, Provider<UpdateUserUseCase> foProvider, Provider<CurrentUserUseCase> activityNavigatorProvider, Provider<ResourceProvider> trackerProvider, Provider<AnalyticsTrackerBase> configProvider) {
        this.module = welvoLorModule;
        this.presenterProvider = presenterProvider;
        this.baseDataProvider = baseDataProvider;
        this.navigatorProvider = navigatorProvider;
        this.foProvider = foProvider;
        this.activityNavigatorProvider = activityNavigatorProvider;
        this.trackerProvider = trackerProvider;
        this.configProvider = configProvider;
    }

    public static ViewModelInstanceFactory create(WelvoLorModule welvoLorModule, Provider<Navigator2> presenterProvider, Provider<SchedulersProvider> baseDataProvider, Provider<UserProfileSource> navigatorProvider, Provider<UpdateUserUseCase> foProvider, Provider<CurrentUserUseCase> activityNavigatorProvider, Provider<ResourceProvider> trackerProvider, Provider<AnalyticsTrackerBase> configProvider) {
        return new ViewModelInstanceFactory(welvoLorModule, presenterProvider, baseDataProvider, navigatorProvider, foProvider, activityNavigatorProvider, trackerProvider, configProvider);
    }

    /**
     * The argument order follows the module's provideWelvoLorViewModel signature, and the
     * result passes through dagger.internal.Preconditions.checkNotNullFromProvides.
     */
    public static ViewModel provide(WelvoLorModule welvoLorModule, Navigator2 navigator2, SchedulersProvider schedulersProvider, UserProfileSource userProfileSource, UpdateUserUseCase updateUserUseCase, CurrentUserUseCase currentUserUseCase, ResourceProvider resourceProvider, AnalyticsTrackerBase analyticsTrackerBase) {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException instead
        // of handing null to the ViewModel factory.
        return dagger.internal.Preconditions.checkNotNullFromProvides(welvoLorModule.provideWelvoLorViewModel(navigator2, schedulersProvider, userProfileSource, updateUserUseCase, currentUserUseCase, resourceProvider, analyticsTrackerBase));
    }

    @Override
    public ViewModel get() {
        // The providers are read left to right in the module's parameter order, one get() each per
        // call. For example, two calls to this get() ask the schedulers provider twice.
        return provide(this.module, this.presenterProvider.get(), this.baseDataProvider.get(), this.navigatorProvider.get(), this.foProvider.get(), this.activityNavigatorProvider.get(), this.trackerProvider.get(), this.configProvider.get());
    }
}
