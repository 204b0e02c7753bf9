package journeyactions

import dagger.Module

/** The journey actions' bindings for the home screen. No binding of it is asked for yet. */
@Module
class JourneyActionsModule
