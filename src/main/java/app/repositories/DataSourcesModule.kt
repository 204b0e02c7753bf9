package app.repositories

import dagger.Module

/** The sign-in screens' API data sources; AuthenticatorCommonModule includes it. */
@Module
class DataSourcesModule
