/*
 * Supplies a WebNavigator built by the module's provideWebNavigator from a ViewStateWriter and a
 * Navigator2. In the challenges component the Navigator2 comes from ChallengesPresenterFactory, so
 * every WebNavigator request also builds a new Navigator2 through that factory.
 */
package com.cydaza.rider.presentation.loyalty.challenges.injector;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;

import app.viewstate.ViewStateWriter;

public final class ChallengesInteractorFactory implements Factory<WebNavigator> {
    public final ChallengesActivityModule module;
    public final Provider<ViewStateWriter> sessionProvider;
    public final Provider<Navigator2> presenterProvider;

    public ChallengesInteractorFactory(ChallengesActivityModule challengesActivityModule, Provider<ViewStateWriter> lazyProvider, Provider<Navigator2> lazyProvider2) {
        this.module = challengesActivityModule;
        this.sessionProvider = lazyProvider;
        this.presenterProvider = lazyProvider2;
    }

    public static ChallengesInteractorFactory create(ChallengesActivityModule challengesActivityModule, Provider<ViewStateWriter> lazyProvider, Provider<Navigator2> lazyProvider2) {
        return new ChallengesInteractorFactory(challengesActivityModule, lazyProvider, lazyProvider2);
    }

    /**
     * Static entry point that checks the module result and throws NullPointerException when
     * provideWebNavigator returns null.
     */
    public static WebNavigator provideInteractor(ChallengesActivityModule challengesActivityModule, ViewStateWriter viewStateWriter, Navigator2 navigator2) {
        return Preconditions.checkNotNullFromProvides(challengesActivityModule.provideWebNavigator(viewStateWriter, navigator2));
    }

    @Override // javax.inject.Provider
    public WebNavigator get() {
        // The providers are resolved in argument order, ViewStateWriter first, and nothing is
        // cached between calls.
        return provideInteractor(this.module, this.sessionProvider.get(), this.presenterProvider.get());
    }
}
