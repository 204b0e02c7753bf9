package journeycreationui2

import dagger.Module

/** The journey-creation UI view models' bindings for the home screen. No binding of it is asked for yet. */
@Module
class NordaVanModule2
