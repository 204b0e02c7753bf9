package states

import dagger.Module

/** The journey states' view models of the home screen's map. No entry of it is asked for yet. */
@Module
class StatesViewModelModule
