package journeydetails

import dagger.Module

/** The journey details' bindings for the home screen. No binding of it is asked for yet. */
@Module
class JourneyDetailsModule
