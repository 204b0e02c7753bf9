package tips

import dagger.Module

/** The tips view models of the home screen's map. No entry of it is asked for yet. */
@Module
class TipsViewModelModule
