package app.proactive

import app.campaigns.SolsaVelManager
import app.frontendevents.FrontendEventsRepository
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher

/**
 * No overrides are declared, so every SolsaVel member uses the interface defaults.
 */
class SolsaVelComponent @Inject constructor(
    private val frontendEventsRepository: FrontendEventsRepository,
    @Named("IO_DISPATCHER") private val ioDispatcher: CoroutineDispatcher,
    private val solsaVelManager: SolsaVelManager
) : SolsaVel
