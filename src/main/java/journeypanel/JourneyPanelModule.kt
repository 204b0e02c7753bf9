package journeypanel

import dagger.Module

/** The journey panel's bindings for the home screen. No binding of it is asked for yet. */
@Module
class JourneyPanelModule
