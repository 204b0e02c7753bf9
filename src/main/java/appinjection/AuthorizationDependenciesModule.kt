package appinjection

import dagger.Module

/**
 * Included by the splash's AuthorizationModule. The splash graph takes nothing from it (its
 * generated component builds no instance of it), so it binds nothing.
 */
@Module
class AuthorizationDependenciesModule
