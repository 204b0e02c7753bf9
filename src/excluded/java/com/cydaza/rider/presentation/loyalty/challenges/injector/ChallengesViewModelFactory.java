package com.cydaza.rider.presentation.loyalty.challenges.injector;

import analytics3.AnalyticsTrackerBase;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import di.LazyProvider;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;

import app.navigation5.DeeplinkRouter;

import app.threading.SchedulersProvider;

import app.loyalty2.ChallengeDetailsSource;
import app.loyalty2.ChallengesInfoSource;

/**
 * Holds seven providers. Every get() resolves all of them again, in field order, before the module
 * builds a view model. If any provider throws, the later ones are never asked and no view model is
 * made.
 */
public final class ChallengesViewModelFactory implements Factory<ViewModel> {
    public final ChallengesActivityModule module;
    public final LazyProvider<ChallengesInfoSource> repositoryProvider;
    public final LazyProvider<ChallengeDetailsSource> cacheProvider;
    public final LazyProvider<WebNavigator> interactorProvider;
    public final LazyProvider<Navigator2> presenterProvider;
    public final LazyProvider<SchedulersProvider> configProvider;
    public final LazyProvider<DeeplinkRouter> mapperProvider;
    public final LazyProvider<AnalyticsTrackerBase> appConfigProvider;

    public ChallengesViewModelFactory(ChallengesActivityModule challengesActivityModule, LazyProvider<ChallengesInfoSource> lazyProvider, LazyProvider<ChallengeDetailsSource> lazyProvider2, LazyProvider<WebNavigator> lazyProvider3, LazyProvider<Navigator2> lazyProvider4, LazyProvider<SchedulersProvider> lazyProvider5, LazyProvider<DeeplinkRouter> lazyProvider6, LazyProvider<AnalyticsTrackerBase> lazyProvider7) {
        this.module = challengesActivityModule;
        this.repositoryProvider = lazyProvider;
        this.cacheProvider = lazyProvider2;
        this.interactorProvider = lazyProvider3;
        this.presenterProvider = lazyProvider4;
        this.configProvider = lazyProvider5;
        this.mapperProvider = lazyProvider6;
        this.appConfigProvider = lazyProvider7;
    }

    public static ChallengesViewModelFactory create(ChallengesActivityModule challengesActivityModule, LazyProvider<ChallengesInfoSource> lazyProvider, LazyProvider<ChallengeDetailsSource> lazyProvider2, LazyProvider<WebNavigator> lazyProvider3, LazyProvider<Navigator2> lazyProvider4, LazyProvider<SchedulersProvider> lazyProvider5, LazyProvider<DeeplinkRouter> lazyProvider6, LazyProvider<AnalyticsTrackerBase> lazyProvider7) {
        return new ChallengesViewModelFactory(challengesActivityModule, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5, lazyProvider6, lazyProvider7);
    }

    /**
     * The seven parameters all have different types, so a swapped argument fails to compile rather
     * than wiring the wrong object.
     */
    public static ViewModel provideViewModel(ChallengesActivityModule challengesActivityModule, ChallengesInfoSource challengesInfoSource, ChallengeDetailsSource challengeDetailsSource, WebNavigator webNavigator, Navigator2 navigator2, SchedulersProvider schedulersProvider, DeeplinkRouter deeplinkRouter, AnalyticsTrackerBase analyticsTrackerBase) {
        return Preconditions.checkNotNullFromProvides(challengesActivityModule.provideChallengesViewModel(challengesInfoSource, challengeDetailsSource, webNavigator, navigator2, schedulersProvider, deeplinkRouter, analyticsTrackerBase));
    }

    @Override // javax.inject.Provider
    public ViewModel get() {
        // interactorProvider resolves its own Navigator2 before presenterProvider is asked. With
        // an unwrapped presenter provider, the two receive separately built navigators.
        return provideViewModel(this.module, this.repositoryProvider.get(), this.cacheProvider.get(), this.interactorProvider.get(), this.presenterProvider.get(), this.configProvider.get(), this.mapperProvider.get(), this.appConfigProvider.get());
    }
}
