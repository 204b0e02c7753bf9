package journeystatedi

import dagger.Module

/** The journey state's bindings for the home screen. No binding of it is asked for yet. */
@Module
class QuaneVanModule
