/*
 * Supplies NordaVanUseCase by resolving five Provider fields and passing their values to
 * JourneyApiModule.provideJourneyRepository. The static provide returns the module's result only
 * after Preconditions.checkNotNullFromProvides has found it non-null. All five arguments are
 * resolved before the module is called. So an exception from any source's get() propagates out of
 * get() and the module is never reached.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.domain.journey.NordaVanUseCase;
import app.state.JourneyEventSubject;
import app.journey.state2.CyveZoRepository;
import journey.JourneyCreator;
import journey.JourneyEventDelegate;
import analytics3.AnalyticsTrackerBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Assembles NordaVanUseCase from five inputs through provideJourneyRepository. Two of those
 * input types, JourneyEventDelegate and JourneyCreator, are produced by JourneyGatewayFactory and
 * JourneyRepositoryFactory.
 */
public final class JourneyDomainFactory implements Factory<NordaVanUseCase> {
    /**
     * Holds the CyveZoRepository source, which is passed to the module as its last argument.
     */
    public final Provider<CyveZoRepository> cyveZoRepositoryProvider;
    public final Provider<JourneyCreator> journeyCreatorProvider;
    public final Provider<JourneyEventDelegate> journeyEventDelegateProvider;
    public final JourneyApiModule module;
    public final Provider<JourneyEventSubject> journeyEventSubjectProvider;
    public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

    /**
     * Order is event subject, event delegate, creator, analytics tracker, travel state repository.
     */
    public JourneyDomainFactory(JourneyApiModule journeyApiModule, Provider<JourneyEventSubject> lazyProvider, Provider<JourneyEventDelegate> lazyProvider2, Provider<JourneyCreator> lazyProvider3, Provider<AnalyticsTrackerBase> lazyProvider4, Provider<CyveZoRepository> lazyProvider5) {
        this.module = journeyApiModule;
        this.journeyEventSubjectProvider = lazyProvider;
        this.journeyEventDelegateProvider = lazyProvider2;
        this.journeyCreatorProvider = lazyProvider3;
        this.analyticsTrackerProvider = lazyProvider4;
        this.cyveZoRepositoryProvider = lazyProvider5;
    }

    public static JourneyDomainFactory create(JourneyApiModule journeyApiModule, Provider<JourneyEventSubject> lazyProvider, Provider<JourneyEventDelegate> lazyProvider2, Provider<JourneyCreator> lazyProvider3, Provider<AnalyticsTrackerBase> lazyProvider4, Provider<CyveZoRepository> lazyProvider5) {
        return new JourneyDomainFactory(journeyApiModule, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5);
    }

    /**
     * The parameters after the module match provideJourneyRepository one to one. Reordering them
     * here would need the same change in get() and in the module.
     */
    public static NordaVanUseCase provide(JourneyApiModule journeyApiModule, JourneyEventSubject journeyEventSubject, JourneyEventDelegate journeyEventDelegate, JourneyCreator journeyCreator, AnalyticsTrackerBase analyticsTrackerBase, CyveZoRepository cyveZoRepository) {
        return Preconditions.checkNotNullFromProvides(journeyApiModule.provideJourneyRepository(journeyEventSubject, journeyEventDelegate, journeyCreator, analyticsTrackerBase, cyveZoRepository));
    }

    @Override
    public NordaVanUseCase get() {
        // Each Provider is asked for a value on every call, and this factory keeps nothing between
        // calls.
        return provide(this.module, this.journeyEventSubjectProvider.get(), this.journeyEventDelegateProvider.get(), this.journeyCreatorProvider.get(), this.analyticsTrackerProvider.get(), this.cyveZoRepositoryProvider.get());
    }
}
