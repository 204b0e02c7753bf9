package journeybaseflow

import dagger.Module

/** The home screen's flow bindings. No binding of it is asked for yet. */
@Module
class LormeRiaFlowModule
