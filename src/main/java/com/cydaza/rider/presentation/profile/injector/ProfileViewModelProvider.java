/*
 * Creates a ViewModel by resolving thirteen dependencies and passing them to
 * ProfileActivityModule.provideProfileViewModel. Several inputs have the types produced by the
 * other providers here: UserProfileSource by ProfileRouterProvider, UpdateUserUseCase by
 * ProfileNavigatorProvider, ProfileNavigator by ProfileUseCaseProvider, PhoneValidator by
 * ProfileActivityProvider and WebNavigator by ProfileRepositoryProvider. get() resolves every
 * Provider on each call and forwards the values to the static provideProfileViewModel, which
 * rejects a null module result. The value is typed as the base ViewModel, the value type of the
 * map that ProfileViewModelFactoryProvider passes to its module.
 */
package com.cydaza.rider.presentation.profile.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import app.viewstate.ViewStateReader;

import com.cydaza.rider.permission.PermissionRequester;

import app.user.UpdateUserUseCase;

import app.navigation2.WebNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import phonevalidation.PhoneValidator;

import app.profile.screen.ProfileNavigator;

import resources.ResourceProvider;

import app.session2.LogoutUseCase;
import app.session2.UserProfileSource;

import app.support.route.SupportUrlBuilder;

import app.threading.SchedulersProvider;

import viewstate.StateReader;

public final class ProfileViewModelProvider implements Factory<ViewModel> {

    /**
     * Receives the provideProfileViewModel call; every other field is a Provider whose get()
     * result becomes one module argument.
     */
    public final ProfileActivityModule module;
    public final Provider<UserProfileSource> router;
    public final Provider<UpdateUserUseCase> navigator;
    public final Provider<LogoutUseCase> coordinator;
    public final Provider<ProfileNavigator> useCase;
    public final Provider<AnalyticsTrackerBase> analytics;
    public final Provider<PhoneValidator> profileActivity;
    /**
     * Each field is tied to a module parameter by its position in the argument lists, so the
     * declaration order of these Providers mirrors the parameter order of provideProfileViewModel.
     */
    public final Provider<StateReader> sessionManager;
    public final Provider<PermissionRequester> permissionChecker;
    public final Provider<SupportUrlBuilder> dataStore;
    public final Provider<WebNavigator> profileRepository;
    public final Provider<SchedulersProvider> schedulers;
    public final Provider<ViewStateReader> profileMapper;
    public final Provider<ResourceProvider> eventTracker;

    /**
     * Stores the Providers without calling them, so no dependency is resolved until get() runs.
     */
    public ProfileViewModelProvider(final ProfileActivityModule module, final Provider<UserProfileSource> router, final Provider<UpdateUserUseCase> navigator, final Provider<LogoutUseCase> coordinator, final Provider<ProfileNavigator> useCase, final Provider<AnalyticsTrackerBase> analytics, final Provider<PhoneValidator> profileActivity, final Provider<StateReader> sessionManager, final Provider<PermissionRequester> permissionChecker, final Provider<SupportUrlBuilder> dataStore, final Provider<WebNavigator> profileRepository, final Provider<SchedulersProvider> schedulers, final Provider<ViewStateReader> profileMapper, final Provider<ResourceProvider> eventTracker) {
        this.module = module;
        this.router = router;
        this.navigator = navigator;
        this.coordinator = coordinator;
        this.useCase = useCase;
        this.analytics = analytics;
        this.profileActivity = profileActivity;
        this.sessionManager = sessionManager;
        this.permissionChecker = permissionChecker;
        this.dataStore = dataStore;
        this.profileRepository = profileRepository;
        this.schedulers = schedulers;
        this.profileMapper = profileMapper;
        this.eventTracker = eventTracker;
    }

    /**
     * Static counterpart of the constructor; it forwards all fourteen arguments unchanged and in
     * the same order.
     */
    public static ProfileViewModelProvider create(final ProfileActivityModule module, final Provider<UserProfileSource> router, final Provider<UpdateUserUseCase> navigator, final Provider<LogoutUseCase> coordinator, final Provider<ProfileNavigator> useCase, final Provider<AnalyticsTrackerBase> analytics, final Provider<PhoneValidator> profileActivity, final Provider<StateReader> sessionManager, final Provider<PermissionRequester> permissionChecker, final Provider<SupportUrlBuilder> dataStore, final Provider<WebNavigator> profileRepository, final Provider<SchedulersProvider> schedulers, final Provider<ViewStateReader> profileMapper, final Provider<ResourceProvider> eventTracker) {
        return new ProfileViewModelProvider(module, router, navigator, coordinator, useCase, analytics, profileActivity, sessionManager, permissionChecker, dataStore, profileRepository, schedulers, profileMapper, eventTracker);
    }

    /**
     * Can be called without a provider instance when the thirteen values are already at hand.
     * checkNotNullFromProvides throws a NullPointerException if the module returns null, so
     * callers never receive a null ViewModel.
     */
    public static ViewModel provideProfileViewModel(final ProfileActivityModule profileActivityModule, final UserProfileSource router, final UpdateUserUseCase navigator, final LogoutUseCase coordinator, final ProfileNavigator useCase, final AnalyticsTrackerBase analytics, final PhoneValidator profileActivity, final StateReader sessionManager, final PermissionRequester permissionChecker, final SupportUrlBuilder dataStore, final WebNavigator profileRepository, final SchedulersProvider schedulers, final ViewStateReader profileMapper, final ResourceProvider eventTracker) {
        return Preconditions.checkNotNullFromProvides(profileActivityModule.provideProfileViewModel(router, navigator, coordinator, useCase, analytics, profileActivity, sessionManager, permissionChecker, dataStore, profileRepository, schedulers, profileMapper, eventTracker));
    }

    @Override
    public ViewModel get() {
        // Arguments evaluate left to right, so router is resolved first and eventTracker last. If
        // a Provider throws, the remaining ones are not resolved and no ViewModel is built.
        return provideProfileViewModel(module, router.get(), navigator.get(), coordinator.get(), useCase.get(), analytics.get(), profileActivity.get(), sessionManager.get(), permissionChecker.get(), dataStore.get(), profileRepository.get(), schedulers.get(), profileMapper.get(), eventTracker.get());
    }
}
