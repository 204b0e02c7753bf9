package app.di;

import app.journey.state2.CyveZoRepository;
import app.threading.SchedulersProvider;
import journey3.JourneyIdSource;

public final class RouteServiceFactory implements dagger.internal.Factory<JourneyIdSource> {
    @Override
    public JourneyIdSource get() {
        return provideRouteService(null, null, null);
    }

    /**
     * Builds the JourneyIdSource through StateModule.provideStateUseCase from a
     * CyveZoRepository and a SchedulersProvider.
     */
    public static JourneyIdSource provideRouteService(StateModule stateModule, CyveZoRepository cyveZoRepository, SchedulersProvider schedulersProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(stateModule.provideStateUseCase(cyveZoRepository, schedulersProvider));
    }
}
