package sos

import app.journey.state2.CyveZoRepository
import app.threading.SchedulersProvider
import eventcounter.EventCounterResource
import services.Service2

/**
 * The emergency (SOS) call's sources on the home screen: the phone's telephony with the journey
 * state, and the counter of its tooltip. The home screen's module provides them; no screen in the
 * build reads them yet.
 */
interface SosResource

class SosResourceImpl(
    private val telephonyResource: Service2,
    private val stateResource: CyveZoRepository
) : SosResource

class SosTooltipResource(private val eventCounterResource: EventCounterResource)

interface SosTooltipUseCase

class SosTooltipUseCaseImpl(
    private val sosTooltipResource: SosTooltipResource,
    private val threadScheduler: SchedulersProvider
) : SosTooltipUseCase
