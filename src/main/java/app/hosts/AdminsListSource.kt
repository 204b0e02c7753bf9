/*
 * Contract that returns the admins list at once, typed as AnalyticsEvent entries.
 */
package app.hosts

import admin.AnalyticsEvent

interface AdminsListSource {
    fun execute(): List<AnalyticsEvent>
}
