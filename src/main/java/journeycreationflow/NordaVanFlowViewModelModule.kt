package journeycreationflow

import dagger.Module

/** The journey-creation flow view models' bindings for the home screen. No binding of it is asked for yet. */
@Module
class NordaVanFlowViewModelModule
