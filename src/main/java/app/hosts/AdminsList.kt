/*
 * Returns the admin resource's admins list directly, with no scheduling or transformation.
 */
package app.hosts

import admin.AdminResource
import admin.AnalyticsEvent

class AdminsList(
    val adminResource: AdminResource
) : AdminsListSource {
    override fun execute(): List<AnalyticsEvent> {
        return adminResource.adminsList()
    }
}
