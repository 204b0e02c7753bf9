/*
 * Provides SOS bindings along two independent paths. SosResourceImpl combines the Service2
 * telephony dependency with the CyveZoRepository. The tooltip path wraps EventCounterResource in
 * SosTooltipResource, then pairs that with the SchedulersProvider in SosTooltipUseCaseImpl. All
 * providers are unscoped.
 */
package com.cydaza.rider.presentation.states.injector

import dagger.Module
import dagger.Provides
import eventcounter.EventCounterResource
import sos.SosResource
import sos.SosResourceImpl
import sos.SosTooltipResource
import sos.SosTooltipUseCase
import sos.SosTooltipUseCaseImpl
import services.Service2
import app.threading.SchedulersProvider
import app.journey.state2.CyveZoRepository

@Module
class SosModule {

    @Provides
    fun provideSosResource(telephonyResource: Service2, stateResource: CyveZoRepository): SosResource {
        return SosResourceImpl(telephonyResource, stateResource)
    }

    @Provides
    fun provideSosTooltipUseCase(sosTooltipResource: SosTooltipResource, threadScheduler: SchedulersProvider): SosTooltipUseCase {
        return SosTooltipUseCaseImpl(sosTooltipResource, threadScheduler)
    }

    /**
     * Despite the method name, this binds SosTooltipResource, which provideSosTooltipUseCase above
     * consumes.
     */
    @Provides
    fun provideSosEventCounter(eventCounterResource: EventCounterResource): SosTooltipResource {
        return SosTooltipResource(eventCounterResource)
    }
}
