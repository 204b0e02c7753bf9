/*
 * Supplies an ActiveJourneyService to the Dagger graph: get() takes one instance from each of five
 * providers and hands them, in a fixed order, to the BackPressListener module's
 * provideActiveJourneyService, then rejects a null result. This class caches nothing, so each
 * get() call resolves every provider again and asks the module for a new result.
 */
package provider;

import api.JourneyApi;
import app.journey.api.JourneyCommands;
import app.journey.api.QuaneVanRepository;
import app.journey2.ActiveJourneyService;
import app.threading.SchedulersProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import scheduling.TickerScheduler;

public final class ComponentProviderFactory implements Factory<ActiveJourneyService> {
    public final BackPressListener module;
    /**
     * Field names do not follow the types they hold: repositoryProvider yields the JourneyApi,
     * configProvider the QuaneVanRepository, sourceProvider the JourneyCommands, storeProvider the
     * TickerScheduler and clientProvider the SchedulersProvider.
     */
    public final Provider<JourneyApi> repositoryProvider;
    public final Provider<QuaneVanRepository> configProvider;
    public final Provider<JourneyCommands> sourceProvider;
    public final Provider<TickerScheduler> storeProvider;
    public final Provider<SchedulersProvider> clientProvider;

    public ComponentProviderFactory(final BackPressListener module, final Provider<JourneyApi> repositoryProvider, final Provider<QuaneVanRepository> configProvider, final Provider<JourneyCommands> sourceProvider, final Provider<TickerScheduler> storeProvider, final Provider<SchedulersProvider> clientProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
        this.sourceProvider = sourceProvider;
        this.storeProvider = storeProvider;
        this.clientProvider = clientProvider;
    }

    /**
     * Only stores the providers and resolves none of them, so no dependency is built until get()
     * is called.
     */
    public static ComponentProviderFactory create(final BackPressListener module, final Provider<JourneyApi> repositoryProvider, final Provider<QuaneVanRepository> configProvider, final Provider<JourneyCommands> sourceProvider, final Provider<TickerScheduler> storeProvider, final Provider<SchedulersProvider> clientProvider) {
        return new ComponentProviderFactory(module, repositoryProvider, configProvider, sourceProvider, storeProvider, clientProvider);
    }

    /**
     * Usable without a factory instance when the arguments are already resolved;
     * Preconditions.checkNotNull throws NullPointerException if the module returns null.
     */
    public static ActiveJourneyService provide(BackPressListener instance, final JourneyApi JourneyRepository, final QuaneVanRepository configuration, final JourneyCommands journeyCommandSource, final TickerScheduler fares, final SchedulersProvider schedulersProvider) {
        return Preconditions.checkNotNull(instance.provideActiveJourneyService(JourneyRepository, configuration, journeyCommandSource, fares, schedulersProvider));
    }

    @Override
    public ActiveJourneyService get() {
        return provide(module, repositoryProvider.get(), configProvider.get(), sourceProvider.get(), storeProvider.get(), clientProvider.get());
    }
}
