package userflows

import app.journey.events.NordaVanUIModule
import dagger.Module

/**
 * The rider's flows through the app: the journey creation model (NordaVanUIModule). Where a logout
 * leaves the rider comes from the session's AdminCommonModule.
 */
@Module(includes = [NordaVanUIModule::class])
class UserFlowModule
