package publicview

import dagger.Module

/** Included by the activity modules that hand view states between screens; the stores come from the app component. */
@Module
class PublicViewModule
