package journeyextras

import dagger.Module

/** The journey extras' bindings for the home screen. No binding of it is asked for yet. */
@Module
class JourneyExtrasModule
