/*
 * Supplies JourneyIdSource by passing a CyveZoRepository and a SchedulersProvider to StateModule
 * and checks the result for null.
 */
package app.di;

import app.journey.state2.CyveZoRepository;
import app.threading.SchedulersProvider;
import journey3.JourneyIdSource;

public final class RouteServiceFactory implements dagger.internal.Factory<JourneyIdSource> {
    public final StateModule module;
    /**
     * Resolved first in get(), before schedulersProvider, because Java evaluates the arguments
     * left to right.
     */
    public final dagger.internal.Provider<CyveZoRepository> cyveZoRepositoryProvider;
    /**
     * The same SchedulersProvider type that UiStateFactory consumes; resolved second.
     */
    public final dagger.internal.Provider<SchedulersProvider> schedulersProvider;

    public RouteServiceFactory(StateModule module, dagger.internal.Provider<CyveZoRepository> cyveZoRepositoryProvider, dagger.internal.Provider<SchedulersProvider> schedulersProvider) {
        this.module = module;
        this.cyveZoRepositoryProvider = cyveZoRepositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * Static equivalent of the constructor, storing the three references as given.
     */
    public static RouteServiceFactory create(StateModule module, dagger.internal.Provider<CyveZoRepository> cyveZoRepositoryProvider, dagger.internal.Provider<SchedulersProvider> schedulersProvider) {
        return new RouteServiceFactory(module, cyveZoRepositoryProvider, schedulersProvider);
    }

    /**
     * Each call repeats both lookups and the module call; the factory retains nothing between
     * calls.
     */
    @Override
    public JourneyIdSource get() {
        return provideRouteService(module, cyveZoRepositoryProvider.get(), schedulersProvider.get());
    }

    /**
     * Builds the JourneyIdSource through StateModule.provideStateUseCase from a
     * CyveZoRepository and a SchedulersProvider.
     */
    public static JourneyIdSource provideRouteService(StateModule stateModule, CyveZoRepository cyveZoRepository, SchedulersProvider schedulersProvider) {
        // A null from provideStateUseCase raises NullPointerException instead of reaching callers.
        return dagger.internal.Preconditions.checkNotNullFromProvides(stateModule.provideStateUseCase(cyveZoRepository, schedulersProvider));
    }
}
