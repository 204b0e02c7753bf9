/*
 * Supplies the JourneyTrackers that AppLinkModule builds from an AnalyticsTrackerBase and the
 * AuthorizationUseCase. The instance stores the module and one provider per input. get() resolves
 * both and passes them to the static provideSessionRepository, which calls provideJourneyTrackers.
 * JourneyTrackers is one of the nine inputs that DataSourceFactory resolves for the deeplink
 * router.
 */
package app.di.factories;

import analytics3.AnalyticsTrackerBase;
import app.navigation5.JourneyTrackers;
import app.user.AuthorizationUseCase;

public final class SessionRepositoryFactory implements dagger.internal.Factory<JourneyTrackers> {
    public final AppLinkModule module;
    /**
     * Resolved second in get(), after the analytics tracker, although it is declared before it.
     */
    public final dagger.internal.Provider<AuthorizationUseCase> authorizationUseCaseProvider;
    public final dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

    /**
     * The analytics tracker comes before the authorization use
     * case. get() passes them in that order, matching provideSessionRepository.
     */
    public SessionRepositoryFactory(AppLinkModule dataSourceModule, dagger.internal.Provider<AnalyticsTrackerBase> lazyProvider, dagger.internal.Provider<AuthorizationUseCase> lazyProvider2) {
        this.module = dataSourceModule;
        this.analyticsTrackerProvider = lazyProvider;
        this.authorizationUseCaseProvider = lazyProvider2;
    }

    public static SessionRepositoryFactory create(AppLinkModule dataSourceModule, dagger.internal.Provider<AnalyticsTrackerBase> lazyProvider, dagger.internal.Provider<AuthorizationUseCase> lazyProvider2) {
        return new SessionRepositoryFactory(dataSourceModule, lazyProvider, lazyProvider2);
    }

    public static JourneyTrackers provideSessionRepository(AppLinkModule dataSourceModule, AnalyticsTrackerBase analyticsTrackerBase, AuthorizationUseCase authorizationUseCase) {
        // A null JourneyTrackers from the module throws NullPointerException through
        // checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataSourceModule.provideJourneyTrackers(analyticsTrackerBase, authorizationUseCase));
    }

    @Override
    public JourneyTrackers get() {
        return provideSessionRepository(this.module, this.analyticsTrackerProvider.get(), this.authorizationUseCaseProvider.get());
    }
}
