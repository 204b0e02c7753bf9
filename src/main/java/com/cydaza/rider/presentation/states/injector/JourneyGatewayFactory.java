/*
 * Supplies a JourneyEventDelegate with no injected inputs. get() calls the static provide, which
 * gets the delegate from JourneyApiModule.provideJourneyErrorStream and turns a null result into a
 * NullPointerException through Preconditions.checkNotNullFromProvides. JourneyDomainFactory takes
 * a JourneyEventDelegate source.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import journey.JourneyEventDelegate;

public final class JourneyGatewayFactory implements Factory<JourneyEventDelegate> {
    public final JourneyApiModule module;

    public JourneyGatewayFactory(JourneyApiModule journeyApiModule) {
        this.module = journeyApiModule;
    }

    public static JourneyGatewayFactory create(JourneyApiModule journeyApiModule) {
        return new JourneyGatewayFactory(journeyApiModule);
    }

    public static JourneyEventDelegate provide(JourneyApiModule journeyApiModule) {
        return Preconditions.checkNotNullFromProvides(journeyApiModule.provideJourneyErrorStream());
    }

    @Override
    public JourneyEventDelegate get() {
        return provide(this.module);
    }
}
