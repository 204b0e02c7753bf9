package com.cydaza.rider.presentation.states.injector;

import journey.JourneyEventDelegate;
import nd0.c_2;
import nd0.e_2;

/**
 * Takes no sources. The JourneyEventDelegate comes from provideJourneyErrorStream alone.
 */
public final class JourneyGatewayFactory implements c_2<JourneyEventDelegate> {
    public final JourneyApiModule module;

    public JourneyGatewayFactory(JourneyApiModule journeyApiModule) {
        this.module = journeyApiModule;
    }

    public static JourneyGatewayFactory create(JourneyApiModule journeyApiModule) {
        return new JourneyGatewayFactory(journeyApiModule);
    }

    public static JourneyEventDelegate provide(JourneyApiModule journeyApiModule) {
        return e_2.e(journeyApiModule.provideJourneyErrorStream());
    }

    @Override
    public JourneyEventDelegate get() {
        // Calls the module again on every get().
        return provide(this.module);
    }
}
