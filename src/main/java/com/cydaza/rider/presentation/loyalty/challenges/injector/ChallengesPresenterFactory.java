/*
 * Supplies a Navigator2 from the module's provideActivityNavigator, combining the
 * ChallengesActivity, an AppLinkSaver and a ViewStateStore. get() resolves the three providers and
 * forwards them through the static providePresenter, which adds the null check. In the challenges
 * component the activity provider wraps the single bound activity instance, so each Navigator2
 * made here is tied to that activity.
 */
package com.cydaza.rider.presentation.loyalty.challenges.injector;

import com.cydaza.rider.presentation.loyalty.challenges.ChallengesActivity;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.link.AppLinkSaver;

import app.navigation2.Navigator2;

import app.viewstate.ViewStateStore;

public final class ChallengesPresenterFactory implements Factory<Navigator2> {
    public final ChallengesActivityModule module;
    public final Provider<ChallengesActivity> activityProvider;
    public final Provider<AppLinkSaver> analyticsProvider;
    public final Provider<ViewStateStore> preferencesProvider;

    public ChallengesPresenterFactory(ChallengesActivityModule challengesActivityModule, Provider<ChallengesActivity> lazyProvider, Provider<AppLinkSaver> lazyProvider2, Provider<ViewStateStore> lazyProvider3) {
        this.module = challengesActivityModule;
        this.activityProvider = lazyProvider;
        this.analyticsProvider = lazyProvider2;
        this.preferencesProvider = lazyProvider3;
    }

    public static ChallengesPresenterFactory create(ChallengesActivityModule challengesActivityModule, Provider<ChallengesActivity> lazyProvider, Provider<AppLinkSaver> lazyProvider2, Provider<ViewStateStore> lazyProvider3) {
        return new ChallengesPresenterFactory(challengesActivityModule, lazyProvider, lazyProvider2, lazyProvider3);
    }

    /**
     * Throws NullPointerException if the module returns null, so the activity navigator is never
     * handed out as null.
     */
    public static Navigator2 providePresenter(ChallengesActivityModule challengesActivityModule, ChallengesActivity challengesActivity, AppLinkSaver appLinkSaver, ViewStateStore viewStateStore) {
        return Preconditions.checkNotNullFromProvides(challengesActivityModule.provideActivityNavigator(challengesActivity, appLinkSaver, viewStateStore));
    }

    @Override // javax.inject.Provider
    public Navigator2 get() {
        // There is no memoization. Two requests, such as one for the interactor and one for the
        // ViewModel, produce two separate module calls.
        return providePresenter(this.module, this.activityProvider.get(), this.analyticsProvider.get(), this.preferencesProvider.get());
    }
}
