package journeyflow

import dagger.Module

/** The journey flow's bindings for the home screen. No binding of it is asked for yet. */
@Module
class JourneyFlowModule
