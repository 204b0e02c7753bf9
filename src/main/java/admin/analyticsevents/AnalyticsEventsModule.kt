/*
 * Provides the AdminsListSource that the events presenter reads from, built as an AdminsList over
 * the AdminResource.
 */
package admin.analyticsevents

import admin.AdminResource
import app.hosts.AdminsList
import app.hosts.AdminsListSource
import dagger.Module
import dagger.Provides

@Module
class AnalyticsEventsModule {

    @Provides
    fun provideAnalyticsEventsUseCase(adminResource: AdminResource): AdminsListSource {
        return AdminsList(adminResource)
    }
}
