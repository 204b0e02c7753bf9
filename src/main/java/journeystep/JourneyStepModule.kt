package journeystep

import dagger.Module

/** The journey steps' bindings for the home screen. No binding of it is asked for yet. */
@Module
class JourneyStepModule
