package statesaving

import dagger.Module

/** Included by the activity modules that save view states; the stores come from the app component. */
@Module
class ViewStateModule
