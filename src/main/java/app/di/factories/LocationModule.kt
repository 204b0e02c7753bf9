package app.di.factories

import dagger.Module

/**
 * Declares no bindings: the session exporters of AuthorizationModule's set come from
 * app.di8.StorageModule (the encrypted session storage).
 */
@Module
class LocationModule
