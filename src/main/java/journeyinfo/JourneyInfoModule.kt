package journeyinfo

import dagger.Module

/** The journey info's bindings for the home screen. No binding of it is asked for yet. */
@Module
class JourneyInfoModule
