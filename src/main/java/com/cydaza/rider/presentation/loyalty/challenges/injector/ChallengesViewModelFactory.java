/*
 * Supplies the challenges ViewModel by collecting seven dependencies from providers and passing
 * them to the module's provideChallengesViewModel. The inputs are the info and details sources,
 * the web and activity navigators, a SchedulersProvider, a DeeplinkRouter and an analytics
 * tracker. get() resolves them in that order, and the static provideViewModel performs the module
 * call and the null check. Nothing is kept between calls, so every get() reads all seven providers
 * again; whether those return new objects depends on each provider.
 */
package com.cydaza.rider.presentation.loyalty.challenges.injector;

import analytics3.AnalyticsTrackerBase;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;

import app.navigation5.DeeplinkRouter;

import app.threading.SchedulersProvider;

import app.loyalty2.ChallengeDetailsSource;
import app.loyalty2.ChallengesInfoSource;

public final class ChallengesViewModelFactory implements Factory<ViewModel> {
    public final ChallengesActivityModule module;
    public final Provider<ChallengesInfoSource> repositoryProvider;
    public final Provider<ChallengeDetailsSource> cacheProvider;
    public final Provider<WebNavigator> interactorProvider;
    public final Provider<Navigator2> presenterProvider;
    public final Provider<SchedulersProvider> schedulersProvider;
    /**
     * Holds the DeeplinkRouter provider. The challenges component passes a DoubleCheck-wrapped
     * provider here, so this dependency comes back as the same instance across get() calls.
     */
    public final Provider<DeeplinkRouter> mapperProvider;
    public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

    public ChallengesViewModelFactory(ChallengesActivityModule challengesActivityModule, Provider<ChallengesInfoSource> lazyProvider, Provider<ChallengeDetailsSource> lazyProvider2, Provider<WebNavigator> lazyProvider3, Provider<Navigator2> lazyProvider4, Provider<SchedulersProvider> lazyProvider5, Provider<DeeplinkRouter> lazyProvider6, Provider<AnalyticsTrackerBase> lazyProvider7) {
        this.module = challengesActivityModule;
        this.repositoryProvider = lazyProvider;
        this.cacheProvider = lazyProvider2;
        this.interactorProvider = lazyProvider3;
        this.presenterProvider = lazyProvider4;
        this.schedulersProvider = lazyProvider5;
        this.mapperProvider = lazyProvider6;
        this.analyticsTrackerProvider = lazyProvider7;
    }

    /**
     * Arguments map by position onto the fields. Every provider type differs, so a swapped pair
     * fails to compile rather than being wired wrongly.
     */
    public static ChallengesViewModelFactory create(ChallengesActivityModule challengesActivityModule, Provider<ChallengesInfoSource> lazyProvider, Provider<ChallengeDetailsSource> lazyProvider2, Provider<WebNavigator> lazyProvider3, Provider<Navigator2> lazyProvider4, Provider<SchedulersProvider> lazyProvider5, Provider<DeeplinkRouter> lazyProvider6, Provider<AnalyticsTrackerBase> lazyProvider7) {
        return new ChallengesViewModelFactory(challengesActivityModule, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5, lazyProvider6, lazyProvider7);
    }

    /**
     * Throws NullPointerException if provideChallengesViewModel returns null.
     */
    public static ViewModel provideViewModel(ChallengesActivityModule challengesActivityModule, ChallengesInfoSource challengesInfoSource, ChallengeDetailsSource challengeDetailsSource, WebNavigator webNavigator, Navigator2 navigator2, SchedulersProvider schedulersProvider, DeeplinkRouter deeplinkRouter, AnalyticsTrackerBase analyticsTrackerBase) {
        return Preconditions.checkNotNullFromProvides(challengesActivityModule.provideChallengesViewModel(challengesInfoSource, challengeDetailsSource, webNavigator, navigator2, schedulersProvider, deeplinkRouter, analyticsTrackerBase));
    }

    @Override // javax.inject.Provider
    public ViewModel get() {
        // Resolution runs left to right. If any provider throws, the later providers are not read
        // and no ViewModel is built.
        return provideViewModel(this.module, this.repositoryProvider.get(), this.cacheProvider.get(), this.interactorProvider.get(), this.presenterProvider.get(), this.schedulersProvider.get(), this.mapperProvider.get(), this.analyticsTrackerProvider.get());
    }
}
