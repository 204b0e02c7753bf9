package usersession

import dagger.Module

/** The user session view models of the home screen's map. No entry of it is asked for yet. */
@Module
class UserSessionViewModelModule
