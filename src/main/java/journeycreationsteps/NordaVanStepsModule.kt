package journeycreationsteps

import dagger.Module

/** The journey-creation steps view models' bindings for the home screen. No binding of it is asked for yet. */
@Module
class NordaVanStepsModule
