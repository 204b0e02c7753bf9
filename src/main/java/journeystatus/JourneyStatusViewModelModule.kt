package journeystatus

import dagger.Module

/** The journey status view models of the home screen's map. No entry of it is asked for yet. */
@Module
class JourneyStatusViewModelModule
