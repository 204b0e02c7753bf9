package travelstateupdates

import dagger.Module

/** The travel state updates' bindings for the home screen. No binding of it is asked for yet. */
@Module
class CyveZoUpdatesModule
